// Stand-in for Minecraft 1.12.2's Block: only what the Magmarok mod calls.
package net.minecraft.block;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.block.material.Material;
import net.minecraft.block.properties.IProperty;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.Entity;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;

/** One object per block type (see Blocks), with its material, hardness and shared states. */
public class Block {
    /** Every state of every block; a state's id is its index here. */
    private static final List<IBlockState> STATE_IDS = new ArrayList<IBlockState>();

    private final String name;
    public final Material material;
    public final float hardness;
    public final boolean fullCube;
    /** The block's one property, or null. */
    public final IProperty<?> property;
    /** One state per value of the property (the first is the default), or the single state. */
    public final List<IBlockState> states;

    public Block(String name, Material material, float hardness, boolean fullCube) {
        this(name, material, hardness, fullCube, null);
    }

    protected Block(String name, Material material, float hardness, boolean fullCube, IProperty<?> property) {
        this.name = name;
        this.material = material;
        this.hardness = hardness;
        this.fullCube = fullCube;
        this.property = property;
        List<IBlockState> list = new ArrayList<IBlockState>();
        if (property == null) {
            list.add(new IBlockState(this, null));
        } else {
            for (Object value : property.values) list.add(new IBlockState(this, value));
        }
        this.states = Collections.unmodifiableList(list);
        STATE_IDS.addAll(list);
    }

    public IBlockState func_176223_P() { // getDefaultState
        return states.get(0);
    }

    public static int func_176210_f(IBlockState state) { // getStateId
        return STATE_IDS.indexOf(state);
    }

    public static IBlockState func_176220_d(int id) { // getStateById
        return STATE_IDS.get(id);
    }

    public boolean func_176196_c(World world, BlockPos pos) { // canPlaceBlockAt
        return world.func_180495_p(pos).func_185904_a().func_76222_j();
    }

    public boolean isAir(IBlockState state, IBlockAccess world, BlockPos pos) {
        return material == Material.AIR;
    }

    public SoundType getSoundType(IBlockState state, World world, BlockPos pos, Entity entity) {
        Material m = material;
        return m == Material.field_151577_b ? SoundType.PLANT : m == Material.field_151578_c ? SoundType.GROUND
                : m == Material.field_151595_p ? SoundType.SAND : m == Material.GLASS ? SoundType.GLASS : SoundType.STONE;
    }

    public boolean hasTileEntity(IBlockState state) {
        return false;
    }

    public TileEntity createTileEntity(World world, IBlockState state) {
        return null;
    }

    @Override
    public String toString() {
        return "minecraft:" + name;
    }
}
