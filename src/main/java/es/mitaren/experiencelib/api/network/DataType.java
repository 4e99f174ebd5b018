/*
 * Describes one kind of synced value: its value class, a factory that turns a getter and setter
 * into an ISyncable, and a Reader that rebuilds the data from a buffer. Instances live in the
 * registry named by REGISTRY_KEY. IData.readData finds one by the identifier at the head of a
 * buffer, reads the sync id and then calls readData, so the reader sees only the value bytes.
 */
package es.mitaren.experiencelib.api.network;

import es.mitaren.experiencelib.ExperienceLib;

import java.util.function.BiFunction;
import java.util.function.Consumer;
import java.util.function.Supplier;

import net.minecraft.core.Registry;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.resources.ResourceKey;

/**
 * A kind of synced value: its class, how a syncable of it is made and how its data is read.
 */
public class DataType<D extends IData<T>, T> {
  public static final ResourceKey<Registry<DataType<? extends IData<?>, ?>>> REGISTRY_KEY = ResourceKey.createRegistryKey(ExperienceLib.rl("data_type"));

  private final Class<T> valueClass;
  private final BiFunction<Supplier<T>, Consumer<T>, ? extends ISyncable<D, T>> syncableFactory;
  private final Reader<D> reader;

  /**
   * Protected so that EnumDataType can wrap its reader; other callers go through create.
   */
  protected DataType(Class<T> valueClass, BiFunction<Supplier<T>, Consumer<T>, ? extends ISyncable<D, T>> syncableFactory, Reader<D> reader) {
    this.valueClass = valueClass;
    this.syncableFactory = syncableFactory;
    this.reader = reader;
  }

  public static <D extends IData<T>, T> DataType<D, T> create(Class<T> valueClass, BiFunction<Supplier<T>, Consumer<T>, ? extends ISyncable<D, T>> syncableFactory, Reader<D> reader) {
    return new DataType<>(valueClass, syncableFactory, reader);
  }

  /**
   * Reads the value that follows the sync id.
   */
  public D readData(short id, RegistryFriendlyByteBuf buf) {
    return reader.read(id, buf);
  }

  @FunctionalInterface
  public interface Reader<D> {
    D read(short id, RegistryFriendlyByteBuf buf);
  }
}
