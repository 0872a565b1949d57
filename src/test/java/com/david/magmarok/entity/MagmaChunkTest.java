/*
 * Tests the magma chunk's lifetime: one summoned by command with no owner, and two given an owner
 * directly and ticked by hand without being added to the world.
 */
package com.david.magmarok.entity;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import com.david.magmarok.Play;

import net.minecraft.util.math.AxisAlignedBB;

/** The magma chunk lives only with a living owner, 600 ticks at most. */
class MagmaChunkTest {

    @Test
    void summonedChunkWithoutOwnerDiesOnItsFirstTick() {
        Play play = new Play();
        AxisAlignedBB near = new AxisAlignedBB(0, 60, -5, 10, 70, 5);
        play.run("/summon magmarok:magma_chunk 3.5 66 0.5");
        // Present right after the summon, gone after one tick.
        assertEquals(1, play.game.world.func_72872_a(EntityMagmaChunk.class, near).size());
        play.run("tick");
        assertEquals(0, play.game.world.func_72872_a(EntityMagmaChunk.class, near).size());
    }

    @Test
    void chunkWithALivingOwnerLivesTo600TicksAndGoesWithItsOwner() {
        Play play = new Play();
        EntityMagmarok owner = new EntityMagmarok(play.game.world);
        EntityMagmaChunk old = new EntityMagmaChunk(play.game.world), orphan = new EntityMagmaChunk(play.game.world);
        old.owner = owner;
        orphan.owner = owner;
        // 600 ticks leave the chunk alive, and the 601st removes it.
        for (int i = 0; i < 600; i++) old.func_70071_h_();
        orphan.func_70071_h_();
        assertFalse(old.field_70128_L || orphan.field_70128_L);
        old.func_70071_h_();
        // With its owner dead, the orphan goes on its next tick although it is only two ticks old.
        owner.func_70106_y();
        orphan.func_70071_h_();
        assertTrue(old.field_70128_L && orphan.field_70128_L);
    }
}
