// Stand-in for Minecraft 1.12.2's Material: only what the Magmarok mod calls.
package net.minecraft.block.material;

public class Material {
    public static final Material AIR = new Material(false, false, true);
    public static final Material field_151577_b = new Material(true, false, false); // GRASS
    public static final Material field_151578_c = new Material(true, false, false); // GROUND
    public static final Material WOOD = new Material(true, false, false);
    public static final Material field_151576_e = new Material(true, false, false); // ROCK
    public static final Material WATER = new Material(false, true, true);
    public static final Material LAVA = new Material(false, true, true);
    /** Tall grass and the like: soft, replaceable. */
    public static final Material PLANTS = new Material(false, false, true);
    public static final Material FIRE = new Material(false, false, true);
    public static final Material field_151595_p = new Material(true, false, false); // SAND
    public static final Material GLASS = new Material(true, false, false);
    public static final Material field_151571_B = new Material(true, false, false); // CLAY

    private final boolean solid, liquid, replaceable;

    private Material(boolean solid, boolean liquid, boolean replaceable) {
        this.solid = solid;
        this.liquid = liquid;
        this.replaceable = replaceable;
    }

    public boolean func_76220_a() { // isSolid
        return solid;
    }

    public boolean func_76224_d() { // isLiquid
        return liquid;
    }

    public boolean func_76222_j() { // isReplaceable
        return replaceable;
    }

    /** Whether entities collide with it and rays stop on it: solid materials only. */
    public boolean blocksMovement() {
        return solid;
    }
}
