// Stand-in of the Create mod for this mod's build and runs: Create's client config.
package com.zurrtum.create.client.infrastructure.config;

import com.zurrtum.create.catnip.config.ConfigBase;

/**
 * Create's client config holds many more options; this stub keeps only the menu button placement
 * ones.
 */
public class CClient extends ConfigBase {
    {
        group(0, "client", "Settings of this game only");
    }

    public final CValue<Integer> mainMenuConfigButtonRow = i(2, 0, 4, "mainMenuConfigButtonRow",
            "Row of the title screen where the Create menu button goes", "0 hides it, 1 is the top row");
    public final CValue<Integer> mainMenuConfigButtonOffsetX = i(-4, -1000, 1000, "mainMenuConfigButtonOffsetX",
            "Offset of the Create menu button from the title screen row", "Negative puts it left of the row, else right");
    public final CValue<Integer> ingameMenuConfigButtonRow = i(4, 0, 5, "ingameMenuConfigButtonRow",
            "Row of the pause menu where the Create menu button goes", "0 hides it, 1 is the top row");
    public final CValue<Integer> ingameMenuConfigButtonOffsetX = i(-4, -1000, 1000, "ingameMenuConfigButtonOffsetX",
            "Offset of the Create menu button from the pause menu row", "Negative puts it left of the row, else right");
}
