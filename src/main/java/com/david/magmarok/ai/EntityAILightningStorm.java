/*
 * Runs the boss's phase-2 storm as a state machine advanced once per task update: a windup, then
 * up to three volleys with pauses between them. Each volley fills the shared zone list with ground
 * spots near the target, shows shrinking particle rings and strikes every zone at its own delay.
 * The phase and tick fields decide what the next update does. Starting sets the boss's casting
 * flag; reset clears it, empties the zones and schedules the next allowed use in world time.
 */
package com.david.magmarok.ai;

import com.david.magmarok.entity.EntityMagmarok;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.block.material.Material;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.ai.EntityAIBase;
import net.minecraft.entity.effect.EntityLightningBolt;
import net.minecraft.init.Blocks;
import net.minecraft.init.SoundEvents;
import net.minecraft.util.DamageSource;
import net.minecraft.util.EnumParticleTypes;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.MathHelper;
import net.minecraft.world.World;
import net.minecraft.world.WorldServer;

// Ataque del Magmarok en su fase final: marca varias zonas
// y echa una lluvia de rayos sobre ellas.
public class EntityAILightningStorm extends EntityAIBase {

    /**
     * Times are counted in task updates: 35 for the windup, strikes between updates 40 and 46 of a
     * volley, and 18 between volleys. The array length 3 is the number of volleys, and each entry
     * is that volley's zone quota.
     */
    private static final int WINDUP_TICKS = 35;
    private static final int[] ZONES_PER_VOLLEY = {6, 8, 10};
    private static final int WARNING_TICKS = 40;
    private static final int STRIKE_SPREAD = 6;
    private static final int PAUSE_TICKS = 18;

    /**
     * Zones have a radius of 2.6 blocks and are scattered 3 to 14 blocks from the target, at least
     * 4 blocks apart horizontally.
     */
    private static final double ZONE_RADIUS = 2.6;
    private static final double SPREAD_MIN = 3.0;
    private static final double SPREAD_MAX = 14.0;
    private static final double MIN_ZONE_DISTANCE = 4.0;
    private static final float DAMAGE = 16.0F;
    /**
     * The cooldown is 240 plus a random 0 to 119, so 240 to 359 world ticks. The 48-block range is
     * stored squared (2304) to compare against squared distance.
     */
    private static final int MIN_COOLDOWN = 240;
    private static final int EXTRA_COOLDOWN = 120;
    private static final double MAX_RANGE_SQ = 48.0 * 48.0;

    /**
     * In IDLE and DONE the update method does nothing; reaching DONE also ends the task.
     */
    private static final int IDLE = 0;
    private static final int WINDUP = 1;
    private static final int WARNING = 2;
    private static final int PAUSE = 3;
    private static final int DONE = 4;

    private final EntityMagmarok boss;
    private final List<Zone> zones = new ArrayList<Zone>();

    private int phase = IDLE;
    private int tick;
    private int volley;
    /**
     * Read from the mobGriefing rule once per cast, so a change to the rule mid-cast only affects
     * the next cast.
     */
    private boolean grief;
    private long nextUse;

    /**
     * One strike spot: exact x and z, y on top of the ground block, the warning tick at which it
     * is hit, and whether it has been hit.
     */
    private static class Zone {
        final double x;
        final double y;
        final double z;
        final int strikeAt;
        boolean struck;

        Zone(double x, double y, double z, int strikeAt) {
            this.x = x;
            this.y = y;
            this.z = z;
            this.strikeAt = strikeAt;
        }
    }

    public EntityAILightningStorm(EntityMagmarok boss) {
        this.boss = boss;
        // The first storm cannot start until 100 world ticks after the task is built.
        this.nextUse = boss.field_70170_p.func_82737_E() + 100;
        // Passes the same value 3 as the phase-transition task.
        func_75248_a(3);
    }

    @Override
    public boolean func_75250_a() {
        // Refuses while a phase change is queued, so it never starts alongside the transition
        // task's trigger.
        if (boss.getPhase() != 2 || boss.isPhaseTransitionPending()) {
            return false;
        }
        if (boss.field_70170_p.func_82737_E() < nextUse) {
            return false;
        }
        EntityLivingBase target = boss.func_70638_az();
        return target != null && target.func_70089_S() && boss.func_70068_e(target) < MAX_RANGE_SQ;
    }

    @Override
    public boolean func_75253_b() {
        return phase != DONE && boss.func_70089_S();
    }

    @Override
    public boolean func_75252_g() {
        // Returns false, so once a cast starts no other task can cut it short.
        return false;
    }

    @Override
    public void func_75249_e() {
        phase = WINDUP;
        tick = 0;
        volley = 0;
        zones.clear();
        grief = boss.field_70170_p.func_82736_K().func_82766_b("mobGriefing");
        boss.setCasting(true);
        boss.func_70661_as().func_75499_g();
        boss.field_70170_p.func_184148_a(null, boss.field_70165_t, boss.field_70163_u + 6,
                boss.field_70161_v, SoundEvents.field_187525_aO, SoundCategory.HOSTILE, 6.0F, 0.6F);
    }

    @Override
    public void func_75251_c() {
        phase = IDLE;
        zones.clear();
        boss.setCasting(false);
        // The cooldown is counted from the moment the cast ends, not from when it started.
        nextUse = boss.field_70170_p.func_82737_E() + MIN_COOLDOWN + boss.func_70681_au().nextInt(EXTRA_COOLDOWN);
    }

    @Override
    public void func_75246_d() {
        if (phase == IDLE || phase == DONE) {
            return;
        }
        // Cleared on every update, not only at start, so the boss stays in place for the whole
        // cast.
        boss.func_70661_as().func_75499_g();
        EntityLivingBase target = boss.func_70638_az();
        if (target != null) {
            boss.func_70671_ap().func_75651_a(target, 30.0F, 30.0F);
        }
        tick++;
        if (phase == WINDUP) {
            if (tick % 3 == 0) {
                particles(EnumParticleTypes.CRIT_MAGIC, boss.field_70165_t,
                        boss.field_70163_u + 11, boss.field_70161_v, 12, 1.5, 3.0, 1.5, 0.1);
            }
            if (tick >= WINDUP_TICKS) {
                // If the target is gone or no zone could be placed, the cast ends without a
                // strike.
                if (target == null || !target.func_70089_S() || !beginVolley(target)) {
                    phase = DONE;
                }
            }
        } else if (phase == WARNING) {
            telegraph();
            boolean allStruck = true;
            for (Zone zone : zones) {
                // Each zone strikes once at its own strikeAt, so a volley's strikes spread over
                // updates 40 to 46.
                if (!zone.struck && tick >= zone.strikeAt) {
                    strike(zone);
                }
                if (!zone.struck) {
                    allStruck = false;
                }
            }
            // A volley ends only once every zone has struck and 5 updates have passed after the
            // latest possible strike: 40 + 6 + 5 = 51.
            if (allStruck && tick >= WARNING_TICKS + STRIKE_SPREAD + 5) {
                volley++;
                // The volley counter was just raised, so it reaches 3 after the third volley and
                // the cast ends. A missing or dead target ends the cast after the current volley.
                if (volley < ZONES_PER_VOLLEY.length && target != null && target.func_70089_S()) {
                    phase = PAUSE;
                    tick = 0;
                } else {
                    phase = DONE;
                }
            }
        } else if (phase == PAUSE) {
            if (tick >= PAUSE_TICKS) {
                if (target == null || !target.func_70089_S() || !beginVolley(target)) {
                    phase = DONE;
                }
            }
        }
    }

    /**
     * Rebuilds the zones for the current volley index and switches to WARNING. It returns false,
     * leaving the phase unchanged, when no ground was found for any spot.
     */
    private boolean beginVolley(EntityLivingBase target) {
        World world = boss.field_70170_p;
        int count = ZONES_PER_VOLLEY[volley];
        int baseY = MathHelper.func_76128_c(target.field_70163_u);
        zones.clear();
        // The first zone lies under the target's feet and counts toward both the quota and the
        // spacing check.
        addZone(world, target.field_70165_t, target.field_70161_v, baseY);
        // There are at most 100 tries, so a volley can end below its quota. For example, a random
        // factor of 0.5 gives a distance of 3 + 0.5 * 11 = 8.5 blocks.
        for (int attempt = 0; attempt < 100 && zones.size() < count; attempt++) {
            double angle = world.field_73012_v.nextDouble() * Math.PI * 2.0;
            double dist = SPREAD_MIN + world.field_73012_v.nextDouble() * (SPREAD_MAX - SPREAD_MIN);
            double x = target.field_70165_t + Math.cos(angle) * dist;
            double z = target.field_70161_v + Math.sin(angle) * dist;
            boolean farEnough = true;
            for (Zone other : zones) {
                double dx = other.x - x;
                double dz = other.z - z;
                // Compares squared horizontal distance with 16; height is ignored.
                if (dx * dx + dz * dz < MIN_ZONE_DISTANCE * MIN_ZONE_DISTANCE) {
                    farEnough = false;
                    break;
                }
            }
            if (farEnough) {
                addZone(world, x, z, baseY);
            }
        }
        if (zones.isEmpty()) {
            return false;
        }
        phase = WARNING;
        tick = 0;
        return true;
    }

    private void addZone(World world, double x, double z, int baseY) {
        BlockPos ground = findGround(world, MathHelper.func_76128_c(x), baseY,
                MathHelper.func_76128_c(z));
        if (ground == null) {
            return;
        }
        zones.add(new Zone(x, ground.func_177956_o() + 1.0, z,
                WARNING_TICKS + world.field_73012_v.nextInt(STRIKE_SPREAD + 1)));
    }

    /**
     * Scans 9 blocks, from baseY + 3 down to baseY - 5, and returns the first solid block,
     * skipping air and non-solid blocks. An unloaded block, or a liquid reached before solid
     * ground, drops the spot.
     */
    private BlockPos findGround(World world, int x, int baseY, int z) {
        for (int y = baseY + 3; y >= baseY - 5; y--) {
            BlockPos pos = new BlockPos(x, y, z);
            if (!world.func_175667_e(pos)) {
                return null;
            }
            IBlockState state = world.func_180495_p(pos);
            if (state.func_177230_c().isAir(state, world, pos)) {
                continue;
            }
            Material material = state.func_185904_a();
            if (material.func_76224_d()) {
                return null;
            }
            if (material.func_76220_a()) {
                return pos;
            }
        }
        return null;
    }

    private void telegraph() {
        // The inner ring shrinks linearly from 2.6 at tick 0 toward 0 at tick 40, with a floor of
        // 0.3. At tick 20 it is 2.6 * 0.5 = 1.3, and from tick 36 it stays at 0.3.
        double closing = Math.max(0.3, ZONE_RADIUS * (1.0 - tick / (double) WARNING_TICKS));
        for (Zone zone : zones) {
            if (zone.struck) {
                continue;
            }
            if (tick % 5 == 0) {
                ring(EnumParticleTypes.SPELL_WITCH, zone, ZONE_RADIUS, 10);
            }
            if (tick % 4 == 0) {
                ring(EnumParticleTypes.END_ROD, zone, closing, 8);
            }
            if (tick % 3 == 0) {
                particles(EnumParticleTypes.END_ROD, zone.x, zone.y + 1.0, zone.z,
                        2, 0.1, 1.0, 0.1, 0.01);
            }
        }
    }

    private void ring(EnumParticleTypes type, Zone zone, double r, int points) {
        // Each ring turns 0.2 radians per update, with its points spaced evenly; 10 points sit 36
        // degrees apart.
        double offset = tick * 0.2;
        for (int i = 0; i < points; i++) {
            double a = offset + i * (Math.PI * 2.0 / points);
            particles(type, zone.x + Math.cos(a) * r, zone.y + 0.15,
                    zone.z + Math.sin(a) * r, 1, 0.0, 0.0, 0.0, 0.0);
        }
    }

    private void strike(Zone zone) {
        zone.struck = true;
        World world = boss.field_70170_p;
        // The bolt is built with the effect-only flag, so the damage and fire on entities below
        // come from this method.
        world.func_72942_c(new EntityLightningBolt(world, zone.x, zone.y, zone.z, true));
        particles(EnumParticleTypes.FLAME, zone.x, zone.y + 0.5, zone.z, 12, 0.8, 0.2, 0.8, 0.05);
        // The box is square and 5 blocks tall. The check below trims it to the round radius of
        // 2.6, whose square is 6.76.
        AxisAlignedBB box = new AxisAlignedBB(zone.x - ZONE_RADIUS, zone.y - 1.0, zone.z - ZONE_RADIUS,
                zone.x + ZONE_RADIUS, zone.y + 4.0, zone.z + ZONE_RADIUS);
        List<EntityLivingBase> list = world.func_72872_a(EntityLivingBase.class, box);
        for (EntityLivingBase entity : list) {
            // Skips every Magmarok, not only the caster.
            if (entity instanceof EntityMagmarok || !entity.func_70089_S()) {
                continue;
            }
            double dx = entity.field_70165_t - zone.x;
            double dz = entity.field_70161_v - zone.z;
            if (dx * dx + dz * dz > ZONE_RADIUS * ZONE_RADIUS) {
                continue;
            }
            entity.func_70097_a(DamageSource.field_180137_b, DAMAGE);
            entity.func_70015_d(5);
            // The velocity-changed flag sends the upward push of 0.5 to clients.
            entity.field_70181_x = 0.5;
            entity.field_70133_I = true;
        }
        // Fire is placed on about one strike in three, only when griefing was allowed at cast
        // start. The value 11 combines flag bits 1, 2 and 8.
        if (grief && world.field_73012_v.nextInt(3) == 0) {
            BlockPos firePos = new BlockPos(zone.x, zone.y, zone.z);
            if (world.func_175623_d(firePos) && Blocks.field_150480_ab.func_176196_c(world, firePos)) {
                world.func_180501_a(firePos, Blocks.field_150480_ab.func_176223_P(), 11);
            }
        }
    }

    private void particles(EnumParticleTypes type, double x, double y, double z, int count,
                           double ox, double oy, double oz, double speed) {
        // Particles are sent only from a server world.
        if (boss.field_70170_p instanceof WorldServer) {
            ((WorldServer) boss.field_70170_p).func_175739_a(type, x, y, z, count,
                    ox, oy, oz, speed);
        }
    }
}
