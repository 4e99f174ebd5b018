// Stand-in for JEI's IIngredientRenderer: draws an ingredient over 16x16 and gives its tooltip.
package mezz.jei.api.ingredients;

import java.util.List;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.TooltipFlag;

import org.jspecify.annotations.Nullable;

public interface IIngredientRenderer<T> {
    void render(GuiGraphicsExtractor guiGraphics, T ingredient);

    @Deprecated
    List<Component> getTooltip(T ingredient, TooltipFlag tooltipFlag);

    default List<Component> getTooltip(T ingredient, Item.TooltipContext tooltipContext, @Nullable Player player, TooltipFlag tooltipFlag) {
        return getTooltip(ingredient, tooltipFlag);
    }
}
