// Stand-in of the game client for this mod's build and runs: a widget's hover tooltip.
package net.minecraft.client.gui.components;

import java.util.List;
import net.minecraft.client.gui.Font;
import net.minecraft.network.chat.Component;
import net.minecraft.util.FormattedCharSequence;

public record Tooltip(Component message) {
    public static Tooltip create(Component message) { return new Tooltip(message); }
    public List<FormattedCharSequence> toCharSequence(Font font) { return font.split(message, 170); }
}
