// Stand-in for Minecraft 1.12.2's I18n: only what the Magmarok mod calls.
package net.minecraft.client.resources;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.IllegalFormatException;
import java.util.Map;

/**
 * Translates with the assets/&lt;domain&gt;/lang/en_us.lang files of the classpath's asset folders
 * (key=value lines, # comments); a missing key comes back as the key.
 */
public class I18n {

    private static Map<String, String> table;

    public static String func_135052_a(String key, Object... args) { // format
        String value = table().get(key);
        if (value == null) return key;
        try {
            return String.format(value, args);
        } catch (IllegalFormatException e) {
            // The game's I18n returns "Format error: " plus the value here; this stub returns the
            // bare value.
            return value;
        }
    }

    private static synchronized Map<String, String> table() {
        if (table != null) return table;
        table = new HashMap<String, String>();
        ClassLoader loader = I18n.class.getClassLoader();
        try {
            Enumeration<URL> roots = loader.getResources("assets");
            while (roots.hasMoreElements()) {
                URL root = roots.nextElement();
                // Only folder roots are scanned, so language files inside jars are never read, and
                // en_us is used whatever language is set.
                File[] domains = "file".equals(root.getProtocol()) ? new File(root.toURI()).listFiles() : null;
                for (File domain : domains == null ? new File[0] : domains) {
                    InputStream in = loader.getResourceAsStream("assets/" + domain.getName() + "/lang/en_us.lang");
                    if (in != null) read(in);
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("cannot read the language files", e);
        }
        return table;
    }

    private static void read(InputStream in) throws IOException {
        BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
        try {
            for (String line; (line = reader.readLine()) != null; ) {
                int eq = line.indexOf('=');
                if (!line.startsWith("#") && eq > 0) table.put(line.substring(0, eq), line.substring(eq + 1));
            }
        } finally {
            reader.close();
        }
    }
}
