package com.david.magmarok.world;

import static com.david.magmarok.world.ColiseoLayout.Mat.AIR;
import static com.david.magmarok.world.ColiseoLayout.Mat.CHEST;
import static com.david.magmarok.world.ColiseoLayout.Mat.CHISELED;
import static com.david.magmarok.world.ColiseoLayout.Mat.GLOWSTONE;
import static com.david.magmarok.world.ColiseoLayout.Mat.MAGMA;
import static com.david.magmarok.world.ColiseoLayout.Mat.NETHER_BRICK;
import static com.david.magmarok.world.ColiseoLayout.Mat.RED_NETHER_BRICK;
import static com.david.magmarok.world.ColiseoLayout.Mat.SANDSTONE;
import static com.david.magmarok.world.ColiseoLayout.Mat.SMOOTH;
import static com.david.magmarok.world.ColiseoLayout.blockAt;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/** The layout's pieces, read straight from ColiseoLayout. */
class ColiseoLayoutTest {

    @Test
    void altarAndChest() {
        assertEquals(MAGMA, blockAt(0, 0, 2));
        assertEquals(NETHER_BRICK, blockAt(1, 0, 2));
        assertEquals(RED_NETHER_BRICK, blockAt(1, 1, 2));
        assertEquals(CHISELED, blockAt(2, -1, 2));
        assertEquals(NETHER_BRICK, blockAt(0, 0, 1));
        assertEquals(SMOOTH, blockAt(3, 0, 1));
        assertEquals(CHISELED, blockAt(4, 0, 1));
        // Corner posts of red nether brick topped with glowstone.
        assertEquals(RED_NETHER_BRICK, blockAt(-4, 4, 3));
        assertEquals(GLOWSTONE, blockAt(-4, 4, 4));
        // The chest beside the altar top, where the edge would otherwise be air.
        assertEquals(CHEST, blockAt(0, 3, 2));
        assertEquals(AIR, blockAt(3, 0, 2));
    }

    @Test
    void gatesOpenTheStandsAlongTheAxesWithAFramedFacade() {
        assertEquals(AIR, blockAt(40, 0, 3));
        assertEquals(AIR, blockAt(0, -45, 5));
        // Off the axis the same ring is stands.
        assertEquals(SANDSTONE, blockAt(40, 10, 3));
        // In the facade a 6-wide frame rings the 4.5-wide opening: chiseled on the outer ring.
        assertEquals(CHISELED, blockAt(58, 5, 3));
        assertEquals(SMOOTH, blockAt(-57, 5, 3));
    }

    @Test
    void standsRiseOneBlockPerRingUnderACorridor() {
        // r 40.3: row 4, top 7.
        assertEquals(SMOOTH, blockAt(29, 28, 7));
        assertEquals(SANDSTONE, blockAt(29, 28, 6));
        assertEquals(AIR, blockAt(29, 28, 8));
        // r 39.6: row 3 gets a chiseled edge.
        assertEquals(CHISELED, blockAt(28, 28, 6));
        // From r 50 the stands are hollow up to dy 8.
        assertEquals(AIR, blockAt(36, 36, 8));
        assertEquals(SMOOTH, blockAt(36, 36, 17));
    }

    @Test
    void facadeBandsAndBattlements() {
        assertEquals(SMOOTH, blockAt(40, 40, 10));
        assertEquals(AIR, blockAt(40, 40, 34));
        assertTrue(ColiseoLayout.contains(58, 0));
        assertFalse(ColiseoLayout.contains(59, 0));
        assertFalse(ColiseoLayout.contains(42, 42));
    }

    @Test
    void pillarsInnerFullAndBrokenAndOuter() {
        // Inner even spoke at 22.5 degrees, radius 15: 14 high with a chiseled capital.
        assertEquals(CHISELED, blockAt(14, 6, 1));
        assertEquals(SMOOTH, blockAt(14, 6, 5));
        assertEquals(CHISELED, blockAt(14, 6, 14));
        assertEquals(AIR, blockAt(14, 6, 15));
        // Inner odd spoke at 67.5 degrees: broken at 9, no capital.
        assertEquals(SANDSTONE, blockAt(6, 14, 9));
        assertEquals(AIR, blockAt(6, 14, 10));
        // Outer pillar on the axis at radius 27, 17 high.
        assertEquals(SMOOTH, blockAt(27, 0, 5));
        assertEquals(CHISELED, blockAt(27, 0, 17));
        assertEquals(AIR, blockAt(27, 0, 18));
    }
}
