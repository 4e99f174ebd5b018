// Stand-in for Minecraft's ByteBufCodecs.
package net.minecraft.network.codec;

import com.mojang.serialization.Codec;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.RegistryFriendlyByteBuf;

public final class ByteBufCodecs {
    /**
     * Sends what the codec encodes as a tag.
     */
    public static <T> StreamCodec<RegistryFriendlyByteBuf, T> fromCodecWithRegistries(Codec<T> codec) {
        return StreamCodec.ofMember((value, buffer) -> {
            // This stub wraps the value in a compound, while the game writes the encoded tag
            // itself.
            CompoundTag tag = new CompoundTag();
            tag.put("value", codec.encode(value));
            buffer.writeNbt(tag);
        }, buffer -> codec.decode(buffer.readNbt().get("value")));
    }
}
