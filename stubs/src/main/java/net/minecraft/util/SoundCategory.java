// Stand-in for Minecraft 1.12.2's SoundCategory: only what the Magmarok mod calls.
package net.minecraft.util;

public enum SoundCategory {
    HOSTILE, BLOCKS, PLAYERS
}
