// Stand-in for Minecraft 1.12.2's PositionedSoundRecord: only what the Magmarok mod calls.
package net.minecraft.client.audio;

import net.minecraft.util.SoundEvent;

/** A sound to play at the listener (a UI sound). */
public class PositionedSoundRecord {

    public final SoundEvent sound;
    public final float pitch;

    private PositionedSoundRecord(SoundEvent sound, float pitch) {
        this.sound = sound;
        this.pitch = pitch;
    }

    public static PositionedSoundRecord func_184371_a(SoundEvent sound, float pitch) { // getMasterRecord
        return new PositionedSoundRecord(sound, pitch);
    }
}
