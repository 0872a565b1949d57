/*
 * Draws the boss model a second time with a glow texture, using additive blending and a fixed
 * lightmap value so the glow shows regardless of the surrounding light. It then restores the
 * entity's own lighting and the blend, alpha and depth state it changed.
 */
package com.david.magmarok.client;

import com.david.magmarok.entity.EntityMagmarok;

import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.renderer.OpenGlHelper;
import net.minecraft.client.renderer.entity.layers.LayerRenderer;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

@SideOnly(Side.CLIENT)
public class LayerMagmarokGlow implements LayerRenderer<EntityMagmarok> {

    private static final ResourceLocation GLOW = new ResourceLocation("magmarok", "textures/entity/magmarok_glow.png");

    private final RenderMagmarok renderer;

    public LayerMagmarokGlow(RenderMagmarok rendererIn) {
        this.renderer = rendererIn;
    }

    @Override
    public void func_177141_a(EntityMagmarok entity, float limbSwing, float limbSwingAmount,
                              float partialTicks, float ageInTicks, float netHeadYaw,
                              float headPitch, float scale) {
        renderer.func_110776_a(GLOW);

        GlStateManager.func_179147_l();
        // Alpha test is turned off so faint texels are not discarded.
        GlStateManager.func_179118_c();
        // With ONE/ONE blending, dark texels add little to the colour beneath, so mainly the
        // bright parts of the texture show.
        GlStateManager.func_187401_a(GlStateManager.SourceFactor.ONE, GlStateManager.DestFactor.ONE);
        // Depth writing is switched off while the entity is invisible.
        GlStateManager.func_179132_a(!entity.func_82150_aj());

        int fullBright = 61680;
        // Splits the packed value into its low and high 16 bits: 61680 gives 61680 and 0.
        OpenGlHelper.func_77475_a(OpenGlHelper.field_77476_b, fullBright % 65536, fullBright / 65536);
        GlStateManager.func_179131_c(1.0F, 1.0F, 1.0F, 1.0F);

        // Uses the same pose arguments as the main pass so the glow lies exactly over the model.
        renderer.func_177087_b().func_78088_a(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale);

        // Restores the entity's own brightness so layers drawn later are not full-bright.
        int normalLightmap = entity.func_70070_b();
        OpenGlHelper.func_77475_a(OpenGlHelper.field_77476_b, normalLightmap % 65536, normalLightmap / 65536);
        // Undoes the blend, alpha and depth-mask changes made above.
        GlStateManager.func_179084_k();
        GlStateManager.func_179141_d();
        GlStateManager.func_179132_a(true);
    }

    @Override
    public boolean func_177142_b() {
        // Opts this layer out of texture combining.
        return false;
    }
}
