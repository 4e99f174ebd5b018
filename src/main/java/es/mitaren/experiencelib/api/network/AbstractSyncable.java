package es.mitaren.experiencelib.api.network;

import java.util.Objects;

import org.jspecify.annotations.Nullable;

/**
 * Remembers the value it last reported as changed, so that only changes are sent.
 */
public abstract class AbstractSyncable<D extends IData<?>, T> implements ISyncable<D, T> {
  private boolean synced;
  private @Nullable T lastValue;

  @Override
  public boolean needSync() {
    T value = get();
    boolean changed = !synced || !Objects.equals(value, lastValue);
    synced = true;
    lastValue = value;
    return changed;
  }
}
