// Stand-in for Minecraft 1.12.2's DamageSource: only what the Magmarok mod calls.
package net.minecraft.util;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;

public class DamageSource {
    public static final DamageSource field_76372_a = new DamageSource("inFire").setFireDamage(); // IN_FIRE
    public static final DamageSource field_180137_b = new DamageSource("lightningBolt"); // LIGHTNING_BOLT
    /**
     * FALL and GENERIC don't bypass armor here, unlike Minecraft.
     */
    public static final DamageSource FALL = new DamageSource("fall");
    public static final DamageSource GENERIC = new DamageSource("generic");

    public final String damageType;
    private final Entity trueSource;
    private boolean fire, explosion, projectile;

    public DamageSource(String damageType) {
        this(damageType, null);
    }

    protected DamageSource(String damageType, Entity trueSource) {
        this.damageType = damageType;
        this.trueSource = trueSource;
    }

    public static DamageSource func_76358_a(EntityLivingBase mob) { // causeMobDamage
        return new DamageSource("mob", mob);
    }

    public static DamageSource causePlayerDamage(EntityPlayer player) {
        return new DamageSource("player", player);
    }

    public static DamageSource causeExplosionDamage(EntityLivingBase exploder) {
        DamageSource s = new DamageSource(exploder != null ? "explosion.player" : "explosion", exploder);
        // Not difficulty-scaled, unlike Minecraft.
        s.explosion = true;
        return s;
    }

    public static DamageSource causeFireballDamage(Entity fireball, Entity shooter) {
        // With a null shooter Minecraft names it onFire with the fireball as true source; here it
        // stays fireball with none.
        return new EntityDamageSourceIndirect("fireball", fireball, shooter).setFireDamage().func_76349_b();
    }

    public DamageSource func_76349_b() { // setProjectile
        this.projectile = true;
        return this;
    }

    protected DamageSource setFireDamage() {
        this.fire = true;
        return this;
    }

    public boolean func_94541_c() { // isExplosion
        return explosion;
    }

    public boolean isFireDamage() {
        return fire;
    }

    /** The entity responsible: the shooter of a projectile, or the attacker. */
    public Entity getTrueSource() {
        return trueSource;
    }
}
