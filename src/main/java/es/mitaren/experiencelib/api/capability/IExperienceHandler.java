/*
 * Experience handler with one or more tanks, each holding long amounts, a capacity and insert and
 * extract limits. It adapts NeoForge's int-based ResourceHandler calls onto the long-based insert
 * and extract, ignoring the resource argument. Saved data is a list of child entries, one per
 * tank, each tagged with its slot. For syncing, every tank registers four LongSyncables in a fixed
 * order, and the list position of each becomes its sync id.
 */
package es.mitaren.experiencelib.api.capability;

import com.google.common.primitives.Ints;

import es.mitaren.experiencelib.api.ExperienceResource;
import es.mitaren.experiencelib.api.network.ISyncable;
import es.mitaren.experiencelib.api.network.ISyncableStuff;
import es.mitaren.experiencelib.api.network.syncable.LongSyncable;

import java.util.function.Consumer;

import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;
import net.neoforged.neoforge.common.util.ValueIOSerializable;
import net.neoforged.neoforge.transfer.ResourceHandler;
import net.neoforged.neoforge.transfer.transaction.TransactionContext;

import org.jetbrains.annotations.ApiStatus;

@SuppressWarnings("unused")
public interface IExperienceHandler extends ResourceHandler<ExperienceResource>, ValueIOSerializable, ISyncableStuff {
  String AMOUNT_KEY = "amount";
  String MAX_IN_KEY = "max_insert";
  String MAX_OUT_KEY = "max_extract";
  String CAPACITY = "capacity";
  String TANKS = "tanks";
  String SLOT = "slot";

  long getMaxExtract(int tank);
  long getMaxInsert(int tank);
  /**
   * Both limit setters do nothing by default, so synced or loaded limits have no effect unless an
   * implementation overrides them.
   */
  default void setMaxExtract(int tank, long amount) {

  }
  default void setMaxInsert(int tank, long amount){

  }
  void setExperience(int tank, long amount);
  void setCapacity(int tank, long capacity);

  long insert(int index, long experience, TransactionContext tx);
  long extract(int index, long experience, TransactionContext tx);
  long insertRecipe(int index, long experience, TransactionContext tx);
  long extractRecipe(int index, long experience, TransactionContext tx);

  /**
   * Default hook ignores the previous amount; implementations may override it.
   */
  default void onExperienceChange(long prevAmount) {}

  @Override
  default void getStuffToSync(Consumer<ISyncable<?, ?>> container) {
    for (int tank = 0; tank < size(); tank++) {
      // each syncable must keep the index of its own tank
      final int index = tank;
      // Per tank the order is amount, capacity, max insert, max extract, so tank t field f gets
      // sync id 4t+f; for example tank 1 capacity is id 5.
      container.accept(LongSyncable.create(() -> getAmountAsLong(index), v -> setExperience(index, v)));
      // Capacity is queried with the tank's current resource here, whereas serialize queries it
      // with ExperienceResource.EMPTY.
      container.accept(LongSyncable.create(() -> getCapacityAsLong(index, getResource(index)), v -> setCapacity(index, v)));
      container.accept(LongSyncable.create(() -> getMaxInsert(index), v -> setMaxInsert(index, v)));
      container.accept(LongSyncable.create(() -> getMaxExtract(index), v -> setMaxExtract(index, v)));
    }
  }

  @ApiStatus.NonExtendable
  default long clamp(final long number, final long min, final long max) {
    if (number < min) {
      return min;
    }
    return Math.min(number, max);
  }

  @Override
  default void serialize(final ValueOutput output) {
    // The slot index is written with each tank so loading does not depend on list order.
    final var tanks = output.childrenList(TANKS);
    for (int i = 0; i < size(); i++) {
      final var tank = tanks.addChild();
      tank.putLong(AMOUNT_KEY, getAmountAsLong(i));
      tank.putLong(CAPACITY, getCapacityAsLong(i, ExperienceResource.EMPTY));
      tank.putLong(MAX_IN_KEY, getMaxInsert(i));
      tank.putLong(MAX_OUT_KEY, getMaxExtract(i));
      tank.putInt(SLOT, i);
    }
  }

  @Override
  default void deserialize(final ValueInput input) {
    input.childrenList(TANKS).ifPresent(tanks -> tanks.forEach(tank -> {
      // Each key is required: a missing one throws from orElseThrow, leaving later tanks unread,
      // while a missing tank list changes nothing.
      int slot = tank.getInt(SLOT).orElseThrow();
      // Capacity is set before the amount, so any bound an implementation applies to the amount
      // sees the saved capacity.
      setCapacity(slot, tank.getLong(CAPACITY).orElseThrow());
      setExperience(slot, tank.getLong(AMOUNT_KEY).orElseThrow());
      setMaxExtract(slot, tank.getLong(MAX_OUT_KEY).orElseThrow());
      setMaxInsert(slot, tank.getLong(MAX_IN_KEY).orElseThrow());
    }));
  }

  @Override
  @ApiStatus.NonExtendable
  default ExperienceResource getResource(final int index) {
    // The long amount widens to double; an amount of 0 gives ExperienceResource.EMPTY.
    return ExperienceResource.of(getAmountAsLong(index));
  }

  @Override
  @ApiStatus.NonExtendable
  default boolean isValid(final int index, final ExperienceResource resource) {
    return true;
  }

  @Override
  @ApiStatus.NonExtendable
  default int insert(final int index, final ExperienceResource resource, final int amount, final TransactionContext transaction) {
    // The int amount widens to long, and a result beyond int range saturates, so 3,000,000,000
    // becomes Integer.MAX_VALUE.
    return Ints.saturatedCast(insert(index, amount, transaction));
  }

  @Override
  @ApiStatus.NonExtendable
  default int extract(final int index, final ExperienceResource resource, final int amount, final TransactionContext transaction) {
    return Ints.saturatedCast(extract(index, amount, transaction));
  }
}
