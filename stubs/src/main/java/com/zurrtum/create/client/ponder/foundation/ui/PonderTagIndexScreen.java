// Stand-in of the Create mod for this mod's build and runs: Ponder's index screen (a plain titled screen).
package com.zurrtum.create.client.ponder.foundation.ui;

import com.zurrtum.create.client.catnip.gui.AbstractSimiScreen;
import com.zurrtum.create.client.catnip.gui.ScreenOpener;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.network.chat.Component;

public class PonderTagIndexScreen extends AbstractSimiScreen {
    public PonderTagIndexScreen() {
        super(Component.translatable("create.menu.ponder_index"));
    }

    @Override
    protected void renderWindow(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTicks) {
        graphics.centeredText(font, getTitle(), width / 2, 20, 0xFFFFFFFF);
    }

    @Override
    public void onClose() {
        ScreenOpener.openPreviousScreen();
    }
}
