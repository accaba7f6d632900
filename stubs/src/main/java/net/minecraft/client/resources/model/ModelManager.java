// Stand-in of the game client for this mod's build and runs: the model manager; it is its own block state model set.
package net.minecraft.client.resources.model;

import net.minecraft.client.renderer.block.dispatch.BlockStateModel;
import net.minecraft.world.level.block.state.BlockState;

public class ModelManager {
    public ModelManager getBlockStateModelSet() { return this; }
    public BlockStateModel get(BlockState state) { return new BlockStateModel(state); }
}
