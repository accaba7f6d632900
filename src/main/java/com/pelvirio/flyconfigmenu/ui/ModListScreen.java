/*
 * Shows a searchable, scrollable list with one row per mod id in ConfigRegistry, plus a back
 * button and a search box under the list. Typing in the search box lowercases the query, stores it
 * in filter and rebuilds the list's rows in place. Each row's button opens a RootScreen for that
 * mod, with this screen as its parent, so going back returns here. The filter field outlives
 * widget rebuilding, so a later init call restores both the search text and the filtered rows.
 */
package com.pelvirio.flyconfigmenu.ui;

import com.pelvirio.flyconfigmenu.ConfigMenu;
import com.pelvirio.flyconfigmenu.config.ConfigRegistry;
import com.zurrtum.create.catnip.theme.Color;
import com.zurrtum.create.client.catnip.gui.UIRenderHelper;
import com.zurrtum.create.client.foundation.gui.AllIcons;

import java.util.List;
import java.util.Locale;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.ContainerObjectSelectionList;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.narration.NarratableEntry;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.input.KeyEvent;
import net.minecraft.network.chat.Component;
import org.lwjgl.glfw.GLFW;

/**
 * Searchable list of every mod that registered a config.
 * Built at runtime from {@link ConfigRegistry}, so the mod set is not hardcoded.
 */
public class ModListScreen extends ConfigScreenBase {
    private final Screen parent;
    private ModList list;
    private EditBox search;
    private String filter = "";

    public ModListScreen(Screen parent) {
        super(Component.translatable("gravis_flying_config_menu.screen.title"));
        this.parent = parent;
    }

    @Override
    protected void init() {
        super.init();
        // Caps the list at 300 px and keeps 40 px of margin each side on narrow windows, e.g.
        // width 300 gives 220 and width 500 gives 300.
        int listWidth = Math.min(this.width - 80, 300);
        // Places the back button 30 px left of the list's left edge, so its 20 px width leaves a
        // 10 px gap.
        IconBox goBack = new IconBox(this.width / 2 - listWidth / 2 - 30, this.height / 2 + 65, 20, 20, AllIcons.I_CONFIG_BACK);
        goBack.withPadding(2, 2);
        goBack.withCallback(() -> this.minecraft.gui.setScreen(this.parent));
        goBack.getToolTip().add(Component.translatable("gravis_flying_config_menu.ui.go_back"));
        this.addRenderableWidget(goBack);

        this.search = new EditBox(this.font, this.width / 2 - listWidth / 2, this.height - 35, listWidth, 20, Component.translatable("gravis_flying_config_menu.search"));
        this.search.setValue(this.filter);
        // The responder is attached after setValue, so restoring the saved filter above does not
        // trigger a refill.
        this.search.setResponder(query -> {
            this.filter = query.toLowerCase(Locale.ROOT);
            // The list is only built further down in init, so this guard covers any responder call
            // made before it is assigned.
            if (this.list != null) {
                this.list.fill(this.filter);
            }
        });
        this.search.setHint(Component.translatable("gravis_flying_config_menu.search"));
        this.search.moveCursorToStart(false);
        this.addRenderableWidget(this.search);

        // Rows are 40 px high and the list starts 15 px from the top; the resize below then
        // narrows and centres it to listWidth.
        this.list = new ModList(this.width, this.height - 60, 15, 40, this.filter);
        this.list.updateSizeAndPosition(listWidth, this.height - 60, this.width / 2 - listWidth / 2, 15);
        this.addRenderableWidget(this.list);
    }

    @Override
    protected void renderWindow(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTicks) {
        // The empty message is drawn only when no mod has registered a config, so the list has no
        // rows at all.
        if (ConfigRegistry.modIds().isEmpty()) {
            graphics.centeredText(this.font, Component.translatable("gravis_flying_config_menu.screen.empty"), this.width / 2, this.height / 2, ConfigUi.TEXT);
        }
    }

    @Override
    public boolean keyPressed(KeyEvent keyEvent) {
        // Super handles focused widgets first, so Backspace typed into the search box edits the
        // text rather than leaving the screen.
        if (super.keyPressed(keyEvent)) {
            return true;
        }
        if (this.search != null && keyEvent.hasControlDown() && keyEvent.key() == GLFW.GLFW_KEY_F) {
            this.setFocused(this.search);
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

    private final class ModList extends ContainerObjectSelectionList<ModList.Row> {
        ModList(int width, int height, int top, int rowHeight, String filter) {
            super(Minecraft.getInstance(), width, height, top, rowHeight);
            this.fill(filter);
        }

        /**
         * Rebuilds every row from the registry on each call, so the order follows
         * ConfigRegistry.modIds(). An empty filter keeps every mod. Otherwise a mod stays if its
         * raw id or its lowercased display name contains the filter. The filter is always
         * lowercase, so an id containing capitals matches only through its display name.
         */
        void fill(String filter) {
            this.clearEntries();
            for (String modId : ConfigRegistry.modIds()) {
                if (!filter.isEmpty() && !modId.contains(filter) && !ConfigMenu.displayName(modId).toLowerCase(Locale.ROOT).contains(filter)) {
                    continue;
                }
                this.addEntry(new Row(modId));
            }
        }

        @Override
        public int getRowWidth() {
            return this.width - 16;
        }

        @Override
        public void extractWidgetRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
            super.extractWidgetRenderState(graphics, mouseX, mouseY, partialTick);
            Color shade = new Color(0x60000000, true);
            // Draws a 5 px gradient along the top and bottom edges of the list, fading from the
            // dark shade to transparent, so rows scrolling past the edges appear to fade out.
            UIRenderHelper.angledGradient(graphics, 90, this.getX() + this.width / 2, this.getY(), this.width, 5, shade, Color.TRANSPARENT_BLACK);
            UIRenderHelper.angledGradient(graphics, -90, this.getX() + this.width / 2, this.getBottom(), this.width, 5, shade, Color.TRANSPARENT_BLACK);
        }

        private final class Row extends ContainerObjectSelectionList.Entry<Row> {
            private final String modId;
            private final IconBox button;
            private final List<Component> tooltip;

            Row(String modId) {
                this.modId = modId;
                this.button = new IconBox(0, 0, 35, 16, AllIcons.I_CONFIG_OPEN);
                // Passes ModListScreen.this as the parent, so the RootScreen's back action returns
                // to this list.
                this.button.withCallback(() -> ModList.this.minecraft.gui.setScreen(new RootScreen(ModListScreen.this, modId)));
                // Joins the type of every registry entry for this mod, e.g. two entries typed
                // client and server give "client, server".
                String types = String.join(", ", ConfigRegistry.forMod(modId).stream().map(ConfigRegistry.Entry::type).toList());
                this.tooltip = List.of(
                    Component.literal(ConfigMenu.displayName(modId)).withStyle(ChatFormatting.WHITE),
                    Component.literal(types).withStyle(ChatFormatting.GRAY),
                    Component.literal(modId).withStyle(ChatFormatting.DARK_GRAY)
                );
            }

            @Override
            public void extractContent(GuiGraphicsExtractor graphics, int mouseX, int mouseY, boolean hovered, float partialTick) {
                Color dark = new Color(0xDD000000, true);
                UIRenderHelper.streak(graphics, 0, this.getX() - 10, this.getY() + this.getHeight() / 2, this.getHeight() - 6, this.getWidth() / 8 * 7, dark);
                // Draws a second streak at the mirrored angle, anchored right of the row, so the
                // two dark bands meet behind the row.
                UIRenderHelper.streak(graphics, 180, this.getX() + (int) (this.getWidth() * 1.35f) + 10, this.getY() + this.getHeight() / 2, this.getHeight() - 6, this.getWidth() / 8 * 7, dark);

                Font font = Minecraft.getInstance().font;
                graphics.text(font, ConfigMenu.displayName(this.modId), this.getX() + 10, this.getY() + this.getHeight() / 2 - 4, ConfigUi.TEXT_ACCENT, false);
                // The tooltip shows only over the left 60 % of the row and 5 px inside its top and
                // bottom, keeping it clear of the button; a 284 px row gives a 170 px hover area.
                if (mouseX > this.getX() && mouseX < this.getX() + this.getWidth() * 0.6 && mouseY > this.getY() + 5 && mouseY < this.getY() + this.getHeight() - 5) {
                    graphics.setComponentTooltipForNextFrame(font, this.tooltip, mouseX, mouseY);
                }

                // The button is repositioned on every frame because the row's position changes as
                // the list scrolls. With 40 px rows, the button is 20 px high and inset 10 px top
                // and bottom.
                this.button.setX(this.getX() + this.getWidth() - 108);
                this.button.setY(this.getY() + 10);
                this.button.setHeight(this.getHeight() - 20);
                // Skips drawing the button unless it lies wholly within the list's bounds, so it
                // never spills past the top or bottom edge while half scrolled out.
                if (this.button.getY() >= ModList.this.getY() && this.button.getY() + this.button.getHeight() <= ModList.this.getBottom()) {
                    this.button.extractRenderState(graphics, mouseX, mouseY, partialTick);
                }
            }

            @Override
            public List<? extends GuiEventListener> children() {
                return List.of(this.button);
            }

            @Override
            public List<? extends NarratableEntry> narratables() {
                return List.of(this.button);
            }
        }
    }
}
