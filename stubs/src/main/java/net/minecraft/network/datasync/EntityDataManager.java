// Stand-in for Minecraft 1.12.2's EntityDataManager: only what the Magmarok mod calls.
package net.minecraft.network.datasync;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.entity.Entity;

/** An entity's synced values by key. Both sides share the entity here, so nothing is sent. */
public class EntityDataManager {
    /** Per class, the next free key number; a subclass continues after its superclass's keys. */
    private static final Map<Class<?>, Integer> NEXT_ID = new HashMap<Class<?>, Integer>();

    private final Entity entity;
    private final Map<Integer, Object> values = new HashMap<Integer, Object>();

    public EntityDataManager(Entity entity) {
        this.entity = entity;
    }

    public static <T> DataParameter<T> func_187226_a(Class<? extends Entity> clazz, DataSerializer<T> serializer) { // createKey
        int id = 0;
        for (Class<?> c = clazz; c != null; c = c.getSuperclass()) {
            if (NEXT_ID.containsKey(c)) {
                id = NEXT_ID.get(c);
                break;
            }
        }
        NEXT_ID.put(clazz, id + 1);
        return new DataParameter<T>(id);
    }

    public <T> void func_187214_a(DataParameter<T> key, T value) { // register
        if (values.containsKey(key.getId())) {
            throw new IllegalArgumentException("Duplicate id " + key.getId() + " for " + entity.getClass());
        }
        values.put(key.getId(), value);
    }

    @SuppressWarnings("unchecked")
    public <T> T func_187225_a(DataParameter<T> key) { // get
        if (!values.containsKey(key.getId())) {
            throw new IllegalArgumentException("Unregistered key " + key.getId() + " for " + entity.getClass());
        }
        return (T) values.get(key.getId());
    }

    public <T> void func_187227_b(DataParameter<T> key, T value) { // set
        func_187225_a(key);
        values.put(key.getId(), value);
    }
}
