// Stand-in for Minecraft 1.12.2's OpenGlHelper: only what the Magmarok mod calls.
package net.minecraft.client.renderer;

public class OpenGlHelper {

    public static int field_77476_b = 33985; // lightmapTexUnit (GL_TEXTURE1)

    public static void func_77475_a(int target, float u, float v) { // setLightmapTextureCoords
    }
}
