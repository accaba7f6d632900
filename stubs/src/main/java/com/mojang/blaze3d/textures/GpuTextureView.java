// Stand-in of the game client for this mod's build and runs: a view of an off-screen texture (label and size only).
package com.mojang.blaze3d.textures;

public record GpuTextureView(String label, int width, int height) {
}
