/*
 * String synced value of the STRING_DATA type. writeUtf writes the length before the bytes, so
 * readUtf in the buffer constructor knows where the string ends.
 */
package es.mitaren.experiencelib.api.network.data;

import es.mitaren.experiencelib.api.network.Data;
import es.mitaren.experiencelib.common.registry.DataRegistration;

import net.minecraft.network.RegistryFriendlyByteBuf;

public class StringData extends Data<String> {
    public StringData(short id, String val) {
        super(DataRegistration.STRING_DATA.get(), id, val);
    }

    public StringData(short id, RegistryFriendlyByteBuf buf) {
        this (id, buf.readUtf());
    }

    @Override
    public void writeData(RegistryFriendlyByteBuf buf) {
        super.writeData(buf);
        // Appended after the header from super.writeData.
        buf.writeUtf(this.getValue());
    }
}
