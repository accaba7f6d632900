// Stand-in of Fabric API for this mod's build and runs: access to a screen's parts.
package net.fabricmc.fabric.api.client.screen.v1;

import java.util.List;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.screens.Screen;

public final class Screens {
    /** The screen's live widget list: an added widget is drawn and clickable. */
    public static List<AbstractWidget> getWidgets(Screen screen) { return screen.widgets(); }
}
