/*
 * Drives the editor through Create's server config the way a player would, by clicking rows,
 * typing and pressing keys, and checks the list labels, the breadcrumb text in the drawn frame and
 * the map of staged changes. leave returns the game to the title after each test.
 * openServerSettings reaches the editor the way a player does, through a RootScreen opened over
 * the current screen.
 */
package com.pelvirio.flyconfigmenu.ui;

import static com.pelvirio.flyconfigmenu.ui.Ui.labels;
import static com.pelvirio.flyconfigmenu.ui.Ui.row;
import static com.pelvirio.flyconfigmenu.ui.Ui.staged;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.pelvirio.flyconfigmenu.Game;
import com.pelvirio.flyconfigmenu.ui.EntryList.BooleanRow;
import com.pelvirio.flyconfigmenu.ui.EntryList.EnumRow;
import com.pelvirio.flyconfigmenu.ui.EntryList.NestedRow;
import com.pelvirio.flyconfigmenu.ui.EntryList.NumberRow;
import com.pelvirio.flyconfigmenu.ui.EntryList.StringRow;

import com.zurrtum.create.client.infrastructure.config.CServer;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

/** Browsing and editing Create's server config; nothing here is saved. */
class EditorTest {
    @AfterEach
    void leave() {
        Ui.settle();
    }

    private static void openServerSettings() {
        Game.mc().gui.setScreen(new RootScreen(Game.screen(), "create"));
        Game.click("Server Settings");
    }

    @Test
    void browsesGroupsWithBreadcrumbsBackAndSearch() {
        openServerSettings();
        EditorScreen e = assertInstanceOf(EditorScreen.class, Game.screen());
        assertTrue(Game.shows("\"create > server\""));
        // The top level lists just the three groups, their labels humanized from the keys.
        assertEquals(List.of("Infrastructure", "Kinetics", "Players"), labels(e));
        ((NestedRow) row(e, "Kinetics")).click();
        assertTrue(Game.shows("\"create > server > kinetics\""));
        assertEquals(List.of("Crank Cooldown", "Stress Line Color"), labels(e));
        // Backspace climbs one group level and the breadcrumb shrinks with it.
        Game.key(GLFW.GLFW_KEY_BACKSPACE);
        assertTrue(Game.shows("\"create > server\""));
        Game.click(Game.widget("Search..."));
        Game.mc().gui.type("Hand Crank");
        // The search keeps only groups that lead to a matching option, and inside Kinetics only
        // Crank Cooldown remains.
        assertEquals(List.of("Kinetics"), labels(e));
        ((NestedRow) row(e, "Kinetics")).click();
        assertEquals(List.of("Crank Cooldown"), labels(e));
        // With a search active, the first Go Back leaves the group but keeps the filter; the
        // second, at the top level, leaves the editor for the RootScreen.
        Game.click("Go Back");
        assertEquals(List.of("Kinetics"), labels(e));
        Game.click("Go Back");
        assertInstanceOf(RootScreen.class, Game.screen());
    }

    @Test
    void eachKindsRowStagesItsEdit() {
        EditorScreen e = Ui.server("infrastructure");
        ((BooleanRow) row(e, "Enable Belt Funnels")).click();
        StringRow prefix = row(e, "Factory Name Prefix");
        Game.show();
        Game.click(prefix.textField());
        Game.key(GLFW.GLFW_KEY_END);
        Game.mc().gui.type("s");
        // End, a typed s and Escape append to the prefix, which is staged as Factorys.
        Game.key(GLFW.GLFW_KEY_ESCAPE);
        ((NestedRow) row(e, "Players")).click();
        EnumRow mode = row(e, "Schematic Placement");
        // Stepping by -1 moves the enum back to DISABLED; stepping by +1 returns to the saved
        // mode, and the path is then no longer dirty.
        mode.click(-1);
        assertEquals(CServer.PlacementMode.DISABLED, e.valueOf("/players/schematicPlacement", mode.leaf()));
        mode.click(1);
        assertFalse(e.isDirty("/players/schematicPlacement"));
        Game.key(GLFW.GLFW_KEY_BACKSPACE);
        ((NestedRow) row(e, "Kinetics")).click();
        NumberRow color = row(e, "Stress Line Color");
        assertEquals("#FFAA00", color.textField().getValue());
        color.textField().setValue("#00ff00");
        // The second value is out of range and is not staged, so the earlier #00ff00 remains, read
        // as hex into 0x00FF00.
        color.textField().setValue("#1000000");
        ((NumberRow) row(e, "Crank Cooldown")).textField().setValue("2.5");
        // Every row kind stages its value in its own Java type, keyed by slash path: a Boolean, a
        // String, an Integer and a Float.
        assertEquals(Map.of("/infrastructure/enableBeltFunnels", false, "/infrastructure/factoryNamePrefix", "Factorys",
                "/kinetics/stressLineColor", 0x00FF00, "/kinetics/crankCooldown", 2.5f), staged(e));
    }

    @Test
    void rowResetGoesBackToTheDefault() {
        EditorScreen e = Ui.server("kinetics");
        NumberRow crank = row(e, "Crank Cooldown");
        crank.textField().setValue("2.5");
        Game.show();
        // Reset puts the default 20.0 back in the field, drops the staged edit and leaves the
        // reset button inactive.
        Game.click(crank.resetButton);
        assertEquals("20.0", crank.textField().getValue());
        assertTrue(e.changes().isEmpty());
        assertFalse(crank.resetButton.active);
    }

    @Test
    void serverConfigIsLockedOnlyOnARemoteServer() {
        // On a remote world the server config is drawn locked: Reset All is inactive and a row
        // click stages nothing.
        Game.world("remote");
        openServerSettings();
        EditorScreen e = assertInstanceOf(EditorScreen.class, Game.screen());
        assertTrue(Game.shows("icon I_CONFIG_LOCKED"));
        assertFalse(Game.widget("Reset All").active);
        ((NestedRow) row(e, "Infrastructure")).click();
        ((BooleanRow) row(e, "Enable Belt Funnels")).click();
        assertTrue(e.changes().isEmpty());
        // In singleplayer the same click does stage the edit, so the lock follows the kind of
        // world joined.
        Game.world("singleplayer");
        e = Ui.server("infrastructure");
        assertFalse(Game.shows("I_CONFIG_LOCKED"));
        ((BooleanRow) row(e, "Enable Belt Funnels")).click();
        assertEquals(Map.of("/infrastructure/enableBeltFunnels", false), staged(e));
    }
}
