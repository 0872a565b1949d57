// Stand-in for Minecraft 1.12.2's MapStorage: only what the Magmarok mod calls.
package net.minecraft.world.storage;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.nbt.NBTTagCompound;

/**
 * Per-world data by name. Saved data (one compound per name) is loaded on first ask through the
 * class's String constructor and readFromNBT; {@link #save()} writes back what was marked dirty.
 */
public class MapStorage {
    private final Map<String, NBTTagCompound> saved = new LinkedHashMap<String, NBTTagCompound>();
    private final Map<String, WorldSavedData> loaded = new HashMap<String, WorldSavedData>();

    public MapStorage(@Nullable NBTTagCompound savedData) {
        if (savedData == null) return;
        for (String name : savedData.getKeySet()) saved.put(name, savedData.getCompoundTag(name));
    }

    @Nullable
    public WorldSavedData func_75742_a(Class<? extends WorldSavedData> type, String name) { // getOrLoadData
        WorldSavedData data = loaded.get(name);
        if (data == null && saved.containsKey(name)) {
            try {
                data = type.getConstructor(String.class).newInstance(name);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("cannot load " + name, e);
            }
            data.func_76184_a(saved.get(name));
            loaded.put(name, data);
        }
        return data;
    }

    public void func_75745_a(String name, WorldSavedData data) { // setData
        loaded.put(name, data);
    }

    /** The saved NBT: one compound per data name. */
    public NBTTagCompound save() {
        for (Map.Entry<String, WorldSavedData> e : loaded.entrySet()) {
            if (!e.getValue().dirty) continue;
            saved.put(e.getKey(), e.getValue().func_189551_b(new NBTTagCompound()));
            e.getValue().dirty = false;
        }
        NBTTagCompound out = new NBTTagCompound();
        for (Map.Entry<String, NBTTagCompound> e : saved.entrySet()) out.func_74782_a(e.getKey(), e.getValue());
        return out;
    }
}
