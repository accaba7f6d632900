/*
 * Shows the menu for one mod: a button for each of the client, common and server config types, a
 * large gradient title with the mod's name, a back button and a button that opens the mod list. A
 * type opens an EditorScreen for that mod's registry entry; when the mod has no entry of that
 * type, its button is disabled and its tooltip says so. Each screen opened from here receives this
 * screen as its parent. Leaving through the back button, Backspace or onClose sets the given
 * parent screen again.
 */
package com.pelvirio.flyconfigmenu.ui;

import com.pelvirio.flyconfigmenu.ConfigMenu;
import com.pelvirio.flyconfigmenu.config.ConfigRegistry;
import com.pelvirio.flyconfigmenu.config.WorldState;
import com.zurrtum.create.catnip.theme.Color;
import com.zurrtum.create.client.catnip.gui.widget.AbstractSimiWidget;
import com.zurrtum.create.client.catnip.gui.widget.BoxWidget;
import com.zurrtum.create.client.catnip.lang.FontHelper;
import com.zurrtum.create.client.foundation.gui.AllIcons;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.input.KeyEvent;
import net.minecraft.network.chat.Component;
import org.lwjgl.glfw.GLFW;

/**
 * Menu for a single mod: the client / common / server sub-config choice. Types not present in the
 * {@link ConfigRegistry} are shown disabled.
 */
public class RootScreen extends ConfigScreenBase {
    /**
     * TYPES and Y_OFFSETS are paired by index, so the client, common and server buttons sit 30 px
     * above, at and below the centre row; both arrays must keep the same length.
     */
    private static final List<String> TYPES = List.of("client", "common", "server");
    private static final int[] Y_OFFSETS = {-30, 0, 30};

    private final Screen parent;
    private final String modId;

    public RootScreen(Screen parent, String modId) {
        super(Component.literal(ConfigMenu.displayName(modId)));
        this.parent = parent;
        this.modId = modId;
    }

    @Override
    protected void init() {
        super.init();
        for (int i = 0; i < TYPES.size(); i++) {
            String type = TYPES.get(i);
            // Takes the first registry entry of this type for the mod; no match yields null, which
            // disables the button below.
            ConfigRegistry.Entry entry = ConfigRegistry.forMod(this.modId).stream()
                .filter(e -> e.type().equals(type))
                .findFirst()
                .orElse(null);
            // Buttons are 200 px wide, centred, and their top edge is 15 px above the offset,
            // which vertically centres the middle 16 px button.
            LabelBox button = new LabelBox(this.width / 2 - 100, this.height / 2 - 15 + Y_OFFSETS[i], 200, 16,
                Component.translatable("gravis_flying_config_menu.ui." + type));
            this.addRenderableWidget(button);
            button.getToolTip().add(Component.translatable("gravis_flying_config_menu.ui." + type));
            button.getToolTip().addAll(FontHelper.cutTextComponent(
                Component.translatable("gravis_flying_config_menu.ui." + type + ".tooltip"), FontHelper.Palette.ALL_GRAY));
            if (entry != null) {
                // The entry is captured once here, so the editor opens whatever entry was
                // registered when init ran.
                button.withCallback(() -> this.minecraft.gui.setScreen(new EditorScreen(this, entry)));
                // On a remote server, note in the tooltip that the server config is locked.
                if (type.equals("server") && WorldState.current() == WorldState.REMOTE) {
                    button.getToolTip().addAll(FontHelper.cutTextComponent(
                        Component.translatable("gravis_flying_config_menu.ui.server_locked.tooltip"), FontHelper.Palette.GRAY_AND_GOLD));
                }
            } else {
                button.active = false;
                // Called after clearing active so the button's colours match the disabled state.
                button.updateGradientFromState();
                button.getToolTip().addAll(FontHelper.cutTextComponent(
                    Component.translatable("gravis_flying_config_menu.ui.no_config"), FontHelper.Palette.GRAY_AND_GOLD));
            }
        }

        // Starts 5 px left of the screen and is 10 px wider than it, so the side borders fall just
        // outside the window.
        TitleBox title = new TitleBox(-5, this.height / 2 - 110, this.width + 10, 39, Minecraft.getInstance().font, ConfigMenu.displayName(this.modId));
        this.addRenderableWidget(title);

        // Sits 134 px left of centre, i.e. 34 px left of the 200 px type buttons, leaving a 14 px
        // gap beside the 20 px icon.
        IconBox goBack = new IconBox(this.width / 2 - 134, this.height / 2, 20, 20, AllIcons.I_CONFIG_BACK);
        goBack.withPadding(2, 2);
        goBack.withCallback(() -> this.minecraft.gui.setScreen(this.parent));
        goBack.getToolTip().add(Component.translatable("gravis_flying_config_menu.ui.go_back"));
        this.addRenderableWidget(goBack);

        // Offset 90 puts this button 75 px below centre, under the three type buttons. The
        // ModListScreen it opens gets this screen as its parent.
        LabelBox others = new LabelBox(this.width / 2 - 100, this.height / 2 - 15 + 90, 200, 16, Component.translatable("gravis_flying_config_menu.ui.other_mods"));
        others.withCallback(() -> this.minecraft.gui.setScreen(new ModListScreen(this)));
        this.addRenderableWidget(others);
    }

    @Override
    protected void renderWindow(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTicks) {
    }

    @Override
    protected void renderWindowForeground(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTicks) {
        // The prefix sits 105 px above centre, inside the title box that spans from 110 to 71 px
        // above centre, above the scaled mod name.
        graphics.centeredText(this.font, Component.translatable("gravis_flying_config_menu.ui.title_prefix"), this.width / 2, this.height / 2 - 105, ConfigUi.TEXT_ACCENT);
    }

    @Override
    public boolean keyPressed(KeyEvent keyEvent) {
        if (super.keyPressed(keyEvent)) {
            return true;
        }
        if (keyEvent.key() == GLFW.GLFW_KEY_BACKSPACE) {
            this.minecraft.gui.setScreen(this.parent);
            return true;
        }
        return false;
    }

    @Override
    public void onClose() {
        this.minecraft.gui.setScreen(this.parent);
    }

    private static final class TitleBox extends BoxWidget {
        private final Font font;
        private final String text;

        TitleBox(int x, int y, int width, int height, Font font, String text) {
            super(x, y, width, height);
            this.font = font;
            this.text = text;
            this.withBorderColors(AbstractSimiWidget.COLOR_IDLE);
        }

        @Override
        public boolean isMouseOver(double mouseX, double mouseY) {
            return false;
        }

        @Override
        public void doRender(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTicks) {
            super.doRender(graphics, mouseX, mouseY, partialTicks);
            // The text is drawn at twice its size, so its width is doubled before centring; cursor
            // is then half the leftover space from the left edge.
            int total = this.font.width(this.text) * 2;
            float cursor = this.getX() + (this.width - total) / 2f;
            int bottom = this.getY() + this.height - 4;
            // Raises the text by two unscaled line heights, so the bottom of the doubled line sits
            // 4 px above the box's bottom edge.
            float textY = bottom - this.font.lineHeight * 2;
            int count = this.text.length();
            graphics.pose().pushMatrix();
            graphics.pose().translate(cursor, textY);
            graphics.pose().scale(2f, 2f);
            float offsetX = 0f;
            for (int index = 0; index < count; index++) {
                // t runs from 0 at the first letter to 1 at the last; a single letter uses 0 to
                // avoid dividing by zero, and an empty name draws nothing.
                float t = count == 1 ? 0 : (float) index / (count - 1);
                // The first half of the name blends TITLE_A to TITLE_B and the second half TITLE_B
                // to TITLE_C. With 5 letters, t is 0, 0.25, 0.5, 0.75 and 1, so the middle letter
                // is exactly TITLE_B.
                Color color = t < 0.5f
                    ? Color.mixColors(ConfigUi.TITLE_A, ConfigUi.TITLE_B, t * 2)
                    : Color.mixColors(ConfigUi.TITLE_B, ConfigUi.TITLE_C, (t - 0.5f) * 2);
                String letter = String.valueOf(this.text.charAt(index));
                graphics.text(this.font, letter, Math.round(offsetX), 0, ConfigUi.rgb(color), false);
                // The offset advances in unscaled font units because the pose is already scaled by
                // 2.
                offsetX += this.font.width(letter);
            }
            graphics.pose().popMatrix();
        }
    }
}
