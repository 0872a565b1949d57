// Stand-in for Minecraft 1.12.2's ModelBakery: only what the Magmarok mod calls.
package net.minecraft.client.renderer.block.model;

import java.io.InputStream;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.minecraft.item.Item;
import net.minecraft.util.ResourceLocation;

/**
 * Loads no model: checks that each item model a mod names is at
 * assets/&lt;domain&gt;/models/item/&lt;name&gt;.json, and each texture layer it names at
 * assets/&lt;domain&gt;/textures/&lt;path&gt;.png, and logs a warning as the game does when one is not.
 */
public class ModelBakery {

    private static final Pattern LAYER = Pattern.compile("\"layer\\d+\"\\s*:\\s*\"([^\"]+)\"");

    public static void registerItemVariants(Item item, ResourceLocation... names) {
        for (ResourceLocation name : names) {
            checkItemModel(name.toString());
        }
    }

    /** Checks the item model "domain:name" (a variant after '#' is left out) and its textures. */
    protected static void checkItemModel(String location) {
        String[] id = location.split("#")[0].split(":", 2);
        if (id[0].equals("minecraft")) return;
        String file = "assets/" + id[0] + "/models/item/" + id[1] + ".json";
        InputStream in = ModelBakery.class.getClassLoader().getResourceAsStream(file);
        if (in == null) {
            System.out.println("[WARN] Exception loading model for variant " + location + ": " + file + " not found");
            return;
        }
        Scanner scanner = new Scanner(in, "UTF-8").useDelimiter("\\A");
        String json = scanner.hasNext() ? scanner.next() : "";
        scanner.close();
        Matcher m = LAYER.matcher(json);
        while (m.find()) {
            String[] tex = (m.group(1).contains(":") ? m.group(1) : "minecraft:" + m.group(1)).split(":", 2);
            String png = "assets/" + tex[0] + "/textures/" + tex[1] + ".png";
            if (!tex[0].equals("minecraft") && ModelBakery.class.getClassLoader().getResource(png) == null) {
                System.out.println("[WARN] Using missing texture, unable to load " + png + " (model " + file + ")");
            }
        }
    }
}
