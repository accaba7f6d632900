// Stand-in of the Create mod for this mod's build and runs: the Create blocks this mod draws.
package com.zurrtum.create;

import net.minecraft.resources.Identifier;
import net.minecraft.world.level.block.Block;

public class AllBlocks {
    public static final Block COGWHEEL = new Block(Identifier.fromNamespaceAndPath("create", "cogwheel"));
    public static final Block LARGE_COGWHEEL = new Block(Identifier.fromNamespaceAndPath("create", "large_cogwheel"));
}
