// Stand-in of the game client for this mod's build and runs: the "open this link?" prompt; Yes prints "open URL" (no browser here).
package net.minecraft.client.gui.screens;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.network.chat.Component;

public class ConfirmLinkScreen extends Screen {
    private final Screen parent;
    private final String url;

    public ConfirmLinkScreen(Screen parent, String url) {
        super(Component.translatable("chat.link.confirm"));
        this.parent = parent;
        this.url = url;
    }

    public static void confirmLinkNow(Screen parent, String url) {
        Minecraft.getInstance().gui.setScreen(new ConfirmLinkScreen(parent, url));
    }

    @Override
    protected void init() {
        int y = height / 6 + 96;
        // Only Yes and No are offered here; the game's link prompt also has a button that copies
        // the link to the clipboard.
        addRenderableWidget(Button.builder(Component.translatable("gui.yes"), b -> {
            System.out.println("open " + url);
            onClose();
        }).bounds(width / 2 - 155, y, 150, 20).build());
        addRenderableWidget(Button.builder(Component.translatable("gui.no"), b -> onClose()).bounds(width / 2 + 5, y, 150, 20).build());
    }

    @Override
    public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        super.extractRenderState(graphics, mouseX, mouseY, partialTick);
        graphics.centeredText(font, title, width / 2, 70, 0xFFFFFFFF);
        graphics.centeredText(font, url, width / 2, 90, 0xFFA0A0A0);
    }

    @Override
    public void onClose() { minecraft.gui.setScreen(parent); }
}
