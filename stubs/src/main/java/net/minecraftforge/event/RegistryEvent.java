// Stand-in for Forge's RegistryEvent: only what the Magmarok mod calls.
package net.minecraftforge.event;

import net.minecraft.item.Item;
import net.minecraftforge.fml.common.eventhandler.Event;
import net.minecraftforge.registries.IForgeRegistry;

public class RegistryEvent<T> extends Event {
    /** Posted so that handlers fill the registry of T; the stand-in has one, the items'. */
    public static class Register<T> extends RegistryEvent<T> {
        private final IForgeRegistry<T> registry;

        @SuppressWarnings("unchecked")
        public Register(Class<T> type) {
            if (type != Item.class) throw new IllegalArgumentException("no registry for " + type);
            IForgeRegistry<Item> items = Item.REGISTRY_ITEMS::add;
            registry = (IForgeRegistry<T>) items;
        }

        public IForgeRegistry<T> getRegistry() {
            return registry;
        }
    }
}
