// Stand-in for Minecraft 1.12.2's TextureManager: only what the Magmarok mod calls.
package net.minecraft.client.renderer.texture;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.util.ResourceLocation;

/**
 * Binds nothing; logs a warning, once per texture, as the game does when a texture of a mod
 * (any domain but minecraft) is not at assets/&lt;domain&gt;/&lt;path&gt; on the classpath.
 */
public class TextureManager {

    private final Set<String> warned = new HashSet<String>();

    public void func_110577_a(ResourceLocation location) { // bindTexture
        String domain = location.getResourceDomain();
        if (!domain.equals("minecraft") && TextureManager.class.getClassLoader()
                .getResource("assets/" + domain + "/" + location.getResourcePath()) == null
                && warned.add(location.toString())) {
            System.out.println("[WARN] Failed to load texture: " + location);
        }
    }
}
