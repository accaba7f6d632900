// Stand-in of the game client for this mod's build and runs: a one-line text field; draws its value (and a "_" cursor when focused) or its hint.
package net.minecraft.client.gui.components;

import java.util.function.Consumer;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.input.KeyEvent;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import org.lwjgl.glfw.GLFW;

/**
 * Edits text at a cursor and calls the responder on each change; unlike the game's box, it has no
 * selection, copy or paste, and its cursor does not blink.
 */
public class EditBox extends AbstractWidget {
    private final Font font;
    private String value = "";
    private int cursor, maxLength = 32, textColor = 0xFFE0E0E0;
    private boolean editable = true;
    private Component hint;
    private Consumer<String> responder;

    public EditBox(Font font, int x, int y, int width, int height, Component message) {
        super(x, y, width, height, message);
        this.font = font;
    }

    public void setResponder(Consumer<String> responder) { this.responder = responder; }
    public void setHint(Component hint) { this.hint = hint; }
    public void setTextColor(int color) { this.textColor = color; }
    public void setEditable(boolean editable) { this.editable = editable; }
    public void setMaxLength(int maxLength) { this.maxLength = maxLength; }
    public String getValue() { return value; }
    public void moveCursorToStart(boolean select) { cursor = 0; }

    public void setValue(String text) {
        String v = text.length() > maxLength ? text.substring(0, maxLength) : text;
        change(v, v.length());
    }

    private void change(String v, int newCursor) {
        boolean changed = !v.equals(value);
        value = v;
        cursor = newCursor;
        if (changed && responder != null) responder.accept(v);
    }

    @Override
    public boolean keyPressed(KeyEvent event) {
        if (!isActive() || !isFocused()) return false;
        switch (event.key()) {
            case GLFW.GLFW_KEY_BACKSPACE -> { if (editable && cursor > 0) change(value.substring(0, cursor - 1) + value.substring(cursor), cursor - 1); }
            case GLFW.GLFW_KEY_DELETE -> { if (editable && cursor < value.length()) change(value.substring(0, cursor) + value.substring(cursor + 1), cursor); }
            case GLFW.GLFW_KEY_LEFT -> cursor = Math.max(0, cursor - 1);
            case GLFW.GLFW_KEY_RIGHT -> cursor = Math.min(value.length(), cursor + 1);
            case GLFW.GLFW_KEY_HOME -> cursor = 0;
            case GLFW.GLFW_KEY_END -> cursor = value.length();
            default -> { return false; }
        }
        return true;
    }

    @Override
    public boolean charTyped(char c) {
        if (!isActive() || !isFocused() || !editable || c < ' ' || c == 127) return false;
        if (value.length() < maxLength) change(value.substring(0, cursor) + c + value.substring(cursor), cursor + 1);
        return true;
    }

    @Override
    public void onClick(double mouseX, double mouseY) { cursor = font.plainSubstrByWidth(value, (int) mouseX - getX() - 1).length(); }

    @Override
    public void extractWidgetRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        String sprite = isFocused() ? "widget/text_field_highlighted" : "widget/text_field";
        graphics.blitSprite(RenderPipelines.GUI_TEXTURED, Identifier.withDefaultNamespace(sprite), getX(), getY(), width, height);
        int tx = getX() + 4, ty = getY() + (height - 8) / 2;
        if (value.isEmpty() && hint != null && !isFocused()) graphics.text(font, hint, tx, ty, 0xFF707070, false);
        // Only the first characters that fit are shown here; the game scrolls the visible text to
        // keep the cursor in view.
        graphics.text(font, font.plainSubstrByWidth(value, width - 8), tx, ty, editable ? textColor : 0xFF707070, true);
        if (isFocused()) graphics.text(font, "_", tx + font.width(value.substring(0, cursor)), ty, textColor, true);
    }
}
