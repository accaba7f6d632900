// Stand-in of the game client for this mod's build and runs: the GUI draw recorder; it keeps a frame's texts, sprites, textures, icons and tooltip (fills draw nothing).
package net.minecraft.client.gui;

import com.mojang.blaze3d.pipeline.RenderPipeline;
import java.util.*;
import net.minecraft.client.gui.components.Tooltip;
import net.minecraft.client.gui.navigation.ScreenRectangle;
import net.minecraft.client.renderer.state.gui.BlitRenderState;
import net.minecraft.client.renderer.state.gui.GuiRenderState;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.util.FormattedCharSequence;
import org.joml.Matrix3x2fStack;
import org.joml.Vector2f;

/**
 * Records each text, sprite, texture and icon as a line of text rather than drawing it, and keeps
 * only what the scissor leaves visible.
 */
public class GuiGraphicsExtractor {
    public static final class ScissorStack {
        private final Deque<ScreenRectangle> stack = new ArrayDeque<>();

        public void push(ScreenRectangle rect) {
            ScreenRectangle clipped = stack.isEmpty() ? rect : stack.peek().intersection(rect);
            stack.push(clipped == null ? new ScreenRectangle(0, 0, 0, 0) : clipped);
        }

        public void pop() { stack.pop(); }
        public ScreenRectangle peek() { return stack.peek(); }
    }

    private record Drawn(int x, int y, String line) {
    }

    private final Matrix3x2fStack pose = new Matrix3x2fStack(32);
    public final ScissorStack scissorStack = new ScissorStack();
    public final GuiRenderState guiRenderState = new GuiRenderState();
    private final List<Drawn> drawn = new ArrayList<>();
    private List<FormattedCharSequence> tooltip;

    public Matrix3x2fStack pose() { return pose; }
    /**
     * Fills and gradients draw nothing here, while the game paints the rectangle.
     */
    public void fill(int x0, int y0, int x1, int y1, int argb) { }
    public void fillGradient(int x0, int y0, int x1, int y1, int top, int bottom) { }
    public void enableScissor(int x0, int y0, int x1, int y1) { scissorStack.push(new ScreenRectangle(x0, y0, x1 - x0, y1 - y0)); }
    public void disableScissor() { scissorStack.pop(); }
    public boolean containsPointInScissor(int x, int y) { return scissorStack.peek() == null || scissorStack.peek().containsPoint(x, y); }

    /** Records an item placed at (x, y, w, h) through the pose, unless the scissor hides it all. */
    private void record(String what, float x, float y, float w, float h, String after) {
        Vector2f p = pose.transformPosition(new Vector2f(x, y)), size = pose.transformDirection(new Vector2f(w, h));
        int px = Math.round(p.x), py = Math.round(p.y);
        ScreenRectangle s = scissorStack.peek(), r = new ScreenRectangle(px, py, Math.max(1, Math.round(size.x)), Math.max(1, Math.round(size.y)));
        if (s == null || s.intersection(r) != null) drawn.add(new Drawn(px, py, what + " " + px + "," + py + after));
    }

    private static String hex(int argb) { return String.format("#%08X", argb); }

    /** A text keeps its own colour over argb's; text with no alpha is not drawn, as in the game. */
    public void text(Font font, FormattedCharSequence text, int x, int y, int argb, boolean shadow) {
        int color = text.color() == null ? argb : (argb & 0xFF000000) | text.color();
        if (text.text().isEmpty() || color >>> 24 == 0) return;
        float scale = pose.m00();
        record("text \"" + text.text() + "\"", x, y, font.width(text), font.lineHeight, " " + hex(color) + (scale == 1 ? "" : " scale " + scale));
    }

    public void text(Font font, String text, int x, int y, int argb, boolean shadow) {
        text(font, new FormattedCharSequence(text, null), x, y, argb, shadow);
    }

    public void text(Font font, Component text, int x, int y, int argb, boolean shadow) {
        text(font, text.getVisualOrderText(), x, y, argb, shadow);
    }

    public void centeredText(Font font, String text, int x, int y, int argb) { text(font, text, x - font.width(text) / 2, y, argb, true); }

    public void centeredText(Font font, Component text, int x, int y, int argb) {
        text(font, text, x - font.width(text) / 2, y, argb, true);
    }

    private void quad(String kind, Identifier id, int x, int y, int w, int h) {
        Vector2f size = pose.transformDirection(new Vector2f(w, h));
        record(kind + " " + id, x, y, w, h, " " + Math.round(size.x) + "x" + Math.round(size.y));
    }

    /**
     * The pipeline, u, v and texture size are ignored, so nothing shows which texture region the
     * game would sample.
     */
    public void blit(RenderPipeline pipeline, Identifier texture, int x, int y, float u, float v, int w, int h, int texW, int texH) {
        quad("texture", texture, x, y, w, h);
    }

    public void blitSprite(RenderPipeline pipeline, Identifier sprite, int x, int y, int w, int h) { quad("sprite", sprite, x, y, w, h); }

    /** Stand-in helper: an icon (16 x 16) known by its name. */
    public void icon(String name, int x, int y, int argb) { record("icon " + name, x, y, 16, 16, " " + hex(argb)); }

    public void setComponentTooltipForNextFrame(Font font, List<Component> lines, int x, int y) {
        tooltip = lines.stream().map(Component::getVisualOrderText).toList();
    }

    /**
     * The font and the position are ignored here: the tooltip is wrapped with a fresh stub font,
     * and its place is not kept.
     */
    public void setTooltipForNextFrame(Tooltip tip, int x, int y) { tooltip = tip.toCharSequence(new Font()); }

    /** The frame's lines (pictures in picture included) top to bottom, then left to right; the tooltip last. */
    public List<String> lines() {
        for (BlitRenderState b : guiRenderState.blits) {
            ScreenRectangle s = b.scissorArea(), r = new ScreenRectangle(b.x0(), b.y0(), b.x1() - b.x0(), b.y1() - b.y0());
            if (s != null && s.intersection(r) == null) continue;
            drawn.add(new Drawn(b.x0(), b.y0(), "pip \"" + b.textureSetup().texture().label() + "\" " + b.x0() + "," + b.y0() + " "
                + r.width() + "x" + r.height() + " " + hex(b.color()) + " " + guiRenderState.submitted.get(b)));
        }
        List<String> out = new ArrayList<>(drawn.stream().sorted(Comparator.comparingInt(Drawn::y).thenComparingInt(Drawn::x)).map(Drawn::line).toList());
        if (tooltip != null) tooltip.forEach(l -> out.add("tooltip \"" + l.text() + "\" " + hex(l.color() == null ? 0xFFFFFFFF : 0xFF000000 | l.color())));
        return out;
    }
}
