// Stand-in of the Create mod for this mod's build and runs: catnip's boolean config value.
package com.zurrtum.create.catnip.config;

import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;

public class BooleanValue extends ConfigValue<Boolean> {
    public BooleanValue(boolean defaultValue) {
        super(defaultValue);
    }

    @Override
    protected Boolean parse(JsonElement e) {
        return e instanceof JsonPrimitive p && p.isBoolean() ? p.getAsBoolean() : null;
    }

    @Override
    protected JsonElement toJson(Boolean value) {
        return new JsonPrimitive(value);
    }
}
