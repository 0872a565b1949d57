// Stand-in for Minecraft 1.12.2's ICommand: only what the Magmarok mod calls.
package net.minecraft.command;

import net.minecraft.server.MinecraftServer;

public interface ICommand {
    String func_71517_b(); // getName

    String func_71518_a(ICommandSender sender); // getUsage

    void func_184881_a(MinecraftServer server, ICommandSender sender, String[] args) throws CommandException; // execute

    boolean checkPermission(MinecraftServer server, ICommandSender sender);
}
