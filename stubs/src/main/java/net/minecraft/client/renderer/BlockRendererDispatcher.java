// Stand-in for Minecraft 1.12.2's BlockRendererDispatcher: only what the Magmarok mod calls.
package net.minecraft.client.renderer;

import net.minecraft.block.state.IBlockState;

/** The block renderer: draws no pixels. */
public class BlockRendererDispatcher {

    public void func_175016_a(IBlockState state, float brightness) { // renderBlockBrightness
    }
}
