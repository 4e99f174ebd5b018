/*
 * Declares one config entry, an xp amount under a "General" section, and builds both this holder
 * and its NeoForge spec once, when the class first loads.
 */
package es.mitaren.experiencelib.common.config;

import lombok.Getter;

import net.neoforged.neoforge.common.ModConfigSpec;

import org.apache.commons.lang3.tuple.Pair;

public final class ExperienceLibConfig {

  private static final ExperienceLibConfig INSTANCE;
  @Getter
  private static final ModConfigSpec spec;
  static {
    Pair<ExperienceLibConfig, ModConfigSpec> pair = new ModConfigSpec.Builder()
      .configure(ExperienceLibConfig::new);
    INSTANCE = pair.getLeft();
    spec = pair.getRight();
  }

  public final ModConfigSpec.ConfigValue<Long> XP_AMOUNT;

  private ExperienceLibConfig(ModConfigSpec.Builder builder) {
    builder.push("General");
    // The key is "xp" inside the pushed section; it accepts 1 up to Long.MAX_VALUE and defaults to
    // 7.
    XP_AMOUNT = builder.comment("Defines the amount of xp for the default capability of ExperienceBottle and GlassBottle items")
      .defineInRange("xp", 7L, 1L, Long.MAX_VALUE);
    builder.pop();
  }

  public static ExperienceLibConfig get() {
    return INSTANCE;
  }
}
