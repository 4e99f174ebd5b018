/*
 * Readable, writable value that reports pending changes and packages itself as data.
 */
package es.mitaren.experiencelib.api.network;

public interface ISyncable<D extends IData<?>, T> {
  T get();
  void set(T value);
  boolean needSync();
  D getData(short id);
}
