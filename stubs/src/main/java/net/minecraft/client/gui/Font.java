// Stand-in of the game client for this mod's build and runs: the font (6 px a character, 9 px lines).
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.network.chat.Component;
import net.minecraft.util.FormattedCharSequence;

/**
 * Measures each character as 6 px and wraps by character count, unlike the game's font, whose
 * glyphs differ in width; split gives every line the component's single colour, dropping mixed
 * styles.
 */
public class Font {
    public final int lineHeight = 9;

    public int width(String text) { return text == null ? 0 : text.length() * 6; }
    public int width(Component text) { return width(text.getString()); }
    public int width(FormattedCharSequence text) { return width(text.text()); }

    public String plainSubstrByWidth(String text, int maxWidth) {
        return text.substring(0, Math.min(text.length(), Math.max(0, maxWidth / 6)));
    }

    /** Word-wraps the component's text into lines no wider than maxWidth. */
    public List<FormattedCharSequence> split(Component text, int maxWidth) {
        int max = Math.max(1, maxWidth / 6);
        List<FormattedCharSequence> lines = new ArrayList<>();
        Integer color = text.getVisualOrderText().color();
        for (String para : text.getString().split("\n", -1)) {
            StringBuilder line = new StringBuilder();
            for (String word : para.split(" ")) {
                while (word.length() > max) {
                    if (!line.isEmpty()) lines.add(new FormattedCharSequence(line.toString(), color));
                    line.setLength(0);
                    lines.add(new FormattedCharSequence(word.substring(0, max), color));
                    word = word.substring(max);
                }
                if (!line.isEmpty() && line.length() + 1 + word.length() > max) {
                    lines.add(new FormattedCharSequence(line.toString(), color));
                    line.setLength(0);
                }
                if (!line.isEmpty()) line.append(' ');
                line.append(word);
            }
            lines.add(new FormattedCharSequence(line.toString(), color));
        }
        return lines;
    }
}
