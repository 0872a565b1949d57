// Stand-in for Minecraft 1.12.2's NBTBase: only what the Magmarok mod calls.
package net.minecraft.nbt;

/** A tag that can go in a list or a compound: here only compounds and lists. */
public abstract class NBTBase {
    /** The tag type id: 9 list, 10 compound. */
    public abstract byte getId();
}
