// Stand-in for Minecraft 1.12.2's EntityFallingBlock: only what the Magmarok mod calls.
package net.minecraft.entity.item;

import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.Entity;
import net.minecraft.init.Blocks;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

/** Takes its block's place, falls, and sets its state where it lands. */
public class EntityFallingBlock extends Entity {
    public boolean field_145813_c = true; // shouldDropItem
    private final IBlockState state;

    public EntityFallingBlock(World worldIn, double x, double y, double z, IBlockState state) {
        super(worldIn);
        this.state = state;
        func_70105_a(0.98F, 0.98F);
        func_70107_b(x, y, z);
    }

    @Override
    public void func_70071_h_() { // onUpdate
        super.func_70071_h_();
        BlockPos pos = new BlockPos(field_70165_t, field_70163_u, field_70161_v);
        if (field_70173_aa == 1) {
            if (field_70170_p.func_180495_p(pos).func_177230_c() != state.func_177230_c()) {
                func_70106_y();
                return;
            }
            field_70170_p.func_180501_a(pos, Blocks.field_150350_a.func_176223_P(), 3);
        }
        field_70181_x -= 0.04D;
        if (move()) {
            pos = new BlockPos(field_70165_t, field_70163_u, field_70161_v);
            IBlockState there = field_70170_p.func_180495_p(pos);
            if (there.func_177230_c().isAir(there, field_70170_p, pos) || there.func_185904_a().func_76222_j()) {
                field_70170_p.func_180501_a(pos, state, 3);
            }
            // An occupied landing spot leaves no item, whatever field_145813_c says, where
            // Minecraft drops the block as an item.
            func_70106_y();
        }
        field_70159_w *= 0.98D;
        field_70181_x *= 0.98D;
        field_70179_y *= 0.98D;
    }
}
