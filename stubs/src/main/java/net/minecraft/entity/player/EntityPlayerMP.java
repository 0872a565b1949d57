// Stand-in for Minecraft 1.12.2's EntityPlayerMP: only what the Magmarok mod calls.
package net.minecraft.entity.player;

import net.minecraft.world.WorldServer;

public class EntityPlayerMP extends EntityPlayer {
    public EntityPlayerMP(WorldServer world, String name) {
        super(world, name, null);
    }
}
