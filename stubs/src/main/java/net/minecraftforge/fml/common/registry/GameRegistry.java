// Stand-in for Forge's GameRegistry: only what the Magmarok mod calls.
package net.minecraftforge.fml.common.registry;

import java.util.ArrayList;
import java.util.List;

import net.minecraftforge.fml.common.IWorldGenerator;

public class GameRegistry {
    /** A registered world generator with its weight. */
    public static final class Generator {
        public final IWorldGenerator generator;
        public final int weight;

        Generator(IWorldGenerator generator, int weight) {
            this.generator = generator;
            this.weight = weight;
        }

        @Override
        public String toString() {
            return generator.getClass().getSimpleName() + " weight " + weight;
        }
    }

    private static final List<Generator> GENERATORS = new ArrayList<Generator>();

    public static void registerWorldGenerator(IWorldGenerator generator, int modGenerationWeight) {
        GENERATORS.add(new Generator(generator, modGenerationWeight));
        GENERATORS.sort((a, b) -> Integer.compare(a.weight, b.weight));
    }

    /** The registered generators, lightest weight first (the order they run in). */
    public static List<Generator> generators() {
        return GENERATORS;
    }
}
