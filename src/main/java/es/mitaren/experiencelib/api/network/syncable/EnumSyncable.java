/*
 * Enum ISyncable. getData wraps the current constant and the sync id in an EnumData, whose
 * writeData sends the class name and the ordinal.
 */
package es.mitaren.experiencelib.api.network.syncable;

import es.mitaren.experiencelib.api.network.AbstractSyncable;
import es.mitaren.experiencelib.api.network.data.EnumData;

import java.util.function.Consumer;
import java.util.function.Supplier;

public abstract class EnumSyncable extends AbstractSyncable<EnumData, Enum<?>> {
    @Override
    public EnumData getData(short id) {
        return new EnumData(id, this.get());
    }

    /**
     * get and set delegate to the lambdas; needSync reports a change for any constant not equal to
     * the last one it saw.
     */
    public static EnumSyncable create(Supplier<Enum<?>> getter, Consumer<Enum<?>> setter) {
        return new EnumSyncable() {
            @Override
            public Enum<?> get() {
                return getter.get();
            }

            @Override
            public void set(Enum<?> value) {
                setter.accept(value);
            }
        };
    }
}
