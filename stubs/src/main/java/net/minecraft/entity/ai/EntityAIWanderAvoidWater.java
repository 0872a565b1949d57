// Stand-in for Minecraft 1.12.2's EntityAIWanderAvoidWater: only what the Magmarok mod calls.
package net.minecraft.entity.ai;

import net.minecraft.entity.EntityCreature;

/** Never starts in the stand-in (no walking). */
public class EntityAIWanderAvoidWater extends EntityAIBase {
    public EntityAIWanderAvoidWater(EntityCreature creature, double speed) {
    }

    @Override
    public boolean func_75250_a() { // shouldExecute
        return false;
    }
}
