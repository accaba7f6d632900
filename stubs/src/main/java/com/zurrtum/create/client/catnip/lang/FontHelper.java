// Stand-in of the Create mod for this mod's build and runs: catnip's tooltip text wrapper.
package com.zurrtum.create.client.catnip.lang;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.network.chat.Component;

public class FontHelper {
    public static final int MAX_WIDTH = 200;

    /** Plain text in the first colour, text between underscores in the second. */
    public enum Palette {
        ALL_GRAY(ChatFormatting.GRAY, ChatFormatting.GRAY),
        GRAY_AND_GOLD(ChatFormatting.GRAY, ChatFormatting.GOLD),
        GRAY_AND_RED(ChatFormatting.GRAY, ChatFormatting.RED);

        public final ChatFormatting primary, highlight;

        Palette(ChatFormatting primary, ChatFormatting highlight) {
            this.primary = primary;
            this.highlight = highlight;
        }
    }

    /** The component's text word-wrapped to MAX_WIDTH pixels, one component a line, in the palette's colours. */
    public static List<Component> cutTextComponent(Component component, Palette palette) {
        Font font = Minecraft.getInstance().font;
        List<String> lines = new ArrayList<>();
        String line = "";
        for (String word : component.getString().split(" ")) {
            String longer = line.isEmpty() ? word : line + " " + word;
            if (!line.isEmpty() && font.width(longer.replace("_", "")) > MAX_WIDTH) {
                lines.add(line);
                line = word;
            } else {
                line = longer;
            }
        }
        if (!line.isEmpty()) lines.add(line);
        List<Component> out = new ArrayList<>();
        boolean highlight = false;
        for (String text : lines) {
            Component result = Component.literal("");
            for (String part : text.split("_", -1)) {
                if (!part.isEmpty()) result = result.append(Component.literal(part).withStyle(highlight ? palette.highlight : palette.primary));
                highlight = !highlight;
            }
            highlight = !highlight;
            out.add(result);
        }
        return out;
    }
}
