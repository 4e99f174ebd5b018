/*
 * Holds client-side constants for experience rendering. The sprite is looked up in the GUI atlas
 * when the class loads; the texture identifier is built from the library's id helper.
 */
package es.mitaren.experiencelib.util;

import es.mitaren.experiencelib.ExperienceLib;

import lombok.experimental.UtilityClass;

import net.minecraft.client.Minecraft;
import net.minecraft.client.resources.model.sprite.Material;
import net.minecraft.data.AtlasIds;
import net.minecraft.resources.Identifier;

@UtilityClass
public class ClientExperienceUtils {
  /**
   * Resolved once, at class initialization, so the class must not load before the atlas manager
   * holds the GUI atlas, or getAtlasOrThrow throws.
   */
  public static final Material.Baked EXPERIENCE =
      new Material.Baked(
          Minecraft.getInstance()
              .getAtlasManager()
              .getAtlasOrThrow(AtlasIds.GUI)
              .getSprite(ExperienceLib.rl("experience")),
          true);

  public static final Identifier EXPERIENCE_GUI = ExperienceLib.rl("textures/gui/experience.png");
}
