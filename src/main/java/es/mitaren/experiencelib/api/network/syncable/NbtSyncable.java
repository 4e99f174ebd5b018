/*
 * Compound tag ISyncable: getData packs the tag from get() and the sync id into an NbtData.
 */
package es.mitaren.experiencelib.api.network.syncable;

import es.mitaren.experiencelib.api.network.AbstractSyncable;
import es.mitaren.experiencelib.api.network.data.NbtData;

import java.util.function.Consumer;
import java.util.function.Supplier;

import net.minecraft.nbt.CompoundTag;

public abstract class NbtSyncable extends AbstractSyncable<NbtData, CompoundTag> {
    @Override
    public NbtData getData(short id) {
        return new NbtData(id, this.get());
    }

    /**
     * Forwards get and set to the lambdas. After the first call, needSync reports a change only
     * when the tag returned differs by equals from the one it stored last.
     */
    public static NbtSyncable create(Supplier<CompoundTag> getter, Consumer<CompoundTag> setter) {
        return new NbtSyncable() {
            @Override
            public CompoundTag get() {
                return getter.get();
            }

            @Override
            public void set(CompoundTag value) {
                setter.accept(value);
            }
        };
    }
}
