// Stand-in of the Create mod for this mod's build and runs: catnip's config builder, on pretty-printed JSON files.
package com.zurrtum.create.catnip.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.fabricmc.loader.api.FabricLoader;
import net.fabricmc.loader.impl.MixinHandlers;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Builder {
    private static final Logger LOGGER = LoggerFactory.getLogger("create");
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().disableHtmlEscaping().create();

    public final File configDir;
    public final String type;
    /** The file's root object; the groups entered while registering are on the stack, innermost last. */
    public JsonObject object = new JsonObject();
    private final List<JsonObject> stack = new ArrayList<>();

    private Builder(String modId, String type) {
        this.configDir = FabricLoader.getInstance().getGameDir().resolve("config").resolve(modId).toFile();
        this.type = type;
    }

    /** Reads the file, registers the config's values on it, writes it back and returns the config. */
    public static <T extends ConfigBase> T create(Supplier<T> factory, String modId, String type, boolean singleton) {
        Builder builder = new Builder(modId, type);
        if (builder.file().isFile()) builder.read();
        T config = factory.get();
        config.registerAll(builder);
        builder.save();
        // as the woven mixins would, at the return
        MixinHandlers.atReturn(Builder.class, "create", new Object[]{factory, modId, type, singleton}, config, builder);
        return config;
    }

    private File file() {
        return new File(configDir, type + ".json");
    }

    /** Loads the file into object; a missing or broken file gives an empty object. */
    public void read() {
        object = new JsonObject();
        try {
            if (file().isFile()) object = JsonParser.parseString(Files.readString(file().toPath())).getAsJsonObject();
        } catch (IOException | RuntimeException e) {
            LOGGER.error("Could not read {}, using defaults", file(), e);
        }
    }

    /** Writes object to the file. */
    public void save() {
        try {
            Files.createDirectories(configDir.toPath());
            Files.writeString(file().toPath(), GSON.toJson(object) + "\n", StandardCharsets.UTF_8);
        } catch (IOException e) {
            LOGGER.error("Could not write {}", file(), e);
        }
    }

    /** Enters the group name (made when missing), giving it the comment when there is one. */
    void push(String name, List<String> comment) {
        JsonObject parent = current();
        JsonObject group = parent.get(name) instanceof JsonObject o ? o : new JsonObject();
        if (!comment.isEmpty()) {
            JsonArray array = new JsonArray();
            comment.forEach(array::add);
            group.add("comment", array);
        }
        parent.add(name, group);
        stack.add(group);
    }

    void pop() {
        stack.removeLast();
    }

    /** The object values are registered into: the innermost group entered, or the root. */
    JsonObject current() {
        return stack.isEmpty() ? object : stack.getLast();
    }
}
