// Stand-in for Minecraft 1.12.2's TileEntity: only what the Magmarok mod calls.
package net.minecraft.tileentity;

/** The extra data a block keeps at its position (here only the chest's). */
public class TileEntity {
}
