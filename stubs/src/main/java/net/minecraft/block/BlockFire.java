// Stand-in for Minecraft 1.12.2's BlockFire: only what the Magmarok mod calls.
package net.minecraft.block;

import net.minecraft.block.material.Material;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

public class BlockFire extends Block {
    public BlockFire() {
        super("fire", Material.FIRE, 0.0F, false);
    }

    /** Fire needs air, with a solid block below. */
    @Override
    public boolean func_176196_c(World world, BlockPos pos) { // canPlaceBlockAt
        return world.func_175623_d(pos) && world.func_180495_p(pos.func_177977_b()).func_185904_a().func_76220_a();
    }
}
