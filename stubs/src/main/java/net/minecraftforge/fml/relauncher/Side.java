// Stand-in for Forge's Side: only what the Magmarok mod calls.
package net.minecraftforge.fml.relauncher;

public enum Side {
    CLIENT, SERVER
}
