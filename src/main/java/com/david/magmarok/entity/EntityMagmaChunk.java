/*
 * Floating block entity that shows a block state synchronized from the server. On the server it
 * removes itself once it has no owner, its owner is dead, or it has lived more than 600 ticks. It
 * ignores gravity and block collisions, cannot be hit, and saves nothing to NBT, so after a reload
 * the owner field is null and the chunk is removed on its first server tick.
 */
package com.david.magmarok.entity;

import net.minecraft.block.Block;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.Entity;
import net.minecraft.init.Blocks;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.network.datasync.DataParameter;
import net.minecraft.network.datasync.DataSerializers;
import net.minecraft.network.datasync.EntityDataManager;
import net.minecraft.world.World;

/**
 * Bloc arraché qui flotte, rattaché à un Magmarok.
 * Disparaît sans propriétaire vivant ou après 600 ticks.
 */
public class EntityMagmaChunk extends Entity {

    /**
     * The block state travels as an integer state id so clients can render the right block, and it
     * stays at stone's default state until setBlockState is called.
     */
    private static final DataParameter<Integer> STATE_ID =
            EntityDataManager.<Integer>func_187226_a(EntityMagmaChunk.class, DataSerializers.field_187192_b);

    public EntityMagmarok owner;

    public EntityMagmaChunk(World worldIn) {
        super(worldIn);
        this.func_70105_a(0.98F, 0.98F);
        this.field_70145_X = true;
        this.func_189654_d(true);
    }

    @Override
    protected void func_70088_a() {
        this.field_70180_af.func_187214_a(STATE_ID, Block.func_176210_f(Blocks.field_150348_b.func_176223_P()));
    }

    public void setBlockState(IBlockState state) {
        this.field_70180_af.func_187227_b(STATE_ID, Block.func_176210_f(state));
    }

    public IBlockState getBlockState() {
        return Block.func_176220_d(this.field_70180_af.func_187225_a(STATE_ID));
    }

    @Override
    public void func_70071_h_() {
        super.func_70071_h_();
        if (!this.field_70170_p.field_72995_K) {
            // The owner is only ever assigned from outside this class, so a chunk spawned without
            // one is removed on its first server tick.
            if (this.owner == null || this.owner.field_70128_L || this.field_70173_aa > 600) {
                this.func_70106_y();
            }
        }
    }

    @Override
    public boolean func_70067_L() {
        return false;
    }

    @Override
    protected void func_70037_a(NBTTagCompound compound) {
    }

    @Override
    protected void func_70014_b(NBTTagCompound compound) {
    }
}
