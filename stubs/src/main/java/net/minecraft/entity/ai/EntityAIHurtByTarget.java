// Stand-in for Minecraft 1.12.2's EntityAIHurtByTarget: only what the Magmarok mod calls.
package net.minecraft.entity.ai;

import net.minecraft.entity.EntityCreature;

/** The entity that last hurt the owner becomes its target. */
public class EntityAIHurtByTarget extends EntityAITarget {
    private int seenTimer = -1;

    public EntityAIHurtByTarget(EntityCreature creature, boolean entityCallsForHelp, Class<?>... excluded) {
        super(creature);
    }

    @Override
    public boolean func_75250_a() { // shouldExecute
        return taskOwner.revengeTimer != seenTimer && isAttackable(taskOwner.revengeTarget);
    }

    @Override
    public void func_75249_e() { // startExecuting
        seenTimer = taskOwner.revengeTimer;
        taskOwner.func_70624_b(taskOwner.revengeTarget);
    }
}
