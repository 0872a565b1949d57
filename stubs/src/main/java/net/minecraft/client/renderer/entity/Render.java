// Stand-in for Minecraft 1.12.2's Render: only what the Magmarok mod calls.
package net.minecraft.client.renderer.entity;

import net.minecraft.entity.Entity;
import net.minecraft.util.ResourceLocation;

/** An entity renderer; the stand-in draws no pixels. */
public abstract class Render<T extends Entity> {

    protected final RenderManager renderManager;

    protected Render(RenderManager renderManager) {
        this.renderManager = renderManager;
    }

    protected abstract ResourceLocation func_110775_a(T entity); // getEntityTexture

    public void func_76986_a(T entity, double x, double y, double z, float entityYaw, float partialTicks) { // doRender
    }

    public void func_110776_a(ResourceLocation location) { // bindTexture
        renderManager.renderEngine.func_110577_a(location);
    }
}
