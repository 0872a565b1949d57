// Stand-in for Minecraft 1.12.2's DifficultyInstance: only what the Magmarok mod calls.
package net.minecraft.world;

/** The difficulty at a place: here the world's difficulty alone. */
public class DifficultyInstance {
    private final EnumDifficulty difficulty;

    public DifficultyInstance(EnumDifficulty difficulty) {
        this.difficulty = difficulty;
    }

    public EnumDifficulty getDifficulty() {
        return difficulty;
    }
}
