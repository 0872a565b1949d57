// Stand-in for Minecraft 1.12.2's IAttribute: only what the Magmarok mod calls.
package net.minecraft.entity.ai.attributes;

public interface IAttribute {
    String getName();

    double getDefaultValue();
}
