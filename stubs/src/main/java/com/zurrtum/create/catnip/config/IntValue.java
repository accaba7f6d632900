// Stand-in of the Create mod for this mod's build and runs: catnip's ranged int config value.
package com.zurrtum.create.catnip.config;

import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;

import java.util.List;

public class IntValue extends ConfigValue<Integer> {
    public final int min;
    public final int max;

    public IntValue(int defaultValue, int min, int max) {
        super(defaultValue);
        this.min = min;
        this.max = max;
    }

    @Override
    protected Integer parse(JsonElement e) {
        if (!(e instanceof JsonPrimitive p && p.isNumber())) return null;
        double d = p.getAsDouble();
        return d == Math.rint(d) && d >= Integer.MIN_VALUE && d <= Integer.MAX_VALUE ? (int) d : null;
    }

    @Override
    protected boolean inRange(Integer value) {
        return value >= min && value <= max;
    }

    @Override
    protected JsonElement toJson(Integer value) {
        return new JsonPrimitive(value);
    }

    @Override
    protected List<String> info() {
        return List.of("Range: " + min + " ~ " + max);
    }
}
