// Stand-in for Minecraft 1.12.2's EnumActionResult: only what the Magmarok mod calls.
package net.minecraft.util;

public enum EnumActionResult {
    SUCCESS, PASS, FAIL
}
