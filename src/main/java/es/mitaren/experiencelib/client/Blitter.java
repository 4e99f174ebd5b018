/*
 * Fluent and mutable drawer. Each setter stores its arguments and returns the same instance, and
 * blit draws with whatever was set last, so one Blitter can serve several blits.
 */
package es.mitaren.experiencelib.client;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;

/**
 * Draws a sprite into a GUI rectangle: Blitter.sprite(s).dest(x, y, width, height).blit(graphics).
 * Blending is on unless turned off.
 */
public final class Blitter {
    private final TextureAtlasSprite sprite;
    private boolean blending = true;
    private int x;
    private int y;
    private int width;
    private int height;

    private Blitter(TextureAtlasSprite sprite) {
        this.sprite = sprite;
    }

    public static Blitter sprite(TextureAtlasSprite sprite) {
        return new Blitter(sprite);
    }

    public Blitter blending(boolean blending) {
        this.blending = blending;
        return this;
    }

    public Blitter dest(int x, int y, int width, int height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        return this;
    }

    public void blit(GuiGraphicsExtractor guiGraphics) {
        // Blending chooses the pipeline: on uses GUI_TEXTURED, off uses
        // GUI_OPAQUE_TEXTURED_BACKGROUND. Without an earlier dest call the rectangle sits at 0,0
        // with width and height 0.
        guiGraphics.blitSprite(blending ? RenderPipelines.GUI_TEXTURED : RenderPipelines.GUI_OPAQUE_TEXTURED_BACKGROUND, sprite, x, y, width, height);
    }
}
