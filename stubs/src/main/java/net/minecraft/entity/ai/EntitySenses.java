// Stand-in for Minecraft 1.12.2's EntitySenses: only what the Magmarok mod calls.
package net.minecraft.entity.ai;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLiving;
import net.minecraft.util.math.Vec3d;

public class EntitySenses {
    private final EntityLiving entity;

    public EntitySenses(EntityLiving entity) {
        this.entity = entity;
    }

    /** A clear line from eye to eye: no block with a collision box between them. */
    public boolean func_75522_a(Entity target) { // canSee
        Vec3d from = new Vec3d(entity.field_70165_t, entity.field_70163_u + entity.func_70047_e(), entity.field_70161_v);
        Vec3d to = new Vec3d(target.field_70165_t, target.field_70163_u + target.func_70047_e(), target.field_70161_v);
        return entity.field_70170_p.func_147447_a(from, to, false, true, false) == null;
    }
}
