/*
 * Registers the mod's network payloads when NeoForge fires its payload registration event, which
 * reaches this class through the subscriber annotation.
 */
package es.mitaren.experiencelib.common.network;

import es.mitaren.experiencelib.common.network.server.SSyncDataPacket;

import lombok.AccessLevel;
import lombok.NoArgsConstructor;

import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

@EventBusSubscriber(modid = "experiencelib")
@NoArgsConstructor(access = AccessLevel.PRIVATE)
public final class PacketManager {
  
  @SubscribeEvent
  public static void register(RegisterPayloadHandlersEvent event) {
    PayloadRegistrar registrar = event.registrar("experiencelib");
    
    // The sync packet may only travel server to client; its codec decodes it and handle runs when
    // it arrives.
    registrar.playToClient(
      SSyncDataPacket.TYPE,
      SSyncDataPacket.CODEC,
      SSyncDataPacket::handle
    );
  }
}
