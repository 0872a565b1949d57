/*
 * Defines a single-stack guide item. Using it opens a guide screen through the mod's proxy on the
 * client side and returns success on both sides without changing the stack. Its tooltip comes from
 * one translation key.
 */
package com.david.magmarok.item;

import com.david.magmarok.MagmarokMod;
import com.david.magmarok.MagmarokTab;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.client.resources.I18n;
import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ActionResult;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumHand;
import net.minecraft.util.text.TextFormatting;
import net.minecraft.world.World;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

/**
 * Guia Magmarok: clic derecho abre el librito en ventana.
 */
public class ItemGuiaMagmarok extends Item
{
    public ItemGuiaMagmarok()
    {
        this.setRegistryName("magmarok", "guia_magmarok");
        this.func_77655_b("guia_magmarok");
        this.func_77637_a(MagmarokTab.INSTANCE);
        this.func_77625_d(1);
    }

    @Override
    public ActionResult<ItemStack> func_77659_a(World world, EntityPlayer player, EnumHand hand)
    {
        // The screen opens only when the world is client-side. The server path just returns
        // success with the unchanged stack.
        if (world.field_72995_K)
        {
            MagmarokMod.proxy.openGuide();
        }
        return new ActionResult<ItemStack>(EnumActionResult.SUCCESS, player.func_184586_b(hand));
    }

    @SideOnly(Side.CLIENT)
    @Override
    public void func_77624_a(ItemStack stack, @Nullable World worldIn, List<String> tooltip, ITooltipFlag flagIn)
    {
        // Gray tooltip line read from the item's translation key.
        tooltip.add(TextFormatting.GRAY + I18n.func_135052_a("item.guia_magmarok.tooltip"));
    }
}
