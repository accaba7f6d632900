// Stand-in of the game client for this mod's build and runs: what a frame hands to the renderer: pictures in picture, and the blits made of them.
package net.minecraft.client.renderer.state.gui;

import java.util.*;
import net.minecraft.client.renderer.state.gui.pip.PictureInPictureRenderState;

public class GuiRenderState {
    public final List<PictureInPictureRenderState> pictures = new ArrayList<>();
    public final List<BlitRenderState> blits = new ArrayList<>();
    /** For each blit, what its picture's renderer submitted (set by the renderer before it blits). */
    public final Map<BlitRenderState, String> submitted = new IdentityHashMap<>();
    public String currentSubmission = "";

    public void addPicturesInPictureState(PictureInPictureRenderState state) { pictures.add(state); }

    public void addBlitToCurrentLayer(BlitRenderState blit) {
        blits.add(blit);
        submitted.put(blit, currentSubmission);
    }
}
