/*
 * Fireball fired from the staff that travels at a fixed starting speed. On impact it deals
 * distance-scaled damage and fire to living things near the hit point without changing blocks,
 * sparing its shooter and all players. Clients draw a flame and lava trail. The server removes it
 * after 200 ticks if it has hit nothing, and it cannot be hit or damaged in flight.
 */
package com.david.magmarok.entity;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.projectile.EntityFireball;
import net.minecraft.init.SoundEvents;
import net.minecraft.util.DamageSource;
import net.minecraft.util.EntityDamageSourceIndirect;
import net.minecraft.util.EnumParticleTypes;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.util.math.Vec3d;
import net.minecraft.world.World;
import net.minecraft.world.WorldServer;

/**
 * Météore du Bâton de Magmarok : explose à l'impact sans toucher aux blocs
 * et blesse les créatures proches, hors lanceur et joueurs.
 */
public class EntityStaffMeteor extends EntityFireball {

    private static final double BLAST_RADIUS = 4.5D;
    private static final float DAMAGE = 14.0F;
    private static final int FIRE_SECONDS = 5;
    private static final double START_SPEED = 1.0D;
    // La boule s'éteint d'elle-même si elle ne touche rien
    private static final int MAX_AGE = 200;

    /**
     * Has no shooter, so explode only spares players.
     */
    public EntityStaffMeteor(World worldIn) {
        super(worldIn);
        this.func_70105_a(1.5F, 1.5F);
    }

    public EntityStaffMeteor(World worldIn, EntityLivingBase owner, double x, double y, double z,
            double dirX, double dirY, double dirZ) {
        super(worldIn, x, y, z, dirX, dirY, dirZ);
        this.field_70235_a = owner;
        this.func_70105_a(1.5F, 1.5F);
        // The direction is normalised and scaled to START_SPEED, so (3, 0, 4) has length 5 and
        // becomes motion (0.6, 0, 0.8). A zero vector skips this and keeps whatever motion the
        // superclass set.
        double len = Math.sqrt(dirX * dirX + dirY * dirY + dirZ * dirZ);
        if (len > 0.0D) {
            this.field_70159_w = dirX / len * START_SPEED;
            this.field_70181_x = dirY / len * START_SPEED;
            this.field_70179_y = dirZ / len * START_SPEED;
        }
    }

    @Override
    public void func_70071_h_() {
        if (this.field_70170_p.field_72995_K) {
            // Traînée de feu + braises
            for (int i = 0; i < 3; ++i) {
                // Three flames per client tick, scattered around the centre and drifting against
                // the direction of travel.
                this.field_70170_p.func_175688_a(EnumParticleTypes.FLAME,
                        this.field_70165_t + this.field_70146_Z.nextGaussian() * 0.35D,
                        this.field_70163_u + this.field_70131_O * 0.5D + this.field_70146_Z.nextGaussian() * 0.35D,
                        this.field_70161_v + this.field_70146_Z.nextGaussian() * 0.35D,
                        -this.field_70159_w * 0.15D, -this.field_70181_x * 0.15D, -this.field_70179_y * 0.15D);
            }
            if (this.field_70146_Z.nextInt(2) == 0) {
                this.field_70170_p.func_175688_a(EnumParticleTypes.LAVA,
                        this.field_70165_t, this.field_70163_u + this.field_70131_O * 0.5D,
                        this.field_70161_v, 0.0D, 0.0D, 0.0D);
            }
        } else if (this.field_70173_aa > MAX_AGE) {
            // The age limit is checked only on the server, and removing the meteor here skips the
            // superclass tick.
            this.func_70106_y();
            return;
        }
        super.func_70071_h_();
    }

    @Override
    protected void func_70227_a(RayTraceResult result) {
        // Impact is handled only on the server, where damage is applied and the entity is removed.
        if (this.field_70170_p.field_72995_K) return;
        // Falls back to the meteor's own position when the hit result carries no hit vector.
        Vec3d at = result.field_72307_f != null ? result.field_72307_f
                : new Vec3d(this.field_70165_t, this.field_70163_u, this.field_70161_v);
        explode(at);
        this.func_70106_y();
    }

    private void explode(Vec3d at) {
        // Particle bursts are sent through the server world so nearby clients see them.
        if (this.field_70170_p instanceof WorldServer) {
            WorldServer ws = (WorldServer) this.field_70170_p;
            ws.func_175739_a(EnumParticleTypes.EXPLOSION_HUGE, at.field_72450_a, at.field_72448_b + 0.5D, at.field_72449_c,
                    1, 0.0D, 0.0D, 0.0D, 0.0D);
            ws.func_175739_a(EnumParticleTypes.FLAME, at.field_72450_a, at.field_72448_b + 0.3D, at.field_72449_c,
                    50, 1.6D, 0.5D, 1.6D, 0.08D);
            ws.func_175739_a(EnumParticleTypes.LAVA, at.field_72450_a, at.field_72448_b + 0.3D, at.field_72449_c,
                    25, 1.6D, 0.4D, 1.6D, 0.0D);
            ws.func_175739_a(EnumParticleTypes.SMOKE_LARGE, at.field_72450_a, at.field_72448_b + 0.6D, at.field_72449_c,
                    20, 1.4D, 0.6D, 1.4D, 0.02D);
        }
        this.field_70170_p.func_184148_a(null, at.field_72450_a, at.field_72448_b, at.field_72449_c,
                SoundEvents.field_187539_bB, SoundCategory.BLOCKS, 3.0F, 0.7F + this.field_70146_Z.nextFloat() * 0.3F);

        // The cube gathers candidates, and the distance test below trims them to a sphere of
        // radius 4.5.
        AxisAlignedBB box = new AxisAlignedBB(at.field_72450_a - BLAST_RADIUS, at.field_72448_b - BLAST_RADIUS, at.field_72449_c - BLAST_RADIUS,
                at.field_72450_a + BLAST_RADIUS, at.field_72448_b + BLAST_RADIUS, at.field_72449_c + BLAST_RADIUS);
        // The indirect source names the meteor as the direct cause and its shooter as the
        // attacker.
        DamageSource source = new EntityDamageSourceIndirect("magmarok_meteor", this, this.field_70235_a).func_76349_b();
        for (EntityLivingBase target : this.field_70170_p.func_72872_a(EntityLivingBase.class, box)) {
            if (target == this.field_70235_a || target instanceof EntityPlayer) continue;
            double dist = target.func_70011_f(at.field_72450_a, at.field_72448_b, at.field_72449_c);
            if (dist > BLAST_RADIUS) continue;
            // Damage falls linearly from 14 at the centre to 5.6 at the edge, so at 2.25 blocks it
            // is 14 × 0.7 = 9.8.
            float dmg = DAMAGE * (float) (1.0D - 0.6D * dist / BLAST_RADIUS);
            target.func_70097_a(source, dmg);
            // Fire is applied whether or not the damage was accepted.
            target.func_70015_d(FIRE_SECONDS);
        }
    }

    /**
     * Being non-collidable and refusing all damage means attacks cannot deflect or destroy it.
     */
    @Override
    public boolean func_70067_L() { return false; }
    @Override
    public boolean func_70097_a(DamageSource source, float amount) { return false; }
    /**
     * Replaces the superclass trail particle with large smoke.
     */
    @Override
    protected EnumParticleTypes func_184563_j() { return EnumParticleTypes.SMOKE_LARGE; }
}
