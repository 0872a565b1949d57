/*
 * Creates one instance of each of the mod's three items when the class loads and registers all
 * three during Forge's item registry event. The public constants are the same instances that get
 * registered.
 */
package com.david.magmarok.item;

import net.minecraft.item.Item;
import net.minecraftforge.event.RegistryEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;

@Mod.EventBusSubscriber(modid = "magmarok")
public class ModItems
{
    public static final Item SELLO_MAGMAROK = new ItemSelloMagmarok();
    public static final Item BASTON_MAGMAR = new ItemBastonMagmar();
    public static final Item GUIA_MAGMAROK = new ItemGuiaMagmarok();

    @SubscribeEvent
    public static void registerItems(RegistryEvent.Register<Item> event)
    {
        // Each constructor has already set its registry name, which registration needs. All three
        // items go in this one event.
        event.getRegistry().register(GUIA_MAGMAROK);
        event.getRegistry().register(SELLO_MAGMAROK);
        event.getRegistry().register(BASTON_MAGMAR);
    }
}
