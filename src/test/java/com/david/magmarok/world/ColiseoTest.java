/*
 * Runs commands through the Play harness on a flat world and checks the blocks, chest, messages
 * and entities they leave. /coliseo builds the arena and moves the player, and /coliseo boss
 * spawns Magmarok. /coliseo buscar reports the nearest natural site. Teleporting a player and
 * ticking generates that site, in desert only.
 */
package com.david.magmarok.world;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

import com.david.magmarok.Play;
import com.david.magmarok.entity.EntityMagmarok;

import net.minecraft.command.CommandException;
import net.minecraft.command.ICommandSender;
import net.minecraft.init.Biomes;
import net.minecraft.init.Blocks;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.world.World;

/** /coliseo, /coliseo boss, /coliseo buscar and the natural coliseums. */
class ColiseoTest {

    @Test
    void coliseoBuildsAroundTheBlockUnderThePlayerAndMovesThePlayer() {
        Play play = new Play();
        // The second command reports the block at 0 65 3: layout offset (0, 3, 2) from the centre
        // at y 63, which is where the chest stands.
        String out = play.run("/coliseo", "block 0 65 3");
        World w = play.game.world;
        // The player stood at y 64, so the centre is y 63 and the altar top y 65.
        assertEquals(Blocks.field_189877_df.func_176223_P(), w.func_180495_p(new BlockPos(0, 65, 0)));
        assertEquals(Blocks.field_150385_bj.func_176223_P(), w.func_180495_p(new BlockPos(0, 64, 0)));
        assertTrue(out.contains("chest \"Ofrenda de Magmarok\"\n  slot 13: 1x magmarok:sello_magmarok"), out);
        assertTrue(out.contains("[chat] Coliseo construido."), out);
        // z 4.5 and y 65 put the player on the altar-top level, four and a half blocks from the
        // centre along z.
        assertEquals(4.5, play.game.player.field_70161_v, 1e-9);
        assertEquals(65.0, play.game.player.field_70163_u, 1e-9);
        // Foundations fill only air below: the flat sand under the centre stays.
        assertEquals(Blocks.SAND.func_176223_P(), w.func_180495_p(new BlockPos(0, 62, 0)));
    }

    @Test
    void coliseoIsRefusedForASenderThatIsNoPlayer() {
        Play play = new Play();
        StringBuilder said = new StringBuilder();
        // The sender is not a player but is granted every permission, so only its type can cause
        // the refusal. Its messages are collected in said.
        ICommandSender console = new ICommandSender() {
            public World func_130014_f_() { return play.game.world; }
            public BlockPos func_180425_c() { return new BlockPos(0, 0, 0); }
            public boolean func_70003_b(int level, String command) { return true; }
            public void func_145747_a(ITextComponent message) { said.append(message.getFormattedText()); }
        };
        play.game.server.executeCommand(console, "coliseo");
        assertTrue(said.toString().startsWith("\u00a7c"), said.toString());
        // Nothing was built: the altar top is still air.
        assertTrue(play.game.world.func_175623_d(new BlockPos(0, 65, 0)));
    }

    @Test
    void coliseoBossSpawnsMagmarokThreeAboveTheCentre() {
        Play play = new Play();
        play.run("/coliseo boss");
        List<EntityMagmarok> bosses = play.game.world.func_72872_a(EntityMagmarok.class,
                new AxisAlignedBB(-10, 50, -10, 10, 80, 10));
        assertEquals(1, bosses.size());
        // 66 is the centre y 63 plus three, and x 0.5 is the middle of block 0.
        assertEquals(66.0, bosses.get(0).field_70163_u, 1e-9);
        assertEquals(0.5, bosses.get(0).field_70165_t, 1e-9);
    }

    @Test
    void buscarFindsTheNearestSiteInDesertAndNoneElsewhere() {
        String found = new Play().run("/coliseo buscar");
        // 184 = 11*16+8 and 536 = 33*16+8, a site in region (0, 0) inside the 88 to 552 window
        // that ColiseoSitesTest checks.
        assertTrue(found.contains("Coliseo mas cercano: x=184, z=536 (a 566 bloques)."), found);
        // In plains the desert check fails, so no site is reported.
        assertTrue(new Play(Biomes.PLAINS).run("/coliseo buscar").contains("No hay ningun coliseo natural"));
    }

    @Test
    void generatedChunksBuildTheSiteInDesertOnly() {
        Play desert = new Play();
        // Teleporting there and ticking generates the chunks around the site. The magma at y 65
        // shows it was built on ground height 63.
        desert.run("/tp 184 70 536", "tick");
        assertEquals(Blocks.field_189877_df.func_176223_P(), desert.game.world.func_180495_p(new BlockPos(184, 65, 536)));
        // A column at the far side of the site, built by another chunk at the same height.
        assertEquals(Blocks.field_150385_bj.func_176223_P(), desert.game.world.func_180495_p(new BlockPos(184, 64, 536)));

        Play plains = new Play(Biomes.PLAINS);
        plains.run("/tp 184 70 536", "tick");
        // The same chunks in plains leave the altar position as air.
        assertTrue(plains.game.world.func_175623_d(new BlockPos(184, 65, 536)));
    }
}
