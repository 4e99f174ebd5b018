/*
 * Runs on the client only. When fluid models are registered, it binds one fluid model to both the
 * source and flowing experience fluids.
 */
package es.mitaren.experiencelib.client;

import es.mitaren.experiencelib.ExperienceLib;
import es.mitaren.experiencelib.common.ExperienceLibRegistration;

import net.minecraft.client.renderer.block.FluidModel;
import net.minecraft.client.resources.model.sprite.Material;
import net.minecraft.world.level.material.Fluid;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.RegisterFluidModelsEvent;

@EventBusSubscriber(value = Dist.CLIENT, modid = "experiencelib")
public class ExperienceLibClient {

    @SubscribeEvent
    static void onRegisterFluidModels(RegisterFluidModelsEvent event) {
        // Nothing is registered unless the fluid type holder resolves to a value, so a missing
        // fluid type leaves both fluids without this model.
        ExperienceLibRegistration.EXPERIENCE_FLUID_TYPE.asOptional().ifPresent(f -> {
            Fluid fluid = ExperienceLibRegistration.EXPERIENCE_FLUID.value();
            Fluid flowingFluid = ExperienceLibRegistration.EXPERIENCE_FLUID_FLOWING.value();

            // The same block/experience texture is passed for the first three materials, and null
            // for the last one.
            event.register(
                new FluidModel.Unbaked(
                    new Material(ExperienceLib.rl("block/experience")),
                        new Material(ExperienceLib.rl("block/experience")),
                        new Material(ExperienceLib.rl("block/experience")),
                        null
                ), fluid, flowingFluid);
        });
    }
}
