// Stand-in for Minecraft 1.12.2's PathNavigate: only what the Magmarok mod calls.
package net.minecraft.pathfinding;

/** No path finding in the stand-in: there is never a path to clear. */
public class PathNavigate {
    public void func_75499_g() { // clearPath
    }
}
