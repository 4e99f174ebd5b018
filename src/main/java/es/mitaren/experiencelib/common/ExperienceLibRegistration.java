/*
 * Declares the library's experience content: a data component, a fluid type, source and flowing
 * fluids, a bucket and a liquid block. These go through deferred registers that are filled only
 * after register hooks them to the mod event bus. The block and item helpers check the namespace,
 * register each entry and record a definition in the lists that getBlocks and getItems expose.
 * Static fields initialize in textual order, so those lists must stay declared above the first
 * helper call.
 */
package es.mitaren.experiencelib.common;

import com.google.common.base.Preconditions;

import es.mitaren.experiencelib.ExperienceLib;
import es.mitaren.experiencelib.api.codec.NamedCodec;
import es.mitaren.experiencelib.api.definition.BlockDefinition;
import es.mitaren.experiencelib.api.definition.ItemDefinition;
import es.mitaren.experiencelib.common.fluid.ExperienceFluid;
import es.mitaren.experiencelib.common.registry.DataRegistration;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BiFunction;
import java.util.function.Function;

import lombok.AccessLevel;
import lombok.NoArgsConstructor;

import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.util.Mth;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.BucketItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.LiquidBlock;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.level.material.PushReaction;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.common.SoundActions;
import net.neoforged.neoforge.fluids.FluidType;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredItem;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

import org.jspecify.annotations.Nullable;

@NoArgsConstructor(access = AccessLevel.PRIVATE)
public final class ExperienceLibRegistration {
    private static final DeferredRegister.DataComponents DATA_COMPONENTS_REGISTER = DeferredRegister.createDataComponents(Registries.DATA_COMPONENT_TYPE, "experiencelib");
    private static final DeferredRegister<Fluid> FLUID_REGISTER = DeferredRegister.create(Registries.FLUID, "experiencelib");
    private static final DeferredRegister.Items ITEM_REGISTER = DeferredRegister.createItems("experiencelib");
    private static final DeferredRegister.Blocks BLOCKS_REGISTER = DeferredRegister.createBlocks("experiencelib");
    private static final DeferredRegister<FluidType> FLUID_TYPE_REGISTER = DeferredRegister.create(NeoForgeRegistries.Keys.FLUID_TYPES, "experiencelib");
    
    /**
     * These lists are filled by block() and item() as the static fields below initialize. They are
     * declared first because a helper that ran earlier would find the list still null.
     */
    private static final List<BlockDefinition<?>> BLOCKS = new ArrayList<>();
    private static final List<ItemDefinition<?>> ITEMS = new ArrayList<>();

    /**
     * Experience amounts are stored as a long, using the same LONG named codec both for network
     * sync and for saving.
     */
    public static final DeferredHolder<DataComponentType<?>, DataComponentType<Long>> EXPERIENCE_COMPONENT = DATA_COMPONENTS_REGISTER.registerComponentType(
        "experience",
        builder -> builder.networkSynchronized(NamedCodec.LONG.streamCodec()).persistent(NamedCodec.LONG.codec())
    );

    /**
     * The supplier builds the FluidType only when the register fires. The fluid cannot turn
     * flowing fluid into sources, gives off light level 15 and uses the bucket fill, bucket empty
     * and fire-extinguish sounds.
     */
    public static final DeferredHolder<FluidType, FluidType> EXPERIENCE_FLUID_TYPE = FLUID_TYPE_REGISTER.register(
        "experience",
        () -> new FluidType(FluidType.Properties.create()
            .descriptionId("block.experiencelib.experience")
            .canExtinguish(true)
            .canConvertToSource(false)
            .lightLevel(15)
            .canHydrate(false)
            .canDrown(false)
            .canSwim(false)
            .supportsBoating(false)
            .canPushEntity(true)
            .isWaterLike(true)
            .density(2000)
            .viscosity(4000)
            .temperature(600)
            .rarity(Rarity.UNCOMMON)
            .sound(SoundActions.BUCKET_FILL, SoundEvents.BUCKET_FILL)
            .sound(SoundActions.BUCKET_EMPTY, SoundEvents.BUCKET_EMPTY)
            .sound(SoundActions.FLUID_VAPORIZE, SoundEvents.FIRE_EXTINGUISH))
    );
    public static final DeferredHolder<Fluid, ExperienceFluid.Source> EXPERIENCE_FLUID = FLUID_REGISTER.register(
        "experience",
        ExperienceFluid.Source::new
    );
    public static final DeferredHolder<Fluid, ExperienceFluid.Flowing> EXPERIENCE_FLUID_FLOWING = FLUID_REGISTER.register(
        "flowing_experience",
        ExperienceFluid.Flowing::new
    );

    /**
     * EXPERIENCE_FLUID.get() sits inside the factory, so the fluid is looked up only when the item
     * is created, not while this class initializes. The bucket leaves an empty bucket as its craft
     * remainder and does not stack.
     */
    public static final ItemDefinition<BucketItem> EXPERIENCE_BUCKET = item(
        "Experience Bucket",
        ExperienceLib.rl("experience_bucket"),
        p -> new BucketItem(EXPERIENCE_FLUID.get(), p.craftRemainder(Items.BUCKET).stacksTo(1))
    );

    public static final BlockDefinition<LiquidBlock> EXPERIENCE_BLOCK = block(
        "Fluid Experience",
        ExperienceLib.rl("experience"),
        props -> new LiquidBlock(EXPERIENCE_FLUID.get(), props
            .mapColor(MapColor.WATER)
            .replaceable()
            .noCollision()
            .strength(100)
            .pushReaction(PushReaction.DESTROY)
            .lightLevel(state -> Mth.clamp(state.getValueOrElse(LiquidBlock.LEVEL, 0), 7, 15))
            .noLootTable()
            .liquid()
            .sound(SoundType.EMPTY)
        )
    );

    /**
     * Returns a read-only view, not a copy, so it also shows definitions added later.
     */
    public static List<ItemDefinition<?>> getItems() {
        return Collections.unmodifiableList(ITEMS);
    }

    public static List<BlockDefinition<?>> getBlocks() {
        return Collections.unmodifiableList(BLOCKS);
    }

    /**
     * This shortcut passes no item factory, so the block gets a plain BlockItem.
     */
    private static <T extends Block> BlockDefinition<T> block(
        String englishName,
        Identifier id, Function<BlockBehaviour.Properties, T> blockSupplier
    ) {
        return block(englishName, id, blockSupplier, null);
    }

    private static <T extends Block> BlockDefinition<T> block(
        String englishName,
        Identifier id,
        Function<BlockBehaviour.Properties, T> blockSupplier,
        @Nullable BiFunction<Block, Item.Properties, BlockItem> itemFactory
    ) {
        // Rejects any id outside the experiencelib namespace with IllegalArgumentException, since
        // only the path reaches registers bound to that namespace.
        Preconditions.checkArgument(id.getNamespace().equals("experiencelib"));
        var deferredBlock = BLOCKS_REGISTER.registerBlock(id.getPath(), blockSupplier);
        // The block item shares the block's path. Its supplier resolves the block lazily and sets
        // the item id and the block description prefix before building.
        var deferredItem = ITEM_REGISTER.register(id.getPath(), () -> {
            var block = deferredBlock.get();
            var itemProperties = new Item.Properties()
                .setId(ResourceKey.create(Registries.ITEM, id))
                .useBlockDescriptionPrefix();
            if (itemFactory != null) {
                var blockItem = itemFactory.apply(block, itemProperties);
                // A factory that returns null fails at item creation with an
                // IllegalArgumentException naming the id.
                if (blockItem == null) {
                    throw new IllegalArgumentException(
                        "BlockItem factory for %s returned null".formatted(id.toShortString()));
                }
                return blockItem;
            }
            return new BlockItem(block, itemProperties);
        });
        // The block and its item share the English name in one definition, which is recorded in
        // BLOCKS only, not in ITEMS.
        var definition = new BlockDefinition<>(
            englishName,
            deferredBlock,
            new ItemDefinition<>(
                englishName,
                deferredItem
            )
        );
        BLOCKS.add(definition);
        return definition;
    }

    /**
     * Registers a standalone item from its properties factory and records its definition in ITEMS.
     * Like block(), it rejects ids outside the experiencelib namespace.
     */
    private static <T extends Item> ItemDefinition<T> item(
        String name,
        Identifier id, Function<Item.Properties, T> factory
    ) {
        Preconditions.checkArgument(id.getNamespace().equals("experiencelib"));
        var definition = new ItemDefinition<>(name, ITEM_REGISTER.registerItem(id.getPath(), factory));
        ITEMS.add(definition);
        return definition;
    }

    @SuppressWarnings("unused")
    private static <T extends Item> DeferredItem<T> registerItem(
        String name,
        Function<Item.Properties, T> factory,
        Item.Properties props) {
        return ITEM_REGISTER.register(name, id -> factory.apply(props.setId(ResourceKey.create(Registries.ITEM, id))));
    }

    /**
     * Attaches each deferred register, plus the one in DataRegistration, to the given bus. Until
     * this runs, the holders declared above have nothing to resolve to.
     */
    public static void register(IEventBus bus) {
        DATA_COMPONENTS_REGISTER.register(bus);
        DataRegistration.register(bus);
        BLOCKS_REGISTER.register(bus);
        ITEM_REGISTER.register(bus);
        FLUID_TYPE_REGISTER.register(bus);
        FLUID_REGISTER.register(bus);
    }
}
