// Stand-in for Minecraft's client (the game is not rebuilt here): its player and texture atlases.
package net.minecraft.client;

import net.minecraft.client.resources.model.AtlasManager;
import net.minecraft.world.entity.player.Player;

import org.jspecify.annotations.Nullable;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();
    public @Nullable Player player;
    private final AtlasManager atlasManager = new AtlasManager();

    public static Minecraft getInstance() {
        return INSTANCE;
    }

    public AtlasManager getAtlasManager() {
        return atlasManager;
    }
}
