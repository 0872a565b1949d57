// Stand-in for Minecraft 1.12.2's IAttributeInstance: only what the Magmarok mod calls.
package net.minecraft.entity.ai.attributes;

/** An attribute's value on one entity: its base value (no modifiers in the stand-in). */
public class IAttributeInstance {
    private double base;

    public IAttributeInstance(IAttribute attribute) {
        this.base = attribute.getDefaultValue();
    }

    public void func_111128_a(double value) { // setBaseValue
        base = value;
    }

    public double getAttributeValue() {
        return base;
    }
}
