// Stand-in for Minecraft 1.12.2's ModelBlaze: only what the Magmarok mod calls.
package net.minecraft.client.model;

import net.minecraft.entity.Entity;

/** The blaze's model (64x32 texture): a head, rendered in the entity's pose. */
public class ModelBlaze extends ModelBase {

    private final ModelRenderer head = new ModelRenderer(this, 0, 0);

    public ModelBlaze() {
        head.func_78789_a(-4.0F, -4.0F, -4.0F, 8, 8, 8);
    }

    @Override
    public void func_78088_a(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks,
                             float netHeadYaw, float headPitch, float scale) { // render
        func_78087_a(limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale, entity);
        head.func_78785_a(scale);
    }
}
