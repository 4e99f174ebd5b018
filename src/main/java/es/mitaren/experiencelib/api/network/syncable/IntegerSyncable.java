/*
 * Integer ISyncable: getData packs the value from get() and the given sync id into an IntegerData.
 */
package es.mitaren.experiencelib.api.network.syncable;

import es.mitaren.experiencelib.api.network.AbstractSyncable;
import es.mitaren.experiencelib.api.network.data.IntegerData;

import java.util.function.Consumer;
import java.util.function.Supplier;

public abstract class IntegerSyncable extends AbstractSyncable<IntegerData, Integer> {
    @Override
    public IntegerData getData(short id) {
        return new IntegerData(id, this.get());
    }

    /**
     * The anonymous subclass calls the getter and setter on every get and set. needSync compares
     * results by equals, not by identity.
     */
    public static IntegerSyncable create(Supplier<Integer> getter, Consumer<Integer> setter) {
        return new IntegerSyncable() {
            @Override
            public Integer get() {
                return getter.get();
            }

            @Override
            public void set(Integer value) {
                setter.accept(value);
            }
        };
    }
}
