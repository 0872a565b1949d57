// Stand-in for Minecraft 1.12.2's TextureMap: only what the Magmarok mod calls.
package net.minecraft.client.renderer.texture;

import net.minecraft.util.ResourceLocation;

public class TextureMap {

    public static final ResourceLocation field_110575_b = // LOCATION_BLOCKS_TEXTURE
            new ResourceLocation("minecraft", "textures/atlas/blocks.png");
}
