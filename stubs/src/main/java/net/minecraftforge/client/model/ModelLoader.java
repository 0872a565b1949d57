// Stand-in for Forge's ModelLoader: only what the Magmarok mod calls.
package net.minecraftforge.client.model;

import net.minecraft.client.renderer.block.model.ModelBakery;
import net.minecraft.client.renderer.block.model.ModelResourceLocation;
import net.minecraft.item.Item;

/** Binds nothing; checks the item model (and its textures) is on the classpath, as ModelBakery does. */
public class ModelLoader extends ModelBakery {

    public static void setCustomModelResourceLocation(Item item, int metadata, ModelResourceLocation model) {
        checkItemModel(model.toString());
    }
}
