/*
 * Tests MeteorShowers.schedule, which queues meteors with a delay and spawns them on later ticks
 * of the same world. A full cast and direct calls are both used. The direct calls pass the mark's
 * position, two lean values and a delay. The caster must be alive when a meteor's turn comes, and
 * a world's Unload event drops that world's queue.
 */
package com.david.magmarok.item;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import com.david.magmarok.Play;
import com.david.magmarok.entity.EntityStaffMeteor;

import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.world.WorldServer;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.world.WorldEvent;

/** The scheduled meteors of a cast. Each test has its own world, as the pending list matches by world. */
class MeteorShowersTest {

    private static List<Entity> meteors(WorldServer w) {
        List<Entity> found = new ArrayList<>();
        for (Entity e : w.field_72996_f) if (e instanceof EntityStaffMeteor) found.add(e);
        return found;
    }

    @Test
    void eightMeteorsCome45AboveWithinAHundredTicksAllLeaningOntoTheCircle() {
        Play play = new Play();
        // Marks a circle centred at (10.5, 0.5) on the sand, then casts.
        play.run("/give @p magmarok:baston_magmar", "look 10.5 64 0.5", "use", "sneak", "use");
        WorldServer w = play.game.world;
        List<Entity> seen = new ArrayList<>();
        for (int t = 1; t <= 120; t++) {
            w.tick();
            for (Entity m : meteors(w)) {
                if (seen.contains(m)) continue;
                // Just spawned, it has not moved yet: its line from 45 up ends within the circle.
                assertTrue(t <= 100, "tick " + t);
                // Spawned at 64 + 45 = 109, 45 blocks above the mark.
                assertEquals(109.0, m.field_70163_u, 1e-9);
                // k is the distance along the velocity at which the meteor has dropped 45 blocks,
                // down to the mark's height.
                double k = 45 / -m.field_70181_x;
                assertTrue(Math.hypot(m.field_70165_t + m.field_70159_w * k - 10.5, m.field_70161_v + m.field_70179_y * k - 0.5) < 3.5 + 1e-6);
                // A lean of 0.35 across per block down, scaled to unit speed, gives a horizontal
                // speed of 0.35/√(1 + 0.35²) ≈ 0.330.
                assertEquals(0.35 / Math.sqrt(1 + 0.35 * 0.35), Math.hypot(m.field_70159_w, m.field_70179_y), 1e-9);
                // One wind for the shower: every meteor flies the first one's way.
                Entity first = seen.isEmpty() ? m : seen.get(0);
                assertEquals(first.field_70159_w / first.field_70181_x, m.field_70159_w / m.field_70181_x, 1e-9);
                assertEquals(first.field_70179_y / first.field_70181_x, m.field_70179_y / m.field_70181_x, 1e-9);
                seen.add(m);
            }
        }
        // Eight meteors in all, each spawned by tick 100.
        assertEquals(8, seen.size());
    }

    @Test
    void delayZeroWaitsOneTickAndDelaysCountDown() {
        Play play = new Play();
        WorldServer w = play.game.world;
        MeteorShowers.schedule(w, play.game.player, 0.5, 64, 0.5, 0, 0, 0);
        MeteorShowers.schedule(w, play.game.player, 5.5, 64, 0.5, 0, 0, 2);
        // Scheduling spawns nothing by itself.
        assertEquals(0, meteors(w).size());
        w.tick();
        // The delay-0 meteor comes first, on the next tick; the delay-2 one comes a tick later.
        assertEquals(0.5, meteors(w).get(0).field_70165_t, 1e-9);
        assertEquals(1, meteors(w).size());
        w.tick();
        assertEquals(2, meteors(w).size());
    }

    @Test
    void aDeadCastersMeteorsAndAnUnloadedWorldsAreDropped() {
        Play play = new Play();
        WorldServer w = play.game.world;
        EntityPlayerMP p = play.game.player;
        MeteorShowers.schedule(w, p, 0.5, 64, 0.5, 0, 0, 1);
        MeteorShowers.schedule(w, p, 5.5, 64, 0.5, 0, 0, 3);
        // The caster counts as dead only during the tick on which its delay-1 meteor is due, so
        // that meteor is dropped.
        p.field_70128_L = true;
        w.tick();
        p.field_70128_L = false;
        // The Unload event drops the delay-3 entry, so five more ticks spawn nothing.
        MinecraftForge.EVENT_BUS.post(new WorldEvent.Unload(w));
        for (int t = 0; t < 5; t++) w.tick();
        assertEquals(0, meteors(w).size());
    }

    @Test
    void theSpawnHeightStopsAtY250AndNoneComeUnderTenAboveTheMark() {
        Play play = new Play();
        WorldServer w = play.game.world;
        // Normally 45 above the mark; here 220 + 45 = 265 is capped to 250, 30 blocks above.
        MeteorShowers.schedule(w, play.game.player, 0.5, 220, 0.5, 0.35, 0, 1);
        MeteorShowers.schedule(w, play.game.player, 50.5, 240, 0.5, 0.35, 0, 1);
        // 250 − 240.5 = 9.5, under the ten-block minimum, so this one never spawns.
        MeteorShowers.schedule(w, play.game.player, 100.5, 240.5, 0.5, 0.35, 0, 1);
        w.tick();
        List<Entity> m = meteors(w);
        assertEquals(2, m.size());
        // Upwind by the lean times the capped height: 30 and 10 blocks.
        assertEquals(0.5 + 0.35 * 30, m.get(0).field_70165_t, 1e-9);
        assertEquals(250.0, m.get(0).field_70163_u, 1e-9);
        assertEquals(50.5 + 0.35 * 10, m.get(1).field_70165_t, 1e-9);
        assertEquals(250.0, m.get(1).field_70163_u, 1e-9);
    }
}
