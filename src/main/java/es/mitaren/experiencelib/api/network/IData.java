package es.mitaren.experiencelib.api.network;

import es.mitaren.experiencelib.common.registry.DataRegistration;

import net.minecraft.network.RegistryFriendlyByteBuf;

import org.jspecify.annotations.Nullable;

/**
 * One synced value with its sync id and its DataType.
 */
public interface IData<T> {
  short getID();
  DataType<?, T> getType();
  T getValue();

  /**
   * Writes the registered id of the type, then the sync id. Each subclass writes its value after
   * this, in the order its buffer constructor reads it.
   */
  default void writeData(RegistryFriendlyByteBuf buf) {
    buf.writeIdentifier(DataRegistration.DATA_REGISTRY.getKey(getType()));
    buf.writeShort(getID());
  }

  /**
   * Reads what writeData wrote and lets the type read the value. Returns null for a type that is
   * not registered.
   */
  static @Nullable IData<?> readData(RegistryFriendlyByteBuf buf) {
    DataType<?, ?> type = DataRegistration.DATA_REGISTRY.getValue(buf.readIdentifier());
    short id = buf.readShort();
    return type == null ? null : type.readData(id, buf);
  }
}
