// Stand-in for Minecraft 1.12.2's Gui: only what the Magmarok mod calls.
package net.minecraft.client.gui;

/** The stand-in draws no pixels: rectangles and textured quads are no-ops. */
public class Gui {

    public static void func_73734_a(int left, int top, int right, int bottom, int color) { // drawRect
    }

    public static void func_146110_a(int x, int y, float u, float v, int width, int height,
                                     float textureWidth, float textureHeight) { // drawModalRectWithCustomSizedTexture
    }
}
