// Stand-in of the game client for this mod's build and runs: something that takes mouse and key input.
package net.minecraft.client.gui.components.events;

import net.minecraft.client.input.KeyEvent;

public interface GuiEventListener {
    default boolean mouseClicked(double x, double y) { return false; }
    default boolean keyPressed(KeyEvent event) { return false; }
    default boolean charTyped(char c) { return false; }
    default boolean mouseScrolled(double x, double y, double scrollX, double scrollY) { return false; }
    default boolean isMouseOver(double x, double y) { return false; }
    default void setFocused(boolean focused) { }
    default boolean isFocused() { return false; }
}
