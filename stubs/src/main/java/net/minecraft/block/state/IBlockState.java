// Stand-in for Minecraft 1.12.2's IBlockState: only what the Magmarok mod calls.
package net.minecraft.block.state;

import java.util.Locale;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.block.properties.IProperty;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

/** One state of a block. States are shared: each exists once, so == compares them. */
public final class IBlockState {
    private final Block block;
    private final Object value;

    /** Made only by Block, once per value of its property (value null for a block without one). */
    public IBlockState(Block block, Object value) {
        this.block = block;
        this.value = value;
    }

    public Block func_177230_c() { // getBlock
        return block;
    }

    public Material func_185904_a() { // getMaterial
        return block.material;
    }

    public float func_185887_b(World world, BlockPos pos) { // getBlockHardness
        return block.hardness;
    }

    public boolean func_185917_h() { // isFullCube
        return block.fullCube;
    }

    public boolean func_185913_b() { // isFullBlock
        return block.fullCube;
    }

    /** The shared state of the same block with the property set to value. */
    public <T, V extends T> IBlockState func_177226_a(IProperty<T> property, V value) { // withProperty
        if (property != block.property || !property.values.contains(value)) {
            throw new IllegalArgumentException("Cannot set " + property.name + " to " + value + " on " + this);
        }
        return block.states.get(property.values.indexOf(value));
    }

    @Override
    public String toString() {
        return block + (value == null ? ""
                : "[" + block.property.name + "=" + ((Enum<?>) value).name().toLowerCase(Locale.ROOT) + "]");
    }
}
