// Stand-in for Minecraft's RenderPipelines: the GUI sprite pipelines.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.pipeline.RenderPipeline;

import net.minecraft.resources.Identifier;

public final class RenderPipelines {
    public static final RenderPipeline GUI_TEXTURED = new RenderPipeline(Identifier.withDefaultNamespace("pipeline/gui_textured"), true);
    public static final RenderPipeline GUI_OPAQUE_TEXTURED_BACKGROUND = new RenderPipeline(Identifier.withDefaultNamespace("pipeline/gui_opaque_textured_background"), false);
}
