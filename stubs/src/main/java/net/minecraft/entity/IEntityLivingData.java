// Stand-in for Minecraft 1.12.2's IEntityLivingData: only what the Magmarok mod calls.
package net.minecraft.entity;

public interface IEntityLivingData {
}
