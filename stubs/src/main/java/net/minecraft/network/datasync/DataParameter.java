// Stand-in for Minecraft 1.12.2's DataParameter: only what the Magmarok mod calls.
package net.minecraft.network.datasync;

/** A key of an entity's synced data: its number within the entity's class chain. */
public class DataParameter<T> {
    private final int id;

    public DataParameter(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }
}
