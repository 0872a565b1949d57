// Stand-in for Minecraft 1.12.2's SoundHandler: only what the Magmarok mod calls.
package net.minecraft.client.audio;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.WorldClient;

/** Plays nothing: counts each sound by its path in the client world's sound counts, for the example to print. */
public class SoundHandler {

    public void func_147682_a(PositionedSoundRecord sound) { // playSound
        WorldClient world = Minecraft.func_71410_x().field_71441_e;
        if (world != null) {
            world.soundCounts.merge(sound.sound.getSoundName().getResourcePath(), 1, Integer::sum);
        }
    }
}
