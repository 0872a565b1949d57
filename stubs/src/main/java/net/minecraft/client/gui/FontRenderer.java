// Stand-in for Minecraft 1.12.2's FontRenderer: only what the Magmarok mod calls.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.renderer.GlStateManager;

/**
 * Every character is 6 px wide, bold ones 7; a § code (two characters) takes no room.
 * drawString draws nothing: it records "[x,y] text" in {@link #drawn}, with the position
 * moved by GlStateManager's current translate and scale.
 */
public class FontRenderer {

    public final List<String> drawn = new ArrayList<String>();

    public int func_78276_b(String text, int x, int y, int color) { // drawString
        float[] at = GlStateManager.transform(x, y);
        drawn.add("[" + Math.round(at[0]) + "," + Math.round(at[1]) + "] " + text);
        return x + func_78256_a(text);
    }

    public int func_78256_a(String text) { // getStringWidth
        return widthOf(text);
    }

    public String func_78269_a(String text, int width) { // trimStringToWidth
        return text.substring(0, fit(text, width));
    }

    /** Wraps at spaces (a word longer than the width is cut); each line carries on the formatting. */
    public List<String> func_78271_c(String text, int width) { // listFormattedStringToWidth
        List<String> lines = new ArrayList<String>();
        String rest = text;
        while (true) {
            int cut = fit(rest, width);
            if (cut >= rest.length()) {
                lines.add(rest);
                return lines;
            }
            int space = rest.lastIndexOf(' ', cut);
            int end = space > 0 ? space : Math.max(cut, visibleStart(rest) + 1);
            String line = rest.substring(0, end);
            lines.add(line);
            rest = formatAtEnd(line) + rest.substring(space > 0 ? space + 1 : end);
        }
    }

    private static boolean isCode(String s, int i) {
        return s.charAt(i) == '\u00a7' && i + 1 < s.length();
    }

    /** Bold after the § code c: 'l' sets it, a colour or 'r' clears it. */
    private static boolean bold(boolean bold, char c) {
        c = Character.toLowerCase(c);
        return c == 'l' || (bold && c != 'r' && Character.digit(c, 16) < 0);
    }

    private static int widthOf(String s) {
        int w = 0;
        boolean bold = false;
        for (int i = 0; i < s.length(); i++) {
            if (isCode(s, i)) bold = bold(bold, s.charAt(++i));
            else w += bold ? 7 : 6;
        }
        return w;
    }

    /** How many characters of s fit in the width (never splitting a § code). */
    private static int fit(String s, int width) {
        int w = 0;
        boolean bold = false;
        for (int i = 0; i < s.length(); i++) {
            if (isCode(s, i)) {
                bold = bold(bold, s.charAt(++i));
            } else {
                w += bold ? 7 : 6;
                if (w > width) return i;
            }
        }
        return s.length();
    }

    /** Index of the first character that is not part of a § code. */
    private static int visibleStart(String s) {
        int i = 0;
        while (i < s.length() && isCode(s, i)) i += 2;
        return i;
    }

    /** The formatting in force at the end of s: the last colour plus the styles after it. */
    private static String formatAtEnd(String s) {
        String format = "";
        for (int i = 0; i < s.length(); i++) {
            if (isCode(s, i)) {
                char c = Character.toLowerCase(s.charAt(++i));
                if (c == 'r') format = "";
                else if (Character.digit(c, 16) >= 0) format = "\u00a7" + c;
                else format += "\u00a7" + c;
            }
        }
        return format;
    }
}
