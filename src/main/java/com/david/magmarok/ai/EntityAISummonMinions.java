/*
 * Runs a timed summon attack. It may start only in boss phase 3 with no phase change pending,
 * after the cooldown, with a living target within 40 blocks and fewer than eight minions nearby.
 * Each tick shows ring effects, and at tick 40 summon spawns minions. RECOVER then holds for 20
 * ticks before DONE ends the move and the reset sets a cooldown of 400 to 599 ticks. countMinions
 * both gates the start and caps how many spawn, so this move adds minions only up to the
 * eight-minion limit.
 */
package com.david.magmarok.ai;

import com.david.magmarok.entity.EntityMagmaMinion;
import com.david.magmarok.entity.EntityMagmarok;

import java.util.List;
import java.util.Random;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.ai.EntityAIBase;
import net.minecraft.init.SoundEvents;
import net.minecraft.util.EnumParticleTypes;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.MathHelper;
import net.minecraft.world.World;
import net.minecraft.world.WorldServer;

/**
 * Summoning move: after a windup, up to four magma minions spawn in a ring
 * around the boss and take over its target. No more than eight minions may
 * be nearby at once.
 */
public class EntityAISummonMinions extends EntityAIBase
{
    private static final int    MINION_COUNT   = 4;
    private static final int    MAX_ALIVE      = 8;
    private static final double SPAWN_MIN_DIST = 5.0;
    private static final double SPAWN_EXTRA_DIST = 3.0;
    private static final int    WINDUP_TICKS   = 40;
    private static final int    RECOVER_TICKS  = 20;
    private static final int    MIN_COOLDOWN   = 400;
    private static final int    EXTRA_COOLDOWN = 200;
    /**
     * 40 blocks, squared.
     */
    private static final double MAX_RANGE_SQ   = 1600.0;
    /**
     * Growth on each side of the boss's bounding box for the minion count.
     */
    private static final double COUNT_RANGE    = 64.0;

    private static final int IDLE = 0, WINDUP = 1, RECOVER = 2, DONE = 3;

    private final EntityMagmarok boss;
    private int phase = IDLE, tick;
    private long nextUse;

    public EntityAISummonMinions(EntityMagmarok boss)
    {
        this.boss = boss;
        // The first use is allowed 160 ticks after construction.
        this.nextUse = boss.field_70170_p.func_82737_E() + 160;
        this.func_75248_a(3);
    }

    @Override
    public boolean func_75250_a()
    {
        if (boss.getPhase() != 3 || boss.isPhaseTransitionPending()) return false;
        if (boss.field_70170_p.func_82737_E() < nextUse) return false;
        EntityLivingBase target = boss.func_70638_az();
        if (target == null || !target.func_70089_S()) return false;
        if (boss.func_70068_e(target) >= MAX_RANGE_SQ) return false;
        return countMinions() < MAX_ALIVE;
    }

    @Override
    public boolean func_75253_b()
    {
        return phase != DONE && boss.func_70089_S();
    }

    @Override
    public boolean func_75252_g() { return false; }

    @Override
    public void func_75249_e()
    {
        phase = WINDUP;
        tick = 0;
        // The casting flag is cleared both when summoning and in the reset method, so it ends
        // false however the move stops.
        boss.setCasting(true);
        boss.func_70661_as().func_75499_g();
        boss.field_70170_p.func_184148_a(null, boss.field_70165_t, boss.field_70163_u + 6, boss.field_70161_v,
            SoundEvents.field_187525_aO, SoundCategory.HOSTILE, 8.0F, 0.8F);
    }

    @Override
    public void func_75251_c()
    {
        phase = IDLE;
        boss.setCasting(false);
        // Cooldown of 400 ticks plus 0 to 199 more; for example, a roll of 50 gives 450.
        nextUse = boss.field_70170_p.func_82737_E() + MIN_COOLDOWN + boss.func_70681_au().nextInt(EXTRA_COOLDOWN);
    }

    @Override
    public void func_75246_d()
    {
        if (phase == IDLE || phase == DONE) return;
        boss.func_70661_as().func_75499_g();
        ++tick;
        EntityLivingBase target = boss.func_70638_az();
        // Unlike the stomp, the target call is made on every tick of every phase.
        if (target != null) boss.func_70671_ap().func_75651_a(target, 30f, 30f);

        if (phase == WINDUP)
        {
            windupEffects();
            if (tick >= WINDUP_TICKS)
            {
                // The target read on this tick is passed on and may be null, in which case the
                // minions get no target.
                summon(target);
                phase = RECOVER;
                tick = 0;
                boss.setCasting(false);
            }
        }
        else if (phase == RECOVER)
        {
            // 20 recovery ticks after the summon before the move ends.
            if (tick >= RECOVER_TICKS) phase = DONE;
        }
    }

    private void windupEffects()
    {
        Random rnd = boss.func_70681_au();
        // Flame circles licking up around the spawn ring.
        for (int i = 0; i < 6; ++i)
        {
            double ang = rnd.nextDouble() * Math.PI * 2.0;
            // Effects are placed at the same 5 to 8 block distance used for spawning.
            double dist = SPAWN_MIN_DIST + rnd.nextDouble() * SPAWN_EXTRA_DIST;
            particles(EnumParticleTypes.FLAME,
                boss.field_70165_t + Math.cos(ang) * dist, boss.field_70163_u + 0.2, boss.field_70161_v + Math.sin(ang) * dist,
                2, 0.2, 0.1, 0.2, 0.03);
        }
        // Sound every 10 ticks with a rising pitch: 0.7 at tick 10, up to 1.0 at tick 40.
        if (tick % 10 == 0)
            boss.field_70170_p.func_184148_a(null, boss.field_70165_t, boss.field_70163_u, boss.field_70161_v,
                SoundEvents.field_187594_A, SoundCategory.HOSTILE, 3.0F, 0.6F + tick * 0.01F);
    }

    private void summon(EntityLivingBase target)
    {
        World world = boss.field_70170_p;
        Random rnd = boss.func_70681_au();
        // For example, with 6 minions nearby only 2 spawn; at 8 or more toSpawn is zero or
        // negative and the loop does not run.
        int toSpawn = Math.min(MINION_COUNT, MAX_ALIVE - countMinions());
        for (int i = 0; i < toSpawn; ++i)
        {
            // Spread them around the ring, 90 degrees apart-ish.
            double ang = (i + rnd.nextDouble() * 0.8) * (Math.PI / 2.0);
            // The angle above places minion i between i × 90 and i × 90 + 72 degrees, and the
            // distance is 5 to 8 blocks.
            double dist = SPAWN_MIN_DIST + rnd.nextDouble() * SPAWN_EXTRA_DIST;
            int x = MathHelper.func_76128_c(boss.field_70165_t + Math.cos(ang) * dist);
            int z = MathHelper.func_76128_c(boss.field_70161_v + Math.sin(ang) * dist);
            BlockPos pos = findFloor(world, x, z);
            // A failed floor search drops that minion with no retry, so fewer than toSpawn can
            // appear.
            if (pos == null) continue;

            EntityMagmaMinion minion = new EntityMagmaMinion(world);
            minion.func_70012_b(pos.func_177958_n() + 0.5, pos.func_177956_o(), pos.func_177952_p() + 0.5,
                rnd.nextFloat() * 360.0F, 0.0F);
            if (target != null) minion.func_70624_b(target);
            world.func_72838_d(minion);

            particles(EnumParticleTypes.FLAME, minion.field_70165_t, minion.field_70163_u + 0.9, minion.field_70161_v,
                25, 0.3, 0.6, 0.3, 0.05);
            particles(EnumParticleTypes.EXPLOSION_NORMAL, minion.field_70165_t, minion.field_70163_u + 0.5, minion.field_70161_v,
                6, 0.3, 0.3, 0.3, 0.02);
        }
        // The sound plays even when no minion was spawned.
        world.func_184148_a(null, boss.field_70165_t, boss.field_70163_u + 2, boss.field_70161_v, SoundEvents.field_187606_E,
            SoundCategory.HOSTILE, 4.0F, 0.7F);
    }

    /** Scan a short column for two air blocks over solid ground. */
    private BlockPos findFloor(World world, int x, int z)
    {
        int baseY = MathHelper.func_76128_c(boss.field_70163_u);
        // Scans top-down from 3 above to 5 below the boss, so the highest standing spot in the
        // column wins.
        for (int dy = 3; dy >= -5; --dy)
        {
            BlockPos pos = new BlockPos(x, baseY + dy, z);
            if (world.func_175623_d(pos) && world.func_175623_d(pos.func_177984_a())
                && world.func_180495_p(pos.func_177977_b()).func_185913_b())
                return pos;
        }
        return null;
    }

    private int countMinions()
    {
        // Counts every minion in the area, whether or not this boss summoned it.
        List<EntityMagmaMinion> minions = boss.field_70170_p.func_72872_a(EntityMagmaMinion.class,
            boss.func_174813_aQ().func_186662_g(COUNT_RANGE));
        return minions.size();
    }

    private void particles(EnumParticleTypes type, double x, double y, double z, int count,
                           double dx, double dy, double dz, double speed)
    {
        // Particles are sent only from a server world; elsewhere the call does nothing.
        if (boss.field_70170_p instanceof WorldServer)
            ((WorldServer) boss.field_70170_p).func_175739_a(type, x, y, z, count, dx, dy, dz, speed);
    }
}
