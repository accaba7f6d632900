/*
 * Opens private fields of the catnip config classes once, in the static initializer: the values
 * and child configs of a config and its builder depth, the value behind each CValue, the JSON
 * object of each ConfigValue, and the builder's stack. Typed accessors then read or write through
 * these fields. They rely on available() being true, because one failed lookup leaves that field
 * and every later one null.
 */
package com.pelvirio.flyconfigmenu.config;

import com.google.gson.JsonObject;
import com.zurrtum.create.catnip.config.Builder;
import com.zurrtum.create.catnip.config.ConfigBase;
import com.zurrtum.create.catnip.config.ConfigValue;

import java.lang.reflect.Field;
import java.util.List;

/**
 * Reflective access to the non-public fields of the catnip config classes.
 *
 * <p>All fields are resolved at once: if any of them cannot be opened, {@link #available()} is false
 * and {@link #failure()} holds the cause.
 */
final class ConfigReflection {
	private static final Field ALL_VALUES;
	private static final Field CHILDREN;
	private static final Field DEPTH;
	private static final Field CVALUE_VALUE;
	private static final Field CONFIG_VALUE_OBJECT;
	private static final Field BUILDER_STACK;

	private static final Throwable FAILURE;

	static {
		// Locals let each static final be assigned exactly once, whether or not the try completes.
		Field allValues = null;
		Field children = null;
		Field depth = null;
		Field cvalueValue = null;
		Field configValueObject = null;
		Field builderStack = null;
		Throwable failure = null;
		try {
			allValues = open(ConfigBase.class, "allValues");
			children = open(ConfigBase.class, "children");
			depth = open(ConfigBase.class, "depth");
			cvalueValue = open(ConfigBase.CValue.class, "value");
			configValueObject = open(ConfigValue.class, "object");
			builderStack = open(Builder.class, "stack");
		} catch (ReflectiveOperationException | RuntimeException e) {
			failure = e;
		}
		ALL_VALUES = allValues;
		CHILDREN = children;
		DEPTH = depth;
		CVALUE_VALUE = cvalueValue;
		CONFIG_VALUE_OBJECT = configValueObject;
		BUILDER_STACK = builderStack;
		FAILURE = failure;
	}

	private ConfigReflection() {
	}

	private static Field open(Class<?> owner, String name) throws NoSuchFieldException {
		Field field = owner.getDeclaredField(name);
		// Without this, get and set on a private field throw IllegalAccessException.
		field.setAccessible(true);
		return field;
	}

	static boolean available() {
		return FAILURE == null;
	}

	static Throwable failure() {
		return FAILURE;
	}

	@SuppressWarnings("unchecked")
	static List<ConfigBase.CValue<?>> allValues(ConfigBase config) {
		try {
			return (List<ConfigBase.CValue<?>>) ALL_VALUES.get(config);
		} catch (IllegalAccessException e) {
			throw new IllegalStateException(e);
		}
	}

	static List<ConfigBase> children(ConfigBase config) {
		try {
			return (List<ConfigBase>) CHILDREN.get(config);
		} catch (IllegalAccessException e) {
			throw new IllegalStateException(e);
		}
	}

	/** Resets a config's builder depth to zero. */
	static void resetDepth(ConfigBase config) {
		try {
			// ConfigTrees.rereadFromDisk calls this before registerAll re-registers the live
			// values onto a freshly read builder.
			DEPTH.setInt(config, 0);
		} catch (IllegalAccessException e) {
			throw new IllegalStateException(e);
		}
	}

	static ConfigValue<?> boundValue(ConfigBase.CValue<?> cvalue) {
		try {
			return (ConfigValue<?>) CVALUE_VALUE.get(cvalue);
		} catch (IllegalAccessException e) {
			throw new IllegalStateException(e);
		}
	}

	static JsonObject jsonOf(ConfigValue<?> value) {
		try {
			// ConfigTrees keys its bindings on this object's identity, so the returned reference
			// itself matters, not equal content.
			return (JsonObject) CONFIG_VALUE_OBJECT.get(value);
		} catch (IllegalAccessException e) {
			throw new IllegalStateException(e);
		}
	}

	static List<JsonObject> stackOf(Builder builder) {
		try {
			// This is the builder's own list, so clearing it, as ConfigTrees.normalize does,
			// changes the builder.
			return (List<JsonObject>) BUILDER_STACK.get(builder);
		} catch (IllegalAccessException e) {
			throw new IllegalStateException(e);
		}
	}
}
