package com.pelvirio.flyconfigmenu.config;

/** Number formatting / parsing shared by the config panels. */
public final class ValueCodec {
	private ValueCodec() {
	}

	/** Applies an {@code @cui:IntDisplay} notation. */
	public static String formatInt(int value, String intDisplay) {
		return switch (intDisplay == null ? "" : intDisplay) {
			// Hex and binary show the two's-complement bits, so -1 formats as "#FFFFFFFF".
			case "#" -> "#" + Integer.toHexString(value).toUpperCase();
			case "0x" -> "0x" + Integer.toHexString(value).toUpperCase();
			case "0b" -> "0b" + Integer.toBinaryString(value);
			default -> Integer.toString(value);
		};
	}

	/** Parses {@code text} in the given {@code @cui:IntDisplay} notation; null when malformed. */
	public static Integer parseInt(String text, String intDisplay) {
		String s = text.strip();
		if (s.isEmpty()) {
			return null;
		}
		try {
			int radix = switch (intDisplay == null ? "" : intDisplay) {
				case "#", "0x" -> 16;
				case "0b" -> 2;
				default -> 10;
			};
			if (radix == 10) {
				return Integer.parseInt(s);
			}
			// tolerate the prefix in any case ("0X", "0B")
			String lower = s.toLowerCase();
			// Whichever notation is selected, "#" and "0x" are cut, and "0b" in binary only (in
			// hex "0b" are digits); a bare number also parses.
			String digits = lower.startsWith("#") ? s.substring(1) : lower.startsWith("0x") || radix == 2 && lower.startsWith("0b") ? s.substring(2) : s;
			// parseUnsignedInt takes all 32 bits, so "#FFFFFFFF" parses back to -1, matching
			// formatInt.
			return Integer.parseUnsignedInt(digits, radix);
		} catch (NumberFormatException e) {
			return null;
		}
	}

	/** Parses a finite float for a text field; null when malformed or non-finite. */
	public static Float parseFloat(String text) {
		try {
			float value = Float.parseFloat(text.strip());
			// parseFloat accepts "Infinity" and "NaN"; they are turned into null here.
			return Float.isFinite(value) ? value : null;
		} catch (NumberFormatException e) {
			return null;
		}
	}

	/** {@code Float.toString}: round-trips exactly, so every representable value is editable. */
	public static String formatFloat(float value) {
		return Float.toString(value);
	}
}
