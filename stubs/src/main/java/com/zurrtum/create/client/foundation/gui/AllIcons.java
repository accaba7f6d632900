// Stand-in of the Create mod for this mod's build and runs: Create's GUI icons (recorded by name).
package com.zurrtum.create.client.foundation.gui;

import net.minecraft.client.gui.GuiGraphicsExtractor;

public enum AllIcons {
    I_CONFIRM, I_DISABLE,
    I_CONFIG_BACK, I_CONFIG_DISCARD, I_CONFIG_LOCKED, I_CONFIG_NEXT, I_CONFIG_OPEN, I_CONFIG_PREV, I_CONFIG_RESET, I_CONFIG_SAVE;

    /** Draws the 16x16 icon at x, y tinted with argb. */
    public void render(GuiGraphicsExtractor graphics, int x, int y, int argb) {
        graphics.icon(name(), x, y, argb);
    }
}
