// Stand-in for Minecraft 1.12.2's EntityAITarget: only what the Magmarok mod calls.
package net.minecraft.entity.ai;

import net.minecraft.entity.EntityCreature;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.player.EntityPlayer;

/** A target task: it keeps the target while it is alive, attackable and within follow range. */
public abstract class EntityAITarget extends EntityAIBase {
    protected final EntityCreature taskOwner;

    public EntityAITarget(EntityCreature owner) {
        this.taskOwner = owner;
        func_75248_a(1);
    }

    /** Alive, and not a creative or spectating player. */
    public static boolean isAttackable(EntityLivingBase e) {
        return e != null && e.func_70089_S()
                && !(e instanceof EntityPlayer && (((EntityPlayer) e).field_71075_bZ.field_75098_d || ((EntityPlayer) e).func_175149_v()));
    }

    protected double followRange() {
        return taskOwner.func_110148_a(SharedMonsterAttributes.field_111265_b).getAttributeValue();
    }

    @Override
    public boolean func_75253_b() { // shouldContinueExecuting
        EntityLivingBase target = taskOwner.func_70638_az();
        return isAttackable(target) && taskOwner.func_70032_d(target) <= followRange();
    }

    @Override
    public void func_75251_c() { // resetTask
        taskOwner.func_70624_b(null);
    }
}
