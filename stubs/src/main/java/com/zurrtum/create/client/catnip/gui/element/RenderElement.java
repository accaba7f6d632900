// Stand-in of the Create mod for this mod's build and runs: catnip's positioned, sized drawable.
package com.zurrtum.create.client.catnip.gui.element;

import net.minecraft.client.gui.GuiGraphicsExtractor;

public abstract class RenderElement {
    protected float x, y;
    protected int width = 16, height = 16;

    public RenderElement at(float x, float y) {
        this.x = x;
        this.y = y;
        return this;
    }

    public RenderElement withBounds(int width, int height) {
        this.width = width;
        this.height = height;
        return this;
    }

    public abstract void render(GuiGraphicsExtractor graphics);
}
