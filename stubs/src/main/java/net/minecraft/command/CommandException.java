// Stand-in for Minecraft 1.12.2's CommandException: only what the Magmarok mod calls.
package net.minecraft.command;

/** A command's refusal; the server shows the message to the sender in red. */
public class CommandException extends Exception {
    public CommandException(String message) {
        super(message);
    }
}
