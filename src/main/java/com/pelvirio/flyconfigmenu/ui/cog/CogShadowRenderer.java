/*
 * Renders a block state's model into an offscreen texture through the game's picture-in-picture
 * pass, then blits that texture into the GUI with the state's tint. It handles the
 * CogShadowRenderState records that CogShadow.renderBlock queues. renderToTexture builds the model
 * geometry centred on the origin, and blitTexture reads the base class's texture view through a
 * field opened by reflection. A failed model draw turns rendering off through CogShadow.disable,
 * and an unreadable field makes each blit return without drawing.
 */
package com.pelvirio.flyconfigmenu.ui.cog;

import com.pelvirio.flyconfigmenu.ConfigMenu;
import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.textures.FilterMode;
import com.mojang.blaze3d.textures.GpuTextureView;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.render.TextureSetup;
import net.minecraft.client.gui.render.pip.PictureInPictureRenderer;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.client.renderer.Sheets;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.block.dispatch.BlockStateModel;
import net.minecraft.client.renderer.block.dispatch.BlockStateModelPart;
import net.minecraft.client.renderer.state.gui.BlitRenderState;
import net.minecraft.client.renderer.state.gui.GuiRenderState;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.util.RandomSource;

/**
 * Renders the block model of each submitted state into a texture and draws it with the GUI blitter,
 * tinted by the state's tint.
 */
public final class CogShadowRenderer extends PictureInPictureRenderer<CogShadowRenderState> {
    /** {@link PictureInPictureRenderer} keeps its texture view private, so it is read reflectively. */
    private static final Field TEXTURE_VIEW = textureViewField();

    /**
     * One shared empty array is given as the tint list for every model submission, so no new array
     * is built each frame.
     */
    private static final int[] NO_TINTS = new int[0];

    /**
     * This random source is reseeded to a fixed value before each part collection, so a model with
     * random variants picks the same parts every frame.
     */
    private final RandomSource random = RandomSource.create();
    /**
     * Scratch list reused across frames: it is cleared before each collection and copied when
     * submitted, so the submission never holds the list that the next frame clears.
     */
    private final List<BlockStateModelPart> parts = new ArrayList<>();

    /**
     * Runs once, at class load. Any reflective or runtime failure logs a warning and yields null,
     * which later makes every blit draw nothing.
     */
    private static Field textureViewField() {
        try {
            Field field = PictureInPictureRenderer.class.getDeclaredField("textureView");
            field.setAccessible(true);
            return field;
        } catch (ReflectiveOperationException | RuntimeException exception) {
            ConfigMenu.LOGGER.warn("The config menu cog cannot be drawn: {}", exception.toString());
            return null;
        }
    }

    @Override
    public Class<CogShadowRenderState> getRenderStateClass() {
        return CogShadowRenderState.class;
    }

    @Override
    protected float getTranslateY(int height, int guiScale) {
        // Shifts the origin to half the texture height, so the model that renderToTexture
        // recentres on the origin sits in the vertical middle of its texture.
        return height / 2f;
    }

    @Override
    protected void renderToTexture(CogShadowRenderState state, PoseStack poseStack, SubmitNodeCollector nodeCollector) {
        poseStack.pushPose();
        // Rotations do not commute: applied as Z, then X, then Y.
        poseStack.mulPose(Axis.ZP.rotationDegrees(state.zRot()));
        poseStack.mulPose(Axis.XP.rotationDegrees(state.xRot()));
        poseStack.mulPose(Axis.YP.rotationDegrees(state.yRot()));
        // The block model spans [0, 1]; recenter it on the origin so it rotates about its center.
        poseStack.translate(-0.5f, -0.5f, -0.5f);
        // Any runtime failure in the model lookup or the submission is logged and switches
        // CogShadow off, so later renderBlock calls return early. popPose comes after the try, so
        // the pose stack stays balanced even on failure.
        try {
            BlockStateModel model = Minecraft.getInstance().getModelManager().getBlockStateModelSet().get(state.block());
            parts.clear();
            // Seed 42 is fixed, so the collected parts never change between frames.
            random.setSeed(42);
            model.collectParts(random, this.parts);
            // When no parts are collected, nothing is submitted and the texture stays blank.
            if (!this.parts.isEmpty()) {
                // 0xF000F0: full block and sky light
                nodeCollector.submitBlockModel(
                        poseStack, Sheets.cutoutBlockItemSheet(), new ArrayList<>(parts),
                        NO_TINTS,
                        0xF000F0, OverlayTexture.NO_OVERLAY, 0
                );
            }
        } catch (RuntimeException exception) {
            ConfigMenu.LOGGER.warn("The config menu cog could not be drawn and is now off", exception);
            CogShadow.disable();
        }
        poseStack.popPose();
    }

    @Override
    protected void blitTexture(CogShadowRenderState state, GuiRenderState guiRenderState) {
        // The view is null when the field could not be found or read; in that case the blit is
        // skipped.
        GpuTextureView textureView = textureView();
        if (textureView == null) {
            return;
        }
        // The V range runs from 1 to 0, which flips the offscreen texture vertically as it is
        // drawn into the state's box.
        guiRenderState.addBlitToCurrentLayer(new BlitRenderState(
                RenderPipelines.GUI_TEXTURED_PREMULTIPLIED_ALPHA,
                TextureSetup.singleTexture(textureView, RenderSystem.getSamplerCache().getRepeat(FilterMode.NEAREST)),
                state.pose(),
                state.x0(), state.y0(), state.x1(), state.y1(),
                0f, 1f, 1f, 0f,
                state.tint(),
                state.scissorArea(), null
        ));
    }

    private GpuTextureView textureView() {
        if (TEXTURE_VIEW == null) {
            return null;
        }
        try {
            // An access failure is treated the same as a missing field: null, so nothing is drawn.
            return (GpuTextureView) TEXTURE_VIEW.get(this);
        } catch (IllegalAccessException exception) {
            return null;
        }
    }

    @Override
    protected String getTextureLabel() {
        return "config menu cog";
    }
}
