/*
 * Draws experience ingredients for JEI as one fixed experience sprite and passes tooltip requests
 * back to the stack itself. The icon is the same for every stack, whatever its amount.
 */
package es.mitaren.experiencelib.api.xei.jei;

import es.mitaren.experiencelib.api.ExperienceStack;
import es.mitaren.experiencelib.client.Blitter;
import es.mitaren.experiencelib.util.ClientExperienceUtils;

import java.util.List;

import mezz.jei.api.ingredients.IIngredientRenderer;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.TooltipFlag;

import org.jspecify.annotations.Nullable;

public class ExperienceStackRenderer implements IIngredientRenderer<ExperienceStack> {
    @Override
    public void render(GuiGraphicsExtractor guiGraphics, ExperienceStack exp) {
        // The push and pop keep the pose stack balanced around the blit. The sprite fills the 16
        // by 16 slot from the origin with blending turned off.
        guiGraphics.pose().pushMatrix();
        Blitter.sprite(ClientExperienceUtils.EXPERIENCE.sprite())
            .blending(false)
            .dest(0, 0, 16, 16)
            .blit(guiGraphics);
        guiGraphics.pose().popMatrix();
    }

    @Override
    public List<Component> getTooltip(ExperienceStack experienceStack, TooltipFlag tooltipFlag) {
        return experienceStack.getTooltip();
    }

    /**
     * Both tooltip overloads ignore the flags, context and player and return the stack's own
     * tooltip.
     */
    @Override
    public List<Component> getTooltip(ExperienceStack experienceStack, Item.TooltipContext context, @Nullable Player player, TooltipFlag tooltipFlag) {
        return experienceStack.getTooltip();
    }
}
