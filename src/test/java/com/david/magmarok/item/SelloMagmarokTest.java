/*
 * Tests the seal on the arena's altar: a successful wake, the seal being used up outside creative,
 * and three refusals. The refusals call the item's block use directly and read the action-bar
 * messages left on the player.
 */
package com.david.magmarok.item;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

import com.david.magmarok.Play;
import com.david.magmarok.entity.EntityMagmarok;

import net.minecraft.entity.effect.EntityLightningBolt;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.EnumDifficulty;

/** The seal wakes Magmarok on the altar, and refuses elsewhere. */
class SelloMagmarokTest {

    /**
     * Covers the arena well beyond the altar, so every boss in it is counted.
     */
    private static final AxisAlignedBB ZONE = new AxisAlignedBB(-60, 30, -60, 60, 100, 60);

    @Test
    void sealOnTheAltarWakesMagmarokAndIsUsedUpOutsideCreative() {
        Play play = new Play();
        String out = play.run("/coliseo", "/give @p magmarok:sello_magmarok", "look 0.5 66 0.5", "use");
        assertTrue(out.contains("[action bar] \u00a76Magmarok despierta..."), out);
        List<EntityMagmarok> bosses = play.game.world.func_72872_a(EntityMagmarok.class, ZONE);
        assertEquals(1, bosses.size());
        EntityMagmarok boss = bosses.get(0);
        // The boss stands at y 66, on top of the altar block at y 65.
        assertEquals(66.0, boss.field_70163_u, 1e-9);
        // The new boss targets the player who used the seal.
        assertEquals(play.game.player, boss.func_70638_az());
        // The lightning is only an effect.
        assertTrue(((EntityLightningBolt) play.game.world.field_73007_j.get(0)).effectOnly);
        // Outside creative the seal is used up.
        assertTrue(play.game.player.func_184614_ca().isEmpty());

        boss.func_70106_y();
        // The tick between removal and the next use lets the removed boss leave the world, so the
        // new use wakes exactly one.
        play.run("tick", "/gamemode creative", "/give @p magmarok:sello_magmarok", "use");
        assertEquals(1, play.game.world.func_72872_a(EntityMagmarok.class, ZONE).size());
        // In creative the seal stays in hand.
        assertEquals(ModItems.SELLO_MAGMAROK, play.game.player.func_184614_ca().func_77973_b());
    }

    @Test
    void refusalsKeepTheSeal() {
        Play play = new Play();
        play.run("/coliseo", "/give @p magmarok:sello_magmarok");
        BlockPos altar = new BlockPos(0, 65, 0);
        // Sand far from the altar is refused.
        EnumActionResult sand = use(play, new BlockPos(80, 63, 0));
        play.game.world.setDifficulty(EnumDifficulty.PEACEFUL);
        EnumActionResult peaceful = use(play, altar);
        play.game.world.setDifficulty(EnumDifficulty.NORMAL);
        EntityMagmarok awake = new EntityMagmarok(play.game.world);
        awake.func_70107_b(40, 64, 0);
        play.game.world.func_72838_d(awake);
        // A boss 40 blocks from the altar still blocks a second wake.
        EnumActionResult second = use(play, altar);

        assertEquals(EnumActionResult.FAIL, sand);
        assertEquals(EnumActionResult.FAIL, peaceful);
        assertEquals(EnumActionResult.FAIL, second);
        assertEquals("[[action bar] \u00a77El sello solo responde sobre el bloque de magma del altar., "
                + "[action bar] \u00a7cEn modo Pacifico Magmarok desaparece. Sube la dificultad., "
                + "[action bar] \u00a7cMagmarok ya esta despierto.]", play.game.player.messages.toString());
        // None of the three refusals took the seal.
        assertEquals(1, play.game.player.func_184614_ca().getCount());
        assertEquals(1, play.game.world.func_72872_a(EntityMagmarok.class, ZONE).size());
    }

    /**
     * Uses the seal on the top face of pos, at the hit point (0.5, 1, 0.5).
     */
    private static EnumActionResult use(Play play, BlockPos pos) {
        return ModItems.SELLO_MAGMAROK.func_180614_a(play.game.player, play.game.world, pos, EnumHand.MAIN_HAND,
                EnumFacing.UP, 0.5F, 1.0F, 0.5F);
    }
}
