// Stand-in for Minecraft 1.12.2's RayTraceResult: only what the Magmarok mod calls.
package net.minecraft.util.math;

import net.minecraft.entity.Entity;
import net.minecraft.util.EnumFacing;

public class RayTraceResult {
    public enum Type {
        MISS, BLOCK, ENTITY
    }

    public Type field_72313_a; // typeOfHit
    public EnumFacing field_178784_b; // sideHit
    public Vec3d field_72307_f; // hitVec
    public Entity entityHit;
    private final BlockPos blockPos;

    /** A block hit: the point, the face entered and the block. */
    public RayTraceResult(Vec3d hitVec, EnumFacing side, BlockPos pos) {
        this.field_72313_a = Type.BLOCK;
        this.field_72307_f = hitVec;
        this.field_178784_b = side;
        this.blockPos = pos;
    }

    /** An entity hit at the given point. */
    public RayTraceResult(Entity entity, Vec3d hitVec) {
        this.field_72313_a = Type.ENTITY;
        this.entityHit = entity;
        this.field_72307_f = hitVec;
        this.blockPos = null;
    }

    public BlockPos getBlockPos() {
        return blockPos;
    }

    @Override
    public String toString() {
        return field_72313_a + " at " + field_72307_f + (blockPos != null ? " " + blockPos + " " + field_178784_b : "")
                + (entityHit != null ? " " + entityHit : "");
    }
}
