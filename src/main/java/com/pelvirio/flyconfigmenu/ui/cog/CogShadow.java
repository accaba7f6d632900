package com.pelvirio.flyconfigmenu.ui.cog;

import com.zurrtum.create.AllBlocks;
import com.zurrtum.create.client.catnip.animation.Force;
import com.zurrtum.create.client.catnip.animation.PhysicalFloat;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.navigation.ScreenRectangle;
import net.minecraft.client.renderer.state.gui.pip.PictureInPictureRenderState;
import net.minecraft.core.Direction;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;

/**
 * Shared state for drawing Create's large cogwheel model as a tinted, slowly drifting silhouette.
 * The block state is only used to look up its model, and the cog is rendered through the game's
 * picture-in-picture pipeline (see {@link CogShadowRenderer}).
 */
public final class CogShadow {
    /** Drift angle of the shadow cog, pushed by a constant force and slowed by drag. */
    private static final PhysicalFloat SPIN = PhysicalFloat.create()
            .withLimit(10)
            .withDrag(0.3)
            .addForce(new Force.Static(0.2f));

    /**
     * Built on first draw with its axis set to Y, then kept for the rest of the session.
     */
    private static BlockState block;
    /**
     * Only ever set to true; nothing in this class clears it, so one failure turns the cog off
     * until restart.
     */
    private static boolean disabled;
    /** Semi-transparent black tint for the shadow cog. */
    public static final int SHADOW_TINT = 0x60000000;
    /** Tint currently applied to the shadow cog. */
    private static int tint = SHADOW_TINT;

    private CogShadow() {
    }

    /** Advance the drift by one game tick. */
    public static void tick() {
        SPIN.tick();
    }

    /** Nudge the drift. */
    public static void bump(float force) {
        SPIN.bump(3, force);
    }

    public static int tint() {
        return tint;
    }

    public static void setTint(int newTint) {
        tint = newTint;
    }

    /** Stop rendering for the rest of the session, e.g. after the model fails to draw. */
    public static void disable() {
        disabled = true;
    }

    public static boolean isDisabled() {
        return disabled;
    }

    /**
     * Draws the shadow cog centered in a {@code width x height} area, sized from the shorter side and
     * turned to the drift's current angle.
     */
    public static void render(GuiGraphicsExtractor graphics, int width, int height, float partialTicks) {
        // Checked here and again in renderBlock, because renderBlock is public and is also called
        // directly.
        if (disabled) return;
        if (block == null) {
            block = AllBlocks.LARGE_COGWHEEL.defaultBlockState().setValue(BlockStateProperties.AXIS, Direction.Axis.Y);
        }

        // The square box takes 1.3 of the shorter screen side, but never less than 32 pixels.
        int side = Math.max(32, (int) (Math.min(width, height) * 1.3f));
        // The box is centered but larger than the shorter side, so it can reach past the edges.
        // With 320x240: side = max(32, 312) = 312, x0 = 4, y0 = -36.
        int x0 = width / 2 - side / 2;
        int y0 = height / 2 - side / 2;

        // The center is passed back as x0 + side / 2, and the scale follows the box: 312 / 2.3 is
        // about 135.7 pixels per block.
        renderBlock(graphics, block, x0 + side / 2, y0 + side / 2, side, side / 2.3f, 22.5f, SPIN.getValue(partialTicks), 22.5f, tint);
    }

    /**
     * Draws the model of {@code state} into a {@code side}-pixel box centered at {@code (cx, cy)},
     * rotated by the given angles and scaled to {@code pixelsPerBlock}.
     */
    public static void renderBlock(
            GuiGraphicsExtractor graphics, BlockState state,
            int cx, int cy, int side, float pixelsPerBlock,
            float xRot, float yRot, float zRot, int tint
    ) {
        if (disabled) return;
        int x0 = cx - side / 2;
        int y0 = cy - side / 2;
        // The innermost active scissor clips both the picture and the bounds computed from it.
        ScreenRectangle scissor = graphics.scissorStack.peek();
        graphics.guiRenderState.addPicturesInPictureState(new CogShadowRenderState(
                state,
                xRot, yRot, zRot,
                tint,
                x0, y0, x0 + side, y0 + side,
                pixelsPerBlock,
                scissor,
                PictureInPictureRenderState.getBounds(x0, y0, x0 + side, y0 + side, scissor)
        ));
    }
}
