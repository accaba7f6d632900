// Stand-in of the game client for this mod's build and runs: a scrolling list of rows that hold widgets.
package net.minecraft.client.gui.components;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.narration.NarratableEntry;
import net.minecraft.client.input.KeyEvent;
import net.minecraft.network.chat.Component;

/**
 * Lays rows out before each draw and click, draws those in view under a scissor, and passes
 * clicks, keys and typed characters to the row last clicked; unlike the game, it draws no
 * background or scrollbar.
 */
public abstract class ContainerObjectSelectionList<E extends ContainerObjectSelectionList.Entry<E>> extends AbstractWidget {
    protected final Minecraft minecraft;
    protected final int itemHeight;
    private final List<E> entries = new ArrayList<>();
    private double scroll;
    private E focusedEntry;

    public ContainerObjectSelectionList(Minecraft minecraft, int width, int height, int y, int itemHeight) {
        super(0, y, width, height, Component.empty());
        this.minecraft = minecraft;
        this.itemHeight = itemHeight;
    }

    public List<E> children() { return entries; }
    public int getRowWidth() { return 220; }
    protected void clearEntries() { entries.clear(); setFocusedEntry(null); }
    protected int addEntry(E entry) { entries.add(entry); return entries.size() - 1; }
    public double scrollAmount() { return Math.max(0, Math.min(scroll, entries.size() * itemHeight + 8 - height)); }
    public void setScrollAmount(double amount) { scroll = amount; scroll = scrollAmount(); }

    public void updateSizeAndPosition(int width, int height, int x, int y) {
        this.width = width;
        this.height = height;
        setX(x);
        setY(y);
    }

    /** Places the rows: 4 px below the top, less the scroll, itemHeight apart, 4 px shorter than that. */
    private void layout() {
        for (int i = 0; i < entries.size(); i++) {
            entries.get(i).setBounds(getX() + width / 2 - getRowWidth() / 2, getY() + 4 - (int) scrollAmount() + i * itemHeight, getRowWidth(), itemHeight - 4);
        }
    }

    @Override
    public void extractWidgetRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        layout();
        graphics.enableScissor(getX(), getY(), getRight(), getBottom());
        for (E e : List.copyOf(entries)) {
            if (e.getY() + e.getHeight() < getY() || e.getY() > getBottom()) continue;
            e.extractContent(graphics, mouseX, mouseY, isMouseOver(mouseX, mouseY) && e.isMouseOver(mouseX, mouseY), partialTick);
        }
        graphics.disableScissor();
    }

    private void setFocusedEntry(E entry) {
        if (focusedEntry != null && focusedEntry != entry) focusedEntry.setFocused(null);
        focusedEntry = entry;
    }

    @Override
    public boolean mouseClicked(double x, double y) {
        if (!isMouseOver(x, y)) return false;
        layout();
        for (E e : entries) {
            if (e.isMouseOver(x, y) && e.mouseClicked(x, y)) {
                setFocusedEntry(e);
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean keyPressed(KeyEvent event) { return focusedEntry != null && focusedEntry.keyPressed(event); }

    @Override
    public boolean charTyped(char c) { return focusedEntry != null && focusedEntry.charTyped(c); }

    @Override
    public boolean mouseScrolled(double x, double y, double scrollX, double scrollY) {
        setScrollAmount(scrollAmount() - scrollY * itemHeight / 2.0);
        return true;
    }

    @Override
    public void setFocused(boolean focused) {
        super.setFocused(focused);
        if (!focused) setFocusedEntry(null);
    }

    public abstract static class Entry<E extends Entry<E>> implements GuiEventListener {
        private int x, y, width, height;
        private GuiEventListener focused;

        public int getX() { return x; }
        public int getY() { return y; }
        public int getWidth() { return width; }
        public int getHeight() { return height; }

        void setBounds(int x, int y, int width, int height) {
            this.x = x;
            this.y = y;
            this.width = width;
            this.height = height;
        }

        public abstract void extractContent(GuiGraphicsExtractor graphics, int mouseX, int mouseY, boolean hovered, float partialTick);

        public abstract List<? extends GuiEventListener> children();

        public abstract List<? extends NarratableEntry> narratables();

        public void setFocused(GuiEventListener child) {
            if (focused != null && focused != child) focused.setFocused(false);
            focused = child;
            if (child != null) child.setFocused(true);
        }

        @Override
        public boolean isMouseOver(double mx, double my) { return mx >= x && my >= y && mx < x + width && my < y + height; }

        @Override
        public boolean mouseClicked(double mx, double my) {
            for (GuiEventListener child : children()) {
                if (child.mouseClicked(mx, my)) {
                    setFocused(child);
                    return true;
                }
            }
            return false;
        }

        @Override
        public boolean keyPressed(KeyEvent event) { return focused != null && focused.keyPressed(event); }

        @Override
        public boolean charTyped(char c) { return focused != null && focused.charTyped(c); }
    }
}
