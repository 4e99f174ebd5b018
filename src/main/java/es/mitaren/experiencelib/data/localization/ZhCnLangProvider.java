/*
 * Writes the Simplified Chinese entries for ExperienceLibText, translating only experience.
 */
package es.mitaren.experiencelib.data.localization;

import es.mitaren.experiencelib.common.definition.ExperienceLibText;

import net.minecraft.data.DataGenerator;

final class ZhCnLangProvider extends LocalizationProvider {
    ZhCnLangProvider(DataGenerator parent) {
        super(parent);
    }

    @Override
    protected void generate() {
        // The default arm gives each constant other than experience its English text, so none is
        // left out.
        this.addEnum(ExperienceLibText.class, v -> switch (v) {
            case experience -> "经验";
            default -> v.getEnglishText();
        });
    }

    @Override
    public Lang getLang() {
        return Lang.zh_cn;
    }
}
