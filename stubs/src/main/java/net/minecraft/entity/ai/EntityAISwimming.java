// Stand-in for Minecraft 1.12.2's EntityAISwimming: only what the Magmarok mod calls.
package net.minecraft.entity.ai;

import net.minecraft.entity.EntityLiving;

/** Never starts in the stand-in. */
public class EntityAISwimming extends EntityAIBase {
    public EntityAISwimming(EntityLiving entity) {
    }

    @Override
    public boolean func_75250_a() { // shouldExecute
        return false;
    }
}
