/*
 * Double synced value of the DOUBLE_DATA type; the buffer constructor reads back the eight-byte
 * double that writeData appends.
 */
package es.mitaren.experiencelib.api.network.data;

import es.mitaren.experiencelib.api.network.Data;
import es.mitaren.experiencelib.common.registry.DataRegistration;

import net.minecraft.network.RegistryFriendlyByteBuf;

public class DoubleData extends Data<Double> {
    public DoubleData(short id, Double val) {
        super(DataRegistration.DOUBLE_DATA.get(), id, val);
    }

    public DoubleData(short id, RegistryFriendlyByteBuf buf) {
        this (id, buf.readDouble());
    }

    @Override
    public void writeData(RegistryFriendlyByteBuf buf) {
        super.writeData(buf);
        // Written after the header from super.writeData; a null Double fails here on unboxing.
        buf.writeDouble(this.getValue());
    }
}
