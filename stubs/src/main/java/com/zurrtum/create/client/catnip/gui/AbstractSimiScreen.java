// Stand-in of the Create mod for this mod's build and runs: catnip's screen with window layers and widget tooltips.
package com.zurrtum.create.client.catnip.gui;

import com.zurrtum.create.client.catnip.gui.widget.AbstractSimiWidget;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public abstract class AbstractSimiScreen extends Screen {
    protected AbstractSimiScreen(Component title) {
        super(title);
    }

    @Override
    public void tick() {
        super.tick();
        for (AbstractWidget widget : widgets()) {
            if (widget instanceof TickableGuiEventListener tickable) tickable.tick();
        }
    }

    @Override
    public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTicks) {
        renderWindowBackground(graphics, mouseX, mouseY, partialTicks);
        renderWindow(graphics, mouseX, mouseY, partialTicks);
        super.extractRenderState(graphics, mouseX, mouseY, partialTicks);
        renderWindowForeground(graphics, mouseX, mouseY, partialTicks);
        AbstractSimiWidget hovered = null;
        for (AbstractWidget widget : widgets()) {
            if (widget instanceof AbstractSimiWidget simi && simi.visible && simi.isHovered() && !simi.getToolTip().isEmpty()) hovered = simi;
        }
        if (hovered != null) graphics.setComponentTooltipForNextFrame(font, hovered.getToolTip(), mouseX, mouseY);
    }

    protected void renderWindowBackground(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTicks) {
    }

    protected abstract void renderWindow(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTicks);

    protected void renderWindowForeground(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTicks) {
    }
}
