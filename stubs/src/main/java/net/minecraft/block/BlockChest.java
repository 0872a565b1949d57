// Stand-in for Minecraft 1.12.2's BlockChest: only what the Magmarok mod calls.
package net.minecraft.block;

import net.minecraft.block.material.Material;
import net.minecraft.block.properties.IProperty;
import net.minecraft.block.state.IBlockState;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.tileentity.TileEntityChest;
import net.minecraft.util.EnumFacing;
import net.minecraft.world.World;

public class BlockChest extends Block {
    public static final IProperty<EnumFacing> field_176459_a = // FACING
            new IProperty<EnumFacing>("facing", EnumFacing.NORTH, EnumFacing.SOUTH, EnumFacing.WEST, EnumFacing.EAST);

    /**
     * No chest-type argument here; Minecraft's constructor takes one, normal or trapped.
     */
    public BlockChest() {
        super("chest", Material.WOOD, 2.5F, false, field_176459_a);
    }

    @Override
    public boolean hasTileEntity(IBlockState state) {
        return true;
    }

    @Override
    public TileEntity createTileEntity(World world, IBlockState state) {
        return new TileEntityChest();
    }
}
