/*
 * Adds a small goggles-icon button beside an existing button on the title screen or the pause
 * menu; it opens CreateMenuScreen over whatever screen is current. addTo picks a row table for the
 * screen kind and reads the configured row and horizontal offset. It then finds the first widget
 * whose text matches either translated label of that row, walks to the outermost widget on the
 * same line toward the chosen side, and places the 20×20 button past it. Other screens, a row out
 * of range, or no matching widget leave the screen unchanged.
 */
package com.pelvirio.flyconfigmenu.ui.menu;

import com.zurrtum.create.client.infrastructure.config.AllConfigs;

import java.util.List;

import net.fabricmc.fabric.api.client.screen.v1.Screens;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.PauseScreen;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.TitleScreen;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.client.resources.language.I18n;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;

/** Injects an unobtrusive Create goggles shortcut into Minecraft's title and pause menus. */
public final class GogglesButton extends Button {
    /**
     * Each entry holds two translation keys for one menu row; a widget matching either label
     * anchors that row. Configured row n maps to index n-1.
     */
    private static final List<String[]> MAIN_MENU = List.of(
            new String[] {"menu.singleplayer", "menu.singleplayer"},
            new String[] {"menu.multiplayer", "menu.multiplayer"},
            // Shown by Mod Menu when installed. Matching both keys lets this row work with or without Mod Menu.
            new String[] {"modmenu.title", "menu.online"},
            new String[] {"options.language", "options.accessibility"}
    );
    private static final List<String[]> INGAME_MENU = List.of(
            new String[] {"menu.returnToGame", "menu.returnToGame"},
            new String[] {"gui.advancements", "gui.stats"},
            new String[] {"menu.sendFeedback", "menu.reportBugs"},
            new String[] {"menu.options", "menu.shareToLan"},
            new String[] {"menu.returnToMenu", "menu.returnToMenu"}
    );
    /**
     * The 16×16 goggles texture is drawn with a 2 px inset, which centres it in the 20×20 button.
     */
    private static final Identifier GOGGLES_TEXTURE = Identifier.fromNamespaceAndPath("create", "textures/item/goggles.png");

    public GogglesButton(int x, int y) {
        super(x, y, 20, 20, Component.translatable("gravis_flying_config_menu.goggles"), button -> open(), DEFAULT_NARRATION);
    }

    private static void open() {
        Minecraft minecraft = Minecraft.getInstance();
        // The screen current at click time becomes the parent, so closing the menu returns there.
        minecraft.gui.setScreen(new CreateMenuScreen(minecraft.gui.screen()));
    }

    @Override
    protected void extractContents(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        this.extractDefaultSprite(graphics);
        graphics.blit(RenderPipelines.GUI_TEXTURED, GOGGLES_TEXTURE, this.getX() + 2, this.getY() + 2, 0, 0, 16, 16, 16, 16);
    }

    public static void addTo(Screen screen) {
        List<String[]> rows;
        int row;
        int offsetX;
        if (screen instanceof TitleScreen) {
            rows = MAIN_MENU;
            row = AllConfigs.client().mainMenuConfigButtonRow.get();
            offsetX = AllConfigs.client().mainMenuConfigButtonOffsetX.get();
        } else if (screen instanceof PauseScreen pauseScreen && pauseScreen.showsPauseMenu()) {
            rows = INGAME_MENU;
            row = AllConfigs.client().ingameMenuConfigButtonRow.get();
            offsetX = AllConfigs.client().ingameMenuConfigButtonOffsetX.get();
        } else {
            return;
        }
        // Rows are 1-based, so 0 or any negative number turns the button off, as does a row past
        // the table's end.
        if (row <= 0 || row > rows.size()) return;
        // A negative offset places the button on the left of the row; zero or a positive offset
        // places it on the right.
        boolean onLeft = offsetX < 0;

        String[] keys = rows.get(row - 1);
        List<String> labels = List.of(I18n.get(keys[0]), I18n.get(keys[1]));
        List<AbstractWidget> buttons = Screens.getWidgets(screen);
        AbstractWidget anchor = buttons.stream()
                .filter(widget -> labels.contains(widget.getMessage().getString()))
                .findFirst()
                .orElse(null);
        if (anchor == null) return;
        // Among the widgets with the anchor's Y, this keeps the one with the smallest left X when
        // on the left, or the largest right edge otherwise. So the button clears the whole row,
        // not only the anchor.
        AbstractWidget edge = anchor;
        for (AbstractWidget widget : buttons) {
            if (widget.getY() == anchor.getY()
                && (onLeft
                    ? widget.getX() < edge.getX()
                    : widget.getX() + widget.getWidth() > edge.getX() + edge.getWidth())
            ) {
                edge = widget;
            }
        }
        // Adding to the screen's widget list puts the button on the screen. On the left, x =
        // edge.x + offset - 20 leaves a gap equal to the offset's size; for example, offset -4
        // with edge x 100 gives x 76, spanning 76 to 96. On the right, the button starts offset px
        // past the edge's right side.
        buttons.add(new GogglesButton(
                onLeft ? edge.getX() + offsetX - 20 : edge.getX() + edge.getWidth() + offsetX,
                edge.getY()
        ));
    }
}
