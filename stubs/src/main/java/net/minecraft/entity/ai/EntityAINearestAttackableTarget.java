// Stand-in for Minecraft 1.12.2's EntityAINearestAttackableTarget: only what the Magmarok mod calls.
package net.minecraft.entity.ai;

import net.minecraft.entity.EntityCreature;
import net.minecraft.entity.EntityLivingBase;

/** The nearest attackable entity of the class within follow range becomes the target. */
public class EntityAINearestAttackableTarget<T extends EntityLivingBase> extends EntityAITarget {
    private final Class<T> targetClass;
    private T nearest;

    public EntityAINearestAttackableTarget(EntityCreature creature, Class<T> classTarget, boolean checkSight) {
        super(creature);
        this.targetClass = classTarget;
    }

    @Override
    public boolean func_75250_a() { // shouldExecute
        double range = followRange();
        nearest = null;
        for (T e : taskOwner.field_70170_p.func_72872_a(targetClass, taskOwner.func_174813_aQ().func_186662_g(range))) {
            double d = taskOwner.func_70032_d(e);
            if (e != taskOwner && isAttackable(e) && d <= range && (nearest == null || d < taskOwner.func_70032_d(nearest))) nearest = e;
        }
        return nearest != null;
    }

    @Override
    public void func_75249_e() { // startExecuting
        taskOwner.func_70624_b(nearest);
    }
}
