/*
 * Draws the boss on the client with its own model scaled up 1.7 times on every axis, a wide
 * shadow, and an extra glow layer.
 */
package com.david.magmarok.client;

import com.david.magmarok.entity.EntityMagmarok;

import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.renderer.entity.RenderLiving;
import net.minecraft.client.renderer.entity.RenderManager;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

@SideOnly(Side.CLIENT)
public class RenderMagmarok extends RenderLiving<EntityMagmarok>
{
    public static final ResourceLocation TEXTURE =
            new ResourceLocation("magmarok", "textures/entity/magmarok.png");

    private static final float SCALE = 1.7F;

    public RenderMagmarok(RenderManager renderManagerIn)
    {
        super(renderManagerIn, new ModelMagmarok(), 3.0F);
        // The glow layer is registered once here, so every boss drawn by this renderer gets it.
        this.func_177094_a(new LayerMagmarokGlow(this));
    }

    @Override
    protected ResourceLocation func_110775_a(EntityMagmarok entity)
    {
        return TEXTURE;
    }

    @Override
    protected void func_77041_b(EntityMagmarok entitylivingbaseIn, float partialTickTime)
    {
        // Scaling the current matrix before the model draws enlarges the whole part hierarchy
        // evenly, while the shadow radius set above stays as given.
        GlStateManager.func_179152_a(SCALE, SCALE, SCALE);
    }
}
