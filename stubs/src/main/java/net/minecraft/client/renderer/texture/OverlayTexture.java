// Stand-in of the game client for this mod's build and runs: the overlay texture constants.
package net.minecraft.client.renderer.texture;

public final class OverlayTexture {
    public static final int NO_OVERLAY = 655360;
}
