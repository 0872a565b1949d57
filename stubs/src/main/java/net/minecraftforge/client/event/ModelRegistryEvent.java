// Stand-in for Forge's ModelRegistryEvent: only what the Magmarok mod calls.
package net.minecraftforge.client.event;

import net.minecraftforge.fml.common.eventhandler.Event;

/** Posted once at load for the mods to register their item models. */
public class ModelRegistryEvent extends Event {
}
