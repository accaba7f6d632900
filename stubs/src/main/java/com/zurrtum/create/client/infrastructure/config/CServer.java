// Stand-in of the Create mod for this mod's build and runs: Create's server config, one option of each kind.
package com.zurrtum.create.client.infrastructure.config;

import com.zurrtum.create.catnip.config.ConfigBase;

/**
 * This stub holds one option of each value kind and a single nested section, far fewer than
 * Create's server config.
 */
public class CServer extends ConfigBase {
    public enum PlacementMode { NORMAL, CREATIVE_ONLY, DISABLED }

    {
        group(0, "infrastructure", "Settings of the world's machinery");
    }

    public final CValue<Boolean> enableBeltFunnels = b(true, "enableBeltFunnels", "Whether funnels take items off belts");
    public final CValue<String> factoryNamePrefix = s("Factory", "factoryNamePrefix", "Name given to new factory gauges");

    {
        group(0, "players", "Settings of the players' tools");
    }

    public final CValue<PlacementMode> schematicPlacement = e(PlacementMode.NORMAL, "schematicPlacement",
            "Who may print schematics into the world");
    public final CValue<Boolean> showGoggleOverlay = b(true, "showGoggleOverlay",
            "Whether players see goggle overlays sent by the server", "[@cui:RequiresRelog]");

    public final CKinetics kinetics = nested("kinetics", CKinetics::new, "Parameters of kinetic mechanisms");
}
