/*
 * Writes the Japanese entries for ExperienceLibText, translating only experience.
 */
package es.mitaren.experiencelib.data.localization;

import es.mitaren.experiencelib.common.definition.ExperienceLibText;

import net.minecraft.data.DataGenerator;

final class JaJpLangProvider extends LocalizationProvider {
    JaJpLangProvider(DataGenerator parent) {
        super(parent);
    }

    @Override
    protected void generate() {
        // Constants other than experience fall back to their English text through the default arm,
        // so each one still gets an entry.
        this.addEnum(ExperienceLibText.class, v -> switch (v) {
            case experience -> "経験値";
            default -> v.getEnglishText();
        });
    }

    @Override
    public Lang getLang() {
        return Lang.ja_jp;
    }
}
