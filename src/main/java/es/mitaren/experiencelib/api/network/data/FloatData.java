/*
 * Float synced value of the FLOAT_DATA type; the buffer constructor reads back the four-byte float
 * that writeData appends.
 */
package es.mitaren.experiencelib.api.network.data;

import es.mitaren.experiencelib.api.network.Data;
import es.mitaren.experiencelib.common.registry.DataRegistration;

import net.minecraft.network.RegistryFriendlyByteBuf;

public class FloatData extends Data<Float> {
    public FloatData(short id, Float val) {
        super(DataRegistration.FLOAT_DATA.get(), id, val);
    }

    public FloatData(short id, RegistryFriendlyByteBuf buf) {
        this (id, buf.readFloat());
    }

    @Override
    public void writeData(RegistryFriendlyByteBuf buf) {
        super.writeData(buf);
        // Follows the header from super.writeData; a null Float throws on unboxing.
        buf.writeFloat(this.getValue());
    }
}
