/*
 * Three-phase boss mob with a server-side boss bar, attack flags synced for its AI tasks, and a
 * ledger of blocks removed during the fight. Each server AI update refreshes the bar, raises the
 * phase from the health fraction, and puts back any ledger entries whose restore time has passed.
 * setDead puts back all remaining entries. The ledger is written to and read from NBT so entries
 * survive unloads. On death it drops one staff item marked invulnerable.
 */
package com.david.magmarok.entity;

import com.david.magmarok.ai.EntityAILightningStorm;
import com.david.magmarok.ai.EntityAIPhaseTransition;
import com.david.magmarok.ai.EntityAISeismicStomp;
import com.david.magmarok.ai.EntityAISummonMinions;
import com.david.magmarok.ai.EntityAISupernova;
import com.david.magmarok.ai.EntityAITelekineticFireball;
import com.david.magmarok.ai.EntityAIVolcanicBreath;
import com.david.magmarok.item.ModItems;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.minecraft.block.Block;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.ai.EntityAIAttackMelee;
import net.minecraft.entity.ai.EntityAIHurtByTarget;
import net.minecraft.entity.ai.EntityAILookIdle;
import net.minecraft.entity.ai.EntityAINearestAttackableTarget;
import net.minecraft.entity.ai.EntityAISwimming;
import net.minecraft.entity.ai.EntityAIWanderAvoidWater;
import net.minecraft.entity.ai.EntityAIWatchClosest;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.monster.EntityMob;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.SoundEvents;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.network.datasync.DataParameter;
import net.minecraft.network.datasync.DataSerializers;
import net.minecraft.network.datasync.EntityDataManager;
import net.minecraft.util.DamageSource;
import net.minecraft.util.SoundEvent;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.TextComponentString;
import net.minecraft.world.BossInfo;
import net.minecraft.world.BossInfoServer;
import net.minecraft.world.World;

/**
 * MAGMAROK — boss à trois phases avec barre de boss.
 * Les blocs arrachés pendant le combat sont restaurés à leur échéance ou à sa disparition.
 * Lâche toujours le Bâton de Magmarok.
 */
public class EntityMagmarok extends EntityMob {

    /**
     * One removed block, holding its position and the state to put back. restoreAt is a world time
     * in ticks, and the default Long.MAX_VALUE means the timer never restores the block, so it
     * waits for setDead unless a caller sets a time.
     */
    public static class PendingBlock {
        public final BlockPos pos;
        public final IBlockState state;
        public long restoreAt = Long.MAX_VALUE;
        PendingBlock(BlockPos pos, IBlockState state) { this.pos = pos; this.state = state; }
    }

    // État synchronisé des attaques (DataManager)
    private static final DataParameter<Boolean> CASTING = EntityDataManager.<Boolean>func_187226_a(EntityMagmarok.class, DataSerializers.field_187198_h);
    private static final DataParameter<Integer> STOMP_PHASE = EntityDataManager.<Integer>func_187226_a(EntityMagmarok.class, DataSerializers.field_187192_b);
    private static final DataParameter<Boolean> BREATHING = EntityDataManager.<Boolean>func_187226_a(EntityMagmarok.class, DataSerializers.field_187198_h);
    /**
     * These values live in the data manager so clients see the same casting, stomp, breathing and
     * phase values as the server, and PHASE starts at 1.
     */
    private static final DataParameter<Integer> PHASE = EntityDataManager.<Integer>func_187226_a(EntityMagmarok.class, DataSerializers.field_187192_b);

    /**
     * The bar is red in phase 1, purple in phase 2 and yellow in phase 3, and it is split into ten
     * notches. Players are added and removed as they start and stop tracking the boss.
     */
    private final BossInfoServer bossInfo = new BossInfoServer(new TextComponentString("Magmarok"), BossInfo.Color.RED, BossInfo.Overlay.NOTCHED_10);
    private final List<PendingBlock> pendingBlocks = new ArrayList<>();
    /**
     * Set by updatePhase and cleared only through finishPhaseTransition, and it is not saved to
     * NBT.
     */
    private boolean phaseTransitionPending;

    public EntityMagmarok(World worldIn) {
        super(worldIn);
        // Large hitbox, a two-block step height, fire immunity, 500 experience and persistence so
        // it does not despawn.
        this.func_70105_a(4.0F, 10.0F);
        this.field_70138_W = 2.0F;
        this.field_70178_ae = true;
        this.field_70728_aV = 500;
        this.func_110163_bv();
    }

    @Override
    protected void func_70088_a() {
        super.func_70088_a();
        this.field_70180_af.func_187214_a(CASTING, Boolean.valueOf(false));
        this.field_70180_af.func_187214_a(STOMP_PHASE, Integer.valueOf(0));
        this.field_70180_af.func_187214_a(PHASE, Integer.valueOf(1));
        this.field_70180_af.func_187214_a(BREATHING, Boolean.valueOf(false));
    }

    @Override
    protected void func_184651_r() {
        this.field_70714_bg.func_75776_a(0, new EntityAISwimming(this));
        // The phase transition and every special attack share priority 1, so melee, wandering and
        // looking, all at lower priorities, cannot interrupt them.
        this.field_70714_bg.func_75776_a(1, new EntityAIPhaseTransition(this));
        this.field_70714_bg.func_75776_a(1, new EntityAITelekineticFireball(this));
        this.field_70714_bg.func_75776_a(1, new EntityAISeismicStomp(this));
        this.field_70714_bg.func_75776_a(1, new EntityAILightningStorm(this));
        this.field_70714_bg.func_75776_a(1, new EntityAIVolcanicBreath(this));
        this.field_70714_bg.func_75776_a(1, new EntityAISupernova(this));
        this.field_70714_bg.func_75776_a(1, new EntityAISummonMinions(this));
        this.field_70714_bg.func_75776_a(2, new EntityAIAttackMelee(this, 1.0D, true));
        this.field_70714_bg.func_75776_a(5, new EntityAIWanderAvoidWater(this, 0.6D));
        this.field_70714_bg.func_75776_a(6, new EntityAIWatchClosest(this, EntityPlayer.class, 48.0F));
        this.field_70714_bg.func_75776_a(7, new EntityAILookIdle(this));
        this.field_70715_bh.func_75776_a(1, new EntityAIHurtByTarget(this, false));
        this.field_70715_bh.func_75776_a(2, new EntityAINearestAttackableTarget<>(this, EntityPlayer.class, true));
    }

    @Override
    protected void func_110147_ax() {
        super.func_110147_ax();
        // With 600 health, phase 2 begins once health drops to about 396 and phase 3 once it drops
        // to about 198.
        this.func_110148_a(SharedMonsterAttributes.field_111267_a).func_111128_a(600.0D);
        this.func_110148_a(SharedMonsterAttributes.field_111263_d).func_111128_a(0.27D);
        this.func_110148_a(SharedMonsterAttributes.field_111265_b).func_111128_a(64.0D);
        this.func_110148_a(SharedMonsterAttributes.field_111266_c).func_111128_a(1.0D);
        this.func_110148_a(SharedMonsterAttributes.field_111264_e).func_111128_a(20.0D);
        this.func_110148_a(SharedMonsterAttributes.field_188791_g).func_111128_a(10.0D);
    }

    public boolean isCasting() { return this.field_70180_af.func_187225_a(CASTING).booleanValue(); }
    public void setCasting(boolean casting) { this.field_70180_af.func_187227_b(CASTING, Boolean.valueOf(casting)); }

    public int getPhase() { return this.field_70180_af.func_187225_a(PHASE).intValue(); }
    public boolean isPhaseTransitionPending() { return this.phaseTransitionPending; }
    public void finishPhaseTransition() { this.phaseTransitionPending = false; }

    private void updatePhase() {
        // The phase only ever rises. With 600 max health, 300 health gives a fraction of 0.5 and
        // phase 2, and healing back to 500 leaves it at 2. A drop straight from phase 1 into phase
        // 3 is a single change and turns the bar yellow.
        float fraction = this.func_110143_aJ() / this.func_110138_aP();
        int target = fraction > 0.66F ? 1 : (fraction > 0.33F ? 2 : 3);
        if (target > getPhase()) {
            this.field_70180_af.func_187227_b(PHASE, Integer.valueOf(target));
            this.phaseTransitionPending = true;
            this.bossInfo.func_186745_a(target == 2 ? BossInfo.Color.PURPLE : BossInfo.Color.YELLOW);
        }
    }

    public boolean isBreathing() { return this.field_70180_af.func_187225_a(BREATHING).booleanValue(); }
    public void setBreathing(boolean breathing) { this.field_70180_af.func_187227_b(BREATHING, Boolean.valueOf(breathing)); }

    public int getStompPhase() { return this.field_70180_af.func_187225_a(STOMP_PHASE).intValue(); }
    public void setStompPhase(int phase) { this.field_70180_af.func_187227_b(STOMP_PHASE, Integer.valueOf(phase)); }

    /**
     * Returns the new entry so the caller can set its restoreAt, and the same position can be
     * tracked more than once.
     */
    public PendingBlock trackRemovedBlock(BlockPos pos, IBlockState state) {
        PendingBlock pending = new PendingBlock(pos, state);
        this.pendingBlocks.add(pending);
        return pending;
    }

    private void restoreBlock(PendingBlock pending) {
        // Unloaded chunks are skipped without loading them, and both callers drop the entry
        // anyway, so that block is never put back.
        if (!this.field_70170_p.func_175667_e(pending.pos)) return;
        IBlockState current = this.field_70170_p.func_180495_p(pending.pos);
        // Only air or a replaceable material is overwritten, so anything solid placed in the gap
        // since stays and the entry is simply discarded.
        if (current.func_177230_c().isAir(current, this.field_70170_p, pending.pos)
                || current.func_185904_a().func_76222_j()) {
            // Flag 3 notifies neighbours and sends the change to clients.
            this.field_70170_p.func_180501_a(pending.pos, pending.state, 3);
        }
    }

    private void restoreDueBlocks() {
        // Compared against total world time, which is the clock restoreAt must be set in.
        long now = this.field_70170_p.func_82737_E();
        Iterator<PendingBlock> it = this.pendingBlocks.iterator();
        while (it.hasNext()) {
            PendingBlock pending = it.next();
            if (pending.restoreAt <= now) {
                restoreBlock(pending);
                it.remove();
            }
        }
    }

    @Override
    public void func_70106_y() {
        // Blocks are restored only on the server so clients never change them locally, and entries
        // are cleared even when their chunk was unloaded.
        if (!this.field_70170_p.field_72995_K) {
            for (PendingBlock pending : this.pendingBlocks) {
                restoreBlock(pending);
            }
            this.pendingBlocks.clear();
        }
        super.func_70106_y();
    }

    @Override
    protected void func_70619_bc() {
        super.func_70619_bc();
        // This runs in the server AI update, so the bar, the phase and the restores only advance
        // while the server is ticking the boss's AI.
        this.bossInfo.func_186735_a(this.func_110143_aJ() / this.func_110138_aP());
        updatePhase();
        restoreDueBlocks();
    }

    @Override
    public void func_70014_b(NBTTagCompound compound) {
        super.func_70014_b(compound);
        // Outstanding blocks are saved with the boss, so an unload or restart still puts them back.
        NBTTagList list = new NBTTagList();
        for (PendingBlock pending : this.pendingBlocks) {
            NBTTagCompound c = new NBTTagCompound();
            c.func_74768_a("x", pending.pos.func_177958_n());
            c.func_74768_a("y", pending.pos.func_177956_o());
            c.func_74768_a("z", pending.pos.func_177952_p());
            c.func_74768_a("state", Block.func_176210_f(pending.state));
            // Stored as a long so the Long.MAX_VALUE default survives the round trip.
            c.func_74772_a("restoreAt", pending.restoreAt);
            list.func_74742_a(c);
        }
        compound.func_74782_a("PendingBlocks", list);
    }

    @Override
    public void func_70037_a(NBTTagCompound compound) {
        super.func_70037_a(compound);
        // A load replaces the whole list instead of adding to it.
        this.pendingBlocks.clear();
        // Type 10 asks for compound tags, and a missing key yields an empty list, which leaves no
        // pending blocks.
        NBTTagList list = compound.func_150295_c("PendingBlocks", 10);
        for (int i = 0; i < list.func_74745_c(); i++) {
            NBTTagCompound c = list.func_150305_b(i);
            BlockPos pos = new BlockPos(c.func_74762_e("x"), c.func_74762_e("y"), c.func_74762_e("z"));
            // The state id is turned back into a block state through the same mapping used when
            // saving.
            trackRemovedBlock(pos, Block.func_176220_d(c.func_74762_e("state"))).restoreAt = c.func_74763_f("restoreAt");
        }
    }

    @Override
    public void func_184178_b(EntityPlayerMP player) { super.func_184178_b(player); this.bossInfo.func_186760_a(player); }
    @Override
    public void func_184203_c(EntityPlayerMP player) { super.func_184203_c(player); this.bossInfo.func_186761_b(player); }

    @Override
    public boolean func_184222_aU() { return false; }
    @Override
    public void func_180430_e(float distance, float damageMultiplier) { }
    @Override
    public boolean func_70097_a(DamageSource source, float amount) {
        // Any damage flagged as an explosion is refused outright, while everything else follows
        // the normal damage path.
        if (source.func_94541_c()) return false;
        return super.func_70097_a(source, amount);
    }
    @Override
    public float func_70047_e() { return 8.5F; }

    @Override
    protected void func_70628_a(boolean wasRecentlyHit, int lootingModifier) {
        // One staff drops on every death, whatever wasRecentlyHit and looting say, and it spawns
        // one block above the boss's feet.
        ItemStack staff = new ItemStack(ModItems.BASTON_MAGMAR);
        EntityItem drop = this.func_70099_a(staff, 1.0F);
        if (drop != null) {
            drop.func_184224_h(true); // objet indestructible
        }
    }

    @Override protected SoundEvent func_184639_G() { return SoundEvents.field_187525_aO; }
    @Override protected SoundEvent func_184601_bQ(DamageSource damageSourceIn) { return SoundEvents.field_187602_cF; }
    @Override protected SoundEvent func_184615_bR() { return SoundEvents.field_187522_aL; }
    @Override protected void func_180429_a(BlockPos pos, Block blockIn) { this.func_184185_a(SoundEvents.field_187605_cG, 1.5F, 0.6F); }
    /**
     * A volume of 3 makes its sounds carry further, and ambient sounds are spaced 160 ticks apart.
     */
    @Override protected float func_70599_aP() { return 3.0F; }
    @Override public int func_70627_aG() { return 160; }
}
