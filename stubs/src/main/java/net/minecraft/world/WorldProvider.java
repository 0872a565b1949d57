// Stand-in for Minecraft 1.12.2's WorldProvider: only what the Magmarok mod calls.
package net.minecraft.world;

public class WorldProvider {
    public int getDimension() {
        return 0;
    }
}
