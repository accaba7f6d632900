// Stand-in of the Create mod for this mod's build and runs: catnip's typed config value, bound to its JSON object.
package com.zurrtum.create.catnip.config;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public abstract class ConfigValue<T> {
    private JsonObject object;
    protected final T defaultValue;

    protected ConfigValue(T defaultValue) {
        this.defaultValue = defaultValue;
    }

    public T getDefault() {
        return defaultValue;
    }

    /** The "value" of the bound JSON object as set, or the default when it is missing or of a wrong type. */
    public T get() {
        T value = object == null ? null : parse(object.get("value"));
        return value != null ? value : defaultValue;
    }

    public void set(T value) {
        object.add("value", toJson(value));
    }

    /** The value an element holds, or null when it is of a wrong type. */
    protected abstract T parse(JsonElement element);

    /** Whether a value is allowed; values read from the file must be. */
    protected boolean inRange(T value) {
        return true;
    }

    protected abstract JsonElement toJson(T value);

    /** Generated comment lines (range, allowed values) before the default line. */
    protected List<String> info() {
        return List.of();
    }

    /** Binds this value to a fresh JSON object under name in parent: comment lines, then the old value when valid, else the default. */
    void bind(JsonObject parent, String name, List<String> comment) {
        List<String> lines = new ArrayList<>(comment);
        lines.addAll(info());
        lines.add("Default: " + toJson(defaultValue).getAsString());
        JsonArray array = new JsonArray();
        lines.forEach(array::add);
        JsonElement old = parent.get(name) instanceof JsonObject o ? o.get("value") : null;
        T oldValue = old == null ? null : parse(old);
        JsonObject json = new JsonObject();
        json.add("comment", array);
        json.add("value", oldValue != null && inRange(oldValue) ? old : toJson(defaultValue));
        parent.add(name, json);
        object = json;
    }
}
