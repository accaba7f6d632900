// Stand-in of the Create mod for this mod's build and runs: Create's client entrypoint.
package com.zurrtum.create.client;

import com.zurrtum.create.client.infrastructure.config.AllConfigs;

import net.fabricmc.api.ClientModInitializer;

public class CreateClient implements ClientModInitializer {
    @Override
    public void onInitializeClient() {
        AllConfigs.register();
    }
}
