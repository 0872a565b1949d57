// Stand-in for Minecraft 1.12.2's SoundType: only what the Magmarok mod calls.
package net.minecraft.block;

import net.minecraft.util.ResourceLocation;
import net.minecraft.util.SoundEvent;

public class SoundType {
    public static final SoundType STONE = new SoundType("block.stone.break");
    public static final SoundType GROUND = new SoundType("block.gravel.break");
    public static final SoundType PLANT = new SoundType("block.grass.break");
    public static final SoundType SAND = new SoundType("block.sand.break");
    public static final SoundType GLASS = new SoundType("block.glass.break");

    /**
     * Only a break sound; Minecraft's also has volume, pitch, and step, place, hit and fall
     * sounds.
     */
    private final SoundEvent breakSound;

    private SoundType(String breakSound) {
        this.breakSound = new SoundEvent(new ResourceLocation(breakSound));
    }

    public SoundEvent func_185845_c() { // getBreakSound
        return breakSound;
    }
}
