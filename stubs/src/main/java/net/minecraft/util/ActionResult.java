// Stand-in for Minecraft 1.12.2's ActionResult: only what the Magmarok mod calls.
package net.minecraft.util;

public class ActionResult<T> {
    private final EnumActionResult type;

    public ActionResult(EnumActionResult type, T result) {
        this.type = type;
    }

    public EnumActionResult getType() {
        return type;
    }
}
