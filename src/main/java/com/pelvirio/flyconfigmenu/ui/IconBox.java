package com.pelvirio.flyconfigmenu.ui;

import com.zurrtum.create.catnip.data.Couple;
import com.zurrtum.create.catnip.theme.Color;
import com.zurrtum.create.client.catnip.gui.widget.BoxWidget;
import com.zurrtum.create.client.foundation.gui.AllIcons;

import net.minecraft.client.gui.GuiGraphicsExtractor;

import org.jspecify.annotations.Nullable;

/**
 * A themed gradient box that hosts one Create icon. The icon is drawn in the box's gradient colour,
 * or in an optional tint while the box is active.
 */
public class IconBox extends BoxWidget {

    private AllIcons icon;
    private int iconOffsetX;
    private @Nullable Couple<Color> tint;

    public IconBox(int x, int y, int width, int height, AllIcons icon) {
        super(x, y, width, height);
        this.icon = icon;
    }

    public void setIcon(AllIcons icon) {
        this.icon = icon;
    }

    /** Overrides the icon's colour while the box is active; {@code null} follows the gradient. */
    public void setTint(@Nullable Couple<Color> tint) {
        this.tint = tint;
    }

    /** Shifts the icon horizontally off the box's centre by the given number of pixels. */
    public void setIconOffsetX(int offset) {
        this.iconOffsetX = offset;
    }

    @Override
    public void doRender(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTicks) {
        super.doRender(graphics, mouseX, mouseY, partialTicks);
        // The tint applies only while active. An inactive, greyed-out box uses its gradient colour
        // so it reads as disabled.
        Color color = tint != null && active ? tint.getFirst() : gradientColor.getFirst();
        // Icons are 16x16 and centred. In a 20x20 box that is a 2-pixel inset on each side, before
        // the iconOffsetX shift.
        icon.render(graphics, getX() + (width - 16) / 2 + iconOffsetX, getY() + (height - 16) / 2, ConfigUi.rgb(color));
    }

}
