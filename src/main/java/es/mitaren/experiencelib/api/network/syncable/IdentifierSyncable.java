/*
 * Connects an Identifier held elsewhere to the sync system: each getData call wraps the current
 * value and the given id in a new IdentifierData, and incoming values go through set.
 */
package es.mitaren.experiencelib.api.network.syncable;

import es.mitaren.experiencelib.api.network.AbstractSyncable;
import es.mitaren.experiencelib.api.network.data.IdentifierData;

import java.util.function.Consumer;
import java.util.function.Supplier;

import net.minecraft.resources.Identifier;

public abstract class IdentifierSyncable extends AbstractSyncable<IdentifierData, Identifier> {
    @Override
    public IdentifierData getData(short id) {
        return new IdentifierData(id, this.get());
    }

    /**
     * Builds a syncable from a getter and setter pair; every get and set delegates straight to
     * them, so the syncable keeps no value of its own.
     */
    public static IdentifierSyncable create(Supplier<Identifier> getter, Consumer<Identifier> setter) {
        return new IdentifierSyncable() {
            @Override
            public Identifier get() {
                return getter.get();
            }

            @Override
            public void set(Identifier value) {
                setter.accept(value);
            }
        };
    }
}
