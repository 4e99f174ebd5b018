// Stand-in for Minecraft's CachedOutput.
package net.minecraft.data;

import com.google.common.hash.HashCode;

import java.io.IOException;
import java.nio.file.Path;

@FunctionalInterface
public interface CachedOutput {
    void writeIfNeeded(Path path, byte[] data, HashCode hashCode) throws IOException;
}
