// Stand-in for Minecraft 1.12.2's DataSerializer: only what the Magmarok mod calls.
package net.minecraft.network.datasync;

/** The kind of a synced entity value; the stand-in needs no encoding, as both sides share the entity. */
public final class DataSerializer<T> {
}
