// Stand-in of the Create mod for this mod's build and runs: catnip's screen opener, remembering where it came from.
package com.zurrtum.create.client.catnip.gui;

import java.util.ArrayDeque;
import java.util.Deque;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;

public class ScreenOpener {
    private static final Deque<Screen> BACK = new ArrayDeque<>();

    public static void open(Screen screen) {
        Minecraft minecraft = Minecraft.getInstance();
        if (minecraft.gui.screen() != null) BACK.push(minecraft.gui.screen());
        minecraft.gui.setScreen(screen);
    }

    /** Back to the screen shown before the last open (none: closes). */
    public static void openPreviousScreen() {
        Minecraft.getInstance().gui.setScreen(BACK.poll());
    }
}
