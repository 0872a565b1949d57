/*
 * Tests the magma minion's fire hit and its age-based fading, first through commands and then by
 * saving one ticked minion into an NBTTagCompound and loading that into a second.
 */
package com.david.magmarok.entity;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import com.david.magmarok.Play;

import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.math.AxisAlignedBB;

/** The magma minion's hit, its fading and its saved age. */
class MagmaMinionTest {

    private static int minions(Play play) {
        return play.game.world.func_72872_a(EntityMagmaMinion.class, new AxisAlignedBB(-30, 50, -30, 30, 80, 30)).size();
    }

    @Test
    void minionHitsWithFireFadesAloneAndLastsNearMagmarok() {
        Play play = new Play();
        play.run("/summon magmarok:magma_minion 1.5 64 0.5", "tick");
        // On its first tick, the minion one block from the player hits: the player is left at 15
        // health with 80 fire ticks.
        assertEquals(15.0, play.game.player.func_110143_aJ(), 1e-6);
        assertEquals(80, play.game.player.fire);
        // With no Magmarok near, it lasts 19 ticks after the first and is gone on the 20th.
        play.run("tick 18");
        assertEquals(1, minions(play));
        play.run("tick");
        assertEquals(0, minions(play));

        // With the arena and its boss present, the same minion lasts to 600 ticks instead.
        play.run("/coliseo boss", "/gamemode creative", "/summon magmarok:magma_minion 20.5 64 0.5", "tick 599");
        assertEquals(1, minions(play));
        play.run("tick");
        assertEquals(0, minions(play));
    }

    @Test
    void ageSurvivesSaveAndLoad() {
        Play play = new Play();
        EntityMagmaMinion saved = new EntityMagmaMinion(play.game.world), loaded = new EntityMagmaMinion(play.game.world);
        for (int i = 0; i < 10; i++) saved.func_70071_h_();
        NBTTagCompound nbt = new NBTTagCompound();
        saved.func_70014_b(nbt);
        loaded.func_70037_a(nbt);
        // 10 saved ticks plus 9 more make 19, still alive; the age came through the save.
        for (int i = 0; i < 9; i++) loaded.func_70071_h_();
        assertFalse(loaded.field_70128_L);
        loaded.func_70071_h_(); // age 20 with no Magmarok near: it fades
        assertTrue(loaded.field_70128_L);
    }
}
