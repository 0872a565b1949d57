// Stand-in for Minecraft 1.12.2's EntityPlayerSP: only what the Magmarok mod calls.
package net.minecraft.client.entity;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.world.World;

/** The client's view of a server player: same inventory and messages, state copied by syncFrom. */
public class EntityPlayerSP extends EntityPlayer {
    public EntityPlayerSP(World clientWorld, EntityPlayer mirror) {
        super(clientWorld, mirror.getName(), mirror);
        syncFrom(mirror);
    }

    /** Copies position, rotation, motion, sneaking and the creative flag. */
    public void syncFrom(EntityPlayer p) {
        func_70012_b(p.field_70165_t, p.field_70163_u, p.field_70161_v, p.rotationYaw, p.rotationPitch);
        field_70159_w = p.field_70159_w;
        field_70181_x = p.field_70181_x;
        field_70179_y = p.field_70179_y;
        sneaking = p.func_70093_af();
        field_71075_bZ.field_75098_d = p.field_71075_bZ.field_75098_d;
    }
}
