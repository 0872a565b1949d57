// Stand-in for Minecraft 1.12.2's NBTTagCompound: only what the Magmarok mod calls.
package net.minecraft.nbt;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * Named values: Byte (booleans), Integer, Long, Double, String, or a list or compound tag.
 * Reading a missing key, or one of another kind, gives 0 / false / "" / an empty tag.
 */
public class NBTTagCompound extends NBTBase {
    private final Map<String, Object> map = new LinkedHashMap<String, Object>();

    @Override
    public byte getId() {
        return 10;
    }

    public Set<String> getKeySet() {
        return map.keySet();
    }

    private Number number(String key) {
        Object v = map.get(key);
        return v instanceof Number ? (Number) v : 0;
    }

    public void func_74757_a(String key, boolean value) { // setBoolean
        map.put(key, (byte) (value ? 1 : 0));
    }

    public void func_74768_a(String key, int value) { // setInteger
        map.put(key, value);
    }

    public void func_74772_a(String key, long value) { // setLong
        map.put(key, value);
    }

    public void func_74780_a(String key, double value) { // setDouble
        map.put(key, value);
    }

    public void setString(String key, String value) {
        map.put(key, value);
    }

    public void func_74782_a(String key, NBTBase tag) { // setTag
        map.put(key, tag);
    }

    public boolean func_74767_n(String key) { // getBoolean
        return number(key).byteValue() != 0;
    }

    public int func_74762_e(String key) { // getInteger
        return number(key).intValue();
    }

    public long func_74763_f(String key) { // getLong
        return number(key).longValue();
    }

    public double func_74769_h(String key) { // getDouble
        return number(key).doubleValue();
    }

    public NBTTagCompound getCompoundTag(String key) {
        Object v = map.get(key);
        return v instanceof NBTTagCompound ? (NBTTagCompound) v : new NBTTagCompound();
    }

    /** The list at key when its elements have the given type id (or it is empty), else a new empty list. */
    public NBTTagList func_150295_c(String key, int type) { // getTagList
        Object v = map.get(key);
        if (v instanceof NBTTagList) {
            NBTTagList list = (NBTTagList) v;
            if (list.func_74745_c() == 0 || list.getTagType() == type) return list;
        }
        return new NBTTagList();
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("{");
        for (Map.Entry<String, Object> e : map.entrySet()) {
            Object v = e.getValue();
            String s = v instanceof Byte ? v + "b" : v instanceof Long ? v + "L" : v instanceof Double ? v + "d"
                    : v instanceof String ? "\"" + v + "\"" : String.valueOf(v);
            sb.append(sb.length() > 1 ? "," : "").append(e.getKey()).append(':').append(s);
        }
        return sb.append('}').toString();
    }
}
