// Stand-in for Minecraft 1.12.2's NBTTagList: only what the Magmarok mod calls.
package net.minecraft.nbt;

import java.util.ArrayList;
import java.util.List;

public class NBTTagList extends NBTBase {
    private final List<NBTBase> tags = new ArrayList<NBTBase>();

    @Override
    public byte getId() {
        return 9;
    }

    /** The type id of the elements, 0 while empty. */
    int getTagType() {
        return tags.isEmpty() ? 0 : tags.get(0).getId();
    }

    public void func_74742_a(NBTBase tag) { // appendTag
        // As in the game, a list holds one type of tag: others are refused.
        if (tags.isEmpty() || tag.getId() == getTagType()) tags.add(tag);
    }

    public int func_74745_c() { // tagCount
        return tags.size();
    }

    public NBTTagCompound func_150305_b(int i) { // getCompoundTagAt
        NBTBase tag = i >= 0 && i < tags.size() ? tags.get(i) : null;
        return tag instanceof NBTTagCompound ? (NBTTagCompound) tag : new NBTTagCompound();
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("[");
        for (NBTBase t : tags) sb.append(sb.length() > 1 ? "," : "").append(t);
        return sb.append(']').toString();
    }
}
