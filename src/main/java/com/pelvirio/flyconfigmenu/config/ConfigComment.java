package com.pelvirio.flyconfigmenu.config;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The comment of a config node, read from its {@code "comment"} member, with the {@code [@cui:...]}
 * annotations and the unit line pulled out.
 */
public record ConfigComment(List<String> lines, String restart, boolean relog, String intDisplay, String unit) {
	/**
	 * Shared value for nodes without a comment: no lines, no restart or relog flag, and no display
	 * notation or unit.
	 */
	public static final ConfigComment EMPTY = new ConfigComment(List.of(), null, false, null, null);

	// Matches "[@cui:Name]" or "[@cui:Name:argument]".
	private static final Pattern ANNOTATION = Pattern.compile("\\[@cui:(\\w+)(?::([^\\]]*))?]");

	public static ConfigComment of(JsonObject object) {
		List<String> raw = new ArrayList<>();
		JsonElement element = object.get("comment");
		if (element != null) {
			if (element.isJsonArray()) {
				// Every array element is read as a string, so getAsString throws on a nested
				// object.
				element.getAsJsonArray().forEach(e -> raw.add(e.getAsString()));
			} else if (element.isJsonPrimitive()) {
				raw.add(element.getAsString());
			}
		}
		return parse(raw);
	}

	/**
	 * Splits a raw comment block into the displayable lines, a unit, and behavior annotations.
	 *
	 * <p>The generated "Default:" / "Range:" / "Allowed Values:" lines are dropped, and the first
	 * line that is entirely "[...]" becomes the unit.
	 */
	public static ConfigComment parse(List<String> raw) {
		List<String> lines = new ArrayList<>();
		String restart = null;
		boolean relog = false;
		String intDisplay = null;
		String unit = null;
		for (String line : raw) {
			Matcher matcher = ANNOTATION.matcher(line);
			while (matcher.find()) {
				switch (matcher.group(1)) {
					// With no argument the restart scope is "both". A later annotation overwrites
					// an earlier one, and RequiresReload is treated like RequiresRestart.
					case "RequiresRestart", "RequiresReload" -> restart = matcher.group(2) == null ? "both" : matcher.group(2);
					case "RequiresRelog" -> relog = true;
					case "IntDisplay" -> intDisplay = matcher.group(2);
					default -> {
					}
				}
			}
			// Annotations are removed before the blank and generated checks, so a line holding
			// only annotations adds no text.
			String text = matcher.replaceAll("").strip();
			if (text.isEmpty() || isGenerated(text)) {
				continue;
			}
			// length > 2 excludes "[]". Only the first bracketed line becomes the unit, and later
			// ones stay as text; "[ ticks ]" gives "ticks".
			if (unit == null && text.length() > 2 && text.startsWith("[") && text.endsWith("]")) {
				unit = text.substring(1, text.length() - 1).strip();
				continue;
			}
			lines.add(text);
		}
		return new ConfigComment(List.copyOf(lines), restart, relog, intDisplay, unit);
	}

	private static boolean isGenerated(String line) {
		return line.startsWith("Default:") || line.startsWith("Range:") || line.startsWith("Allowed Values:");
	}

	/**
	 * Whether any comment line, lower-cased, contains the given already lower-cased query.
	 */
	public boolean matches(String lowerCaseQuery) {
		for (String line : lines) {
			if (line.toLowerCase().contains(lowerCaseQuery)) {
				return true;
			}
		}
		return false;
	}
}
