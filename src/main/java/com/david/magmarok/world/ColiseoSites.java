/*
 * Keeps a per-world table, saved with the world, of the ground height chosen for each coliseum
 * site, keyed by the site's x and z. groundY measures a site only on its first request, stores the
 * value and marks the data dirty. After that, every chunk of one coliseum builds on the same base
 * height, even if terrain changes in between. The table is written as a list of x/z/y compounds
 * and rebuilt from that list on load.
 */
package com.david.magmarok.world;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.block.material.Material;
import net.minecraft.block.state.IBlockState;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraft.world.chunk.Chunk;
import net.minecraft.world.storage.MapStorage;
import net.minecraft.world.storage.WorldSavedData;

public class ColiseoSites extends WorldSavedData {

    private static final String NAME = "magmarok_coliseos";
    private final Map<Long, Integer> groundY = new HashMap<>();

    public ColiseoSites(String name) {
        super(name);
    }

    /**
     * Creates and registers the instance on first use, so later calls get the same object.
     */
    private static ColiseoSites get(World world) {
        MapStorage storage = world.getPerWorldStorage();
        ColiseoSites data = (ColiseoSites) storage.func_75742_a(ColiseoSites.class, NAME);
        if (data == null) {
            data = new ColiseoSites(NAME);
            storage.func_75745_a(NAME, data);
        }
        return data;
    }

    /**
     * Masking z stops a negative z from sign-extending over the x bits. The write method undoes
     * the packing with (int)(k >> 32) and (int)k, so x = −1, z = 5 round-trips intact.
     */
    private static long key(BlockPos site) {
        return ((long) site.func_177958_n() << 32) ^ (site.func_177952_p() & 0xFFFFFFFFL);
    }

    public static int groundY(World world, BlockPos site) {
        ColiseoSites data = get(world);
        Integer known = data.groundY.get(key(site));
        if (known != null) return known;
        int y = measure(world, site);
        data.groundY.put(key(site), y);
        data.func_76185_a();
        return y;
    }

    /**
     * Samples the surface on a 3×3 grid 7 blocks apart and takes the median (index 4 of 9 sorted),
     * so a single pit or hill cannot move the result.
     */
    private static int measure(World world, BlockPos site) {
        int[] ys = new int[9];
        int n = 0;
        for (int ox = -7; ox <= 7; ox += 7) {
            for (int oz = -7; oz <= 7; oz += 7) {
                ys[n++] = surfaceY(world, site.func_177958_n() + ox, site.func_177952_p() + oz);
            }
        }
        Arrays.sort(ys);
        return ys[4];
    }

    /**
     * Starts one block below the column's heightmap value and walks down to the first of five
     * listed materials. If none is found above y 1, it returns 64.
     */
    private static int surfaceY(World world, int x, int z) {
        Chunk chunk = world.func_175726_f(new BlockPos(x, 0, z));
        int y = chunk.func_76611_b(x & 15, z & 15) - 1;
        BlockPos.MutableBlockPos p = new BlockPos.MutableBlockPos();
        while (y > 1) {
            p.func_181079_c(x, y, z);
            IBlockState s = world.func_180495_p(p);
            Material m = s.func_185904_a();
            if (m == Material.field_151595_p || m == Material.field_151576_e || m == Material.field_151578_c
                    || m == Material.field_151577_b || m == Material.field_151571_B) {
                return y;
            }
            y--;
        }
        return 64;
    }

    @Override
    public void func_76184_a(NBTTagCompound nbt) {
        // Cleared first so a reload replaces the table rather than merging into it; list type 10
        // selects compound tags.
        groundY.clear();
        NBTTagList list = nbt.func_150295_c("sites", 10);
        for (int i = 0; i < list.func_74745_c(); i++) {
            NBTTagCompound c = list.func_150305_b(i);
            BlockPos site = new BlockPos(c.func_74762_e("x"), 0, c.func_74762_e("z"));
            groundY.put(key(site), c.func_74762_e("y"));
        }
    }

    @Override
    public NBTTagCompound func_189551_b(NBTTagCompound nbt) {
        NBTTagList list = new NBTTagList();
        for (Map.Entry<Long, Integer> e : groundY.entrySet()) {
            long k = e.getKey();
            NBTTagCompound c = new NBTTagCompound();
            c.func_74768_a("x", (int) (k >> 32));
            c.func_74768_a("z", (int) k);
            c.func_74768_a("y", e.getValue());
            list.func_74742_a(c);
        }
        nbt.func_74782_a("sites", list);
        return nbt;
    }
}
