/*
 * Text component ISyncable. getData wraps get() and the sync id in a ComponentData, and
 * AbstractSyncable's needSync compares successive values with Objects.equals.
 */
package es.mitaren.experiencelib.api.network.syncable;

import es.mitaren.experiencelib.api.network.AbstractSyncable;
import es.mitaren.experiencelib.api.network.data.ComponentData;

import java.util.function.Consumer;
import java.util.function.Supplier;

import net.minecraft.network.chat.Component;

public abstract class ComponentSyncable extends AbstractSyncable<ComponentData, Component> {
    @Override
    public ComponentData getData(short id) {
        return new ComponentData(id, this.get());
    }

    /**
     * get and set call the lambdas on every use; only needSync keeps the last value it saw.
     */
    public static ComponentSyncable create(Supplier<Component> getter, Consumer<Component> setter) {
        return new ComponentSyncable() {
            @Override
            public Component get() {
                return getter.get();
            }

            @Override
            public void set(Component value) {
                setter.accept(value);
            }
        };
    }
}
