// Stand-in for Minecraft's BucketItem.
package net.minecraft.world.item;

import net.minecraft.world.level.material.Fluid;

public class BucketItem extends Item {
    /**
     * The fluid is ignored here; Minecraft's BucketItem keeps it as the fluid the bucket holds.
     */
    public BucketItem(Fluid fluid, Properties properties) {
        super(properties);
    }
}
