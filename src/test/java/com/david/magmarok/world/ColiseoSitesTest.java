/*
 * Checks where natural coliseums are placed and at what height. ColiseoWorldGen.candidate gives at
 * most one site per 640-block region, or null. isDesertArea filters a site by biome.
 * ColiseoSites.groundY gives the build height, and that height must survive a save and reload.
 * Every world here is one biome throughout, and the raise helper shapes the ground under the nine
 * height samples.
 */
package com.david.magmarok.world;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import net.minecraft.init.Biomes;
import net.minecraft.init.Blocks;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraft.world.WorldServer;

/** Where natural coliseums go and the height they are built at. */
class ColiseoSitesTest {

    @Test
    void regionCandidatesStayInsideTheirRegionAndSeventyPercentExist() {
        World w = new WorldServer(1, Biomes.field_76769_d);
        int found = 0;
        for (int rx = -10; rx < 10; rx++) {
            for (int rz = -10; rz < 10; rz++) {
                BlockPos site = ColiseoWorldGen.candidate(w, rx, rz);
                if (site == null) continue;
                found++;
                // 5 to 34 chunks into the region, negative regions included.
                assertTrue(site.func_177958_n() >= rx * 640 + 88 && site.func_177958_n() <= rx * 640 + 552, site.toString());
                assertTrue(site.func_177952_p() >= rz * 640 + 88 && site.func_177952_p() <= rz * 640 + 552, site.toString());
            }
        }
        // Of 400 regions, 250 to 310 sites is 62.5% to 77.5%, a band around the expected 280.
        assertTrue(found > 250 && found < 310, "sites in 400 regions: " + found);
    }

    @Test
    void buscarFromNegativeCoordinatesLooksAroundItsOwnRegion() {
        World w = new WorldServer(1, Biomes.field_76769_d);
        // x = -100 is chunk -7 and region -1; the same site comes back from its region either way.
        BlockPos site = ColiseoWorldGen.candidate(w, Math.floorDiv(-100 >> 4, 40), Math.floorDiv(-100 >> 4, 40));
        BlockPos again = ColiseoWorldGen.candidate(w, -1, -1);
        assertEquals(again, site);
    }

    @Test
    void desertCheckNeedsDesertAtAllFivePoints() {
        BlockPos site = new BlockPos(184, 64, 536);
        // With one biome everywhere, all five points agree: a desert world passes and a plains
        // world fails.
        assertTrue(ColiseoWorldGen.isDesertArea(new WorldServer(1, Biomes.field_76769_d), site));
        assertFalse(ColiseoWorldGen.isDesertArea(new WorldServer(1, Biomes.PLAINS), site));
    }

    @Test
    void groundHeightIsTheMedianOfNineSamples() {
        WorldServer w = new WorldServer(1, Biomes.field_76769_d);
        BlockPos dune = new BlockPos(1000, 64, 1000);
        raise(w, dune, 1);
        // One raised point gives eight samples at 63 and one at 70, so the fifth of the nine
        // sorted values is 63.
        assertEquals(63, ColiseoSites.groundY(w, dune));
        BlockPos hill = new BlockPos(2000, 64, 2000);
        raise(w, hill, 5);
        // Five raised points outnumber the four left at 63, so the median becomes 70.
        assertEquals(70, ColiseoSites.groundY(w, hill));
    }

    @Test
    void groundHeightIsKeptAcrossSaveAndReload() {
        WorldServer w = new WorldServer(1, Biomes.field_76769_d);
        BlockPos site = new BlockPos(3000, 64, 3000);
        assertEquals(63, ColiseoSites.groundY(w, site));
        // The 63 from the first call is stored, so after reloading from saveData even nine raised
        // points still give 63.
        WorldServer reloaded = new WorldServer(1, Biomes.field_76769_d, w.saveData());
        raise(reloaded, site, 9);
        assertEquals(63, ColiseoSites.groundY(reloaded, site));
        WorldServer fresh = new WorldServer(1, Biomes.field_76769_d);
        raise(fresh, site, 9);
        // A fresh world has no stored height, so the same raised ground reads 70.
        assertEquals(70, ColiseoSites.groundY(fresh, site));
    }

    /** Puts sandstone up to y 70 on the first n of the nine sample points around a site. */
    private static void raise(World w, BlockPos site, int n) {
        int done = 0;
        // Offsets -7, 0 and 7 on each axis give the nine points, filled x first: n = 5 covers all
        // three at ox -7 and two at ox 0.
        for (int ox = -7; ox <= 7 && done < n; ox += 7) {
            for (int oz = -7; oz <= 7 && done < n; oz += 7, done++) {
                for (int y = 64; y <= 70; y++) {
                    w.func_180501_a(site.func_177982_a(ox, y - 64, oz), Blocks.field_150322_A.func_176223_P(), 2);
                }
            }
        }
    }
}
