// Stand-in of the Create mod for this mod's build and runs: catnip's gradient helpers (fills, which the stand-in game does not record).
package com.zurrtum.create.client.catnip.gui;

import com.zurrtum.create.catnip.theme.Color;

import net.minecraft.client.gui.GuiGraphicsExtractor;

public class UIRenderHelper {
    /** A gradient breadth wide running length from (x, y) at angle degrees (0 = rightwards), color1 to color2. */
    public static void angledGradient(GuiGraphicsExtractor graphics, float angle, int x, int y, int breadth, int length, Color color1, Color color2) {
        graphics.pose().pushMatrix();
        graphics.pose().translate(x, y);
        graphics.pose().rotate((float) Math.toRadians(angle - 90));
        graphics.fillGradient(-breadth / 2, 0, breadth / 2, length, color1.getRGB(), color2.getRGB());
        graphics.pose().popMatrix();
    }

    /** A band fading from color to transparent. */
    public static void streak(GuiGraphicsExtractor graphics, float angle, int x, int y, int breadth, int length, Color color) {
        angledGradient(graphics, angle, x, y, breadth, length, color, Color.TRANSPARENT_BLACK);
    }

    /** The arrow-shaped marker left of a row, drawn as its bounding gradient. */
    public static void breadcrumbArrow(GuiGraphicsExtractor graphics, int x, int y, int width, int height, int indent, Color startColor, Color endColor) {
        graphics.fillGradient(Math.min(x, x + width), y, Math.max(x, x + width), y + height, startColor.getRGB(), endColor.getRGB());
    }
}
