/*
 * Long ISyncable: getData packs get() with the sync id into a LongData.
 */
package es.mitaren.experiencelib.api.network.syncable;

import es.mitaren.experiencelib.api.network.AbstractSyncable;
import es.mitaren.experiencelib.api.network.data.LongData;

import java.util.function.Consumer;
import java.util.function.Supplier;

public abstract class LongSyncable extends AbstractSyncable<LongData, Long> {
    @Override
    public LongData getData(short id) {
        return new LongData(id, this.get());
    }

    /**
     * get and set forward to the lambdas. needSync compares boxed Longs by equals, so equal values
     * outside the cached range still count as unchanged.
     */
    public static LongSyncable create(Supplier<Long> getter, Consumer<Long> setter) {
        return new LongSyncable() {
            @Override
            public Long get() {
                return getter.get();
            }

            @Override
            public void set(Long value) {
                setter.accept(value);
            }
        };
    }
}
