package es.mitaren.experiencelib.api;

import es.mitaren.experiencelib.api.codec.NamedCodec;
import es.mitaren.experiencelib.common.definition.ExperienceLibText;

import java.util.List;

import lombok.Getter;
import lombok.ToString;

import net.minecraft.network.chat.Component;

/**
 * An amount of experience. Fractions are dropped, and an amount of 0 or less is empty.
 */
@ToString
public class ExperienceStack {
    public static final ExperienceStack EMPTY = new ExperienceStack(0);

    public static final NamedCodec<ExperienceStack> CODEC = NamedCodec.LONG.xmap(ExperienceStack::new, ExperienceStack::getAmount, "ExperienceStack");

    @Getter
    private final long amount;

    public ExperienceStack(double amount) {
        this.amount = (long) amount;
    }

    /**
     * Encodes like CODEC, but every stack decodes with the given amount.
     */
    public static NamedCodec<ExperienceStack> fixedAmountCodec(double amount) {
        return CODEC.xmap(stack -> stack.copyWithAmount(amount), stack -> stack, "ExperienceStack[" + amount + "]");
    }

    public boolean isEmpty() {
        return amount <= 0;
    }

    public ExperienceStack copy() {
        return copyWithAmount(amount);
    }

    public ExperienceStack copyWithAmount(double amount) {
        return new ExperienceStack(amount);
    }

    public List<Component> getTooltip() {
        return List.of(ExperienceLibText.tooltip.text(amount));
    }
}
