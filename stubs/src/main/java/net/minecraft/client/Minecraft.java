// Stand-in for Minecraft 1.12.2's Minecraft: only what the Magmarok mod calls.
package net.minecraft.client;

import net.minecraft.client.audio.SoundHandler;
import net.minecraft.client.entity.EntityPlayerSP;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.multiplayer.WorldClient;
import net.minecraft.client.renderer.BlockRendererDispatcher;
import net.minecraft.client.renderer.texture.TextureManager;

public class Minecraft {

    /** The scaled screen size a GUI gets (an 854x480 window at GUI scale 2). */
    private static final int SCREEN_WIDTH = 427, SCREEN_HEIGHT = 240;

    private static final Minecraft INSTANCE = new Minecraft();

    public EntityPlayerSP field_71439_g; // player
    public WorldClient field_71441_e; // world
    public GuiScreen field_71462_r; // currentScreen
    public final FontRenderer field_71466_p = new FontRenderer(); // fontRenderer
    private final TextureManager textureManager = new TextureManager();
    private final SoundHandler soundHandler = new SoundHandler();
    private final BlockRendererDispatcher blockRenderer = new BlockRendererDispatcher();

    private Minecraft() {
    }

    public static Minecraft func_71410_x() { // getMinecraft
        return INSTANCE;
    }

    /** Opens the screen (sized and initialised), or closes the open one when given null. */
    public void func_147108_a(GuiScreen screen) { // displayGuiScreen
        this.field_71462_r = screen;
        if (screen != null) {
            screen.setWorldAndResolution(this, SCREEN_WIDTH, SCREEN_HEIGHT);
        }
    }

    public TextureManager func_110434_K() { // getTextureManager
        return textureManager;
    }

    public SoundHandler func_147118_V() { // getSoundHandler
        return soundHandler;
    }

    public BlockRendererDispatcher func_175602_ab() { // getBlockRendererDispatcher
        return blockRenderer;
    }
}
