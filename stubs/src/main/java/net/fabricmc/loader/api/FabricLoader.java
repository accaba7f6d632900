// Stand-in of the Fabric loader for this mod's build and runs: the loader's public face.
package net.fabricmc.loader.api;

import java.nio.file.Path;
import java.util.Optional;
import net.fabricmc.loader.impl.FabricLoaderImpl;

public interface FabricLoader {
    static FabricLoader getInstance() { return FabricLoaderImpl.INSTANCE; }

    Optional<ModContainer> getModContainer(String id);

    Path getGameDir();

}
