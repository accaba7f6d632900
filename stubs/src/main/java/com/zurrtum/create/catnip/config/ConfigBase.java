// Stand-in of the Create mod for this mod's build and runs: catnip's config base (values, groups, nested configs).
package com.zurrtum.create.catnip.config;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

public abstract class ConfigBase {
    private final List<CValue<?>> allValues = new ArrayList<>();
    private final List<ConfigBase> children = new ArrayList<>();
    /** Groups this config has pushed on the builder and not popped; registering goes on from here. */
    private int depth;
    private String name;
    private List<String> comment = List.of();

    /** Registers the own values and groups on the builder, then each nested config in a group of its name. */
    public void registerAll(Builder builder) {
        for (CValue<?> value : allValues) value.register(this, builder);
        for (ConfigBase child : children) {
            popTo(builder, 0);
            builder.push(child.name, child.comment);
            depth = 1;
            child.registerAll(builder);
            child.popTo(builder, 0);
        }
    }

    private void popTo(Builder builder, int level) {
        for (; depth > level; depth--) builder.pop();
    }

    protected CValue<Boolean> b(boolean def, String name, String... comment) {
        return add(new CValue<>(name, comment, () -> new BooleanValue(def)));
    }

    protected CValue<Integer> i(int def, int min, int max, String name, String... comment) {
        return add(new CValue<>(name, comment, () -> new IntValue(def, min, max)));
    }

    protected CValue<Float> f(float def, float min, float max, String name, String... comment) {
        return add(new CValue<>(name, comment, () -> new FloatValue(def, min, max)));
    }

    protected CValue<String> s(String def, String name, String... comment) {
        return add(new CValue<>(name, comment, () -> new StringValue(def)));
    }

    protected <E extends Enum<E>> CValue<E> e(E def, String name, String... comment) {
        return add(new CValue<>(name, comment, () -> new EnumValue<>(def)));
    }

    /** A group at the given level (0 = top); the values declared after it go inside. */
    protected void group(int level, String name, String... comment) {
        add(new CValue<Void>(name, comment, null) {
            @Override
            void register(ConfigBase config, Builder builder) {
                config.popTo(builder, level);
                builder.push(name, List.of(comment));
                config.depth++;
            }
        });
    }

    protected <T extends ConfigBase> T nested(String name, Supplier<T> factory, String... comment) {
        T child = factory.get();
        ConfigBase base = child;
        base.name = name;
        base.comment = List.of(comment);
        children.add(child);
        return child;
    }

    protected <V> CValue<V> add(CValue<V> value) {
        allValues.add(value);
        return value;
    }

    /** One declared option (or group, whose bound value stays null). */
    public static class CValue<V> {
        private final String name;
        private final List<String> comment;
        private final Supplier<? extends ConfigValue<V>> maker;
        private ConfigValue<V> value;
        private Builder builder;

        CValue(String name, String[] comment, Supplier<? extends ConfigValue<V>> maker) {
            this.name = name;
            this.comment = List.of(comment);
            this.maker = maker;
        }

        void register(ConfigBase config, Builder builder) {
            this.builder = builder;
            value = maker.get();
            value.bind(builder.current(), name, comment);
        }

        public V get() {
            return value.get();
        }

        public void set(V v) {
            value.set(v);
            builder.save();
        }
    }
}
