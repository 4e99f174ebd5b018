/*
 * Declares the item capability that exposes an IExperienceHandler for an item, with an ItemAccess
 * as context. On the capability registration event it attaches that capability to experience
 * bottles and glass bottles. Each lookup builds an ItemAccessExperienceHandler over the access,
 * given the experience data component and the configured XP_AMOUNT as the capacity of one bottle.
 * The two overrides translate between an item and its amount.
 */
package es.mitaren.experiencelib.api.capability;

import es.mitaren.experiencelib.ExperienceLib;
import es.mitaren.experiencelib.common.ExperienceLibRegistration;
import es.mitaren.experiencelib.common.config.ExperienceLibConfig;
import es.mitaren.experiencelib.transfer.ItemAccessExperienceHandler;

import net.minecraft.world.item.Items;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.capabilities.ItemCapability;
import net.neoforged.neoforge.capabilities.RegisterCapabilitiesEvent;
import net.neoforged.neoforge.transfer.access.ItemAccess;
import net.neoforged.neoforge.transfer.item.ItemResource;

@EventBusSubscriber(modid = "experiencelib")
public final class ExperienceCapabilities {
  public static final ItemCapability<IExperienceHandler, ItemAccess> ITEM = ItemCapability.create(ExperienceLib.rl("experience_handler"), IExperienceHandler.class, ItemAccess.class);

  /**
   * An experience bottle holds the configured XP_AMOUNT and a glass bottle none. Only whole
   * bottles move: emptied ones become glass bottles and filled ones experience bottles.
   */
  @SubscribeEvent
  public static void registerBottles(RegisterCapabilitiesEvent event) {
    // XP_AMOUNT is read inside the lambda, so each lookup uses the config value current at that
    // moment.
    event.registerItem(ITEM, (stack, access) -> new ItemAccessExperienceHandler(access, ExperienceLibRegistration.EXPERIENCE_COMPONENT.get(), ExperienceLibConfig.get().XP_AMOUNT.get()) {
      @Override
      protected long getAmountFrom(ItemResource accessResource) {
        return accessResource.is(Items.EXPERIENCE_BOTTLE) ? capacity : 0L;
      }

      @Override
      protected ItemResource update(ItemResource accessResource, long newAmount) {
        // Only 0 and exactly capacity map to an item; any amount in between, such as 4 of a
        // capacity of 7, gives EMPTY.
        return newAmount == capacity ? ItemResource.of(Items.EXPERIENCE_BOTTLE) : newAmount == 0 ? ItemResource.of(Items.GLASS_BOTTLE) : ItemResource.EMPTY;
      }
    }, Items.EXPERIENCE_BOTTLE, Items.GLASS_BOTTLE);
  }
}
