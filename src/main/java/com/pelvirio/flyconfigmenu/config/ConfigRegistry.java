package com.pelvirio.flyconfigmenu.config;

import com.zurrtum.create.catnip.config.Builder;
import com.zurrtum.create.catnip.config.ConfigBase;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The registered catnip configs, at most one entry per mod id and config type.
 */
public final class ConfigRegistry {
	/**
	 * Copy-on-write, so iteration and streams see a snapshot while register or clear runs.
	 */
	private static final List<Entry> ENTRIES = new CopyOnWriteArrayList<>();

	private ConfigRegistry() {
	}

	/**
	 * One registered config: the owning mod, the config type, the top-level config tree, and the
	 * {@code Builder} holding its JSON.
	 */
	public record Entry(String modId, String type, boolean singleton, ConfigBase root, Builder builder) {
	}

	public static void register(Entry entry) {
		// Drops any earlier entry with the same mod id and type before adding, so the new one ends
		// up last.
		ENTRIES.removeIf(e -> e.modId().equals(entry.modId()) && e.type().equals(entry.type()));
		ENTRIES.add(entry);
	}

	public static List<Entry> entries() {
		// An immutable snapshot; later registrations do not change it.
		return List.copyOf(ENTRIES);
	}

	/** Mod ids, de-duplicated and sorted. */
	public static List<String> modIds() {
		return ENTRIES.stream().map(Entry::modId).distinct().sorted().toList();
	}

	public static List<Entry> forMod(String modId) {
		return ENTRIES.stream().filter(e -> e.modId().equals(modId)).toList();
	}

	public static void clear() {
		ENTRIES.clear();
	}
}
