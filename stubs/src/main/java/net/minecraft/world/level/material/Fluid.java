// Stand-in for Minecraft's Fluid (the game is not rebuilt here: a fluid has no behaviour).
package net.minecraft.world.level.material;

public abstract class Fluid {
}
