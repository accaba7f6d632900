// Stand-in of the Create mod for this mod's build and runs: Create's kinetics config, nested in the server one.
package com.zurrtum.create.client.infrastructure.config;

import com.zurrtum.create.catnip.config.ConfigBase;

public class CKinetics extends ConfigBase {
    public final CValue<Integer> stressLineColor = i(0xFFAA00, 0, 0xFFFFFF, "stressLineColor",
            "Colour of the stress lines on goggles", "[@cui:IntDisplay:#]");
    public final CValue<Float> crankCooldown = f(20f, 1f, 200f, "crankCooldown",
            "How long a hand crank rests between two turns", "[in ticks]", "[@cui:RequiresRestart]");
}
