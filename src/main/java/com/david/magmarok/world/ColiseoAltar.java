package com.david.magmarok.world;

import javax.annotation.Nullable;

import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

/** Reconoce el bloque de magma del centro de un altar tal como lo construye StructureColiseo. */
public final class ColiseoAltar {

    private ColiseoAltar() {}

    /**
     * Gives {@code pos} back when it is the magma block at the centre of an altar: the whole 5x5
     * altar top around it must match the layout, so a lone magma block is refused. Else null.
     */
    @Nullable
    public static BlockPos findCenter(World w, BlockPos pos) {
        for (int dx = -ColiseoLayout.ALTAR_HALF; dx <= ColiseoLayout.ALTAR_HALF; dx++) {
            for (int dz = -ColiseoLayout.ALTAR_HALF; dz <= ColiseoLayout.ALTAR_HALF; dz++) {
                ColiseoLayout.Mat mat = ColiseoLayout.blockAt(dx, dz, ColiseoLayout.ALTAR_TOP);
                // Block states are shared instances, so == compares them.
                if (w.func_180495_p(pos.func_177982_a(dx, 0, dz)) != StructureColiseo.state(mat)) return null;
            }
        }
        return pos;
    }
}
