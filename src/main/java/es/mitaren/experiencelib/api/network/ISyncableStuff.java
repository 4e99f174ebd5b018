/*
 * Passes each of its syncables to the given consumer instead of returning a collection.
 */
package es.mitaren.experiencelib.api.network;

import java.util.function.Consumer;

public interface ISyncableStuff {
  void getStuffToSync(Consumer<ISyncable<?, ?>> container);
}
