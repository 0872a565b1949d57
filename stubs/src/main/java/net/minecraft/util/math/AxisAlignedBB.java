// Stand-in for Minecraft 1.12.2's AxisAlignedBB: only what the Magmarok mod calls.
package net.minecraft.util.math;

import net.minecraft.util.EnumFacing;

public class AxisAlignedBB {
    public final double minX, minY, minZ, maxX, maxY, maxZ;

    public AxisAlignedBB(double x1, double y1, double z1, double x2, double y2, double z2) {
        this.minX = Math.min(x1, x2);
        this.minY = Math.min(y1, y2);
        this.minZ = Math.min(z1, z2);
        this.maxX = Math.max(x1, x2);
        this.maxY = Math.max(y1, y2);
        this.maxZ = Math.max(z1, z2);
    }

    /** The unit cube of the block. */
    public AxisAlignedBB(BlockPos pos) {
        this(pos.func_177958_n(), pos.func_177956_o(), pos.func_177952_p(),
                pos.func_177958_n() + 1, pos.func_177956_o() + 1, pos.func_177952_p() + 1);
    }

    public AxisAlignedBB func_72314_b(double x, double y, double z) { // grow
        return new AxisAlignedBB(minX - x, minY - y, minZ - z, maxX + x, maxY + y, maxZ + z);
    }

    public AxisAlignedBB func_186662_g(double d) { // grow
        return func_72314_b(d, d, d);
    }

    public boolean intersects(AxisAlignedBB o) {
        return minX < o.maxX && maxX > o.minX && minY < o.maxY && maxY > o.minY && minZ < o.maxZ && maxZ > o.minZ;
    }

    /**
     * Where the segment from {@code from} to {@code to} first crosses a face of this box: the point
     * and that face (a BLOCK result without a block). A segment starting inside gives the face it
     * leaves by. Null when the segment misses.
     */
    public RayTraceResult calculateIntercept(Vec3d from, Vec3d to) {
        double[] a = {from.field_72450_a, from.field_72448_b, from.field_72449_c};
        double[] d = {to.field_72450_a - a[0], to.field_72448_b - a[1], to.field_72449_c - a[2]};
        double[] lo = {minX, minY, minZ};
        double[] hi = {maxX, maxY, maxZ};
        double tIn = 0.0, tOut = 1.0;
        int inAxis = -1, outAxis = -1;
        for (int i = 0; i < 3; i++) {
            if (d[i] == 0.0) {
                if (a[i] < lo[i] || a[i] > hi[i]) return null;
                continue;
            }
            double t1 = (lo[i] - a[i]) / d[i];
            double t2 = (hi[i] - a[i]) / d[i];
            if (Math.min(t1, t2) > tIn) {
                tIn = Math.min(t1, t2);
                inAxis = i;
            }
            if (Math.max(t1, t2) < tOut) {
                tOut = Math.max(t1, t2);
                outAxis = i;
            }
        }
        if (tIn > tOut) return null;
        boolean inside = inAxis < 0;
        if (inside && outAxis < 0) return null;
        int axis = inside ? outAxis : inAxis;
        double t = inside ? tOut : tIn;
        // Entering against the motion means the face on the near side; leaving, the far side.
        boolean positiveFace = (d[axis] > 0) == inside;
        EnumFacing[][] faces = {{EnumFacing.WEST, EnumFacing.EAST}, {EnumFacing.DOWN, EnumFacing.UP},
                {EnumFacing.NORTH, EnumFacing.SOUTH}};
        return new RayTraceResult(new Vec3d(a[0] + d[0] * t, a[1] + d[1] * t, a[2] + d[2] * t),
                faces[axis][positiveFace ? 1 : 0], null);
    }
}
