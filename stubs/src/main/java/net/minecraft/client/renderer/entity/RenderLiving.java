// Stand-in for Minecraft 1.12.2's RenderLiving: only what the Magmarok mod calls.
package net.minecraft.client.renderer.entity;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.model.ModelBase;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.renderer.entity.layers.LayerRenderer;
import net.minecraft.entity.EntityLiving;

/**
 * A living entity's renderer: doRender runs the pre-render callback, binds the entity's texture,
 * renders the model in the entity's pose, then each layer. No pixels are drawn.
 */
public abstract class RenderLiving<T extends EntityLiving> extends Render<T> {

    protected final ModelBase mainModel;
    protected final List<LayerRenderer<T>> layerRenderers = new ArrayList<LayerRenderer<T>>();

    /** The shadow size is taken and unused: no shadow is drawn. */
    public RenderLiving(RenderManager renderManager, ModelBase model, float shadowSize) {
        super(renderManager);
        this.mainModel = model;
    }

    public boolean func_177094_a(LayerRenderer<T> layer) { // addLayer
        return layerRenderers.add(layer);
    }

    public ModelBase func_177087_b() { // getMainModel
        return mainModel;
    }

    protected void func_77041_b(T entity, float partialTicks) { // preRenderCallback
    }

    /**
     * The walk animation follows the entity's horizontal speed (full swing from 0.25 blocks a
     * tick), the attack swing follows the entity's; the model is at 1/16 scale, with no head turn.
     */
    @Override
    public void func_76986_a(T entity, double x, double y, double z, float entityYaw, float partialTicks) { // doRender
        GlStateManager.func_179094_E();
        GlStateManager.func_179109_b((float) x, (float) y, (float) z);
        float age = entity.field_70173_aa + partialTicks;
        float speed = (float) Math.sqrt(entity.field_70159_w * entity.field_70159_w
                + entity.field_70179_y * entity.field_70179_y);
        float swingAmount = Math.min(1.0F, speed * 4.0F);
        float swing = age * swingAmount;
        float scale = 0.0625F;
        func_77041_b(entity, partialTicks);
        func_110776_a(func_110775_a(entity));
        mainModel.field_78095_p = entity.getSwingProgress(partialTicks);
        mainModel.func_78088_a(entity, swing, swingAmount, age, 0.0F, 0.0F, scale);
        for (LayerRenderer<T> layer : layerRenderers) {
            layer.func_177141_a(entity, swing, swingAmount, partialTicks, age, 0.0F, 0.0F, scale);
        }
        GlStateManager.func_179121_F();
    }
}
