// Stand-in for Forge's EntityViewRenderEvent: only what the Magmarok mod calls.
package net.minecraftforge.client.event;

import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.Entity;
import net.minecraftforge.fml.common.eventhandler.Event;

/** An event of the view entity's frame; the state is the block at the viewer's eyes. */
public class EntityViewRenderEvent extends Event {

    private final IBlockState state;

    public EntityViewRenderEvent(Entity entity, IBlockState state, float partialTicks) {
        this.state = state;
    }

    public IBlockState getState() {
        return state;
    }

    /** The fog colour; handlers may change it. */
    public static class FogColors extends EntityViewRenderEvent {

        private float red, green, blue;

        public FogColors(Entity entity, IBlockState state, float partialTicks, float red, float green, float blue) {
            super(entity, state, partialTicks);
            this.red = red;
            this.green = green;
            this.blue = blue;
        }

        public float getRed() { return red; }

        public float getGreen() { return green; }

        public float getBlue() { return blue; }

        public void setRed(float red) { this.red = red; }

        public void setGreen(float green) { this.green = green; }

        public void setBlue(float blue) { this.blue = blue; }
    }

    /** The fog density; a handler sets it and cancels the event for its density to be used. */
    public static class FogDensity extends EntityViewRenderEvent {

        private float density;

        public FogDensity(Entity entity, IBlockState state, float partialTicks, float density) {
            super(entity, state, partialTicks);
            this.density = density;
        }

        public float getDensity() { return density; }

        public void setDensity(float density) { this.density = density; }
    }
}
