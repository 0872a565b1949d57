/*
 * Runs a timed stomp attack as a phase machine. The start method resets the per-use state and
 * enters WINDUP, and each tick call then moves the attack through WINDUP, WAVE, FINISH and DONE.
 * Once DONE is reached the continue check fails and the reset method sets a random cooldown.
 * During WAVE a growing radius is sampled along ten crack angles that are fixed at impact and
 * nudged every tick. Each sample throws up dust, may pop blocks and may queue a geyser, and
 * grounded entities near the ring are damaged once each. Queued geysers carry a future world time
 * and are fired by updateGeysers in both WAVE and FINISH, so FINISH waits for the queue to empty.
 */
package com.david.magmarok.ai;

import com.david.magmarok.entity.EntityMagmarok;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.ai.EntityAIBase;
import net.minecraft.entity.item.EntityFallingBlock;
import net.minecraft.init.SoundEvents;
import net.minecraft.util.DamageSource;
import net.minecraft.util.EnumParticleTypes;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.MathHelper;
import net.minecraft.world.World;
import net.minecraft.world.WorldServer;

/**
 * Seismic stomp move.
 *
 * 1. After a windup the boss stomps and a ring-shaped wave expands outward
 *    along a set of wobbling cracks.
 * 2. With mobGriefing on, blocks along the cracks are tossed up as falling
 *    blocks and tracked by the boss for later restoration.
 * 3. Entities on the ground caught by the wave front are damaged and knocked
 *    back; behind the front, lava geysers erupt after a short delay.
 */
public class EntityAISeismicStomp extends EntityAIBase
{
    private static final int    WINDUP_TICKS       = 30;
    private static final double START_RADIUS       = 2.5;
    /**
     * With START_RADIUS 2.5 and WAVE_SPEED 0.65 the radius first exceeds 18.0 after 24 wave ticks
     * (2.5 + 24 × 0.65 = 18.1).
     */
    private static final double MAX_RADIUS         = 18.0;
    private static final double WAVE_SPEED         = 0.65;  // ring expansion per tick
    /**
     * Half-width of the band around the radius in which entities are struck, so the band is 3.2
     * wide and moves 0.65 per tick; the hit set keeps an entity from being struck on every tick it
     * spends inside it.
     */
    private static final double WAVE_THICKNESS     = 1.6;
    private static final int    CRACKS             = 10;
    private static final float  WAVE_DAMAGE        = 14.0f;
    private static final float  GEYSER_DAMAGE      = 6.0f;
    private static final int    MAX_GEYSERS        = 30;
    private static final int    RECOVER_TICKS      = 25;
    private static final int    MIN_COOLDOWN       = 160;
    private static final int    EXTRA_COOLDOWN     = 100;
    /**
     * Squared distance, so the move only starts when the target is closer than 14 blocks.
     */
    private static final double MAX_RANGE_SQ       = 196.0;

    private static final int IDLE = 0, WINDUP = 1, WAVE = 2, FINISH = 3, DONE = 4;

    /**
     * A queued eruption: a point one block above the cracked ground, and the world time at which
     * it fires.
     */
    private static class Geyser
    {
        final double x, y, z; final long eruptAt;
        Geyser(double x, double y, double z, long eruptAt) { this.x = x; this.y = y; this.z = z; this.eruptAt = eruptAt; }
    }

    private final EntityMagmarok boss;
    private final List<Geyser> geysers = new ArrayList<Geyser>();
    /**
     * Entity ids already struck during the current use; cleared only when the move starts.
     */
    private final Set<Integer> hit = new HashSet<Integer>();
    /**
     * Block positions already tossed during this use, so a crack that crosses the same block again
     * does not track and spawn it twice.
     */
    private final Set<BlockPos> popped = new HashSet<BlockPos>();
    /**
     * Heading of each crack in radians, set at impact and jittered on every wave tick.
     */
    private final double[] crackAngle = new double[CRACKS];

    private int phase = IDLE, tick;
    private double radius;
    /**
     * mobGriefing rule read once at start and held for the whole use.
     */
    private boolean grief;
    /**
     * World time before which the move refuses to start; the first use is allowed 80 ticks after
     * construction.
     */
    private long nextUse;

    public EntityAISeismicStomp(EntityMagmarok boss)
    {
        this.boss = boss;
        this.nextUse = boss.field_70170_p.func_82737_E() + 80;
        this.func_75248_a(3);
    }

    @Override
    public boolean func_75250_a()
    {
        if (boss.getPhase() != 1) return false;
        if (boss.field_70170_p.func_82737_E() < nextUse) return false;
        EntityLivingBase target = boss.func_70638_az();
        if (target == null || !target.func_70089_S()) return false;
        return boss.func_70068_e(target) < MAX_RANGE_SQ && boss.func_70635_at().func_75522_a(target);
    }

    @Override
    public boolean func_75253_b()
    {
        // Reaching DONE is the normal way the move ends; boss death also ends it.
        return phase != DONE && boss.func_70089_S();
    }

    @Override
    public boolean func_75252_g() { return false; }

    @Override
    public void func_75249_e()
    {
        // hit, popped and geysers are emptied here so that nothing from an earlier or cut-short
        // stomp carries over.
        phase = WINDUP;
        tick = 0;
        hit.clear();
        popped.clear();
        geysers.clear();
        grief = boss.field_70170_p.func_82736_K().func_82766_b("mobGriefing");
        boss.func_70661_as().func_75499_g();
        // Stomp phase 1 is set for windup, 2 when the wave starts, and 0 in the reset method.
        boss.setStompPhase(1);
        boss.field_70170_p.func_184148_a(null, boss.field_70165_t, boss.field_70163_u + 6, boss.field_70161_v,
            SoundEvents.field_187525_aO, SoundCategory.HOSTILE, 6.0F, 0.5F);
    }

    @Override
    public void func_75251_c()
    {
        phase = IDLE;
        // Drops any pending geysers so that a stopped move cannot erupt later; blocks already
        // tracked by the boss are left alone.
        geysers.clear();
        boss.setStompPhase(0);
        // Cooldown of 160 ticks plus 0 to 99 more; for example, a roll of 40 delays the next use
        // by 200 ticks.
        nextUse = boss.field_70170_p.func_82737_E() + MIN_COOLDOWN + boss.func_70681_au().nextInt(EXTRA_COOLDOWN);
    }

    @Override
    public void func_75246_d()
    {
        // DONE stays set until the reset method puts the phase back to IDLE, so ticks in between
        // do nothing.
        if (phase == IDLE || phase == DONE) return;
        boss.func_70661_as().func_75499_g();
        EntityLivingBase target = boss.func_70638_az();
        // The target call is made only during windup, not while the wave is running.
        if (target != null && phase == WINDUP)
            boss.func_70671_ap().func_75651_a(target, 30f, 30f);
        // tick counts within the current phase and is set back to 0 on each change of phase.
        tick++;

        if (phase == WINDUP)
        {
            // Stamping cloud kicked up from the floor.
            if (tick % 3 == 0)
                particles(EnumParticleTypes.SMOKE_LARGE, boss.field_70165_t, boss.field_70163_u + 0.2, boss.field_70161_v, 10, 3.0, 0.1, 3.0, 0.01);
            // After 30 windup ticks impact() picks the crack angles, and the radius starts at 2.5.
            if (tick >= WINDUP_TICKS)
            {
                impact();
                phase = WAVE;
                tick = 0;
                radius = START_RADIUS;
                boss.setStompPhase(2);
            }
        }
        else if (phase == WAVE)
        {
            // The wave is sampled before the radius grows, so the first pass is at 2.5 and the
            // last at 17.45.
            advanceWave();
            radius += WAVE_SPEED;
            // Geysers queued early in the wave erupt while the ring is still spreading.
            updateGeysers();
            if (radius > MAX_RADIUS) { phase = FINISH; tick = 0; }
        }
        else if (phase == FINISH)
        {
            updateGeysers();
            // FINISH lasts at least 25 ticks and until every geyser has fired, but 150 ticks ends
            // it regardless. A geyser queued on the last wave tick fires at most 27 ticks later
            // (18 + up to 9).
            if ((geysers.isEmpty() && tick >= RECOVER_TICKS) || tick > 150) phase = DONE;
        }
    }

    // ---- impact ----

    private void impact()
    {
        World world = boss.field_70170_p;
        world.func_184148_a(null, boss.field_70165_t, boss.field_70163_u, boss.field_70161_v, SoundEvents.field_187539_bB,
            SoundCategory.HOSTILE, 6.0F, 0.5F);
        particles(EnumParticleTypes.EXPLOSION_LARGE, boss.field_70165_t, boss.field_70163_u + 0.5, boss.field_70161_v, 3, 2.0, 0.2, 2.0, 0.0);

        // Crack directions, evenly spread with a little wobble.
        double base = world.field_73012_v.nextDouble() * Math.PI * 2.0;
        // Crack i points at base + i × 36 degrees plus up to ±0.15 radians of jitter.
        for (int i = 0; i < CRACKS; ++i)
            crackAngle[i] = base + i * (Math.PI * 2.0 / CRACKS) + (world.field_73012_v.nextDouble() - 0.5) * 0.3;
    }

    // ---- the wave ----

    private void advanceWave()
    {
        World world = boss.field_70170_p;
        double cx = boss.field_70165_t, cz = boss.field_70161_v;
        // cx, cz and baseY are re-read each tick, so the ring stays centred on where the boss
        // stands now.
        int baseY = MathHelper.func_76128_c(boss.field_70163_u);
        long now = world.func_82737_E();

        // On each tick, for each crack, a crack beyond radius 6 has a 1-in-4 chance to queue a
        // geyser 18 to 27 ticks ahead, with at most 30 queued at once.
        for (int i = 0; i < CRACKS; ++i)
        {
            // Cracks braid as they travel.
            crackAngle[i] += (world.field_73012_v.nextDouble() - 0.5) * 0.22;
            // Each tick adds up to ±0.11 radians, and the angles are not reset until the next
            // impact, so the drift builds up over the wave.
            double ang = crackAngle[i];
            double x = cx + Math.cos(ang) * radius, z = cz + Math.sin(ang) * radius;
            // A null ground (liquid, unloaded, or nothing solid in the column) skips this crack
            // for this tick, including its popping and its geyser chance.
            BlockPos ground = findGround(world, MathHelper.func_76128_c(x), baseY, MathHelper.func_76128_c(z));
            if (ground == null) continue;

            IBlockState state = world.func_180495_p(ground);
            // Always a little look: terrain kicking up at the crack line.
            particles(EnumParticleTypes.BLOCK_DUST, x, ground.func_177956_o() + 1.1, z, 8, 0.4, 0.2, 0.4, 0.1,
                Block.func_176210_f(state));
            if (grief)
            {
                tryPop(world, ground, now);
                // Some cracks also heave one block to the side of the crack line.
                if (world.field_73012_v.nextInt(2) == 0)
                {
                    // (-sin, cos) is the unit vector perpendicular to the crack heading, so the
                    // side sample lands one block across the crack line.
                    double px = -Math.sin(ang), pz = Math.cos(ang);
                    BlockPos side = findGround(world, MathHelper.func_76128_c(x + px), baseY, MathHelper.func_76128_c(z + pz));
                    if (side != null) tryPop(world, side, now);
                }
            }

            // Geyser nucleation behind the wave front.
            if (radius > 6.0 && world.field_73012_v.nextInt(4) == 0 && geysers.size() < MAX_GEYSERS)
                geysers.add(new Geyser(x, ground.func_177956_o() + 1.0, z, now + 18 + world.field_73012_v.nextInt(10)));
        }

        // Drifting quake-dust along the whole line.
        for (int k = 0; k < 14; ++k)
        {
            // Fourteen random angles per tick, separate from the cracks, spread dust over the
            // whole ring and not only along the crack lines.
            double ang = world.field_73012_v.nextDouble() * Math.PI * 2.0;
            double x = cx + Math.cos(ang) * radius, z = cz + Math.sin(ang) * radius;
            BlockPos ground = findGround(world, MathHelper.func_76128_c(x), baseY, MathHelper.func_76128_c(z));
            if (ground != null)
                particles(EnumParticleTypes.SMOKE_NORMAL, x, ground.func_177956_o() + 1.0, z, 2, 0.3, 0.1, 0.3, 0.02);
        }

        damageRing();
    }

    private void damageRing()
    {
        World world = boss.field_70170_p;
        double cx = boss.field_70165_t, cz = boss.field_70161_v;
        // The square covers the whole disc plus 2 blocks, from 3 below to 6 above the boss; the
        // exact ring test is done per entity.
        AxisAlignedBB box = new AxisAlignedBB(cx - radius - 2, boss.field_70163_u - 3, cz - radius - 2,
            cx + radius + 2, boss.field_70163_u + 6, cz + radius + 2);
        for (EntityLivingBase entity : world.func_72872_a(EntityLivingBase.class, box))
        {
            if (entity instanceof EntityMagmarok || !entity.func_70089_S()) continue;
            if (hit.contains(entity.func_145782_y())) continue;
            double dx = entity.field_70165_t - cx, dz = entity.field_70161_v - cz;
            double dist = Math.sqrt(dx * dx + dz * dz);
            // For example, at radius 10.3 an entity 9 blocks out is within 1.3 and is struck.
            // Airborne entities are skipped without being recorded, so they can still be struck if
            // they land while the band covers them.
            if (Math.abs(dist - radius) > WAVE_THICKNESS || !entity.field_70122_E) continue;

            // The id is recorded before damage is applied, so the entity counts as struck even if
            // the damage does not land.
            hit.add(entity.func_145782_y());
            entity.func_70097_a(DamageSource.func_76358_a(boss), WAVE_DAMAGE);
            // The push points away from the boss; an entity almost exactly at the centre gets only
            // the upward push.
            double nx = dist > 0.001 ? dx / dist : 0, nz = dist > 0.001 ? dz / dist : 0;
            entity.field_70159_w += nx * 0.9;
            entity.field_70179_y += nz * 0.9;
            entity.field_70181_x = 0.9;
            entity.field_70133_I = true;
        }
    }

    // ---- terrain deformation ----

    /** Highest solid block in a short column around baseY; null at liquids or unloaded blocks. */
    private BlockPos findGround(World world, int x, int baseY, int z)
    {
        // The column runs top-down from 2 above to 4 below baseY, so the first solid block found
        // is the highest one in those 7 blocks. Air and blocks that are neither liquid nor solid
        // are passed over.
        for (int y = baseY + 2; y >= baseY - 4; --y)
        {
            BlockPos pos = new BlockPos(x, y, z);
            if (!world.func_175667_e(pos)) return null;
            IBlockState state = world.func_180495_p(pos);
            if (state.func_177230_c().isAir(state, world, pos)) continue;
            Material material = state.func_185904_a();
            if (material.func_76224_d()) return null;
            if (material.func_76220_a()) return pos;
        }
        return null;
    }

    /**
     * Tosses a block up as a falling block and has the boss track it so it
     * can be restored later.
     */
    private void tryPop(World world, BlockPos pos, long now)
    {
        // A block already handled in this use is left alone, even if a later check on it would now
        // fail.
        if (popped.contains(pos)) return;
        IBlockState state = world.func_180495_p(pos);
        float hardness = state.func_185887_b(world, pos);
        // Only full, breakable blocks with free space above and no tile entity.
        IBlockState above = world.func_180495_p(pos.func_177984_a());
        if (!state.func_185917_h() || hardness < 0.0f || hardness > 10.0f) return;
        if (!(above.func_177230_c().isAir(above, world, pos.func_177984_a()) || above.func_185904_a().func_76222_j())) return;
        if (world.func_175625_s(pos) != null) return;

        popped.add(pos);
        // The returned entry is written to at once, so trackRemovedBlock must not return null. The
        // boss, not this goal, performs the restore when restoreAt comes.
        EntityMagmarok.PendingBlock pending = boss.trackRemovedBlock(pos, state);
        pending.restoreAt = now + 70; // restored after ~3.5s

        EntityFallingBlock block = new EntityFallingBlock(world,
            pos.func_177958_n() + 0.5, pos.func_177956_o(), pos.func_177952_p() + 0.5, state);
        block.field_145813_c = false;
        // A gentle upward toss.
        block.field_70181_x = 0.25 + world.field_73012_v.nextDouble() * 0.3;
        world.func_72838_d(block);
    }

    // ---- geysers ----

    private void updateGeysers()
    {
        // Timing uses world time, not the phase tick, so delays hold across the switch from WAVE
        // to FINISH.
        long now = boss.field_70170_p.func_82737_E();
        Iterator<Geyser> it = geysers.iterator();
        while (it.hasNext())
        {
            Geyser geyser = it.next();
            if (now < geyser.eruptAt)
            {
                // A pending geyser bubbles lava on every fourth world tick before it erupts.
                if (now % 4 == 0)
                    particles(EnumParticleTypes.LAVA, geyser.x, geyser.y + 0.2, geyser.z, 1, 0.3, 0.0, 0.3, 0.0);
                continue;
            }
            erupt(geyser);
            // Removing through the iterator lets fired geysers leave the list while it is being
            // walked.
            it.remove();
        }
    }

    private void erupt(Geyser geyser)
    {
        World world = boss.field_70170_p;
        world.func_184148_a(null, geyser.x, geyser.y, geyser.z, SoundEvents.field_187662_cZ,
            SoundCategory.HOSTILE, 2.0F, 0.6F);
        particles(EnumParticleTypes.FLAME, geyser.x, geyser.y + 1.5, geyser.z, 25, 0.25, 1.2, 0.25, 0.06);
        particles(EnumParticleTypes.LAVA, geyser.x, geyser.y + 1.0, geyser.z, 6, 0.3, 0.8, 0.3, 0.0);

        // The hit column is 2.4 blocks square, from 1 below to 5 above the geyser point.
        AxisAlignedBB box = new AxisAlignedBB(geyser.x - 1.2, geyser.y - 1.0, geyser.z - 1.2,
            geyser.x + 1.2, geyser.y + 5.0, geyser.z + 1.2);
        for (EntityLivingBase entity : world.func_72872_a(EntityLivingBase.class, box))
        {
            // Unlike the wave, geysers ignore the hit set and the ground check, so one entity can
            // be struck by several geysers.
            if (entity instanceof EntityMagmarok || !entity.func_70089_S()) continue;
            entity.func_70015_d(5);
            entity.func_70097_a(DamageSource.func_76358_a(boss), GEYSER_DAMAGE);
            entity.field_70181_x = 0.7;
            entity.field_70133_I = true;
        }
    }

    // ---- helpers ----

    private void particles(EnumParticleTypes type, double x, double y, double z, int count,
                           double ox, double oy, double oz, double speed, int... args)
    {
        // Particles are sent only from a server world; elsewhere the call does nothing.
        if (boss.field_70170_p instanceof WorldServer)
            ((WorldServer) boss.field_70170_p).func_175739_a(type, x, y, z, count, ox, oy, oz, speed, args);
    }
}
