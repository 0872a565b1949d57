/*
 * Tests the staff's meteor: a full cast through the staff against a minion, impact damage and fire
 * falloff by calling the meteor's impact method with a RayTraceResult, and the lifetime of a
 * meteor that hits nothing. minion() spawns a minion at y 64 for the falloff test.
 */
package com.david.magmarok.entity;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import com.david.magmarok.Play;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.init.Blocks;
import net.minecraft.util.DamageSource;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.util.math.Vec3d;
import net.minecraft.world.WorldServer;

/** The staff's meteor. */
class StaffMeteorTest {

    private static EntityMagmaMinion minion(WorldServer w, double x, double z) {
        EntityMagmaMinion m = new EntityMagmaMinion(w);
        m.func_70107_b(x, 64, z);
        w.func_72838_d(m);
        return m;
    }

    @Test
    void aCastsMeteorsBurnAMinionOnTheCircleButNotThePlayerOrTheSand() {
        Play play = new Play();
        play.run("/give @p magmarok:baston_magmar", "/summon magmarok:magmarok 60.5 64 0.5",
                "/summon magmarok:magma_minion 10.5 64 0.5", "look 10.5 64 0.5", "use", "sneak", "use");
        WorldServer w = play.game.world;
        EntityMagmaMinion minion = (EntityMagmaMinion) w.field_72996_f.stream()
                .filter(e -> e instanceof EntityMagmaMinion).findFirst().get();
        // Ticks until the minion first loses health, or 100 ticks.
        for (int t = 0; t < 100 && minion.func_110143_aJ() == 20; t++) play.game.tick(1);
        // One hit falls between the edge damage (5.6) and the centre damage (14, leaving 6).
        assertTrue(minion.func_110143_aJ() <= 20 - 5.6F && minion.func_110143_aJ() >= 6, "" + minion.func_110143_aJ());
        assertEquals(100, minion.fire);
        assertEquals(20, play.game.player.func_110143_aJ());
        // The sand under the minion is unchanged.
        assertEquals(Blocks.SAND.func_176223_P(), w.func_180495_p(new BlockPos(10, 63, 0)));
    }

    @Test
    void damageFallsTo40PercentAtTheEdgeAndSparesTheCasterAndPlayers() {
        Play play = new Play();
        WorldServer w = play.game.world;
        EntityMagmaMinion caster = minion(w, 0.5, 1.5), centre = minion(w, 0.5, 0.5),
                half = minion(w, 2.75, 0.5), edge = minion(w, 5.0, 0.5), out = minion(w, 5.1, 0.5);
        EntityStaffMeteor meteor = new EntityStaffMeteor(w, caster, 0.5, 70, 0.5, 0, -1, 0);
        meteor.func_70227_a(new RayTraceResult(new Vec3d(0.5, 64, 0.5), EnumFacing.UP, new BlockPos(0, 63, 0)));
        assertTrue(meteor.field_70128_L);
        // Damage falls linearly from 14 at the centre to 5.6, 40% of it, at 4.5 blocks; at 2.25
        // blocks that gives 14 − 8.4/2 = 9.8.
        assertEquals(6.0F, centre.func_110143_aJ(), 1e-4);
        assertEquals(20 - 9.8F, half.func_110143_aJ(), 1e-4);
        assertEquals(20 - 5.6F, edge.func_110143_aJ(), 1e-4);
        assertEquals(100, edge.fire);
        // The caster, the minion just beyond the edge and the player take neither damage nor fire.
        for (EntityLivingBase spared : new EntityLivingBase[] {caster, out, play.game.player}) {
            assertEquals(20, spared.func_110143_aJ(), spared.toString());
            assertEquals(0, spared.fire);
        }
    }

    @Test
    void aMeteorThatHitsNothingIsGoneAfter200TicksAndCannotBeHurt() {
        Play play = new Play();
        WorldServer w = play.game.world;
        EntityStaffMeteor meteor = new EntityStaffMeteor(w, play.game.player, 0.5, 100, 0.5, 1, 0, 0);
        w.func_72838_d(meteor);
        // Both damage and func_70067_L return false.
        assertFalse(meteor.func_70097_a(DamageSource.GENERIC, 100) || meteor.func_70067_L());
        // The meteor survives 200 world ticks and is gone within two more.
        for (int t = 0; t < 200; t++) w.tick();
        assertTrue(w.field_72996_f.contains(meteor));
        w.tick();
        w.tick();
        assertFalse(w.field_72996_f.contains(meteor));
    }
}
