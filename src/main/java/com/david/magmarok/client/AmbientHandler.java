package com.david.magmarok.client;

import com.david.magmarok.entity.EntityMagmarok;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.EntityPlayerSP;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.util.math.MathHelper;
import net.minecraftforge.client.event.EntityViewRenderEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.gameevent.TickEvent;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

/**
 * Ambiente segun la fase del jefe: cerca de un Magmarok vivo se tinta el color
 * de la niebla y se ajusta su densidad.
 *
 * <p>La fuerza del efecto depende de la distancia al jefe mas cercano (maxima a
 * FULL bloques, nula a RANGE) y el color y la densidad objetivo cambian con su
 * fase. Lejos del jefe la niebla no se toca.
 */
@SideOnly(Side.CLIENT)
public class AmbientHandler
{
    /** Radio de efecto alrededor del jefe. */
    private static final double RANGE = 75.0;
    /**
     * Must stay below RANGE, since the strength formula divides by RANGE - FULL.
     */
    private static final double FULL  = 25.0;   // fuerza maxima a esta distancia

    private static final boolean THICKEN_FOG = true;

    /** Colores objetivo por fase (rojizo / violeta / ocre). */
    private static final float[][] COLORS =
    {
        { 0.28f, 0.07f, 0.03f },    // Fase 1: rojizo
        { 0.24f, 0.04f, 0.22f },    // Fase 2: violeta
        { 0.50f, 0.17f, 0.02f }     // Fase 3: ocre/brasa
    };

    /** Densidad objetivo por fase (indice 0 = Fase 1). */
    private static final float[] DENSITY = { 0.010f, 0.016f, 0.022f };
    /** Densidad de partida de la mezcla (fuerza 0). */
    private static final float MIN_DENSITY = 0.004f;

    /** Mezcla maxima con el color objetivo (0 = sin efecto, 1 = mando total). */
    private static final float COLOR_MIX  = 0.85f;

    private int   counter;
    private float targetStrength;
    /**
     * This is not reset when no boss is near, so colour and density keep drifting toward the last
     * seen phase while strength fades out.
     */
    private int   targetPhase = 1;

    private float strength;                       // suavizado hacia el objetivo
    private float r = COLORS[0][0], g = COLORS[0][1], b = COLORS[0][2];
    private float density = DENSITY[0];

    @SubscribeEvent
    public void onClientTick(TickEvent.ClientTickEvent event)
    {
        if (event.phase != TickEvent.Phase.END) return;

        Minecraft mc = Minecraft.func_71410_x();
        EntityPlayerSP player = mc.field_71439_g;

        // The boss search runs only every fifth tick, but the smoothing below still runs on every
        // tick.
        if (counter++ % 5 == 0)
        {
            targetStrength = 0.0f;
            if (player != null && mc.field_71441_e != null)
            {
                List<EntityMagmarok> bosses = mc.field_71441_e.func_72872_a(
                    EntityMagmarok.class, player.func_174813_aQ().func_186662_g(RANGE));

                // With no living boss found, best stays at MAX_VALUE and the RANGE test leaves the
                // target strength at 0.
                double best = Double.MAX_VALUE;
                for (EntityMagmarok boss : bosses)
                {
                    double d = boss.func_70032_d(player);
                    if (boss.func_70089_S() && d < best)
                    {
                        best = d;
                        targetPhase = MathHelper.func_76125_a(boss.getPhase(), 1, 3);
                    }
                }

                // The search box corners reach beyond RANGE, so distance is checked again here. At
                // 50 blocks the strength is (75-50)/(75-25) = 0.5, and at 25 blocks or closer it
                // is capped at 1.
                if (best < RANGE)
                {
                    // 1 de cerca (<= FULL) a 0 en el borde (RANGE).
                    targetStrength = (float) MathHelper.func_151237_a(
                        (RANGE - best) / (RANGE - FULL), 0.0, 1.0);
                }
            }
        }

        // Suavizado por-tick: la niebla entra y sale sin brincos.
        strength += (targetStrength - strength) * 0.05f;

        // Colour and density move 3% of the gap per tick, slower than the 5% used for strength.
        // targetPhase is always 1 to 3, so the index stays within 0 to 2.
        float[] c = COLORS[targetPhase - 1];
        r += (c[0] - r) * 0.03f;
        g += (c[1] - g) * 0.03f;
        b += (c[2] - b) * 0.03f;
        density += (DENSITY[targetPhase - 1] - density) * 0.03f;
    }

    @SubscribeEvent
    public void onFogColor(EntityViewRenderEvent.FogColors event)
    {
        if (strength < 0.01f) return;

        // At full strength the vanilla fog colour still keeps 15% of its weight.
        float s = strength * COLOR_MIX;
        event.setRed(event.getRed() + (r - event.getRed()) * s);
        event.setGreen(event.getGreen() + (g - event.getGreen()) * s);
        event.setBlue(event.getBlue() + (b - event.getBlue()) * s);
    }

    @SubscribeEvent
    public void onFogDensity(EntityViewRenderEvent.FogDensity event)
    {
        // Between strength 0.01 and 0.2 only the colour is tinted, and the density is left alone.
        if (strength < 0.2f) return;                          // lejos del jefe: intacto
        if (event.getState().func_185904_a().func_76224_d()) return; // en liquidos nada cambia

        // Niebla EXP: la densidad mezcla entre MIN_DENSITY y la de la fase
        // segun la fuerza.
        event.setDensity(MIN_DENSITY + (density - MIN_DENSITY) * strength);
        event.setCanceled(true);                              // aplicar la densidad propia
        // The density only has an effect in EXP mode, so the mode is switched every time it is
        // overridden.
        GlStateManager.func_187430_a(GlStateManager.FogMode.EXP);
    }
}
