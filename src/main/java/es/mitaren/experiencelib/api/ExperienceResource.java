/*
 * Wraps an ExperienceStack so experience can move through NeoForge's transfer API as a Resource.
 * Any stack amount below 1 collapses to the shared EMPTY instance, so emptiness can be tested by
 * amount or by identity. Equality and hashing only separate empty from non-empty resources; the
 * amount is carried by stacks made with toStack. The codecs write a resource as the stack
 * toStack(1) produces, and the stream codec reuses the optional codec so EMPTY can cross the
 * network.
 */
package es.mitaren.experiencelib.api;

import es.mitaren.experiencelib.api.codec.NamedCodec;

import java.util.Optional;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Getter;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.util.ExtraCodecs;
import net.neoforged.neoforge.transfer.resource.Resource;

@SuppressWarnings("unused")
@AllArgsConstructor(access = AccessLevel.PRIVATE)
public class ExperienceResource implements Resource {
    public static final ExperienceResource EMPTY = new ExperienceResource(ExperienceStack.EMPTY);

    /**
     * Decoding goes back through of(stack), so a decoded empty stack becomes EMPTY rather than a
     * new instance.
     */
    public static final NamedCodec<ExperienceResource> CODEC = ExperienceStack.fixedAmountCodec(1).xmap(ExperienceResource::of, resource -> resource.toStack(1), "ExperienceResource");
    /**
     * EMPTY is encoded as Optional.empty, which optionalEmptyMap writes as an empty map; reading
     * that map gives EMPTY back.
     */
    public static final NamedCodec<ExperienceResource> OPTIONAL_CODEC = NamedCodec.of(ExtraCodecs.optionalEmptyMap(CODEC.codec()).xmap(op -> op.orElse(EMPTY), res -> res.isEmpty() ? Optional.empty() : Optional.of(res)));
    public static final StreamCodec<RegistryFriendlyByteBuf, ExperienceResource> STREAM_CODEC = OPTIONAL_CODEC.streamCodec();

    @Getter
    private final ExperienceStack innerStack;

    public static ExperienceResource of(ExperienceStack stack) {
        if (stack.isEmpty()) return EMPTY;
        return new ExperienceResource(stack);
    }

    /**
     * Example: of(0.5) returns EMPTY, while of(3.0) wraps a new stack holding 3.0.
     */
    public static ExperienceResource of(double amount) {
        if (amount < 1.0) return EMPTY;
        return new ExperienceResource(new ExperienceStack(amount));
    }

    /**
     * @return the amount of xp in this resource
     */
    public double value() {
        return innerStack.getAmount();
    }

    public double getExperience() {
        return value();
    }

    @Override
    public boolean isEmpty() {
        return innerStack.isEmpty();
    }

    /**
     * A resource carries no amount: any two non-empty resources are equal, and EMPTY equals only
     * an empty one.
     */
    @Override
    public boolean equals(Object o) {
        return o instanceof ExperienceResource other && other.isEmpty() == isEmpty();
    }

    @Override
    public int hashCode() {
        // Matches equals: all non-empty resources share one hash and all empty ones share the
        // other.
        return Boolean.hashCode(isEmpty());
    }

    /**
     * The requested amount replaces the stored one, so toStack(5.0) copies the inner stack with
     * 5.0; anything under 1.0 returns ExperienceStack.EMPTY regardless of this resource.
     */
    public ExperienceStack toStack(double amount) {
        if (amount < 1.0) return ExperienceStack.EMPTY;
        return innerStack.copyWithAmount(amount);
    }
}
