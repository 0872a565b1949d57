// Stand-in for Minecraft 1.12.2's BlockSandStone: only what the Magmarok mod calls.
package net.minecraft.block;

import net.minecraft.block.material.Material;
import net.minecraft.block.properties.IProperty;

public class BlockSandStone extends Block {
    public enum EnumType {
        DEFAULT, CHISELED, SMOOTH
    }

    public static final IProperty<EnumType> field_176297_a = new IProperty<EnumType>("type", EnumType.values()); // TYPE

    public BlockSandStone() {
        super("sandstone", Material.field_151576_e, 0.8F, true, field_176297_a);
    }
}
