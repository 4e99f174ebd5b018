/*
 * Builds the client language files during data generation. It creates one localization provider
 * per supported language, then posts a TranslationLangEvent through the mod event buses in mod
 * order so that listeners, including addTranslations below, can add extra key/value pairs. Each
 * provider is then registered with the vanilla pack and given the translations collected for its
 * own language.
 */
package es.mitaren.experiencelib.data;

import es.mitaren.experiencelib.common.ExperienceLibRegistration;
import es.mitaren.experiencelib.data.localization.Lang;
import es.mitaren.experiencelib.data.localization.LocalizationProvider;

import java.util.List;

import net.minecraft.data.DataGenerator;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.ModLoader;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.data.event.GatherDataEvent;

@EventBusSubscriber(modid = "experiencelib")
public class ExperienceLibDataGenerators {
    @SubscribeEvent
    public static void onGatherData(GatherDataEvent.Client event) {
        DataGenerator generator = event.getGenerator();
        DataGenerator.PackGenerator pack = generator.getVanillaPack(true);

        List<LocalizationProvider> localizations = LocalizationProvider.create(generator);

        TranslationLangEvent e = new TranslationLangEvent();
        // The event is posted before any provider is added, so the map each factory reads already
        // holds every listener's additions.
        ModLoader.postEventWrapContainerInModOrder(e);

        for(LocalizationProvider local : localizations) {
            // For a language that no listener added to, e.get returns null, and that null is
            // passed on to withTranslations.
            pack.addProvider(output -> local.withTranslations(e.get(local.getLang())));
        }
    }

    /**
     * Adds the Spanish names for the experience block and bucket, which EsEsLangProvider does not
     * write itself.
     */
    @SubscribeEvent
    public static void addTranslations(TranslationLangEvent event) {
        // The key is built from the registered id's path, so a path of foo gives
        // block.experiencelib.foo.
        String xpBlockKey = "block.%s.%s".formatted("experiencelib", ExperienceLibRegistration.EXPERIENCE_BLOCK.id().getPath());
        String xpBucketKey = "item.%s.%s".formatted("experiencelib", ExperienceLibRegistration.EXPERIENCE_BUCKET.id().getPath());
        event.add(Lang.es_es, xpBlockKey, "Experiencia Líquida");
        event.add(Lang.es_es, xpBucketKey, "Cubo de Experiencia");
    }
}
