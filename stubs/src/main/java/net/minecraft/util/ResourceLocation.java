// Stand-in for Minecraft 1.12.2's ResourceLocation: only what the Magmarok mod calls.
package net.minecraft.util;

public class ResourceLocation {
    private final String domain;
    private final String path;

    /**
     * Names are not lower-cased here, unlike Minecraft's ResourceLocation.
     */
    public ResourceLocation(String domain, String path) {
        this.domain = domain;
        this.path = path;
    }

    /** "domain:path", or "path" in the minecraft domain. */
    public ResourceLocation(String name) {
        this(name.indexOf(':') < 0 ? "minecraft" : name.substring(0, name.indexOf(':')),
                name.substring(name.indexOf(':') + 1));
    }

    public String getResourceDomain() {
        return domain;
    }

    public String getResourcePath() {
        return path;
    }

    @Override
    public String toString() {
        return domain + ":" + path;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ResourceLocation && o.toString().equals(toString());
    }

    @Override
    public int hashCode() {
        return toString().hashCode();
    }
}
