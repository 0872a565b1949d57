// Stand-in for the game's own part (Forge's loader, the integrated server and the client around the mod): not Minecraft.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import com.david.magmarok.entity.EntityMagmarok;

import net.minecraft.block.state.IBlockState;
import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.EntityPlayerSP;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.multiplayer.WorldClient;
import net.minecraft.client.renderer.entity.Render;
import net.minecraft.client.renderer.entity.RenderManager;
import net.minecraft.client.resources.I18n;
import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.effect.EntityLightningBolt;
import net.minecraft.entity.item.EntityFallingBlock;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Biomes;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.server.MinecraftServer;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.tileentity.TileEntityChest;
import net.minecraft.util.ActionResult;
import net.minecraft.util.DamageSource;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumHand;
import net.minecraft.util.NonNullList;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.world.BossInfoServer;
import net.minecraft.world.World;
import net.minecraft.world.WorldServer;
import net.minecraft.world.biome.Biome;
import net.minecraftforge.client.event.EntityViewRenderEvent;
import net.minecraftforge.client.event.ModelRegistryEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegistryEvent;
import net.minecraftforge.fml.client.registry.RenderingRegistry;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.SidedProxy;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;
import net.minecraftforge.fml.common.event.FMLServerStartingEvent;
import net.minecraftforge.fml.common.gameevent.TickEvent;
import net.minecraftforge.fml.common.registry.EntityRegistry;
import net.minecraftforge.fml.common.registry.GameRegistry;

import org.lwjgl.input.Keyboard;

/**
 * The example: loads the mod as Forge does (client side, single player), makes the world and a
 * player, and runs typed lines (see the README). Tests drive it through {@link #run(String)}.
 */
public final class StandInGame {

    /** Forge loads a mod once per game; the registries it fills are the game's own. */
    private static Object mod;
    private static final List<String> LOAD_LOG = new ArrayList<>();
    private static Map<Class<? extends Entity>, Render<? extends Entity>> renderers;

    public final WorldServer world;
    public final WorldClient clientWorld;
    public final EntityPlayerMP player;
    public final EntityPlayerSP clientPlayer;
    public final MinecraftServer server;
    private final PrintStream out;
    private final Map<String, Integer> particlesSeen = new TreeMap<>();
    private final Map<String, Integer> soundsSeen = new TreeMap<>();
    /** The fog colour of a clear day, before the fog events change it. */
    private static final float CLEAR_RED = 0.75F, CLEAR_GREEN = 0.85F, CLEAR_BLUE = 1.0F;
    private float fogRed = CLEAR_RED, fogGreen = CLEAR_GREEN, fogBlue = CLEAR_BLUE;
    private int boltsSeen;
    private String fogDensity = "unchanged";

    public StandInGame(long seed, Biome biome, PrintStream out) {
        this.out = out;
        if (mod == null) loadMod();
        LOAD_LOG.forEach(out::println);

        world = new WorldServer(seed, biome);
        clientWorld = new WorldClient(world);
        player = new EntityPlayerMP(world, "Player");
        player.func_70107_b(0.5, 64, 0.5);
        world.func_72838_d(player);
        clientPlayer = new EntityPlayerSP(clientWorld, player);
        clientPlayer.syncFrom(player);
        Minecraft mc = Minecraft.func_71410_x();
        mc.field_71439_g = clientPlayer;
        mc.field_71441_e = clientWorld;
        mc.field_71462_r = null;

        server = new MinecraftServer(world);
        callHandlers(new FMLServerStartingEvent(server));
        out.println("[load] commands: " + server.commands().stream().map(c -> "/" + c.func_71517_b())
                .collect(Collectors.joining(" ")));
        out.println("[load] world: seed " + seed + ", biome " + biome.getBiomeName() + "; player at 0.5 64 0.5");
    }

    /** Finds the mod's annotated classes, fills its fields and sends the loading events, as Forge does. */
    private static void loadMod() {
        try {
            List<Class<?>> classes = modClasses();
            for (Class<?> c : classes) {
                if (c.isAnnotationPresent(Mod.class)) mod = c.newInstance();
            }
            // Subscriber classes are registered whatever sides their annotation names, unlike
            // Forge, which registers a subscriber class only when its sides include the running
            // side.
            for (Class<?> c : classes) {
                // Single player runs the client side, so both client and common subscribers register.
                if (c.isAnnotationPresent(Mod.EventBusSubscriber.class)) MinecraftForge.EVENT_BUS.register(c);
                for (Field f : c.getDeclaredFields()) {
                    if (!Modifier.isStatic(f.getModifiers())) continue;
                    f.setAccessible(true);
                    // Every @Mod.Instance field gets the one mod whatever its value; Forge reads
                    // the value as the id of the mod whose instance to inject.
                    if (f.isAnnotationPresent(Mod.Instance.class)) f.set(null, mod);
                    SidedProxy sided = f.getAnnotation(SidedProxy.class);
                    if (sided != null) f.set(null, Class.forName(sided.clientSide()).newInstance());
                }
            }
            Mod info = mod.getClass().getAnnotation(Mod.class);
            LOAD_LOG.add("[load] mod " + info.modid() + " " + info.version() + " (" + info.name() + ")");
            callHandlers(new FMLPreInitializationEvent());
            MinecraftForge.EVENT_BUS.post(new RegistryEvent.Register<Item>(Item.class));
            MinecraftForge.EVENT_BUS.post(new ModelRegistryEvent());
            renderers = RenderingRegistry.createRenderers(new RenderManager());

            EntityRegistry.entries().forEach(e -> LOAD_LOG.add("[load] entity " + e));
            for (Item item : Item.REGISTRY_ITEMS) LOAD_LOG.add("[load] item " + item.getRegistryName());
            GameRegistry.generators().forEach(g -> LOAD_LOG.add("[load] world generator " + g));
            renderers.forEach((c, r) -> LOAD_LOG.add("[load] renderer " + c.getSimpleName() + " -> "
                    + r.getClass().getSimpleName()));
            for (Object o : MinecraftForge.EVENT_BUS.registered()) {
                LOAD_LOG.add("[load] event subscriber " + (o instanceof Class ? ((Class<?>) o).getSimpleName()
                        : o.getClass().getSimpleName() + " (instance)"));
            }
        } catch (ReflectiveOperationException | IOException e) {
            throw new IllegalStateException("the mod did not load", e);
        }
    }

    /** The compiled classes beside this one, outside net/ and standin/. */
    private static List<Class<?>> modClasses() throws IOException, ClassNotFoundException {
        Path root;
        try {
            root = Paths.get(StandInGame.class.getProtectionDomain().getCodeSource().getLocation().toURI());
        } catch (java.net.URISyntaxException e) {
            throw new IOException(e);
        }
        List<Class<?>> found = new ArrayList<>();
        List<String> names;
        try (Stream<Path> files = Files.walk(root)) {
            names = files.map(p -> root.relativize(p).toString().replace(File.separatorChar, '/'))
                    .filter(n -> n.endsWith(".class") && !n.startsWith("net/") && !n.startsWith("standin/"))
                    .sorted().collect(Collectors.toList());
        }
        for (String n : names) {
            found.add(Class.forName(n.substring(0, n.length() - 6).replace('/', '.'), false,
                    StandInGame.class.getClassLoader()));
        }
        return found;
    }

    /** Calls the mod's @Mod.EventHandler methods that take this event. */
    private static void callHandlers(Object event) {
        for (Method m : mod.getClass().getMethods()) {
            if (m.isAnnotationPresent(Mod.EventHandler.class) && m.getParameterTypes()[0].isInstance(event)) {
                try {
                    m.invoke(mod, event);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(m.getName() + " failed", e);
                }
            }
        }
    }

    public static void main(String[] args) throws IOException {
        long seed = Long.parseLong(System.getProperty("seed", "1"));
        Biome biome = "plains".equals(System.getProperty("biome")) ? Biomes.PLAINS : Biomes.field_76769_d;
        StandInGame game = new StandInGame(seed, biome, System.out);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        String line;
        System.out.print("> ");
        while ((line = in.readLine()) != null) {
            if (line.trim().isEmpty() || line.trim().startsWith("#")) continue;
            System.out.println(line);
            if ("quit".equals(line.trim())) break;
            game.run(line.trim());
            System.out.print("> ");
        }
    }

    /** Runs one typed line, then prints the chat and action-bar messages that arrived. */
    public void run(String line) {
        String[] a = line.split("\\s+");
        try {
            if (line.startsWith("/")) server.executeCommand(player, line.substring(1));
            else if (a[0].equals("tick")) tick(a.length > 1 ? Integer.parseInt(a[1]) : 1);
            else if (a[0].equals("look")) look(Double.parseDouble(a[1]), Double.parseDouble(a[2]), Double.parseDouble(a[3]));
            else if (a[0].equals("use")) use();
            else if (a[0].equals("sneak") || a[0].equals("stand")) player.setSneaking(a[0].equals("sneak"));
            else if (a[0].equals("hold")) player.inventory.currentItem = Integer.parseInt(a[1]) - 1;
            else if (a[0].equals("attack")) attack(Float.parseFloat(a[1]));
            else if (a[0].equals("status")) status();
            else if (a[0].equals("block")) block(new BlockPos(Integer.parseInt(a[1]), Integer.parseInt(a[2]), Integer.parseInt(a[3])));
            else if (a[0].equals("tab")) tab();
            else if (a[0].equals("tooltip")) tooltip();
            else if (a[0].equals("screen")) screen();
            else if (a[0].equals("key")) key(a[1]);
            else if (a[0].equals("click")) click(Integer.parseInt(a[1]), Integer.parseInt(a[2]));
            else out.println("unknown line; try /command, tick [n], look x y z, use, sneak, stand, hold n, attack d, "
                    + "status, block x y z, tab, tooltip, screen, key NAME, click x y");
        } catch (ArrayIndexOutOfBoundsException | NumberFormatException e) {
            out.println("that line needs numbers: " + line);
        }
        for (String m : player.messages) out.println("  [chat] " + m);
        player.messages.clear();
    }

    /** Game ticks: the world, the held stacks (server, then client), the client tick, rendering and fog. */
    public void tick(int n) {
        for (int i = 0; i < n; i++) {
            world.tick();
            clientPlayer.syncFrom(player);
            updateInventory(world, player);
            updateInventory(clientWorld, clientPlayer);
            // Only the END phase is posted; the game posts ClientTickEvent at both the START and
            // the END of each client tick.
            MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
            render();
            fog();
            world.particleCounts.forEach((k, v) -> particlesSeen.merge(k, v, Integer::sum));
            world.soundCounts.forEach((k, v) -> soundsSeen.merge(k, v, Integer::sum));
            world.particleCounts.clear();
            world.soundCounts.clear();
        }
        out.println("time " + world.func_82737_E());
    }

    /**
     * Updates only the main inventory; the game's inventory update also runs onUpdate for the
     * armour and off-hand stacks.
     */
    private static void updateInventory(World w, EntityPlayer p) {
        NonNullList<ItemStack> main = p.inventory.mainInventory;
        for (int slot = 0; slot < main.size(); slot++) {
            ItemStack s = main.get(slot);
            if (!s.isEmpty()) s.func_77973_b().func_77663_a(s, w, p, slot, slot == p.inventory.currentItem);
        }
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private void render() {
        for (Entity e : new ArrayList<>(world.field_72996_f)) {
            Render r = renderers.get(e.getClass());
            if (r != null) {
                // One frame per tick at partial ticks 1.0, where the game draws frames between
                // ticks with fractional partial ticks.
                r.func_76986_a(e, e.field_70165_t - clientPlayer.field_70165_t, e.field_70163_u - clientPlayer.field_70163_u,
                        e.field_70161_v - clientPlayer.field_70161_v, e.rotationYaw, 1.0F);
            }
        }
    }

    private void fog() {
        IBlockState eyes = clientWorld.func_180495_p(new BlockPos(clientPlayer.field_70165_t,
                clientPlayer.field_70163_u + clientPlayer.func_70047_e(), clientPlayer.field_70161_v));
        // Each frame starts from the fixed clear-day colour; the game computes the starting fog
        // colour from the sky, biome, weather and time.
        EntityViewRenderEvent.FogColors colors =
                new EntityViewRenderEvent.FogColors(clientPlayer, eyes, 1.0F, CLEAR_RED, CLEAR_GREEN, CLEAR_BLUE);
        MinecraftForge.EVENT_BUS.post(colors);
        fogRed = colors.getRed();
        fogGreen = colors.getGreen();
        fogBlue = colors.getBlue();
        EntityViewRenderEvent.FogDensity density = new EntityViewRenderEvent.FogDensity(clientPlayer, eyes, 1.0F, 0.1F);
        fogDensity = MinecraftForge.EVENT_BUS.post(density) ? String.format("%.4f", density.getDensity()) : "unchanged";
    }

    private void look(double x, double y, double z) {
        double dx = x - player.field_70165_t;
        double dy = y - (player.field_70163_u + player.func_70047_e());
        double dz = z - player.field_70161_v;
        player.rotationYaw = (float) Math.toDegrees(Math.atan2(-dx, dz));
        player.rotationPitch = (float) -Math.toDegrees(Math.atan2(dy, Math.sqrt(dx * dx + dz * dz)));
        out.println(String.format("looking at %.1f %.1f %.1f (yaw %.1f, pitch %.1f)", x, y, z,
                player.rotationYaw, player.rotationPitch));
    }

    /** Right-click as the game does: on the block looked at, else in the air; client first, then server. */
    private void use() {
        clientPlayer.syncFrom(player);
        ItemStack held = player.func_184614_ca();
        if (held.isEmpty()) {
            out.println("nothing in hand");
            return;
        }
        Item item = held.func_77973_b();
        // Reach is always 5 blocks here; the game reaches 4.5 in survival and 5 in creative.
        RayTraceResult hit = player.func_174822_a(5.0, 1.0F);
        if (hit != null && hit.field_72313_a == RayTraceResult.Type.BLOCK) {
            BlockPos pos = hit.getBlockPos();
            float hx = (float) (hit.field_72307_f.field_72450_a - pos.func_177958_n());
            float hy = (float) (hit.field_72307_f.field_72448_b - pos.func_177956_o());
            float hz = (float) (hit.field_72307_f.field_72449_c - pos.func_177952_p());
            EnumActionResult client = item.func_180614_a(clientPlayer, clientWorld, pos, EnumHand.MAIN_HAND,
                    hit.field_178784_b, hx, hy, hz);
            EnumActionResult server = item.func_180614_a(player, world, pos, EnumHand.MAIN_HAND,
                    hit.field_178784_b, hx, hy, hz);
            out.println("used on " + world.func_180495_p(pos) + " at " + pos + ": client " + client + ", server " + server);
            // The server's result decides whether to go on to the in-air use; the game decides
            // this on the client's result before telling the server.
            if (server == EnumActionResult.SUCCESS) return;
        }
        ActionResult<ItemStack> client = item.func_77659_a(clientWorld, clientPlayer, EnumHand.MAIN_HAND);
        ActionResult<ItemStack> server = item.func_77659_a(world, player, EnumHand.MAIN_HAND);
        out.println("used in the air: client " + client.getType() + ", server " + server.getType());
    }

    /** Hits the living entity looked at within 8 blocks. */
    private void attack(float damage) {
        double yaw = Math.toRadians(player.rotationYaw);
        double pitch = Math.toRadians(player.rotationPitch);
        double lx = -Math.sin(yaw) * Math.cos(pitch), ly = -Math.sin(pitch), lz = Math.cos(yaw) * Math.cos(pitch);
        double ex = player.field_70165_t, ey = player.field_70163_u + player.func_70047_e(), ez = player.field_70161_v;
        // Reach is 8 blocks and the damage is typed rather than taken from the held item; the
        // game's survival melee reach is 3 blocks.
        for (double t = 0; t <= 8.0; t += 0.05) {
            double x = ex + lx * t, y = ey + ly * t, z = ez + lz * t;
            for (Entity e : world.field_72996_f) {
                AxisAlignedBB b = e.func_174813_aQ();
                if (e != player && e instanceof EntityLivingBase && x >= b.minX && x <= b.maxX
                        && y >= b.minY && y <= b.maxY && z >= b.minZ && z <= b.maxZ) {
                    EntityLivingBase target = (EntityLivingBase) e;
                    float before = target.func_110143_aJ();
                    boolean took = target.func_70097_a(DamageSource.causePlayerDamage(player), damage);
                    out.println(String.format("hit %s: health %.1f -> %.1f%s", name(e), before, target.func_110143_aJ(),
                            took ? "" : " (no harm)"));
                    return;
                }
            }
        }
        out.println("nothing to hit within 8 blocks");
    }

    private void status() {
        out.println(String.format("player at %.2f %.2f %.2f, health %.1f/%.1f, fire %d, %s%s", player.field_70165_t,
                player.field_70163_u, player.field_70161_v, player.func_110143_aJ(), player.func_110138_aP(),
                player.fire, player.field_71075_bZ.field_75098_d ? "creative" : "survival",
                player.func_70093_af() ? ", sneaking" : ""));
        NonNullList<ItemStack> main = player.inventory.mainInventory;
        for (int slot = 0; slot < 9; slot++) {
            if (!main.get(slot).isEmpty()) {
                out.println("  hotbar " + (slot + 1) + (slot == player.inventory.currentItem ? " (held)" : "")
                        + ": " + main.get(slot));
            }
        }
        for (Entity e : world.field_72996_f) {
            boolean modEntity = !e.getClass().getName().startsWith("net.");
            if ((modEntity || e instanceof EntityItem || e instanceof EntityFallingBlock) && e.func_70032_d(player) <= 100) {
                StringBuilder s = new StringBuilder(String.format("  %s #%d at %.2f %.2f %.2f", name(e), e.func_145782_y(),
                        e.field_70165_t, e.field_70163_u, e.field_70161_v));
                if (e instanceof EntityLivingBase) {
                    s.append(String.format(", health %.1f/%.1f", ((EntityLivingBase) e).func_110143_aJ(),
                            ((EntityLivingBase) e).func_110138_aP()));
                }
                if (e instanceof EntityMagmarok) {
                    EntityMagmarok boss = (EntityMagmarok) e;
                    s.append(", phase ").append(boss.getPhase()).append(boss.isCasting() ? ", casting" : "");
                }
                if (e instanceof EntityItem) {
                    s.append(": ").append(((EntityItem) e).getItem()).append(e.isInvulnerable() ? ", invulnerable" : "");
                }
                if (e.fire > 0) s.append(", fire ").append(e.fire);
                if (e.field_70128_L) s.append(", dead");
                out.println(s);
            }
        }
        for (Entity bolt : world.field_73007_j.subList(boltsSeen, world.field_73007_j.size())) {
            out.println(String.format("  lightning bolt at %.1f %.1f %.1f%s", bolt.field_70165_t, bolt.field_70163_u,
                    bolt.field_70161_v, ((EntityLightningBolt) bolt).effectOnly ? ", effect only" : ""));
        }
        boltsSeen = world.field_73007_j.size();
        for (BossInfoServer bar : BossInfoServer.SHOWN) {
            out.println(String.format("  boss bar %s: %s %.0f%%, %s", bar.getName(), bar.getColor(), bar.getPercent() * 100,
                    bar.getOverlay()));
        }
        out.println("  particles " + particlesSeen + ", sounds " + soundsSeen);
        particlesSeen.clear();
        soundsSeen.clear();
        out.println(String.format("  fog colour %.3f %.3f %.3f, density %s", fogRed, fogGreen, fogBlue, fogDensity));
    }

    private static String name(Entity e) {
        String n = EntityRegistry.nameOf(e.getClass());
        return n != null ? n : e.getClass().getSimpleName();
    }

    private void block(BlockPos pos) {
        out.println(pos + ": " + world.func_180495_p(pos));
        TileEntity te = world.func_175625_s(pos);
        if (te instanceof TileEntityChest) {
            TileEntityChest chest = (TileEntityChest) te;
            out.println("  chest \"" + chest.getName() + "\"");
            for (int i = 0; i < chest.getSizeInventory(); i++) {
                if (!chest.getStackInSlot(i).isEmpty()) out.println("  slot " + i + ": " + chest.getStackInSlot(i));
            }
        }
    }

    /** The mod's creative tabs, found through the registered items. */
    private void tab() {
        Set<CreativeTabs> tabs = new LinkedHashSet<>();
        for (Item item : Item.REGISTRY_ITEMS) {
            if (item.getCreativeTab() != null) tabs.add(item.getCreativeTab());
        }
        for (CreativeTabs tab : tabs) {
            out.println("tab \"" + tab.getTabLabel() + "\", icon " + tab.func_78016_d());
            NonNullList<ItemStack> items = NonNullList.create();
            tab.func_78018_a(items);
            for (ItemStack s : items) out.println("  " + s);
        }
    }

    private void tooltip() {
        ItemStack held = player.func_184614_ca();
        if (held.isEmpty()) {
            out.println("nothing in hand");
            return;
        }
        out.println(I18n.func_135052_a(held.func_77973_b().getUnlocalizedName() + ".name"));
        List<String> lines = new ArrayList<>();
        held.func_77973_b().func_77624_a(held, clientWorld, lines, ITooltipFlag.TooltipFlags.NORMAL);
        for (String l : lines) out.println("  " + l);
    }

    private void screen() {
        GuiScreen screen = Minecraft.func_71410_x().field_71462_r;
        if (screen == null) {
            out.println("no screen is open");
            return;
        }
        Minecraft.func_71410_x().field_71466_p.drawn.clear();
        // Drawn with the mouse at 0, 0; the game passes the real cursor position.
        screen.func_73863_a(0, 0, 1.0F);
        out.println(screen.getClass().getSimpleName() + ":");
        for (String d : Minecraft.func_71410_x().field_71466_p.drawn) out.println("  " + d);
    }

    private void key(String name) {
        int code = Keyboard.getKeyIndex(name.toUpperCase());
        if (Minecraft.func_71410_x().field_71462_r == null || code == Keyboard.KEY_NONE) {
            out.println(code == Keyboard.KEY_NONE ? "no key named " + name : "no screen is open");
            return;
        }
        // The typed character is always 0, so screens that read the character rather than the key
        // code see nothing; the game passes the key's character.
        invoke("func_73869_a", new Class<?>[] {char.class, int.class}, (char) 0, code);
        screen();
    }

    private void click(int x, int y) {
        if (Minecraft.func_71410_x().field_71462_r == null) {
            out.println("no screen is open");
            return;
        }
        invoke("func_73864_a", new Class<?>[] {int.class, int.class, int.class}, x, y, 0);
        screen();
    }

    /** Calls a screen's protected input hook (keyTyped, mouseClicked), as the game's input loop does. */
    private static void invoke(String method, Class<?>[] types, Object... args) {
        GuiScreen screen = Minecraft.func_71410_x().field_71462_r;
        for (Class<?> c = screen.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Method m = c.getDeclaredMethod(method, types);
                m.setAccessible(true);
                m.invoke(screen, args);
                return;
            } catch (NoSuchMethodException e) {
                // declared higher up
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(method + " failed", e);
            }
        }
    }
}
