// Stand-in for JEI's IIngredientHelper.
package mezz.jei.api.ingredients;

import mezz.jei.api.ingredients.subtypes.UidContext;

import net.minecraft.resources.Identifier;

import org.jspecify.annotations.Nullable;

public interface IIngredientHelper<V> {
    IIngredientType<V> getIngredientType();

    String getDisplayName(V ingredient);

    Object getUid(V ingredient, UidContext context);

    Identifier getIdentifier(V ingredient);

    V copyIngredient(V ingredient);

    String getErrorInfo(@Nullable V ingredient);
}
