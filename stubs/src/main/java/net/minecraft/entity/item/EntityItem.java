// Stand-in for Minecraft 1.12.2's EntityItem: only what the Magmarok mod calls.
package net.minecraft.entity.item;

import net.minecraft.entity.Entity;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

/** A dropped stack: it holds its stack (no physics or pickup in the stand-in). */
public class EntityItem extends Entity {
    private final ItemStack stack;

    public EntityItem(World worldIn, double x, double y, double z, ItemStack stack) {
        super(worldIn);
        this.stack = stack;
        func_70105_a(0.25F, 0.25F);
        func_70107_b(x, y, z);
    }

    public ItemStack getItem() {
        return stack;
    }
}
