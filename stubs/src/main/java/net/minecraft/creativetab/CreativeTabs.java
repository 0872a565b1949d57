// Stand-in for Minecraft 1.12.2's CreativeTabs: only what the Magmarok mod calls.
package net.minecraft.creativetab;

import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.NonNullList;

public abstract class CreativeTabs {
    private final String label;

    public CreativeTabs(String label) {
        this.label = label;
    }

    public String getTabLabel() {
        return label;
    }

    public abstract ItemStack func_78016_d(); // getTabIconItem

    /** One stack of every registered item of this tab, in registry order. */
    public void func_78018_a(NonNullList<ItemStack> items) { // displayAllRelevantItems
        for (Item item : Item.REGISTRY_ITEMS) {
            if (item.getCreativeTab() == this) items.add(new ItemStack(item));
        }
    }
}
