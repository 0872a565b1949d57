// Stand-in for Minecraft 1.12.2's Biomes: only what the Magmarok mod calls.
package net.minecraft.init;

import net.minecraft.world.biome.Biome;

public class Biomes {
    public static final Biome PLAINS = new Biome("plains");
    public static final Biome field_76769_d = new Biome("desert"); // DESERT
    public static final Biome field_76786_s = new Biome("desert_hills"); // DESERT_HILLS
    public static final Biome field_185442_R = new Biome("mutated_desert"); // MUTATED_DESERT
}
