package com.david.magmarok.client;

import com.david.magmarok.entity.EntityMagmarok;

import net.minecraft.client.model.ModelBase;
import net.minecraft.client.model.ModelRenderer;
import net.minecraft.entity.Entity;
import net.minecraft.util.math.MathHelper;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

/**
 * Large biped boss model with horns, claws, a three-segment tail and spine plates.
 */
@SideOnly(Side.CLIENT)
public class ModelMagmarok extends ModelBase
{
    private ModelRenderer torso;
    private ModelRenderer legR, legL;
    private ModelRenderer footR, footL;
    private ModelRenderer armR, armL;
    private ModelRenderer handR, handL;
    private ModelRenderer clawR0, clawR1, clawR2;
    private ModelRenderer clawL0, clawL1, clawL2;
    private ModelRenderer head;
    private ModelRenderer snout;
    private ModelRenderer jaw;
    private ModelRenderer hornR, hornL;
    private ModelRenderer tail1, tail2, tail3;
    private ModelRenderer plate1, plate2, plate3;
    private ModelRenderer plateT1, plateT2;

    public ModelMagmarok()
    {
        // Every texture offset below must fit this 512 by 256 sheet. For example, hornR at u 488
        // with a 4x16x4 box spans 2*(4+4) = 16 columns and ends at 504.
        this.field_78090_t = 512;
        this.field_78089_u = 256;

        // ===== Torso =====
        this.torso = new ModelRenderer(this, 0, 0);
        this.torso.func_78793_a(0.0F, -16.0F, 0.0F);
        this.torso.func_78789_a(-18.0F, -44.0F, -14.0F, 36, 48, 28);
        // func_78087_a rewrites this angle for the torso, legs, arms, head and jaw on every call.
        // Keep these constructor values equal to the rest values used there (0.35, -0.5, -0.3).
        this.torso.field_78795_f = 0.35F; // slight hunch

        // ===== Legs (anchored at hip joints) =====
        this.legR = new ModelRenderer(this, 128, 0);
        // Legs are not children of the torso, so the hunch and the attack lean never tilt them.
        // func_78088_a renders them on their own.
        this.legR.func_78793_a(-14.0F, -16.0F, 0.0F);
        this.legR.func_78789_a(-8.0F, 0.0F, -10.0F, 16, 40, 20);

        this.legL = new ModelRenderer(this, 200, 0);
        this.legL.func_78793_a(14.0F, -16.0F, 0.0F);
        this.legL.func_78789_a(-8.0F, 0.0F, -10.0F, 16, 40, 20);

        // Feet hang below leg joints
        this.footR = new ModelRenderer(this, 316, 76);
        // 40 is the leg box height, so each foot pivots at the lower end of its leg. The foot box
        // reaches back up 6 units and forward to z -20.
        this.footR.func_78793_a(0.0F, 40.0F, 0.0F);
        this.footR.func_78789_a(-10.0F, -6.0F, -20.0F, 20, 6, 32);

        this.footL = new ModelRenderer(this, 0, 120);
        this.footL.func_78793_a(0.0F, 40.0F, 0.0F);
        this.footL.func_78789_a(-10.0F, -6.0F, -20.0F, 20, 6, 32);

        // ===== Arms (anchored at shoulder joints) =====
        this.armR = new ModelRenderer(this, 272, 0);
        // The shoulder at x 26 minus the arm half-width of 8 puts the inner arm face at 18, flush
        // with the torso side.
        this.armR.func_78793_a(-26.0F, -32.0F, -2.0F);
        this.armR.func_78789_a(-8.0F, -4.0F, -8.0F, 16, 44, 16);
        this.armR.field_78795_f = -0.5F; // arms hang slightly forward

        this.armL = new ModelRenderer(this, 336, 0);
        this.armL.func_78793_a(26.0F, -32.0F, -2.0F);
        this.armL.func_78789_a(-8.0F, -4.0F, -8.0F, 16, 44, 16);
        this.armL.field_78795_f = -0.5F;

        this.handR = new ModelRenderer(this, 220, 120);
        this.handR.func_78793_a(0.0F, 40.0F, 0.0F);
        this.handR.func_78789_a(-8.0F, 0.0F, -10.0F, 16, 10, 20);

        this.handL = new ModelRenderer(this, 292, 120);
        this.handL.func_78793_a(0.0F, 40.0F, 0.0F);
        this.handL.func_78789_a(-8.0F, 0.0F, -10.0F, 16, 10, 20);

        // 3 claws per hand, angled forward
        this.clawR0 = new ModelRenderer(this, 44, 158);
        // Claw centres at -5, 0 and 5 with a width of 4 leave 1-unit gaps inside the hand's -8 to
        // 8 span.
        this.clawR0.func_78793_a(-5.0F, 6.0F, -8.0F);
        this.clawR0.func_78789_a(-2.0F, 0.0F, -4.0F, 4, 10, 4);
        this.clawR0.field_78795_f = -0.5F;

        this.clawR1 = new ModelRenderer(this, 60, 158);
        this.clawR1.func_78793_a(0.0F, 6.0F, -8.0F);
        this.clawR1.func_78789_a(-2.0F, 0.0F, -4.0F, 4, 10, 4);
        this.clawR1.field_78795_f = -0.5F;

        this.clawR2 = new ModelRenderer(this, 76, 158);
        this.clawR2.func_78793_a(5.0F, 6.0F, -8.0F);
        this.clawR2.func_78789_a(-2.0F, 0.0F, -4.0F, 4, 10, 4);
        this.clawR2.field_78795_f = -0.5F;

        this.clawL0 = new ModelRenderer(this, 92, 158);
        this.clawL0.func_78793_a(-5.0F, 6.0F, -8.0F);
        this.clawL0.func_78789_a(-2.0F, 0.0F, -4.0F, 4, 10, 4);
        this.clawL0.field_78795_f = -0.5F;

        this.clawL1 = new ModelRenderer(this, 108, 158);
        this.clawL1.func_78793_a(0.0F, 6.0F, -8.0F);
        this.clawL1.func_78789_a(-2.0F, 0.0F, -4.0F, 4, 10, 4);
        this.clawL1.field_78795_f = -0.5F;

        this.clawL2 = new ModelRenderer(this, 124, 158);
        this.clawL2.func_78793_a(5.0F, 6.0F, -8.0F);
        this.clawL2.func_78789_a(-2.0F, 0.0F, -4.0F, 4, 10, 4);
        this.clawL2.field_78795_f = -0.5F;

        // ===== Head (child of torso, anchored at torso-local neck base) =====
        this.head = new ModelRenderer(this, 132, 76);
        this.head.func_78793_a(0.0F, -40.0F, -8.0F);
        this.head.func_78789_a(-16.0F, -18.0F, -18.0F, 32, 20, 20);
        this.head.field_78795_f = -0.3F; // slight tilt; pitch animation uses this as the rest pose

        // Long muzzle projecting forward (pivot-local)
        this.snout = new ModelRenderer(this, 392, 120);
        // A zero pivot makes the snout turn exactly with the head. Its box starts at z -18, which
        // is the head's front face.
        this.snout.func_78793_a(0.0F, 0.0F, 0.0F);
        this.snout.func_78789_a(-8.0F, -10.0F, -34.0F, 16, 12, 16);

        // Separate lower jaw that opens in the attack animations
        this.jaw = new ModelRenderer(this, 136, 120);
        // y 2 is the head's bottom face. The box runs to z -34 in head space, level with the snout
        // tip, and it hinges at its rear end.
        this.jaw.func_78793_a(0.0F, 2.0F, -4.0F);
        this.jaw.func_78789_a(-8.0F, 0.0F, -30.0F, 16, 6, 26);

        // Horns angled outward on both sides
        this.hornR = new ModelRenderer(this, 488, 120);
        this.hornR.func_78793_a(-12.0F, -18.0F, -4.0F);
        this.hornR.func_78789_a(-2.0F, -16.0F, -2.0F, 4, 16, 4);
        this.hornR.field_78795_f = -0.5F;
        this.hornR.field_78808_h = -0.35F;

        this.hornL = new ModelRenderer(this, 0, 158);
        this.hornL.func_78793_a(12.0F, -18.0F, -4.0F);
        this.hornL.func_78789_a(-2.0F, -16.0F, -2.0F, 4, 16, 4);
        this.hornL.field_78795_f = -0.5F;
        this.hornL.field_78808_h = 0.35F;

        // ===== Tail =====
        // Tail1 attaches at the rear of the torso; subsequent segments are children so they
        // swing with it. Each has its own phase offset in func_78087_a below.
        this.tail1 = new ModelRenderer(this, 400, 0);
        // z 12 sits just inside the torso's back face at 14.
        this.tail1.func_78793_a(0.0F, -6.0F, 12.0F);
        this.tail1.func_78789_a(-12.0F, -8.0F, 0.0F, 24, 18, 32);
        // Only tail yaw is animated, so this droop stays fixed. The 0.1 on tail2 adds to it
        // through the parent.
        this.tail1.field_78795_f = -0.5F;

        this.tail2 = new ModelRenderer(this, 0, 76);
        // 32 equals the tail1 box length, so tail2 hangs from tail1's tip. tail3 is chained to
        // tail2 the same way.
        this.tail2.func_78793_a(0.0F, 0.0F, 32.0F);
        this.tail2.func_78789_a(-8.0F, -6.0F, 0.0F, 16, 12, 32);
        this.tail2.field_78795_f = 0.1F;

        this.tail3 = new ModelRenderer(this, 236, 76);
        this.tail3.func_78793_a(0.0F, 0.0F, 32.0F);
        this.tail3.func_78789_a(-4.0F, -4.0F, 0.0F, 8, 8, 32);

        // ===== Spine plates, angled backward =====
        this.plate1 = new ModelRenderer(this, 96, 76); // upper back, tallest
        this.plate1.func_78793_a(0.0F, -36.0F, 12.0F);
        this.plate1.func_78789_a(-2.0F, -14.0F, 0.0F, 4, 28, 14);
        this.plate1.field_78795_f = -0.15F;

        this.plate2 = new ModelRenderer(this, 104, 120); // mid-back
        this.plate2.func_78793_a(0.0F, -22.0F, 12.0F);
        this.plate2.func_78789_a(-2.0F, -12.0F, 0.0F, 4, 24, 12);
        this.plate2.field_78795_f = -0.15F;

        this.plate3 = new ModelRenderer(this, 364, 120); // lower back, shorter
        this.plate3.func_78793_a(0.0F, -8.0F, 12.0F);
        this.plate3.func_78789_a(-2.0F, -10.0F, 0.0F, 4, 20, 10);
        this.plate3.field_78795_f = -0.15F;

        // Tail plates, smaller planks on tail1 and tail2
        this.plateT1 = new ModelRenderer(this, 456, 120);
        this.plateT1.func_78793_a(0.0F, -8.0F, 4.0F);
        this.plateT1.func_78789_a(-2.0F, -10.0F, 0.0F, 4, 12, 12);

        this.plateT2 = new ModelRenderer(this, 16, 158);
        this.plateT2.func_78793_a(0.0F, -6.0F, 6.0F);
        this.plateT2.func_78789_a(-2.0F, -8.0F, 0.0F, 4, 10, 10);

        // ===== Hierarchy =====
        this.legR.func_78792_a(this.footR);
        this.legL.func_78792_a(this.footL);
        this.torso.func_78792_a(this.armR);
        this.torso.func_78792_a(this.armL);
        this.armR.func_78792_a(this.handR);
        this.armL.func_78792_a(this.handL);
        this.handR.func_78792_a(this.clawR0);
        this.handR.func_78792_a(this.clawR1);
        this.handR.func_78792_a(this.clawR2);
        this.handL.func_78792_a(this.clawL0);
        this.handL.func_78792_a(this.clawL1);
        this.handL.func_78792_a(this.clawL2);
        this.torso.func_78792_a(this.head);
        this.head.func_78792_a(this.snout);
        this.head.func_78792_a(this.jaw);
        this.head.func_78792_a(this.hornR);
        this.head.func_78792_a(this.hornL);
        this.torso.func_78792_a(this.tail1);
        this.tail1.func_78792_a(this.tail2);
        this.tail2.func_78792_a(this.tail3);
        this.torso.func_78792_a(this.plate1);
        this.torso.func_78792_a(this.plate2);
        this.torso.func_78792_a(this.plate3);
        this.tail1.func_78792_a(this.plateT1);
        this.tail2.func_78792_a(this.plateT2);
    }

    @Override
    public void func_78088_a(Entity entityIn, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale)
    {
        // Pose first, then render the torso (with its children) and both legs.
        this.func_78087_a(limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale, entityIn);
        // Only roots are rendered here. Rendering a child here as well would draw it twice.
        this.torso.func_78785_a(scale);
        this.legR.func_78785_a(scale);
        this.legL.func_78785_a(scale);
    }

    @Override
    public void func_78087_a(float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scaleFactor, Entity entityIn)
    {
        final float LIMB_FREQ = 0.4F;
        final float SWING_CAP = 1.0F;
        // At 0.4, one stride cycle spans 2π / 0.4 ≈ 15.7 units of limbSwing.
        float walkSwing = limbSwing * LIMB_FREQ;
        // Capping at 1 bounds the swing to 0.9 rad for the legs and 0.5 rad for the arms.
        float swingEased = Math.min(limbSwingAmount, SWING_CAP);

        // The period is 2π / 0.06 ≈ 105 ticks, and the value ranges from -1 to 1.
        float breathe = MathHelper.func_76126_a(ageInTicks * 0.06F);
        float dtr = (float) (Math.PI / 180.0);

        // walk cycle — arms counter-swing for a lumbering gait
        this.legR.field_78795_f = MathHelper.func_76134_b(walkSwing) * 0.9F * swingEased;
        // Adding π gives cos(x + π) = -cos(x), so the legs swing in opposite phase. Each arm
        // shares the phase of the opposite leg.
        this.legL.field_78795_f = MathHelper.func_76134_b(walkSwing + (float) Math.PI) * 0.9F * swingEased;
        this.armR.field_78795_f = -0.5F + MathHelper.func_76134_b(walkSwing + (float) Math.PI) * 0.5F * swingEased;
        this.armL.field_78795_f = -0.5F + MathHelper.func_76134_b(walkSwing) * 0.5F * swingEased;

        // idle torso breathing sway (hunch + subtle rise/fall)
        this.torso.field_78795_f = 0.35F + breathe * 0.02F;

        // attack: both arms swing up then slam down (progress goes 0 -> 0.5 -> 1)
        if (this.field_78095_p > 0.0F)
        {
            // sin(p·π) is 0 at progress 0 and 1 and peaks at 1 at 0.5, where the arms reach -0.5 -
            // 2.2 = -2.7. This replaces the walk swing, while the torso term adds on top of
            // breathing.
            float sp = MathHelper.func_76126_a(this.field_78095_p * (float) Math.PI);
            this.armR.field_78795_f = -0.5F - sp * 2.2F;
            this.armL.field_78795_f = -0.5F - sp * 2.2F;
            this.torso.field_78795_f += sp * 0.25F; // lean into the slam
        }

        // head follows the look direction
        this.head.field_78796_g = netHeadYaw * dtr * 0.6F;
        this.head.field_78795_f = -0.3F + headPitch * dtr * 0.6F;

        // jaw has a constant gentle open/close bob
        this.jaw.field_78795_f = 0.1F + (breathe + 1.0F) * 0.05F;

        // casting: both arms raised and shaking, body leaning back, jaw open
        if (entityIn instanceof EntityMagmarok && ((EntityMagmarok) entityIn).isCasting())
        {
            // The arms shake ±0.04 rad with opposite signs per arm, repeating every 2π / 0.8 ≈ 7.9
            // ticks.
            float armShake = MathHelper.func_76126_a(ageInTicks * 0.8F) * 0.04F;
            this.armR.field_78795_f = -2.3F + armShake;
            this.armL.field_78795_f = -2.3F - armShake;
            this.armR.field_78796_g = 0.3F;
            this.armL.field_78796_g = -0.3F;
            this.torso.field_78795_f = 0.1F;
            this.head.field_78795_f = -0.6F;
            this.jaw.field_78795_f = 0.5F;
        }
        else
        {
            // One model instance serves every entity RenderMagmarok draws, and angles persist
            // between calls. The yaw set while casting must therefore be cleared here.
            this.armR.field_78796_g = 0.0F;
            this.armL.field_78796_g = 0.0F;
        }

        // Ground-stomp animation: two phases driven by {@link EntityMagmarok#getStompPhase()}.
        int stompPhase = (entityIn instanceof EntityMagmarok) ? ((EntityMagmarok) entityIn).getStompPhase() : 0;
        // Stomp poses come after casting and the attack swing, so they override them. The arm yaw
        // from casting is left as set.
        if (stompPhase == 1)
        {
            // Windup: right leg raised, arms up, body straightened, jaw open.
            this.legR.field_78795_f = -1.2F;
            this.armR.field_78795_f = -1.4F;
            this.armL.field_78795_f = -1.4F;
            this.torso.field_78795_f = 0.05F;
            this.head.field_78795_f = -0.5F;
            this.jaw.field_78795_f = 0.5F;
        }
        else if (stompPhase == 2)
        {
            // Impact: torso pitches forward, arms drop, jaw open.
            this.torso.field_78795_f = 0.55F;
            this.armR.field_78795_f = -0.2F;
            this.armL.field_78795_f = -0.2F;
            this.head.field_78795_f = -0.1F;
            this.jaw.field_78795_f = 0.4F;
            // Right leg comes back down.
            this.legR.field_78795_f = 0.15F;
        }

        // Fire-breath attack: jaw gapes wide open and body leans forward, arms up/forward.
        // Applied last, so it overrides the poses above.
        if (entityIn instanceof EntityMagmarok && ((EntityMagmarok) entityIn).isBreathing())
        {
            // Head and legs are not touched here, so a stomp or casting head pose remains during
            // the breath.
            this.jaw.field_78795_f = 0.95F;
            this.torso.field_78795_f = 0.2F;
            this.armR.field_78795_f = -0.9F;
            this.armL.field_78795_f = -0.9F;
        }

        // tail sway — phase offsets make each segment lag behind the one before
        float tailSway = MathHelper.func_76134_b(walkSwing) * 0.2F * swingEased;
        // Children inherit parent rotation, so tail3's yaw relative to the torso is the sum of all
        // three segments. That sum is at most 0.08 + 0.12 + 0.16 + 3 × 0.2 = 0.96 rad, and the
        // idle sway repeats every 2π / 0.05 ≈ 126 ticks.
        this.tail1.field_78796_g = MathHelper.func_76126_a(ageInTicks * 0.05F) * 0.08F + tailSway;
        this.tail2.field_78796_g = MathHelper.func_76126_a(ageInTicks * 0.05F - 0.7F) * 0.12F + tailSway;
        this.tail3.field_78796_g = MathHelper.func_76126_a(ageInTicks * 0.05F - 1.4F) * 0.16F + tailSway;
    }
}
