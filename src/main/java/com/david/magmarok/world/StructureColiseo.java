/*
 * Places the coliseum in the world one vertical column at a time, using offsets from the centre.
 * build goes over every column whose offset lies inside the layout. For each column, buildColumn
 * first lays sandstone foundations downward, then places the blocks for each layer up to
 * CLEAR_HEIGHT, taking each block state from state. The chest cell is then named and given the
 * summoning seal.
 */
package com.david.magmarok.world;

import com.david.magmarok.item.ModItems;

import net.minecraft.block.BlockChest;
import net.minecraft.block.BlockSandStone;
import net.minecraft.block.material.Material;
import net.minecraft.block.state.IBlockState;
import net.minecraft.init.Blocks;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.tileentity.TileEntityChest;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

/** Construye el coliseo columna a columna sobre unos cimientos de arenisca. */
public final class StructureColiseo {

    /** Profundidad máxima de los cimientos bajo la arena. */
    private static final int FOUNDATION_DEPTH = 32;

    private StructureColiseo() {}

    /** Pega el coliseo con su centro en {@code center}. */
    public static void build(World w, BlockPos center) {
        // Goes over the bounding square and leaves the shape to contains, so cells outside the
        // footprint are not touched.
        int r = ColiseoLayout.OUTER_RADIUS;
        for (int dx = -r; dx <= r; dx++) {
            for (int dz = -r; dz <= r; dz++) {
                if (ColiseoLayout.contains(dx, dz)) {
                    buildColumn(w, center, dx, dz);
                }
            }
        }
    }

    /** Planta una columna del coliseo desde sus cimientos hasta lo alto. */
    public static void buildColumn(World w, BlockPos center, int dx, int dz) {
        // Cimientos: hacia abajo hasta tocar terreno sólido, con un tope de profundidad.
        for (int dy = -1; dy >= -FOUNDATION_DEPTH; dy--) {
            BlockPos pos = center.func_177982_a(dx, dy, dz);
            // Never writes below y = 1.
            if (pos.func_177956_o() < 1) break;
            IBlockState below = w.func_180495_p(pos);
            Material m = below.func_185904_a();
            // Air, liquids and replaceable blocks become sandstone, and the first solid block ends
            // the foundation. On flat ground nothing is added, while over a ravine the foundation
            // reaches down at most 32 blocks.
            if (below.func_177230_c().isAir(below, w, pos) || m.func_76224_d() || m.func_76222_j()) {
                // Flag 2 sends the change to clients without notifying neighbouring blocks.
                w.func_180501_a(pos, Blocks.field_150322_A.func_176223_P(), 2);
            } else {
                break;
            }
        }

        // La superestructura, capa a capa.
        for (int dy = 0; dy <= ColiseoLayout.CLEAR_HEIGHT; dy++) {
            BlockPos pos = center.func_177982_a(dx, dy, dz);
            if (pos.func_177956_o() > 255) break;
            ColiseoLayout.Mat mat = ColiseoLayout.blockAt(dx, dz, dy);
            IBlockState state = state(mat);
            // Block states are shared instances, so == finds an identical block. Skipping it also
            // skips fillChest, so an existing chest's contents are not reset.
            if (w.func_180495_p(pos) == state) continue;
            w.func_180501_a(pos, state, 2);

            if (mat == ColiseoLayout.Mat.CHEST) fillChest(w, pos);
        }
    }

    /** Nombra el cofre y deja el sello de invocación en la casilla central. */
    private static void fillChest(World w, BlockPos pos) {
        TileEntity te = w.func_175625_s(pos);
        if (te instanceof TileEntityChest) {
            TileEntityChest chest = (TileEntityChest) te;
            chest.func_190575_a("Ofrenda de Magmarok");
            // Slot 13 is the middle of a 27-slot chest: row 1, column 4.
            chest.func_70299_a(13, new ItemStack(ModItems.SELLO_MAGMAROK));
        }
    }

    static IBlockState state(ColiseoLayout.Mat mat) {
        switch (mat) {
            case SANDSTONE:      return Blocks.field_150322_A.func_176223_P();
            case SMOOTH:         return Blocks.field_150322_A.func_176223_P()
                    .func_177226_a(BlockSandStone.field_176297_a, BlockSandStone.EnumType.SMOOTH);
            case CHISELED:       return Blocks.field_150322_A.func_176223_P()
                    .func_177226_a(BlockSandStone.field_176297_a, BlockSandStone.EnumType.CHISELED);
            case RED_SANDSTONE:  return Blocks.field_180395_cM.func_176223_P();
            case OBSIDIAN:       return Blocks.field_150343_Z.func_176223_P();
            case GLOWSTONE:      return Blocks.field_150426_aN.func_176223_P();
            case NETHER_BRICK:   return Blocks.field_150385_bj.func_176223_P();
            case RED_NETHER_BRICK: return Blocks.field_189879_dh.func_176223_P();
            case MAGMA:          return Blocks.field_189877_df.func_176223_P();
            case CHEST:          return Blocks.field_150486_ae.func_176223_P()
                    .func_177226_a(BlockChest.field_176459_a, EnumFacing.SOUTH);
            // Every other material maps to air, which clears the cell.
            default:             return Blocks.field_150350_a.func_176223_P();
        }
    }
}
