/*
 * Short-lived fire melee mob that attacks players and sets the targets it hits alight. On each
 * server tick the living update advances age. At 600 ticks, or on any whole second when no living
 * Magmarok is within 64 blocks, fadeOut plays smoke and a sound and removes it before the normal
 * update runs. Clients only draw flame and smoke. Age is saved with the entity, so a reload does
 * not reset the countdown.
 */
package com.david.magmarok.entity;

import java.util.List;

import net.minecraft.entity.Entity;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.ai.EntityAIAttackMelee;
import net.minecraft.entity.ai.EntityAIHurtByTarget;
import net.minecraft.entity.ai.EntityAILookIdle;
import net.minecraft.entity.ai.EntityAINearestAttackableTarget;
import net.minecraft.entity.ai.EntityAISwimming;
import net.minecraft.entity.ai.EntityAIWanderAvoidWater;
import net.minecraft.entity.ai.EntityAIWatchClosest;
import net.minecraft.entity.monster.EntityMob;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.SoundEvents;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.DamageSource;
import net.minecraft.util.EnumParticleTypes;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.SoundEvent;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.world.World;
import net.minecraft.world.WorldServer;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

public class EntityMagmaMinion extends EntityMob {

    // Durée de vie (en ticks)
    private static final int LIFETIME_TICKS = 600;
    private static final double MAX_HEALTH = 20.0D;
    private static final double SPEED = 0.36D;
    private static final double DAMAGE = 5.0D;
    private static final int FIRE_SECONDS = 4;
    // Le minion reste vivant tant qu'un Magmarok est à portée
    private static final double BOSS_CHECK_RANGE = 64.0D;

    /**
     * Server-side tick counter, kept separately from the vanilla one and persisted as "MinionAge".
     */
    private int age;

    public EntityMagmaMinion(World worldIn) {
        super(worldIn);
        this.func_70105_a(0.6F, 1.8F);
        this.field_70178_ae = true;       // immunisé au feu
        this.field_70728_aV = 0;          // aucune expérience
    }

    @Override
    protected void func_184651_r() {
        // Melee at priority 2 outranks wandering and looking around, and targets are taken first
        // from whoever hurt it, then from the nearest player.
        this.field_70714_bg.func_75776_a(0, new EntityAISwimming(this));
        this.field_70714_bg.func_75776_a(2, new EntityAIAttackMelee(this, 1.2D, true));
        this.field_70714_bg.func_75776_a(5, new EntityAIWanderAvoidWater(this, 0.8D));
        this.field_70714_bg.func_75776_a(6, new EntityAIWatchClosest(this, EntityPlayer.class, 32.0F));
        this.field_70714_bg.func_75776_a(7, new EntityAILookIdle(this));
        this.field_70715_bh.func_75776_a(1, new EntityAIHurtByTarget(this, false));
        this.field_70715_bh.func_75776_a(2, new EntityAINearestAttackableTarget<>(this, EntityPlayer.class, true));
    }

    @Override
    protected void func_110147_ax() {
        super.func_110147_ax();
        this.func_110148_a(SharedMonsterAttributes.field_111267_a).func_111128_a(MAX_HEALTH);
        this.func_110148_a(SharedMonsterAttributes.field_111263_d).func_111128_a(SPEED);
        // Follow range reuses the 64-block boss radius, so the minion tracks targets as far away
        // as it looks for a boss.
        this.func_110148_a(SharedMonsterAttributes.field_111265_b).func_111128_a(BOSS_CHECK_RANGE);
        this.func_110148_a(SharedMonsterAttributes.field_111264_e).func_111128_a(DAMAGE);
    }

    @Override
    public void func_70636_d() {
        // The client side only draws particles: two flames per tick, spread across the body's
        // width and height, plus a 1 in 4 chance of smoke.
        if (this.field_70170_p.field_72995_K) {
            // Flammes + fumée autour du corps
            for (int i = 0; i < 2; ++i) {
                this.field_70170_p.func_175688_a(EnumParticleTypes.FLAME,
                        this.field_70165_t + (this.field_70146_Z.nextDouble() - 0.5D) * this.field_70130_N,
                        this.field_70163_u + this.field_70146_Z.nextDouble() * this.field_70131_O,
                        this.field_70161_v + (this.field_70146_Z.nextDouble() - 0.5D) * this.field_70130_N,
                        0.0D, 0.02D, 0.0D);
            }
            if (this.field_70146_Z.nextInt(4) == 0) {
                this.field_70170_p.func_175688_a(EnumParticleTypes.SMOKE_NORMAL,
                        this.field_70165_t + (this.field_70146_Z.nextDouble() - 0.5D) * this.field_70130_N,
                        this.field_70163_u + this.field_70146_Z.nextDouble() * this.field_70131_O,
                        this.field_70161_v + (this.field_70146_Z.nextDouble() - 0.5D) * this.field_70130_N,
                        0.0D, 0.03D, 0.0D);
            }
        } else {
            this.age++;
            // Vie courte ; la vérification "boss vivant" est allégée (1/sec)
            if (this.age >= LIFETIME_TICKS || (this.age % 20 == 0 && !bossNearby())) {
                fadeOut();
                // Returning here keeps the vanilla living update from running for a minion already
                // marked dead.
                return;
            }
        }
        super.func_70636_d();
    }

    private boolean bossNearby() {
        // Searches the minion's bounding box grown by 64 blocks on every side, which is a cube
        // rather than a sphere, and counts only bosses that are still alive.
        AxisAlignedBB box = this.func_174813_aQ().func_186662_g(BOSS_CHECK_RANGE);
        List<EntityMagmarok> bosses = this.field_70170_p.func_72872_a(EntityMagmarok.class, box);
        for (EntityMagmarok boss : bosses) {
            if (boss.func_70089_S()) {
                return true;
            }
        }
        return false;
    }

    private void fadeOut() {
        // Particles are broadcast only from a server world, while the sound and the removal happen
        // in either case.
        if (this.field_70170_p instanceof WorldServer) {
            ((WorldServer) this.field_70170_p).func_175739_a(
                    EnumParticleTypes.SMOKE_LARGE,
                    this.field_70165_t, this.field_70163_u + 0.9D, this.field_70161_v,
                    12, 0.3D, 0.5D, 0.3D, 0.02D);
        }
        this.func_184185_a(SoundEvents.field_187541_bC, 0.6F, 1.0F);
        this.func_70106_y();
    }

    @Override
    public boolean func_70652_k(net.minecraft.entity.Entity target) {
        // Fire is added only when the vanilla attack actually landed.
        boolean hit = super.func_70652_k(target);
        if (hit) {
            target.func_70015_d(FIRE_SECONDS);
        }
        return hit;
    }

    @Override
    public void func_70014_b(NBTTagCompound compound) {
        super.func_70014_b(compound);
        compound.func_74768_a("MinionAge", this.age);
    }

    @Override
    public void func_70037_a(NBTTagCompound compound) {
        super.func_70037_a(compound);
        // A missing tag reads as 0, which restarts the full lifetime.
        this.age = compound.func_74762_e("MinionAge");
    }

    // --- Look & sons ---

    @Override
    protected ResourceLocation func_184647_J() {
        return null; // pas de loot
    }

    @Override
    @SideOnly(Side.CLIENT)
    public int func_70070_b() {
        // Packed light value for full brightness, so the minion renders lit even in darkness.
        return 0xF000F0;
    }

    @Override
    public float func_70013_c() {
        // Brightness is fixed at maximum regardless of the light level at its position.
        return 1.0F;
    }

    @Override
    protected SoundEvent func_184639_G() {
        return SoundEvents.field_187594_A;
    }

    @Override
    protected SoundEvent func_184601_bQ(DamageSource damageSourceIn) {
        return SoundEvents.field_187603_D;
    }

    @Override
    protected SoundEvent func_184615_bR() {
        return SoundEvents.field_187600_C;
    }
}
