// Stand-in of the game client for this mod's build and runs: a render pipeline, known by its name.
package com.mojang.blaze3d.pipeline;

public record RenderPipeline(String name) {
}
