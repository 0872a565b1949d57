/*
 * Drives each ability task by hand against a boss that is never added to the world, to check the
 * rules the fights rest on. Those rules are the phase, range, cooldown and sight each task needs
 * to start, the block during transitions, hits per stomp, the spacing of storm zones, the breath's
 * cone, the supernova's falloff and cover, the minion cap, and when an aborted fireball's blocks
 * return. The Boss subclass exposes the boss's own server step, so the test decides when health
 * changes take effect and when due blocks return. startsAt and minion place entities before each
 * query, and world ticks stand still unless a test calls w.tick().
 */
package com.david.magmarok.ai;

import static com.david.magmarok.ai.AbilitiesTest.air;
import static com.david.magmarok.ai.AbilitiesTest.all;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

import com.david.magmarok.Play;
import com.david.magmarok.entity.EntityMagmaMinion;
import com.david.magmarok.entity.EntityMagmarok;

import net.minecraft.entity.Entity;
import net.minecraft.entity.ai.EntityAIBase;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Blocks;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraft.world.WorldServer;

/** The rules the abilities rest on, each task driven by the test on the flat sand (top at y 63). */
class AbilityRulesTest {

    /** A boss at 0.5 64 0.5 that is not spawned, so only the test drives it. */
    static class Boss extends EntityMagmarok {
        Boss(World w, Entity target) {
            super(w);
            func_70107_b(0.5, 64, 0.5);
            // Position and target are set here, so every task built from this boss aims at the
            // test's player from 0.5 64 0.5.
            func_70624_b((EntityPlayerMP) target);
        }

        /** The boss's own server step: bar and phase from health, due blocks put back. */
        void step() {
            func_70619_bc();
        }
    }

    /**
     * JUnit makes a new instance for each test method, so every test gets its own game, world,
     * player and boss.
     */
    final Play play = new Play();
    final WorldServer w = play.game.world;
    final EntityPlayerMP player = play.game.player;
    final Boss boss = new Boss(w, player);

    static boolean startsAt(EntityAIBase task, Entity target, double x) {
        // Moves the target x blocks along the boss's row before asking the task whether it may
        // start now. A negative x goes west, past any wall at x −6.
        target.func_70107_b(0.5 + x, 64, 0.5);
        return task.func_75250_a();
    }

    static EntityMagmaMinion minion(World w, double x, double y, double z) {
        EntityMagmaMinion m = new EntityMagmaMinion(w);
        m.func_70107_b(x, y, z);
        // Unlike the boss, minions are added to the world, so world ticks and area searches find
        // them.
        w.func_72838_d(m);
        return m;
    }

    @Test
    void eachAbilityStartsOnlyInItsPhaseWithinRangeAfterItsCooldownAndNoneDuringATransition() {
        // Fireball and stomp in phase 1, storm and breath in 2, supernova and minions in 3.
        EntityAIBase[] tasks = {new EntityAITelekineticFireball(boss), new EntityAISeismicStomp(boss),
                new EntityAILightningStorm(boss), new EntityAIVolcanicBreath(boss), new EntityAISupernova(boss),
                new EntityAISummonMinions(boss)};
        // Distances east of the boss, by task index. in lies within each task's range and out lies
        // just past it; for example, the fireball starts at 20 but not at 9, and not at 41, as
        // checked below.
        double[] in = {20, 9, 40, 15, 30, 30};
        double[] out = {9, 15, 49, 19, 41, 41};
        // Freshly built tasks are cooling down, so none starts even at an in-range distance.
        for (int i = 0; i < 6; i++) assertFalse(startsAt(tasks[i], player, in[i]), i + " cooling down");
        // 160 world ticks run out every cooldown before the phase checks.
        for (int t = 0; t < 160; t++) w.tick();
        // A wall on the -x side: only fireball, stomp and breath need to see the target.
        for (int y = 64; y < 76; y++) w.func_180501_a(new BlockPos(-6, y, 0), Blocks.field_150348_b.func_176223_P(), 3);
        for (int phase = 1; phase <= 3; phase++) {
            if (phase > 1) {
                // Health 390 moves the boss to phase 2 and 190 to phase 3. Right after the step a
                // transition is running, and no task may start until finishPhaseTransition ends
                // it.
                boss.setHealth(phase == 2 ? 390 : 190);
                boss.step();
                assertEquals(phase, boss.getPhase());
                for (int i = 0; i < 6; i++) assertFalse(startsAt(tasks[i], player, in[i]), i + " during the transition");
                boss.finishPhaseTransition();
            }
            for (int i = 0; i < 6; i++) {
                // Tasks come two to a phase, so i / 2 + 1 gives each one's phase: indices 0 and 1
                // belong to phase 1, 2 and 3 to phase 2, and 4 and 5 to phase 3.
                boolean own = i / 2 + 1 == phase;
                assertEquals(own, startsAt(tasks[i], player, in[i]), i + " in phase " + phase);
                if (own) {
                    assertFalse(startsAt(tasks[i], player, out[i]), i + " out of range");
                    // Moving to −in puts the wall between boss and target, so this checks each
                    // task's need for sight.
                    assertEquals(i == 2 || i > 3, startsAt(tasks[i], player, -in[i]), i + " behind the wall");
                }
            }
            if (phase == 1) assertFalse(startsAt(tasks[0], player, 41), "fireball beyond 40");
        }
        for (int i = 4; i < 6; i++) {
            // Resetting supernova and summon counts as the end of a cast and starts the cooldown,
            // so an immediate restart is refused.
            tasks[i].func_75251_c();
            assertFalse(startsAt(tasks[i], player, in[i]), i + " cooling down after a cast");
        }
    }

    @Test
    void stompStrikesEachGroundedEntityOncePerStompAndPassesUnderOnesInTheAir() {
        player.func_70107_b(9.5, 64, 0.5);
        // One world tick lets the player settle on the sand, so it counts as on the ground.
        w.tick();
        assertTrue(player.field_70122_E);
        // A minion one block up, at about the same distance west, must never be hit.
        EntityMagmaMinion aloft = minion(w, -8.5, 65, 0.5);
        EntityAISeismicStomp stomp = new EntityAISeismicStomp(boss);
        for (int cast = 1; cast <= 2; cast++) {
            stomp.func_75249_e();
            // The world stands still: the player stays in the ring's band for several ticks.
            for (int t = 0; t < 60; t++) stomp.func_75246_d();
            // Each cast takes 14 once, though the ring stays over the player for many steps: 6 is
            // left after the first cast and 0 after the second, where max keeps the value from
            // going below zero.
            assertEquals(Math.max(0, 20 - 14 * cast), player.func_110143_aJ());
            assertEquals(20.0F, aloft.func_110143_aJ());
        }
    }

    @Test
    void stormZonesStandFourApartWithTheFirstUnderTheTarget() {
        player.field_71075_bZ.field_75098_d = true; // unharmed, so all three volleys come
        player.func_70107_b(20.5, 64, 0.5);
        EntityAILightningStorm storm = new EntityAILightningStorm(boss);
        storm.func_75249_e();
        List<Entity> bolts = w.field_73007_j;
        int[] zones = {6, 8, 10};
        for (int volley = 0, done = 0; volley < 3; done = bolts.size(), volley++) {
            // The first volley needs 86 steps, from −35 to 50, to cover the windup; later ones
            // need 69 each. done marks where this volley's bolts begin in the world's bolt list.
            for (int t = volley == 0 ? -35 : -18; t < 51; t++) storm.func_75246_d();
            List<Entity> v = bolts.subList(done, bolts.size());
            // Volleys hold 6, 8 and 10 bolts. One bolt lands exactly on the player, and any two
            // lie at least 4 apart horizontally.
            assertEquals(zones[volley], v.size());
            assertTrue(v.stream().anyMatch(b -> b.field_70165_t == 20.5 && b.field_70161_v == 0.5));
            for (Entity a : v) {
                for (Entity b : v) {
                    assertTrue(a == b || Math.hypot(a.field_70165_t - b.field_70165_t, a.field_70161_v - b.field_70161_v) >= 4);
                }
            }
        }
        // After the third volley the task does not continue.
        assertFalse(storm.func_75253_b());
    }

    @Test
    void breathReachesOnlyWithin28DegreesOfItsAxis() {
        // Straight ahead at sweep 0 the mouth is at 0.5 72.2 4 and the axis points 30 degrees down;
        // the player's middle, 15 ahead, is 1 and then 3 degrees below the mouth.
        EntityAIVolcanicBreath breath = new EntityAIVolcanicBreath(boss);
        float[] health = {20, 11};
        for (int i = 0; i < 2; i++) {
            // Puts the player 15 blocks ahead, with its middle 1 and then 3 degrees below the
            // mouth. The 0.9 turns that middle into a feet position.
            player.func_70107_b(0.5, 72.2 - 15 * Math.tan(Math.toRadians(1 + 2 * i)) - 0.9, 19);
            breath.func_75249_e();
            for (int t = 0; t < 90; t++) breath.func_75246_d();
            // At 27 degrees off the axis three of the sweep's twelve hits land (sweep 0 and ±5.8).
            assertEquals(health[i], player.func_110143_aJ(), 1e-4);
            // The first spot loses nothing and gets no fire. The second loses 9, three hits of 3,
            // and burns for 120.
            assertEquals(i * 120, player.fire);
        }
    }

    @Test
    void supernovaFallsOffTo6At16AndCoverLeavesATenthWithoutFireOrPush() {
        // The player waits 40 blocks east, beyond the 16-block reach, so only the minions measure
        // the blast.
        player.func_70107_b(40.5, 64, 0.5);
        EntityMagmaMinion open = minion(w, 8.5, 64, 0.5), rim = minion(w, 0.5, 64, 16.5);
        // open stands 8 out and rim 16 out. covered stands 12 out behind the wall. beyond is 12 by
        // 12 away, about 16.97, just past the reach.
        EntityMagmaMinion covered = minion(w, -11.5, 64, 0.5), beyond = minion(w, 12.5, 64, -11.5);
        // A wall before the covered one; a single block before the open one stops only its feet ray.
        for (int y = 64; y < 67; y++) w.func_180501_a(new BlockPos(-6, y, 0), Blocks.field_150348_b.func_176223_P(), 3);
        w.func_180501_a(new BlockPos(5, 64, 0), Blocks.field_150348_b.func_176223_P(), 3);
        int ground = air(w);
        EntityAISupernova nova = new EntityAISupernova(boss);
        nova.func_75249_e();
        // 79 steps leave the blast pending, and the 80th releases it. open loses 6 + 24 × (1 −
        // 8/16) = 18, rim loses the floor of 6, and covered loses a tenth of 6 + 24 × (1 − 12/16)
        // = 12, which is 1.2.
        for (int t = 0; t < 79; t++) nova.func_75246_d();
        assertEquals(20.0F, open.func_110143_aJ());
        nova.func_75246_d();
        assertEquals(20 - 18, open.func_110143_aJ(), 1e-4);
        assertEquals(100, open.fire);
        // open is pushed along x by 1.4 × 0.75 and upward by 0.9; covered gets no push.
        assertEquals(1.4 * 0.75, open.field_70159_w, 1e-9);
        assertEquals(0.9, open.field_70181_x, 1e-9);
        assertEquals(20 - 6, rim.func_110143_aJ(), 1e-4);
        assertEquals(20 - 1.2, covered.func_110143_aJ(), 1e-4);
        assertEquals(0, covered.fire);
        assertEquals(0.0, covered.field_70159_w);
        assertEquals(20.0F, beyond.func_110143_aJ());
        // The crater: the sand top of the 49 columns within 4, given back when the boss goes.
        assertEquals(ground + 49, air(w));
        // Removing the boss gives back every crater block at once.
        boss.func_70106_y();
        assertEquals(ground, air(w));
    }

    @Test
    void summonNeverBringsTheMinionsNearPastEight() {
        player.func_70107_b(20.5, 64, 0.5);
        EntityAISummonMinions summon = new EntityAISummonMinions(boss);
        for (int t = 0; t < 160; t++) w.tick();
        // After the cooldowns, health 190 and a finished transition put the boss in phase 3.
        boss.setHealth(190);
        boss.step();
        boss.finishPhaseTransition();
        // With six minions already near, the cast may add only two to reach 8, and afterwards
        // refuses to start.
        for (int i = 0; i < 6; i++) minion(w, -20.5 + i, 64, 10.5);
        assertTrue(summon.func_75250_a());
        summon.func_75249_e();
        for (int t = 0; t < 40; t++) summon.func_75246_d();
        assertEquals(8, all(w, EntityMagmaMinion.class).size());
        assertFalse(summon.func_75250_a());
    }

    @Test
    void abortedFireballPutsItsBlocksBackTenTicksLater() {
        player.func_70107_b(20.5, 64, 0.5);
        int ground = air(w);
        EntityAITelekineticFireball fireball = new EntityAITelekineticFireball(boss);
        fireball.func_75249_e();
        for (int t = 0; t < 10; t++) fireball.func_75246_d();
        // Ten steps of the pull lift ten blocks, one per step.
        assertEquals(ground + 10, air(w));
        player.setHealth(0); // the target dies mid-pull
        fireball.func_75246_d();
        // The next step sees the dead target and the task does not go on.
        assertFalse(fireball.func_75253_b());
        for (int t = 1; t <= 10; t++) {
            w.tick();
            boss.step();
            // The aborted fireball's blocks return exactly 10 ticks later. They are still missing
            // through tick 9, and the boss's step restores them on tick 10.
            assertEquals(t < 10 ? ground + 10 : ground, air(w), "tick " + t);
        }
    }
}
