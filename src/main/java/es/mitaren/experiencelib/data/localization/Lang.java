package es.mitaren.experiencelib.data.localization;

/**
 * List of locales that are supported.
 */
public enum Lang {
    /**
     * Each constant is returned by exactly one provider's getLang.
     */
    en_us, es_es, ja_jp, ru_ru, zh_cn;
}
