// Stand-in of the Create mod for this mod's build and runs: catnip's enum config value, stored by constant name.
package com.zurrtum.create.catnip.config;

import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

public class EnumValue<E extends Enum<E>> extends ConfigValue<E> {
    public EnumValue(E defaultValue) {
        super(defaultValue);
    }

    private E[] constants() {
        return defaultValue.getDeclaringClass().getEnumConstants();
    }

    @Override
    protected E parse(JsonElement e) {
        if (!(e instanceof JsonPrimitive p && p.isString())) return null;
        return Arrays.stream(constants()).filter(c -> c.name().equalsIgnoreCase(p.getAsString())).findFirst().orElse(null);
    }

    @Override
    protected JsonElement toJson(E value) {
        return new JsonPrimitive(value.name());
    }

    @Override
    protected List<String> info() {
        return List.of("Allowed Values: " + Arrays.stream(constants()).map(Enum::name).collect(Collectors.joining(", ")));
    }
}
