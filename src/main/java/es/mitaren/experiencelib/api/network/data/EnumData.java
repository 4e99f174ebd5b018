/*
 * Enum synced value of the ENUM_DATA type. It has no buffer constructor, because EnumDataType
 * reads the class name first and passes the class to readData.
 */
package es.mitaren.experiencelib.api.network.data;

import es.mitaren.experiencelib.api.network.Data;
import es.mitaren.experiencelib.common.registry.DataRegistration;

import net.minecraft.network.RegistryFriendlyByteBuf;

public class EnumData extends Data<Enum<?>> {
    public EnumData(short id, Enum<?> val) {
        super(DataRegistration.ENUM_DATA.get(), id, val);
    }

    /**
     * The enum class has been read by the data type; the constant follows as its ordinal.
     */
    public static EnumData readData(short id, Class<Enum<?>> enumClass, RegistryFriendlyByteBuf buf) {
        // The ordinal picks the constant, so both sides need the same constant order; an index
        // past the end throws ArrayIndexOutOfBoundsException.
        return new EnumData(id, enumClass.getEnumConstants()[buf.readInt()]);
    }

    @Override
    public void writeData(RegistryFriendlyByteBuf buf) {
        super.writeData(buf);
        // getDeclaringClass gives the enum type even for a constant that has its own body.
        buf.writeUtf(this.getValue().getDeclaringClass().getName());
        buf.writeInt(this.getValue().ordinal());
    }
}
