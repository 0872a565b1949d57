/*
 * Summons the Magmarok boss when the item is used on a block that ColiseoAltar.findCenter resolves
 * to an altar centre. The checks run in order: altar found, server side, difficulty above
 * peaceful, and no boss already inside the coliseum box. Only after all of them pass is one item
 * consumed, except in creative, and the boss spawned above the centre with lightning and a sound.
 * Each refusal sends a status message and returns FAIL.
 */
package com.david.magmarok.item;

import com.david.magmarok.MagmarokTab;
import com.david.magmarok.entity.EntityMagmarok;
import com.david.magmarok.world.ColiseoAltar;
import com.david.magmarok.world.ColiseoLayout;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.client.resources.I18n;
import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.entity.effect.EntityLightningBolt;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.SoundEvents;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.TextComponentString;
import net.minecraft.util.text.TextFormatting;
import net.minecraft.world.EnumDifficulty;
import net.minecraft.world.World;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

/**
 * Clic derecho sobre el bloque de magma del altar: invoca a Magmarok encima.
 * Se gasta al usarlo fuera del modo creativo. No responde fuera del altar.
 */
public class ItemSelloMagmarok extends Item
{
    public ItemSelloMagmarok()
    {
        this.setRegistryName("magmarok", "sello_magmarok");
        this.func_77655_b("sello_magmarok");
        this.func_77637_a(MagmarokTab.INSTANCE);
        this.func_77625_d(1);
    }

    @Override
    public EnumActionResult func_180614_a(EntityPlayer player, World world, BlockPos pos, EnumHand hand,
        EnumFacing facing, float hitX, float hitY, float hitZ)
    {
        // A null result means the clicked block isn't part of a recognised altar. The refusal
        // message is sent only on the server side.
        BlockPos altar = ColiseoAltar.findCenter(world, pos);
        if (altar == null)
        {
            if (!world.field_72995_K)
            {
                player.func_146105_b(new TextComponentString(TextFormatting.GRAY
                    + "El sello solo responde sobre el bloque de magma del altar."), true);
            }
            return EnumActionResult.FAIL;
        }
        // Once an altar is found, the client returns SUCCESS and leaves every other check and
        // effect to the server.
        if (world.field_72995_K) return EnumActionResult.SUCCESS;

        if (world.func_175659_aa() == EnumDifficulty.PEACEFUL)
        {
            player.func_146105_b(new TextComponentString(TextFormatting.RED
                + "En modo Pacifico Magmarok desaparece. Sube la dificultad."), true);
            return EnumActionResult.FAIL;
        }

        // Solo uno en la zona: no se invoca a dos veces.
        AxisAlignedBB zone = new AxisAlignedBB(altar).func_72314_b(ColiseoLayout.OUTER_RADIUS, 40.0, ColiseoLayout.OUTER_RADIUS);
        // The box reaches OUTER_RADIUS blocks horizontally and 40 blocks up and down from the
        // altar block. Any boss inside it blocks a second summon.
        if (!world.func_72872_a(EntityMagmarok.class, zone).isEmpty())
        {
            player.func_146105_b(new TextComponentString(TextFormatting.RED
                + "Magmarok ya esta despierto."), true);
            return EnumActionResult.FAIL;
        }

        ItemStack stack = player.func_184586_b(hand);
        // The item is consumed only after every check has passed, so refusals never cost one.
        if (!player.field_71075_bZ.field_75098_d)
        {
            stack.func_190918_g(1);
        }

        // Centres the boss on the altar block and places it one block above, standing on top.
        double x = altar.func_177958_n() + 0.5;
        double y = altar.func_177956_o() + 1.0;
        double z = altar.func_177952_p() + 0.5;

        EntityMagmarok boss = new EntityMagmarok(world);
        boss.func_70012_b(x, y, z, world.field_73012_v.nextFloat() * 360F, 0.0F);
        // Spawn setup uses the local difficulty at the altar. The using player is handed to the
        // boss before it joins the world.
        boss.func_180482_a(world.func_175649_E(altar), null);
        boss.func_70624_b(player);
        world.func_72838_d(boss);

        // The true flag marks the lightning bolt as an effect only.
        world.func_72942_c(new EntityLightningBolt(world, x, y, z, true));
        world.func_184133_a(null, altar, SoundEvents.field_187525_aO,
            SoundCategory.HOSTILE, 8.0F, 0.5F);
        player.func_146105_b(new TextComponentString(TextFormatting.GOLD
            + "Magmarok despierta..."), true);
        return EnumActionResult.SUCCESS;
    }

    @Override
    public boolean func_77636_d(ItemStack stack)
    {
        return true;
    }

    @SideOnly(Side.CLIENT)
    @Override
    public void func_77624_a(ItemStack stack, @Nullable World worldIn, List<String> tooltip, ITooltipFlag flagIn)
    {
        tooltip.add(TextFormatting.GRAY + I18n.func_135052_a("item.sello_magmarok.tooltip"));
    }
}
