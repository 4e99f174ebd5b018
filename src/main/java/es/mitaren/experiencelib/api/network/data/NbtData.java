/*
 * Compound tag synced value of the NBT_DATA type, written with writeNbt and read back by the
 * buffer constructor with readNbt.
 */
package es.mitaren.experiencelib.api.network.data;

import es.mitaren.experiencelib.api.network.Data;
import es.mitaren.experiencelib.common.registry.DataRegistration;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.RegistryFriendlyByteBuf;

public class NbtData extends Data<CompoundTag> {
    public NbtData(short id, CompoundTag val) {
        super(DataRegistration.NBT_DATA.get(), id, val);
    }

    public NbtData(short id, RegistryFriendlyByteBuf buf) {
        this (id, buf.readNbt());
    }

    @Override
    public void writeData(RegistryFriendlyByteBuf buf) {
        super.writeData(buf);
        // The tag must come after the header from super.writeData, where the buffer constructor
        // reads it.
        buf.writeNbt(this.getValue());
    }
}
