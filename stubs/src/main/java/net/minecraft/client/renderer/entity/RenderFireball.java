// Stand-in for Minecraft 1.12.2's RenderFireball: only what the Magmarok mod calls.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.entity.projectile.EntityFireball;
import net.minecraft.util.ResourceLocation;

/** Draws a fireball as the fire charge's sprite at its scale (no pixels in the stand-in). */
public class RenderFireball extends Render<EntityFireball> {

    private static final ResourceLocation TEXTURE = new ResourceLocation("minecraft", "textures/items/fireball.png");

    private final float scale;

    public RenderFireball(RenderManager renderManager, float scale) {
        super(renderManager);
        this.scale = scale;
    }

    @Override
    public void func_76986_a(EntityFireball entity, double x, double y, double z, float entityYaw, float partialTicks) { // doRender
        GlStateManager.func_179094_E();
        GlStateManager.func_179109_b((float) x, (float) y, (float) z);
        GlStateManager.func_179152_a(scale, scale, scale);
        func_110776_a(func_110775_a(entity));
        GlStateManager.func_179121_F();
    }

    @Override
    protected ResourceLocation func_110775_a(EntityFireball entity) { // getEntityTexture
        return TEXTURE;
    }
}
