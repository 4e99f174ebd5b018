/*
 * Float ISyncable: getData packs get() and the sync id into a FloatData.
 */
package es.mitaren.experiencelib.api.network.syncable;

import es.mitaren.experiencelib.api.network.AbstractSyncable;
import es.mitaren.experiencelib.api.network.data.FloatData;

import java.util.function.Consumer;
import java.util.function.Supplier;

public abstract class FloatSyncable extends AbstractSyncable<FloatData, Float> {
    @Override
    public FloatData getData(short id) {
        return new FloatData(id, this.get());
    }

    /**
     * Wraps the lambdas in an anonymous subclass. needSync compares boxed Floats with equals, so a
     * NaN after a NaN counts as unchanged.
     */
    public static FloatSyncable create(Supplier<Float> getter, Consumer<Float> setter) {
        return new FloatSyncable() {
            @Override
            public Float get() {
                return getter.get();
            }

            @Override
            public void set(Float value) {
                setter.accept(value);
            }
        };
    }
}
