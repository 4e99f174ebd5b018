// Stand-in for Minecraft's Mth: the math helpers the mod calls.
package net.minecraft.util;

public final class Mth {
    public static int clamp(int value, int min, int max) {
        return Math.min(Math.max(value, min), max);
    }

    /**
     * Maps a fraction of 0..1 onto start..end as comparators do: nothing gives start, any part
     * gives at least start + 1, and all of it gives end.
     */
    public static int lerpDiscrete(float delta, int start, int end) {
        return delta <= 0 ? start : start + 1 + (int) Math.floor(delta * (end - start - 1));
    }
}
