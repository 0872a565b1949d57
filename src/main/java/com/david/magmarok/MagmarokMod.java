/*
 * Registers the mod's content at startup. Pre-initialisation registers five entities (the boss,
 * three magma or meteor projectiles and a minion) and a world generator, then calls the
 * side-specific proxy. Server start adds a command. Forge fills the proxy field with the client or
 * common class before these handlers run.
 */
package com.david.magmarok;

import com.david.magmarok.entity.EntityMagmaBall;
import com.david.magmarok.entity.EntityMagmaChunk;
import com.david.magmarok.entity.EntityMagmaMinion;
import com.david.magmarok.entity.EntityMagmarok;
import com.david.magmarok.entity.EntityStaffMeteor;
import com.david.magmarok.proxy.CommonProxy;
import com.david.magmarok.world.ColiseoWorldGen;
import com.david.magmarok.world.CommandColiseo;

import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.SidedProxy;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;
import net.minecraftforge.fml.common.event.FMLServerStartingEvent;
import net.minecraftforge.fml.common.registry.EntityRegistry;
import net.minecraftforge.fml.common.registry.GameRegistry;

@Mod(modid = MagmarokMod.MODID, name = MagmarokMod.NAME, version = MagmarokMod.VERSION,
        acceptedMinecraftVersions = "[1.12.2]")
public class MagmarokMod {
    public static final String MODID = "magmarok";
    public static final String NAME = "Magmarok";
    public static final String VERSION = "1.0.0";

    @Mod.Instance(MODID)
    public static MagmarokMod instance;

    @SidedProxy(
            clientSide = "com.david.magmarok.proxy.ClientProxy",
            serverSide = "com.david.magmarok.proxy.CommonProxy")
    public static CommonProxy proxy;

    @Mod.EventHandler
    public void preInit(FMLPreInitializationEvent event) {
        // After the mod instance come tracking range 160, update frequency 3 and velocity updates
        // on. Only this entity gets the two trailing colour values, which give it a spawn egg.
        EntityRegistry.registerModEntity(new ResourceLocation(MODID, "magmarok"),
                EntityMagmarok.class, "magmarok", 0, instance, 160, 3, true, 0x2B1A1A, 0xFF6A00);

        // The numeric ids 0 to 4 must stay distinct within the mod. The projectiles use update
        // frequency 1, so their position is sent every tick.
        EntityRegistry.registerModEntity(new ResourceLocation(MODID, "magma_chunk"),
                EntityMagmaChunk.class, "magma_chunk", 1, instance, 160, 1, true);

        EntityRegistry.registerModEntity(new ResourceLocation(MODID, "magma_ball"),
                EntityMagmaBall.class, "magma_ball", 2, instance, 160, 1, true);

        // The minion is tracked from 80 blocks, half the range of the others.
        EntityRegistry.registerModEntity(new ResourceLocation(MODID, "magma_minion"),
                EntityMagmaMinion.class, "magma_minion", 3, instance, 80, 3, true);

        EntityRegistry.registerModEntity(new ResourceLocation(MODID, "staff_meteor"),
                EntityStaffMeteor.class, "staff_meteor", 4, instance, 160, 1, true);

        // 10 is this generator's weight among registered world generators.
        GameRegistry.registerWorldGenerator(new ColiseoWorldGen(), 10);

        // Runs last, after every entity and the generator are registered.
        proxy.preInit();
    }

    @Mod.EventHandler
    public void serverStarting(FMLServerStartingEvent event) {
        event.registerServerCommand(new CommandColiseo());
    }
}
