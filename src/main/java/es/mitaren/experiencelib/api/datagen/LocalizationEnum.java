package es.mitaren.experiencelib.api.datagen;

import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;

/**
 * Translatable text entries, meant to be implemented by enums.
 * <p>Use {@link #getEnglishText}.
 */
@SuppressWarnings({"unused"})
public interface LocalizationEnum {
    /**
     * The english text of this entry.
     */
    String getEnglishText();
    /**
     * The translation key of this entry.
     */
    String getTranslationKey();

    default MutableComponent text() {
        return Component.translatable(getTranslationKey());
    }

    default MutableComponent text(Object... args) {
        // Null or empty args fall back to the key-only component, same as text().
        if (args == null || args.length == 0)
            return text();

        return Component.translatable(getTranslationKey(), args);
    }

    default MutableComponent withSuffix(String text, Object... args){
        // The String overload appends the suffix as literal, untranslated text after the
        // translated entry.
        return text(args).copy().append(text);
    }

    default MutableComponent withSuffix(Component text, Object... args){
        return text(args).copy().append(text);
    }
}
