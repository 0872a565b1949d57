// Stand-in for Minecraft 1.12.2's EntityFireball: only what the Magmarok mod calls.
package net.minecraft.entity.projectile;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.util.EnumParticleTypes;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.util.math.Vec3d;
import net.minecraft.world.World;

/** Flies by its motion, gaining its acceleration, and calls onImpact on the first thing it meets. */
public abstract class EntityFireball extends Entity {
    public EntityLivingBase field_70235_a; // shootingEntity
    public double field_70232_b, field_70233_c, field_70230_d; // accelerationX, accelerationY, accelerationZ

    public EntityFireball(World worldIn) {
        super(worldIn);
        func_70105_a(1.0F, 1.0F);
    }

    public EntityFireball(World worldIn, double x, double y, double z, double accelX, double accelY, double accelZ) {
        this(worldIn);
        func_70107_b(x, y, z);
        setDirection(accelX, accelY, accelZ);
    }

    public EntityFireball(World worldIn, EntityLivingBase shooter, double accelX, double accelY, double accelZ) {
        // Unlike Minecraft, no random spread is added to the acceleration, so every shot flies
        // exactly along the given direction.
        this(worldIn, shooter.field_70165_t, shooter.field_70163_u, shooter.field_70161_v, accelX, accelY, accelZ);
        this.field_70235_a = shooter;
    }

    /** Acceleration: the unit direction times 0.1. */
    private void setDirection(double x, double y, double z) {
        double len = Math.sqrt(x * x + y * y + z * z);
        if (len == 0.0D) return;
        field_70232_b = x / len * 0.1D;
        field_70233_c = y / len * 0.1D;
        field_70230_d = z / len * 0.1D;
    }

    @Override
    public void func_70071_h_() { // onUpdate
        if (field_70235_a != null && field_70235_a.field_70128_L) {
            func_70106_y();
            return;
        }
        super.func_70071_h_();
        Vec3d from = new Vec3d(field_70165_t, field_70163_u, field_70161_v);
        Vec3d to = new Vec3d(field_70165_t + field_70159_w, field_70163_u + field_70181_x, field_70161_v + field_70179_y);
        RayTraceResult hit = field_70170_p.func_147447_a(from, to, false, true, false);
        double best = hit == null ? Double.MAX_VALUE : hit.field_72307_f.subtract(from).lengthVector();
        for (Entity e : field_70170_p.func_72872_a(Entity.class, func_174813_aQ().func_186662_g(1.0D).func_72314_b(Math.abs(field_70159_w), Math.abs(field_70181_x), Math.abs(field_70179_y)))) {
            if (e == this || !e.func_70067_L() || (e == field_70235_a && field_70173_aa < 25)) continue;
            RayTraceResult cross = e.func_174813_aQ().func_186662_g(0.3D).calculateIntercept(from, to);
            if (cross == null) continue;
            double d = cross.field_72307_f.subtract(from).lengthVector();
            if (d < best) {
                best = d;
                hit = new RayTraceResult(e, cross.field_72307_f);
            }
        }
        if (hit != null) {
            func_70227_a(hit);
            if (field_70128_L) return;
        }
        func_70107_b(to.field_72450_a, to.field_72448_b, to.field_72449_c);
        // Motion keeps 0.95 of itself each tick even in water, where Minecraft uses 0.8.
        field_70159_w = (field_70159_w + field_70232_b) * 0.95D;
        field_70181_x = (field_70181_x + field_70233_c) * 0.95D;
        field_70179_y = (field_70179_y + field_70230_d) * 0.95D;
    }

    protected abstract void func_70227_a(RayTraceResult result); // onImpact

    @Override
    public boolean func_70067_L() { // canBeCollidedWith
        return true;
    }

    protected EnumParticleTypes func_184563_j() { // getParticleType
        return EnumParticleTypes.SMOKE_NORMAL;
    }
}
