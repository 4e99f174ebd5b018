/*
 * Runs the mod's data generation into a temporary directory and checks the language files it
 * writes. Each lang JSON is parsed with Gson into a flat string map and compared whole with the
 * expected entries, so an extra key fails as surely as a missing one.
 */
package es.mitaren.experiencelib;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;

import net.neoforged.fml.ModLoader;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Runs the loader's data command, which posts GatherDataEvent.Client on the mod bus.
 */
class DataGenerationTest {
    @Test
    void writesTheFiveLanguageFiles(@TempDir Path dir) throws Exception {
        // --output points at the out subfolder while --gameDir is the temp root, so the lang files
        // are looked up under out.
        ModLoader.main(new String[] {"data", "--output", dir.resolve("out").toString(), "--gameDir", dir.toString()});
        Path lang = dir.resolve("out/assets/experiencelib/lang");
        assertEquals(Map.of(
            "block.experiencelib.experience", "Fluid Experience",
            "item.experiencelib.experience_bucket", "Experience Bucket",
            "experiencelib.resource.experience", "Experience",
            "experiencelib.resource.tooltip", "%s XP"), read(lang, "en_us"));
        assertEquals(Map.of(
            "block.experiencelib.experience", "Experiencia Líquida",
            "item.experiencelib.experience_bucket", "Cubo de Experiencia",
            "experiencelib.resource.experience", "Experiencia",
            "experiencelib.resource.tooltip", "%s XP"), read(lang, "es_es"));
        // Japanese, Russian and Chinese carry only the resource name and the tooltip, with no
        // block or bucket keys.
        Map.of("ja_jp", "経験値", "ru_ru", "Опыт", "zh_cn", "经验").forEach((language, experience) -> assertEquals(
            Map.of("experiencelib.resource.experience", experience, "experiencelib.resource.tooltip", "%s XP"), read(lang, language)));
    }

    private static Map<String, String> read(Path dir, String language) {
        try {
            return new Gson().fromJson(Files.readString(dir.resolve(language + ".json")), new TypeToken<Map<String, String>>() {}.getType());
        } catch (IOException e) {
            // A missing or unreadable file fails the test as an AssertionError, since the checked
            // IOException cannot leave the forEach lambda.
            throw new AssertionError(e);
        }
    }
}
