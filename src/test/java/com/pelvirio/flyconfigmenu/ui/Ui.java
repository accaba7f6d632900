/*
 * Helpers the editor tests share: opening an editor on a registered config entry, finding rows by
 * label, reading the staged changes as plain values, and reading or hand-editing Create's
 * server.json in the game dir. Rows are matched by label text, so the group keys passed to editor
 * are humanized first, the way the list shows them.
 */
package com.pelvirio.flyconfigmenu.ui;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.pelvirio.flyconfigmenu.Game;
import com.pelvirio.flyconfigmenu.config.ConfigRegistry;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.gui.screens.TitleScreen;

/** Shared steps of the editor tests. */
final class Ui {
    static final Path SERVER = Game.DIR.resolve("config/create/server.json");

    /** Spends the cog bumps that row clicks left, on a config screen, then goes back to the title screen. */
    static void settle() {
        // The ticks run while a config screen is current, then world("none") puts the title screen
        // back.
        Game.mc().gui.setScreen(new RootScreen(null, "create"));
        Game.mc().gui.tick(30);
        Game.world("none");
    }

    static ConfigRegistry.Entry entry(String mod, String type) {
        Game.mc();
        // Throws NoSuchElementException when the mod has no config of that type.
        return ConfigRegistry.forMod(mod).stream().filter(e -> e.type().equals(type)).findFirst().orElseThrow();
    }

    /** Shows an editor over a title screen and opens the groups in turn through their rows. */
    static EditorScreen editor(String mod, String type, String... groups) {
        EditorScreen e = new EditorScreen(new TitleScreen(), entry(mod, type));
        Game.mc().gui.setScreen(e);
        // Each key is humanized to find its row, so infrastructure looks for Infrastructure, and
        // each click opens that group, so the next key is searched one level deeper.
        for (String g : groups) ((EntryList.NestedRow) row(e, ConfigUi.humanize(g))).click();
        return e;
    }

    static EditorScreen server(String... groups) {
        return editor("create", "server", groups);
    }

    @SuppressWarnings("unchecked")
    static <T extends EntryList.Row> T row(EditorScreen e, String label) {
        // The cast is unchecked: a row of another type fails with ClassCastException at the
        // caller, and a missing label throws NoSuchElementException.
        return (T) e.list().children().stream().filter(r -> r.label.equals(label)).findFirst().orElseThrow();
    }

    static List<String> labels(EditorScreen e) {
        return e.list().children().stream().map(r -> r.label).toList();
    }

    static Map<String, Object> staged(EditorScreen e) {
        Map<String, Object> m = new HashMap<>();
        // Only each staged value is copied out, so tests can compare against a Map.of of plain
        // values keyed by path.
        e.changes().forEach((k, v) -> m.put(k, v.value()));
        return m;
    }

    static String read() {
        try {
            return Files.readString(SERVER);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    static void write(String text) {
        try {
            Files.writeString(SERVER, text);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    static JsonObject option(JsonObject root, String group, String key) {
        return root.getAsJsonObject(group).getAsJsonObject(key);
    }

    static JsonElement saved(String group, String key) {
        // Returns the option object's value member, or null when that object has no value key.
        return option(JsonParser.parseString(read()).getAsJsonObject(), group, key).get("value");
    }

    /** Edits server.json by hand. */
    static void edit(String group, String key, Object value) {
        JsonObject root = JsonParser.parseString(read()).getAsJsonObject();
        // toJsonTree turns a boolean or a string into the matching JSON primitive, and the file is
        // rewritten as the compact text of toString.
        option(root, group, key).add("value", new Gson().toJsonTree(value));
        write(root.toString());
    }
}
