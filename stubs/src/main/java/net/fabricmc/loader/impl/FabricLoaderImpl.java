// Stand-in of the Fabric loader for this mod's build and runs: finds the mods (each fabric.mod.json on the classpath), keeps their mixins' handlers, runs client entrypoints.
package net.fabricmc.loader.impl;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.*;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.loader.api.FabricLoader;
import net.fabricmc.loader.api.ModContainer;
import net.fabricmc.loader.api.Version;
import net.fabricmc.loader.api.metadata.ModMetadata;

public final class FabricLoaderImpl implements FabricLoader {
    public static final FabricLoaderImpl INSTANCE = new FabricLoaderImpl();

    /** A mod: its container, metadata and version in one. */
    private record Mod(String getId, String getName, String getFriendlyString, List<String> client, List<String> mixins)
        implements ModContainer, ModMetadata, Version {
        public ModMetadata getMetadata() { return this; }
        public Version getVersion() { return this; }
    }

    private Map<String, Mod> mods;
    private Path gameDir = Path.of("run").toAbsolutePath();
    private boolean launched;

    /** Starts the loader once (later calls do nothing): every mod's mixin handlers, then every mod's client entrypoints. */
    public static synchronized void launch(Path gameDir) {
        if (INSTANCE.launched) return;
        INSTANCE.launched = true;
        INSTANCE.gameDir = gameDir.toAbsolutePath();
        ClassLoader loader = FabricLoaderImpl.class.getClassLoader();
        try {
            Files.createDirectories(INSTANCE.gameDir);
            for (Mod mod : INSTANCE.mods().values()) for (String config : mod.mixins()) MixinHandlers.readConfig(config, loader);
            for (Mod mod : INSTANCE.mods().values()) {
                // Only client entrypoints run, each built by its no-argument constructor; Fabric's
                // loader also runs main entrypoints first and accepts method and field references
                // as entrypoints.
                for (String entry : mod.client()) ((ClientModInitializer) Class.forName(entry, true, loader).getDeclaredConstructor().newInstance()).onInitializeClient();
            }
        } catch (Exception e) {
            throw new IllegalStateException("The mods could not start", e);
        }
    }

    private synchronized Map<String, Mod> mods() {
        if (mods != null) return mods;
        mods = new LinkedHashMap<>();
        try {
            // Mods are found only as fabric.mod.json resources on the classpath, in resource
            // order; a repeated id replaces the earlier entry, where Fabric's loader stops with an
            // error.
            for (URL url : Collections.list(FabricLoaderImpl.class.getClassLoader().getResources("fabric.mod.json"))) {
                try (var reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                    JsonObject json = JsonParser.parseReader(reader).getAsJsonObject();
                    String id = json.get("id").getAsString();
                    JsonElement entrypoints = json.get("entrypoints");
                    mods.put(id, new Mod(id, json.has("name") ? json.get("name").getAsString() : id, json.get("version").getAsString(),
                        names(entrypoints == null ? null : entrypoints.getAsJsonObject().get("client"), "value"), names(json.get("mixins"), "config")));
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("A fabric.mod.json could not be read", e);
        }
        return mods;
    }

    /** The strings of an array whose items are strings or objects holding the string under key. */
    private static List<String> names(JsonElement array, String key) {
        List<String> out = new ArrayList<>();
        if (array != null) for (JsonElement e : array.getAsJsonArray()) out.add((e.isJsonObject() ? e.getAsJsonObject().get(key) : e).getAsString());
        return out;
    }

    @Override
    public Optional<ModContainer> getModContainer(String id) { return Optional.ofNullable(mods().get(id)); }

    @Override
    public Path getGameDir() { return gameDir; }
}
