/*
 * Registers a client config for the mod id testmod from a client.json written into the game dir
 * before Builder.create runs, so its big option is read with the value 7. make keeps the
 * registry's entries first; drop returns to the title, clears the registry, registers the kept
 * entries again and deletes the testmod config dir, so later tests see the same registry and files
 * as before.
 */
package com.pelvirio.flyconfigmenu.ui;

import static com.pelvirio.flyconfigmenu.ui.Ui.labels;
import static com.pelvirio.flyconfigmenu.ui.Ui.row;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.pelvirio.flyconfigmenu.Game;
import com.pelvirio.flyconfigmenu.config.ConfigRegistry;
import com.pelvirio.flyconfigmenu.ui.EntryList.UnsupportedRow;
import com.zurrtum.create.catnip.config.Builder;
import com.zurrtum.create.catnip.config.TestConfig;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Stream;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** A test mod's client config, made through Builder.create as a mod makes it, with a kind the editor does not know. */
class TestModTest {
    private static final Path DIR = Game.DIR.resolve("config/testmod");
    private static List<ConfigRegistry.Entry> before;

    @BeforeAll
    static void make() throws IOException {
        Game.mc();
        before = ConfigRegistry.entries();
        Files.createDirectories(DIR);
        Files.writeString(DIR.resolve("client.json"), "{\"big\": {\"value\": 7}}");
        Builder.create(TestConfig::new, "testmod", "client", false);
    }

    @AfterAll
    static void drop() throws IOException {
        Game.world("none");
        ConfigRegistry.clear();
        // Registering the kept entries again leaves the registry without testmod's entry.
        before.forEach(ConfigRegistry::register);
        try (Stream<Path> files = Files.walk(DIR)) {
            // Reverse order visits files before their parent dirs, because Files.delete fails on a
            // dir that is not empty.
            for (Path p : files.sorted(Comparator.reverseOrder()).toList()) Files.delete(p);
        }
    }

    @Test
    void groupsComeBeforeValues() {
        // The group Gears is listed ahead of the values Alive and Big.
        assertEquals(List.of("Gears", "Alive", "Big"), labels(Ui.editor("testmod", "client")));
    }

    @Test
    void unknownKindIsShownReadOnly() {
        EditorScreen e = Ui.editor("testmod", "client");
        // Big's kind has no editor, so its row shows the file's 7 as plain text and offers only
        // the reset button, which stays inactive; clicking it stages nothing.
        UnsupportedRow big = row(e, "Big");
        assertTrue(Game.shows("text \"7\""));
        assertEquals(List.of(big.resetButton), big.children());
        assertFalse(big.resetButton.active);
        Game.click(big.resetButton);
        assertTrue(e.changes().isEmpty());
    }
}
