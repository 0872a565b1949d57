// Stand-in for Minecraft 1.12.2's EntityAIAttackMelee: only what the Magmarok mod calls.
package net.minecraft.entity.ai;

import net.minecraft.entity.EntityCreature;
import net.minecraft.entity.EntityLivingBase;

/** Hits the target when it is within reach, at most every 20 ticks. No walking in the stand-in. */
public class EntityAIAttackMelee extends EntityAIBase {
    private final EntityCreature attacker;
    private int cooldown;

    public EntityAIAttackMelee(EntityCreature creature, double speedIn, boolean useLongMemory) {
        this.attacker = creature;
        func_75248_a(3);
    }

    @Override
    public boolean func_75250_a() { // shouldExecute
        return EntityAITarget.isAttackable(attacker.func_70638_az());
    }

    @Override
    public void func_75246_d() { // updateTask
        EntityLivingBase target = attacker.func_70638_az();
        attacker.func_70671_ap().func_75651_a(target, 30.0F, 30.0F);
        double reach = attacker.field_70130_N * 2.0F * attacker.field_70130_N * 2.0F + target.field_70130_N;
        if (--cooldown <= 0 && attacker.func_70068_e(target) <= reach) {
            cooldown = 20;
            attacker.swingArm();
            attacker.func_70652_k(target);
        }
    }
}
