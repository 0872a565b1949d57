// Stand-in for Minecraft 1.12.2's ModelBase: only what the Magmarok mod calls.
package net.minecraft.client.model;

import net.minecraft.entity.Entity;

public class ModelBase {

    public int field_78090_t = 64; // textureWidth
    public int field_78089_u = 32; // textureHeight
    public float field_78095_p; // swingProgress

    public void func_78088_a(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks,
                             float netHeadYaw, float headPitch, float scale) { // render
    }

    public void func_78087_a(float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw,
                             float headPitch, float scaleFactor, Entity entity) { // setRotationAngles
    }
}
