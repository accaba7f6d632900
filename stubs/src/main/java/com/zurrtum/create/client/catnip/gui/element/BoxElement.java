// Stand-in of the Create mod for this mod's build and runs: catnip's box with a background and a gradient border.
package com.zurrtum.create.client.catnip.gui.element;

import com.zurrtum.create.catnip.data.Couple;
import com.zurrtum.create.catnip.theme.Color;

import net.minecraft.client.gui.GuiGraphicsExtractor;

public class BoxElement extends RenderElement {
    public static final Color COLOR_BACKGROUND_FLAT = new Color(0xFF000000, true);
    public static final Color COLOR_BACKGROUND_TRANSPARENT = new Color(0xDD000000, true);

    protected Color background = COLOR_BACKGROUND_TRANSPARENT;
    protected Couple<Color> border = Couple.create(new Color(0x40FFFFFF, true), new Color(0x20FFFFFF, true));

    public BoxElement withBackground(Color color) {
        background = color;
        return this;
    }

    public BoxElement withBackground(int argb) {
        return withBackground(new Color(argb, true));
    }

    /** Border from the first colour at the top to the second at the bottom. */
    public BoxElement gradientBorder(Couple<Color> colors) {
        border = colors;
        return this;
    }

    public BoxElement flatBorder(Color color) {
        return gradientBorder(Couple.create(color, color));
    }

    @Override
    public void render(GuiGraphicsExtractor graphics) {
        int x0 = (int) x, y0 = (int) y, x1 = x0 + width, y1 = y0 + height;
        int top = border.getFirst().getRGB(), bottom = border.getSecond().getRGB();
        graphics.fill(x0, y0, x1, y1, background.getRGB());
        graphics.fill(x0, y0 - 1, x1, y0, top);
        graphics.fill(x0, y1, x1, y1 + 1, bottom);
        graphics.fillGradient(x0 - 1, y0 - 1, x0, y1 + 1, top, bottom);
        graphics.fillGradient(x1, y0 - 1, x1 + 1, y1 + 1, top, bottom);
    }
}
