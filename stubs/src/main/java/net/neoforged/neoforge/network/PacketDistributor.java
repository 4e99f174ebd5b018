// Stand-in for NeoForge's PacketDistributor and the network under it: the one client is this
// process's Minecraft instance. A payload is written to bytes with the codec it was registered
// with, read back, and handled as the client would handle it.
package net.neoforged.neoforge.network;

import io.netty.buffer.Unpooled;

import java.util.concurrent.CompletableFuture;

import net.minecraft.client.Minecraft;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.protocol.PacketFlow;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.ChunkPos;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

public final class PacketDistributor {
    /**
     * Level and chunk are ignored: the local player, if any, gets each payload whether or not it
     * tracks that chunk.
     */
    public static void sendToPlayersTrackingChunk(ServerLevel level, ChunkPos chunkPos, CustomPacketPayload payload, CustomPacketPayload... payloads) {
        Player player = Minecraft.getInstance().player;
        if (player == null) return;
        sendToClient(payload, player);
        for (CustomPacketPayload other : payloads) {
            sendToClient(other, player);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends CustomPacketPayload> void sendToClient(CustomPacketPayload payload, Player player) {
        var registration = (PayloadRegistrar.Registration<T>) PayloadRegistrar.PAYLOADS.get(payload.type());
        if (registration == null) throw new IllegalStateException("Unregistered payload " + payload.type().id());
        RegistryFriendlyByteBuf buffer = new RegistryFriendlyByteBuf(Unpooled.buffer());
        registration.codec().encode(buffer, (T) payload);
        registration.handler().handle(registration.codec().decode(buffer), new IPayloadContext() {
            @Override
            public PacketFlow flow() {
                return PacketFlow.CLIENTBOUND;
            }

            @Override
            public Player player() {
                return player;
            }

            @Override
            public CompletableFuture<Void> enqueueWork(Runnable task) {
                // Runs at once on this thread; NeoForge queues it for the main thread.
                task.run();
                return CompletableFuture.completedFuture(null);
            }
        });
    }
}
