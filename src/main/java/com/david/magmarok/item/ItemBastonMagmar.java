/*
 * Implements a staff that stores up to five ground marks in its stack NBT and, on a sneaking use,
 * schedules a tilted meteor shower over all of them through MeteorShowers. A plain use ray-traces
 * up to 40 blocks and appends the hit point to the mark list, dropping the oldest mark when the
 * list is full. The sneaking use checks the ready tick stored in the stack, queues eight meteors
 * per mark with random delays, clears the marks and sets a cooling flag. On each inventory tick
 * the server clears that flag once world time reaches the ready tick and draws every marked ring
 * while the staff is held. A model property read from the same NBT gives 0, 1 or 2 for idle,
 * marked or cooling.
 */
package com.david.magmarok.item;

import com.david.magmarok.MagmarokTab;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.client.resources.I18n;
import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.SoundEvents;
import net.minecraft.item.IItemPropertyGetter;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.util.ActionResult;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.EnumParticleTypes;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.util.text.TextComponentString;
import net.minecraft.util.text.TextFormatting;
import net.minecraft.world.World;
import net.minecraft.world.WorldServer;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

/**
 * El baston del invocador: la Lluvia de Meteoritos.
 * Haz clic derecho sobre el suelo para marcar un circulo (hasta 5 sitios).
 * Shift + clic derecho para invocar la lluvia sobre todos los circulos.
 */
public class ItemBastonMagmar extends Item
{
    /**
     * Cap on stored marks. A sixth mark drops the first one, so the list always holds the five
     * newest, in order.
     */
    public static final int MAX_MARKS = 5;

    /**
     * Ray-trace reach in blocks. A use that hits no block within it clears the marks instead of
     * adding one.
     */
    private static final double RANGE = 40;
    /**
     * Radius of the drawn ring. Meteor targets stay within 3.5 blocks of the mark, so they land
     * inside it.
     */
    private static final double CIRCLE_RADIUS = 4.0;
    private static final int METEORS_PER_CIRCLE = 8;
    /**
     * Upper bound of the random delay. Each meteor gets 1 to 100 ticks, which spreads the shower
     * over about five seconds.
     */
    private static final int SHOWER_TICKS = 100;
    /**
     * Ticks between a cast and the next allowed cast: 400 ticks is 20 seconds at 20 ticks per
     * second.
     */
    private static final int COOLDOWN_TICKS = 400;
    /**
     * Maximum damage. Each successful cast spends one point of it.
     */
    private static final int DURABILITY = 64;
    private static final int RING_POINTS = 24;

    /**
     * Marks is a list of compounds holding x, y and z doubles. ReadyAt is the world time when the
     * cooldown ends, and Cooling is a flag that the inventory tick clears.
     */
    private static final String TAG_MARKS = "Marks";
    private static final String TAG_READY_AT = "ReadyAt";
    private static final String TAG_COOLING = "Cooling";

    public ItemBastonMagmar()
    {
        this.setRegistryName("magmarok", "baston_magmar");
        this.func_77655_b("baston_magmar");
        this.func_77637_a(MagmarokTab.INSTANCE);
        this.func_77625_d(1);
        this.func_77656_e(DURABILITY);

        // El modelo lee la propiedad "state": 0 sereno, 1 con marcas, 2 recargando.
        this.func_185043_a(new ResourceLocation("magmarok", "state"), new IItemPropertyGetter()
        {
            @SideOnly(Side.CLIENT)
            public float func_185085_a(ItemStack stack, @Nullable World worldIn, @Nullable EntityLivingBase entityIn)
            {
                return stateOf(stack);
            }
        });
    }

    /** Estado del modelo: 0 sereno, 1 con marcas esperando invocacion, 2 recargando. */
    private static float stateOf(ItemStack stack)
    {
        NBTTagCompound tag = stack.func_77978_p();
        if (tag == null) return 0.0F;
        // Cooling takes priority over marks, although a cast also empties the mark list when it
        // sets the flag.
        if (tag.func_74767_n(TAG_COOLING)) return 2.0F;
        // Type 10 asks for a list of compounds. A missing key yields an empty list, so a tag
        // without marks reads as 0.
        return tag.func_150295_c(TAG_MARKS, 10).func_74745_c() > 0 ? 1.0F : 0.0F;
    }

    @Override
    public ActionResult<ItemStack> func_77659_a(World world, EntityPlayer player, EnumHand hand)
    {
        ItemStack stack = player.func_184586_b(hand);
        // The client only reports success. Marks, cooldown and damage are changed only on the
        // server.
        if (world.field_72995_K)
        {
            return new ActionResult<ItemStack>(EnumActionResult.SUCCESS, stack);
        }

        if (player.func_70093_af())
        {
            cast(world, player, stack);
            return new ActionResult<ItemStack>(EnumActionResult.SUCCESS, stack);
        }

        // Sin shift: marcar la superficie apuntada.
        RayTraceResult hit = player.func_174822_a(RANGE, 1.0F);
        // Using the staff at air or at a non-block target clears any existing marks, or shows a
        // hint when there are none.
        if (hit == null || hit.field_72313_a != RayTraceResult.Type.BLOCK)
        {
            if (!readMarks(stack).isEmpty())
            {
                writeMarks(stack, new ArrayList<double[]>());
                say(player, TextFormatting.GRAY + "Marcas borradas.");
            }
            else
            {
                say(player, TextFormatting.GRAY + "Apunta al suelo y haz clic derecho para marcar un circulo.");
            }
            return new ActionResult<ItemStack>(EnumActionResult.SUCCESS, stack);
        }
        // Only the top face of a block is accepted, so marks sit on floors and never on walls or
        // ceilings.
        if (hit.field_178784_b != EnumFacing.UP)
        {
            say(player, TextFormatting.GRAY + "Apunta a una superficie del suelo.");
            return new ActionResult<ItemStack>(EnumActionResult.SUCCESS, stack);
        }

        List<double[]> marks = readMarks(stack);
        // With five marks stored, the oldest is removed before adding: marks A to E plus F become
        // B to F.
        if (marks.size() >= MAX_MARKS)
        {
            marks.remove(0);
        }
        // Stores the exact hit vector, not the block corner, so the ring is centred where the
        // player aimed.
        marks.add(new double[] {hit.field_72307_f.field_72450_a, hit.field_72307_f.field_72448_b, hit.field_72307_f.field_72449_c});
        writeMarks(stack, marks);

        world.func_184148_a(null, player.field_70165_t, player.field_70163_u, player.field_70161_v,
            SoundEvents.field_187643_bs, SoundCategory.PLAYERS, 0.8F, 1.4F);
        say(player, TextFormatting.GOLD + "Circulo marcado (" + marks.size() + "/" + MAX_MARKS
            + "). Agachate + clic derecho para lanzar.");
        return new ActionResult<ItemStack>(EnumActionResult.SUCCESS, stack);
    }

    private void cast(World world, EntityPlayer player, ItemStack stack)
    {
        List<double[]> marks = readMarks(stack);
        if (marks.isEmpty())
        {
            say(player, TextFormatting.GRAY + "No hay circulos marcados. Haz clic derecho apuntando al suelo.");
            return;
        }
        long now = world.func_82737_E();
        // A stack without a tag has never cast, so its ready tick defaults to 0 and it can cast at
        // once.
        long readyAt = stack.func_77942_o() ? stack.func_77978_p().func_74763_f(TAG_READY_AT) : 0L;
        if (now < readyAt)
        {
            // Rounds the remaining ticks up to whole seconds. With 21 ticks left, (21 + 19) / 20 =
            // 2 s; with 20 ticks left, it gives 1 s.
            say(player, TextFormatting.RED + "El baston se recarga ("
                + (readyAt - now + 19) / 20 + " s).");
            return;
        }

        // La lluvia cae INCLINADA, como un chubasco al viento: todos los
        // meteoritos de toda la lluvia derivan en la misma direccion
        // (~20 grados de inclinacion).
        double lean = 0.35;
        // One random direction per cast, shared by every meteor. With lean 0.35, each meteor's
        // horizontal offset is 0.35 of its drop, about 19 degrees from vertical.
        double angle = world.field_73012_v.nextDouble() * Math.PI * 2;
        double leanX = Math.cos(angle) * lean;
        double leanZ = Math.sin(angle) * lean;

        // Llueve dentro de cada circulo. Se disparan por etapas (ola),
        // no todos a la vez.
        for (double[] m : marks)
        {
            for (int i = 0; i < METEORS_PER_CIRCLE; i++)
            {
                double a = world.field_73012_v.nextDouble() * Math.PI * 2;
                // The square root spreads points evenly over the disk's area instead of bunching
                // them at the centre. The 3.5 radius keeps them half a block inside the 4-block
                // ring.
                double r = Math.sqrt(world.field_73012_v.nextDouble()) * (CIRCLE_RADIUS - 0.5);
                // Y stays at the mark height. MeteorShowers raises the spawn point and shifts it
                // by lean times height, and the meteor's velocity carries it back onto this
                // target.
                MeteorShowers.schedule(world, player,
                    m[0] + Math.cos(a) * r, m[1], m[2] + Math.sin(a) * r,
                    leanX, leanZ, 1 + world.field_73012_v.nextInt(SHOWER_TICKS));
            }
        }

        // Reuses the existing tag so its other keys survive. Emptying Marks together with setting
        // Cooling makes stateOf report 2 until the flag clears.
        NBTTagCompound tag = stack.func_77942_o() ? stack.func_77978_p() : new NBTTagCompound();
        tag.func_74772_a(TAG_READY_AT, now + COOLDOWN_TICKS);
        tag.func_74757_a(TAG_COOLING, true);
        tag.func_74782_a(TAG_MARKS, new NBTTagList());
        stack.func_77982_d(tag);

        world.func_184148_a(null, player.field_70165_t, player.field_70163_u, player.field_70161_v,
            SoundEvents.field_187606_E, SoundCategory.PLAYERS, 1.5F, 0.5F);
        say(player, TextFormatting.GOLD + "Lluvia de meteoritos!");
        // Damage is applied only after a cast actually queued meteors; empty or cooling casts cost
        // nothing.
        stack.func_77972_a(1, player);
    }

    @Override
    public void func_77663_a(ItemStack stack, World world, Entity entity, int itemSlot, boolean isSelected)
    {
        // Client ticks only run the tip particles and skip the cooldown and ring logic.
        if (world.field_72995_K)
        {
            clientEffects(stack, world, entity);
            return;
        }
        if (!(entity instanceof EntityPlayerMP)) return;
        EntityPlayerMP player = (EntityPlayerMP) entity;
        // Held means this exact stack, compared by identity, is in either the main or the off
        // hand.
        boolean held = player.func_184614_ca() == stack || player.func_184592_cb() == stack;
        long now = world.func_82737_E();

        NBTTagCompound tag = stack.func_77978_p();
        // Fires on the first tick the world time reaches ReadyAt, then the cleared flag stops it
        // repeating. The sound and flames play even when the staff isn't held, but the message
        // appears only when it is.
        if (tag != null && tag.func_74767_n(TAG_COOLING) && now >= tag.func_74763_f(TAG_READY_AT))
        {
            tag.func_74757_a(TAG_COOLING, false);
            world.func_184148_a(null, player.field_70165_t, player.field_70163_u, player.field_70161_v,
                SoundEvents.field_187604_bf, SoundCategory.PLAYERS, 0.7F, 1.6F);
            ((WorldServer) world).func_175739_a(EnumParticleTypes.FLAME,
                player.field_70165_t, player.field_70163_u + 1.0, player.field_70161_v, 14, 0.4, 0.6, 0.4, 0.03, new int[0]);
            if (held) say(player, TextFormatting.GOLD + "El baston esta listo.");
        }

        // Cada 5 ticks dibuja el borde de circulos marcados: hasta que invoques.
        if (held && now % 5 == 0)
        {
            WorldServer ws = (WorldServer) world;
            for (double[] m : readMarks(stack))
            {
                for (int i = 0; i < RING_POINTS; i++)
                {
                    double a = Math.PI * 2 * i / RING_POINTS;
                    // Sends each particle only to the holder. The 24 points are 15 degrees apart
                    // on the 4-block radius, raised 0.1 above the mark.
                    ws.func_184161_a(player, EnumParticleTypes.FLAME, true,
                        m[0] + Math.cos(a) * CIRCLE_RADIUS, m[1] + 0.1, m[2] + Math.sin(a) * CIRCLE_RADIUS,
                        1, 0.0, 0.0, 0.0, 0.0, new int[0]);
                }
            }
        }
    }

    /** Humito vivo en la punta del baston: tenue sereno, mas vivo con marcas, nada recargando. */
    private void clientEffects(ItemStack stack, World world, Entity entity)
    {
        if (!(entity instanceof EntityPlayer)) return;
        EntityPlayer p = (EntityPlayer) entity;
        // Effects show only while this very stack is in one of the player's hands.
        if (p.func_184614_ca() != stack && p.func_184592_cb() != stack) return;
        int state = (int) stateOf(stack);
        // Cooling shows no smoke. Otherwise a puff appears on about one tick in two with marks and
        // one in five without.
        if (state == 2 || world.field_73012_v.nextInt(state == 1 ? 2 : 5) != 0) return;

        // Offsets the tip from the body by 0.5 and 0.45 blocks along axes rotated by the body yaw,
        // and 1 block above mid-height.
        double yaw = Math.toRadians(p.field_70761_aq);
        double x = p.field_70165_t - Math.cos(yaw) * 0.5 - Math.sin(yaw) * 0.45;
        double y = p.field_70163_u + p.field_70131_O * 0.5 + 1.0;
        double z = p.field_70161_v - Math.sin(yaw) * 0.5 + Math.cos(yaw) * 0.45;
        world.func_175688_a(EnumParticleTypes.FLAME, x + world.field_73012_v.nextGaussian() * 0.06,
            y + world.field_73012_v.nextGaussian() * 0.06, z + world.field_73012_v.nextGaussian() * 0.06, 0.0, 0.02, 0.0);
        // With marks, about one puff in three also adds a lava particle at the unjittered tip.
        if (state == 1 && world.field_73012_v.nextInt(3) == 0)
        {
            world.func_175688_a(EnumParticleTypes.LAVA, x, y, z, 0.0, 0.0, 0.0);
        }
    }

    // ---------------- Memoria de marcas en el NBT ----------------

    private static List<double[]> readMarks(ItemStack stack)
    {
        // Returns a fresh mutable list, which the use handler edits before writing it back.
        List<double[]> marks = new ArrayList<double[]>();
        NBTTagCompound tag = stack.func_77978_p();
        if (tag != null)
        {
            NBTTagList list = tag.func_150295_c(TAG_MARKS, 10);
            for (int i = 0; i < list.func_74745_c(); i++)
            {
                NBTTagCompound c = list.func_150305_b(i);
                marks.add(new double[] {c.func_74769_h("x"), c.func_74769_h("y"), c.func_74769_h("z")});
            }
        }
        return marks;
    }

    private static void writeMarks(ItemStack stack, List<double[]> marks)
    {
        // Rewrites the whole Marks list each time. ReadyAt and Cooling survive because the current
        // tag is reused.
        NBTTagCompound tag = stack.func_77942_o() ? stack.func_77978_p() : new NBTTagCompound();
        NBTTagList list = new NBTTagList();
        for (double[] m : marks)
        {
            NBTTagCompound c = new NBTTagCompound();
            c.func_74780_a("x", m[0]);
            c.func_74780_a("y", m[1]);
            c.func_74780_a("z", m[2]);
            list.func_74742_a(c);
        }
        tag.func_74782_a(TAG_MARKS, list);
        stack.func_77982_d(tag);
    }

    private void say(EntityPlayer player, String text)
    {
        // The true flag sends the text as a status message rather than a chat line.
        player.func_146105_b(new TextComponentString(text), true);
    }

    @Override
    public boolean shouldCauseReequipAnimation(ItemStack oldStack, ItemStack newStack, boolean slotChanged)
    {
        // Keeps the re-equip animation from replaying when marking or cooling rewrites the NBT of
        // a stack that stays in its slot.
        return slotChanged || oldStack.func_77973_b() != newStack.func_77973_b();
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
        // Four translated lines, the first in gold and the rest in gray.
        tooltip.add(TextFormatting.GOLD + I18n.func_135052_a("item.baston_magmar.tooltip1"));
        tooltip.add(TextFormatting.GRAY + I18n.func_135052_a("item.baston_magmar.tooltip2"));
        tooltip.add(TextFormatting.GRAY + I18n.func_135052_a("item.baston_magmar.tooltip3"));
        tooltip.add(TextFormatting.GRAY + I18n.func_135052_a("item.baston_magmar.tooltip4"));
    }
}
