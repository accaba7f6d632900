// Stand-in of the Fabric loader for this mod's build and runs: a mod version.
package net.fabricmc.loader.api;

public interface Version {
    String getFriendlyString();
}
