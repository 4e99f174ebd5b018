// Stand-in for Minecraft's AtlasManager: the GUI and block atlases.
package net.minecraft.client.resources.model;

import java.util.Map;

import net.minecraft.client.renderer.texture.TextureAtlas;
import net.minecraft.data.AtlasIds;
import net.minecraft.resources.Identifier;

public class AtlasManager {
    /**
     * Only the GUI and block atlases exist here, while the game's manager holds many more.
     */
    private final Map<Identifier, TextureAtlas> atlases = Map.of(
        AtlasIds.GUI, new TextureAtlas(AtlasIds.GUI, "gui/sprites/"),
        AtlasIds.BLOCKS, new TextureAtlas(AtlasIds.BLOCKS, ""));

    public TextureAtlas getAtlasOrThrow(Identifier atlas) {
        TextureAtlas found = atlases.get(atlas);
        if (found == null) throw new IllegalArgumentException("Invalid atlas id: " + atlas);
        return found;
    }
}
