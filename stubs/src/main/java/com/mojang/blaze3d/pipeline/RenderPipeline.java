// Stand-in for Mojang's RenderPipeline: a name and whether it blends.
package com.mojang.blaze3d.pipeline;

import net.minecraft.resources.Identifier;

public record RenderPipeline(Identifier location, boolean blending) {
}
