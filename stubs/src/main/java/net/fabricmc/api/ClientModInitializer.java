// Stand-in of the Fabric loader for this mod's build and runs: a mod's client entrypoint.
package net.fabricmc.api;

public interface ClientModInitializer {
    void onInitializeClient();
}
