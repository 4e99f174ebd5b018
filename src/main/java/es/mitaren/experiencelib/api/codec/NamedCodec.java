package es.mitaren.experiencelib.api.codec;

import com.mojang.serialization.Codec;

import java.util.function.Function;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;

/**
 * A codec with a name that tells it apart in messages. Its stream codec is made from the codec, so
 * both carry the same data.
 */
public record NamedCodec<A>(Codec<A> codec, String name) {
    public static final NamedCodec<Long> LONG = new NamedCodec<>(Codec.LONG, "Long");

    public static <A> NamedCodec<A> of(Codec<A> codec) {
        return new NamedCodec<>(codec, codec.toString());
    }

    public <B> NamedCodec<B> xmap(Function<? super A, ? extends B> to, Function<? super B, ? extends A> from, String name) {
        return new NamedCodec<>(codec.xmap(to, from), name);
    }

    public StreamCodec<RegistryFriendlyByteBuf, A> streamCodec() {
        return ByteBufCodecs.fromCodecWithRegistries(codec);
    }
}
