/*
 * Draws the magma minion on the client with the stock blaze model, binding one fixed texture for
 * every minion and casting a shadow of radius 0.4.
 */
package com.david.magmarok.client;

import com.david.magmarok.entity.EntityMagmaMinion;

import net.minecraft.client.model.ModelBlaze;
import net.minecraft.client.renderer.entity.RenderLiving;
import net.minecraft.client.renderer.entity.RenderManager;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

@SideOnly(Side.CLIENT)
public class RenderMagmaMinion extends RenderLiving<EntityMagmaMinion>
{
    private static final ResourceLocation TEXTURE =
            new ResourceLocation("magmarok", "textures/entity/magma_minion.png");

    public RenderMagmaMinion(RenderManager renderManagerIn)
    {
        // A new blaze model is built for this renderer, and 0.4F is the shadow radius handed to
        // the base renderer.
        super(renderManagerIn, new ModelBlaze(), 0.4F);
    }

    @Override
    protected ResourceLocation func_110775_a(EntityMagmaMinion entity)
    {
        return TEXTURE;
    }
}
