package com.david.magmarok.item;

import com.david.magmarok.entity.EntityStaffMeteor;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.world.World;
import net.minecraftforge.event.world.WorldEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.gameevent.TickEvent;

/**
 * Corre los "shots" de cada rato de la Lluvia del baston: anota donde y
 * cuando cae, y al llegar la hora spawnea el meteoro real. Todos los puntos
 * de todos los circulos se reparten el tiempo al azar = lluvia viva en VEZ
 * de todos a la vez. Se cancelan si el mundo se descarga o el jugador muere
 * antes de que caigan.
 */
@Mod.EventBusSubscriber(modid = "magmarok")
public class MeteorShowers
{
    private static final double SPAWN_HEIGHT = 45.0;
    private static final double MAX_SPAWN_Y = 250.0;

    private static class Pending
    {
        final World world;
        final EntityPlayer owner;
        final double x, y, z, leanX, leanZ;
        int delay;

        Pending(World world, EntityPlayer owner, double x, double y, double z,
                double leanX, double leanZ, int delay)
        {
            this.world = world;
            this.owner = owner;
            this.x = x;
            this.y = y;
            this.z = z;
            this.leanX = leanX;
            this.leanZ = leanZ;
            this.delay = delay;
        }
    }

    /**
     * This list is shared by all worlds and entries are matched by world. It is touched only from
     * server world ticks and unloads.
     */
    private static final List<Pending> PENDING = new ArrayList<Pending>();

    public static void schedule(World world, EntityPlayer owner, double x, double y, double z,
                                double leanX, double leanZ, int delay)
    {
        // Delays below 1 are raised to 1, so a meteor never fires on the tick it is scheduled.
        PENDING.add(new Pending(world, owner, x, y, z, leanX, leanZ, Math.max(1, delay)));
    }

    @SubscribeEvent
    public static void onWorldTick(TickEvent.WorldTickEvent event)
    {
        // Each world's END phase counts down only its own entries.
        if (event.phase != TickEvent.Phase.END || event.world.field_72995_K || PENDING.isEmpty()) return;
        Iterator<Pending> it = PENDING.iterator();
        while (it.hasNext())
        {
            Pending p = it.next();
            if (p.world != event.world) continue;
            // The delay is decremented before the check, so a delay of 1 fires on the next tick.
            if (--p.delay > 0) continue;
            it.remove();
            // The entry is already removed, so a dead owner's remaining meteors are dropped and
            // never retried.
            if (!p.owner.func_70089_S()) continue; // el jugador murio: la lluvia se detiene
            spawn(p);
        }
    }

    @SubscribeEvent
    public static void onWorldUnload(WorldEvent.Unload event)
    {
        World unloaded = event.getWorld();
        Iterator<Pending> it = PENDING.iterator();
        while (it.hasNext())
        {
            if (it.next().world == unloaded) it.remove();
        }
    }

    private static void spawn(Pending p)
    {
        // The drop height is capped so the spawn point stays at or below Y 250. A mark at Y 220
        // gets h = 30. A mark at Y 241 gets h = 9 and is skipped.
        double h = Math.min(SPAWN_HEIGHT, MAX_SPAWN_Y - p.y);
        if (h < 10.0) return;
        // The meteor starts upwind by lean times h and moves by minus lean for each block down, so
        // its line ends at the mark. With lean 0.35 and h 45, it starts 15.75 blocks away.
        EntityStaffMeteor meteor = new EntityStaffMeteor(p.world, p.owner,
            p.x + p.leanX * h, p.y + h, p.z + p.leanZ * h,
            -p.leanX, -1.0, -p.leanZ);
        p.world.func_72838_d(meteor);
    }
}
