// Stand-in for Minecraft 1.12.2's IChunkGenerator: only what the Magmarok mod calls.
package net.minecraft.world.gen;

public interface IChunkGenerator {
}
