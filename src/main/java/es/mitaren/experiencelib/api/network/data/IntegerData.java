/*
 * Integer synced value of the INTEGER_DATA type, sent as a fixed four-byte int rather than a
 * variable-length one.
 */
package es.mitaren.experiencelib.api.network.data;

import es.mitaren.experiencelib.api.network.Data;
import es.mitaren.experiencelib.common.registry.DataRegistration;

import net.minecraft.network.RegistryFriendlyByteBuf;

public class IntegerData extends Data<Integer> {
    public IntegerData(short id, Integer val) {
        super(DataRegistration.INTEGER_DATA.get(), id, val);
    }

    public IntegerData(short id, RegistryFriendlyByteBuf buf) {
        this (id, buf.readInt());
    }

    @Override
    public void writeData(RegistryFriendlyByteBuf buf) {
        super.writeData(buf);
        // Comes after the header from super.writeData, matching the buffer constructor; a null
        // Integer throws NullPointerException here.
        buf.writeInt(this.getValue());
    }
}
