// Stand-in of the game client for this mod's build and runs: the shared block state properties.
package net.minecraft.world.level.block.state.properties;

import net.minecraft.core.Direction;

public final class BlockStateProperties {
    public static final Property<Direction.Axis> AXIS = new Property<>("axis", Direction.Axis.class);
}
