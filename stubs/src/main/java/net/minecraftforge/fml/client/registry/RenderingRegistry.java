// Stand-in for Forge's RenderingRegistry: only what the Magmarok mod calls.
package net.minecraftforge.fml.client.registry;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.client.renderer.entity.Render;
import net.minecraft.client.renderer.entity.RenderManager;
import net.minecraft.entity.Entity;

/** Keeps each entity class's renderer factory, in registration order, until the renderers are made. */
public class RenderingRegistry {

    private static final Map<Class<? extends Entity>, IRenderFactory<?>> FACTORIES =
            new LinkedHashMap<Class<? extends Entity>, IRenderFactory<?>>();

    public static <T extends Entity> void registerEntityRenderingHandler(Class<T> entityClass,
                                                                         IRenderFactory<? super T> factory) {
        FACTORIES.put(entityClass, factory);
    }

    /** One renderer per registered entity class, built by its factory with the render manager. */
    public static Map<Class<? extends Entity>, Render<? extends Entity>> createRenderers(RenderManager manager) {
        Map<Class<? extends Entity>, Render<? extends Entity>> renderers =
                new LinkedHashMap<Class<? extends Entity>, Render<? extends Entity>>();
        for (Map.Entry<Class<? extends Entity>, IRenderFactory<?>> e : FACTORIES.entrySet()) {
            renderers.put(e.getKey(), e.getValue().createRenderFor(manager));
        }
        return renderers;
    }
}
