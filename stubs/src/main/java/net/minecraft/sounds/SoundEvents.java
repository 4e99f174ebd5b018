// Stand-in for Minecraft's SoundEvents: the sounds the mod names.
package net.minecraft.sounds;

import net.minecraft.resources.Identifier;

public final class SoundEvents {
    public static final SoundEvent BUCKET_FILL = new SoundEvent(Identifier.withDefaultNamespace("item.bucket.fill"));
    public static final SoundEvent BUCKET_EMPTY = new SoundEvent(Identifier.withDefaultNamespace("item.bucket.empty"));
    public static final SoundEvent FIRE_EXTINGUISH = new SoundEvent(Identifier.withDefaultNamespace("block.fire.extinguish"));
}
