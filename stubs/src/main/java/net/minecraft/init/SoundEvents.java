// Stand-in for Minecraft 1.12.2's SoundEvents: only what the Magmarok mod calls.
package net.minecraft.init;

import net.minecraft.util.ResourceLocation;
import net.minecraft.util.SoundEvent;

public final class SoundEvents {
    private SoundEvents() {
    }

    /**
     * Makes a new event for any path and never fails, unlike the game, which looks each sound up
     * in the sound registry and throws for an unregistered name.
     */
    private static SoundEvent of(String path) {
        return new SoundEvent(new ResourceLocation(path));
    }

    public static final SoundEvent field_187522_aL = of("entity.enderdragon.death"); // ENTITY_ENDERDRAGON_DEATH
    public static final SoundEvent field_187525_aO = of("entity.enderdragon.growl"); // ENTITY_ENDERDRAGON_GROWL
    public static final SoundEvent field_187539_bB = of("entity.generic.explode"); // ENTITY_GENERIC_EXPLODE
    public static final SoundEvent field_187541_bC = of("entity.generic.extinguish_fire"); // ENTITY_GENERIC_EXTINGUISH_FIRE
    public static final SoundEvent field_187557_bK = of("entity.ghast.shoot"); // ENTITY_GHAST_SHOOT
    public static final SoundEvent field_187594_A = of("entity.blaze.ambient"); // ENTITY_BLAZE_AMBIENT
    public static final SoundEvent field_187600_C = of("entity.blaze.death"); // ENTITY_BLAZE_DEATH
    public static final SoundEvent field_187602_cF = of("entity.irongolem.hurt"); // ENTITY_IRONGOLEM_HURT
    public static final SoundEvent field_187603_D = of("entity.blaze.hurt"); // ENTITY_BLAZE_HURT
    public static final SoundEvent field_187604_bf = of("entity.experience_orb.pickup"); // ENTITY_EXPERIENCE_ORB_PICKUP
    public static final SoundEvent field_187605_cG = of("entity.irongolem.step"); // ENTITY_IRONGOLEM_STEP
    public static final SoundEvent field_187606_E = of("entity.blaze.shoot"); // ENTITY_BLAZE_SHOOT
    public static final SoundEvent field_187643_bs = of("block.fire.ambient"); // BLOCK_FIRE_AMBIENT
    public static final SoundEvent field_187662_cZ = of("block.lava.pop"); // BLOCK_LAVA_POP
    public static final SoundEvent field_187909_gi = of("ui.button.click"); // UI_BUTTON_CLICK
    public static final SoundEvent field_189107_dL = of("block.note.pling"); // BLOCK_NOTE_PLING
}
