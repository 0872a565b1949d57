// Stand-in for Minecraft 1.12.2's EnumFacing: only what the Magmarok mod calls.
package net.minecraft.util;

public enum EnumFacing {
    DOWN, UP, NORTH, SOUTH, WEST, EAST
}
