/*
 * Describes a circular coliseum as a pure function from an offset (dx, dz, dy) to a material. The
 * offset is measured from the arena centre, and the only state is the trig tables filled at class
 * load. blockAt splits on horizontal distance. Inside radius 36 it draws the arena floor, the
 * central altar, two pillar rings, low walls and obsidian shelters. From 36 outward it draws
 * stepped seats, a corridor and a three-tier arcaded facade, with a gate tunnel along each axis.
 * blockAt does not reject points beyond radius 59, so callers filter columns with contains first.
 * Each sub-method returns its first matching test, so earlier checks win where shapes overlap.
 */
package com.david.magmarok.world;

public final class ColiseoLayout {

    public static final int ARENA_RADIUS = 36;
    public static final int OUTER_RADIUS = 59;
    public static final int CLEAR_HEIGHT = 38;
    public static final int ALTAR_TOP = 2;
    public static final int CHEST_DX = 0;
    public static final int CHEST_DZ = 3;
    public static final int CHEST_DY = 2;

    private static final int PLATFORM_HALF = 4;
    static final int ALTAR_HALF = 2;

    /**
     * Seats start at the arena edge and rise one block per ring from height 3. After 16 rings, at
     * radius 52, they level into a terrace 19 high.
     */
    private static final int STANDS_START = ARENA_RADIUS;
    private static final int FIRST_ROW_HEIGHT = 3;
    private static final int ROWS = 16;
    private static final int TERRACE_START = STANDS_START + ROWS;
    private static final int TERRACE_HEIGHT = 19;

    /**
     * The facade shell covers radii 56 to 58, and the corridor under the upper seats starts at
     * radius 50.
     */
    private static final int FACADE_START = OUTER_RADIUS - 3;
    private static final int CORRIDOR_START = OUTER_RADIUS - 9;
    private static final int CORRIDOR_HEIGHT = 8;
    private static final double GATE_HALF_WIDTH = 4.5;
    private static final double GATE_SPRING = 5.0;

    private static final double GATE_FRAME_HALF = 6.0;
    private static final int BAYS = 40;
    /**
     * The 40 bays are 9° each. FACADE_MID is the radius used to turn angles into arc lengths, so
     * one bay spans 2π/40 × 57.5 ≈ 9.03 blocks.
     */
    private static final double BAY_ANGLE = 2.0 * Math.PI / BAYS;
    private static final double FACADE_MID = 57.5;
    private static final double ARCH_HALF = 2.5;
    private static final int BAND_A = 10;
    private static final int BAND_B = 19;
    private static final int CORNICE = 29;
    private static final int ATTIC_TOP = 32;
    private static final int MERLON = 33;

    private static final double INNER_PILLAR_RADIUS = 15.0;
    private static final int INNER_PILLAR_HEIGHT = 14;
    private static final int INNER_PILLAR_BROKEN_HEIGHT = 9;
    private static final double OUTER_PILLAR_RADIUS = 27.0;
    private static final int OUTER_PILLAR_HEIGHT = 17;
    private static final double PILLAR_HALF = 1.5;
    private static final double LOW_WALL_START = 20.0;
    private static final double LOW_WALL_END = 22.0;

    private static final double LOW_WALL_HALF = 5.0;
    private static final int LOW_WALL_HEIGHT = 3;
    private static final double SHELTER_INNER_START = 28.0;
    private static final double SHELTER_INNER_END = 30.0;
    private static final double SHELTER_OUTER_START = 33.0;
    private static final double SHELTER_OUTER_END = 35.0;
    private static final double SHELTER_HALF = 4.5;

    private static final int SHELTER_HEIGHT = 4;
    /**
     * Floor ring radii: chiseled bands at 12 and 35 and a red band at 24.
     */
    private static final int RING_INNER = ARENA_RADIUS - 24;
    private static final int RING_RED = ARENA_RADIUS - 12;
    private static final int RING_EDGE = ARENA_RADIUS - 1;

    /**
     * The OFF tables point between the axes (22.5° + k·45°), and the AX tables point along them
     * (k·45°).
     */
    private static final int N = 8;
    private static final double STEP = 2.0 * Math.PI / N;
    private static final double OFFSET = Math.PI / N;

    public enum Mat {
        AIR,
        SANDSTONE,
        SMOOTH,
        CHISELED,
        RED_SANDSTONE,
        OBSIDIAN,
        GLOWSTONE,
        NETHER_BRICK,
        RED_NETHER_BRICK,
        MAGMA,
        CHEST
    }

    private static final double[] OFF_COS = new double[N];
    private static final double[] OFF_SIN = new double[N];
    private static final double[] AX_COS = new double[N];
    private static final double[] AX_SIN = new double[N];

    static {
        for (int k = 0; k < N; k++) {
            OFF_COS[k] = Math.cos(OFFSET + k * STEP);
            OFF_SIN[k] = Math.sin(OFFSET + k * STEP);
            AX_COS[k] = Math.cos(k * STEP);
            AX_SIN[k] = Math.sin(k * STEP);
        }
    }

    private ColiseoLayout() {
    }

    /**
     * Strict test: (58, 10) gives 3464 < 3481 and is inside, while (59, 0) is outside.
     */
    public static boolean contains(int dx, int dz) {
        return dx * dx + dz * dz < OUTER_RADIUS * OUTER_RADIUS;
    }

    public static Mat blockAt(int dx, int dz, int dy) {
        double r = Math.sqrt(dx * dx + dz * dz);
        return r >= STANDS_START ? stands(dx, dz, dy, r) : arena(dx, dz, dy, r);
    }

    /**
     * Below springY only |lateral| ≤ halfWidth matters; above it, the point must lie within a
     * circle of that radius centred at springY. For the gate (4.5, spring 5), lateral 3 is open at
     * dy 8 (9 + 9 ≤ 20.25) but closed at dy 9 (9 + 16 > 20.25).
     */
    private static boolean archOpen(double lateral, int dy, double halfWidth, double springY) {
        double over = Math.max(0, dy - springY);
        return lateral * lateral + over * over <= halfWidth * halfWidth;
    }

    private static Mat stands(int dx, int dz, int dy, double r) {
        if (dy == 0) return Mat.SMOOTH;
        // Distance to the nearer axis, so the gate test cuts one tunnel along each of +x, −x, +z
        // and −z through both the seats and the facade.
        int lateral = Math.min(Math.abs(dx), Math.abs(dz));
        if (archOpen(lateral, dy, GATE_HALF_WIDTH, GATE_SPRING)) return Mat.AIR;
        if (r >= FACADE_START) return facade(dx, dz, dy, r, lateral);
        int ri = (int) r;
        int row = ri - STANDS_START;
        // Example: ring 40 is row 4 with top 7, and rings 52 and beyond stay at 19.
        int top = ri >= TERRACE_START ? TERRACE_HEIGHT : FIRST_ROW_HEIGHT + row;
        if (dy > top) return Mat.AIR;
        // Hollows the outer rings from radius 50 into a corridor 8 high beneath the seats.
        if (ri >= CORRIDOR_START && dy <= CORRIDOR_HEIGHT) return Mat.AIR;
        // Lights the corridor ceiling at radii 52–53 only near each bay centre.
        if (dy == CORRIDOR_HEIGHT + 1 && ri >= TERRACE_START && ri < TERRACE_START + 2
                && pierDistance(dx, dz) >= 3.9 && archDistance(dx, dz) <= 0.6) {
            return Mat.GLOWSTONE;
        }
        // The front row is red sandstone with a chiseled top. Below the terrace, rows 3, 7, 11 and
        // 15 get chiseled top edges.
        if (row == 0) return dy == top ? Mat.CHISELED : Mat.RED_SANDSTONE;
        if (dy == top) return (ri < TERRACE_START && row % 4 == 3) ? Mat.CHISELED : Mat.SMOOTH;
        return Mat.SANDSTONE;
    }

    /**
     * Returns the 0–1 fraction through the current bay; atan2's negative angles are first shifted
     * into [0, 2π).
     */
    private static double bayPosition(int dx, int dz) {
        double a = Math.atan2(dz, dx);
        if (a < 0) a += 2.0 * Math.PI;
        double x = a / BAY_ANGLE;
        return x - Math.floor(x);
    }

    /**
     * Arc distance in blocks from the bay centre. pierDistance measures from the nearest bay
     * boundary instead, and the two always add up to about 4.52.
     */
    private static double archDistance(int dx, int dz) {
        return Math.abs(bayPosition(dx, dz) - 0.5) * BAY_ANGLE * FACADE_MID;
    }

    private static double pierDistance(int dx, int dz) {
        double f = bayPosition(dx, dz);
        return Math.min(f, 1.0 - f) * BAY_ANGLE * FACADE_MID;
    }

    private static Mat facade(int dx, int dz, int dy, double r, int lateral) {
        if (dy > MERLON) return Mat.AIR;
        boolean outer = r >= OUTER_RADIUS - 1;
        double arch = archDistance(dx, dz);
        // Equals pierDistance, but it is derived from arch.
        double pier = (BAY_ANGLE * FACADE_MID / 2.0) - arch;

        // A half-width-6 ring forms the gate frame around each tunnel, whose inner 4.5 blocks
        // stands already cut as air.
        if (archOpen(lateral, dy, GATE_FRAME_HALF, GATE_SPRING)) {
            return outer ? Mat.CHISELED : Mat.SMOOTH;
        }
        // Three tiers of arched openings, one per bay, springing at 6, 15 and 26. The middle tier
        // is cut only from radius 57 out, and the upper two tiers start two and three blocks above
        // their bands, so the bands stay solid.
        if (dy < BAND_A && archOpen(arch, dy, ARCH_HALF, BAND_A - 4.0)) return Mat.AIR;
        if (dy > BAND_A && dy < BAND_B && dy >= BAND_A + 2 && r >= FACADE_START + 1
                && archOpen(arch, dy, ARCH_HALF, BAND_B - 4.0)) return Mat.AIR;
        if (dy > BAND_B && dy < CORNICE && dy >= BAND_B + 3
                && archOpen(arch, dy, ARCH_HALF, CORNICE - 3.0)) return Mat.AIR;
        // Attic window at height 31, within 1.2 blocks of each bay centre.
        if (dy == MERLON - 2 && arch <= 1.2) return Mat.AIR;
        if (dy == MERLON) {
            // Battlements alternate solid and open every 2 blocks of arc. floorMod keeps the
            // pattern regular across negative angles.
            double s = Math.floor(Math.atan2(dz, dx) * FACADE_MID / 2.0);
            return (Math.floorMod((long) s, 2L) == 0) ? Mat.SMOOTH : Mat.AIR;
        }
        if (dy == BAND_A || dy == BAND_B) return Mat.SMOOTH;
        if (dy == CORNICE) return outer ? Mat.RED_SANDSTONE : Mat.SMOOTH;
        // Lamps sit on the cornice above each pier, and chiseled pilasters run down the outer face
        // beside each pier.
        if (dy == CORNICE + 1 && outer && pier <= 0.6) return Mat.GLOWSTONE;
        if (outer && dy < CORNICE && pier <= 1.0) return Mat.CHISELED;
        return dy > CORNICE ? Mat.SMOOTH : Mat.SANDSTONE;
    }

    private static Mat arena(int dx, int dz, int dy, double r) {
        if (dy == 0) return floor(dx, dz, r);
        // Every height inside the 9×9 central square goes to the altar, so pillars and walls never
        // reach it.
        if (Math.abs(dx) <= PLATFORM_HALF && Math.abs(dz) <= PLATFORM_HALF) return altar(dx, dz, dy);
        if (dy > OUTER_PILLAR_HEIGHT) return Mat.AIR;

        // Shelters span radius 28 to 35 and rise to 5 including the roof, so other points skip the
        // eight shelter tests.
        if (dy <= SHELTER_HEIGHT + 1 && r >= OUTER_PILLAR_RADIUS) {
            for (int k = 0; k < N; k++) {
                Mat m = shelter(k, dx, dz, dy);
                if (m != Mat.AIR) return m;
            }
        }
        for (int k = 0; k < N; k++) {
            // Inner ring at radius 15: even directions get full 14-high pillars with capitals, and
            // odd ones get broken 9-high stubs. The outer ring at 27 is all full 17-high pillars.
            Mat m = pillar(OFF_COS[k], OFF_SIN[k], INNER_PILLAR_RADIUS,
                    k % 2 == 0 ? INNER_PILLAR_HEIGHT : INNER_PILLAR_BROKEN_HEIGHT, k % 2 == 0, dx, dz, dy);
            if (m != Mat.AIR) return m;
            m = pillar(AX_COS[k], AX_SIN[k], OUTER_PILLAR_RADIUS, OUTER_PILLAR_HEIGHT, true, dx, dz, dy);
            if (m != Mat.AIR) return m;
        }
        if (dy <= LOW_WALL_HEIGHT) {
            for (int k = 0; k < N; k++) {
                if (lowWall(k, dx, dz)) {
                    return dy == LOW_WALL_HEIGHT ? Mat.CHISELED : Mat.SANDSTONE;
                }
            }
        }
        return Mat.AIR;
    }

    private static Mat floor(int dx, int dz, double r) {
        int ring = (int) r;
        if (r < PLATFORM_HALF + 2) return r >= PLATFORM_HALF + 1 ? Mat.RED_NETHER_BRICK : Mat.NETHER_BRICK;
        if (ring == RING_EDGE || ring == RING_INNER) return Mat.CHISELED;
        if (ring == RING_RED) return Mat.RED_SANDSTONE;
        int ax = Math.abs(dx);
        int az = Math.abs(dz);
        // Glowstone studs sit on the diagonals at |dx| = |dz| = 12 or 20. The value 4 falls inside
        // the altar disc, and 28 lies outside the arena.
        if (ax == az && ax % 8 == PLATFORM_HALF) return Mat.GLOWSTONE;
        if (ax == 0 || az == 0 || ax == az) return Mat.CHISELED;
        return Mat.SMOOTH;
    }

    /**
     * At dy 1 is the 9×9 platform with a chiseled rim and a nether-brick 5×5 core. At dy 2 is a
     * raised 5×5 with magma in the middle. Each corner has a 3-high post topped with glowstone.
     */
    private static Mat altar(int dx, int dz, int dy) {
        int ax = Math.abs(dx);
        int az = Math.abs(dz);
        int edge = Math.max(ax, az);
        // Checked first so the chest wins. It stands at (0, 3) on the platform, just outside the
        // raised 5×5.
        if (dx == CHEST_DX && dz == CHEST_DZ && dy == CHEST_DY) return Mat.CHEST;
        if (ax == PLATFORM_HALF && az == PLATFORM_HALF && dy >= ALTAR_TOP && dy <= ALTAR_TOP + 2) {
            return dy == ALTAR_TOP + 2 ? Mat.GLOWSTONE : Mat.RED_NETHER_BRICK;
        }
        if (dy == ALTAR_TOP - 1) {
            return edge == PLATFORM_HALF ? Mat.CHISELED : (edge <= ALTAR_HALF ? Mat.NETHER_BRICK : Mat.SMOOTH);
        }
        if (dy == ALTAR_TOP && edge <= ALTAR_HALF) {
            if (edge == 0) return Mat.MAGMA;
            if (edge == 1) return (ax == 1 && az == 1) ? Mat.RED_NETHER_BRICK : Mat.NETHER_BRICK;
            return Mat.CHISELED;
        }
        return Mat.AIR;
    }

    /**
     * Works in a frame rotated to direction k, where u is distance along it and t is the sideways
     * offset. Walls stand at u < 30 and u ≥ 33, with an open gap between them and open sides.
     */
    private static Mat shelter(int k, int dx, int dz, int dy) {
        double u = dx * OFF_COS[k] + dz * OFF_SIN[k];
        double t = -dx * OFF_SIN[k] + dz * OFF_COS[k];
        if (Math.abs(t) > SHELTER_HALF) return Mat.AIR;
        if (u < SHELTER_INNER_START || u >= SHELTER_OUTER_END) return Mat.AIR;
        if (dy == SHELTER_HEIGHT + 1) {
            // Roof lights sit at u 31–32 where t rounds to −4, 0 or 4.
            boolean light = u >= SHELTER_INNER_END + 1 && u < SHELTER_INNER_END + 2
                    && Math.floorMod(Math.round(t), 4) == 0;
            return light ? Mat.GLOWSTONE : Mat.OBSIDIAN;
        }
        if (dy > SHELTER_HEIGHT) return Mat.AIR;
        boolean innerWall = u < SHELTER_INNER_END;
        boolean outerWall = u >= SHELTER_OUTER_START;
        return (innerWall || outerWall) ? Mat.OBSIDIAN : Mat.AIR;
    }

    /**
     * Builds a 3-wide square shaft centred at radius along (cos, sin). Without a capital, its top
     * block is sandstone.
     */
    private static Mat pillar(double cos, double sin, double radius, int height, boolean capital, int dx, int dz, int dy) {
        if (dy > height) return Mat.AIR;
        double u = dx * cos + dz * sin;
        double t = -dx * sin + dz * cos;
        if (Math.abs(u - radius) > PILLAR_HALF || Math.abs(t) > PILLAR_HALF) return Mat.AIR;
        if (dy == 1 || (capital && dy >= height - 1)) return Mat.CHISELED;
        return (dy == height && !capital) ? Mat.SANDSTONE : Mat.SMOOTH;
    }

    /**
     * Wall segment 2 deep (u 20–22) and 11 wide (|t| ≤ 5) on each between-axis direction.
     */
    private static boolean lowWall(int k, int dx, int dz) {
        double u = dx * OFF_COS[k] + dz * OFF_SIN[k];
        double t = -dx * OFF_SIN[k] + dz * OFF_COS[k];
        return u >= LOW_WALL_START && u < LOW_WALL_END && Math.abs(t) <= LOW_WALL_HALF;
    }
}
