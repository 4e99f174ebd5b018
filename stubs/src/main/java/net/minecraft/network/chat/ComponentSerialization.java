// Stand-in for Minecraft's ComponentSerialization: sends a component, its arguments and siblings.
package net.minecraft.network.chat;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;

public final class ComponentSerialization {
    public static final StreamCodec<RegistryFriendlyByteBuf, Component> STREAM_CODEC = new StreamCodec<>() {
        @Override
        public void encode(RegistryFriendlyByteBuf buffer, Component value) {
            // The cast means only components built by this stub can be sent, while the game
            // encodes any component, style included, through its codec.
            MutableComponent component = (MutableComponent) value;
            buffer.writeUtf(component.text);
            buffer.writeBoolean(component.translatable);
            writeList(buffer, List.of(component.args));
            writeList(buffer, component.siblings);
        }

        // An argument that is not a component is sent as its text.
        private void writeList(RegistryFriendlyByteBuf buffer, List<?> values) {
            buffer.writeInt(values.size());
            for (Object value : values) {
                encode(buffer, value instanceof Component component ? component : Component.literal(String.valueOf(value)));
            }
        }

        @Override
        public Component decode(RegistryFriendlyByteBuf buffer) {
            String text = buffer.readUtf();
            boolean translatable = buffer.readBoolean();
            MutableComponent component = new MutableComponent(text, translatable, readList(buffer).toArray());
            readList(buffer).forEach(component::append);
            return component;
        }

        private List<Component> readList(RegistryFriendlyByteBuf buffer) {
            List<Component> values = new ArrayList<>();
            for (int i = buffer.readInt(); i > 0; i--) values.add(decode(buffer));
            return values;
        }
    };
}
