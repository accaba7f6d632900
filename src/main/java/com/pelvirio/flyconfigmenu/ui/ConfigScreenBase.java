/*
 * Shared base for the mod's config screens, drawing the tinted background, the cog shadow behind
 * the window and the pause behaviour. The cog shadow is driven through the static CogShadow calls:
 * it is advanced once per tick, drawn each frame and nudged whenever the mouse wheel scrolls.
 */
package com.pelvirio.flyconfigmenu.ui;

import com.pelvirio.flyconfigmenu.ui.cog.CogShadow;
import com.zurrtum.create.client.catnip.gui.AbstractSimiScreen;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.network.chat.Component;

public abstract class ConfigScreenBase extends AbstractSimiScreen {

    private static final int IN_WORLD_TINT = 0xB0282C34;
    private static final int MENU_TINT = 0x90282C34;

    protected ConfigScreenBase(Component title) {
        super(title);
    }

    @Override
    public void extractBackground(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTicks) {
        // With a world loaded only IN_WORLD_TINT is filled over the screen; outside one the
        // panorama is drawn first and MENU_TINT goes on top of it.
        if (minecraft.level != null) {
            graphics.fill(0, 0, width, height, IN_WORLD_TINT);
        } else {
            extractPanorama(graphics, partialTicks);
            graphics.fill(0, 0, width, height, MENU_TINT);
        }
    }

    @Override
    protected void renderWindowBackground(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTicks) {
        CogShadow.render(graphics, width, height, partialTicks);
    }

    @Override
    public void tick() {
        super.tick();
        CogShadow.tick();
    }

    @Override
    public boolean mouseScrolled(double mouseX, double mouseY, double scrollX, double scrollY) {
        // Each wheel notch bumps the cog by five against the scroll direction (scrollY 1 gives
        // bump(-5)), and the event still goes on to super so widgets can scroll as well.
        CogShadow.bump((float) (-scrollY * 5));
        return super.mouseScrolled(mouseX, mouseY, scrollX, scrollY);
    }

    @Override
    public boolean isPauseScreen() {
        return true;
    }

}
