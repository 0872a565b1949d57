package com.david.magmarok.entity;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.projectile.EntityLargeFireball;
import net.minecraft.world.World;

/**
 * The boss's magma ball: a large fireball that explodes with its explosionPower where it hits.
 * EntityAITelekineticFireball sets the power and drives its motion and acceleration.
 */
public class EntityMagmaBall extends EntityLargeFireball {

    /** Used by the entity registry to create the ball on the client. */
    public EntityMagmaBall(World worldIn) {
        super(worldIn);
    }

    public EntityMagmaBall(World worldIn, EntityLivingBase shooter, double accelX, double accelY, double accelZ) {
        super(worldIn, shooter, accelX, accelY, accelZ);
    }
}
