// Stand-in of the Create mod for this mod's build and runs: catnip's widget with a callback, a tooltip and theme colours.
package com.zurrtum.create.client.catnip.gui.widget;

import com.zurrtum.create.catnip.data.Couple;
import com.zurrtum.create.catnip.theme.Color;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.network.chat.Component;

public abstract class AbstractSimiWidget extends AbstractWidget {
    public static final Couple<Color> COLOR_IDLE = couple(0xFFDDDDDD, 0xFF8A8A8A);
    public static final Couple<Color> COLOR_HOVER = couple(0xFFFFF1B5, 0xFFE4BB67);
    public static final Couple<Color> COLOR_DISABLED = couple(0xFF6A6A6A, 0xFF3A3A3A);
    public static final Couple<Color> COLOR_SUCCESS = couple(0xFF9BE58C, 0xFF3E9A38);
    public static final Couple<Color> COLOR_FAIL = couple(0xFFF08A7E, 0xFFA3322A);

    protected final List<Component> toolTip = new ArrayList<>();
    protected int paddingX, paddingY;
    protected Runnable onClick;

    protected AbstractSimiWidget(int x, int y, int width, int height) {
        super(x, y, width, height, Component.empty());
    }

    private static Couple<Color> couple(int first, int second) {
        return Couple.create(new Color(first, true), new Color(second, true));
    }

    public AbstractSimiWidget withCallback(Runnable callback) {
        onClick = callback;
        return this;
    }

    /** Inner space between the widget's edge and its content. */
    public AbstractSimiWidget withPadding(int paddingX, int paddingY) {
        this.paddingX = paddingX;
        this.paddingY = paddingY;
        return this;
    }

    /** The tooltip lines, shown by an AbstractSimiScreen while hovered; add to it freely. */
    public List<Component> getToolTip() {
        return toolTip;
    }

    @Override
    public void onClick(double mouseX, double mouseY) {
        runCallback(mouseX, mouseY);
    }

    /**
     * The mouse position is dropped and only a Runnable can be set, while Create's widget also
     * takes callbacks given the click coordinates.
     */
    public void runCallback(double mouseX, double mouseY) {
        if (onClick != null) onClick.run();
    }

    @Override
    public void extractWidgetRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTicks) {
        doRender(graphics, mouseX, mouseY, partialTicks);
    }

    public void doRender(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTicks) {
    }
}
