// Stand-in of the game client for this mod's build and runs: the collector renderers submit models to.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.pipeline.RenderPipeline;
import com.mojang.blaze3d.vertex.PoseStack;
import java.util.List;
import net.minecraft.client.renderer.block.dispatch.BlockStateModelPart;

@FunctionalInterface
public interface SubmitNodeCollector {
    void submitBlockModel(PoseStack pose, RenderPipeline sheet, List<BlockStateModelPart> parts, int[] tints,
                          int light, int overlay, int outlineColor);
}
