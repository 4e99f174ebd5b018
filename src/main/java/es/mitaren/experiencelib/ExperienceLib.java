/*
 * Mod entry point for the experiencelib namespace. The loader calls the constructor once with the
 * mod event bus. The constructor passes that bus to ExperienceLibRegistration and registers the
 * COMMON config spec. rl prefixes a path with the namespace, so rl("data_type") gives
 * experiencelib:data_type.
 */
package es.mitaren.experiencelib;

import es.mitaren.experiencelib.common.ExperienceLibRegistration;
import es.mitaren.experiencelib.common.config.ExperienceLibConfig;

import net.minecraft.resources.Identifier;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;

@Mod("experiencelib")
public class ExperienceLib {
    public ExperienceLib(IEventBus modBus, ModContainer container) {
        ExperienceLibRegistration.register(modBus);
        container.registerConfig(ModConfig.Type.COMMON, ExperienceLibConfig.getSpec());
    }

    /**
     * @return the identifier {@code experiencelib:<path>}
     */
    public static Identifier rl(String path) {
        return Identifier.fromNamespaceAndPath("experiencelib", path);
    }
}
