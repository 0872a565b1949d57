// Stand-in for Minecraft 1.12.2's WorldServer: only what the Magmarok mod calls.
package net.minecraft.world;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Random;
import java.util.Set;

import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.EnumParticleTypes;
import net.minecraft.world.biome.Biome;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.gameevent.TickEvent;
import net.minecraftforge.fml.common.registry.GameRegistry;

public class WorldServer extends World {
    private final Set<Long> generatedChunks = new HashSet<Long>();

    public WorldServer(long seed, Biome biome) {
        this(seed, biome, null);
    }

    /** A world whose per-world storage loads its data from what {@link #saveData()} gave. */
    public WorldServer(long seed, Biome biome, NBTTagCompound savedData) {
        super(null, seed, biome, savedData);
    }

    /** The per-world storage's saved NBT. */
    public NBTTagCompound saveData() {
        return getPerWorldStorage().save();
    }

    /**
     * One game tick: time + 1, WorldTickEvent START, world generation around the players, every
     * living entity's onUpdate, the dead removed (players stay, as until a respawn), WorldTickEvent END.
     */
    public void tick() {
        advanceTime();
        MinecraftForge.EVENT_BUS.post(new TickEvent.WorldTickEvent(TickEvent.Phase.START, this));
        generateAroundPlayers();
        for (Entity e : new ArrayList<Entity>(field_72996_f)) {
            if (!e.field_70128_L) e.func_70071_h_();
        }
        for (Entity e : new ArrayList<Entity>(field_72996_f)) {
            if (!e.field_70128_L || e instanceof EntityPlayer) continue;
            for (EntityPlayer p : field_73010_i) {
                if (p instanceof EntityPlayerMP) e.func_184203_c((EntityPlayerMP) p);
            }
            field_72996_f.remove(e);
        }
        MinecraftForge.EVENT_BUS.post(new TickEvent.WorldTickEvent(TickEvent.Phase.END, this));
    }

    /** Runs the registered generators, by weight, once for each chunk within 8 chunks of a player. */
    private void generateAroundPlayers() {
        for (EntityPlayer p : new ArrayList<EntityPlayer>(field_73010_i)) {
            int px = (int) Math.floor(p.field_70165_t) >> 4;
            int pz = (int) Math.floor(p.field_70161_v) >> 4;
            for (int cx = px - 8; cx <= px + 8; cx++) {
                for (int cz = pz - 8; cz <= pz + 8; cz++) {
                    if (!generatedChunks.add(((long) cx << 32) ^ (cz & 0xFFFFFFFFL))) continue;
                    long chunkSeed = func_72905_C() ^ (cx * 0x9E3779B97F4A7C15L) ^ (cz * 0xC2B2AE3D27D4EB4FL);
                    for (GameRegistry.Generator g : GameRegistry.generators()) {
                        g.generator.generate(new Random(chunkSeed), cx, cz, this, null, null);
                    }
                }
            }
        }
    }

    public void func_175739_a(EnumParticleTypes type, double x, double y, double z, int count, // spawnParticle
            double xOffset, double yOffset, double zOffset, double speed, int... args) {
        count(particleCounts, type.name(), Math.max(1, count));
    }

    public void func_184161_a(EntityPlayerMP player, EnumParticleTypes type, boolean longDistance, // spawnParticle
            double x, double y, double z, int count, double xOffset, double yOffset, double zOffset,
            double speed, int... args) {
        count(particleCounts, type.name(), Math.max(1, count));
    }
}
