package es.mitaren.experiencelib.api.network;

import es.mitaren.experiencelib.api.network.data.EnumData;

import java.util.function.BiFunction;
import java.util.function.Consumer;
import java.util.function.Supplier;

import net.minecraft.network.RegistryFriendlyByteBuf;

/**
 * The data type of every enum. The class of the constant travels with it, so the reader gets that
 * class back before the constant. D is the data class the reader gives.
 */
public class EnumDataType<D extends EnumData> extends DataType<EnumData, Enum<?>> {
  private EnumDataType(BiFunction<Supplier<Enum<?>>, Consumer<Enum<?>>, ? extends ISyncable<EnumData, Enum<?>>> syncableFactory, EnumReader<D> reader) {
    super(enumClass(), syncableFactory, (id, buf) -> {
      try {
        return reader.read(id, Class.forName(buf.readUtf()), buf);
      } catch (ClassNotFoundException e) {
        throw new IllegalStateException("Unknown enum class", e);
      }
    });
  }

  public static <D extends EnumData> EnumDataType<D> createEnum(BiFunction<Supplier<Enum<?>>, Consumer<Enum<?>>, ? extends ISyncable<EnumData, Enum<?>>> syncableFactory, EnumReader<D> reader) {
    return new EnumDataType<>(syncableFactory, reader);
  }

  @SuppressWarnings("unchecked")
  private static Class<Enum<?>> enumClass() {
    return (Class<Enum<?>>) (Class<?>) Enum.class;
  }

  @FunctionalInterface
  public interface EnumReader<D> {
    D read(short id, Class<?> enumClass, RegistryFriendlyByteBuf buf);
  }
}
