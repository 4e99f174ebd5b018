/*
 * Registers the experience ingredient type with JEI under a plugin uid in this library's
 * namespace. It supplies a one-stack ingredient list, an ingredient helper, a renderer and the
 * stack codec for serialization.
 */
package es.mitaren.experiencelib.api.xei.jei;

import es.mitaren.experiencelib.ExperienceLib;
import es.mitaren.experiencelib.api.ExperienceStack;

import java.util.List;

import mezz.jei.api.IModPlugin;
import mezz.jei.api.JeiPlugin;
import mezz.jei.api.registration.IModIngredientRegistration;

import net.minecraft.resources.Identifier;

@JeiPlugin
public class ExperienceLibJeiPlugin implements IModPlugin {
    public static final Identifier PLUGIN_ID = ExperienceLib.rl("jei_plugin");

    @Override
    public Identifier getPluginUid() {
        return PLUGIN_ID;
    }

    @Override
    public void registerIngredients(IModIngredientRegistration registration) {
        // The list holds a single stack of amount 1.0, which is the starting set of experience
        // ingredients handed to JEI here.
        registration.register(
            IngredientTypes.EXPERIENCE,
            List.of(new ExperienceStack(1.0)),
            new ExperienceIngredientHelper(),
            new ExperienceStackRenderer(),
            ExperienceStack.CODEC.codec()
        );
    }
}
