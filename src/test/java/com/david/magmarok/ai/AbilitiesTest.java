/*
 * Plays whole fights through typed commands and checks each boss ability from start to finish. It
 * checks the ground lifted or tossed and later put back, the damage, fire and knockback on the
 * player, the lightning bolts and the minion spawns. The helpers find entities in a box around the
 * arena, count one kind of block near the altar, and start a fight at a chosen boss health with
 * the player at a chosen distance. The timing checks rest on exact tick counts after /coliseo
 * boss. Several tests repeat a cast with mobGriefing off to show that the world's blocks stay as
 * they were.
 */
package com.david.magmarok.ai;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

import com.david.magmarok.Play;
import com.david.magmarok.entity.EntityMagmaBall;
import com.david.magmarok.entity.EntityMagmaChunk;
import com.david.magmarok.entity.EntityMagmaMinion;
import com.david.magmarok.entity.EntityMagmarok;

import net.minecraft.entity.Entity;
import net.minecraft.entity.item.EntityFallingBlock;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Blocks;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

/** The boss's abilities in the coliseum of /coliseo boss (boss at 0.5 66 0.5). */
class AbilitiesTest {

    /**
     * The box is 200 by 200 blocks wide, from y 0 to 256, centred on the origin, so it holds the
     * whole arena.
     */
    static <T extends Entity> List<T> all(World w, Class<T> type) {
        return w.func_72872_a(type, new AxisAlignedBB(-100, 0, -100, 100, 256, 100));
    }

    /** Blocks of a kind within 15 of the altar, y 60-69: what the fight takes away or sets alight. */
    static int count(World w, net.minecraft.block.Block block) {
        int n = 0;
        // Scans 31 × 31 × 10 = 9610 positions on each call. A block lifted into a chunk or tossed
        // as a falling block shows up as one more air block.
        for (int x = -15; x <= 15; x++) for (int z = -15; z <= 15; z++) for (int y = 60; y <= 69; y++) {
            if (w.func_180495_p(new BlockPos(x, y, z)).func_177230_c() == block) n++;
        }
        return n;
    }

    /**
     * Changes in this count against a baseline taken earlier measure how many ground blocks are
     * out of place at a given moment.
     */
    static int air(World w) {
        return count(w, Blocks.field_150350_a);
    }

    /** Hit from 6 blocks, the boss goes to the given health; the player then stands at x. */
    static Play fight(String health, String x) {
        Play play = new Play();
        // The player stands 6 blocks east of the boss and looks at its body. The attack brings the
        // boss down to the given health. The player then moves to x along the same row, so the
        // abilities then open to the boss aim at that distance.
        play.run("/coliseo boss", "/tp 6.5 64 0.5", "look 0.5 70 0.5", "attack " + health, "/tp " + x + " 64 0.5");
        return play;
    }

    @Test
    void fireballLiftsTheGroundIntoOrbitThrowsTheBallAndPutsTheGroundBack() {
        Play play = new Play();
        World w = play.game.world;
        play.run("/coliseo boss", "/tp 0.5 65 20.5");
        // Baseline taken before the first cast; the later equality with ground shows that every
        // lifted block came back.
        int ground = air(w);
        play.run("tick 105");
        List<EntityMagmaChunk> chunks = all(w, EntityMagmaChunk.class);
        assertEquals(28, chunks.size());
        // Each of the 28 chunks leaves exactly one air block behind.
        assertEquals(ground + 28, air(w));
        EntityMagmaBall ball = all(w, EntityMagmaBall.class).get(0);
        assertEquals(5, ball.field_92057_e);
        // The ball hovers 14.5 above the boss's y of 66: its y plus 0.5 equals 80.5, so it sits at
        // y 80.
        assertEquals(66 + 14.5, ball.field_70163_u + 0.5, 1e-9);
        play.run("tick 40");
        assertEquals(Blocks.field_189877_df.func_176223_P(), chunks.get(0).getBlockState());
        assertTrue(ball.field_70179_y > 0 && ball.field_70181_x < 0, "flies down at the player");
        while (!ball.field_70128_L) play.run("tick");
        // The player started at 20 health and is left with none by the strike.
        assertEquals(0.0F, play.game.player.func_110143_aJ());
        play.run("tick"); // the boss sees the ball gone: the chunks drop, the ground is due in 120
        assertTrue(chunks.get(0).field_70128_L);
        // The blocks return exactly 120 ticks after the chunks drop: after 119 ticks all 28 gaps
        // remain, and the next tick closes them all.
        play.run("tick 119");
        assertEquals(ground + 28, air(w));
        play.run("tick");
        assertEquals(ground, air(w));

        // Same timing with mobGriefing off: the ball is still thrown, but no chunks form and no
        // ground is removed.
        Play off = new Play();
        off.run("/gamerule mobGriefing false", "/coliseo boss", "/tp 0.5 65 20.5");
        ground = air(off.game.world);
        off.run("tick 105");
        assertEquals(1, all(off.game.world, EntityMagmaBall.class).size());
        assertEquals(0, all(off.game.world, EntityMagmaChunk.class).size());
        assertEquals(ground, air(off.game.world));
    }

    @Test
    void magmaBallExplodesWithPowerFiveWhereItHits() {
        Play play = new Play();
        // By tick 145 the ball is aimed at the player at z 20.5. The player then steps 6 east, so
        // the ball lands at the spot where the player stood.
        play.run("/coliseo boss", "/tp 0.5 65 20.5", "tick 145", "/tp 6.5 64 20.5");
        EntityMagmaBall ball = all(play.game.world, EntityMagmaBall.class).get(0);
        while (!ball.field_70128_L) play.run("tick");
        // It struck the ground where the player stood at launch; the player, 6 away, is in reach 10.
        assertEquals(20.5, ball.field_70161_v, 1.5);
        assertEquals(64, ball.field_70163_u, 1.5);
        EntityPlayerMP player = play.game.player;
        float d = player.func_70011_f(ball.field_70165_t, ball.field_70163_u, ball.field_70161_v);
        // Traces the blast arithmetic of the assertion: at d = 6, (1 − 0.6) × 4 × 5 = 8, plus 1
        // gives 9, so the player is left with 11.
        assertEquals(20 - (1 + (1 - d / 10) * 4 * 5), player.func_110143_aJ(), 1e-3);
    }

    @Test
    void stompThrowsThePlayerOnceTossesTheCrackAndPutsItBackAfter70Ticks() {
        Play play = new Play();
        World w = play.game.world;
        EntityPlayerMP player = play.game.player;
        // The ground baseline is taken at tick 109, just before the stomp's first toss at 110.
        play.run("/coliseo boss", "/tp 9.5 65 0.5", "tick 109");
        int ground = air(w);
        for (int t = 0; t < 30; t++) {
            play.run("tick");
            // A tossed block that never lands: only the boss can put it back.
            for (EntityFallingBlock f : all(w, EntityFallingBlock.class)) if (f.field_70173_aa > 0) f.func_70106_y();
            // The first tick the player is hurt, health must be exactly 6, a loss of 14, with
            // upward and outward motion. Creative mode then keeps this check from firing again.
            if (player.func_110143_aJ() < 20 && !player.field_71075_bZ.field_75098_d) {
                assertEquals(6.0F, player.func_110143_aJ());
                assertTrue(player.field_70181_x > 0 && player.field_70159_w > 0, "thrown up and out");
                play.run("/gamemode creative");
            }
        }
        assertTrue(player.field_71075_bZ.field_75098_d, "the wave reached the player");
        // tossed counts every gap the 30 ticks of the wave opened.
        int tossed = air(w) - ground;
        assertTrue(tossed > 0);
        assertTrue(play.run("tick 30", "status").contains("block.lava.pop="), "geysers");
        play.run("tick 10"); // time 179: the first toss, at 110, is due at 180
        // At tick 179 every gap is still open. Thirty ticks later all are filled, since each toss
        // is put back 70 ticks after it was made.
        assertEquals(ground + tossed, air(w));
        play.run("tick 30");
        assertEquals(ground, air(w));

        Play off = new Play();
        // With griefing off the stomp at tick 121 still takes the player to 6, but tosses no
        // blocks.
        off.run("/gamerule mobGriefing false", "/coliseo boss", "/tp 9.5 65 0.5", "tick 121");
        assertEquals(6.0F, off.game.player.func_110143_aJ());
        assertEquals(0, all(off.game.world, EntityFallingBlock.class).size());
    }

    @Test
    void stormStrikesThePlayersZoneFortyToFortySixTicksAfterMarkingIt() {
        // Boss left at 210 health with the player 20 blocks east.
        Play play = fight("210", "20.5");
        World w = play.game.world;
        play.run("tick 174");
        // The world's bolt list is empty after 174 ticks. Within the next 7 ticks six bolts
        // arrive, one exactly on the player's column at 20.5, 0.5.
        assertTrue(w.field_73007_j.isEmpty());
        play.run("tick 7");
        assertEquals(6, w.field_73007_j.size());
        assertTrue(w.field_73007_j.stream().anyMatch(b -> b.field_70165_t == 20.5 && b.field_70161_v == 0.5));
        EntityPlayerMP player = play.game.player;
        // One strike takes the player from 20 to 4, sets fire above 80 and lifts the player above
        // the floor at y 64.
        assertEquals(4.0F, player.func_110143_aJ());
        assertTrue(player.fire > 80 && player.field_70163_u > 64, "burning and knocked up");
    }

    @Test
    void breathBurnsThePlayerInFrontEveryFiveTicksAndSetsTheGroundAlight() {
        Play play = new Play();
        play.run("/coliseo boss", "/tp 14.5 64 0.5");
        World w = play.game.world;
        EntityPlayerMP player = play.game.player;
        EntityMagmarok boss = all(w, EntityMagmarok.class).get(0);
        boss.func_70624_b(player);
        // The task is started and stepped by hand for 90 ticks, so only this breath acts on the
        // player while hits are counted.
        EntityAIVolcanicBreath breath = new EntityAIVolcanicBreath(boss);
        breath.func_75249_e();
        int hits = 0;
        for (int t = 1; t <= 90; t++) {
            float before = player.func_110143_aJ();
            breath.func_75246_d();
            float lost = before - player.func_110143_aJ();
            if (lost > 0) {
                hits++;
                // A hit lands only once the 30-tick windup is over, and then on every fifth tick.
                // It takes 3 health, or what is left if less, and sets fire to 120.
                assertTrue(t > 30 && (t - 30) % 5 == 0, "tick " + t);
                assertEquals(Math.min(3, before), lost);
                assertEquals(120, player.fire);
            }
        }
        assertTrue(hits > 1);
        // The fire blocks after the first cast are the baseline; the second cast, with griefing
        // off, must add none.
        int fire = count(w, Blocks.field_150480_ab);
        assertTrue(fire > 0);
        play.run("/gamerule mobGriefing false");
        player.setHealth(20); // a breath needs a living target when its windup ends
        breath.func_75249_e();
        for (int t = 1; t <= 90; t++) breath.func_75246_d();
        assertEquals(fire, count(w, Blocks.field_150480_ab));
    }

    @Test
    void supernovaBurnsAndThrowsInTheOpenAndTearsACrater() {
        Play play = fight("410", "9.5");
        World w = play.game.world;
        EntityPlayerMP player = play.game.player;
        int ground = air(w);
        // At tick 178 nothing has struck yet. The next tick takes the player from 20 to 3.5.
        play.run("tick 178");
        assertEquals(20.0F, player.func_110143_aJ());
        play.run("tick");
        // 9 blocks out: 6 + 24 * (1 - 9/16).
        assertEquals(3.5F, player.func_110143_aJ(), 1e-4);
        assertTrue(player.fire > 90 && player.field_70159_w > 0.9 && player.field_70181_x > 0);
        // With griefing on, the block at 0 65 0 is torn out; in the covered game below it stays.
        assertTrue(w.func_175623_d(new BlockPos(0, 65, 0)));
        // A ground block from each of the 49 columns within 4, all but the chest's.
        assertEquals(ground + 48, air(w));

        // Behind the inner pillar at 22.5 degrees, without griefing.
        Play cover = fight("410", "14.5");
        cover.run("/gamerule mobGriefing false", "/tp 14.5 64 4.5", "tick 179");
        player = cover.game.player;
        // Cover lets through a tenth of the open-air damage. At sqrt(14² + 4²) ≈ 14.56 blocks that
        // is 6 + 24 × (1 − 14.56/16) ≈ 8.16, so about 0.82 is lost, with no fire and x left at
        // 14.5.
        assertEquals(20 - 0.1F * (6 + 24 * (1 - (float) Math.sqrt(14 * 14 + 4 * 4) / 16)), player.func_110143_aJ(), 1e-4);
        assertEquals(0, player.fire);
        assertEquals(14.5, player.field_70165_t, 1e-9);
        assertFalse(cover.game.world.func_175623_d(new BlockPos(0, 65, 0)));
    }

    @Test
    void minionsRiseAroundTheBossAimingAtThePlayer() {
        Play play = fight("410", "19.5");
        // No minion exists after 258 ticks, and exactly four appear on the next tick.
        play.run("tick 258");
        assertEquals(0, all(play.game.world, EntityMagmaMinion.class).size());
        play.run("tick");
        List<EntityMagmaMinion> minions = all(play.game.world, EntityMagmaMinion.class);
        assertEquals(4, minions.size());
        for (EntityMagmaMinion m : minions) {
            assertEquals(play.game.player, m.func_70638_az());
            double d = Math.hypot(m.field_70165_t - 0.5, m.field_70161_v - 0.5);
            BlockPos feet = new BlockPos(m.field_70165_t, m.field_70163_u, m.field_70161_v);
            // Each minion must target the player and stand 4 to less than 9 blocks from the boss's
            // column at 0.5, 0.5. It needs two air blocks for its body and a solid block under its
            // feet.
            assertTrue(d >= 4 && d < 9 && play.game.world.func_175623_d(feet) && play.game.world.func_175623_d(feet.func_177984_a())
                    && play.game.world.func_180495_p(feet.func_177977_b()).func_185904_a().func_76220_a(), m + " at " + d);
        }
    }
}
