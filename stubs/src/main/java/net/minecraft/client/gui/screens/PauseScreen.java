// Stand-in of the game client for this mod's build and runs: the pause menu with its vanilla buttons (Back to Game and Save and Quit work; the others do nothing).
package net.minecraft.client.gui.screens;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.network.chat.Component;

public class PauseScreen extends Screen {
    private final boolean showPauseMenu;

    public PauseScreen(boolean showPauseMenu) {
        super(Component.translatable(showPauseMenu ? "menu.game" : "menu.paused"));
        this.showPauseMenu = showPauseMenu;
    }

    public boolean showsPauseMenu() { return showPauseMenu; }

    @Override
    protected void init() {
        if (!showPauseMenu) return;
        int x = width / 2 - 102, y = height / 4 + 8;
        boolean local = minecraft.hasSingleplayerServer();
        button("menu.returnToGame", x, y, 204, b -> onClose());
        button("gui.advancements", x, y + 24, 98, null);
        button("gui.stats", x + 106, y + 24, 98, null);
        button("menu.sendFeedback", x, y + 48, 98, null);
        button("menu.reportBugs", x + 106, y + 48, 98, null);
        button("menu.options", x, y + 72, 98, null);
        button(local ? "menu.shareToLan" : "menu.playerReporting", x + 106, y + 72, 98, null);
        // Both labels just clear the level and open a new title screen; the game disconnects
        // first, and after leaving a remote server it opens the server list instead.
        button(local ? "menu.returnToMenu" : "menu.disconnect", x, y + 96, 204, b -> {
            minecraft.level = null;
            minecraft.gui.setScreen(new TitleScreen());
        });
    }

    private void button(String key, int x, int y, int w, Button.OnPress action) {
        addRenderableWidget(Button.builder(Component.translatable(key), action == null ? b -> { } : action).bounds(x, y, w, 20).build());
    }

    @Override
    public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        super.extractRenderState(graphics, mouseX, mouseY, partialTick);
        graphics.centeredText(font, title, width / 2, showPauseMenu ? 40 : 10, 0xFFFFFFFF);
    }
}
