// Stand-in of the game client for this mod's build and runs: one part of a block model, known by a name.
package net.minecraft.client.renderer.block.dispatch;

public record BlockStateModelPart(String name) {
    @Override
    public String toString() { return name; }
}
