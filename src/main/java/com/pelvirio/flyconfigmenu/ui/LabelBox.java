/*
 * A box widget that shows one text label centred in its bounds, used as a button by
 * ConfirmationDialog. The label is drawn in the first colour of the box's current gradient, so the
 * text follows whatever colour state the box is showing.
 */
package com.pelvirio.flyconfigmenu.ui;

import com.zurrtum.create.client.catnip.gui.widget.BoxWidget;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.network.chat.Component;

public class LabelBox extends BoxWidget {

    private Component label;

    public LabelBox(int x, int y, int width, int height, Component label) {
        super(x, y, width, height);
        this.label = label;
    }

    public void setLabel(Component label) {
        this.label = label;
    }

    @Override
    public void doRender(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTicks) {
        super.doRender(graphics, mouseX, mouseY, partialTicks);
        Font font = Minecraft.getInstance().font;
        // Vertical centring adds 1 pixel: a 16-high box with a 9-pixel font puts text (16 - 9) / 2
        // + 1 = 4 below the top.
        graphics.centeredText(font, label, width / 2 + getX(), getY() + (height - font.lineHeight) / 2 + 1, ConfigUi.rgb(this.gradientColor.getFirst()));
    }

}
