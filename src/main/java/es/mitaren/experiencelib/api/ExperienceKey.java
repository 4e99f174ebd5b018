/*
 * Returns the identifier that ExperienceLib.rl builds from the path "experience", rebuilt on each
 * call.
 */
package es.mitaren.experiencelib.api;

import es.mitaren.experiencelib.ExperienceLib;

import net.minecraft.resources.Identifier;

public class ExperienceKey {
  public final Identifier getId() {
    return ExperienceLib.rl("experience");
  }
}
