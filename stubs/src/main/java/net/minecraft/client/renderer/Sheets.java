// Stand-in of the game client for this mod's build and runs: the atlas sheets (as named pipelines).
package net.minecraft.client.renderer;

import com.mojang.blaze3d.pipeline.RenderPipeline;

public final class Sheets {
    private static final RenderPipeline CUTOUT_BLOCK_ITEM = new RenderPipeline("cutout_block_item_sheet");

    public static RenderPipeline cutoutBlockItemSheet() { return CUTOUT_BLOCK_ITEM; }
}
