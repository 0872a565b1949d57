// Stand-in for Minecraft 1.12.2's Explosion: only what the Magmarok mod calls.
package net.minecraft.world;

/** What World#newExplosion gives back; the damage is dealt there. */
public class Explosion {
}
