/*
 * On the client's model registration event, binds metadata 0 of each of three items to an
 * inventory model named after its registry name. It also registers two extra model names as
 * variants of BASTON_MAGMAR.
 */
package com.david.magmarok.client;

import com.david.magmarok.item.ModItems;

import net.minecraft.client.renderer.block.model.ModelBakery;
import net.minecraft.client.renderer.block.model.ModelResourceLocation;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.client.event.ModelRegistryEvent;
import net.minecraftforge.client.model.ModelLoader;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.relauncher.Side;

@Mod.EventBusSubscriber(modid = "magmarok", value = Side.CLIENT)
public class ClientModels {

    @SubscribeEvent
    public static void registerModels(ModelRegistryEvent event) {
        ModelLoader.setCustomModelResourceLocation(ModItems.GUIA_MAGMAROK, 0,
                new ModelResourceLocation(ModItems.GUIA_MAGMAROK.getRegistryName(), "inventory"));
        ModelLoader.setCustomModelResourceLocation(ModItems.SELLO_MAGMAROK, 0,
                new ModelResourceLocation(ModItems.SELLO_MAGMAROK.getRegistryName(), "inventory"));
        ModelLoader.setCustomModelResourceLocation(ModItems.BASTON_MAGMAR, 0,
                new ModelResourceLocation(ModItems.BASTON_MAGMAR.getRegistryName(), "inventory"));
        // No metadata is mapped to the armed and cooling models above, so this call is what
        // registers them as variants of BASTON_MAGMAR.
        ModelBakery.registerItemVariants(ModItems.BASTON_MAGMAR,
                new ResourceLocation("magmarok", "baston_magmar_armed"),
                new ResourceLocation("magmarok", "baston_magmar_cooling"));
    }
}
