package es.mitaren.experiencelib.api.definition;

import lombok.Getter;
import lombok.RequiredArgsConstructor;

import net.minecraft.resources.Identifier;
import net.minecraft.world.item.Item;
import net.neoforged.neoforge.registries.DeferredItem;

/**
 * A registered item with the English name that the language data gives it.
 */
@RequiredArgsConstructor
public class ItemDefinition<T extends Item> {
    @Getter
    private final String englishName;
    private final DeferredItem<T> item;

    public Identifier id() {
        return item.getId();
    }

    /**
     * Fails before the item is registered.
     */
    public T get() {
        return item.get();
    }
}
