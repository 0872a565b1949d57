// Stand-in for Minecraft 1.12.2's RenderManager: only what the Magmarok mod calls.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.texture.TextureManager;

/** Handed to every renderer factory; renderers bind their textures through the game's texture manager. */
public class RenderManager {

    public final TextureManager renderEngine = Minecraft.func_71410_x().func_110434_K();
}
