// Stand-in for Minecraft 1.12.2's EntityAIWatchClosest: only what the Magmarok mod calls.
package net.minecraft.entity.ai;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLiving;

/** Never starts in the stand-in. */
public class EntityAIWatchClosest extends EntityAIBase {
    public EntityAIWatchClosest(EntityLiving entity, Class<? extends Entity> watchTargetClass, float maxDistance) {
    }

    @Override
    public boolean func_75250_a() { // shouldExecute
        return false;
    }
}
