// Stand-in for Forge's BiomeDictionary: only what the Magmarok mod calls.
package net.minecraftforge.common;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import net.minecraft.init.Biomes;
import net.minecraft.world.biome.Biome;

public class BiomeDictionary {
    public enum Type {
        HOT, DRY, SANDY, MESA, HILLS, RARE, PLAINS
    }

    /**
     * Only four biomes are typed here; Forge types every vanilla biome.
     */
    private static final Map<Biome, Set<Type>> TYPES = new HashMap<Biome, Set<Type>>();

    static {
        TYPES.put(Biomes.field_76769_d, EnumSet.of(Type.HOT, Type.DRY, Type.SANDY));
        TYPES.put(Biomes.field_76786_s, EnumSet.of(Type.HOT, Type.DRY, Type.SANDY, Type.HILLS));
        TYPES.put(Biomes.field_185442_R, EnumSet.of(Type.HOT, Type.DRY, Type.SANDY, Type.RARE));
        TYPES.put(Biomes.PLAINS, EnumSet.of(Type.PLAINS));
    }

    public static boolean hasType(Biome biome, Type type) {
        Set<Type> types = TYPES.get(biome);
        return types != null && types.contains(type);
    }
}
