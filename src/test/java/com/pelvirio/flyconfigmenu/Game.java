package com.pelvirio.flyconfigmenu;

import com.zurrtum.create.client.catnip.gui.widget.AbstractSimiWidget;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.screens.PauseScreen;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.TitleScreen;
import net.minecraft.client.main.Main;

/** The game stand-in started once for all tests, as the run command starts it, in a temporary game dir. */
public final class Game {
    public static final Path DIR;
    private static final Pattern AT = Pattern.compile("(-?\\d+),(-?\\d+)");

    static {
        try {
            DIR = Files.createTempDirectory(Files.createDirectories(Path.of("target")), "game");
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private Game() {
    }

    public static Minecraft mc() {
        return Main.start(DIR);
    }

    public static Screen screen() {
        return mc().gui.screen();
    }

    /** Joins a world of the kind (none, singleplayer, remote) and shows its menu, as the world command does. */
    public static void world(String kind) {
        Minecraft mc = mc();
        mc.level = kind.equals("none") ? null : "world";
        mc.singleplayer = kind.equals("singleplayer");
        mc.gui.setScreen(mc.level == null ? new TitleScreen() : new PauseScreen(true));
    }

    public static List<String> show() {
        return mc().gui.frame();
    }

    public static boolean shows(String fragment) {
        return show().stream().anyMatch(line -> line.contains(fragment));
    }

    /** The widget of the current screen whose message, or first tooltip line, is the given text. */
    public static AbstractWidget widget(String text) {
        return screen().widgets().stream()
                .filter(w -> w.getMessage().getString().equals(text)
                        || w instanceof AbstractSimiWidget s && !s.getToolTip().isEmpty() && s.getToolTip().getFirst().getString().equals(text))
                .findFirst().orElseThrow(() -> new AssertionError("no widget " + text + " on " + screen()));
    }

    /** Clicks the middle of a widget, as the click command does. */
    public static void click(AbstractWidget widget) {
        mc().gui.click(widget.getX() + widget.getWidth() / 2, widget.getY() + widget.getHeight() / 2);
    }

    public static void click(String text) {
        click(widget(text));
    }

    /** Clicks what the frame drew on the first line holding the fragment (a text, an icon), as a player clicks what they see. */
    public static void clickShown(String fragment) {
        String line = show().stream().filter(l -> l.contains(fragment)).findFirst()
                .orElseThrow(() -> new AssertionError("nothing shows " + fragment + " on " + screen()));
        Matcher at = AT.matcher(line.substring(line.lastIndexOf('"') + 1));
        at.find();
        mc().gui.click(Integer.parseInt(at.group(1)) + 2, Integer.parseInt(at.group(2)) + 2);
    }

    public static void key(int key) {
        mc().gui.key(key, 0);
    }
}
