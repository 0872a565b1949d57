// Stand-in for Minecraft 1.12.2's BiomeProvider: only what the Magmarok mod calls.
package net.minecraft.world.biome;

import net.minecraft.util.math.BlockPos;

/** One biome everywhere. */
public class BiomeProvider {
    private final Biome biome;

    public BiomeProvider(Biome biome) {
        this.biome = biome;
    }

    public Biome func_180631_a(BlockPos pos) { // getBiome
        return biome;
    }
}
