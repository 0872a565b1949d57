// Stand-in for Minecraft 1.12.2's ItemStack: only what the Magmarok mod calls.
package net.minecraft.item;

import javax.annotation.Nullable;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.nbt.NBTTagCompound;

public final class ItemStack {
    public static final ItemStack EMPTY = new ItemStack(null, 0);

    private final Item item;
    private int count;
    private int damage;
    private NBTTagCompound tag;

    public ItemStack(Item item) {
        this(item, 1);
    }

    public ItemStack(Item item, int count) {
        this.item = item;
        this.count = count;
    }

    public Item func_77973_b() { // getItem
        return item;
    }

    public boolean isEmpty() {
        return item == null || count <= 0;
    }

    public int getCount() {
        return count;
    }

    public int getItemDamage() {
        return damage;
    }

    public void func_190918_g(int amount) { // shrink
        count -= amount;
    }

    public boolean func_77942_o() { // hasTagCompound
        return tag != null;
    }

    @Nullable
    public NBTTagCompound func_77978_p() { // getTagCompound
        return tag;
    }

    public void func_77982_d(@Nullable NBTTagCompound nbt) { // setTagCompound
        tag = nbt;
    }

    /** Adds damage (not for creative players); past the item's max damage the stack breaks: one fewer. */
    public void func_77972_a(int amount, EntityLivingBase entity) { // damageItem
        if (item == null || item.getMaxDamage() <= 0) return;
        if (entity instanceof EntityPlayer && ((EntityPlayer) entity).field_71075_bZ.field_75098_d) return;
        // Unlike the game, neither the Unbreaking enchantment nor an Unbreakable tag is checked,
        // so every point of amount is added.
        damage += amount;
        if (damage > item.getMaxDamage()) {
            func_190918_g(1);
            damage = 0;
        }
    }

    @Override
    public String toString() {
        if (isEmpty()) return "empty";
        return count + "x " + item.getRegistryName() + (damage > 0 ? " damage " + damage : "")
                + (tag != null ? " " + tag : "");
    }
}
