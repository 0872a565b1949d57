// Stand-in for Minecraft 1.12.2's DataParameter: only what the Magmarok mod calls.
package net.minecraft.network.datasync;

/** A key of an entity's synced data: its number within the entity's class chain and its kind. */
public class DataParameter<T> {
    private final int id;
    private final DataSerializer<T> serializer;

    public DataParameter(int id, DataSerializer<T> serializer) {
        this.id = id;
        this.serializer = serializer;
    }

    public int getId() {
        return id;
    }

    public DataSerializer<T> getSerializer() {
        return serializer;
    }
}
