// Stand-in for Minecraft's DataGenerator: runs its providers into the output folder.
package net.minecraft.data;

import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

public class DataGenerator {
    private final PackOutput output;
    private final List<DataProvider> providers = new ArrayList<>();

    public DataGenerator(PackOutput output) {
        this.output = output;
    }

    public PackOutput getPackOutput() {
        return output;
    }

    public PackGenerator getVanillaPack(boolean toRun) {
        return new PackGenerator(toRun);
    }

    public void run() {
        // Each file is written whatever its hash, while the game's cache skips a file whose
        // content is unchanged.
        CachedOutput cache = (path, data, hashCode) -> {
            Files.createDirectories(path.getParent());
            Files.write(path, data);
            System.out.println("wrote " + path);
        };
        providers.forEach(provider -> provider.run(cache).join());
    }

    public class PackGenerator {
        private final boolean toRun;

        PackGenerator(boolean toRun) {
            this.toRun = toRun;
        }

        public <T extends DataProvider> T addProvider(DataProvider.Factory<T> factory) {
            T provider = factory.create(output);
            if (toRun) providers.add(provider);
            return provider;
        }
    }
}
