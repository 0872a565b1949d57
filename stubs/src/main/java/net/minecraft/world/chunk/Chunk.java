// Stand-in for Minecraft 1.12.2's Chunk: only what the Magmarok mod calls.
package net.minecraft.world.chunk;

import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

/** A 16x16 column view of the world. */
public class Chunk {
    private final World world;
    private final int x, z;

    public Chunk(World world, int x, int z) {
        this.world = world;
        this.x = x;
        this.z = z;
    }

    /** One above the highest non-air block of the column (x, z inside the chunk); 0 if all air. */
    public int func_76611_b(int x, int z) { // getHeightValue
        for (int y = 255; y >= 0; y--) {
            if (!world.func_175623_d(new BlockPos((this.x << 4) + x, y, (this.z << 4) + z))) return y + 1;
        }
        return 0;
    }
}
