// Stand-in of the game client for this mod's build and runs: the screen base class.
package net.minecraft.client.gui.screens;

import java.util.ArrayList;
import java.util.List;
import net.fabricmc.fabric.api.client.screen.v1.ScreenEvents;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.input.KeyEvent;
import net.minecraft.network.chat.Component;
import org.lwjgl.glfw.GLFW;

public abstract class Screen {
    protected final Component title;
    public Minecraft minecraft;
    public int width, height;
    protected Font font;
    private final List<AbstractWidget> widgets = new ArrayList<>();
    private GuiEventListener focused;

    protected Screen(Component title) {
        this.title = title;
        this.minecraft = Minecraft.getInstance();
        this.font = minecraft.font;
    }

    public Component getTitle() { return title; }
    protected void init() { }
    public void tick() { }
    public boolean isPauseScreen() { return true; }
    public void onClose() { minecraft.gui.setScreen(null); }
    /** The live widget list: drawn in order and clicked topmost (last) first. */
    public List<AbstractWidget> widgets() { return widgets; }
    protected void extractPanorama(GuiGraphicsExtractor graphics, float partialTick) { }

    /** Sizes the screen, rebuilds its widgets and fires Fabric's AFTER_INIT (the loader's hook in the game). */
    public final void init(int width, int height) {
        this.width = width;
        this.height = height;
        rebuildWidgets();
    }

    protected void rebuildWidgets() {
        widgets.clear();
        setFocused(null);
        init();
        ScreenEvents.AFTER_INIT.invoker().afterInit(minecraft, this, width, height);
    }

    protected <T extends AbstractWidget> T addRenderableWidget(T widget) {
        widgets.add(widget);
        return widget;
    }

    public void extractBackground(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        if (minecraft.level == null) {
            extractPanorama(graphics, partialTick);
        } else {
            graphics.fill(0, 0, width, height, 0x80101010);
        }
    }

    public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        for (AbstractWidget widget : List.copyOf(widgets)) widget.extractRenderState(graphics, mouseX, mouseY, partialTick);
    }

    public boolean mouseClicked(double x, double y) {
        // Widgets are tried last to first here, whereas the game's screens try their children in
        // list order.
        for (AbstractWidget widget : List.copyOf(widgets).reversed()) {
            if (widget.mouseClicked(x, y)) {
                if (widgets.contains(widget)) setFocused(widget);
                return true;
            }
        }
        setFocused(null);
        return false;
    }

    public boolean keyPressed(KeyEvent event) {
        if (focused != null && focused.keyPressed(event)) return true;
        // Escape closes every screen here; the game first asks shouldCloseOnEsc, which this class
        // does not have.
        if (event.key() == GLFW.GLFW_KEY_ESCAPE) {
            onClose();
            return true;
        }
        // Tab only moves forward through active widgets and wraps; Shift is not read, whereas the
        // game's Shift+Tab moves back.
        if (event.key() == GLFW.GLFW_KEY_TAB) {
            List<AbstractWidget> usable = widgets.stream().filter(AbstractWidget::isActive).toList();
            if (!usable.isEmpty()) setFocused(usable.get((usable.indexOf(focused) + 1) % usable.size()));
            return true;
        }
        return false;
    }

    public boolean charTyped(char c) { return focused != null && focused.charTyped(c); }

    public boolean mouseScrolled(double x, double y, double scrollX, double scrollY) {
        for (AbstractWidget widget : List.copyOf(widgets).reversed()) {
            if (widget.isMouseOver(x, y) && widget.mouseScrolled(x, y, scrollX, scrollY)) return true;
        }
        return false;
    }

    public void setFocused(GuiEventListener listener) {
        if (listener == focused) return;
        if (focused != null) focused.setFocused(false);
        focused = listener;
        if (listener != null) listener.setFocused(true);
    }
}
