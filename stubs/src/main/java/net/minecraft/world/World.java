// Stand-in for Minecraft 1.12.2's World: only what the Magmarok mod calls.
package net.minecraft.world;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.TreeMap;

import javax.annotation.Nullable;

import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Blocks;
import net.minecraft.init.SoundEvents;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.DamageSource;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumParticleTypes;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.SoundEvent;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.util.math.Vec3d;
import net.minecraft.world.biome.Biome;
import net.minecraft.world.biome.BiomeProvider;
import net.minecraft.world.chunk.Chunk;
import net.minecraft.world.storage.MapStorage;

/**
 * One flat world: set block states over terrain computed by y, one biome, the entity lists.
 * The client's view shares all of it with the server world it shows ({@link #host}).
 */
public abstract class World implements IBlockAccess {
    public final boolean field_72995_K; // isRemote
    public final Random field_73012_v; // rand
    public final WorldProvider field_73011_w = new WorldProvider(); // provider
    public final List<Entity> field_72996_f; // loadedEntityList
    public final List<EntityPlayer> field_73010_i; // playerEntities
    public final List<Entity> field_73007_j; // weatherEffects
    public final Map<String, Integer> particleCounts, soundCounts;

    /** The world holding the state: itself on the server, the server world for the client view. */
    protected final World host;
    private final Map<Long, IBlockState> blocks = new HashMap<Long, IBlockState>();
    private final Map<Long, TileEntity> tiles = new HashMap<Long, TileEntity>();
    private final long seed;
    private final BiomeProvider biomes;
    private final GameRules rules = new GameRules();
    private final MapStorage storage;
    private long time;
    private EnumDifficulty difficulty = EnumDifficulty.NORMAL;
    private int nextEntityId;

    protected World(@Nullable WorldServer server, long seed, Biome biome, @Nullable NBTTagCompound savedData) {
        this.host = server == null ? this : server;
        this.field_72995_K = server != null;
        this.field_73012_v = new Random(seed);
        this.field_72996_f = server == null ? new ArrayList<Entity>() : server.field_72996_f;
        this.field_73010_i = server == null ? new ArrayList<EntityPlayer>() : server.field_73010_i;
        this.field_73007_j = server == null ? new ArrayList<Entity>() : server.field_73007_j;
        this.particleCounts = server == null ? new TreeMap<String, Integer>() : server.particleCounts;
        this.soundCounts = server == null ? new TreeMap<String, Integer>() : server.soundCounts;
        this.seed = seed;
        this.biomes = new BiomeProvider(biome);
        this.storage = new MapStorage(savedData);
    }

    // ---------------- blocks ----------------

    private static long key(BlockPos pos) {
        return ((long) (pos.func_177958_n() & 0x3FFFFFF) << 38) | ((long) (pos.func_177956_o() & 0xFFF) << 26)
                | (pos.func_177952_p() & 0x3FFFFFF);
    }

    @Override
    public IBlockState func_180495_p(BlockPos pos) { // getBlockState
        int y = pos.func_177956_o();
        if (y < 0 || y > 255) return Blocks.field_150350_a.func_176223_P();
        IBlockState set = host.blocks.get(key(pos));
        if (set != null) return set;
        if (y == 0) return Blocks.BEDROCK.func_176223_P();
        if (y < 60) return Blocks.field_150348_b.func_176223_P();
        if (y < 64) return Blocks.SAND.func_176223_P();
        return Blocks.field_150350_a.func_176223_P();
    }

    /** Sets the state; a block with a tile entity gets a new one unless the same block kept its own. */
    public boolean func_180501_a(BlockPos pos, IBlockState state, int flags) { // setBlockState
        // flags is ignored: unlike Minecraft there are no neighbour updates, block callbacks or
        // client sync, and setting an unchanged state still returns true.
        if (!func_175667_e(pos)) return false;
        long k = key(pos);
        if (func_180495_p(pos).func_177230_c() != state.func_177230_c()) host.tiles.remove(k);
        host.blocks.put(k, state);
        if (state.func_177230_c().hasTileEntity(state) && !host.tiles.containsKey(k)) {
            host.tiles.put(k, state.func_177230_c().createTileEntity(this, state));
        }
        return true;
    }

    @Override
    public boolean func_175623_d(BlockPos pos) { // isAirBlock
        IBlockState s = func_180495_p(pos);
        return s.func_177230_c().isAir(s, this, pos);
    }

    @Override
    @Nullable
    public TileEntity func_175625_s(BlockPos pos) { // getTileEntity
        return host.tiles.get(key(pos));
    }

    /**
     * Only y is checked, so every column counts as loaded, unlike Minecraft, which also needs the
     * chunk loaded.
     */
    public boolean func_175667_e(BlockPos pos) { // isBlockLoaded
        return pos.func_177956_o() >= 0 && pos.func_177956_o() <= 255;
    }

    public Chunk func_175726_f(BlockPos pos) { // getChunkFromBlockCoords
        // A fresh Chunk each call, where Minecraft returns the one loaded chunk object.
        return new Chunk(this, pos.func_177958_n() >> 4, pos.func_177952_p() >> 4);
    }

    public BiomeProvider func_72959_q() { // getBiomeProvider
        return host.biomes;
    }

    /**
     * Steps block by block along the segment and returns the first block whose material blocks
     * movement (or a liquid, when asked), with the face the segment entered it by; null if none.
     */
    @Nullable
    public RayTraceResult func_147447_a(Vec3d from, Vec3d to, boolean stopOnLiquid, // rayTraceBlocks
            boolean ignoreBlockWithoutBoundingBox, boolean returnLastUncollidableBlock) {
        // The last two flags are ignored, and blocks are tested by material, not by collision box
        // as in Minecraft, so a slab is hit as a full cube.
        double[] a = {from.field_72450_a, from.field_72448_b, from.field_72449_c};
        double[] d = {to.field_72450_a - a[0], to.field_72448_b - a[1], to.field_72449_c - a[2]};
        int[] cell = new int[3];
        int[] step = new int[3];
        double[] next = new double[3];
        double[] delta = new double[3];
        EnumFacing[][] entered = {{EnumFacing.EAST, EnumFacing.WEST}, {EnumFacing.UP, EnumFacing.DOWN},
                {EnumFacing.SOUTH, EnumFacing.NORTH}};
        int axis = 0;
        for (int i = 0; i < 3; i++) {
            cell[i] = (int) Math.floor(a[i]);
            step[i] = d[i] > 0 ? 1 : d[i] < 0 ? -1 : 0;
            delta[i] = step[i] == 0 ? Double.POSITIVE_INFINITY : 1.0 / Math.abs(d[i]);
            next[i] = step[i] == 0 ? Double.POSITIVE_INFINITY
                    : (step[i] > 0 ? cell[i] + 1 - a[i] : a[i] - cell[i]) * delta[i];
            if (Math.abs(d[i]) > Math.abs(d[axis])) axis = i;
        }
        double t = 0.0;
        while (t <= 1.0) {
            BlockPos pos = new BlockPos(cell[0], cell[1], cell[2]);
            IBlockState s = func_180495_p(pos);
            if (s.func_185904_a().blocksMovement() || (stopOnLiquid && s.func_185904_a().func_76224_d())) {
                return new RayTraceResult(new Vec3d(a[0] + d[0] * t, a[1] + d[1] * t, a[2] + d[2] * t),
                        entered[axis][step[axis] > 0 ? 1 : 0], pos);
            }
            axis = next[0] <= next[1] && next[0] <= next[2] ? 0 : next[1] <= next[2] ? 1 : 2;
            t = next[axis];
            next[axis] += delta[axis];
            cell[axis] += step[axis];
        }
        return null;
    }

    // ---------------- time, rules, difficulty, storage ----------------

    public long func_72905_C() { // getSeed
        return host.seed;
    }

    public long func_82737_E() { // getTotalWorldTime
        return host.time;
    }

    protected void advanceTime() {
        host.time++;
    }

    public GameRules func_82736_K() { // getGameRules
        return host.rules;
    }

    public EnumDifficulty func_175659_aa() { // getDifficulty
        return host.difficulty;
    }

    public void setDifficulty(EnumDifficulty difficulty) {
        host.difficulty = difficulty;
    }

    public DifficultyInstance func_175649_E(BlockPos pos) { // getDifficultyForLocation
        // Regional difficulty ignores world time, moon phase and chunk inhabited time here, unlike
        // Minecraft.
        return new DifficultyInstance(func_175659_aa());
    }

    public MapStorage getPerWorldStorage() {
        return host.storage;
    }

    // ---------------- entities ----------------

    /** Gives the entity its id and adds it; players start tracking it (a new player: every entity). */
    public boolean func_72838_d(Entity entity) { // spawnEntity
        // Always true: no chunk or event check can refuse the entity, unlike Minecraft.
        entity.func_145769_d(host.nextEntityId++);
        field_72996_f.add(entity);
        if (entity instanceof EntityPlayer) {
            field_73010_i.add((EntityPlayer) entity);
            if (entity instanceof EntityPlayerMP) {
                for (Entity other : field_72996_f) {
                    if (other != entity) other.func_184178_b((EntityPlayerMP) entity);
                }
            }
        } else {
            for (EntityPlayer player : field_73010_i) {
                if (player instanceof EntityPlayerMP) entity.func_184178_b((EntityPlayerMP) player);
            }
        }
        return true;
    }

    /** Loaded entities of the type whose box meets {@code box}; spectators are left out. */
    public <T extends Entity> List<T> func_72872_a(Class<? extends T> type, AxisAlignedBB box) { // getEntitiesWithinAABB
        List<T> found = new ArrayList<T>();
        for (Entity e : field_72996_f) {
            if (type.isInstance(e) && e.func_174813_aQ().intersects(box)
                    && !(e instanceof EntityPlayer && ((EntityPlayer) e).func_175149_v())) {
                found.add(type.cast(e));
            }
        }
        return found;
    }

    /** Records the bolt (with an id); it does nothing else. */
    public boolean func_72942_c(Entity bolt) { // addWeatherEffect
        bolt.func_145769_d(host.nextEntityId++);
        field_73007_j.add(bolt);
        return true;
    }

    /**
     * Living entities (not the exploder) within twice the strength take explosion damage that
     * falls off with distance. No block breaks.
     */
    public Explosion newExplosion(@Nullable Entity exploder, double x, double y, double z, float strength,
            boolean causesFire, boolean damagesTerrain) {
        // Unlike Minecraft, no exposure check, knockback or block breaking: causesFire and
        // damagesTerrain are ignored.
        double reach = strength * 2.0;
        EntityLivingBase by = exploder instanceof EntityLivingBase ? (EntityLivingBase) exploder : null;
        AxisAlignedBB box = new AxisAlignedBB(x - reach, y - reach, z - reach, x + reach, y + reach, z + reach);
        for (EntityLivingBase e : func_72872_a(EntityLivingBase.class, box)) {
            double dist = e.func_70011_f(x, y, z);
            if (e == exploder || dist > reach) continue;
            double impact = 1.0 - dist / reach;
            // Linear, unlike Minecraft's curve: strength 4 gives reach 8, so a body 2 away gets
            // impact 0.75 and 1 + 0.75 × 16 = 13.
            e.func_70097_a(DamageSource.causeExplosionDamage(by), (float) (1.0 + impact * 4.0 * strength));
        }
        func_184148_a(null, x, y, z, SoundEvents.field_187539_bB, SoundCategory.BLOCKS, 4.0F, 1.0F);
        // Always the huge puff; Minecraft shows it only for strength 2 or more with terrain
        // damage, else the large one.
        func_175688_a(EnumParticleTypes.EXPLOSION_HUGE, x, y, z, 1.0, 0.0, 0.0);
        return new Explosion();
    }

    // ---------------- particles and sounds: counted only ----------------

    protected void count(Map<String, Integer> counts, String key, int n) {
        Integer old = counts.get(key);
        counts.put(key, (old == null ? 0 : old) + n);
    }

    public void func_175688_a(EnumParticleTypes type, double x, double y, double z, // spawnParticle
            double xSpeed, double ySpeed, double zSpeed, int... params) {
        count(particleCounts, type.name(), 1);
    }

    public void func_184148_a(@Nullable EntityPlayer player, double x, double y, double z, SoundEvent sound, // playSound
            SoundCategory category, float volume, float pitch) {
        count(soundCounts, sound.getSoundName().getResourcePath(), 1);
    }

    public void func_184133_a(@Nullable EntityPlayer player, BlockPos pos, SoundEvent sound, // playSound
            SoundCategory category, float volume, float pitch) {
        func_184148_a(player, pos.func_177958_n() + 0.5, pos.func_177956_o() + 0.5, pos.func_177952_p() + 0.5,
                sound, category, volume, pitch);
    }
}
