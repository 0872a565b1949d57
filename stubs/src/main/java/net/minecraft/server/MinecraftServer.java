// Stand-in for Minecraft 1.12.2's MinecraftServer: only what the Magmarok mod calls.
package net.minecraft.server;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.command.CommandBase;
import net.minecraft.command.CommandException;
import net.minecraft.command.ICommand;
import net.minecraft.command.ICommandSender;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLiving;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.NonNullList;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.TextComponentString;
import net.minecraft.util.text.TextFormatting;
import net.minecraft.world.EnumDifficulty;
import net.minecraft.world.WorldServer;
import net.minecraftforge.fml.common.registry.EntityRegistry;

/** The integrated server: one world and the typed commands. */
public class MinecraftServer {
    private final WorldServer world;
    private final Map<String, ICommand> commands = new LinkedHashMap<String, ICommand>();

    public MinecraftServer(WorldServer world) {
        this.world = world;
    }

    public void registerCommand(ICommand command) {
        commands.put(command.func_71517_b(), command);
    }

    /** The commands registered at server start. */
    public List<ICommand> commands() {
        return new ArrayList<ICommand>(commands.values());
    }

    /** Runs a typed line (without the '/'); a refusal reaches the sender in red. */
    public void executeCommand(ICommandSender sender, String line) {
        // A leading '/' is not removed, unlike the game's command handler, so "/tp 0 64 0" is
        // looked up as "/tp" and refused as unknown.
        String[] words = line.trim().split("\\s+");
        String name = words[0];
        String[] args = Arrays.copyOfRange(words, 1, words.length);
        try {
            ICommand command = commands.get(name);
            if (command == null) {
                vanilla(sender, name, args);
                return;
            }
            if (!command.checkPermission(this, sender)) {
                throw new CommandException("You do not have permission to use this command.");
            }
            command.func_184881_a(this, sender, args);
        } catch (CommandException e) {
            sender.func_145747_a(new TextComponentString(TextFormatting.RED + e.getMessage()));
        }
    }

    /** The game's own commands the example needs, at permission level 2. */
    private void vanilla(ICommandSender sender, String name, String[] args) throws CommandException {
        String usage;
        int argCount;
        switch (name) {
            case "tp": usage = "/tp x y z"; argCount = 3; break;
            case "give": usage = "/give <player|@p> <item> [count]"; argCount = 2; break;
            case "gamemode": usage = "/gamemode creative|survival"; argCount = 1; break;
            case "difficulty": usage = "/difficulty peaceful|easy|normal|hard"; argCount = 1; break;
            case "gamerule": usage = "/gamerule mobGriefing true|false"; argCount = 2; break;
            case "summon": usage = "/summon <entity> x y z"; argCount = 4; break;
            default: throw new CommandException("Unknown command: /" + name);
        }
        if (!sender.func_70003_b(2, name)) throw new CommandException("You do not have permission to use this command.");
        if (args.length < argCount) throw new CommandException("Usage: " + usage);
        BlockPos at = sender.func_180425_c();
        String done;
        switch (name) {
            case "tp": {
                EntityPlayerMP p = CommandBase.func_71521_c(sender);
                double x = coord(p.field_70165_t, args[0]);
                double y = coord(p.field_70163_u, args[1]);
                double z = coord(p.field_70161_v, args[2]);
                p.func_70634_a(x, y, z);
                done = "Teleported to " + x + ", " + y + ", " + z;
                break;
            }
            case "give": {
                EntityPlayer p = player(sender, args[0]);
                Item item = Item.byName(args[1]);
                if (item == null) throw new CommandException("There is no such item with name " + args[1]);
                int count = args.length > 2 ? (int) number(args[2]) : 1;
                if (count < 1) throw new CommandException("Usage: " + usage);
                NonNullList<ItemStack> inv = p.inventory.mainInventory;
                int left = count;
                // Only empty slots are filled, each up to the stack limit; the game's /give also
                // tops up matching stacks and drops any overflow at the player instead of
                // refusing.
                for (int i = 0; i < inv.size() && left > 0; i++) {
                    if (!inv.get(i).isEmpty()) continue;
                    int n = Math.min(left, item.getItemStackLimit());
                    inv.set(i, new ItemStack(item, n));
                    left -= n;
                }
                if (left == count) throw new CommandException("No room in the inventory for " + args[1]);
                done = "Given " + item.getRegistryName() + " * " + (count - left) + " to " + p.getName();
                break;
            }
            case "gamemode": {
                EntityPlayerMP p = CommandBase.func_71521_c(sender);
                if (!args[0].equals("creative") && !args[0].equals("survival")) throw new CommandException("Usage: " + usage);
                // Only the creative flag changes; the game's command sets the whole game type,
                // which also updates flying and invulnerability.
                p.field_71075_bZ.field_75098_d = args[0].equals("creative");
                done = "Game mode set to " + args[0];
                break;
            }
            case "difficulty": {
                EnumDifficulty d;
                try {
                    // Only full names work here; the game's command also takes 0 to 3 and
                    // one-letter forms.
                    d = EnumDifficulty.valueOf(args[0].toUpperCase());
                } catch (IllegalArgumentException e) {
                    throw new CommandException("Usage: " + usage);
                }
                world.setDifficulty(d);
                done = "Difficulty set to " + d.name().toLowerCase();
                break;
            }
            case "gamerule": {
                if (!world.func_82736_K().hasRule(args[0])) throw new CommandException("No game rule called " + args[0]);
                if (!args[1].equals("true") && !args[1].equals("false")) throw new CommandException("Usage: " + usage);
                world.func_82736_K().setOrCreateGameRule(args[0], args[1]);
                done = "Game rule " + args[0] + " set to " + args[1];
                break;
            }
            default: { // summon
                double x = coord(at.func_177958_n() + 0.5, args[1]);
                double y = coord(at.func_177956_o(), args[2]);
                double z = coord(at.func_177952_p() + 0.5, args[3]);
                Entity e = EntityRegistry.createEntity(args[0], world);
                if (e == null) throw new CommandException("Unable to summon " + args[0]);
                e.func_70012_b(x, y, z, 0.0F, 0.0F);
                if (e instanceof EntityLiving) {
                    ((EntityLiving) e).func_180482_a(world.func_175649_E(new BlockPos(x, y, z)), null);
                }
                world.func_72838_d(e);
                done = "Summoned " + args[0];
                break;
            }
        }
        sender.func_145747_a(new TextComponentString(done));
    }

    /** "@p" (the nearest player) or a player's name. */
    private EntityPlayer player(ICommandSender sender, String name) throws CommandException {
        BlockPos at = sender.func_180425_c();
        EntityPlayer found = null;
        for (EntityPlayer p : world.field_73010_i) {
            if (name.equals("@p") ? found == null || p.func_70011_f(at.func_177958_n(), at.func_177956_o(),
                    at.func_177952_p()) < found.func_70011_f(at.func_177958_n(), at.func_177956_o(), at.func_177952_p())
                    : name.equals(p.getName())) {
                found = p;
            }
        }
        if (found == null) throw new CommandException("Player not found: " + name);
        return found;
    }

    /** A coordinate: a number, or "~" with an optional offset from {@code base}. */
    private static double coord(double base, String s) throws CommandException {
        // A plain whole number is kept as is; the game's tp and summon add 0.5 to a whole x or z,
        // so x 10 gives 10.0 here but 10.5 there.
        if (!s.startsWith("~")) return number(s);
        return s.length() == 1 ? base : base + number(s.substring(1));
    }

    private static double number(String s) throws CommandException {
        try {
            return Double.parseDouble(s);
        } catch (NumberFormatException e) {
            throw new CommandException("'" + s + "' is not a valid number");
        }
    }
}
