/*
 * Runs a three-stage fire-breath attack for the boss as an AI task: a charge that turns toward the
 * target and builds mouth particles, a breath that sweeps a downward cone of flames with periodic
 * damage and optional ground fire, and a short recovery before the task reports itself finished.
 * The stage and its tick counter are shared between the per-tick update and the helpers. The start
 * hook sets the first stage, and the reset hook returns to idle and schedules the next allowed
 * use. Mouth position, aim direction and fire placement are all derived from one yaw angle.
 */
package com.david.magmarok.ai;

import com.david.magmarok.entity.EntityMagmarok;

import java.util.List;

import net.minecraft.block.material.Material;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.ai.EntityAIBase;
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

// Aliento Volcánico: el jefe se detiene, carga fuego en la boca y lo lanza en
// un cono frontal que barre de lado a lado. Daña y prende fuego a lo que
// alcanza y, con mobGriefing activo, enciende el suelo.
public class EntityAIVolcanicBreath extends EntityAIBase {

    private static final int WINDUP_TICKS = 30;
    private static final int BREATH_TICKS = 60;
    private static final int RECOVER_TICKS = 20;
    private static final double RANGE = 18.0;
    private static final double CONE_HALF_ANGLE_DEG = 28.0;     // semiángulo del cono de daño
    private static final double SWEEP_HALF_ANGLE_DEG = 35.0;    // barrido de la cabeza
    private static final double PITCH_DOWN_DEG = 30.0;          // inclinación hacia abajo
    private static final float DAMAGE = 3.0F;                   // 1.5 corazones por impacto
    private static final int DAMAGE_INTERVAL = 5;               // cada 0.25 s
    private static final int BURN_SECONDS = 6;
    private static final double MOUTH_HEIGHT = 8.2;
    private static final double MOUTH_FORWARD = 3.5;
    private static final int MIN_COOLDOWN = 200;
    private static final int EXTRA_COOLDOWN = 100;

    /**
     * Squared so the start check can compare against squared distance without a square root; 18
     * gives 324.
     */
    private static final double MAX_RANGE_SQ = RANGE * RANGE;

    /**
     * Stage values held in phase; only the update method advances them, from WINDUP to BREATH to
     * RECOVER to DONE.
     */
    private static final int IDLE = 0;
    private static final int WINDUP = 1;
    private static final int BREATH = 2;
    private static final int RECOVER = 3;
    private static final int DONE = 4;

    private final EntityMagmarok boss;
    private int phase = IDLE;
    private int tick;
    /**
     * Yaw toward the target, fixed at the moment the charge ends; the sweep swings around it
     * rather than tracking the target.
     */
    private double baseYaw;
    private double sweepSign = 1.0;
    private boolean grief;
    /**
     * World tick time before which the attack cannot start.
     */
    private long nextUse;

    public EntityAIVolcanicBreath(EntityMagmarok boss) {
        this.boss = boss;
        // First use is held off for 120 ticks after the task is built.
        this.nextUse = boss.field_70170_p.func_82737_E() + 120L;
        this.func_75248_a(3);
    }

    @Override
    public boolean func_75250_a() {
        // Only available in boss phase 2, and never while a phase change is waiting.
        if (boss.getPhase() != 2 || boss.isPhaseTransitionPending()) return false;
        if (boss.field_70170_p.func_82737_E() < nextUse) return false;
        EntityLivingBase target = boss.func_70638_az();
        // Needs a living target within 18 blocks that the boss can currently see.
        return target != null && target.func_70089_S()
                && boss.func_70068_e(target) < MAX_RANGE_SQ
                && boss.func_70635_at().func_75522_a(target);
    }

    @Override
    public boolean func_75253_b() {
        // Keeps running through the recovery stage and stops once DONE is set or the boss dies.
        return phase != DONE && boss.func_70089_S();
    }

    @Override
    public boolean func_75252_g() {
        // Returning false means other tasks cannot interrupt the attack once it has begun.
        return false;
    }

    @Override
    public void func_75249_e() {
        phase = WINDUP;
        tick = 0;
        // The random sign picks whether the sweep goes left to right or the reverse.
        sweepSign = boss.field_70170_p.field_73012_v.nextBoolean() ? 1.0 : -1.0;
        // The gamerule is read once per attack, so changing it mid-breath has no effect until the
        // next one.
        grief = boss.field_70170_p.func_82736_K().func_82766_b("mobGriefing");
        boss.setBreathing(true);
        boss.func_70661_as().func_75499_g();
        // Sonido que anuncia el aliento.
        boss.field_70170_p.func_184148_a(null, boss.field_70165_t, boss.field_70163_u + 6.0, boss.field_70161_v,
                SoundEvents.field_187525_aO, SoundCategory.HOSTILE, 6.0F, 0.8F);
    }

    @Override
    public void func_75251_c() {
        phase = IDLE;
        boss.setBreathing(false);
        // nextInt(100) yields 0 to 99, so the next attack waits 200 to 299 ticks after this one
        // stops for any reason.
        nextUse = boss.field_70170_p.func_82737_E() + MIN_COOLDOWN + boss.func_70681_au().nextInt(EXTRA_COOLDOWN);
    }

    @Override
    public void func_75246_d() {
        // Does nothing before start or after the attack has finished.
        if (phase == IDLE || phase == DONE) return;

        // Clearing the path every tick keeps the boss standing still for the whole attack,
        // recovery included.
        boss.func_70661_as().func_75499_g();
        EntityLivingBase target = boss.func_70638_az();
        // Incremented before the stage checks, so the first tick of each stage sees 1.
        tick++;

        if (phase == WINDUP) {
            if (target != null) {
                boss.func_70671_ap().func_75651_a(target, 30.0F, 30.0F);
                Vec3d mouth = mouth(yawTo(target));
                // Carga en la garganta: las llamas crecen a medida que avanza la carga.
                if (tick % 2 == 0) {
                    // The particle count grows with the charge: tick 2 gives 3 flames, tick 30
                    // gives 9.
                    int n = 3 + tick / 5;
                    particles(EnumParticleTypes.FLAME, mouth.field_72450_a, mouth.field_72448_b, mouth.field_72449_c, n, 0.4, 0.4, 0.4, 0.02);
                    particles(EnumParticleTypes.LAVA, mouth.field_72450_a, mouth.field_72448_b, mouth.field_72449_c, 1, 0.3, 0.3, 0.3, 0.0);
                }
            }
            if (tick >= WINDUP_TICKS) {
                // If the target died or was lost during the charge, the breath is skipped and
                // recovery starts at once.
                if (target == null || !target.func_70089_S()) {
                    endBreath();
                    return;
                }
                baseYaw = yawTo(target);
                phase = BREATH;
                tick = 0;
            }
            return;
        }

        if (phase == BREATH) {
            // Runs from 1/60 on the first breath tick to 1 on the last.
            double progress = tick / (double) BREATH_TICKS;
            // El cuello barre el cono de un lado al otro mientras respira.
            double sweep = Math.toRadians(SWEEP_HALF_ANGLE_DEG) * sweepSign * (2.0 * progress - 1.0);
            double yaw = baseYaw + sweep;
            Vec3d mouth = mouth(yaw);
            Vec3d dir = direction(yaw);
            // Points the head at a spot 12 blocks along the breath so the model follows the sweep.
            boss.func_70671_ap().func_75650_a(
                    mouth.field_72450_a + dir.field_72450_a * 12.0, mouth.field_72448_b + dir.field_72448_b * 12.0, mouth.field_72449_c + dir.field_72449_c * 12.0,
                    30.0F, 30.0F);

            flames(mouth, dir);
            // With ticks 1 to 60 and an interval of 5, damage lands on ticks 5, 10 and so on up to
            // 60, twelve times per breath.
            if (tick % DAMAGE_INTERVAL == 0) {
                damageCone(mouth, dir);
            }
            if (grief) {
                // One fire placement attempt per tick.
                spreadFire(mouth, yaw);
            }
            // Plays on ticks 1, 7, 13 and so on, every 6 ticks.
            if (tick % 6 == 1) {
                boss.field_70170_p.func_184148_a(null, mouth.field_72450_a, mouth.field_72448_b, mouth.field_72449_c,
                        SoundEvents.field_187606_E, SoundCategory.HOSTILE, 3.0F, 0.5F);
            }
            if (tick >= BREATH_TICKS) {
                // Flames, damage and fire for tick 60 have already run before the stage ends.
                endBreath();
            }
            return;
        }

        // Recovery only counts ticks; after 20 it marks the task done so the continue check fails.
        if (phase == RECOVER && tick >= RECOVER_TICKS) {
            phase = DONE;
        }
    }

    private void endBreath() {
        boss.setBreathing(false);
        phase = RECOVER;
        tick = 0;
    }

    private double yawTo(EntityLivingBase target) {
        double dx = target.field_70165_t - boss.field_70165_t;
        double dz = target.field_70161_v - boss.field_70161_v;
        // Uses the same convention as direction and mouth, where a yaw y faces (-sin y, cos y): a
        // target straight along +z gives 0, and one straight along +x gives -π/2.
        return Math.atan2(-dx, dz);
    }

    /**
     * Unit vector along the yaw, tilted 30 degrees down: y is -0.5 and the horizontal part has
     * length about 0.866.
     */
    private Vec3d direction(double yaw) {
        double pitch = Math.toRadians(PITCH_DOWN_DEG);
        return new Vec3d(-Math.sin(yaw) * Math.cos(pitch), -Math.sin(pitch), Math.cos(yaw) * Math.cos(pitch));
    }

    /**
     * The mouth sits 8.2 blocks above the boss's feet and 3.5 blocks ahead horizontally; pitch
     * does not move it.
     */
    private Vec3d mouth(double yaw) {
        return new Vec3d(
                boss.field_70165_t - Math.sin(yaw) * MOUTH_FORWARD,
                boss.field_70163_u + MOUTH_HEIGHT,
                boss.field_70161_v + Math.cos(yaw) * MOUTH_FORWARD);
    }

    private void flames(Vec3d mouth, Vec3d dir) {
        // Columna de llamas a lo largo del cono que se ensancha hacia el fondo.
        for (double d = 2.0; d <= RANGE; d += 2.0) {
            double spread = 0.3 + d * 0.07;
            particles(EnumParticleTypes.FLAME, mouth.field_72450_a + dir.field_72450_a * d, mouth.field_72448_b + dir.field_72448_b * d, mouth.field_72449_c + dir.field_72449_c * d,
                    5, spread, spread * 0.6, spread, 0.02);
        }
        // Humo que sube y gotas de lava en el núcleo del aliento.
        if (tick % 2 == 0) {
            particles(EnumParticleTypes.SMOKE_LARGE, mouth.field_72450_a + dir.field_72450_a * 6.0, mouth.field_72448_b + dir.field_72448_b * 6.0,
                    mouth.field_72449_c + dir.field_72449_c * 6.0, 2, 0.8, 0.5, 0.8, 0.02);
            particles(EnumParticleTypes.SMOKE_LARGE, mouth.field_72450_a + dir.field_72450_a * 12.0, mouth.field_72448_b + dir.field_72448_b * 12.0,
                    mouth.field_72449_c + dir.field_72449_c * 12.0, 2, 1.2, 0.5, 1.2, 0.02);
        }
        if (tick % 3 == 0) {
            particles(EnumParticleTypes.LAVA, mouth.field_72450_a + dir.field_72450_a * 4.0, mouth.field_72448_b + dir.field_72448_b * 4.0,
                    mouth.field_72449_c + dir.field_72449_c * 4.0, 2, 0.6, 0.4, 0.6, 0.0);
            particles(EnumParticleTypes.LAVA, mouth.field_72450_a + dir.field_72450_a * 8.0, mouth.field_72448_b + dir.field_72448_b * 8.0,
                    mouth.field_72449_c + dir.field_72449_c * 8.0, 2, 0.9, 0.4, 0.9, 0.0);
        }
    }

    private void damageCone(Vec3d mouth, Vec3d dir) {
        World w = boss.field_70170_p;
        // cos 28° is about 0.883; an entity is inside the cone when the cosine of its angle off
        // dir is at least that.
        double cosLimit = Math.cos(Math.toRadians(CONE_HALF_ANGLE_DEG));
        // The box reaches the full range below and to the sides but only 2 blocks above the mouth,
        // since the breath points downward.
        AxisAlignedBB box = new AxisAlignedBB(
                mouth.field_72450_a - RANGE, mouth.field_72448_b - RANGE, mouth.field_72449_c - RANGE,
                mouth.field_72450_a + RANGE, mouth.field_72448_b + 2.0, mouth.field_72449_c + RANGE);
        List<EntityLivingBase> list = w.func_72872_a(EntityLivingBase.class, box);
        for (EntityLivingBase e : list) {
            // Other EntityMagmarok are never hit, and neither is the boss itself.
            if (e instanceof EntityMagmarok || !e.func_70089_S()) continue;
            double vx = e.field_70165_t - mouth.field_72450_a;
            // Aims at the entity's mid-height rather than its feet.
            double vy = (e.field_70163_u + e.field_70131_O * 0.5) - mouth.field_72448_b;
            double vz = e.field_70161_v - mouth.field_72449_c;
            double dist = Math.sqrt(vx * vx + vy * vy + vz * vz);
            // The 0.5 minimum also keeps the division below away from near-zero distances; the box
            // corners lie beyond 18 blocks, so the range is checked again here.
            if (dist < 0.5 || dist > RANGE) continue;
            // The dot product divided by the distance gives the cosine of the angle between dir
            // and the line to the entity.
            double cos = (vx * dir.field_72450_a + vy * dir.field_72448_b + vz * dir.field_72449_c) / dist;
            if (cos >= cosLimit) {
                e.func_70097_a(DamageSource.field_76372_a, DAMAGE);
                e.func_70015_d(BURN_SECONDS);
            }
        }
    }

    private void spreadFire(Vec3d mouth, double yaw) {
        World w = boss.field_70170_p;
        // The distance ahead is 3 to just under 14 blocks, since RANGE - 7 is 11.
        double h = 3.0 + w.field_73012_v.nextDouble() * (RANGE - 7.0);
        // The side offset is up to 30 percent of that distance either way, so at h = 10 it falls
        // within ±3 blocks.
        double lateral = (w.field_73012_v.nextDouble() - 0.5) * 2.0 * h * 0.3;
        // Moves h along the horizontal facing and lateral along its perpendicular (cos yaw, sin
        // yaw), ignoring the breath's downward pitch.
        double x = mouth.field_72450_a - Math.sin(yaw) * h + Math.cos(yaw) * lateral;
        double z = mouth.field_72449_c + Math.cos(yaw) * h + Math.sin(yaw) * lateral;
        // Searches from the boss's feet level, not from the mouth height.
        BlockPos ground = findGround(w, MathHelper.func_76128_c(x), MathHelper.func_76128_c(boss.field_70163_u), MathHelper.func_76128_c(z));
        if (ground == null) return;
        BlockPos firePos = ground.func_177984_a();
        // Fire is placed only into an empty block above the found ground, and only where fire's
        // own placement check allows.
        if (w.func_175623_d(firePos) && Blocks.field_150480_ab.func_176196_c(w, firePos)) {
            w.func_180501_a(firePos, Blocks.field_150480_ab.func_176223_P(), 11);
        }
    }

    private BlockPos findGround(World w, int x, int baseY, int z) {
        // Scans nine blocks from top to bottom, from 3 above the start down to 5 below it.
        for (int y = baseY + 3; y >= baseY - 5; y--) {
            BlockPos p = new BlockPos(x, y, z);
            // Gives up on a position that is not loaded.
            if (!w.func_175667_e(p)) return null;
            IBlockState s = w.func_180495_p(p);
            if (s.func_177230_c().isAir(s, w, p)) continue;
            Material m = s.func_185904_a();
            // A liquid ends the search with no result; blocks that are neither solid nor liquid
            // are passed over.
            if (m.func_76224_d()) return null;
            if (m.func_76220_a()) return p;
        }
        return null;
    }

    private void particles(EnumParticleTypes type, double x, double y, double z,
                           int count, double ox, double oy, double oz, double speed) {
        // Particles are spawned through the server world, which sends them to players; on a client
        // world nothing is spawned.
        if (boss.field_70170_p instanceof WorldServer) {
            ((WorldServer) boss.field_70170_p).func_175739_a(type, x, y, z, count, ox, oy, oz, speed);
        }
    }
}
