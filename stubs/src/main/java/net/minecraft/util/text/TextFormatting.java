// Stand-in for Minecraft 1.12.2's TextFormatting: only what the Magmarok mod calls.
package net.minecraft.util.text;

public enum TextFormatting {
    GOLD('6'), GRAY('7'), RED('c'), BOLD('l'), ITALIC('o'), RESET('r');

    private final String code;

    TextFormatting(char code) {
        this.code = "\u00a7" + code;
    }

    @Override
    public String toString() {
        return code;
    }
}
