// Stand-in for Minecraft 1.12.2's GlStateManager: only what the Magmarok mod calls.
package net.minecraft.client.renderer;

import java.util.ArrayDeque;
import java.util.Deque;

/**
 * No OpenGL: state changes are no-ops. Only the matrix's 2-D part (translate and scale in x and y,
 * with push and pop) is kept, so the font renderer can record where text lands on the screen.
 */
public class GlStateManager {

    /** Current matrix: x and y offset, x and y scale. */
    private static float[] matrix = {0, 0, 1, 1};
    private static final Deque<float[]> STACK = new ArrayDeque<float[]>();

    public enum SourceFactor { ONE }

    public enum DestFactor { ONE }

    public enum FogMode { EXP }

    /** A point in the current matrix, in screen coordinates. */
    public static float[] transform(float x, float y) {
        return new float[] {matrix[0] + x * matrix[2], matrix[1] + y * matrix[3]};
    }

    public static void func_179094_E() { // pushMatrix
        STACK.push(matrix.clone());
    }

    public static void func_179121_F() { // popMatrix
        if (!STACK.isEmpty()) matrix = STACK.pop();
    }

    public static void func_179109_b(float x, float y, float z) { // translate
        matrix[0] += x * matrix[2];
        matrix[1] += y * matrix[3];
    }

    public static void func_179152_a(float x, float y, float z) { // scale
        matrix[2] *= x;
        matrix[3] *= y;
    }

    public static void func_179147_l() { // enableBlend
    }

    public static void func_179084_k() { // disableBlend
    }

    public static void func_179141_d() { // enableAlpha
    }

    public static void func_179118_c() { // disableAlpha
    }

    public static void func_187401_a(SourceFactor src, DestFactor dst) { // blendFunc
    }

    public static void func_179132_a(boolean flag) { // depthMask
    }

    public static void func_179131_c(float red, float green, float blue, float alpha) { // color
    }

    public static void func_187430_a(FogMode mode) { // setFog
    }
}
