// Stand-in for Minecraft 1.12.2's ModelRenderer: only what the Magmarok mod calls.
package net.minecraft.client.model;

import java.util.ArrayList;
import java.util.List;

/** A model part: its boxes, pose and children. render draws no pixels but renders the children. */
public class ModelRenderer {

    public float field_78795_f; // rotateAngleX
    public float field_78796_g; // rotateAngleY
    public float field_78808_h; // rotateAngleZ
    private final List<ModelRenderer> children = new ArrayList<ModelRenderer>();

    /** u and v are the part's texture offset in the model's texture. */
    public ModelRenderer(ModelBase model, int u, int v) {
    }

    public void func_78793_a(float x, float y, float z) { // setRotationPoint
    }

    public ModelRenderer func_78789_a(float x, float y, float z, int width, int height, int depth) { // addBox
        return this;
    }

    public void func_78792_a(ModelRenderer child) { // addChild
        children.add(child);
    }

    public void func_78785_a(float scale) { // render
        for (ModelRenderer child : children) {
            child.func_78785_a(scale);
        }
    }
}
