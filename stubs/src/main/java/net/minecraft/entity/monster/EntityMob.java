// Stand-in for Minecraft 1.12.2's EntityMob: only what the Magmarok mod calls.
package net.minecraft.entity.monster;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityCreature;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.util.DamageSource;
import net.minecraft.world.World;

public abstract class EntityMob extends EntityCreature {
    public EntityMob(World worldIn) {
        super(worldIn);
    }

    /** The target takes the attack-damage attribute as mob damage. */
    @Override
    public boolean func_70652_k(Entity target) { // attackEntityAsMob
        float damage = (float) func_110148_a(SharedMonsterAttributes.field_111264_e).getAttributeValue();
        return target.func_70097_a(DamageSource.func_76358_a(this), damage);
    }
}
