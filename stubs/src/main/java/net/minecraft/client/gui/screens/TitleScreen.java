// Stand-in of the game client for this mod's build and runs: the title screen with its vanilla buttons (no actions).
package net.minecraft.client.gui.screens;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.Tooltip;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;

public class TitleScreen extends Screen {
    public TitleScreen() { super(Component.translatable("narrator.screen.title")); }

    @Override
    protected void init() {
        int x = width / 2, y = height / 4 + 48;
        button("menu.singleplayer", x - 100, y, 200);
        button("menu.multiplayer", x - 100, y + 24, 200);
        button("menu.online", x - 100, y + 48, 200);
        addRenderableWidget(new IconButton(x - 124, y + 84, "options.language", "icon/language"));
        button("menu.options", x - 100, y + 84, 98);
        button("menu.quit", x + 2, y + 84, 98);
        addRenderableWidget(new IconButton(x + 104, y + 84, "options.accessibility", "icon/accessibility"));
    }

    private void button(String key, int x, int y, int w) {
        addRenderableWidget(Button.builder(Component.translatable(key), b -> { }).bounds(x, y, w, 20).build());
    }

    /** The title screen does not close on Escape. */
    @Override
    public void onClose() {
    }

    /** A 20 x 20 button showing an icon sprite; its label is its tooltip. */
    private static final class IconButton extends Button {
        private final String sprite;

        IconButton(int x, int y, String key, String sprite) {
            super(x, y, 20, 20, Component.translatable(key), b -> { }, DEFAULT_NARRATION);
            this.sprite = sprite;
            setTooltip(Tooltip.create(getMessage()));
        }

        @Override
        protected void extractContents(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
            extractDefaultSprite(graphics);
            graphics.blitSprite(RenderPipelines.GUI_TEXTURED, Identifier.withDefaultNamespace(sprite), getX() + 2, getY() + 2, 15, 15);
        }
    }
}
