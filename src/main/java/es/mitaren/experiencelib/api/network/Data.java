/*
 * Immutable base for sync data, holding the data type, the short id that tells the receiver which
 * syncable the value belongs to, and the value.
 */
package es.mitaren.experiencelib.api.network;

public abstract class Data<T> implements IData<T> {
  private final DataType<? extends Data<T>, T> type;
  private final short id;
  private final T value;

  protected Data(final DataType<? extends Data<T>, T> type, final short id, final T value) {
    this.type = type;
    this.id = id;
    this.value = value;
  }

  @Override
  public short getID() {
    return id;
  }

  @Override
  public DataType<?, T> getType() {
    return type;
  }

  @Override
  public T getValue() {
    return value;
  }
}
