// Stand-in for Minecraft 1.12.2's EntityPlayer: only what the Magmarok mod calls.
package net.minecraft.entity.player;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.item.ItemStack;
import net.minecraft.util.DamageSource;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.util.math.Vec3d;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.world.World;

public abstract class EntityPlayer extends EntityLivingBase {
    public final InventoryPlayer inventory;
    public final PlayerCapabilities field_71075_bZ = new PlayerCapabilities(); // capabilities
    /** Chat and action-bar messages received, formatted; action-bar ones start with "[action bar] ". */
    public final List<String> messages;
    public boolean spectator;
    private final String name;

    /** A player; with a mirror, it shares the mirror's inventory and messages. */
    protected EntityPlayer(World worldIn, String name, EntityPlayer mirror) {
        super(worldIn);
        this.name = name;
        this.inventory = mirror != null ? mirror.inventory : new InventoryPlayer();
        this.messages = mirror != null ? mirror.messages : new ArrayList<String>();
        func_70105_a(0.6F, 1.8F);
    }

    public String getName() {
        return name;
    }

    @Override
    public float func_70047_e() { // getEyeHeight
        return 1.62F;
    }

    /** Creative players take no damage. */
    @Override
    public boolean func_70097_a(DamageSource source, float amount) { // attackEntityFrom
        return !field_71075_bZ.field_75098_d && super.func_70097_a(source, amount);
    }

    public boolean func_175149_v() { // isSpectator
        return spectator;
    }

    public ItemStack func_184586_b(EnumHand hand) { // getHeldItem
        return hand == EnumHand.OFF_HAND ? func_184592_cb() : func_184614_ca();
    }

    public ItemStack func_184614_ca() { // getHeldItemMainhand
        return inventory.mainInventory.get(inventory.currentItem);
    }

    public ItemStack func_184592_cb() { // getHeldItemOffhand
        return inventory.offHandInventory.get(0);
    }

    public void func_146105_b(ITextComponent component, boolean actionBar) { // sendStatusMessage
        messages.add((actionBar ? "[action bar] " : "") + component.getFormattedText());
    }

    @Override
    public void func_145747_a(ITextComponent component) { // sendMessage
        messages.add(component.getFormattedText());
    }

    /** Permission level 4. */
    @Override
    public boolean func_70003_b(int level, String command) { // canUseCommand
        return level <= 4;
    }

    /** The first block along the look, from the eyes, within the distance; null if none. */
    public RayTraceResult func_174822_a(double distance, float partialTicks) { // rayTrace
        double yaw = Math.toRadians(rotationYaw), pitch = Math.toRadians(rotationPitch);
        Vec3d eyes = new Vec3d(field_70165_t, field_70163_u + func_70047_e(), field_70161_v);
        Vec3d look = new Vec3d(-Math.sin(yaw) * Math.cos(pitch), -Math.sin(pitch), Math.cos(yaw) * Math.cos(pitch));
        return field_70170_p.func_147447_a(eyes, eyes.add(look.scale(distance)), false, false, true);
    }
}
