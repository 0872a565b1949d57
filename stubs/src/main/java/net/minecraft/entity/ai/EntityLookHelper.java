// Stand-in for Minecraft 1.12.2's EntityLookHelper: only what the Magmarok mod calls.
package net.minecraft.entity.ai;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLiving;

/** Turns the entity at once to face the point (no turn-speed limit). */
public class EntityLookHelper {
    private final EntityLiving entity;

    public EntityLookHelper(EntityLiving entity) {
        this.entity = entity;
    }

    public void func_75651_a(Entity target, float deltaYaw, float deltaPitch) { // setLookPositionWithEntity
        func_75650_a(target.field_70165_t, target.field_70163_u + target.func_70047_e(), target.field_70161_v, deltaYaw, deltaPitch);
    }

    public void func_75650_a(double x, double y, double z, float deltaYaw, float deltaPitch) { // setLookPosition
        double dx = x - entity.field_70165_t;
        double dy = y - (entity.field_70163_u + entity.func_70047_e());
        double dz = z - entity.field_70161_v;
        entity.rotationYaw = (float) Math.toDegrees(Math.atan2(-dx, dz));
        entity.rotationPitch = (float) -Math.toDegrees(Math.atan2(dy, Math.sqrt(dx * dx + dz * dz)));
        entity.field_70761_aq = entity.rotationYaw;
    }
}
