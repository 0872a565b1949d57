/*
 * Runs a boss attack that tears blocks from the ground around the boss, orbits them as a sphere
 * high above it, and hurls a fireball at the current target. The start check requires boss phase
 * 1, an elapsed cooldown and a visible living target 10 to 40 blocks away. Each tick advances a
 * phase counter through PULL, FORM and FLIGHT until DONE. Removed blocks are registered with the
 * boss as pending records, and cleanup later stamps each with a world time to restore at. The
 * slots, used positions and ball are shared state that only persist for a single cast.
 */
package com.david.magmarok.ai;

import com.david.magmarok.entity.EntityMagmaBall;
import com.david.magmarok.entity.EntityMagmaChunk;
import com.david.magmarok.entity.EntityMagmarok;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.block.Block;
import net.minecraft.block.SoundType;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.ai.EntityAIBase;
import net.minecraft.init.Blocks;
import net.minecraft.init.SoundEvents;
import net.minecraft.util.EnumParticleTypes;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.MathHelper;
import net.minecraft.util.math.Vec3d;
import net.minecraft.world.World;
import net.minecraft.world.WorldServer;

/** Rips up nearby blocks, orbits them around a fireball held above the boss, then hurls the fireball at the target. */
public class EntityAITelekineticFireball extends EntityAIBase {
    /**
     * Upper bound on blocks taken per cast; with at most one per tick, the 45 pull ticks can fill
     * all 28 slots if enough blocks are found.
     */
    private static final int CHUNK_COUNT = 28;
    private static final int PULL_TICKS = 45;
    private static final int FORM_TICKS = 35;
    private static final int MAX_FLIGHT_TICKS = 100;
    private static final double ANCHOR_HEIGHT = 14.5;
    private static final double SPHERE_RADIUS = 3.2;
    private static final int EXPLOSION_POWER = 5;
    private static final double LAUNCH_SPEED = 0.60;
    private static final double LAUNCH_ACCEL = 0.035;
    /**
     * World ticks before removed blocks come back after a normal finish; an abort uses 10 instead.
     */
    private static final int RESTORE_DELAY = 120;
    private static final int MIN_COOLDOWN = 200;
    private static final int EXTRA_COOLDOWN = 120;
    /**
     * Squared distances, so the target must be between 10 and 40 blocks away.
     */
    private static final double MIN_RANGE_SQ = 100.0;
    private static final double MAX_RANGE_SQ = 1600.0;

    private static final int IDLE = 0;
    private static final int PULL = 1;
    private static final int FORM = 2;
    private static final int FLIGHT = 3;
    private static final int DONE = 4;

    private final EntityMagmarok boss;
    private final List<Slot> slots = new ArrayList<>();
    /**
     * Positions already taken this cast; a column scan that reaches one gives up on that column.
     */
    private final Set<BlockPos> used = new HashSet<>();

    private EntityMagmaBall ball;
    private int phase = IDLE;
    private int tick;
    private float spin;
    private boolean grief;
    /**
     * World time before which the attack cannot start again.
     */
    private long nextUse;

    public EntityAITelekineticFireball(EntityMagmarok boss) {
        this.boss = boss;
        // The first cast is possible 60 ticks after the task is created.
        this.nextUse = boss.field_70170_p.func_82737_E() + 60;
        // Mutex mask 3 covers bits 1 and 2, so tasks sharing either bit cannot run alongside this
        // one.
        func_75248_a(3);
    }

    @Override
    public boolean func_75250_a() {
        if (boss.getPhase() != 1) return false;
        if (boss.field_70170_p.func_82737_E() < nextUse) return false;

        EntityLivingBase target = boss.func_70638_az();
        if (target == null || !target.func_70089_S()) return false;

        double distSq = boss.func_70068_e(target);
        return distSq > MIN_RANGE_SQ && distSq < MAX_RANGE_SQ && boss.func_70635_at().func_75522_a(target);
    }

    @Override
    public boolean func_75253_b() {
        // Keeps running until a phase sets DONE or the boss dies.
        return phase != DONE && boss.func_70089_S();
    }

    @Override
    public boolean func_75252_g() {
        // Returning false means higher-priority tasks cannot cut the cast short.
        return false;
    }

    @Override
    public void func_75249_e() {
        phase = PULL;
        tick = 0;
        spin = 0;
        ball = null;
        slots.clear();
        used.clear();
        // The gamerule is read once per cast; with it off no blocks are taken, but the fireball
        // still forms and launches.
        grief = boss.field_70170_p.func_82736_K().func_82766_b("mobGriefing");

        boss.setCasting(true);
        // Clearing the path stops the boss walking during the cast.
        boss.func_70661_as().func_75499_g();
        boss.field_70170_p.func_184148_a(null, boss.field_70165_t, boss.field_70163_u + 6, boss.field_70161_v, SoundEvents.field_187525_aO, SoundCategory.HOSTILE, 6f, 0.7f);
    }

    @Override
    public void func_75251_c() {
        // abort if interrupted mid-phase
        if (phase != DONE && phase != IDLE) cleanup(10);
        phase = IDLE;
        boss.setCasting(false);
        // The cooldown is 200 plus 0 to 119 extra ticks, so 200 to 319 ticks, counted from the end
        // whether the cast finished or aborted.
        nextUse = boss.field_70170_p.func_82737_E() + MIN_COOLDOWN + boss.func_70681_au().nextInt(EXTRA_COOLDOWN);
    }

    @Override
    public void func_75246_d() {
        if (phase == DONE || phase == IDLE) return;

        EntityLivingBase target = boss.func_70638_az();
        // Cleared every tick so other movement cannot restart mid-cast.
        boss.func_70661_as().func_75499_g();
        if (target != null) boss.func_70671_ap().func_75651_a(target, 30f, 30f);

        tick++;
        // At 0.14 radians per tick, the sphere makes a full turn about every 45 ticks.
        spin += 0.14f;
        // Recomputed each tick so the sphere and held ball follow the boss as it moves.
        Vec3d anchor = new Vec3d(boss.field_70165_t, boss.field_70163_u + ANCHOR_HEIGHT, boss.field_70161_v);

        if (phase == PULL) {
            if (target == null || !target.func_70089_S()) { abort(); return; }
            if (grief && slots.size() < CHUNK_COUNT) takeBlock();
            // Lerp is the fraction of the remaining gap closed per tick; it rises from 0.18 to
            // 0.35 to 0.6 so chunks cling tighter in later phases.
            moveChunks(anchor, 0.18);
            if (tick >= PULL_TICKS) { phase = FORM; tick = 0; spawnBall(anchor); }

        } else if (phase == FORM) {
            if (target == null || !target.func_70089_S()) { abort(); return; }
            holdBall(anchor);
            moveChunks(anchor, 0.35);
            effects(anchor);
            if (tick >= FORM_TICKS) { launch(target); phase = FLIGHT; tick = 0; }

        } else if (phase == FLIGHT) {
            // Flight ends when the ball is gone, for example after exploding, or after 100 ticks;
            // finish then uses the long restore delay.
            if (ball == null || ball.field_70128_L || tick > MAX_FLIGHT_TICKS) { finish(); return; }
            Vec3d center = ballCenter();
            moveChunks(center, 0.6);
            effects(center);
        }
    }

    private void takeBlock() {
        World world = boss.field_70170_p;
        // Tries up to 40 random columns and stops at the first block grabbed, so at most one block
        // per call.
        for (int attempt = 0; attempt < 40; attempt++) {
            double angle = world.field_73012_v.nextDouble() * Math.PI * 2;
            // Columns lie in a ring 5 to 14 blocks from the boss.
            double dist = 5 + world.field_73012_v.nextDouble() * 9;
            int x = MathHelper.func_76128_c(boss.field_70165_t + Math.cos(angle) * dist);
            int z = MathHelper.func_76128_c(boss.field_70161_v + Math.sin(angle) * dist);
            // Scans from 3 above to 6 below the boss's feet, top down; the first non-air block
            // decides the column, and an unpickable or used one abandons it rather than digging
            // deeper.
            int top = MathHelper.func_76128_c(boss.field_70163_u) + 3;
            int bottom = MathHelper.func_76128_c(boss.field_70163_u) - 6;

            for (int y = top; y >= bottom; --y) {
                BlockPos pos = new BlockPos(x, y, z);
                if (!world.func_175667_e(pos)) break;
                IBlockState state = world.func_180495_p(pos);
                if (state.func_177230_c().isAir(state, world, pos)) continue;
                if (used.contains(pos) || !isPickable(world, pos, state)) break;

                grab(world, pos, state);
                return;
            }
        }
    }

    private boolean isPickable(World world, BlockPos pos, IBlockState state) {
        // Hardness must be 0 to 10, which excludes unbreakable blocks (negative hardness); full
        // cubes only, no liquids and no tile entities.
        float hardness = state.func_185887_b(world, pos);
        return state.func_185917_h()
            && !state.func_185904_a().func_76224_d()
            && hardness >= 0 && hardness <= 10
            && world.func_175625_s(pos) == null;
    }

    private void grab(World world, BlockPos pos, IBlockState state) {
        // Registered before the block is replaced so the boss can put the original state back once
        // cleanup sets a restore time.
        EntityMagmarok.PendingBlock pending = boss.trackRemovedBlock(pos, state);
        EntityMagmaChunk chunk = new EntityMagmaChunk(world);
        chunk.owner = boss;
        IBlockState display = displayState(state);
        chunk.setBlockState(display);
        chunk.func_70107_b(pos.func_177958_n() + 0.5, pos.func_177956_o(), pos.func_177952_p() + 0.5);

        SoundType sound = state.func_177230_c().getSoundType(state, world, pos, boss);
        world.func_184133_a(null, pos, sound.func_185845_c(), SoundCategory.HOSTILE, 1.5f, 0.7f);
        // Flag 3 both triggers block updates and sends the change to clients.
        world.func_180501_a(pos, Blocks.field_150350_a.func_176223_P(), 3);
        world.func_72838_d(chunk);

        used.add(pos);

        // fibonacci sphere placement so the forming sphere is even from every angle
        int i = slots.size();
        // Worked example for slot 0: y = 1 - 1/28 ≈ 0.964, r ≈ 0.264, theta 0, giving offset
        // (0.85, 3.09, 0) after scaling by 3.2. Each next slot steps the golden angle (~2.4 rad)
        // and moves y down.
        double y = 1 - (2.0 * (i + 0.5) / CHUNK_COUNT);
        double r = Math.sqrt(1 - y * y);
        double theta = i * 2.399963;
        slots.add(new Slot(chunk, pending, Math.cos(theta) * r * SPHERE_RADIUS, y * SPHERE_RADIUS, Math.sin(theta) * r * SPHERE_RADIUS));
    }

    // grass and mycelium show as plain dirt while they hang around the sphere
    private IBlockState displayState(IBlockState state) {
        Block block = state.func_177230_c();
        if (block == Blocks.field_150349_c || block == Blocks.field_150391_bh) return Blocks.field_150346_d.func_176223_P();
        return state;
    }

    private void moveChunks(Vec3d center, double lerp) {
        double cos = Math.cos(spin);
        double sin = Math.sin(spin);

        for (Slot slot : slots) {
            // Rotates the stored offset about the vertical axis by the current spin angle.
            double rx = slot.ox * cos - slot.oz * sin;
            double rz = slot.ox * sin + slot.oz * cos;
            double tx = center.field_72450_a + rx;
            double ty = center.field_72448_b + slot.oy - 0.49;
            double tz = center.field_72449_c + rz;

            Entity e = slot.entity;
            // Each call closes only part of the gap; at lerp 0.18 a chunk 10 blocks away moves 1.8
            // blocks this tick.
            e.func_70107_b(
                e.field_70165_t + (tx - e.field_70165_t) * lerp,
                e.field_70163_u + (ty - e.field_70163_u) * lerp,
                e.field_70161_v + (tz - e.field_70161_v) * lerp);
        }
    }

    private void spawnBall(Vec3d anchor) {
        // The spawn direction is overridden at once by holdBall, which zeroes motion and
        // acceleration.
        ball = new EntityMagmaBall(boss.field_70170_p, boss, 0, -1, 0);
        ball.field_92057_e = EXPLOSION_POWER;
        holdBall(anchor);
        boss.field_70170_p.func_72838_d(ball);
    }

    private void holdBall(Vec3d anchor) {
        if (ball == null) return;
        // The anchor is meant as the ball's center, so its feet are placed half its height below.
        ball.func_70107_b(anchor.field_72450_a, anchor.field_72448_b - ball.field_70131_O * 0.5f, anchor.field_72449_c);
        ball.field_70159_w = 0;
        ball.field_70181_x = 0;
        ball.field_70179_y = 0;
        // Acceleration is zeroed too, otherwise the ball would drift while held.
        ball.field_70232_b = 0;
        ball.field_70233_c = 0;
        ball.field_70230_d = 0;
    }

    private Vec3d ballCenter() {
        return new Vec3d(ball.field_70165_t, ball.field_70163_u + ball.field_70131_O * 0.5f, ball.field_70161_v);
    }

    private void launch(EntityLivingBase target) {
        if (ball == null) return;
        Vec3d from = ballCenter();
        double dx = target.field_70165_t - from.field_72450_a;
        double dy = target.field_70163_u + target.field_70131_O * 0.5 - from.field_72448_b;
        double dz = target.field_70161_v - from.field_72449_c;
        double len = Math.sqrt(dx * dx + dy * dy + dz * dz);
        // Guards against division by zero when the target sits at the ball's center.
        if (len < 1.0E-3) len = 1;
        dx /= len;
        dy /= len;
        dz /= len;

        // Starts at 0.6 blocks per tick along the unit direction, with an extra 0.035 per tick
        // acceleration along the same line.
        ball.field_70159_w = dx * LAUNCH_SPEED;
        ball.field_70181_x = dy * LAUNCH_SPEED;
        ball.field_70179_y = dz * LAUNCH_SPEED;
        ball.field_70232_b = dx * LAUNCH_ACCEL;
        ball.field_70233_c = dy * LAUNCH_ACCEL;
        ball.field_70230_d = dz * LAUNCH_ACCEL;
        ball.field_70133_I = true;

        // the wrapped blocks turn to magma as the sphere flies
        for (Slot slot : slots) slot.entity.setBlockState(Blocks.field_189877_df.func_176223_P());
        // Casting ends at launch even though the task keeps running through the flight.
        boss.setCasting(false);
        boss.field_70170_p.func_184148_a(null, boss.field_70165_t, boss.field_70163_u + 8, boss.field_70161_v, SoundEvents.field_187557_bK, SoundCategory.HOSTILE, 5f, 0.5f);
    }

    private void abort() {
        cleanup(10);
        phase = DONE;
    }

    private void finish() {
        cleanup(RESTORE_DELAY);
        phase = DONE;
    }

    /**
     * Every chunk is despawned with a lava burst and its pending block gets an absolute restore
     * time; the ball is removed if still alive.
     */
    private void cleanup(int restoreDelay) {
        long restoreAt = boss.field_70170_p.func_82737_E() + restoreDelay;
        for (Slot slot : slots) {
            particles(EnumParticleTypes.LAVA, slot.entity.field_70165_t, slot.entity.field_70163_u + 0.5, slot.entity.field_70161_v, 4, 0.3, 0);
            slot.entity.func_70106_y();
            slot.pending.restoreAt = restoreAt;
        }
        slots.clear();
        used.clear();
        if (ball != null) {
            if (!ball.field_70128_L) ball.func_70106_y();
            ball = null;
        }
    }

    private void effects(Vec3d center) {
        // Particles only on even ticks to halve the count.
        if (tick % 2 == 0) {
            particles(EnumParticleTypes.FLAME, center.field_72450_a, center.field_72448_b, center.field_72449_c, 8, 2.5, 0.02);
            particles(EnumParticleTypes.SMOKE_LARGE, center.field_72450_a, center.field_72448_b, center.field_72449_c, 3, 2.5, 0);
        }
    }

    private void particles(EnumParticleTypes type, double x, double y, double z, int amount, double spread, double speed) {
        // Only server worlds broadcast particles; elsewhere nothing is spawned.
        if (boss.field_70170_p instanceof WorldServer) {
            ((WorldServer) boss.field_70170_p).func_175739_a(type, x, y, z, amount, spread, spread, spread, speed);
        }
    }

    /**
     * Ties a flying chunk to its pending restore record and its fixed, unrotated offset on the
     * sphere.
     */
    private static class Slot {
        final EntityMagmaChunk entity;
        final EntityMagmarok.PendingBlock pending;
        final double ox;
        final double oy;
        final double oz;

        Slot(EntityMagmaChunk entity, EntityMagmarok.PendingBlock pending, double ox, double oy, double oz) {
            this.entity = entity;
            this.pending = pending;
            this.ox = ox;
            this.oy = oy;
            this.oz = oz;
        }
    }
}
