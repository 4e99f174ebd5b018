package es.mitaren.experiencelib.data.localization;

import com.google.gson.JsonObject;

import es.mitaren.experiencelib.api.datagen.LocalizationEnum;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.CompletableFuture;
import java.util.function.Function;

import net.minecraft.data.CachedOutput;
import net.minecraft.data.DataGenerator;
import net.minecraft.data.DataProvider;

import org.jspecify.annotations.Nullable;

/**
 * Base of the language providers: each collects the entries of its Lang in generate(), and its
 * data provider writes them to assets/experiencelib/lang/<lang>.json.
 */
public abstract class LocalizationProvider {
    private final DataGenerator parent;
    private final Map<String, String> entries = new TreeMap<>();

    protected LocalizationProvider(DataGenerator parent) {
        this.parent = parent;
    }

    /**
     * One provider per Lang.
     */
    public static List<LocalizationProvider> create(DataGenerator generator) {
        return Arrays.stream(Lang.values()).map(lang -> switch (lang) {
            case en_us -> new EnUsLangProvider(generator);
            case es_es -> new EsEsLangProvider(generator);
            case ja_jp -> new JaJpLangProvider(generator);
            case ru_ru -> new RuRuLangProvider(generator);
            case zh_cn -> new ZhCnLangProvider(generator);
        }).toList();
    }

    public abstract Lang getLang();

    protected abstract void generate();

    protected void add(String key, String value) {
        entries.put(key, value);
    }

    /**
     * Adds each constant's translation key with its English text.
     */
    protected <E extends Enum<E> & LocalizationEnum> void addEnum(Class<E> enumClass) {
        addEnum(enumClass, LocalizationEnum::getEnglishText);
    }

    protected <E extends Enum<E> & LocalizationEnum> void addEnum(Class<E> enumClass, Function<E, String> text) {
        for (E constant : enumClass.getEnumConstants()) {
            add(constant.getTranslationKey(), text.apply(constant));
        }
    }

    /**
     * The data provider that writes this language's entries together with the given ones, which
     * win on a shared key.
     */
    public DataProvider withTranslations(@Nullable Map<String, String> translations) {
        return new DataProvider() {
            @Override
            public CompletableFuture<?> run(CachedOutput output) {
                generate();
                if (translations != null) entries.putAll(translations);
                JsonObject json = new JsonObject();
                entries.forEach(json::addProperty);
                return DataProvider.saveStable(output, json, parent.getPackOutput().getOutputFolder().resolve("assets/experiencelib/lang/" + getLang() + ".json"));
            }

            @Override
            public String getName() {
                return "Languages: " + getLang();
            }
        };
    }
}
