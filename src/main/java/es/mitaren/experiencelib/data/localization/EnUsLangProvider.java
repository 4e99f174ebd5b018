/*
 * Writes the English language entries from the registration lists. Each registered block gets a
 * block key, plus an item key unless it is a LiquidBlock, and each registered item gets an item
 * key, all named by the definition's getEnglishName. Then every ExperienceLibText constant is
 * added through addEnum.
 */
package es.mitaren.experiencelib.data.localization;

import es.mitaren.experiencelib.api.definition.BlockDefinition;
import es.mitaren.experiencelib.api.definition.ItemDefinition;
import es.mitaren.experiencelib.common.ExperienceLibRegistration;
import es.mitaren.experiencelib.common.definition.ExperienceLibText;

import net.minecraft.data.DataGenerator;
import net.minecraft.world.level.block.LiquidBlock;

final class EnUsLangProvider extends LocalizationProvider {
    EnUsLangProvider(DataGenerator parent) {
        super(parent);
    }

    @Override
    public Lang getLang() {
        return Lang.en_us;
    }

    @Override
    protected void generate() {
        for(final BlockDefinition<?> block : ExperienceLibRegistration.getBlocks()) {
            // Keys follow type.namespace.path, so namespace experiencelib and path foo give
            // block.experiencelib.foo.
            this.add("block.%s.%s".formatted(block.id().getNamespace(), block.id().getPath()), block.getEnglishName());

            // liquid blocks get no item translation
            if (block.block() instanceof LiquidBlock) continue;

            // The block's item reuses the block's English name under the matching item key.
            this.add("item.%s.%s".formatted(block.id().getNamespace(), block.id().getPath()), block.getEnglishName());
        }

        for (final ItemDefinition<?> item : ExperienceLibRegistration.getItems()) {
            this.add("item.%s.%s".formatted(item.id().getNamespace(), item.id().getPath()), item.getEnglishName());
        }

        // Uses the one-argument addEnum, so no per-constant text is given here.
        this.addEnum(ExperienceLibText.class);
    }
}
