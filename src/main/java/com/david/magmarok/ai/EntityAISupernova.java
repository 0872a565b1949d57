/*
 * Runs a boss cast as an AI task. A start check requires phase 3, no pending phase transition, an
 * expired world-time cooldown and a living target within 40 blocks. An 80-tick charge then stops
 * navigation, faces the target and shows particle rings and rising-pitch sounds. A single
 * detonation follows, then a 40-tick recover. The phase field steps IDLE, CHARGE, RECOVER, DONE;
 * DONE ends the task, and the reset sets a fresh random cooldown.
 */
package com.david.magmarok.ai;

import com.david.magmarok.entity.EntityMagmarok;

import java.util.List;
import java.util.Random;

import net.minecraft.block.material.Material;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.ai.EntityAIBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Blocks;
import net.minecraft.init.SoundEvents;
import net.minecraft.util.DamageSource;
import net.minecraft.util.EnumParticleTypes;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.MathHelper;
import net.minecraft.util.math.Vec3d;
import net.minecraft.world.World;
import net.minecraft.world.WorldServer;

/**
 * The supernova cast-spell. It only fires while Magmarok is in phase 3 and not mid phase-transition. A charge sequence telegraphs the blast, then the
 * detonation hits everything within 16 blocks with a damage falloff, knockback and 5 s of fire.
 *
 * When the mobGriefing gamerule is on, the detonation also carves a small crater around the boss; every removed block is reported to the boss.
 */
public class EntityAISupernova extends EntityAIBase {

    /**
     * Sets the horizontal reach of the damage, the radius of the outer particle ring and the final
     * radius of the growing inner ring.
     */
    private static final double RADIUS = 16.0D;
    /**
     * The charge sound plays at step 0 on start and then every 10 ticks, so steps 1 to 8 fall
     * inside the charge.
     */
    private static final int CHARGE_TICKS = 80;

    /**
     * Damage is interpolated on horizontal distance: at 8 blocks closeness is 0.5, giving 6 + 24 *
     * 0.5 = 18.
     */
    private static final float MAX_DAMAGE = 30.0F;
    private static final float MIN_DAMAGE = 6.0F;
    /**
     * Applied only to victims that are not covered.
     */
    private static final int FIRE_SECONDS = 5;
    // Horizontal push scales with closeness to the centre; the upward push is fixed.
    private static final double KNOCKBACK_HORIZONTAL = 1.4D;
    /**
     * Written over the victim's vertical motion rather than added to it.
     */
    private static final double KNOCKBACK_UP = 0.9D;
    // Vertical extent of the blast box above and below the boss.
    private static final double VERTICAL_UP = 12.0D;
    /**
     * Together with VERTICAL_UP this makes the search box 18 blocks tall, measured from the boss's
     * feet.
     */
    private static final double VERTICAL_DOWN = 6.0D;

    private static final int RECOVER_TICKS = 40;
    /**
     * With EXTRA_COOLDOWN, the reset schedules the next cast 300 to 449 ticks later.
     */
    private static final int MIN_COOLDOWN = 300;
    private static final int EXTRA_COOLDOWN = 150;
    /**
     * Squared so it can be compared with the squared distance without a square root; 40 * 40 =
     * 1600.
     */
    private static final double MAX_RANGE_SQ = 40.0D * 40.0D;

    /** The cover check treats the blast as radiating from this height above Magmarok's feet. */
    private static final double COVER_ORIGIN_HEIGHT = 1.5D;
    /**
     * A covered victim at the centre takes 30 * 0.1 = 3.
     */
    private static final float COVER_DAMAGE_FACTOR = 0.1F;

    /**
     * The crater loop takes ceil(4.0) = 4 as its half-width and keeps only columns whose squared
     * offset is at most 16.
     */
    private static final double CRATER_RADIUS = 4.0D;
    private static final float CRATER_MAX_HARDNESS = 10.0F;
    /**
     * Counts only the ground blocks removed, not the loose blocks cleared from on top of them.
     */
    private static final int CRATER_MAX_BLOCKS = 60;

    private static final int OUTER_RING_POINTS = 40;
    private static final int OUTER_RING_PERIOD = 4;
    private static final int INNER_RING_PERIOD = 2;
    private static final int INNER_RING_MAX_POINTS = 36;
    private static final int CHARGE_SOUND_PERIOD = 10;

    /**
     * Values of the phase field; tick counts from zero within CHARGE and within RECOVER.
     */
    private static final int IDLE = 0;
    private static final int CHARGE = 1;
    private static final int RECOVER = 2;
    private static final int DONE = 3;

    private final EntityMagmarok boss;
    /**
     * Filled once when the cast starts, while the x and z of each point are recomputed from the
     * boss's position every time the ring is drawn.
     */
    private final double[] outerRingY = new double[OUTER_RING_POINTS];
    private int phase = IDLE;
    private int tick;
    /**
     * A world-time value; the start check stays false until the world time reaches it.
     */
    private long nextUse;

    public EntityAISupernova(EntityMagmarok boss) {
        this.boss = boss;
        // Keeps the first cast from starting until 100 ticks after the task is created.
        this.nextUse = boss.field_70170_p.func_82737_E() + 100L;
        // Mutex bits 3 (1 | 2), so tasks sharing either bit cannot run alongside this one.
        func_75248_a(3);
    }

    @Override
    public boolean func_75250_a() {
        // The phase check comes before the cooldown and target checks, so outside phase 3 no
        // target lookup happens.
        if (boss.getPhase() != 3 || boss.isPhaseTransitionPending()) return false;
        if (boss.field_70170_p.func_82737_E() < nextUse) return false;

        EntityLivingBase target = boss.func_70638_az();
        // Uses squared distance against MAX_RANGE_SQ; a null or dead target blocks the start.
        return target != null && target.func_70089_S() && boss.func_70068_e(target) < MAX_RANGE_SQ;
    }

    @Override
    public boolean func_75253_b() {
        // Also ends the cast early if the boss dies, which still runs the reset and its cooldown.
        return phase != DONE && boss.func_70089_S();
    }

    @Override
    public boolean func_75252_g() {
        // Returning false keeps higher-priority tasks from interrupting the charge.
        return false;
    }

    @Override
    public void func_75249_e() {
        phase = CHARGE;
        tick = 0;
        boss.setCasting(true);
        // Clears the current path so the boss stands still for the whole cast.
        boss.func_70661_as().func_75499_g();
        // Surface heights are sampled here once, so the per-tick ring drawing does not scan
        // blocks.
        cacheOuterRing();
        boss.field_70170_p.func_184148_a(null, boss.field_70165_t, boss.field_70163_u + 6.0D, boss.field_70161_v,
                SoundEvents.field_187525_aO, SoundCategory.HOSTILE, 8.0F, 0.5F);
        chargeSound(0);
    }

    @Override
    public void func_75251_c() {
        phase = IDLE;
        boss.setCasting(false);
        boss.setStompPhase(0);
        // Set here and not when the blast fires, so the cooldown counts from the end of the
        // recover, or from whenever the task stops.
        nextUse = boss.field_70170_p.func_82737_E() + MIN_COOLDOWN + boss.func_70681_au().nextInt(EXTRA_COOLDOWN);
    }

    @Override
    public void func_75246_d() {
        if (phase == IDLE || phase == DONE) return;
        // Repeated every tick because other code could set a new path during the cast.
        boss.func_70661_as().func_75499_g();
        // Incremented before the checks, so the blast fires on the 80th update of the charge.
        tick++;

        if (phase == CHARGE) {
            EntityLivingBase target = boss.func_70638_az();
            if (target != null) boss.func_70671_ap().func_75651_a(target, 30.0F, 30.0F);

            chargeEffects();

            // Only reached while charging; the blast then switches to RECOVER with tick reset, so
            // explode runs once per cast.
            if (tick >= CHARGE_TICKS) {
                explode();
                phase = RECOVER;
                tick = 0;
                boss.setCasting(false);
                // Stomp phase 2 holds through the recover stage, and the reset returns it to 0.
                boss.setStompPhase(2);
            }
        } else if (phase == RECOVER) {
            // Smoke puffs on every fourth recover tick, 9 blocks above the boss.
            if (tick % 4 == 0) {
                particles(EnumParticleTypes.SMOKE_LARGE, boss.field_70165_t, boss.field_70163_u + 9.0D, boss.field_70161_v, 6, 1.5D, 0.5D, 1.5D, 0.02D);
            }
            if (tick >= RECOVER_TICKS) phase = DONE;
        }
    }

    private void chargeEffects() {
        if (tick % OUTER_RING_PERIOD == 0) {
            for (int i = 0; i < OUTER_RING_POINTS; i++) {
                double ang = (Math.PI * 2.0D / OUTER_RING_POINTS) * i;
                particles(EnumParticleTypes.FLAME, boss.field_70165_t + Math.cos(ang) * RADIUS,
                        outerRingY[i], boss.field_70161_v + Math.sin(ang) * RADIUS, 1, 0.0D, 0.0D, 0.0D, 0.0D);
            }
        }

        if (tick % INNER_RING_PERIOD == 0) {
            // The inner ring grows linearly with the charge: at tick 40 its radius is 16 * 40 / 80
            // = 8.
            double r = RADIUS * tick / (double) CHARGE_TICKS;
            // About one point per 2 blocks of circumference, clamped to 8..36: radius 8 gives 2π *
            // 8 / 2 ≈ 25 points; radius 0.8 at tick 4 gives 2, raised to 8.
            int points = MathHelper.func_76125_a((int) ((Math.PI * 2.0D * r) / 2.0D), 8, INNER_RING_MAX_POINTS);
            // Rotates the inner ring by 0.1 radians per tick so successive draws do not overlap.
            double spin = tick * 0.1D;
            int baseY = MathHelper.func_76128_c(boss.field_70163_u);
            for (int i = 0; i < points; i++) {
                double ang = spin + (Math.PI * 2.0D / points) * i;
                double x = boss.field_70165_t + Math.cos(ang) * r;
                double z = boss.field_70161_v + Math.sin(ang) * r;
                particles(EnumParticleTypes.LAVA, x, surfaceY(boss.field_70170_p, MathHelper.func_76128_c(x), baseY, MathHelper.func_76128_c(z)),
                        z, 1, 0.0D, 0.0D, 0.0D, 0.0D);
            }
        }

        Random rnd = boss.field_70170_p.field_73012_v;
        // Density rises as the charge goes on: 3 particles at tick 1, 8 at tick 80.
        int count = 3 + (tick / 16);
        for (int i = 0; i < count; i++) {
            double ang = rnd.nextDouble() * Math.PI * 2.0D;
            double dist = 5.0D + rnd.nextDouble() * 10.0D;
            // With a count of zero the offset arguments act as one particle's motion, scaled by
            // speed, rather than as a spread.
            particles(EnumParticleTypes.ENCHANTMENT_TABLE, boss.field_70165_t, boss.field_70163_u + 5.0D, boss.field_70161_v, 0,
                    Math.cos(ang) * dist, (rnd.nextDouble() - 0.4D) * 8.0D, Math.sin(ang) * dist, 1.0D);
        }

        if (tick % CHARGE_SOUND_PERIOD == 0) chargeSound(tick / CHARGE_SOUND_PERIOD);
    }

    private void chargeSound(int step) {
        // Pitch climbs 0.15 per step from 0.5; step 8 gives 1.7, so the 2.0 cap is not reached
        // within a normal charge.
        float pitch = Math.min(0.5F + step * 0.15F, 2.0F);
        boss.field_70170_p.func_184148_a(null, boss.field_70165_t, boss.field_70163_u + 5.0D, boss.field_70161_v,
                SoundEvents.field_189107_dL, SoundCategory.HOSTILE, 5.0F, pitch);
    }

    private void cacheOuterRing() {
        int baseY = MathHelper.func_76128_c(boss.field_70163_u);
        for (int i = 0; i < OUTER_RING_POINTS; i++) {
            double ang = (Math.PI * 2.0D / OUTER_RING_POINTS) * i;
            int x = MathHelper.func_76128_c(boss.field_70165_t + Math.cos(ang) * RADIUS);
            int z = MathHelper.func_76128_c(boss.field_70161_v + Math.sin(ang) * RADIUS);
            outerRingY[i] = surfaceY(boss.field_70170_p, x, baseY, z);
        }
    }

    /** Height just above the first solid or liquid block near {@code baseY} — used to lay particles on the terrain. */
    private double surfaceY(World w, int x, int baseY, int z) {
        // Scans eight heights, from two above baseY down to five below, and stops at the first
        // unloaded position, falling back to baseY + 0.1.
        for (int y = baseY + 2; y >= baseY - 5; y--) {
            BlockPos p = new BlockPos(x, y, z);
            if (!w.func_175667_e(p)) break;
            Material m = w.func_180495_p(p).func_185904_a();
            // Liquid counts as ground here, unlike in findGround, so particles can sit on lava or
            // water.
            if (m.func_76220_a() || m.func_76224_d()) return y + 1.1D;
        }
        return baseY + 0.1D;
    }

    private void explode() {
        World w = boss.field_70170_p;
        double cx = boss.field_70165_t;
        double cz = boss.field_70161_v;

        w.func_184148_a(null, cx, boss.field_70163_u + 2.0D, cz, SoundEvents.field_187539_bB,
                SoundCategory.HOSTILE, 10.0F, 0.5F);
        w.func_184148_a(null, cx, boss.field_70163_u + 2.0D, cz, SoundEvents.field_187539_bB,
                SoundCategory.HOSTILE, 10.0F, 0.8F);
        w.func_184148_a(null, cx, boss.field_70163_u + 6.0D, cz, SoundEvents.field_187525_aO,
                SoundCategory.HOSTILE, 8.0F, 0.5F);

        particles(EnumParticleTypes.EXPLOSION_LARGE, cx, boss.field_70163_u + 3.0D, cz, 6, 3.0D, 2.0D, 3.0D, 0.0D);
        int baseY = MathHelper.func_76128_c(boss.field_70163_u);
        // 16 directions at radii 8 and 15 give 32 explosion puffs laid on the terrain.
        for (int i = 0; i < 16; i++) {
            double ang = (Math.PI * 2.0D / 16) * i;
            for (int k = 0; k < 2; k++) {
                double r = k == 0 ? 8.0D : 15.0D;
                double x = cx + Math.cos(ang) * r;
                double z = cz + Math.sin(ang) * r;
                particles(EnumParticleTypes.EXPLOSION_LARGE, x, surfaceY(w, MathHelper.func_76128_c(x), baseY, MathHelper.func_76128_c(z)) + 0.5D, z, 1, 0.0D, 0.0D, 0.0D, 0.0D);
            }
        }

        particles(EnumParticleTypes.FLAME, cx, boss.field_70163_u + 1.5D, cz, 200, 6.0D, 2.0D, 6.0D, 0.25D);
        particles(EnumParticleTypes.LAVA, cx, boss.field_70163_u + 1.0D, cz, 50, 8.0D, 1.0D, 8.0D, 0.0D);
        particles(EnumParticleTypes.SMOKE_LARGE, cx, boss.field_70163_u + 2.0D, cz, 60, 6.0D, 2.0D, 6.0D, 0.05D);

        // The box is square in plan; the distance check below trims its corners to a circle.
        AxisAlignedBB box = new AxisAlignedBB(cx - RADIUS, boss.field_70163_u - VERTICAL_DOWN, cz - RADIUS,
                cx + RADIUS, boss.field_70163_u + VERTICAL_UP, cz + RADIUS);
        List<EntityLivingBase> list = w.func_72872_a(EntityLivingBase.class, box);
        for (EntityLivingBase e : list) {
            // Skips every EntityMagmarok, not only this boss, as well as dead entities.
            if (e instanceof EntityMagmarok || !e.func_70089_S()) continue;
            if (e instanceof EntityPlayer && ((EntityPlayer) e).func_175149_v()) continue;

            double dx = e.field_70165_t - cx;
            double dz = e.field_70161_v - cz;
            double d = Math.sqrt(dx * dx + dz * dz);
            // Distance is horizontal only, so height inside the box does not lower damage or push.
            if (d > RADIUS) continue;

            double closeness = 1.0D - (d / RADIUS); // 1.0 at the centre -> 0.0 at the rim
            float damage = MIN_DAMAGE + (MAX_DAMAGE - MIN_DAMAGE) * (float) closeness;

            // Covered victims take reduced damage and skip fire and knockback through the
            // continue.
            if (isCovered(w, e)) {
                float reduced = damage * COVER_DAMAGE_FACTOR;
                if (reduced > 0.0F) e.func_70097_a(DamageSource.func_76358_a(boss), reduced);
                continue;
            }

            e.func_70097_a(DamageSource.func_76358_a(boss), damage);
            e.func_70015_d(FIRE_SECONDS);

            double nx;
            double nz;
            // Below 0.001 blocks the direction cannot be normalised reliably, so a random
            // horizontal direction is used instead.
            if (d > 0.001D) {
                nx = dx / d;
                nz = dz / d;
            } else {
                double ang = w.field_73012_v.nextDouble() * Math.PI * 2.0D;
                nx = Math.cos(ang);
                nz = Math.sin(ang);
            }
            // Push ranges from 1.4 at the centre down to 0.7 at the rim.
            double push = KNOCKBACK_HORIZONTAL * (0.5D + 0.5D * closeness);
            // Motion is overwritten, not added, so the victim's own velocity is discarded.
            e.field_70159_w = nx * push;
            e.field_70179_y = nz * push;
            e.field_70181_x = KNOCKBACK_UP;
            e.field_70133_I = true;
        }

        // Damage and effects happen whatever the gamerule says; only the crater depends on
        // mobGriefing.
        if (w.func_82736_K().func_82766_b("mobGriefing")) carveCrater();
    }

    /**
     * A victim counts as covered only when two ray-traces from Magmarok to the victim (feet + head) are both blocked by terrain. The barrier must be
     * between the boss and the victim; covered victims take a tenth of the blast damage and no fire or knockback.
     */
    private boolean isCovered(World w, EntityLivingBase e) {
        // Both rays start from the same point 1.5 blocks above the boss's feet; the feet target is
        // 0.3 above the victim's feet, the head target at its eye height.
        Vec3d from = new Vec3d(boss.field_70165_t, boss.field_70163_u + COVER_ORIGIN_HEIGHT, boss.field_70161_v);
        Vec3d feet = new Vec3d(e.field_70165_t, e.field_70163_u + 0.3D, e.field_70161_v);
        Vec3d head = new Vec3d(e.field_70165_t, e.field_70163_u + e.func_70047_e(), e.field_70161_v);
        boolean feetBlocked = w.func_147447_a(from, feet, false, true, false) != null;
        boolean headBlocked = w.func_147447_a(from, head, false, true, false) != null;
        // Requiring both hits means a victim with only its feet or only its head behind a block
        // still takes the full blast.
        return feetBlocked && headBlocked;
    }

    /**
     * Clears a small round crater around the boss: up to {@link #CRATER_MAX_BLOCKS} full-cube ground blocks with limited hardness and no tile entity are
     * removed, each one reported to the boss before it is replaced with air.
     */
    private void carveCrater() {
        World w = boss.field_70170_p;
        int cx = MathHelper.func_76128_c(boss.field_70165_t);
        int cz = MathHelper.func_76128_c(boss.field_70161_v);
        int baseY = MathHelper.func_76128_c(boss.field_70163_u);
        // Rounds the radius up to a whole block offset for the loop bounds.
        int r = MathHelper.func_76143_f(CRATER_RADIUS);
        double r2 = CRATER_RADIUS * CRATER_RADIUS;
        int removed = 0;

        // The cap is checked in both loops, so carving stops as soon as 60 ground blocks are
        // removed.
        for (int dx = -r; dx <= r && removed < CRATER_MAX_BLOCKS; dx++) {
            for (int dz = -r; dz <= r && removed < CRATER_MAX_BLOCKS; dz++) {
                double flatSq = dx * dx + dz * dz;
                // For example, (3, 3) gives 18 > 16 and is skipped, while (4, 0) gives exactly 16
                // and is kept.
                if (flatSq > r2) continue;

                BlockPos pos = findGround(w, cx + dx, baseY, cz + dz);
                if (pos == null) continue;

                IBlockState state = w.func_180495_p(pos);
                float hardness = state.func_185887_b(w, pos);
                // Only full cubes with hardness between 0 and 10 and no tile entity are taken;
                // negative hardness marks unbreakable blocks.
                if (!state.func_185917_h() || hardness < 0.0F || hardness > CRATER_MAX_HARDNESS
                        || w.func_175625_s(pos) != null) continue;

                // Skip blocks under liquid or a solid block; clear anything loose sitting on top.
                BlockPos up = pos.func_177984_a();
                IBlockState above = w.func_180495_p(up);
                // Leaving the block under liquid avoids opening a path for the liquid to flow
                // into.
                if (above.func_185904_a().func_76224_d()) continue;
                if (!above.func_177230_c().isAir(above, w, up)) {
                    if (above.func_185904_a().func_76220_a()) continue;
                    // Tracked too, so the loose block comes back with the crater.
                    boss.trackRemovedBlock(up, above);
                    w.func_180501_a(up, Blocks.field_150350_a.func_176223_P(), 2);
                }

                // Recorded before the block becomes air so the original state is kept.
                boss.trackRemovedBlock(pos, state);
                // Flag 2 sends the change to clients without triggering neighbour block updates.
                w.func_180501_a(pos, Blocks.field_150350_a.func_176223_P(), 2);
                removed++;
            }
        }
    }

    /**
     * Scans down from just above {@code baseY} for the first solid block; gives up on liquid, unloaded chunks or when nothing is found within a few blocks.
     */
    private BlockPos findGround(World w, int x, int baseY, int z) {
        // Checks seven heights, from two above baseY down to four below.
        for (int y = baseY + 2; y >= baseY - 4; y--) {
            BlockPos p = new BlockPos(x, y, z);
            // An unloaded position ends the scan for this column instead of skipping past it.
            if (!w.func_175667_e(p)) return null;
            IBlockState s = w.func_180495_p(p);
            if (s.func_177230_c().isAir(s, w, p)) continue;
            Material m = s.func_185904_a();
            if (m.func_76224_d()) return null;
            if (m.func_76220_a()) return p;
        }
        return null;
    }

    private void particles(EnumParticleTypes type, double x, double y, double z, int count,
                           double ox, double oy, double oz, double speed, int... args) {
        // On a client world the call does nothing, so particles come only from the server.
        if (boss.field_70170_p instanceof WorldServer) {
            ((WorldServer) boss.field_70170_p).func_175739_a(type, x, y, z, count, ox, oy, oz, speed, args);
        }
    }
}
