package com.pelvirio.flyconfigmenu.ui.cog;

import net.minecraft.client.gui.navigation.ScreenRectangle;
import net.minecraft.client.renderer.state.gui.pip.PictureInPictureRenderState;
import net.minecraft.world.level.block.state.BlockState;

/**
 * One cog to draw through {@link CogShadowRenderer}: the block whose model is drawn, its rotations in
 * degrees, the blit tint, the screen box, the model's pixels per block, and the scissor and bounds.
 */
public record CogShadowRenderState(
        BlockState block,
        float xRot, float yRot, float zRot,
        int tint,
        int x0, int y0, int x1, int y1,
        float scale,
        ScreenRectangle scissorArea,
        ScreenRectangle bounds
) implements PictureInPictureRenderState {
}
