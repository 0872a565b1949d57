// Stand-in for Minecraft 1.12.2's ITextComponent: only what the Magmarok mod calls.
package net.minecraft.util.text;

public interface ITextComponent {
    /** The text with its § formatting codes. */
    String getFormattedText();
}
