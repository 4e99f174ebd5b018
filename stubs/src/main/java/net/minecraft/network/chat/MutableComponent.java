// Stand-in for Minecraft's MutableComponent: its own text followed by its siblings'.
package net.minecraft.network.chat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import net.minecraft.locale.Language;

public class MutableComponent implements Component {
    final String text;
    final boolean translatable;
    final Object[] args;
    final List<Component> siblings = new ArrayList<>();

    MutableComponent(String text, boolean translatable, Object[] args) {
        this.text = text;
        this.translatable = translatable;
        this.args = args;
    }

    public MutableComponent append(Component sibling) {
        siblings.add(sibling);
        return this;
    }

    public MutableComponent append(String text) {
        return append(Component.literal(text));
    }

    @Override
    public String getString() {
        // String.formatted throws on a malformed format, while the game's translation falls back
        // to the format's plain text.
        String own = translatable
            ? Language.getInstance().getOrDefault(text).formatted(Arrays.stream(args).map(arg -> arg instanceof Component component ? component.getString() : arg).toArray())
            : text;
        return own + String.join("", siblings.stream().map(Component::getString).toList());
    }

    @Override
    public MutableComponent copy() {
        MutableComponent copy = new MutableComponent(text, translatable, args);
        copy.siblings.addAll(siblings);
        return copy;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof MutableComponent other && text.equals(other.text) && translatable == other.translatable
            && Arrays.equals(args, other.args) && siblings.equals(other.siblings);
    }

    @Override
    public int hashCode() {
        return Objects.hash(text, translatable, Arrays.hashCode(args), siblings);
    }
}
