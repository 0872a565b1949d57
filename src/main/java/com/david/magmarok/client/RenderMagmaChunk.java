package com.david.magmarok.client;

import com.david.magmarok.entity.EntityMagmaChunk;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.renderer.entity.Render;
import net.minecraft.client.renderer.entity.RenderManager;
import net.minecraft.client.renderer.texture.TextureMap;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

/**
 * Draws a magma chunk as the block it carries. The state comes from the synced id, so the client
 * shows the same block the server tore out.
 */
@SideOnly(Side.CLIENT)
public class RenderMagmaChunk extends Render<EntityMagmaChunk>
{
    public RenderMagmaChunk(RenderManager renderManagerIn)
    {
        super(renderManagerIn);
    }

    @Override
    public void func_76986_a(EntityMagmaChunk entity, double x, double y, double z, float entityYaw, float partialTicks)
    {
        this.func_110776_a(TextureMap.field_110575_b);
        GlStateManager.func_179094_E();
        // The block model spans 0 to 1, so it is moved half a block back to centre it on the entity.
        GlStateManager.func_179109_b((float) x - 0.5F, (float) y, (float) z - 0.5F);
        Minecraft.func_71410_x().func_175602_ab().func_175016_a(entity.getBlockState(), 1.0F);
        GlStateManager.func_179121_F();
        super.func_76986_a(entity, x, y, z, entityYaw, partialTicks);
    }

    @Override
    protected ResourceLocation func_110775_a(EntityMagmaChunk entity)
    {
        return TextureMap.field_110575_b;
    }
}
