// Stand-in for Minecraft's TextureAtlas: a sprite is found when its PNG is among the classpath's
// resources, and is the game's missing sprite otherwise.
package net.minecraft.client.renderer.texture;

import net.minecraft.resources.Identifier;

public class TextureAtlas {
    public static final Identifier MISSING = Identifier.withDefaultNamespace("missingno");
    private final Identifier location;
    private final String directory;

    public TextureAtlas(Identifier location, String directory) {
        this.location = location;
        this.directory = directory;
    }

    public TextureAtlasSprite getSprite(Identifier name) {
        String file = "assets/" + name.getNamespace() + "/textures/" + directory + name.getPath() + ".png";
        boolean found = Thread.currentThread().getContextClassLoader().getResource(file) != null;
        return new TextureAtlasSprite(location, found ? name : MISSING);
    }
}
