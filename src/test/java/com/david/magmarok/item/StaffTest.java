/*
 * Tests the staff's circle marks, cast, cooldown, durability and model state. Most tests go
 * through use(), which stands the player at (x, 64, z) looking straight down and calls the item's
 * use. Because each call clears the player's messages, it returns only what that use said.
 */
package com.david.magmarok.item;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import com.david.magmarok.Play;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Blocks;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.util.EnumHand;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;

/** The staff's marks, cast, cooldown, durability and model state. */
class StaffTest {

    /**
     * Reads the staff's "magmarok:state" model property: 0, 1 or 2 in these tests.
     */
    private static float state(ItemStack staff) {
        return ModItems.BASTON_MAGMAR.getPropertyGetter(new ResourceLocation("magmarok", "state")).func_185085_a(staff, null, null);
    }

    /** Right-clicks looking straight down on the sand top at (x, z); gives the action-bar text. */
    private static String use(Play play, double x, double z, boolean sneak) {
        EntityPlayerMP p = play.game.player;
        p.func_70107_b(x, 64, z);
        p.rotationPitch = 90;
        p.setSneaking(sneak);
        ModItems.BASTON_MAGMAR.func_77659_a(play.game.world, p, EnumHand.MAIN_HAND);
        // Takes the last message, or "" if the use said nothing.
        String said = p.messages.isEmpty() ? "" : p.messages.get(p.messages.size() - 1);
        p.messages.clear();
        return said;
    }

    private static Play withStaff() {
        Play play = new Play();
        play.run("/give @p magmarok:baston_magmar");
        return play;
    }

    @Test
    void marksHintsCastsAndRecharges() {
        Play play = withStaff();
        // The fourth use aims at this block rather than at the open ground.
        play.game.world.func_180501_a(new BlockPos(3, 64, 0), Blocks.field_150348_b.func_176223_P(), 3);
        String out = play.run("look 10.5 64 0.5", "use", "look 10 80 0", "use", "use", "look 3 64.5 0.5", "use",
                "look 10.5 64 0.5", "use", "sneak", "use", "use");
        String[] said = {"Circulo marcado (1/5)", "Marcas borradas.", "Apunta al suelo y haz clic", "Apunta a una superficie",
                "Circulo marcado (1/5)", "Lluvia de meteoritos!", "No hay circulos marcados"};
        int at = 0;
        // Each phrase is searched from where the previous one was found, so the order of the
        // messages is checked too.
        for (String s : said) assertTrue((at = out.indexOf(s, at)) >= 0, s + " in " + out);
        ItemStack staff = play.game.player.func_184614_ca();
        // One cast costs one durability point, clears the marks, and sets ReadyAt 400 ticks ahead
        // with Cooling set.
        assertEquals("1x magmarok:baston_magmar damage 1 {Marks:[],ReadyAt:400L,Cooling:1b}", staff.toString());
        assertFalse(play.run("tick 399").contains("listo"));
        // The ready message comes exactly on tick 400, not before.
        assertTrue(play.run("tick").contains("El baston esta listo."));
        assertEquals(0.0F, state(staff));
    }

    @Test
    void modelStateIsOneWithMarksAndTwoWhileCoolingEvenWithMarks() {
        Play play = withStaff();
        ItemStack staff = play.game.player.func_184614_ca();
        assertEquals(0.0F, state(staff));
        use(play, 5.5, 0.5, false);
        assertEquals(1.0F, state(staff));
        use(play, 5.5, 0.5, true);
        use(play, 5.5, 0.5, false);
        // A mark made during the cooldown still gives state 2: cooling outranks marks.
        assertEquals(2.0F, state(staff));
    }

    @Test
    void theSixthMarkDropsTheOldest() {
        Play play = withStaff();
        String said = "";
        // Marks at x 1.5 to 6.5.
        for (int i = 1; i <= 6; i++) said = use(play, i + 0.5, 0.5, false);
        assertTrue(said.contains("Circulo marcado (5/5)"), said);
        NBTTagList marks = play.game.player.func_184614_ca().func_77978_p().func_150295_c("Marks", 10);
        assertEquals(5, marks.func_74745_c());
        // After six marks the list holds x 2.5 to 6.5; the first, 1.5, was dropped.
        for (int i = 0; i < 5; i++) assertEquals(i + 2.5, marks.func_150305_b(i).func_74769_h("x"), 1e-6);
    }

    @Test
    void cooldownSecondsRoundUpAndEndAfter400Ticks() {
        Play play = withStaff();
        // Mark, cast, then mark again during the cooldown so a later cast has a circle.
        use(play, 5.5, 0.5, false);
        use(play, 5.5, 0.5, true);
        use(play, 5.5, 0.5, false);
        // Waits add up: 0 ticks leaves 400 (20 s), 20 leaves 380 (19 s), 399 leaves 1 tick,
        // rounded up to 1 s, and 400 allows the cast.
        int[] waits = {0, 20, 379, 1};
        String[] said = {"(20 s)", "(19 s)", "(1 s)", "Lluvia de meteoritos!"};
        for (int i = 0; i < waits.length; i++) {
            for (int t = 0; t < waits[i]; t++) play.game.world.tick();
            String s = use(play, 5.5, 0.5, true);
            assertTrue(s.contains(said[i]), s);
        }
    }

    @Test
    void durabilityLastsSixtyFourCastsAndTheNextBreaksTheStaff() {
        Play play = withStaff();
        ItemStack staff = play.game.player.func_184614_ca();
        for (int cast = 1; cast <= 65; cast++) {
            use(play, 5.5, 0.5, false);
            assertTrue(use(play, 5.5, 0.5, true).contains("Lluvia"));
            if (cast == 64) assertEquals(64, staff.getItemDamage());
            // Each round waits out the 400-tick cooldown so the next cast is allowed.
            for (int t = 0; t < 400; t++) play.game.world.tick();
        }
        // Casts 1 to 64 leave damage 64; the 65th breaks the staff.
        assertTrue(staff.isEmpty());
    }
}
