// Stand-in of the game client for this mod's build and runs: a block, known by its id.
package net.minecraft.world.level.block;

import java.util.Map;
import net.minecraft.resources.Identifier;
import net.minecraft.world.level.block.state.BlockState;

public class Block {
    private final Identifier id;

    public Block(Identifier id) { this.id = id; }
    public BlockState defaultBlockState() { return new BlockState(this, Map.of()); }

    @Override
    public String toString() { return id.toString(); }
}
