// Stand-in for Minecraft's Language: the translations the game has loaded.
package net.minecraft.locale;

import java.util.Map;

public class Language {
    private static Language instance = new Language(Map.of());
    private final Map<String, String> storage;

    public Language(Map<String, String> storage) {
        this.storage = storage;
    }

    public static Language getInstance() {
        return instance;
    }

    public static void inject(Language language) {
        instance = language;
    }

    /**
     * An unknown key is its own text.
     */
    public String getOrDefault(String key) {
        return storage.getOrDefault(key, key);
    }
}
