// Stand-in of the game client for this mod's build and runs: the client: GUI, font, the world (if any), models.
package net.minecraft.client;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.resources.model.ModelManager;

public class Minecraft {
    private static Minecraft instance;
    public final Font font = new Font();
    public final Gui gui = new Gui(this);
    /** The joined world, or null on the menus. */
    public Object level;
    /** Whether the joined world runs on the integrated server. */
    public boolean singleplayer;
    private final ModelManager modelManager = new ModelManager();

    private Minecraft() {
    }

    public static synchronized Minecraft getInstance() {
        if (instance == null) instance = new Minecraft();
        return instance;
    }

    public boolean hasSingleplayerServer() { return level != null && singleplayer; }
    public ModelManager getModelManager() { return modelManager; }
}
