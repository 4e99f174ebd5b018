/*
 * Boolean ISyncable. getData packs the current get() value and the given sync id into a
 * BooleanData; AbstractSyncable's needSync decides whether to send it.
 */
package es.mitaren.experiencelib.api.network.syncable;

import es.mitaren.experiencelib.api.network.AbstractSyncable;
import es.mitaren.experiencelib.api.network.data.BooleanData;

import java.util.function.Consumer;
import java.util.function.Supplier;

public abstract class BooleanSyncable extends AbstractSyncable<BooleanData, Boolean> {
    @Override
    public BooleanData getData(short id) {
        return new BooleanData(id, this.get());
    }

    /**
     * The returned syncable forwards get and set straight to the lambdas and holds no value of its
     * own.
     */
    public static BooleanSyncable create(Supplier<Boolean> getter, Consumer<Boolean> setter) {
        return new BooleanSyncable() {
            @Override
            public Boolean get() {
                return getter.get();
            }

            @Override
            public void set(Boolean value) {
                setter.accept(value);
            }
        };
    }
}
