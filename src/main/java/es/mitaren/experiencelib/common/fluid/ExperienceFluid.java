/*
 * Supplies the still and flowing variants of the experience fluid, both built from the same
 * properties that tie together the fluid type, both fluid entries, the bucket item and the liquid
 * block taken from the mod's registration holders. Bucket and block are passed as method
 * references, so they are looked up when the fluid asks for them rather than while it is being
 * constructed.
 */
package es.mitaren.experiencelib.common.fluid;

import com.mojang.logging.annotations.MethodsReturnNonnullByDefault;

import es.mitaren.experiencelib.common.ExperienceLibRegistration;

import javax.annotation.ParametersAreNonnullByDefault;

import lombok.AccessLevel;
import lombok.NoArgsConstructor;

import net.neoforged.neoforge.fluids.BaseFlowingFluid;

/**
 * Only a namespace for the two variants; the generated private constructor keeps it from being
 * instantiated.
 */
@ParametersAreNonnullByDefault
@MethodsReturnNonnullByDefault
@NoArgsConstructor(access = AccessLevel.PRIVATE)
public final class ExperienceFluid {
  public static class Source extends BaseFlowingFluid.Source {

    public Source() {
      super(new BaseFlowingFluid.Properties(
        ExperienceLibRegistration.EXPERIENCE_FLUID_TYPE,
        ExperienceLibRegistration.EXPERIENCE_FLUID,
        ExperienceLibRegistration.EXPERIENCE_FLUID_FLOWING
      ).bucket(ExperienceLibRegistration.EXPERIENCE_BUCKET::get)
        .block(ExperienceLibRegistration.EXPERIENCE_BLOCK::block)
        .explosionResistance(100f));
    }
  }

  public static class Flowing extends BaseFlowingFluid.Flowing {

    public Flowing() {
      super(new BaseFlowingFluid.Properties(
        ExperienceLibRegistration.EXPERIENCE_FLUID_TYPE,
        ExperienceLibRegistration.EXPERIENCE_FLUID,
        ExperienceLibRegistration.EXPERIENCE_FLUID_FLOWING
      ).bucket(ExperienceLibRegistration.EXPERIENCE_BUCKET::get)
        .block(ExperienceLibRegistration.EXPERIENCE_BLOCK::block)
        .explosionResistance(100f));
    }
  }
}
