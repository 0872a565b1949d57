// Stand-in for Minecraft 1.12.2's BlockPos: only what the Magmarok mod calls.
package net.minecraft.util.math;

public class BlockPos {
    protected int x, y, z;

    public BlockPos(int x, int y, int z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    /** The block containing the point. */
    public BlockPos(double x, double y, double z) {
        this(MathHelper.func_76128_c(x), MathHelper.func_76128_c(y), MathHelper.func_76128_c(z));
    }

    public int func_177958_n() { // getX
        return x;
    }

    public int func_177956_o() { // getY
        return y;
    }

    public int func_177952_p() { // getZ
        return z;
    }

    /**
     * Always a new object; Minecraft returns this for a zero offset.
     */
    public BlockPos func_177982_a(int dx, int dy, int dz) { // add
        return new BlockPos(x + dx, y + dy, z + dz);
    }

    public BlockPos func_177984_a() { // up
        return func_177982_a(0, 1, 0);
    }

    public BlockPos func_177977_b() { // down
        return func_177982_a(0, -1, 0);
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof BlockPos)) return false;
        BlockPos p = (BlockPos) o;
        return p.x == x && p.y == y && p.z == z;
    }

    @Override
    public int hashCode() {
        return (y + z * 31) * 31 + x;
    }

    @Override
    public String toString() {
        return "BlockPos{x=" + x + ", y=" + y + ", z=" + z + "}";
    }

    public static class MutableBlockPos extends BlockPos {
        public MutableBlockPos() {
            super(0, 0, 0);
        }

        public MutableBlockPos func_181079_c(int x, int y, int z) { // setPos
            this.x = x;
            this.y = y;
            this.z = z;
            return this;
        }
    }
}
