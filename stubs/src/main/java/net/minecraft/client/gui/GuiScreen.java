// Stand-in for Minecraft 1.12.2's GuiScreen: only what the Magmarok mod calls.
package net.minecraft.client.gui;

import java.io.IOException;

import net.minecraft.client.Minecraft;

import org.lwjgl.input.Keyboard;
import org.lwjgl.input.Mouse;

public class GuiScreen extends Gui {

    public Minecraft field_146297_k; // mc
    public int field_146294_l; // width
    public int field_146295_m; // height
    protected FontRenderer field_146289_q; // fontRenderer

    /** Called by displayGuiScreen: takes the game and the scaled size, then lays the screen out. */
    public void setWorldAndResolution(Minecraft mc, int width, int height) {
        this.field_146297_k = mc;
        this.field_146289_q = mc.field_71466_p;
        this.field_146294_l = width;
        this.field_146295_m = height;
        this.func_73866_w_();
    }

    public void func_73866_w_() { // initGui
    }

    public void func_73863_a(int mouseX, int mouseY, float partialTicks) { // drawScreen
    }

    public void func_146276_q_() { // drawDefaultBackground
    }

    /** Esc closes the screen. */
    protected void func_73869_a(char typedChar, int keyCode) throws IOException { // keyTyped
        if (keyCode == Keyboard.KEY_ESCAPE) {
            this.field_146297_k.func_147108_a(null);
        }
    }

    protected void func_73864_a(int mouseX, int mouseY, int mouseButton) throws IOException { // mouseClicked
    }

    /**
     * The current LWJGL mouse event: a button press becomes a click at the scaled position
     * (the window is twice the scaled size). Subclasses read the rest (the wheel) themselves.
     */
    public void func_146274_d() throws IOException { // handleMouseInput
        if (Mouse.getEventButtonState()) {
            int x = Mouse.getEventX() / 2;
            int y = this.field_146295_m - Mouse.getEventY() / 2 - 1;
            this.func_73864_a(x, y, Mouse.getEventButton());
        }
    }
}
