/*
 * Modal confirmation dialog that takes over the screen, shows a message wrapped and centred above
 * a row of buttons, and hands the chosen Response to a callback. The two-button form offers
 * confirm and cancel; the three-way form offers save, don't save and cancel. Every path, Escape
 * included, goes through accept(), which first puts the source screen back and only then runs the
 * callback.
 */
package com.pelvirio.flyconfigmenu.ui;

import com.zurrtum.create.client.catnip.gui.element.BoxElement;
import com.zurrtum.create.client.catnip.gui.element.RenderElement;
import com.zurrtum.create.client.catnip.gui.widget.AbstractSimiWidget;

import java.util.List;
import java.util.function.Consumer;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.util.FormattedCharSequence;

public class ConfirmationDialog extends ConfigScreenBase {

    public enum Response {CONFIRM, DONT_SAVE, CANCEL}

    private final Screen source;
    private final Component message;
    private final boolean threeWay;
    private final Consumer<Response> action;

    private List<FormattedCharSequence> lines = List.of();
    private int textY;
    private int textHeight;

    private RenderElement background;

    public ConfirmationDialog(Screen source, Component message, boolean threeWay, Consumer<Response> action) {
        super(Component.empty());
        this.source = source;
        this.message = message;
        this.threeWay = threeWay;
        this.action = action;
    }

    @Override
    protected void init() {
        super.init();

        // Wraps the message at 300 pixels; each line takes lineHeight + 1, plus 4 of padding, so
        // two lines with a 9-pixel font give 2 * 10 + 4 = 24.
        lines = font.split(message, 300);
        textHeight = lines.size() * (font.lineHeight + 1) + 4;

        // Centres the text block vertically, then lifts it 16 pixels so the text and the button
        // row below it sit roughly centred together.
        textY = height / 2 - textHeight / 2 - 16;

        int buttons = threeWay ? 3 : 2;
        // The row is buttons * 70 wide plus 12-pixel gaps; three buttons give 210 + 24 = 234, so
        // the first starts 117 left of centre, and each step of 82 is one button plus one gap.
        int startX = width / 2 - (buttons * 70 + (buttons - 1) * 12) / 2;
        int y = textY + textHeight + 6;

        int x = startX;
        LabelBox confirm = new LabelBox(x, y, 70, 16, Component.translatable(
                threeWay ? "gravis_flying_config_menu.ui.save_label" : "gravis_flying_config_menu.ui.confirm_label"));
        confirm.withCallback(() -> accept(Response.CONFIRM));
        addRenderableWidget(confirm);
        x += 82;

        if (threeWay) {
            LabelBox dontSave = new LabelBox(x, y, 70, 16, Component.translatable("gravis_flying_config_menu.ui.dont_save_label"));
            dontSave.withCallback(() -> accept(Response.DONT_SAVE));
            addRenderableWidget(dontSave);
            x += 82;
        }

        LabelBox cancel = new LabelBox(x, y, 70, 16, Component.translatable("gravis_flying_config_menu.ui.cancel_label"));
        cancel.withCallback(() -> accept(Response.CANCEL));
        addRenderableWidget(cancel);

        // The panel runs 5 pixels past both screen edges and starts 5 above the text; textHeight +
        // 35 covers the text, the 6-pixel gap and the 16-pixel buttons with margin.
        background = new BoxElement()
                .withBackground(BoxElement.COLOR_BACKGROUND_FLAT)
                .gradientBorder(AbstractSimiWidget.COLOR_DISABLED)
                .withBounds(width + 10, textHeight + 35)
                .at(-5, textY - 5);
    }

    @Override
    protected void renderWindow(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTicks) {
        background.render(graphics);
        int y = textY;
        for (FormattedCharSequence line : lines) {
            graphics.text(font, line, width / 2 - font.width(line) / 2, y, 0xFFEAEAEA, false);
            y += font.lineHeight + 1;
        }
    }

    @Override
    public boolean isPauseScreen() {
        // Pauses the game exactly when the screen it came from does.
        return source.isPauseScreen();
    }

    @Override
    public void onClose() {
        // Escape counts as a decline.
        accept(Response.CANCEL);
    }

    private void accept(Response response) {
        // The source screen is restored before the callback runs, so a callback that opens some
        // other screen (as leaving the editor does) is not overwritten by this return.
        minecraft.gui.setScreen(source);
        action.accept(response);
    }

}
