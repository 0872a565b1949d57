// Stand-in for Minecraft 1.12.2's EntityLightningBolt: only what the Magmarok mod calls.
package net.minecraft.entity.effect;

import net.minecraft.entity.Entity;
import net.minecraft.world.World;

/** Recorded only: no damage, no fire. */
public class EntityLightningBolt extends Entity {
    public final boolean effectOnly;

    public EntityLightningBolt(World worldIn, double x, double y, double z, boolean effectOnly) {
        super(worldIn);
        this.effectOnly = effectOnly;
        func_70107_b(x, y, z);
    }
}
