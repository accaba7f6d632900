// Stand-in of the game client for this mod's build and runs: the render system (only the sampler cache).
package com.mojang.blaze3d.systems;

import com.mojang.blaze3d.textures.FilterMode;

public final class RenderSystem {
    public record Sampler(String address, FilterMode filter) {
    }

    public static final class SamplerCache {
        public Sampler getRepeat(FilterMode filter) { return new Sampler("repeat", filter); }
    }

    private static final SamplerCache SAMPLERS = new SamplerCache();

    public static SamplerCache getSamplerCache() { return SAMPLERS; }
}
