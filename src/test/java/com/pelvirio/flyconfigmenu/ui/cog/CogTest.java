/*
 * Checks the cog drawn behind config screens: a RootScreen adds one picture-in-picture state for a
 * large cogwheel, its y rotation grows with ticks and falls after a scroll, and a cog whose block
 * has no model turns the drawing off for later screens. drift extracts a fresh frame from the
 * current screen and reads the y rotation of its first picture state.
 */
package com.pelvirio.flyconfigmenu.ui.cog;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.pelvirio.flyconfigmenu.Game;
import com.pelvirio.flyconfigmenu.ui.ConfigScreenBase;
import com.pelvirio.flyconfigmenu.ui.RootScreen;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.network.chat.Component;

import org.junit.jupiter.api.Test;

class CogTest {
    /** A config screen that also draws a cog of a block state with no model. */
    static final class BrokenCogScreen extends ConfigScreenBase {
        BrokenCogScreen() {
            super(Component.empty());
        }

        @Override
        protected void renderWindow(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTicks) {
            // With a null block state the renderer has no model to draw, which sets the disabled
            // flag.
            CogShadow.renderBlock(graphics, null, 50, 50, 40, 10f, 0, 0, 0, 0xFFFFFFFF);
        }
    }

    private static float drift() {
        GuiGraphicsExtractor graphics = new GuiGraphicsExtractor();
        Game.screen().extractRenderState(graphics, 0, 0, 1f);
        return ((CogShadowRenderState) graphics.guiRenderState.pictures.getFirst()).yRot();
    }

    @Test
    void configScreensDrawTheDriftingCogUntilItFails() throws ReflectiveOperationException {
        Game.world("none");
        Game.mc().gui.setScreen(new RootScreen(Game.screen(), "create"));
        // The frame line records the cog's position, size, tint and model block.
        assertTrue(Game.shows("pip \"config menu cog\" 57,-36 312x312 #60000000 model [create:large_cogwheel[axis=y]]"));

        float start = drift();
        Game.mc().gui.tick(5);
        float ticked = drift();
        assertTrue(ticked > start);
        // A scroll of 3 followed by three ticks leaves the angle below the ticked one, so
        // scrolling turns the cog backward.
        Game.mc().gui.scroll(200, 120, 3);
        Game.mc().gui.tick(3);
        assertTrue(drift() < ticked);

        try {
            Game.mc().gui.setScreen(new BrokenCogScreen());
            Game.show();
            // Once the broken cog has been drawn, even a fresh RootScreen draws no picture at all.
            assertTrue(CogShadow.isDisabled());
            Game.mc().gui.setScreen(new RootScreen(Game.screen(), "create"));
            assertFalse(Game.shows("pip"));
        } finally {
            // disabled is a private static field, so reflection resets it; without that the cog
            // would stay off for every later test in the same run.
            var disabled = CogShadow.class.getDeclaredField("disabled");
            disabled.setAccessible(true);
            disabled.setBoolean(null, false);
            Game.world("none");
        }
    }
}
