// Stand-in for Minecraft 1.12.2's MathHelper: only what the Magmarok mod calls.
package net.minecraft.util.math;

public final class MathHelper {
    private MathHelper() {
    }

    public static int func_76128_c(double v) { // floor
        int i = (int) v;
        return v < i ? i - 1 : i;
    }

    public static int func_76143_f(double v) { // ceil
        int i = (int) v;
        return v > i ? i + 1 : i;
    }

    public static float func_76126_a(float v) { // sin
        return (float) Math.sin(v);
    }

    public static float func_76134_b(float v) { // cos
        return (float) Math.cos(v);
    }

    public static int func_76125_a(int v, int min, int max) { // clamp
        return v < min ? min : (v > max ? max : v);
    }

    public static double func_151237_a(double v, double min, double max) { // clamp
        return v < min ? min : (v > max ? max : v);
    }
}
