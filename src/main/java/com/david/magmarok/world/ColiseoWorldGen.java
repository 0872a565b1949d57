/*
 * Places coliseums in overworld deserts, one chunk at a time. Chunk space is split into
 * 40×40-chunk regions, and each region has at most one candidate site drawn from the world seed. A
 * chunk skips its region's candidate unless the footprint overlaps the chunk and the area is
 * desert. Otherwise it fetches the stored ground height and builds each of its columns that falls
 * inside the coliseum circle. Because candidates depend only on the seed and the region, every
 * chunk of a region computes the same site.
 */
package com.david.magmarok.world;

import java.util.Random;

import net.minecraft.init.Biomes;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraft.world.biome.Biome;
import net.minecraft.world.chunk.IChunkProvider;
import net.minecraft.world.gen.IChunkGenerator;
import net.minecraftforge.common.BiomeDictionary;
import net.minecraftforge.fml.common.IWorldGenerator;

public class ColiseoWorldGen implements IWorldGenerator {

	public static final int REGION_CHUNKS = 40;
	public static final int MARGIN_CHUNKS = 5;
	public static final int SPAWN_PERCENT = 70;

	private static final int BIOME_CHECK_DISTANCE = 40;
	private static final long SALT = 0x4D41474DL;

	@Override
	public void generate(Random random, int chunkX, int chunkZ, World world,
			IChunkGenerator chunkGenerator, IChunkProvider chunkProvider) {
		if (world.field_73011_w.getDimension() != 0) return;

		// floorDiv rounds down, so chunk −1 belongs to region −1 (chunks −40 to −1), not region 0.
		BlockPos site = candidate(world, Math.floorDiv(chunkX, REGION_CHUNKS),
				Math.floorDiv(chunkZ, REGION_CHUNKS));
		if (site == null) return;

		int minX = chunkX << 4;
		int minZ = chunkZ << 4;
		int reach = ColiseoLayout.OUTER_RADIUS;
		// Skips chunks whose 16-block span misses the square of half-size 59 around the site,
		// before any biome lookups.
		if (minX + 15 < site.func_177958_n() - reach || minX > site.func_177958_n() + reach
				|| minZ + 15 < site.func_177952_p() - reach || minZ > site.func_177952_p() + reach) {
			return;
		}

		if (!isDesertArea(world, site)) return;
		BlockPos center = new BlockPos(site.func_177958_n(), ColiseoSites.groundY(world, site),
				site.func_177952_p());

		for (int x = 0; x < 16; x++) {
			for (int z = 0; z < 16; z++) {
				int dx = minX + x - center.func_177958_n();
				int dz = minZ + z - center.func_177952_p();
				if (ColiseoLayout.contains(dx, dz)) {
					StructureColiseo.buildColumn(world, center, dx, dz);
				}
			}
		}
	}

	/**
	 * The first random value is discarded. The site chunk lies 5 to 34 chunks into the region, so
	 * the site is at least 88 blocks from any region edge. That keeps the 59-block footprint
	 * inside its own region.
	 */
	public static BlockPos candidate(World world, int rx, int rz) {
		// Semilla propia de cada región, derivada de la semilla del mundo.
		Random rnd = new Random(world.func_72905_C()
				^ ((long) rx * 341873128712L)
				^ ((long) rz * 132897987541L)
				^ SALT);
		rnd.nextInt();

		int span = REGION_CHUNKS - 2 * MARGIN_CHUNKS;
		int cx = rx * REGION_CHUNKS + MARGIN_CHUNKS + rnd.nextInt(span);
		int cz = rz * REGION_CHUNKS + MARGIN_CHUNKS + rnd.nextInt(span);
		if (rnd.nextInt(100) >= SPAWN_PERCENT) return null;

		return new BlockPos(cx * 16 + 8, 64, cz * 16 + 8);
	}

	public static boolean isDesertArea(World world, BlockPos site) {
		int d = BIOME_CHECK_DISTANCE;
		// Requires desert at the site and 40 blocks out along each axis.
		int[][] offsets = {{0, 0}, {d, 0}, {-d, 0}, {0, d}, {0, -d}};
		for (int[] o : offsets) {
			Biome b = world.func_72959_q().func_180631_a(
					new BlockPos(site.func_177958_n() + o[0], 64, site.func_177952_p() + o[1]));
			if (!isDesert(b)) return false;
		}
		return true;
	}

	private static boolean isDesert(Biome b) {
		// Three vanilla biomes pass directly. Any other biome needs the SANDY, HOT and DRY tags
		// and must not be MESA.
		if (b == Biomes.field_76769_d || b == Biomes.field_76786_s || b == Biomes.field_185442_R) return true;
		return BiomeDictionary.hasType(b, BiomeDictionary.Type.SANDY)
				&& BiomeDictionary.hasType(b, BiomeDictionary.Type.HOT)
				&& BiomeDictionary.hasType(b, BiomeDictionary.Type.DRY)
				&& !BiomeDictionary.hasType(b, BiomeDictionary.Type.MESA);
	}
}
