/*
 * JEI helper for ExperienceStack ingredients. It returns IngredientTypes.EXPERIENCE as the type
 * and answers the naming, identity, copying and error queries for the ingredient.
 */
package es.mitaren.experiencelib.api.xei.jei;

import es.mitaren.experiencelib.api.ExperienceKey;
import es.mitaren.experiencelib.api.ExperienceStack;
import es.mitaren.experiencelib.common.definition.ExperienceLibText;

import mezz.jei.api.ingredients.IIngredientHelper;
import mezz.jei.api.ingredients.IIngredientType;
import mezz.jei.api.ingredients.subtypes.UidContext;

import net.minecraft.resources.Identifier;

import org.jspecify.annotations.Nullable;

/**
 * Experience has no subtypes, so every stack shares one uid and one identifier, whatever its
 * amount.
 */
public class ExperienceIngredientHelper implements IIngredientHelper<ExperienceStack> {
    /**
     * Static, so the same key backs every helper instance.
     */
    private static final ExperienceKey KEY = new ExperienceKey();

    @Override
    public IIngredientType<ExperienceStack> getIngredientType() {
        return IngredientTypes.EXPERIENCE;
    }

    @Override
    public String getDisplayName(ExperienceStack ingredient) {
        // The localized experience text, the same for every amount.
        return ExperienceLibText.experience.getLocal();
    }

    @Override
    public Object getUid(ExperienceStack ingredient, UidContext context) {
        return KEY.getId();
    }

    @Override
    public Identifier getIdentifier(ExperienceStack ingredient) {
        return KEY.getId();
    }

    @Override
    public ExperienceStack copyIngredient(ExperienceStack ingredient) {
        // A new stack with the same amount.
        return ingredient.copy();
    }

    @Override
    public String getErrorInfo(@Nullable ExperienceStack ingredient) {
        // String.valueOf turns null into "null"; a stack prints through Lombok's toString, for
        // example ExperienceStack(amount=5).
        return String.valueOf(ingredient);
    }
}
