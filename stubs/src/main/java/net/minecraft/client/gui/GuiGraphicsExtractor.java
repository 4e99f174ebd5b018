// Stand-in for Minecraft's GuiGraphicsExtractor (no renderer is rebuilt): it keeps the pose and
// records each sprite it is asked to draw.
package net.minecraft.client.gui;

import com.mojang.blaze3d.pipeline.RenderPipeline;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.renderer.texture.TextureAtlasSprite;

import org.joml.Matrix3x2fStack;

public class GuiGraphicsExtractor {
    private final Matrix3x2fStack pose = new Matrix3x2fStack(16);
    private final List<Blit> blits = new ArrayList<>();

    public Matrix3x2fStack pose() {
        return pose;
    }

    /**
     * This only records the call for getBlits to return, and nothing is drawn, unlike the game's
     * class.
     */
    public void blitSprite(RenderPipeline pipeline, TextureAtlasSprite sprite, int x, int y, int width, int height) {
        blits.add(new Blit(pipeline, sprite, x, y, width, height));
    }

    public List<Blit> getBlits() {
        return blits;
    }

    public record Blit(RenderPipeline pipeline, TextureAtlasSprite sprite, int x, int y, int width, int height) {
        @Override
        public String toString() {
            return sprite.name() + " at " + x + "," + y + " " + width + "x" + height + ", blending " + (pipeline.blending() ? "on" : "off");
        }
    }
}
