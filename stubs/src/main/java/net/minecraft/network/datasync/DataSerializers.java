// Stand-in for Minecraft 1.12.2's DataSerializers: only what the Magmarok mod calls.
package net.minecraft.network.datasync;

public final class DataSerializers {
    private DataSerializers() {
    }

    public static final DataSerializer<Integer> field_187192_b = new DataSerializer<Integer>(); // VARINT
    public static final DataSerializer<Boolean> field_187198_h = new DataSerializer<Boolean>(); // BOOLEAN
}
