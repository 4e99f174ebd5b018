// Stand-in for Minecraft's FriendlyByteBuf: a netty ByteBuf with the game's extra members.
package net.minecraft.network;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.WrappedByteBuf;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.Identifier;

import org.jspecify.annotations.Nullable;

public class FriendlyByteBuf extends WrappedByteBuf {
    public FriendlyByteBuf(ByteBuf source) {
        super(source);
    }

    /**
     * The length goes as a 4-byte int with no cap, while the game's buffer writes a VarInt length
     * and rejects a string over its maximum.
     */
    public void writeUtf(String value) {
        byte[] bytes = value.getBytes(StandardCharsets.UTF_8);
        writeInt(bytes.length);
        writeBytes(bytes);
    }

    public String readUtf() {
        return readCharSequence(readInt(), StandardCharsets.UTF_8).toString();
    }

    public void writeIdentifier(Identifier id) {
        writeUtf(id.toString());
    }

    public Identifier readIdentifier() {
        return Identifier.parse(readUtf());
    }

    /**
     * This writes three ints, 12 bytes, while the game's buffer packs the position into one long.
     */
    public void writeBlockPos(BlockPos pos) {
        writeInt(pos.x());
        writeInt(pos.y());
        writeInt(pos.z());
    }

    public BlockPos readBlockPos() {
        return new BlockPos(readInt(), readInt(), readInt());
    }

    public void writeNbt(@Nullable CompoundTag tag) {
        writeTag(tag);
    }

    public @Nullable CompoundTag readNbt() {
        return (CompoundTag) readTag();
    }

    // Each value is written after a byte naming its type, so that it is read back as the same type.
    private void writeTag(@Nullable Object tag) {
        switch (tag) {
            case null -> writeByte(0);
            case Boolean value -> writeByte(1).writeBoolean(value);
            case Integer value -> writeByte(3).writeInt(value);
            case Long value -> writeByte(4).writeLong(value);
            case Float value -> writeByte(5).writeFloat(value);
            case Double value -> writeByte(6).writeDouble(value);
            case String value -> {
                writeByte(8);
                writeUtf(value);
            }
            case List<?> list -> {
                writeByte(9).writeInt(list.size());
                list.forEach(this::writeTag);
            }
            // A compound is counted here, while in the game's format it is closed by an end tag.
            case Map<?, ?> map -> {
                writeByte(10).writeInt(map.size());
                map.forEach((key, value) -> {
                    writeUtf((String) key);
                    writeTag(value);
                });
            }
            default -> throw new IllegalArgumentException("Not a tag value: " + tag);
        }
    }

    private @Nullable Object readTag() {
        return switch (readByte()) {
            case 0 -> null;
            case 1 -> readBoolean();
            case 3 -> readInt();
            case 4 -> readLong();
            case 5 -> readFloat();
            case 6 -> readDouble();
            case 8 -> readUtf();
            case 9 -> {
                List<Object> list = new ArrayList<>();
                for (int i = readInt(); i > 0; i--) list.add(readTag());
                yield list;
            }
            case 10 -> {
                CompoundTag tag = new CompoundTag();
                for (int i = readInt(); i > 0; i--) tag.put(readUtf(), readTag());
                yield tag;
            }
            default -> throw new IllegalArgumentException("Unknown tag type");
        };
    }
}
