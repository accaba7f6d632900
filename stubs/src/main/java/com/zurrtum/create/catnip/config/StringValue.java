// Stand-in of the Create mod for this mod's build and runs: catnip's string config value.
package com.zurrtum.create.catnip.config;

import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;

public class StringValue extends ConfigValue<String> {
    public StringValue(String defaultValue) {
        super(defaultValue);
    }

    @Override
    protected String parse(JsonElement e) {
        return e instanceof JsonPrimitive p && p.isString() ? p.getAsString() : null;
    }

    @Override
    protected JsonElement toJson(String value) {
        return new JsonPrimitive(value);
    }
}
