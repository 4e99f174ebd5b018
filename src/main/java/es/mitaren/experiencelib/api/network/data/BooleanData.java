/*
 * Boolean synced value of the BOOLEAN_DATA type; the buffer constructor reads back the one boolean
 * that writeData appends.
 */
package es.mitaren.experiencelib.api.network.data;

import es.mitaren.experiencelib.api.network.Data;
import es.mitaren.experiencelib.common.registry.DataRegistration;

import net.minecraft.network.RegistryFriendlyByteBuf;

public class BooleanData extends Data<Boolean> {
    public BooleanData(short id, Boolean val) {
        super(DataRegistration.BOOLEAN_DATA.get(), id, val);
    }

    public BooleanData(short id, RegistryFriendlyByteBuf buf) {
        this (id, buf.readBoolean());
    }

    @Override
    public void writeData(RegistryFriendlyByteBuf buf) {
        super.writeData(buf);
        // getValue() is unboxed here, so a null Boolean throws NullPointerException.
        buf.writeBoolean(this.getValue());
    }
}
