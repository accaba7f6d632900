/*
 * Each test changes the real server.json in the game dir, either through the editor screen or by
 * hand, then checks the file, the live AllConfigs value and the screen's staged changes. keep
 * stores the file's text once; restore returns to the title, writes that text back and has
 * ConfigTrees reread the entry, so every test starts from the same values. toggledBelts is the
 * shared first step: it opens the infrastructure group and flips the belt funnel option, which is
 * true in the kept file.
 */
package com.pelvirio.flyconfigmenu.ui;

import static com.pelvirio.flyconfigmenu.ui.Ui.row;
import static com.pelvirio.flyconfigmenu.ui.Ui.saved;
import static com.pelvirio.flyconfigmenu.ui.Ui.staged;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonPrimitive;
import com.pelvirio.flyconfigmenu.Game;
import com.pelvirio.flyconfigmenu.config.ConfigTrees;
import com.pelvirio.flyconfigmenu.config.GroupNode;
import com.pelvirio.flyconfigmenu.config.LeafNode;
import com.pelvirio.flyconfigmenu.ui.EntryList.BooleanRow;
import com.pelvirio.flyconfigmenu.ui.EntryList.NestedRow;
import com.pelvirio.flyconfigmenu.ui.EntryList.StringRow;
import com.zurrtum.create.client.infrastructure.config.AllConfigs;

import java.util.Map;

import net.minecraft.client.gui.screens.TitleScreen;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

/** Saving, discarding and resetting Create's server config, and what reaches its file; the file is put back after each. */
class EditorFileTest {
    /**
     * The JSON forms of the option's two values, compared against what saved reads from the file.
     */
    private static final JsonPrimitive OFF = new JsonPrimitive(false), ON = new JsonPrimitive(true);
    private static String original;

    @BeforeAll
    static void keep() {
        Game.mc();
        original = Ui.read();
    }

    @AfterEach
    void restore() {
        Ui.settle();
        Ui.write(original);
        // Rewriting the file is not enough on its own; the entry is reread from disk so the values
        // in memory match the restored text.
        ConfigTrees.rereadFromDisk(Ui.entry("create", "server"));
    }

    private static EditorScreen toggledBelts() {
        EditorScreen e = Ui.server("infrastructure");
        ((BooleanRow) row(e, "Enable Belt Funnels")).click();
        Game.mc().gui.tick(1);
        return e;
    }

    @Test
    void saveWritesTheFileAfterConfirm() {
        EditorScreen e = toggledBelts();
        Game.click("Save Changes");
        // The confirm prompt counts the staged options, and the single toggle makes it 1.
        assertTrue(Game.shows("\"Save 1 changed options?\""));
        Game.clickShown("\"Confirm\"");
        // Confirming keeps the same editor open and clears its staged changes, and both the file
        // and the live config now read false.
        assertSame(e, Game.screen());
        assertTrue(e.changes().isEmpty());
        assertEquals(OFF, saved("infrastructure", "enableBeltFunnels"));
        assertFalse(AllConfigs.server().enableBeltFunnels.get());
    }

    @Test
    void discardDropsTheEditsOnlyAfterConfirm() {
        EditorScreen e = toggledBelts();
        Game.click("Discard Changes");
        // Escape cancels the prompt: the editor stays current and the one change is still staged.
        Game.key(GLFW.GLFW_KEY_ESCAPE);
        assertSame(e, Game.screen());
        assertEquals(1, e.changes().size());
        Game.click("Discard Changes");
        assertTrue(Game.shows("\"Discard 1 changed options?\""));
        Game.clickShown("\"Confirm\"");
        assertTrue(e.changes().isEmpty());
        // After discarding, the frame shows the I_CONFIRM icon and the file text is exactly as
        // kept.
        assertTrue(Game.shows("icon I_CONFIRM"));
        assertEquals(original, Ui.read());
    }

    @Test
    void resetAllStagesDefaultsOnTheRowsPaths() {
        // The file is set to false by hand before the editor opens, so the editor starts from a
        // value that differs from the default.
        Ui.edit("infrastructure", "enableBeltFunnels", false);
        EditorScreen e = Ui.server();
        Game.click("Reset All");
        Game.clickShown("\"Confirm\"");
        // Reset All only stages the default, keyed by the option's slash path, and writes nothing
        // yet.
        assertEquals(Map.of("/infrastructure/enableBeltFunnels", true), staged(e));
        ((NestedRow) row(e, "Infrastructure")).click();
        ((BooleanRow) row(e, "Enable Belt Funnels")).click();
        // Toggling the row back to false equals the file again, so the staged default is dropped
        // instead of recorded as a change, and the file still holds false.
        assertTrue(e.changes().isEmpty());
        assertEquals(OFF, saved("infrastructure", "enableBeltFunnels"));
    }

    @Test
    void leavingWithEditsAsksToSave() {
        EditorScreen e = toggledBelts();
        // The first backspace climbs from infrastructure to the top level; the second tries to
        // leave the screen, which raises the save prompt.
        Game.key(GLFW.GLFW_KEY_BACKSPACE);
        Game.key(GLFW.GLFW_KEY_BACKSPACE);
        assertTrue(Game.shows("\"You have 1 unsaved changes. Save them before\""));
        Game.clickShown("\"Cancel\"");
        assertSame(e, Game.screen());
        assertEquals(1, e.changes().size());
        // Go Back raises the same prompt, and Don't Save goes to the title while the file and the
        // live value both stay true.
        Game.click("Go Back");
        Game.clickShown("\"Don't Save\"");
        assertInstanceOf(TitleScreen.class, Game.screen());
        assertEquals(ON, saved("infrastructure", "enableBeltFunnels"));
        assertTrue(AllConfigs.server().enableBeltFunnels.get());
        // The edit is made again and two escapes leave the same way as the backspaces; choosing
        // Save writes false before the title screen returns.
        toggledBelts();
        Game.key(GLFW.GLFW_KEY_ESCAPE);
        Game.key(GLFW.GLFW_KEY_ESCAPE);
        Game.clickShown("\"Save\"");
        assertInstanceOf(TitleScreen.class, Game.screen());
        assertEquals(OFF, saved("infrastructure", "enableBeltFunnels"));
    }

    @Test
    void serverFileIsReadAgainOutsideAWorld() {
        // The prefix field shows the value written by hand while no world is open, so the editor
        // took it from the file.
        Ui.edit("infrastructure", "factoryNamePrefix", "Hand");
        EditorScreen e = Ui.server("infrastructure");
        assertEquals("Hand", ((StringRow) row(e, "Factory Name Prefix")).textField().getValue());
    }

    private static LeafNode leaf(GroupNode root, String group, String name) {
        GroupNode g = (GroupNode) root.children().stream().filter(n -> n.name().equals(group)).findFirst().orElseThrow();
        return (LeafNode) g.children().stream().filter(n -> n.name().equals(name)).findFirst().orElseThrow();
    }

    @Test
    void leafRangesAndSetKeepTheDeclaredBounds() {
        GroupNode root = ConfigTrees.readForEditing(Ui.entry("create", "server")).root();
        // stressLineColor is an int bounded from 0 to 0xFFFFFF and crankCooldown a float capped at
        // 200; both ends count as in range, NaN is out, and 0.5 falls below the cooldown's lower
        // bound while 1 fits.
        LeafNode color = leaf(root, "kinetics", "stressLineColor"), crank = leaf(root, "kinetics", "crankCooldown");
        LeafNode belts = leaf(root, "infrastructure", "enableBeltFunnels"), mode = leaf(root, "players", "schematicPlacement");
        assertEquals(0, color.min());
        assertEquals(0xFFFFFF, color.max());
        assertEquals(200, crank.max());
        assertTrue(color.inRange(0xFFFFFF) && crank.inRange(1f));
        assertFalse(color.inRange(0x1000000) || color.inRange(-1) || crank.inRange(0.5f) || crank.inRange(Float.NaN));
        // Options without a numeric range, here a boolean and an enum, report infinite bounds, so
        // any number counts as in range.
        assertEquals(Double.NEGATIVE_INFINITY, belts.min());
        assertEquals(Double.POSITIVE_INFINITY, mode.max());
        assertTrue(belts.inRange(1e300));
        // set refuses a value past max with IllegalArgumentException, the value stays 20 and
        // nothing reaches the file.
        assertThrows(IllegalArgumentException.class, () -> crank.set(200.5f));
        assertEquals(20f, crank.get());
        assertEquals(original, Ui.read());
    }
}
