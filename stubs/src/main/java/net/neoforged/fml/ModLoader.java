// Stand-in for NeoForge's mod loader (FML) and for the game's start, which no registry serves. It
// finds each mod by its META-INF/neoforge.mods.toml and the mod's classes by their annotations,
// builds the mod's bus, constructs the mod, fires the events the game fires at start and prints
// what happened.
//   client [--gameDir DIR]              starts the mods as the game client does
//   data --output DIR [--gameDir DIR]   runs the mods' data generation into DIR
package net.neoforged.fml;

import com.electronwill.nightconfig.core.CommentedConfig;
import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.core.file.CommentedFileConfig;
import com.electronwill.nightconfig.toml.TomlFormat;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mojang.serialization.Codec;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.Constructor;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import mezz.jei.api.IModPlugin;
import mezz.jei.api.JeiPlugin;
import mezz.jei.api.ingredients.IIngredientHelper;
import mezz.jei.api.ingredients.IIngredientRenderer;
import mezz.jei.api.ingredients.IIngredientType;
import mezz.jei.api.ingredients.subtypes.UidContext;
import mezz.jei.api.registration.IModIngredientRegistration;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.renderer.texture.TextureAtlas;
import net.minecraft.client.resources.model.sprite.Material;
import net.minecraft.core.MappedRegistry;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.data.AtlasIds;
import net.minecraft.data.DataGenerator;
import net.minecraft.data.PackOutput;
import net.minecraft.locale.Language;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.TooltipFlag;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.fml.event.IModBusEvent;
import net.neoforged.neoforge.capabilities.RegisterCapabilitiesEvent;
import net.neoforged.neoforge.client.event.RegisterFluidModelsEvent;
import net.neoforged.neoforge.data.event.GatherDataEvent;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.registries.NeoForgeRegistries;
import net.neoforged.neoforge.registries.NewRegistryEvent;
import net.neoforged.neoforge.registries.RegisterEvent;

import org.joml.Matrix3x2f;
import org.jspecify.annotations.Nullable;

public final class ModLoader {
    private static final List<ModContainer> MODS = new ArrayList<>();
    private static final List<MappedRegistry<?>> REGISTRIES = new ArrayList<>();
    private static final List<Class<?>> JEI_PLUGINS = new ArrayList<>();

    public static void main(String[] args) throws Exception {
        List<String> arguments = List.of(args);
        Path gameDir = Path.of(option(arguments, "--gameDir", "."));
        switch (arguments.isEmpty() ? "" : arguments.getFirst()) {
            case "client" -> {
                load(Dist.CLIENT, gameDir);
                startClient();
            }
            case "data" -> {
                DataGenerator generator = new DataGenerator(new PackOutput(Path.of(option(arguments, "--output", null))));
                load(Dist.CLIENT, gameDir);
                postEventWrapContainerInModOrder(new GatherDataEvent.Client(generator));
                generator.run();
            }
            default -> throw new IllegalArgumentException("Usage: client [--gameDir DIR] | data --output DIR [--gameDir DIR]");
        }
    }

    private static String option(List<String> arguments, String name, @Nullable String fallback) {
        int index = arguments.indexOf(name);
        if (index >= 0 && index + 1 < arguments.size()) return arguments.get(index + 1);
        if (fallback == null) throw new IllegalArgumentException("Missing " + name);
        return fallback;
    }

    /**
     * Loads every mod on the classpath for the given side, with its configs from gameDir/config.
     */
    public static void load(Dist dist, Path gameDir) throws Exception {
        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        for (URL url : Collections.list(loader.getResources("META-INF/neoforge.mods.toml"))) {
            if (url.getProtocol().equals("jar")) FileSystems.newFileSystem(url.toURI(), Map.of());
            Path root = Path.of(url.toURI()).getParent().getParent();
            List<Class<?>> classes = new ArrayList<>();
            try (Stream<Path> files = Files.walk(root)) {
                for (Path file : files.filter(file -> file.toString().endsWith(".class") && !root.relativize(file).toString().contains("-")).toList()) {
                    String name = root.relativize(file).toString().replace(root.getFileSystem().getSeparator(), ".");
                    classes.add(Class.forName(name.substring(0, name.length() - ".class".length()), false, loader));
                }
            }
            classes.stream().filter(type -> type.isAnnotationPresent(JeiPlugin.class)).forEach(JEI_PLUGINS::add);
            for (Config mod : TomlFormat.instance().createParser().parse(url).<List<Config>>get("mods")) {
                String modId = mod.get("modId");
                IEventBus bus = BusBuilder.builder().markerType(IModBusEvent.class).build();
                ModContainer container = new ModContainer(modId, bus);
                MODS.add(container);
                for (Class<?> type : classes) {
                    EventBusSubscriber subscriber = type.getAnnotation(EventBusSubscriber.class);
                    if (subscriber != null && subscriber.modid().equals(modId) && List.of(subscriber.value()).contains(dist)) {
                        // Such a class is registered on the mod bus only; NeoForge sends the
                        // class's handlers of game events to the game bus instead.
                        bus.register(type);
                    }
                    Mod annotation = type.getAnnotation(Mod.class);
                    if (annotation != null && annotation.value().equals(modId)) {
                        // The first public constructor is taken even when there are several, and
                        // any parameter that is neither IEventBus nor Dist is handed the
                        // ModContainer; FML requires exactly one public constructor and rejects
                        // parameter types it cannot supply.
                        Constructor<?> constructor = type.getConstructors()[0];
                        constructor.newInstance(Arrays.stream(constructor.getParameterTypes())
                            .map(parameter -> parameter == IEventBus.class ? bus : parameter == Dist.class ? dist : container).toArray());
                    }
                }
            }
        }

        NewRegistryEvent newRegistries = new NewRegistryEvent();
        postEventWrapContainerInModOrder(newRegistries);
        REGISTRIES.addAll(List.of(new MappedRegistry<>(Registries.DATA_COMPONENT_TYPE), new MappedRegistry<>(NeoForgeRegistries.Keys.FLUID_TYPES),
            new MappedRegistry<>(Registries.FLUID), new MappedRegistry<>(Registries.BLOCK), new MappedRegistry<>(Registries.ITEM)));
        newRegistries.getRegistries().forEach(registry -> REGISTRIES.add((MappedRegistry<?>) registry));
        for (MappedRegistry<?> registry : REGISTRIES) {
            postEventWrapContainerInModOrder(new RegisterEvent(registry));
            registry.keySet().forEach(id -> System.out.println("registered " + registry.key().identifier() + " " + id));
        }
        loadConfigs(gameDir);
        postEventWrapContainerInModOrder(new RegisterPayloadHandlersEvent());
        postEventWrapContainerInModOrder(new RegisterCapabilitiesEvent());
    }

    /**
     * Reads each mod's configs from gameDir/config, and writes the defaults back where a value is
     * missing or refused.
     */
    public static void loadConfigs(Path gameDir) throws IOException {
        for (ModContainer mod : MODS) {
            for (ModConfig config : mod.configs) {
                Path file = gameDir.resolve("config").resolve(config.fileName());
                Files.createDirectories(file.getParent());
                CommentedFileConfig data = CommentedFileConfig.builder(file, TomlFormat.instance()).sync().preserveInsertionOrder().build();
                data.load();
                if (config.spec().correct(data)) data.save();
                config.spec().acceptConfig(data);
                System.out.print("config " + file + ":\n" + TomlFormat.instance().createWriter().writeToString(data));
            }
        }
    }

    public static <T extends Event & IModBusEvent> void postEventWrapContainerInModOrder(T event) {
        // Mods get the event in the order they were found on the classpath, whereas FML posts in
        // its sorted mod order.
        for (ModContainer mod : MODS) {
            mod.getEventBus().post(event);
        }
    }

    private static void startClient() throws Exception {
        Map<String, String> english = new HashMap<>();
        for (ModContainer mod : MODS) {
            URL file = Thread.currentThread().getContextClassLoader().getResource("assets/" + mod.getModId() + "/lang/en_us.json");
            if (file == null) continue;
            try (Reader reader = new InputStreamReader(file.openStream(), StandardCharsets.UTF_8)) {
                english.putAll(new Gson().fromJson(reader, new TypeToken<Map<String, String>>() {}));
            }
        }
        Language.inject(new Language(english));

        RegisterFluidModelsEvent fluidModels = new RegisterFluidModelsEvent();
        postEventWrapContainerInModOrder(fluidModels);
        Registry<?> fluids = REGISTRIES.stream().filter(registry -> registry.key().equals(Registries.FLUID)).findFirst().orElseThrow();
        TextureAtlas blocks = Minecraft.getInstance().getAtlasManager().getAtlasOrThrow(AtlasIds.BLOCKS);
        fluidModels.getModels().forEach((fluid, model) -> System.out.println("fluid model " + ((Registry<Object>) fluids).getKey(fluid)
            + ": still " + sprite(blocks, model.stillMaterial()) + ", flowing " + sprite(blocks, model.flowingMaterial()) + ", overlay " + sprite(blocks, model.overlayMaterial())));

        for (Class<?> type : JEI_PLUGINS) {
            IModPlugin plugin = (IModPlugin) type.getConstructor().newInstance();
            // Only ingredient registration is asked of each plugin here; JEI also calls the
            // plugin's other registration methods, such as those for categories and recipes.
            plugin.registerIngredients(new IModIngredientRegistration() {
                @Override
                public <V> void register(IIngredientType<V> ingredientType, Collection<V> allIngredients, IIngredientHelper<V> helper, IIngredientRenderer<V> renderer, Codec<V> codec) {
                    for (V ingredient : allIngredients) {
                        GuiGraphicsExtractor graphics = new GuiGraphicsExtractor();
                        Matrix3x2f pose = new Matrix3x2f(graphics.pose());
                        renderer.render(graphics, ingredient);
                        System.out.println("jei " + plugin.getPluginUid() + " ingredient " + ingredientType.getIngredientClass().getSimpleName()
                            + ": name \"" + helper.getDisplayName(ingredient) + "\", uid " + helper.getUid(ingredient, UidContext.Ingredient) + ", id " + helper.getIdentifier(ingredient)
                            + ", tooltip " + renderer.getTooltip(ingredient, Item.TooltipContext.EMPTY, null, TooltipFlag.NORMAL).stream().map(Component::getString).toList()
                            + ", drew " + graphics.getBlits() + (pose.equals(new Matrix3x2f(graphics.pose())) ? ", pose unchanged" : ", pose changed"));
                    }
                }
            });
        }
    }

    private static String sprite(TextureAtlas atlas, @Nullable Material material) {
        return material == null ? "none" : atlas.getSprite(material.sprite()).name().toString();
    }
}
