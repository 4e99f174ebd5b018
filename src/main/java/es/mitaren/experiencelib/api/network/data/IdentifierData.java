/*
 * Carries one Identifier as a network data entry under the registered identifier data type. The
 * value is written after the base class's own fields, and the buffer constructor reads it back
 * when given an id already known.
 */
package es.mitaren.experiencelib.api.network.data;

import es.mitaren.experiencelib.api.network.Data;
import es.mitaren.experiencelib.common.registry.DataRegistration;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.resources.Identifier;

public class IdentifierData extends Data<Identifier> {
    public IdentifierData(short id, Identifier val) {
        super(DataRegistration.IDENTIFIER_DATA.get(), id, val);
    }

    public IdentifierData(short id, RegistryFriendlyByteBuf buf) {
        this (id, buf.readIdentifier());
    }

    @Override
    public void writeData(RegistryFriendlyByteBuf buf) {
        super.writeData(buf);
        buf.writeIdentifier(this.getValue());
    }
}
