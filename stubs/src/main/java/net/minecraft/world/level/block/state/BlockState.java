// Stand-in of the game client for this mod's build and runs: a block with property values; prints like create:large_cogwheel[axis=y].
package net.minecraft.world.level.block.state;

import java.util.Map;
import java.util.TreeMap;
import java.util.stream.Collectors;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.properties.Property;

public record BlockState(Block block, Map<String, Comparable<?>> values) {
    public <T extends Comparable<T>> BlockState setValue(Property<T> property, T value) {
        Map<String, Comparable<?>> copy = new TreeMap<>(values);
        copy.put(property.name(), value);
        return new BlockState(block, copy);
    }

    @Override
    public String toString() {
        return block + (values.isEmpty() ? "" : new TreeMap<>(values).entrySet().stream()
            .map(e -> e.getKey() + "=" + e.getValue().toString().toLowerCase()).collect(Collectors.joining(",", "[", "]")));
    }
}
