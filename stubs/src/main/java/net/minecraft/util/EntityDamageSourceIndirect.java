// Stand-in for Minecraft 1.12.2's EntityDamageSourceIndirect: only what the Magmarok mod calls.
package net.minecraft.util;

import net.minecraft.entity.Entity;

/** Damage dealt by one entity (a projectile) on behalf of another (its shooter, the true source). */
public class EntityDamageSourceIndirect extends DamageSource {
    public EntityDamageSourceIndirect(String damageType, Entity source, Entity indirectEntity) {
        super(damageType, indirectEntity);
    }
}
