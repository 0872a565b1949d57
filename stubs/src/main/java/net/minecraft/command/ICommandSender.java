// Stand-in for Minecraft 1.12.2's ICommandSender: only what the Magmarok mod calls.
package net.minecraft.command;

import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.world.World;

public interface ICommandSender {
    World func_130014_f_(); // getEntityWorld

    BlockPos func_180425_c(); // getPosition

    default void func_145747_a(ITextComponent component) { // sendMessage
    }

    /** Whether the sender may run a command of this permission level; players override (level 4). */
    default boolean func_70003_b(int permLevel, String commandName) { // canUseCommand
        return false;
    }
}
