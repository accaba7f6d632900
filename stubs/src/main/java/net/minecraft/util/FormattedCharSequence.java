// Stand-in of the game client for this mod's build and runs: a laid-out line of text with one colour (null: the caller's).
package net.minecraft.util;

public record FormattedCharSequence(String text, Integer color) {
    public static final FormattedCharSequence EMPTY = new FormattedCharSequence("", null);
}
