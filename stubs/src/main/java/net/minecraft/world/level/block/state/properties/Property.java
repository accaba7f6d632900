// Stand-in of the game client for this mod's build and runs: a block state property.
package net.minecraft.world.level.block.state.properties;

public record Property<T extends Comparable<T>>(String name, Class<T> type) {
}
