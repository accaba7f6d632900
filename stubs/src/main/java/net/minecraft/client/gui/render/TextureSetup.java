// Stand-in of the game client for this mod's build and runs: the textures a GUI draw samples.
package net.minecraft.client.gui.render;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.textures.GpuTextureView;

public record TextureSetup(GpuTextureView texture, RenderSystem.Sampler sampler) {
    public static TextureSetup singleTexture(GpuTextureView texture, RenderSystem.Sampler sampler) {
        return new TextureSetup(texture, sampler);
    }
}
