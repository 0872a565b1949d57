// Stand-in for Minecraft 1.12.2's IProperty: only what the Magmarok mod calls.
package net.minecraft.block.properties;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** A named block-state property with its allowed values; the first is the default. */
public final class IProperty<T> {
    public final String name;
    public final List<T> values;

    @SafeVarargs
    public IProperty(String name, T... values) {
        this.name = name;
        this.values = Collections.unmodifiableList(Arrays.asList(values));
    }
}
