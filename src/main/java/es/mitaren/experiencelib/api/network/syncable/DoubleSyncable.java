/*
 * Double ISyncable: getData reads get() once and packs it with the sync id into a DoubleData.
 */
package es.mitaren.experiencelib.api.network.syncable;

import es.mitaren.experiencelib.api.network.AbstractSyncable;
import es.mitaren.experiencelib.api.network.data.DoubleData;

import java.util.function.Consumer;
import java.util.function.Supplier;

public abstract class DoubleSyncable extends AbstractSyncable<DoubleData, Double> {
    @Override
    public DoubleData getData(short id) {
        return new DoubleData(id, this.get());
    }

    /**
     * Anonymous subclass over the lambdas. needSync compares boxed Doubles with equals, so 0.0
     * followed by -0.0 counts as a change.
     */
    public static DoubleSyncable create(Supplier<Double> getter, Consumer<Double> setter) {
        return new DoubleSyncable() {
            @Override
            public Double get() {
                return getter.get();
            }

            @Override
            public void set(Double value) {
                setter.accept(value);
            }
        };
    }
}
