// Stand-in for Minecraft 1.12.2's EnumDifficulty: only what the Magmarok mod calls.
package net.minecraft.world;

public enum EnumDifficulty {
    PEACEFUL, EASY, NORMAL, HARD
}
