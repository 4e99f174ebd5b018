/*
 * A mutable event that collects translation keys and values for each language while it is posted,
 * so data generation can read them back afterwards.
 */
package es.mitaren.experiencelib.data;

import es.mitaren.experiencelib.data.localization.Lang;

import it.unimi.dsi.fastutil.objects.Object2ObjectArrayMap;

import java.util.EnumMap;
import java.util.Map;

import net.neoforged.bus.api.Event;
import net.neoforged.fml.event.IModBusEvent;

public class TranslationLangEvent extends Event implements IModBusEvent {
    /**
     * An EnumMap keyed by Lang; the inner map for a language is only created on the first add for
     * that language.
     */
    private final Map<Lang, Map<String, String>> translations;

    public TranslationLangEvent() {
        this.translations = new EnumMap<>(Lang.class);
    }

    public void add(Lang lang, String key, String value) {
        // Adding the same key twice for one language keeps the later value.
        this.translations.computeIfAbsent(lang, l -> new Object2ObjectArrayMap<>()).put(key, value);
    }

    public Map<String, String> get(Lang lang) {
        // Returns null for a language that never had an add, otherwise the live inner map rather
        // than a copy.
        return this.translations.get(lang);
    }
}
