// Stand-in for Minecraft 1.12.2's Item: only what the Magmarok mod calls.
package net.minecraft.item;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.ActionResult;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

public class Item {
    /** The item registry: what RegistryEvent.Register<Item> registered, in order. */
    public static final List<Item> REGISTRY_ITEMS = new ArrayList<Item>();

    private ResourceLocation registryName;
    private String unlocalizedName = "";
    private CreativeTabs tab;
    private int maxStackSize = 64;
    private int maxDamage;
    /**
     * Starts empty, unlike the game, whose Item constructor adds the lefthanded and cooldown
     * overrides and whose setMaxDamage adds the damaged and damage ones; here only explicit adds
     * appear.
     */
    private final Map<ResourceLocation, IItemPropertyGetter> properties = new HashMap<ResourceLocation, IItemPropertyGetter>();

    /** A registered item by registry name ("magmarok:baston_magmar"; no domain means minecraft). */
    @Nullable
    public static Item byName(String name) {
        ResourceLocation key = new ResourceLocation(name);
        for (Item item : REGISTRY_ITEMS) {
            if (key.equals(item.registryName)) return item;
        }
        return null;
    }

    public Item setRegistryName(String domain, String path) {
        registryName = new ResourceLocation(domain, path);
        return this;
    }

    public ResourceLocation getRegistryName() {
        return registryName;
    }

    public Item func_77655_b(String name) { // setUnlocalizedName
        unlocalizedName = name;
        return this;
    }

    public String getUnlocalizedName() {
        return "item." + unlocalizedName;
    }

    public Item func_77637_a(CreativeTabs tab) { // setCreativeTab
        this.tab = tab;
        return this;
    }

    @Nullable
    public CreativeTabs getCreativeTab() {
        return tab;
    }

    public Item func_77625_d(int size) { // setMaxStackSize
        maxStackSize = size;
        return this;
    }

    public int getItemStackLimit() {
        return maxStackSize;
    }

    public Item func_77656_e(int damage) { // setMaxDamage
        maxDamage = damage;
        return this;
    }

    public int getMaxDamage() {
        return maxDamage;
    }

    public final void func_185043_a(ResourceLocation key, IItemPropertyGetter getter) { // addPropertyOverride
        properties.put(key, getter);
    }

    @Nullable
    public IItemPropertyGetter getPropertyGetter(ResourceLocation key) {
        return properties.get(key);
    }

    // Hooks the mod overrides, with the game's default results.

    public void func_77663_a(ItemStack stack, World world, Entity entity, int itemSlot, boolean isSelected) { // onUpdate
    }

    public EnumActionResult func_180614_a(EntityPlayer player, World world, BlockPos pos, EnumHand hand, // onItemUse
            EnumFacing facing, float hitX, float hitY, float hitZ) {
        return EnumActionResult.PASS;
    }

    public ActionResult<ItemStack> func_77659_a(World world, EntityPlayer player, EnumHand hand) { // onItemRightClick
        return new ActionResult<ItemStack>(EnumActionResult.PASS, player.func_184586_b(hand));
    }

    public void func_77624_a(ItemStack stack, @Nullable World worldIn, List<String> tooltip, ITooltipFlag flagIn) { // addInformation
    }

    public boolean func_77636_d(ItemStack stack) { // hasEffect
        // Always false here, unlike the game, which returns true for an enchanted stack.
        return false;
    }

    public boolean shouldCauseReequipAnimation(ItemStack oldStack, ItemStack newStack, boolean slotChanged) {
        return slotChanged || oldStack != newStack;
    }
}
