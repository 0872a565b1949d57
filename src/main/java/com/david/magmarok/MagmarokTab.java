/*
 * Defines the mod's creative tab as a single shared instance, with the staff item as its icon and
 * a boss spawn egg appended after the items assigned to the tab.
 */
package com.david.magmarok;

import com.david.magmarok.item.ModItems;

import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.init.Items;
import net.minecraft.item.ItemMonsterPlacer;
import net.minecraft.item.ItemStack;
import net.minecraft.util.NonNullList;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

public class MagmarokTab extends CreativeTabs {

    public static final MagmarokTab INSTANCE = new MagmarokTab();

    private MagmarokTab() {
        super("magmarok");
    }

    @Override
    @SideOnly(Side.CLIENT)
    public ItemStack func_78016_d() {
        return new ItemStack(ModItems.BASTON_MAGMAR);
    }

    @Override
    @SideOnly(Side.CLIENT)
    public void func_78018_a(NonNullList<ItemStack> items) {
        super.func_78018_a(items);

        // The egg is built by hand because only this entity was registered with egg colours.
        ItemStack egg = new ItemStack(Items.field_151063_bx);
        // The id must match the "magmarok" name the boss is registered under in preInit, so the
        // two must change together.
        ItemMonsterPlacer.func_185078_a(egg, new ResourceLocation(MagmarokMod.MODID, "magmarok"));
        items.add(egg);
    }
}
