// Stand-in of the game client for this mod's build and runs: the language: each assets/*/lang/en_us.json in the classpath's folders.
package net.minecraft.client.resources.language;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.*;
import java.util.stream.Stream;

public final class I18n {
    private static Map<String, String> entries;

    /** (Re)loads the language files; called by Main, and lazily on first use. */
    public static synchronized void load() {
        Map<String, String> map = new HashMap<>();
        try {
            ClassLoader loader = I18n.class.getClassLoader();
            Set<String> files = new LinkedHashSet<>();
            for (URL url : Collections.list(loader.getResources("assets"))) {
                try (Stream<Path> dirs = Files.list(Path.of(url.toURI()))) {
                    dirs.forEach(d -> files.add("assets/" + d.getFileName() + "/lang/en_us.json"));
                }
            }
            for (String file : files) {
                for (URL found : Collections.list(loader.getResources(file))) {
                    try (var reader = new InputStreamReader(found.openStream(), StandardCharsets.UTF_8)) {
                        JsonObject json = JsonParser.parseReader(reader).getAsJsonObject();
                        json.entrySet().forEach(e -> map.put(e.getKey(), e.getValue().getAsString()));
                    }
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("Cannot load the language files", e);
        }
        entries = map;
    }

    private static Map<String, String> entries() {
        if (entries == null) load();
        return entries;
    }

    public static String get(String key, Object... args) {
        String pattern = entries().getOrDefault(key, key);
        try {
            // With no arguments the pattern comes back unformatted, so %% stays doubled; a bad
            // pattern gives the pattern itself, where the game's I18n prefixes it with "Format
            // error: ".
            return args.length == 0 ? pattern : String.format(pattern, args);
        } catch (IllegalFormatException e) {
            return pattern;
        }
    }
}
