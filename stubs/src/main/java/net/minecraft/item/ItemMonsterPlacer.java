// Stand-in for Minecraft 1.12.2's ItemMonsterPlacer: only what the Magmarok mod calls.
package net.minecraft.item;

import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.ResourceLocation;

/** The spawn egg. */
public class ItemMonsterPlacer extends Item {
    public ItemMonsterPlacer() {
        setRegistryName("minecraft", "spawn_egg");
        func_77655_b("monsterPlacer");
    }

    /** Puts the entity id into the egg's tag: {EntityTag:{id:"domain:path"}}. */
    public static void func_185078_a(ItemStack stack, ResourceLocation entityId) { // applyEntityIdToItemStack
        NBTTagCompound tag = stack.func_77942_o() ? stack.func_77978_p() : new NBTTagCompound();
        NBTTagCompound entityTag = new NBTTagCompound();
        entityTag.setString("id", entityId.toString());
        tag.func_74782_a("EntityTag", entityTag);
        stack.func_77982_d(tag);
    }
}
