/*
 * Holds the JEI ingredient type for experience, keyed to the ExperienceStack class.
 */
package es.mitaren.experiencelib.api.xei.jei;

import es.mitaren.experiencelib.api.ExperienceStack;

import mezz.jei.api.ingredients.IIngredientType;

public class IngredientTypes {
    public static final IIngredientType<ExperienceStack> EXPERIENCE = () -> ExperienceStack.class;
}
