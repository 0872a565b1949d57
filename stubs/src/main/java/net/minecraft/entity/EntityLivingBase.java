// Stand-in for Minecraft 1.12.2's EntityLivingBase: only what the Magmarok mod calls.
package net.minecraft.entity;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import net.minecraft.block.Block;
import net.minecraft.entity.ai.attributes.IAttribute;
import net.minecraft.entity.ai.attributes.IAttributeInstance;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.DamageSource;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.SoundEvent;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

public abstract class EntityLivingBase extends Entity {
    private final Map<IAttribute, IAttributeInstance> attributes = new HashMap<IAttribute, IAttributeInstance>();
    private float health;
    public float field_70761_aq; // renderYawOffset
    private int deathTime;
    /** Ticks since the arm swing began, or -1 when not swinging (6 ticks a swing). */
    private int swingTicks = -1;
    public EntityLivingBase revengeTarget;
    public int revengeTimer;

    public EntityLivingBase(World worldIn) {
        super(worldIn);
        func_110147_ax();
        health = func_110138_aP();
    }

    protected void func_110147_ax() { // applyEntityAttributes
    }

    /** Attributes get their default base value on first use. */
    public IAttributeInstance func_110148_a(IAttribute attribute) { // getEntityAttribute
        IAttributeInstance instance = attributes.get(attribute);
        if (instance == null) {
            instance = new IAttributeInstance(attribute);
            attributes.put(attribute, instance);
        }
        return instance;
    }

    public float func_110143_aJ() { // getHealth
        return health;
    }

    public void setHealth(float value) {
        health = Math.max(0.0F, Math.min(value, func_110138_aP()));
    }

    public float func_110138_aP() { // getMaxHealth
        return (float) func_110148_a(SharedMonsterAttributes.field_111267_a).getAttributeValue();
    }

    @Override
    public boolean func_70089_S() { // isEntityAlive
        return !field_70128_L && health > 0.0F;
    }

    @Override
    public boolean func_70067_L() { // canBeCollidedWith
        return !field_70128_L;
    }

    public Random func_70681_au() { // getRNG
        return field_70146_Z;
    }

    @Override
    public boolean func_70097_a(DamageSource source, float amount) { // attackEntityFrom
        // Unlike Minecraft, there is no hurt-resistance window between hits, no armor or potion
        // reduction and no knockback, so every accepted call subtracts the full amount.
        if (invulnerable || !func_70089_S() || (source.isFireDamage() && field_70178_ae)) return false;
        Entity attacker = source.getTrueSource();
        if (attacker instanceof EntityLivingBase) {
            revengeTarget = (EntityLivingBase) attacker;
            revengeTimer = field_70173_aa;
        }
        setHealth(health - amount);
        // Only dropFewItems runs on death, with looting 0, where Minecraft's death handling also
        // drops the loot table and experience.
        if (health <= 0.0F && !field_70170_p.field_72995_K) func_70628_a(attacker != null, 0);
        return true;
    }

    protected void func_70628_a(boolean wasRecentlyHit, int lootingModifier) { // dropFewItems
    }

    @Override
    public void func_180430_e(float distance, float damageMultiplier) { // fall
        int damage = (int) Math.ceil((distance - 3.0F) * damageMultiplier);
        if (damage > 0) func_70097_a(DamageSource.FALL, damage);
    }

    public boolean func_70652_k(Entity target) { // attackEntityAsMob
        return false;
    }

    public void swingArm() {
        swingTicks = 0;
    }

    /** 0 when not swinging, else rising from 0 towards 1 over the 6-tick swing. */
    public float getSwingProgress(float partialTicks) {
        return swingTicks < 0 ? 0.0F : (swingTicks + partialTicks) / 6.0F;
    }

    @Override
    public void func_70071_h_() { // onUpdate
        super.func_70071_h_();
        if (health <= 0.0F && ++deathTime >= 20) func_70106_y();
        if (swingTicks >= 0 && ++swingTicks >= 6) swingTicks = -1;
        func_70636_d();
    }

    /** Gravity, motion, landing (fall) and damping. */
    public void func_70636_d() { // onLivingUpdate
        if (!noGravity) field_70181_x -= 0.08D;
        if (move()) {
            func_180430_e(fallDistance, 1.0F);
            fallDistance = 0.0F;
        }
        double friction = field_70122_E ? 0.546D : 0.91D;
        field_70159_w *= friction;
        field_70179_y *= friction;
        field_70181_x *= 0.98D;
    }

    public void func_70634_a(double x, double y, double z) { // setPositionAndUpdate
        func_70012_b(x, y, z, rotationYaw, rotationPitch);
        fallDistance = 0.0F;
    }

    @Override
    public void func_70012_b(double x, double y, double z, float yaw, float pitch) { // setLocationAndAngles
        super.func_70012_b(x, y, z, yaw, pitch);
        field_70761_aq = yaw;
    }

    @Override
    public void func_70014_b(NBTTagCompound compound) { // writeEntityToNBT
        // Only Health is written, where Minecraft also saves attributes, effects and more.
        compound.func_74780_a("Health", health);
    }

    @Override
    public void func_70037_a(NBTTagCompound compound) { // readEntityFromNBT
        // Assigned without clamping, where Minecraft passes it through setHealth, which caps it at
        // max health.
        health = (float) compound.func_74769_h("Health");
    }

    protected ResourceLocation func_184647_J() { // getLootTable
        return null;
    }

    protected SoundEvent func_184639_G() { // getAmbientSound
        return null;
    }

    /**
     * Null here, where Minecraft returns the generic hurt sound; the death sound below is likewise
     * null instead of the generic one.
     */
    protected SoundEvent func_184601_bQ(DamageSource damageSourceIn) { // getHurtSound
        return null;
    }

    protected SoundEvent func_184615_bR() { // getDeathSound
        return null;
    }

    protected void func_180429_a(BlockPos pos, Block blockIn) { // playStepSound
    }

    protected float func_70599_aP() { // getSoundVolume
        return 1.0F;
    }
}
