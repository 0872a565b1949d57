// Stand-in for Minecraft 1.12.2's Entity: only what the Magmarok mod calls.
package net.minecraft.entity;

import java.util.Random;

import net.minecraft.command.ICommandSender;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.network.datasync.EntityDataManager;
import net.minecraft.util.DamageSource;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.SoundEvent;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.MathHelper;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.world.World;

public abstract class Entity implements ICommandSender {
    public World field_70170_p; // world
    public double field_70165_t, field_70163_u, field_70161_v; // posX, posY, posZ
    public double field_70159_w, field_70181_x, field_70179_y; // motionX, motionY, motionZ
    public float rotationYaw, rotationPitch;
    public float field_70130_N = 0.6F, field_70131_O = 1.8F; // width, height
    public boolean field_70122_E; // onGround
    public boolean field_70128_L; // isDead
    public boolean field_70133_I; // velocityChanged
    public float field_70138_W = 0.6F; // stepHeight
    public boolean field_70145_X; // noClip
    public boolean field_70178_ae; // isImmuneToFire
    public int field_70173_aa; // ticksExisted
    public float fallDistance;
    /** Fire ticks left; counts down each tick. */
    public int fire;
    public boolean noGravity, invulnerable, sneaking;
    protected Random field_70146_Z = new Random(); // rand
    protected EntityDataManager field_70180_af; // dataManager
    private int entityId;

    public Entity(World worldIn) {
        this.field_70170_p = worldIn;
        this.field_70180_af = new EntityDataManager(this);
        this.func_70088_a();
    }

    protected void func_70088_a() { // entityInit
    }

    protected void func_70037_a(NBTTagCompound compound) { // readEntityFromNBT
    }

    protected void func_70014_b(NBTTagCompound compound) { // writeEntityToNBT
    }

    public NBTTagCompound writeToNBT(NBTTagCompound nbt) {
        nbt.func_74780_a("X", field_70165_t);
        nbt.func_74780_a("Y", field_70163_u);
        nbt.func_74780_a("Z", field_70161_v);
        // The game saves "Pos", "Motion" and "Rotation" lists and Fire as a short; this stub
        // writes only X, Y, Z doubles and Fire as an int.
        nbt.func_74768_a("Fire", fire);
        func_70014_b(nbt);
        return nbt;
    }

    public void readFromNBT(NBTTagCompound nbt) {
        func_70107_b(nbt.func_74769_h("X"), nbt.func_74769_h("Y"), nbt.func_74769_h("Z"));
        fire = nbt.func_74762_e("Fire");
        func_70037_a(nbt);
    }

    public void func_70071_h_() { // onUpdate
        field_70173_aa++;
        // Burning never deals damage here, unlike the game, which hurts a burning entity every 20
        // ticks.
        if (fire > 0) fire--;
    }

    /** Applies the motion; moving down, it stops on the first solid block under the centre. True on landing. */
    protected boolean move() {
        // Horizontal motion is never blocked, unlike the game, which collides the whole box on
        // every axis.
        double y = field_70163_u + field_70181_x;
        boolean landed = false;
        if (!field_70145_X && field_70181_x < 0) {
            for (int top = MathHelper.func_76128_c(field_70163_u); top >= y && !landed; top--) {
                BlockPos below = new BlockPos(MathHelper.func_76128_c(field_70165_t), top - 1, MathHelper.func_76128_c(field_70161_v));
                if (field_70170_p.func_180495_p(below).func_185904_a().blocksMovement()) {
                    y = top;
                    landed = true;
                }
            }
        }
        if (y < field_70163_u) fallDistance += field_70163_u - y;
        if (landed) field_70181_x = 0;
        field_70122_E = landed;
        func_70107_b(field_70165_t + field_70159_w, y, field_70161_v + field_70179_y);
        return landed;
    }

    public void func_70106_y() { // setDead
        field_70128_L = true;
    }

    public boolean func_70089_S() { // isEntityAlive
        return !field_70128_L;
    }

    protected void func_70105_a(float width, float height) { // setSize
        field_70130_N = width;
        field_70131_O = height;
    }

    public void func_70107_b(double x, double y, double z) { // setPosition
        field_70165_t = x;
        field_70163_u = y;
        field_70161_v = z;
    }

    public void func_70012_b(double x, double y, double z, float yaw, float pitch) { // setLocationAndAngles
        rotationYaw = yaw;
        rotationPitch = pitch;
        func_70107_b(x, y, z);
    }

    public AxisAlignedBB func_174813_aQ() { // getEntityBoundingBox
        double r = field_70130_N / 2.0;
        return new AxisAlignedBB(field_70165_t - r, field_70163_u, field_70161_v - r, field_70165_t + r, field_70163_u + field_70131_O, field_70161_v + r);
    }

    public float func_70011_f(double x, double y, double z) { // getDistance
        double dx = field_70165_t - x, dy = field_70163_u - y, dz = field_70161_v - z;
        return (float) Math.sqrt(dx * dx + dy * dy + dz * dz);
    }

    public float func_70032_d(Entity e) { // getDistance
        return func_70011_f(e.field_70165_t, e.field_70163_u, e.field_70161_v);
    }

    public double func_70068_e(Entity e) { // getDistanceSq
        double dx = field_70165_t - e.field_70165_t, dy = field_70163_u - e.field_70163_u, dz = field_70161_v - e.field_70161_v;
        return dx * dx + dy * dy + dz * dz;
    }

    public float func_70047_e() { // getEyeHeight
        return field_70131_O * 0.85F;
    }

    public boolean func_70067_L() { // canBeCollidedWith
        return false;
    }

    public boolean func_70097_a(DamageSource source, float amount) { // attackEntityFrom
        return false;
    }

    public void func_70015_d(int seconds) { // setFire
        fire = Math.max(fire, seconds * 20);
    }

    public void func_189654_d(boolean noGravity) { // setNoGravity
        this.noGravity = noGravity;
    }

    public void func_184224_h(boolean invulnerable) { // setEntityInvulnerable
        this.invulnerable = invulnerable;
    }

    public boolean isInvulnerable() {
        return invulnerable;
    }

    public void setSneaking(boolean sneaking) {
        this.sneaking = sneaking;
    }

    public boolean func_70093_af() { // isSneaking
        return sneaking;
    }

    public boolean func_82150_aj() { // isInvisible
        // Fixed false, whereas the game reads the invisibility flag.
        return false;
    }

    public int func_145782_y() { // getEntityId
        // Ids stay 0 until set, unlike the game, which gives each new entity a fresh id.
        return entityId;
    }

    public void func_145769_d(int id) { // setEntityId
        entityId = id;
    }

    public EntityItem func_70099_a(ItemStack stack, float offsetY) { // entityDropItem
        // Unlike the game, an empty stack still spawns an item, and no pickup delay is set.
        EntityItem item = new EntityItem(field_70170_p, field_70165_t, field_70163_u + offsetY, field_70161_v, stack);
        field_70170_p.func_72838_d(item);
        return item;
    }

    public void func_184185_a(SoundEvent sound, float volume, float pitch) { // playSound
        // Always the hostile category; the game's Entity uses neutral and stays quiet when silent.
        field_70170_p.func_184148_a(null, field_70165_t, field_70163_u, field_70161_v, sound, SoundCategory.HOSTILE, volume, pitch);
    }

    /** Full light: the stand-in has no light engine. */
    public int func_70070_b() { // getBrightnessForRender
        return 0xF000F0;
    }

    public float func_70013_c() { // getBrightness
        // Fixed, instead of the game's light-based value.
        return 1.0F;
    }

    public boolean func_184222_aU() { // isNonBoss
        return true;
    }

    public void func_180430_e(float distance, float damageMultiplier) { // fall
    }

    public void func_184178_b(net.minecraft.entity.player.EntityPlayerMP player) { // addTrackingPlayer
    }

    public void func_184203_c(net.minecraft.entity.player.EntityPlayerMP player) { // removeTrackingPlayer
    }

    @Override
    public World func_130014_f_() { // getEntityWorld
        return field_70170_p;
    }

    @Override
    public BlockPos func_180425_c() { // getPosition
        // The game adds 0.5 to y here; this stub uses posY as is.
        return new BlockPos(field_70165_t, field_70163_u, field_70161_v);
    }

    @Override
    public void func_145747_a(ITextComponent component) { // sendMessage
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "#" + entityId;
    }
}
