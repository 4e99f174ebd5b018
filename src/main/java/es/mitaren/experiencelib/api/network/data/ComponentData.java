/*
 * Text component synced value of the COMPONENT_DATA type, carried by
 * ComponentSerialization.STREAM_CODEC in both directions.
 */
package es.mitaren.experiencelib.api.network.data;

import es.mitaren.experiencelib.api.network.Data;
import es.mitaren.experiencelib.common.registry.DataRegistration;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.ComponentSerialization;

public class ComponentData extends Data<Component> {
    public ComponentData(short id, Component val) {
        super(DataRegistration.COMPONENT_DATA.get(), id, val);
    }

    public ComponentData(short id, RegistryFriendlyByteBuf buf) {
        // Decodes with the same stream codec that writeData encodes with, which is why this
        // constructor takes the registry-aware buffer.
        this (id, ComponentSerialization.STREAM_CODEC.decode(buf));
    }

    @Override
    public void writeData(RegistryFriendlyByteBuf buf) {
        super.writeData(buf);
        // The component goes after the header from super.writeData, where the buffer constructor
        // reads it.
        ComponentSerialization.STREAM_CODEC.encode(buf, this.getValue());
    }
}
