/*
 * Starts one game and checks what the mod registers while loading, by reading everything the game
 * printed up to that point. The first test matches one log line for each registered thing: the
 * five entities, the world generator, the renderers, the event subscriber, the items and the
 * command. The second compares the whole creative tab listing. It then checks that the spawn egg's
 * entity id resolves back to the boss class through the registry.
 */
package com.david.magmarok;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import com.david.magmarok.entity.EntityMagmarok;

import net.minecraftforge.fml.common.registry.EntityRegistry;

/** The mod loads as Forge loads it, and its creative tab. */
class LoadingTest {

    @Test
    void loadsEntitiesGeneratorRenderersItemsAndCommand() {
        // printed() hands back everything written since the game started and then clears the
        // buffer, so this string holds the whole load sequence. A second call would return only
        // later output.
        String log = new Play().printed();
        assertTrue(log.contains("entity magmarok:magmarok id 0, EntityMagmarok, tracking 160/3/true, egg 2b1a1a/ff6a00"), log);
        assertTrue(log.contains("entity magmarok:magma_chunk id 1, EntityMagmaChunk, tracking 160/1/true"), log);
        assertTrue(log.contains("entity magmarok:magma_ball id 2, EntityMagmaBall, tracking 160/1/true"), log);
        assertTrue(log.contains("entity magmarok:magma_minion id 3, EntityMagmaMinion, tracking 80/3/true"), log);
        assertTrue(log.contains("entity magmarok:staff_meteor id 4, EntityStaffMeteor, tracking 160/1/true"), log);
        assertTrue(log.contains("world generator ColiseoWorldGen weight 10"), log);
        // Each pair checks that one entity class got one renderer; both fireball-like entities
        // share RenderFireball.
        for (String r : new String[] {"EntityMagmarok -> RenderMagmarok", "EntityMagmaChunk -> RenderMagmaChunk",
                "EntityMagmaMinion -> RenderMagmaMinion", "EntityMagmaBall -> RenderFireball", "EntityStaffMeteor -> RenderFireball"}) {
            assertTrue(log.contains("renderer " + r), r);
        }
        assertTrue(log.contains("event subscriber AmbientHandler (instance)"), log);
        // A single contains() on a text that spans several lines checks that the three items load
        // in this order, with nothing logged between them.
        assertTrue(log.contains("item magmarok:guia_magmarok\n[load] item magmarok:sello_magmarok\n[load] item magmarok:baston_magmar"), log);
        assertTrue(log.contains("commands: /coliseo"), log);
    }

    @Test
    void tabShowsTheStaffThenTheItemsThenTheBossEgg() {
        // run() clears earlier output before typing, so tab holds only the tab command's own
        // output and can be compared whole.
        String tab = new Play().run("tab");
        assertEquals("tab \"magmarok\", icon 1x magmarok:baston_magmar\n"
                + "  1x magmarok:guia_magmarok\n  1x magmarok:sello_magmarok\n  1x magmarok:baston_magmar\n"
                + "  1x minecraft:spawn_egg {EntityTag:{id:\"magmarok:magmarok\"}}\n", tab);
        // The egg's id names a registered entity.
        assertEquals("magmarok:magmarok", EntityRegistry.nameOf(EntityMagmarok.class));
    }
}
