// Stand-in of the game client for this mod's build and runs: a text style (colour, bold).
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;

public record Style(Integer color, boolean bold) {
    public static final Style EMPTY = new Style(null, false);

    public Style withColor(int rgb) { return new Style(rgb & 0xFFFFFF, bold); }
    public Style withColor(ChatFormatting f) { return new Style(f.getColor(), bold); }
    public Style withBold(boolean b) { return new Style(color, b); }

    public Style applyFormat(ChatFormatting f) {
        return f == ChatFormatting.BOLD ? withBold(true) : withColor(f);
    }
}
