/*
 * Writes the Russian entries for ExperienceLibText, translating only experience.
 */
package es.mitaren.experiencelib.data.localization;

import es.mitaren.experiencelib.common.definition.ExperienceLibText;

import net.minecraft.data.DataGenerator;

final class RuRuLangProvider extends LocalizationProvider {
    RuRuLangProvider(DataGenerator parent) {
        super(parent);
    }

    @Override
    protected void generate() {
        // Every constant except experience falls back to its English text through the default arm.
        this.addEnum(ExperienceLibText.class, v -> switch (v) {
            case experience -> "Опыт";
            default -> v.getEnglishText();
        });
    }

    @Override
    public Lang getLang() {
        return Lang.ru_ru;
    }
}
