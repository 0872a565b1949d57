// Stand-in for Minecraft 1.12.2's TileEntityChest: only what the Magmarok mod calls.
package net.minecraft.tileentity;

import net.minecraft.item.ItemStack;
import net.minecraft.util.NonNullList;

/** 27 slots and an optional custom name. */
public class TileEntityChest extends TileEntity {
    private final NonNullList<ItemStack> items = NonNullList.withSize(27, ItemStack.EMPTY);
    private String customName;

    public void func_190575_a(String name) { // setCustomName
        this.customName = name;
    }

    public void func_70299_a(int index, ItemStack stack) { // setInventorySlotContents
        items.set(index, stack);
    }

    /** The custom name, or the default chest name. */
    public String getName() {
        return customName != null ? customName : "container.chest";
    }

    public ItemStack getStackInSlot(int index) {
        return items.get(index);
    }

    public int getSizeInventory() {
        return items.size();
    }
}
