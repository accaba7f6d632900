package com.pelvirio.flyconfigmenu.config;

import com.google.gson.JsonObject;
import com.zurrtum.create.catnip.config.BooleanValue;
import com.zurrtum.create.catnip.config.ConfigBase;
import com.zurrtum.create.catnip.config.ConfigValue;
import com.zurrtum.create.catnip.config.EnumValue;
import com.zurrtum.create.catnip.config.FloatValue;
import com.zurrtum.create.catnip.config.IntValue;
import com.zurrtum.create.catnip.config.StringValue;

import java.util.Objects;

/**
 * One config option, read and edited through its live {@code ConfigBase.CValue}; {@link #name()}
 * is only its key in the JSON.
 */
public final class LeafNode implements ConfigNode {
	/** The value type of an option. */
	public enum Kind {
		BOOLEAN, INT, FLOAT, STRING, ENUM, UNSUPPORTED
	}

	private final String name;
	private final ConfigComment comment;
	/**
	 * Cast to Object so set() can pass any value. The value's type is not checked here.
	 */
	private final ConfigBase.CValue<Object> cvalue;
	private final Kind kind;

	@SuppressWarnings("unchecked")
	LeafNode(String name, ConfigComment comment, ConfigBase.CValue<?> cvalue, ConfigValue<?> value) {
		this.name = name;
		this.comment = comment;
		this.cvalue = (ConfigBase.CValue<Object>) cvalue;
		// Kind is fixed from the value bound at construction, while value() looks the binding up
		// again on each call.
		this.kind = kindOf(value);
	}

	@SuppressWarnings("unchecked")
	private ConfigValue<Object> value() {
		return (ConfigValue<Object>) ConfigReflection.boundValue(cvalue);
	}

	private static Kind kindOf(ConfigValue<?> value) {
		if (value instanceof BooleanValue) {
			return Kind.BOOLEAN;
		}
		if (value instanceof IntValue) {
			return Kind.INT;
		}
		if (value instanceof FloatValue) {
			return Kind.FLOAT;
		}
		if (value instanceof StringValue) {
			return Kind.STRING;
		}
		if (value instanceof EnumValue) {
			return Kind.ENUM;
		}
		return Kind.UNSUPPORTED;
	}

	@Override
	public String name() {
		return name;
	}

	@Override
	public ConfigComment comment() {
		return comment;
	}

	public Kind kind() {
		return kind;
	}

	public Object get() {
		return cvalue.get();
	}

	public Object defaultValue() {
		return value().getDefault();
	}

	public boolean isDefault() {
		// Uses equals, so values of different boxed types, such as Integer 1 and Float 1.0, are
		// never default.
		return Objects.equals(get(), defaultValue());
	}

	public double min() {
		Object raw = value();
		// Non-numeric kinds report infinite bounds, so inRange accepts any number for them.
		return raw instanceof IntValue i ? i.min : raw instanceof FloatValue f ? f.min : Double.NEGATIVE_INFINITY;
	}

	public double max() {
		Object raw = value();
		return raw instanceof IntValue i ? i.max : raw instanceof FloatValue f ? f.max : Double.POSITIVE_INFINITY;
	}

	public Object[] enumConstants() {
		// getDefault() of an enum value is the constant; the concrete enum class enumerates its values
		return ((Enum<?>) value().getDefault()).getDeclaringClass().getEnumConstants();
	}

	/** True when a number is inside this option's own declared range. */
	public boolean inRange(Number number) {
		double v = number.doubleValue();
		// NaN fails both comparisons and is out of range.
		return v >= min() && v <= max();
	}

	/**
	 * Applies a value through the CValue. Numeric values outside the option's own declared range
	 * are rejected.
	 */
	public void set(Object newValue) {
		// Only INT and FLOAT options given a Number are range-checked; other values go straight to
		// the CValue. For example, 12 against 0 ~ 10 throws before anything is set.
		if (newValue instanceof Number number && (kind == Kind.INT || kind == Kind.FLOAT) && !inRange(number)) {
			throw new IllegalArgumentException(name + ": " + newValue + " is outside " + min() + " ~ " + max());
		}
		cvalue.set(newValue);
	}

	/**
	 * The default also passes through set and its range check.
	 */
	public void reset() {
		set(defaultValue());
	}

	/** The leaf's own JSON object. */
	public JsonObject json() {
		return ConfigReflection.jsonOf(value());
	}
}
