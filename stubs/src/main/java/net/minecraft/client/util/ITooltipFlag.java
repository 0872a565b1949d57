// Stand-in for Minecraft 1.12.2's ITooltipFlag: only what the Magmarok mod calls.
package net.minecraft.client.util;

public interface ITooltipFlag {

    /** The flag the example passes when it asks an item for its tooltip. */
    enum TooltipFlags implements ITooltipFlag {
        NORMAL
    }
}
