// Stand-in for NeoForge's NewRegistryEvent: collects the registries that mods add to the game.
package net.neoforged.neoforge.registries;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.Registry;
import net.neoforged.bus.api.Event;
import net.neoforged.fml.event.IModBusEvent;

public class NewRegistryEvent extends Event implements IModBusEvent {
    private final List<Registry<?>> registries = new ArrayList<>();

    public void register(Registry<?> registry) {
        registries.add(registry);
    }

    public List<Registry<?>> getRegistries() {
        return registries;
    }
}
