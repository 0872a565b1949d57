// Stand-in for Minecraft 1.12.2's BossInfo: only what the Magmarok mod calls.
package net.minecraft.world;

import net.minecraft.util.text.ITextComponent;

public abstract class BossInfo {
    public enum Color {
        RED, PURPLE, YELLOW
    }

    public enum Overlay {
        NOTCHED_10
    }

    private final ITextComponent name;
    private final Overlay overlay;
    private Color color;
    private float percent = 1.0F;

    public BossInfo(ITextComponent name, Color color, Overlay overlay) {
        this.name = name;
        this.color = color;
        this.overlay = overlay;
    }

    public void func_186735_a(float percent) { // setPercent
        this.percent = percent;
    }

    public void func_186745_a(Color color) { // setColor
        this.color = color;
    }

    /**
     * Returns the formatted string; Minecraft's getName returns the ITextComponent itself.
     */
    public String getName() {
        return name.getFormattedText();
    }

    public Color getColor() {
        return color;
    }

    public Overlay getOverlay() {
        return overlay;
    }

    public float getPercent() {
        return percent;
    }
}
