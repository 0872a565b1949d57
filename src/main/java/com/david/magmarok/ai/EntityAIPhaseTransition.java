/*
 * Plays the boss's phase change as an AI task lasting 50 updates. It starts whenever the boss
 * reports a pending transition, stops the boss's path and sets its casting flag. It shows periodic
 * flame and lava bursts, with an explosion and a sound midway. When the task ends, reset clears
 * casting and calls finishPhaseTransition on the boss.
 */
package com.david.magmarok.ai;

import com.david.magmarok.entity.EntityMagmarok;

import net.minecraft.entity.ai.EntityAIBase;
import net.minecraft.init.SoundEvents;
import net.minecraft.util.EnumParticleTypes;
import net.minecraft.util.SoundCategory;
import net.minecraft.world.WorldServer;

// Esto hace que el Magmarok se transforme envuelto en llamas
// al cambiar de fase.
public class EntityAIPhaseTransition extends EntityAIBase {

    private static final int DURATION = 50;

    private final EntityMagmarok boss;
    private int tick;

    public EntityAIPhaseTransition(EntityMagmarok boss) {
        this.boss = boss;
        // Passes the same value 3 as the storm task.
        func_75248_a(3);
    }

    @Override
    public boolean func_75250_a() {
        return boss.isPhaseTransitionPending();
    }

    @Override
    public boolean func_75253_b() {
        // Ends after 50 updates or once the boss is no longer alive.
        return tick < DURATION && boss.func_70089_S();
    }

    @Override
    public boolean func_75252_g() {
        // Returns false, so no other task can cut the transition short.
        return false;
    }

    @Override
    public void func_75249_e() {
        tick = 0;
        boss.setCasting(true);
        boss.func_70661_as().func_75499_g();
        boss.field_70170_p.func_184148_a(null, boss.field_70165_t, boss.field_70163_u + 6,
                boss.field_70161_v, SoundEvents.field_187525_aO, SoundCategory.HOSTILE, 8.0F, 0.6F);
    }

    @Override
    public void func_75251_c() {
        // Resetting tick here lets a later transition count from 0 again.
        tick = 0;
        boss.setCasting(false);
        boss.finishPhaseTransition();
    }

    @Override
    public void func_75246_d() {
        tick++;
        boss.func_70661_as().func_75499_g();

        if (boss.field_70170_p instanceof WorldServer) {
            WorldServer worldServer = (WorldServer) boss.field_70170_p;
            // Every 5 updates gives 10 bursts over the 50-update run, each spread up to 3 blocks
            // sideways.
            if (tick % 5 == 0) {
                worldServer.func_175739_a(EnumParticleTypes.FLAME, boss.field_70165_t,
                        boss.field_70163_u + 0.3, boss.field_70161_v, 30, 3.0, 0.2, 3.0, 0.05);
                worldServer.func_175739_a(EnumParticleTypes.LAVA, boss.field_70165_t,
                        boss.field_70163_u + 1.0, boss.field_70161_v, 8, 3.0, 0.5, 3.0, 0.0);
            }
            if (tick == 25) {
                worldServer.func_175739_a(EnumParticleTypes.EXPLOSION_LARGE, boss.field_70165_t,
                        boss.field_70163_u + 5, boss.field_70161_v, 6, 3.0, 3.0, 3.0, 0.0);
            }
        }

        // Update 25 is the midpoint; the explosion particles above and this sound both mark it.
        if (tick == 25) {
            boss.field_70170_p.func_184148_a(null, boss.field_70165_t, boss.field_70163_u + 4,
                    boss.field_70161_v, SoundEvents.field_187539_bB, SoundCategory.HOSTILE, 6.0F, 0.6F);
        }
    }
}
