/*
 * Client-side half of the proxy pair. During preInit it binds each mod entity class to the
 * renderer factory that draws it, and it registers one AmbientHandler on the Forge event bus.
 * openGuide replaces the current screen with the guide GUI. The class is marked client-only, while
 * CommonProxy's versions of both methods are empty.
 */
package com.david.magmarok.proxy;

import com.david.magmarok.client.AmbientHandler;
import com.david.magmarok.client.RenderMagmaChunk;
import com.david.magmarok.client.RenderMagmaMinion;
import com.david.magmarok.client.RenderMagmarok;
import com.david.magmarok.client.gui.GuiGuide;
import com.david.magmarok.entity.EntityMagmaBall;
import com.david.magmarok.entity.EntityMagmaChunk;
import com.david.magmarok.entity.EntityMagmaMinion;
import com.david.magmarok.entity.EntityMagmarok;
import com.david.magmarok.entity.EntityStaffMeteor;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.entity.RenderFireball;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.client.registry.RenderingRegistry;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

@SideOnly(Side.CLIENT)
public class ClientProxy extends CommonProxy {

	@Override
	public void preInit() {
		RenderingRegistry.registerEntityRenderingHandler(EntityMagmarok.class, RenderMagmarok::new);
		RenderingRegistry.registerEntityRenderingHandler(EntityMagmaChunk.class, RenderMagmaChunk::new);
		RenderingRegistry.registerEntityRenderingHandler(EntityMagmaMinion.class, RenderMagmaMinion::new);
		// Both projectiles reuse the vanilla fireball renderer and differ only in the scale
		// argument: 4.5 for magma balls and 3.0 for staff meteors.
		RenderingRegistry.registerEntityRenderingHandler(EntityMagmaBall.class,
				m -> new RenderFireball(m, 4.5F));
		RenderingRegistry.registerEntityRenderingHandler(EntityStaffMeteor.class,
				m -> new RenderFireball(m, 3.0F));
		// The fog handler's @SubscribeEvent methods are instance methods, so one instance is registered.
		MinecraftForge.EVENT_BUS.register(new AmbientHandler());
	}

	@Override
	public void openGuide() {
		// Shows a new GuiGuide as the current screen; only this client override does anything.
		Minecraft.func_71410_x().func_147108_a(new GuiGuide());
	}
}
