// Stand-in of the game client for this mod's build and runs: the launcher, then the game driven by commands on standard input.
package net.minecraft.client.main;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;
import net.fabricmc.loader.impl.FabricLoaderImpl;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.screens.PauseScreen;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.TitleScreen;
import net.minecraft.client.resources.language.I18n;
import org.lwjgl.glfw.GLFW;

public final class Main {
    private static final String HELP = "commands: show | move X Y | click X Y | scroll X Y AMOUNT | key NAME [ctrl] | type TEXT"
        + " | tick [N] | world none|singleplayer|remote | size W H | quit";
    private static final Map<String, Integer> KEYS = Map.of("escape", GLFW.GLFW_KEY_ESCAPE, "backspace", GLFW.GLFW_KEY_BACKSPACE,
        "enter", GLFW.GLFW_KEY_ENTER, "tab", GLFW.GLFW_KEY_TAB, "delete", GLFW.GLFW_KEY_DELETE, "left", GLFW.GLFW_KEY_LEFT,
        "right", GLFW.GLFW_KEY_RIGHT, "home", GLFW.GLFW_KEY_HOME, "end", GLFW.GLFW_KEY_END);
    private static Minecraft started;

    /** Loads the language, launches the loader and shows the title screen, once; later calls just return the client. */
    public static synchronized Minecraft start(Path gameDir) {
        if (started == null) {
            I18n.load();
            FabricLoaderImpl.launch(gameDir);
            started = Minecraft.getInstance();
            started.gui.setScreen(new TitleScreen());
        }
        return started;
    }

    public static void main(String[] args) throws IOException {
        // Only --gameDir is read here, defaulting to the folder run; the game's launcher parses
        // many more options.
        int dir = List.of(args).indexOf("--gameDir");
        Minecraft mc = start(Path.of(dir >= 0 && dir + 1 < args.length ? args[dir + 1] : "run"));
        System.out.println("screen: " + name(mc.gui.screen()));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null && !line.strip().equals("quit"); ) {
            if (line.isBlank()) continue;
            Screen before = mc.gui.screen();
            try {
                if (!run(mc, line.strip())) System.out.println(HELP);
            } catch (RuntimeException e) {
                if (!(e instanceof NumberFormatException || e instanceof IndexOutOfBoundsException)) throw e;
                System.out.println(HELP);
            }
            if (mc.gui.screen() != before) System.out.println("screen: " + name(mc.gui.screen()));
        }
    }

    private static String name(Screen screen) { return screen == null ? "none (playing)" : screen.getClass().getSimpleName(); }

    private static boolean run(Minecraft mc, String line) {
        String[] a = line.split(" +");
        Gui gui = mc.gui;
        switch (a[0]) {
            case "show" -> {
                if (gui.screen() == null) System.out.println("(no screen: playing)");
                gui.frame().forEach(System.out::println);
            }
            case "move" -> gui.move(Integer.parseInt(a[1]), Integer.parseInt(a[2]));
            case "click" -> gui.click(Integer.parseInt(a[1]), Integer.parseInt(a[2]));
            case "scroll" -> gui.scroll(Integer.parseInt(a[1]), Integer.parseInt(a[2]), Double.parseDouble(a[3]));
            case "type" -> gui.type(line.substring(4).strip());
            case "tick" -> gui.tick(a.length > 1 ? Integer.parseInt(a[1]) : 1);
            case "size" -> gui.resize(Integer.parseInt(a[1]), Integer.parseInt(a[2]));
            case "key" -> {
                String k = a[1].toLowerCase();
                Integer code = k.matches("[a-z]") ? (Integer) (GLFW.GLFW_KEY_A + k.charAt(0) - 'a') : KEYS.get(k);
                if (code == null || a.length > 2 && !a[2].equals("ctrl")) return false;
                gui.key(code, a.length > 2 ? GLFW.GLFW_MOD_CONTROL : 0);
            }
            case "world" -> {
                if (!List.of("none", "singleplayer", "remote").contains(a[1])) return false;
                // The level is only a marker string here, where the game holds a client level
                // object.
                mc.level = a[1].equals("none") ? null : "world";
                mc.singleplayer = a[1].equals("singleplayer");
                gui.setScreen(mc.level == null ? new TitleScreen() : new PauseScreen(true));
            }
            default -> {
                return false;
            }
        }
        return true;
    }
}
