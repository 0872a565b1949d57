// Stand-in for Forge's IForgeRegistry: only what the Magmarok mod calls.
package net.minecraftforge.registries;

public interface IForgeRegistry<V> {
    void register(V value);
}
