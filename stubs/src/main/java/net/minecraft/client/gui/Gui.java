// Stand-in of the game client for this mod's build and runs: the window: current screen, GUI size, mouse, input, ticks and recorded frames.
package net.minecraft.client.gui;

import java.util.*;
import net.fabricmc.fabric.api.client.rendering.v1.PictureInPictureRendererRegistry;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.render.pip.PictureInPictureRenderer;
import net.minecraft.client.gui.screens.PauseScreen;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.TitleScreen;
import net.minecraft.client.input.KeyEvent;
import net.minecraft.client.renderer.state.gui.pip.PictureInPictureRenderState;
import net.minecraft.util.Util;
import org.lwjgl.glfw.GLFW;

public class Gui {
    private final Minecraft minecraft;
    private Screen screen;
    private int width = 427, height = 240;
    private int mouseX = -1, mouseY = -1;
    private Map<Class<?>, PictureInPictureRenderer<?>> renderers;

    public Gui(Minecraft minecraft) { this.minecraft = minecraft; }

    /** Shows a screen (init, then AFTER_INIT); null means playing in a world, or the title screen without one. */
    public void setScreen(Screen next) {
        if (next == null && minecraft.level == null) next = new TitleScreen();
        screen = next;
        if (next != null) next.init(width, height);
    }

    public Screen screen() { return screen; }
    public int width() { return width; }
    public int height() { return height; }
    public void move(int x, int y) { mouseX = x; mouseY = y; }

    public void resize(int w, int h) {
        width = w;
        height = h;
        if (screen != null) screen.init(w, h);
    }

    /** A left click; a frame is drawn first so widgets placed while drawing are where the player sees them. */
    public boolean click(int x, int y) {
        move(x, y);
        if (screen == null) return false;
        frame();
        return screen.mouseClicked(x, y);
    }

    public boolean scroll(int x, int y, double amount) {
        move(x, y);
        if (screen == null) return false;
        frame();
        return screen.mouseScrolled(x, y, 0, amount);
    }

    public boolean key(int key, int modifiers) {
        if (screen != null) return screen.keyPressed(new KeyEvent(key, 0, modifiers));
        if (key == GLFW.GLFW_KEY_ESCAPE && minecraft.level != null) setScreen(new PauseScreen(true));
        return true;
    }

    public void type(String text) { for (char c : text.toCharArray()) if (screen != null) screen.charTyped(c); }

    public void tick(int count) {
        for (int i = 0; i < count; i++) {
            Util.advance(50);
            if (screen != null) screen.tick();
        }
    }

    /** Draws one frame of the current screen, runs its pictures in picture, and returns what was drawn. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public List<String> frame() {
        if (screen == null) return List.of();
        GuiGraphicsExtractor g = new GuiGraphicsExtractor();
        screen.extractBackground(g, mouseX, mouseY, 0f);
        screen.extractRenderState(g, mouseX, mouseY, 0f);
        if (renderers == null) {
            renderers = new HashMap<>();
            for (var factory : PictureInPictureRendererRegistry.factories()) {
                PictureInPictureRenderer<?> r = factory.create(new PictureInPictureRendererRegistry.Context(minecraft));
                renderers.put(r.getRenderStateClass(), r);
            }
        }
        for (PictureInPictureRenderState state : g.guiRenderState.pictures) {
            PictureInPictureRenderer r = renderers.get(state.getClass());
            if (r != null) r.prepare(state, g.guiRenderState);
        }
        return g.lines();
    }
}
