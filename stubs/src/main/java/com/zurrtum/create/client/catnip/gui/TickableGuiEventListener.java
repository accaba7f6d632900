// Stand-in of the Create mod for this mod's build and runs: catnip's GUI listener ticked with its screen.
package com.zurrtum.create.client.catnip.gui;

import net.minecraft.client.gui.components.events.GuiEventListener;

public interface TickableGuiEventListener extends GuiEventListener {
    void tick();
}
