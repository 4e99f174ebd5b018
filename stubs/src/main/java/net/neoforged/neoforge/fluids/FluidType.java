// Stand-in for NeoForge's FluidType (the game is not rebuilt here: its properties are not kept).
package net.neoforged.neoforge.fluids;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.item.Rarity;
import net.neoforged.neoforge.common.SoundAction;

public class FluidType {
    /**
     * The properties are discarded in this stub, whereas NeoForge's FluidType copies each setting,
     * such as light level, density and sounds, into its own fields.
     */
    public FluidType(Properties properties) {
    }

    public static final class Properties {
        public static Properties create() {
            return new Properties();
        }

        public Properties descriptionId(String descriptionId) {
            return this;
        }

        public Properties canExtinguish(boolean canExtinguish) {
            return this;
        }

        public Properties canConvertToSource(boolean canConvertToSource) {
            return this;
        }

        public Properties lightLevel(int lightLevel) {
            return this;
        }

        public Properties canHydrate(boolean canHydrate) {
            return this;
        }

        public Properties canDrown(boolean canDrown) {
            return this;
        }

        public Properties canSwim(boolean canSwim) {
            return this;
        }

        public Properties supportsBoating(boolean supportsBoating) {
            return this;
        }

        public Properties canPushEntity(boolean canPushEntity) {
            return this;
        }

        public Properties isWaterLike(boolean isWaterLike) {
            return this;
        }

        public Properties density(int density) {
            return this;
        }

        public Properties viscosity(int viscosity) {
            return this;
        }

        public Properties temperature(int temperature) {
            return this;
        }

        public Properties rarity(Rarity rarity) {
            return this;
        }

        public Properties sound(SoundAction action, SoundEvent sound) {
            return this;
        }
    }
}
