/*
 * Long synced value of the LONG_DATA type, sent as a fixed eight-byte long that the buffer
 * constructor reads back.
 */
package es.mitaren.experiencelib.api.network.data;

import es.mitaren.experiencelib.api.network.Data;
import es.mitaren.experiencelib.common.registry.DataRegistration;

import net.minecraft.network.RegistryFriendlyByteBuf;

public class LongData extends Data<Long> {
    public LongData(short id, Long val) {
        super(DataRegistration.LONG_DATA.get(), id, val);
    }

    public LongData(short id, RegistryFriendlyByteBuf buf) {
        this (id, buf.readLong());
    }

    @Override
    public void writeData(RegistryFriendlyByteBuf buf) {
        super.writeData(buf);
        // Written after the header; unboxing a null Long throws here.
        buf.writeLong(this.getValue());
    }
}
