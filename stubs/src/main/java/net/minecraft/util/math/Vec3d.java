// Stand-in for Minecraft 1.12.2's Vec3d: only what the Magmarok mod calls.
package net.minecraft.util.math;

/**
 * No equals or hashCode here, so vectors compare by identity, unlike Minecraft's Vec3d.
 */
public class Vec3d {
    public final double field_72450_a; // x
    public final double field_72448_b; // y
    public final double field_72449_c; // z

    public Vec3d(double x, double y, double z) {
        this.field_72450_a = x;
        this.field_72448_b = y;
        this.field_72449_c = z;
    }

    public Vec3d add(Vec3d v) {
        return new Vec3d(field_72450_a + v.field_72450_a, field_72448_b + v.field_72448_b, field_72449_c + v.field_72449_c);
    }

    public Vec3d subtract(Vec3d v) {
        return add(v.scale(-1.0));
    }

    public Vec3d scale(double f) {
        return new Vec3d(field_72450_a * f, field_72448_b * f, field_72449_c * f);
    }

    public double lengthVector() {
        return Math.sqrt(field_72450_a * field_72450_a + field_72448_b * field_72448_b + field_72449_c * field_72449_c);
    }

    @Override
    public String toString() {
        return "(" + field_72450_a + ", " + field_72448_b + ", " + field_72449_c + ")";
    }
}
