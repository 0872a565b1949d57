/*
 * Exercises the client side. Every mod entity must render in every boss pose without logging
 * anything that names the mod. The fog handler tints the fog colour and sets its density from the
 * nearest living boss. Some tests play through typed commands and read the status lines. Others
 * feed AmbientHandler client-tick events, then hand it made-up fog colour and density events and
 * read back what it changed. The handler eases toward its target on each tick, so it must be
 * ticked many times before its values settle.
 */
package com.david.magmarok.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.jupiter.api.Test;

import com.david.magmarok.Play;
import com.david.magmarok.entity.EntityMagmaBall;
import com.david.magmarok.entity.EntityMagmaChunk;
import com.david.magmarok.entity.EntityMagmaMinion;
import com.david.magmarok.entity.EntityMagmarok;
import com.david.magmarok.entity.EntityStaffMeteor;

import net.minecraft.block.state.IBlockState;
import net.minecraft.client.Minecraft;
import net.minecraft.entity.Entity;
import net.minecraft.init.Blocks;
import net.minecraft.util.DamageSource;
import net.minecraftforge.client.event.EntityViewRenderEvent;
import net.minecraftforge.client.event.ModelRegistryEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.gameevent.TickEvent;

/** Rendering and fog; the fog's strength by distance and its easing toward the nearest boss's phase. */
class ClientTest {
    private static final IBlockState AIR = Blocks.field_150350_a.func_176223_P();

    private static <T extends Entity> T spawn(Play play, T e, double dz) {
        // Places the entity on the x 0.5 row, dz blocks along z, and adds it to the world so that
        // ticks and renderers see it.
        e.func_70107_b(0.5, 64, 0.5 + dz);
        play.game.world.func_72838_d(e);
        return e;
    }

    @Test
    void everyModEntityRendersInEveryBossPoseWithNoMissingModelOrTexture() {
        Play play = new Play();
        play.run("/gamemode creative");
        EntityMagmarok boss = spawn(play, new EntityMagmarok(play.game.world), 20);
        spawn(play, new EntityMagmaChunk(play.game.world), 10).owner = boss;
        spawn(play, new EntityMagmaMinion(play.game.world), -10);
        spawn(play, new EntityMagmaBall(play.game.world), -20);
        spawn(play, new EntityStaffMeteor(play.game.world), 30);
        // Standard output is captured during model registration and the pose ticks, so any message
        // naming the mod fails the test. The finally block restores the stream even if a tick
        // throws.
        PrintStream was = System.out;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        System.setOut(new PrintStream(log, true));
        try {
            MinecraftForge.EVENT_BUS.post(new ModelRegistryEvent());
            // Each tick renders one pose in turn: moving, casting, stomp phases 1 and 2, then
            // breathing.
            boss.field_70159_w = 0.3;
            play.run("tick");
            boss.setCasting(true);
            play.run("tick");
            boss.setCasting(false);
            boss.setStompPhase(1);
            play.run("tick");
            boss.setStompPhase(2);
            play.run("tick");
            boss.setStompPhase(0);
            boss.setBreathing(true);
            play.run("tick");
        } finally {
            System.setOut(was);
        }
        assertFalse(log.toString().contains("magmarok"), log.toString());
        assertTrue(boss.isBreathing());
        // The five spawned entities and the player are all still in the world after rendering.
        assertEquals(6, play.game.world.field_72996_f.size());
    }

    @Test
    void fogIsTintedNearALivingMagmarokAndBackAfterItDies() {
        Play play = new Play();
        String far = play.run("/gamemode creative", "/summon magmarok:magmarok 0.5 64 100.5", "tick 120", "status");
        // A boss 100 blocks away is beyond 75, so the colour stays the clear-day value and the
        // density is left alone.
        assertTrue(far.contains("fog colour 0.750 0.850 1.000, density unchanged"), far);
        String near = play.run("/tp 0.5 64 95.5", "tick 300", "status");
        // At 5 blocks the strength is full, and 300 ticks let the eased values settle.
        assertTrue(near.contains("fog colour 0.351 0.187 0.176, density 0.0100"), near);
        String dead = play.run("look 0.5 68 100.5", "attack 600", "tick 120", "status");
        assertTrue(dead.contains("health 600.0 -> 0.0"), dead);
        // 120 ticks after the boss dies the fog is back to the clear-day values.
        assertTrue(dead.contains("fog colour 0.750 0.850 1.000, density unchanged"), dead);
    }

    private static void tick(AmbientHandler h, int n) {
        // Only END-phase client ticks are sent, which advance the handler's easing by one step
        // each.
        for (int i = 0; i < n; i++) h.onClientTick(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
    }

    /** The fog a clear day's colour (0.75 0.85 1.0) and density (0.1) become: red, green, blue, density or -1 if unchanged. */
    private static float[] fog(AmbientHandler h, IBlockState eyes) {
        Entity viewer = Minecraft.func_71410_x().field_71439_g;
        EntityViewRenderEvent.FogColors c = new EntityViewRenderEvent.FogColors(viewer, eyes, 1, 0.75F, 0.85F, 1.0F);
        h.onFogColor(c);
        EntityViewRenderEvent.FogDensity d = new EntityViewRenderEvent.FogDensity(viewer, eyes, 1, 0.1F);
        h.onFogDensity(d);
        // The density is reported only if the event was cancelled; otherwise −1 means the handler
        // left it alone.
        return new float[] {c.getRed(), c.getGreen(), c.getBlue(), d.isCanceled() ? d.getDensity() : -1};
    }

    @Test
    void fogStrengthFallsFrom25To75BlocksAndDensityNeedsStrengthAndAir() {
        Play play = new Play();
        EntityMagmarok boss = spawn(play, new EntityMagmarok(play.game.world), 0);
        // {distance, strength}: full within 25, half at 50, a tenth at 70 (tint only), none at 75.
        for (double[] c : new double[][] {{25, 1}, {50, 0.5}, {70, 0.1}, {75, 0}}) {
            boss.func_70107_b(0.5, 64, 0.5 + c[0]);
            AmbientHandler h = new AmbientHandler();
            // A fresh handler ticked 400 times settles fully at each distance.
            tick(h, 400);
            float[] f = fog(h, AIR);
            // 0.85 caps the tint: at full strength the colour moves 85% of the way toward 0.28
            // 0.07 0.03. At 50 blocks s = 0.425, so red is 0.75 − 0.47 × 0.425 ≈ 0.550.
            double s = c[1] * 0.85;
            assertEquals(0.75 + (0.28 - 0.75) * s, f[0], 1e-4, "red at " + c[0]);
            assertEquals(0.85 + (0.07 - 0.85) * s, f[1], 1e-4);
            assertEquals(1.0 + (0.03 - 1.0) * s, f[2], 1e-4);
            // The density is 0.004 + 0.006 × strength and is set only from strength 0.2 upward. At
            // 70 blocks, strength 0.1, it is left alone.
            assertEquals(c[1] >= 0.2 ? 0.004 + 0.006 * c[1] : -1, f[3], 1e-5, "density at " + c[0]);
            if (c[1] == 1) {
                // With water at the eyes the colour matches the air case, but the density is not
                // set.
                float[] water = fog(h, Blocks.WATER.func_176223_P());
                assertEquals(f[0], water[0], 1e-6);
                assertEquals(-1, water[3]);
            }
        }
    }

    @Test
    void colourAndDensityEaseTowardTheNearestBossPhase() {
        Play play = new Play();
        EntityMagmarok phase3 = spawn(play, new EntityMagmarok(play.game.world), 200);
        spawn(play, new EntityMagmarok(play.game.world), 20);
        // A dead boss, nearest of all, counts for nothing.
        spawn(play, new EntityMagmarok(play.game.world), 5).func_70097_a(DamageSource.GENERIC, 600);
        // 450 damage out of 600 leaves 150, and one update moves this boss to phase 3.
        phase3.func_70097_a(DamageSource.GENERIC, 450);
        phase3.func_70071_h_();
        assertEquals(3, phase3.getPhase());
        AmbientHandler h = new AmbientHandler();
        tick(h, 400);
        // The phase-3 boss is 200 away, so the living boss at 20 decides, at the full-strength
        // density of 0.010.
        assertEquals(0.010, fog(h, AIR)[3], 1e-5);
        phase3.func_70107_b(0.5, 64, 10.5);
        tick(h, 5);
        float[] f = fog(h, AIR);
        double k = Math.pow(0.97, 5);
        assertEquals(0.75 + (0.50 - 0.22 * k - 0.75) * 0.85, f[0], 1e-4);
        // Once the phase-3 boss is moved to 10 it is nearest, and each tick shrinks the gap to its
        // target by 0.97. After 5 ticks the density is 0.022 − 0.012 × 0.97⁵ ≈ 0.0117, and red
        // eases from 0.28 toward 0.50 at the same rate.
        assertEquals(0.022 - 0.012 * k, f[3], 1e-5);
        tick(h, 400);
        // After 400 more ticks the density has settled at phase 3's 0.022.
        assertEquals(0.022, fog(h, AIR)[3], 1e-5);
    }
}
