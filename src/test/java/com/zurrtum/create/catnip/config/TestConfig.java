/*
 * Test config that mixes a custom long value with the built-in kinds, ordered so that only teeth
 * is registered inside the gears group.
 */
package com.zurrtum.create.catnip.config;

import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;

/** A config holding a kind the editor does not know (a long) and, after its values, a group. */
public class TestConfig extends ConfigBase {
    public final CValue<Boolean> alive = b(true, "alive", "Whether it lives");
    public final CValue<Long> big = add(new CValue<>("big", new String[]{"A long number"}, () -> new LongValue(5L)));
    {
        // Initializers run in textual order, so this group is added after big and before teeth.
        group(0, "gears", "The gears");
    }
    public final CValue<Integer> teeth = i(8, 1, 64, "teeth", "Teeth of a gear");

    static class LongValue extends ConfigValue<Long> {
        LongValue(long value) {
            super(value);
        }

        @Override
        protected Long parse(JsonElement e) {
            // Anything but a JSON number parses to null, so get and bind fall back to the default
            // 5.
            return e instanceof JsonPrimitive p && p.isNumber() ? p.getAsLong() : null;
        }

        @Override
        protected JsonElement toJson(Long value) {
            return new JsonPrimitive(value);
        }
    }
}
