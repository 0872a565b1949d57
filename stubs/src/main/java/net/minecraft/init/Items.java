// Stand-in for Minecraft 1.12.2's Items: only what the Magmarok mod calls.
package net.minecraft.init;

import net.minecraft.item.Item;
import net.minecraft.item.ItemMonsterPlacer;

public class Items {
    public static final Item field_151063_bx = new ItemMonsterPlacer(); // SPAWN_EGG
}
