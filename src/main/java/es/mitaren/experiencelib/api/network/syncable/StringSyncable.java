/*
 * String ISyncable: getData packs get() and the sync id into a StringData.
 */
package es.mitaren.experiencelib.api.network.syncable;

import es.mitaren.experiencelib.api.network.AbstractSyncable;
import es.mitaren.experiencelib.api.network.data.StringData;

import java.util.function.Consumer;
import java.util.function.Supplier;

public abstract class StringSyncable extends AbstractSyncable<StringData, String> {
    @Override
    public StringData getData(short id) {
        return new StringData(id, this.get());
    }

    /**
     * get and set forward to the lambdas; needSync compares strings by content, so a new but equal
     * string does not trigger a send.
     */
    public static StringSyncable create(Supplier<String> getter, Consumer<String> setter) {
        return new StringSyncable() {
            @Override
            public String get() {
                return getter.get();
            }

            @Override
            public void set(String value) {
                setter.accept(value);
            }
        };
    }
}
