// Stand-in of the Create mod for this mod's build and runs: catnip's ranged float config value.
package com.zurrtum.create.catnip.config;

import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;

import java.util.List;

public class FloatValue extends ConfigValue<Float> {
    public final float min;
    public final float max;

    public FloatValue(float defaultValue, float min, float max) {
        super(defaultValue);
        this.min = min;
        this.max = max;
    }

    @Override
    protected Float parse(JsonElement e) {
        if (!(e instanceof JsonPrimitive p && p.isNumber())) return null;
        float f = p.getAsFloat();
        return Float.isFinite(f) ? f : null;
    }

    @Override
    protected boolean inRange(Float value) {
        return value >= min && value <= max;
    }

    @Override
    protected JsonElement toJson(Float value) {
        return new JsonPrimitive(value);
    }

    @Override
    protected List<String> info() {
        return List.of("Range: " + min + " ~ " + max);
    }
}
