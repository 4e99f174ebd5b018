/*
 * Writes the Spanish entries for ExperienceLibText, translating only experience. The block and
 * bucket names for this language come from the TranslationLangEvent listener instead.
 */
package es.mitaren.experiencelib.data.localization;

import es.mitaren.experiencelib.common.definition.ExperienceLibText;

import net.minecraft.data.DataGenerator;

final class EsEsLangProvider extends LocalizationProvider {

    EsEsLangProvider(DataGenerator parent) {
        super(parent);
    }

    @Override
    public Lang getLang() {
        return Lang.es_es;
    }

    @Override
    protected void generate() {
        // The default arm lets any constant without a Spanish text fall back to its English text,
        // so every constant still gets an entry.
        this.addEnum(ExperienceLibText.class, v -> switch (v) {
            case experience -> "Experiencia";
            default -> v.getEnglishText();
        });
    }
}
