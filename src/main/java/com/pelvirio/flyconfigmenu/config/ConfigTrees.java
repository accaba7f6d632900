package com.pelvirio.flyconfigmenu.config;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.zurrtum.create.catnip.config.Builder;
import com.zurrtum.create.catnip.config.ConfigBase;
import com.zurrtum.create.catnip.config.ConfigValue;

import java.io.File;
import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

/**
 * Builds config trees from a builder's JSON, binding each leaf's JSON object to its live
 * {@code CValue} by identity. The display order is the JSON's own.
 */
public final class ConfigTrees {
	private ConfigTrees() {
	}

	public record Tree(GroupNode root, int bound, int reachable) {
	}

	/** Reads a tree for browsing, without touching the live configs. */
	public static Tree read(ConfigRegistry.Entry entry) {
		// An identity map is needed because JsonObject.equals compares contents, and two options
		// with equal JSON must stay separate keys.
		Map<JsonObject, ConfigBase.CValue<?>> bindings = new IdentityHashMap<>();
		collect(entry.root(), bindings);
		JsonObject root = findRoot(entry.builder(), bindings);
		// A one-element array lets the recursive group() count every leaf it binds.
		int[] reachable = {0};
		GroupNode tree = group(entry.type(), root, bindings, reachable);
		// a root holding only a group named like the config type is unwrapped
		if (tree.children().size() == 1 && tree.children().getFirst() instanceof GroupNode only && only.name().equals(entry.type())) {
			tree = new GroupNode(entry.type(), only.comment(), only.children());
		}
		// bound counts every CValue with a JSON object. reachable counts only those found from the
		// chosen root, so a gap means options left out of the tree.
		return new Tree(tree, bindings.size(), reachable[0]);
	}

	/**
	 * Normalizes the builder, then reads its tree.
	 */
	public static Tree readForEditing(ConfigRegistry.Entry entry) {
		normalize(entry);
		// After normalize the stack is empty, so read's findRoot can only return builder.object.
		return read(entry);
	}

	/**
	 * Clears the builder's stack and makes the candidate reaching the most bound options its only
	 * object.
	 */
	public static void normalize(ConfigRegistry.Entry entry) {
		Map<JsonObject, ConfigBase.CValue<?>> bindings = new IdentityHashMap<>();
		collect(entry.root(), bindings);
		Builder builder = entry.builder();
		JsonObject root = findRoot(builder, bindings);

		List<JsonObject> stack = ConfigReflection.stackOf(builder);
		// Cleared in place, then the chosen root becomes the only candidate for later reads.
		stack.clear();
		builder.object = root;
	}

	/**
	 * Reads the config file back into the builder, registers the live values onto it again and
	 * normalizes it. Does nothing when the file does not exist.
	 */
	public static void rereadFromDisk(ConfigRegistry.Entry entry) {
		Builder builder = entry.builder();
		// For example, type "server" reads server.json in the builder's config directory.
		File file = new File(builder.configDir, builder.type + ".json");
		if (!file.isFile()) {
			return;
		}
		// Frames left from earlier use are dropped before the builder reads the file.
		ConfigReflection.stackOf(builder).clear();
		builder.read();
		// Depth goes back to zero so registerAll starts registering from the top level.
		ConfigReflection.resetDepth(entry.root());
		entry.root().registerAll(builder);
		// Normalizing after registration picks the JSON root the re-registered values are bound
		// to.
		normalize(entry);
	}

	/**
	 * Diagnostic: the builder's stack size and how many of the bound options its object reaches.
	 */
	public static String describeBuilder(ConfigRegistry.Entry entry) {
		Map<JsonObject, ConfigBase.CValue<?>> bindings = new IdentityHashMap<>();
		collect(entry.root(), bindings);
		Builder builder = entry.builder();
		return "stack size " + ConfigReflection.stackOf(builder).size() + ", object holds "
			+ countReachable(builder.object, bindings) + " of " + bindings.size() + " options";
	}

	private static void collect(ConfigBase config, Map<JsonObject, ConfigBase.CValue<?>> bindings) {
		for (ConfigBase.CValue<?> cvalue : ConfigReflection.allValues(config)) {
			ConfigValue<?> value = ConfigReflection.boundValue(cvalue);
			// CValues without a bound ConfigValue are skipped and never appear in any tree.
			if (value != null) {
				bindings.put(ConfigReflection.jsonOf(value), cvalue);
			}
		}
		for (ConfigBase child : ConfigReflection.children(config)) {
			collect(child, bindings);
		}
	}

	/**
	 * Among the builder's stack frames and its object, picks the non-null one that reaches the most
	 * bound options; on a tie the later candidate wins.
	 */
	private static JsonObject findRoot(Builder builder, Map<JsonObject, ConfigBase.CValue<?>> bindings) {
		List<JsonObject> candidates = new ArrayList<>(ConfigReflection.stackOf(builder));
		candidates.add(builder.object);
		JsonObject best = builder.object;
		// Starting below zero lets a candidate reaching no options still be picked. When every
		// candidate is null, builder.object (null) is returned.
		int bestCount = -1;
		for (JsonObject candidate : candidates) {
			int count = countReachable(candidate, bindings);
			// Using >= makes ties go to the later candidate, so builder.object, added last, beats
			// an equal stack frame.
			if (count >= bestCount && candidate != null) {
				best = candidate;
				bestCount = count;
			}
		}
		return best;
	}

	private static int countReachable(JsonObject object, Map<JsonObject, ConfigBase.CValue<?>> bindings) {
		if (object == null) {
			return -1;
		}
		// A bound object counts itself, and its nested objects are still searched. Arrays and
		// primitives are never searched.
		int count = bindings.containsKey(object) ? 1 : 0;
		for (Map.Entry<String, JsonElement> member : object.entrySet()) {
			if (member.getValue() instanceof JsonObject child) {
				count += countReachable(child, bindings);
			}
		}
		return count;
	}

	private static GroupNode group(String name, JsonObject object, Map<JsonObject, ConfigBase.CValue<?>> bindings, int[] reachable) {
		List<ConfigNode> children = new ArrayList<>();
		for (Map.Entry<String, JsonElement> member : object.entrySet()) {
			// Members such as "comment" strings or arrays are not options or groups.
			if (!(member.getValue() instanceof JsonObject child)) {
				continue;
			}
			ConfigBase.CValue<?> cvalue = bindings.get(child);
			if (cvalue != null) {
				ConfigValue<?> value = ConfigReflection.boundValue(cvalue);
				children.add(new LeafNode(member.getKey(), ConfigComment.of(child), cvalue, value));
				reachable[0]++;
			} else if (!child.has("value")) {
				// an unbound object without a value is a group; empty groups are left out
				GroupNode sub = group(member.getKey(), child, bindings, reachable);
				if (!sub.children().isEmpty()) {
					children.add(sub);
				}
			}
		}
		// The group's comment comes from the group object's own "comment" member.
		return new GroupNode(name, ConfigComment.of(object), List.copyOf(children));
	}
}
