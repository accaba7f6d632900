// Stand-in of the game client for this mod's build and runs: the state of a picture drawn off-screen, then blitted.
package net.minecraft.client.renderer.state.gui.pip;

import net.minecraft.client.gui.navigation.ScreenRectangle;
import org.joml.Matrix3x2f;

public interface PictureInPictureRenderState {
    int x0();

    int x1();

    int y0();

    int y1();

    float scale();

    ScreenRectangle scissorArea();

    ScreenRectangle bounds();

    default Matrix3x2f pose() { return new Matrix3x2f(); }

    static ScreenRectangle getBounds(int x0, int y0, int x1, int y1, ScreenRectangle scissor) {
        ScreenRectangle rect = new ScreenRectangle(x0, y0, x1 - x0, y1 - y0);
        return scissor == null ? rect : scissor.intersection(rect);
    }
}
