/*
 * Server-side sync of a block entity's syncables to players tracking its chunk, where the list
 * position of each syncable is its id. broadcastChanges sends every value on a full-sync tick and
 * otherwise only those reporting needSync, sending nothing when none do. handleData applies
 * received data by looking up the syncable at that id, so both sides must build the list in the
 * same order.
 */
package es.mitaren.experiencelib.api.network;

import es.mitaren.experiencelib.common.network.server.SSyncDataPacket;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.neoforged.neoforge.network.PacketDistributor;

import org.jetbrains.annotations.ApiStatus;

public interface ISyncableHandler {
  List<ISyncable<?, ?>> getStuffToSync();
  BlockEntity getEntity();
  default boolean needFullSync() {
    // Full sync happens on game ticks that are multiples of 100.
    return needFullSync(100);
  }
  default boolean needFullSync(int ticks) {
    // Returns false while the entity has no level.
    return getEntity().getLevel() != null && getEntity().getLevel().getGameTime() % ticks == 0;
  }
  @ApiStatus.NonExtendable
  @SuppressWarnings({"rawtypes", "unchecked"})
  default void handleData(IData<?> data) {
    final short id = data.getID();
    // The id is a list index: an id outside the list throws, and only a null entry is skipped.
    ISyncable syncable = getStuffToSync().get(id);
    if(syncable != null) {
      // Raw types let the value reach set without a type check, so a mismatched type fails only
      // inside the syncable.
      syncable.set(data.getValue());
    }
  }

  default void broadcastChanges() {
    // Runs only on a server level; on a client level nothing is sent.
    if (getEntity().getLevel() instanceof ServerLevel level) {
      boolean full = needFullSync();
      if (full) {
        List<IData<?>> toSync = new ArrayList<>();
        // The loop index is the id, which is why it is a short matching IData.getID.
        for (short i = 0; i < getStuffToSync().size(); i++) {
          toSync.add(getStuffToSync().get(i).getData(i));
        }
        PacketDistributor.sendToPlayersTrackingChunk(
          level,
          ChunkPos.containing(getEntity().getBlockPos()),
          new SSyncDataPacket(getEntity().getBlockPos(), toSync)
        );
      } else {
        List<IData<?>> toSync = new ArrayList<>();
        for (short i = 0; i < getStuffToSync().size(); i++) {
          if (getStuffToSync().get(i).needSync()) {
            toSync.add(getStuffToSync().get(i).getData(i));
          }
        }
        if (toSync.isEmpty())
          return;
        PacketDistributor.sendToPlayersTrackingChunk(
          level,
          ChunkPos.containing(getEntity().getBlockPos()),
          new SSyncDataPacket(getEntity().getBlockPos(), toSync)
        );
      }
    }
  }
}
