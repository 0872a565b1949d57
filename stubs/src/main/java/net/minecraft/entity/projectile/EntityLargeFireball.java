// Stand-in for Minecraft 1.12.2's EntityLargeFireball: only what the Magmarok mod calls.
package net.minecraft.entity.projectile;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.util.DamageSource;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.world.World;

public class EntityLargeFireball extends EntityFireball {
    public int field_92057_e = 1; // explosionPower

    public EntityLargeFireball(World worldIn) {
        super(worldIn);
    }

    public EntityLargeFireball(World worldIn, EntityLivingBase shooter, double accelX, double accelY, double accelZ) {
        super(worldIn, shooter, accelX, accelY, accelZ);
    }

    /** The entity hit takes 6, then an explosion of explosionPower (griefing per mobGriefing), then it dies. */
    @Override
    protected void func_70227_a(RayTraceResult result) { // onImpact
        if (field_70170_p.field_72995_K) return;
        if (result.entityHit != null) result.entityHit.func_70097_a(DamageSource.causeFireballDamage(this, field_70235_a), 6.0F);
        boolean griefing = field_70170_p.func_82736_K().func_82766_b("mobGriefing");
        field_70170_p.newExplosion(null, field_70165_t, field_70163_u, field_70161_v, field_92057_e, griefing, griefing);
        func_70106_y();
    }
}
