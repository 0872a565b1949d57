// Stand-in for Minecraft 1.12.2's CommandBase: only what the Magmarok mod calls.
package net.minecraft.command;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.server.MinecraftServer;

public abstract class CommandBase implements ICommand {
    public int func_82362_a() { // getRequiredPermissionLevel
        return 4;
    }

    @Override
    public boolean checkPermission(MinecraftServer server, ICommandSender sender) {
        return sender.func_70003_b(func_82362_a(), func_71517_b());
    }

    public static EntityPlayerMP func_71521_c(ICommandSender sender) throws CommandException { // getCommandSenderAsPlayer
        if (sender instanceof EntityPlayerMP) return (EntityPlayerMP) sender;
        // The game's CommandBase throws PlayerNotFoundException with a translation key here; this
        // stub throws a plain CommandException with an English message.
        throw new CommandException("This command can only be run by a player.");
    }
}
