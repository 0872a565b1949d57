/*
 * Tests Magmarok's health-based phases and boss bars, its immunities and staff drop, and its
 * record of blocks. Blocks recorded through trackRemovedBlock come back when their restoreAt is
 * due or when the boss is removed. A due entry whose spot is already filled is dropped and never
 * restored. spawn() places a boss at (0.5, 64, 0.5) in the test world.
 */
package com.david.magmarok.entity;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

import com.david.magmarok.Play;
import com.david.magmarok.item.ModItems;

import net.minecraft.entity.item.EntityItem;
import net.minecraft.init.Blocks;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.DamageSource;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.BossInfo;
import net.minecraft.world.BossInfoServer;

/** Magmarok's phases, boss bar, immunities, drop and the blocks it puts back. */
class MagmarokTest {

    private static EntityMagmarok spawn(Play play) {
        EntityMagmarok boss = new EntityMagmarok(play.game.world);
        boss.func_70107_b(0.5, 64, 0.5);
        play.game.world.func_72838_d(boss);
        return boss;
    }

    @Test
    void fightThroughThePhasesToTheStaff() {
        Play play = new Play();
        play.run("/coliseo boss", "/gamemode creative", "look 0.5 70 0.5");
        // From 600 health, 204 damage leaves 396, which is 66% and phase 2.
        String hit = play.run("attack 204", "tick", "status");
        assertTrue(hit.contains("phase 2\n") && hit.contains("Magmarok: PURPLE 66%"), hit);
        String casting = play.run("tick", "status", "tick 49", "status", "tick", "status");
        // Of three status reports, after 1, 50 and 51 ticks, the first two show casting.
        assertEquals(2, casting.split(", casting").length - 1, casting); // 50 ticks, then done
        // 198 more damage leaves 198, 33% and phase 3.
        hit = play.run("attack 100", "attack 98", "tick", "status");
        assertTrue(hit.contains("phase 3\n") && hit.contains("Magmarok: YELLOW 33%"), hit);
        EntityMagmarok boss = play.game.world.func_72872_a(EntityMagmarok.class, new AxisAlignedBB(-5, 60, -5, 5, 70, 5)).get(0);
        // Explosion damage is refused.
        assertFalse(boss.func_70097_a(DamageSource.causeExplosionDamage(null), 50));
        boss.func_180430_e(40, 1);
        // A 40-block fall leaves health at 198, so fall damage is ignored too.
        assertEquals(198, boss.func_110143_aJ(), 1e-6);
        play.run("attack 198");
        List<EntityItem> drops = play.game.world.func_72872_a(EntityItem.class, new AxisAlignedBB(-5, 60, -5, 5, 70, 5));
        assertEquals(1, drops.size());
        // The only drop is the staff, and it cannot be hurt.
        assertTrue(drops.get(0).getItem().func_77973_b() == ModItems.BASTON_MAGMAR && drops.get(0).isInvulnerable());
    }

    @Test
    void phaseOnlyRisesAndAStraightDropGivesOneTransition() {
        Play play = new Play();
        play.run("/gamemode creative");
        EntityMagmarok healed = spawn(play), dropped = spawn(play);
        // 390 lies in phase 2 and 198 in phase 3; the second boss skips phase 2 in one drop.
        healed.setHealth(390);
        dropped.setHealth(198);
        play.run("tick");
        // Healing back to full after the first tick does not lower the phase.
        healed.setHealth(600);
        int castingTicks = 0;
        for (int i = 0; i < 120; i++) {
            play.run("tick");
            if (dropped.isCasting()) castingTicks++;
        }
        assertEquals(2, healed.getPhase());
        assertEquals(3, dropped.getPhase());
        // The straight drop to phase 3 gives one 50-tick cast, not one per phase passed.
        assertEquals(50, castingTicks);
        assertFalse(dropped.isPhaseTransitionPending());
        List<BossInfoServer> bars = BossInfoServer.SHOWN.stream()
                .filter(b -> b.getPlayers().contains(play.game.player)).collect(Collectors.toList());
        // The first bar shown to the player is purple (phase 2), the second yellow (phase 3).
        assertEquals(BossInfo.Color.PURPLE, bars.get(0).getColor());
        assertEquals(BossInfo.Color.YELLOW, bars.get(1).getColor());
    }

    @Test
    void dueBlocksGoWhetherRestoredOrNotAndTheRestComeBackOnRemoval() {
        Play play = new Play();
        EntityMagmarok boss = spawn(play);
        BlockPos air = new BlockPos(20, 70, 0), taken = new BlockPos(21, 70, 0), grass = new BlockPos(22, 70, 0);
        long now = play.game.world.func_82737_E();
        // The first two entries are due now; the third keeps its default restoreAt.
        boss.trackRemovedBlock(air, Blocks.field_150348_b.func_176223_P()).restoreAt = now;
        boss.trackRemovedBlock(taken, Blocks.field_150348_b.func_176223_P()).restoreAt = now;
        boss.trackRemovedBlock(grass, Blocks.field_150348_b.func_176223_P());
        play.game.world.func_180501_a(taken, Blocks.SAND.func_176223_P(), 3);
        play.game.world.func_180501_a(grass, Blocks.TALLGRASS.func_176223_P(), 3);
        // On this tick the due entry at the empty spot is restored; the due entry at the spot now
        // filled with sand is left as sand.
        play.run("tick");
        assertEquals(Blocks.field_150348_b.func_176223_P(), play.game.world.func_180495_p(air));
        assertEquals(Blocks.SAND.func_176223_P(), play.game.world.func_180495_p(taken));
        assertEquals(Blocks.TALLGRASS.func_176223_P(), play.game.world.func_180495_p(grass));
        play.game.world.func_180501_a(taken, Blocks.field_150350_a.func_176223_P(), 3);
        // Removal restores the entry that was not yet due, even over tall grass. The taken spot,
        // now air, stays empty because its due entry was dropped on the tick.
        boss.func_70106_y();
        assertTrue(play.game.world.func_175623_d(taken));
        assertEquals(Blocks.field_150348_b.func_176223_P(), play.game.world.func_180495_p(grass));
    }

    @Test
    void outstandingBlocksSurviveSaveAndLoad() {
        Play play = new Play();
        EntityMagmarok saved = new EntityMagmarok(play.game.world), loaded = new EntityMagmarok(play.game.world);
        saved.func_70107_b(0.5, 64, 0.5);
        BlockPos due = new BlockPos(20, 70, 0), later = new BlockPos(21, 70, 0);
        saved.trackRemovedBlock(due, Blocks.field_150348_b.func_176223_P()).restoreAt = play.game.world.func_82737_E();
        saved.trackRemovedBlock(later, Blocks.SAND.func_176223_P());
        // The records pass through writeToNBT and readFromNBT into a second boss, which alone is
        // added to the world.
        loaded.readFromNBT(saved.writeToNBT(new NBTTagCompound()));
        play.game.world.func_72838_d(loaded);
        play.run("tick");
        assertEquals(Blocks.field_150348_b.func_176223_P(), play.game.world.func_180495_p(due));
        // The later entry is not yet due, so its spot stays empty until the loaded boss is
        // removed.
        assertTrue(play.game.world.func_175623_d(later));
        loaded.func_70106_y();
        assertEquals(Blocks.SAND.func_176223_P(), play.game.world.func_180495_p(later));
    }
}
