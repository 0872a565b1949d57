// Stand-in for Forge's EntityRegistry: only what the Magmarok mod calls.
package net.minecraftforge.fml.common.registry;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.entity.Entity;
import net.minecraft.util.ResourceLocation;
import net.minecraft.world.World;

public class EntityRegistry {
    /** One registered entity: name, network id, class, tracking values and egg colours. */
    public static final class Entry {
        public final ResourceLocation name;
        public final String entityName;
        public final int id;
        public final Class<? extends Entity> type;
        public final int trackingRange, updateFrequency;
        public final boolean sendsVelocityUpdates;
        @Nullable
        public final Integer eggPrimary, eggSecondary;

        Entry(ResourceLocation name, String entityName, int id, Class<? extends Entity> type, int trackingRange,
                int updateFrequency, boolean sendsVelocityUpdates, Integer eggPrimary, Integer eggSecondary) {
            this.name = name;
            this.entityName = entityName;
            this.id = id;
            this.type = type;
            this.trackingRange = trackingRange;
            this.updateFrequency = updateFrequency;
            this.sendsVelocityUpdates = sendsVelocityUpdates;
            this.eggPrimary = eggPrimary;
            this.eggSecondary = eggSecondary;
        }

        @Override
        public String toString() {
            return name + " id " + id + ", " + type.getSimpleName() + ", tracking " + trackingRange + "/"
                    + updateFrequency + "/" + sendsVelocityUpdates + (eggPrimary == null ? ", no egg"
                    : String.format(", egg %06x/%06x", eggPrimary, eggSecondary));
        }
    }

    private static final List<Entry> ENTRIES = new ArrayList<Entry>();

    /**
     * Only records the entry and ignores the mod argument; Forge uses that object to find the
     * mod's container and also sets up the entity's network tracking.
     */
    public static void registerModEntity(ResourceLocation registryName, Class<? extends Entity> entityClass,
            String entityName, int id, Object mod, int trackingRange, int updateFrequency,
            boolean sendsVelocityUpdates) {
        ENTRIES.add(new Entry(registryName, entityName, id, entityClass, trackingRange, updateFrequency,
                sendsVelocityUpdates, null, null));
    }

    /**
     * Also only recorded; Forge's overload with egg colours also makes a spawn egg available for
     * the entity.
     */
    public static void registerModEntity(ResourceLocation registryName, Class<? extends Entity> entityClass,
            String entityName, int id, Object mod, int trackingRange, int updateFrequency,
            boolean sendsVelocityUpdates, int eggPrimary, int eggSecondary) {
        ENTRIES.add(new Entry(registryName, entityName, id, entityClass, trackingRange, updateFrequency,
                sendsVelocityUpdates, eggPrimary, eggSecondary));
    }

    public static List<Entry> entries() {
        return ENTRIES;
    }

    /** The registry name of an entity class ("magmarok:magmarok"), or null if not registered. */
    @Nullable
    public static String nameOf(Class<?> type) {
        for (Entry e : ENTRIES) {
            if (e.type == type) return e.name.toString();
        }
        return null;
    }

    /** A new entity of the registered name ("magmarok:magma_minion" or "magma_minion"), or null. */
    @Nullable
    public static Entity createEntity(String name, World world) {
        for (Entry e : ENTRIES) {
            if (!name.equals(e.name.toString()) && !name.equals(e.entityName)) continue;
            try {
                return e.type.getConstructor(World.class).newInstance(world);
            } catch (ReflectiveOperationException ex) {
                throw new IllegalStateException("cannot create " + name, ex);
            }
        }
        return null;
    }
}
