// Stand-in of the Fabric loader for this mod's build and runs: what a mod's fabric.mod.json says about it.
package net.fabricmc.loader.api.metadata;

import net.fabricmc.loader.api.Version;

public interface ModMetadata {
    String getId();

    String getName();

    Version getVersion();
}
