// Stand-in for Minecraft 1.12.2's SoundEvent: only what the Magmarok mod calls.
package net.minecraft.util;

public class SoundEvent {
    private final ResourceLocation name;

    public SoundEvent(ResourceLocation name) {
        this.name = name;
    }

    public ResourceLocation getSoundName() {
        return name;
    }

    @Override
    public String toString() {
        return name.getResourcePath();
    }
}
