// Stand-in of the Create mod for this mod's build and runs: catnip's boxed widget whose border gradient follows its state.
package com.zurrtum.create.client.catnip.gui.widget;

import com.zurrtum.create.catnip.animation.LerpedFloat;
import com.zurrtum.create.catnip.data.Couple;
import com.zurrtum.create.catnip.theme.Color;
import com.zurrtum.create.client.catnip.gui.element.BoxElement;

import net.minecraft.client.gui.GuiGraphicsExtractor;

public class BoxWidget extends AbstractSimiWidget {
    protected final BoxElement box = new BoxElement();
    /** The current border colours, also used by subclasses for their content. */
    protected Couple<Color> gradientColor;
    protected Couple<Color> borderColors;
    protected Color customBackground;
    private Couple<Color> fadeFrom;
    private final LerpedFloat fade = LerpedFloat.linear().startWithValue(1);

    public BoxWidget(int x, int y, int width, int height) {
        super(x, y, width, height);
        updateGradientFromState();
    }

    /** Idle border colours in place of COLOR_IDLE. */
    public BoxWidget withBorderColors(Couple<Color> colors) {
        borderColors = colors;
        updateGradientFromState();
        return this;
    }

    public BoxWidget withCustomBackground(Color color) {
        customBackground = color;
        return this;
    }

    /** Jumps to the colours of the current state. */
    public void updateGradientFromState() {
        fade.startWithValue(1);
        gradientColor = stateColors();
    }

    /** Fades to the colours of the current state over the next frames. */
    public void animateGradientFromState() {
        fadeFrom = gradientColor;
        fade.startWithValue(0).chase(1, 0.5, LerpedFloat.Chaser.LINEAR);
    }

    protected Couple<Color> stateColors() {
        if (!active) return COLOR_DISABLED;
        if (isHovered) return COLOR_HOVER;
        return borderColors != null ? borderColors : COLOR_IDLE;
    }

    @Override
    public void doRender(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTicks) {
        fade.tickChaser();
        float t = fade.getValue();
        Couple<Color> target = stateColors();
        gradientColor = t >= 1 ? target : Couple.create(Color.mixColors(fadeFrom.getFirst(), target.getFirst(), t),
                Color.mixColors(fadeFrom.getSecond(), target.getSecond(), t));
        if (customBackground != null) box.withBackground(customBackground);
        box.gradientBorder(gradientColor).at(getX(), getY()).withBounds(width, height).render(graphics);
    }
}
