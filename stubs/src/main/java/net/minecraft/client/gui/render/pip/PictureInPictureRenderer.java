// Stand-in of the game client for this mod's build and runs: the base of picture-in-picture renderers.
package net.minecraft.client.gui.render.pip;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.textures.GpuTextureView;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.state.gui.GuiRenderState;
import net.minecraft.client.renderer.state.gui.pip.PictureInPictureRenderState;

public abstract class PictureInPictureRenderer<T extends PictureInPictureRenderState> {
    private GpuTextureView textureView;

    public abstract Class<T> getRenderStateClass();

    protected abstract void renderToTexture(T state, PoseStack poseStack, SubmitNodeCollector collector);

    protected abstract void blitTexture(T state, GuiRenderState guiRenderState);

    protected abstract String getTextureLabel();

    protected float getTranslateY(int height, int guiScale) { return height; }

    /** Renders the state into a texture of its size, then blits it; the blits note what was submitted. */
    public final void prepare(T state, GuiRenderState out) {
        int w = state.x1() - state.x0(), h = state.y1() - state.y0();
        textureView = new GpuTextureView(getTextureLabel(), w, h);
        List<String> submitted = new ArrayList<>();
        PoseStack pose = new PoseStack();
        pose.translate(w / 2f, getTranslateY(h, 1), 0);
        pose.scale(state.scale(), state.scale(), -state.scale());
        renderToTexture(state, pose, (p, sheet, parts, tints, light, overlay, outline) -> submitted.add("model " + parts));
        out.currentSubmission = String.join(" ", submitted);
        blitTexture(state, out);
        out.currentSubmission = "";
    }
}
