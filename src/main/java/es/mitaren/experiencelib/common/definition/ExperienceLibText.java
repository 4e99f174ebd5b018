/*
 * Defines localized texts whose translation keys join a root with the constant's name, each
 * carrying an English default and a prebuilt translatable component.
 */
package es.mitaren.experiencelib.common.definition;

import es.mitaren.experiencelib.api.datagen.LocalizationEnum;

import net.minecraft.network.chat.Component;

import org.jspecify.annotations.Nullable;

public enum ExperienceLibText implements LocalizationEnum {
  experience("Experience"),
  tooltip("%s XP");

  private final String root;
  private final @Nullable String englishText;
  private final Component text;

  ExperienceLibText(@Nullable String englishText) {
    // Both constants use this constructor, giving keys "experiencelib.resource.experience" and
    // "experiencelib.resource.tooltip".
    this.root = "%s.resource".formatted("experiencelib");
    this.englishText = englishText;
    // getTranslationKey reads root, so root must be assigned before this line.
    this.text = Component.translatable(getTranslationKey());
  }

  ExperienceLibText(@Nullable String englishText, String root) {
    this.root = root;
    this.englishText = englishText;
    this.text = Component.translatable(getTranslationKey());
  }

  @Override
  public String getEnglishText() {
    return englishText;
  }

  @Override
  public String getTranslationKey() {
    return "%s.%s".formatted(root, this.name());
  }

  public String getLocal() {
    return text.getString();
  }
}
