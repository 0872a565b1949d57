// Stand-in for Minecraft 1.12.2's WorldClient: only what the Magmarok mod calls.
package net.minecraft.client.multiplayer;

import net.minecraft.world.World;
import net.minecraft.world.WorldServer;

/** The client's view of the one world: the server world's blocks, entities, counts and time. */
public class WorldClient extends World {
    public WorldClient(WorldServer server) {
        super(server, server.func_72905_C(), null, null);
    }
}
