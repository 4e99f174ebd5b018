/*
 * Carries a block position and a list of typed values from server to client, where each value goes
 * to the block entity at that position if it implements ISyncableHandler. write and read must
 * mirror each other: position, a short count, then each value as IData serializes it.
 */
package es.mitaren.experiencelib.common.network.server;

import es.mitaren.experiencelib.ExperienceLib;
import es.mitaren.experiencelib.api.network.IData;
import es.mitaren.experiencelib.api.network.ISyncableHandler;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.neoforged.neoforge.network.handling.IPayloadContext;

public record SSyncDataPacket(BlockPos entityPos, List<IData<?>> data) implements CustomPacketPayload {

  public static final Type<SSyncDataPacket> TYPE = new Type<>(ExperienceLib.rl("sync_data"));
  public static final StreamCodec<RegistryFriendlyByteBuf, SSyncDataPacket> CODEC = StreamCodec.ofMember(SSyncDataPacket::write, SSyncDataPacket::read);

  @Override
  public Type<SSyncDataPacket> type() {
    return TYPE;
  }

  public void write(RegistryFriendlyByteBuf buf) {
    buf.writeBlockPos(entityPos);
    // read uses this count to know how many values follow.
    buf.writeShort(data.size());
    data.forEach(d -> d.writeData(buf));
  }

  public static SSyncDataPacket read(RegistryFriendlyByteBuf buf) {
    BlockPos pos = buf.readBlockPos();
    List<IData<?>> data = new ArrayList<>();
    short amount = buf.readShort();
    for (short i = 0; i < amount; i++) {
      IData<?> d = IData.readData(buf);
      // Values returned as null are dropped, so the decoded list can be shorter than the count.
      if (d != null) data.add(d);
    }
    return new SSyncDataPacket(pos, data);
  }

  public static void handle(SSyncDataPacket pkt, IPayloadContext ctx) {
    if (ctx.flow().isClientbound()) {
      // Deferred to the main thread, since the level and block entity must not be touched from the
      // network thread.
      ctx.enqueueWork(() -> {
        final BlockEntity entity = ctx.player().level().getBlockEntity(pkt.entityPos());
        if (entity instanceof ISyncableHandler handler) pkt.data.forEach(handler::handleData);
      });
    }
  }
}
