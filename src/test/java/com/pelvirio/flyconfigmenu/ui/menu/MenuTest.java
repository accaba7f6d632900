/*
 * Checks the goggles button that opens the config menu and its placement from Create's client
 * config on the title and pause screens, the menu's ponder, link and configure buttons, the
 * RootScreen listing a mod's config types, the searchable mod list and ConfigMenu's public calls.
 * goggles finds the button on the current screen or returns null, and tooltip reads a catnip
 * widget's tooltip lines. backToTheTitle sets the three placement options back to 2, -4 and 4, the
 * values the first placement checks measure from, and returns to the title.
 */
package com.pelvirio.flyconfigmenu.ui.menu;

import static com.pelvirio.flyconfigmenu.Game.click;
import static com.pelvirio.flyconfigmenu.Game.screen;
import static com.pelvirio.flyconfigmenu.Game.widget;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.pelvirio.flyconfigmenu.ConfigMenu;
import com.pelvirio.flyconfigmenu.Game;
import com.pelvirio.flyconfigmenu.config.ConfigRegistry;
import com.pelvirio.flyconfigmenu.config.ConfigTrees;
import com.pelvirio.flyconfigmenu.ui.ModListScreen;
import com.pelvirio.flyconfigmenu.ui.RootScreen;
import com.zurrtum.create.catnip.config.Builder;
import com.zurrtum.create.catnip.config.ConfigBase;
import com.zurrtum.create.client.catnip.gui.widget.AbstractSimiWidget;
import com.zurrtum.create.client.infrastructure.config.AllConfigs;
import com.zurrtum.create.client.infrastructure.config.CClient;

import java.util.List;

import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.ConfirmLinkScreen;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.TitleScreen;
import net.minecraft.network.chat.Component;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

class MenuTest {
    static final class OwnConfig extends ConfigBase {
        /**
         * A client config under this mod's own id, so the mod list has a second entry to filter.
         */
        final CValue<Boolean> flag = b(true, "flag", "A flag");
    }

    private static AbstractWidget goggles() {
        return screen().widgets().stream().filter(w -> w instanceof GogglesButton).findFirst().orElse(null);
    }

    private static List<String> tooltip(String label) {
        return ((AbstractSimiWidget) widget(label)).getToolTip().stream().map(Component::getString).toList();
    }

    @AfterEach
    void backToTheTitle() {
        CClient client = AllConfigs.client();
        client.mainMenuConfigButtonRow.set(2);
        client.mainMenuConfigButtonOffsetX.set(-4);
        client.ingameMenuConfigButtonRow.set(4);
        Game.world("none");
    }

    @Test
    void startRunsTheModThroughTheLoader() {
        Game.world("none");
        assertInstanceOf(TitleScreen.class, screen());
        assertInstanceOf(GogglesButton.class, goggles());
        // The loader registered create's client and server configs in that order, each with a root
        // and a builder whose type matches the entry's.
        assertEquals(List.of("client", "server"), ConfigRegistry.forMod("create").stream().map(ConfigRegistry.Entry::type).toList());
        assertTrue(ConfigRegistry.forMod("create").stream().allMatch(e -> e.root() != null && e.builder().type.equals(e.type())));
    }

    @Test
    void gogglesFollowCreatesClientConfigAndOpenCreatesMenu() {
        Game.world("none");
        AbstractWidget multiplayer = widget("Multiplayer");
        // With row 2 and offset -4 the button sits left of Multiplayer: its x is Multiplayer's x
        // minus 4 minus 20.
        assertEquals(multiplayer.getX() - 4 - 20, goggles().getX());
        assertEquals(multiplayer.getY(), goggles().getY());

        CClient client = AllConfigs.client();
        client.mainMenuConfigButtonRow.set(4);
        client.mainMenuConfigButtonOffsetX.set(5);
        Game.world("none");
        AbstractWidget rightmost = widget("Accessibility Settings...");
        // A positive offset places it right of the rightmost widget in the row: row 4 ends with
        // Accessibility Settings, and x is that widget's right edge plus 5.
        assertEquals(rightmost.getRight() + 5, goggles().getX());
        assertEquals(rightmost.getY(), goggles().getY());

        client.mainMenuConfigButtonRow.set(0);
        Game.world("none");
        // Row 0 removes the button from the title screen.
        assertEquals(null, goggles());

        Game.world("singleplayer");
        AbstractWidget options = widget("Options...");
        // The pause screen follows the in-game row option instead: row 4 puts the button 24 left
        // of Options, and row 5 lines it up with Save and Quit to Title.
        assertEquals(options.getX() - 24, goggles().getX());
        client.ingameMenuConfigButtonRow.set(5);
        Game.world("singleplayer");
        assertEquals(widget("Save and Quit to Title").getY(), goggles().getY());

        Screen pause = screen();
        click(goggles());
        assertInstanceOf(CreateMenuScreen.class, screen());
        Game.key(GLFW.GLFW_KEY_ESCAPE);
        // Escape from the menu returns to the same pause screen it was opened from.
        assertSame(pause, screen());
    }

    @Test
    void gogglesStayOffPastTheLastRow() {
        AllConfigs.client().ingameMenuConfigButtonRow.set(6);
        Game.world("singleplayer");
        // Row 6 lies past the pause screen's last row, so no button is added.
        assertEquals(null, goggles());
    }

    @Test
    void createsMenuOpensTheConfigsPonderAndLinks() {
        Game.world("none");
        click(goggles());
        Screen menu = screen();
        Button ponder = (Button) widget("Ponder Index");
        // Ponder is inactive outside a world: hovering shows a tooltip saying so and a click
        // leaves the menu in place.
        assertFalse(ponder.active);
        Game.mc().gui.move(ponder.getX() + 5, ponder.getY() + 5);
        assertTrue(Game.shows("tooltip \"Only available in a world\""));
        click(ponder);
        assertSame(menu, screen());

        click("Report Bugs");
        assertInstanceOf(ConfirmLinkScreen.class, screen());
        // Report Bugs goes through the link confirmation screen, and No returns to the menu.
        assertTrue(Game.shows(CreateMenuScreen.ISSUE_TRACKER_LINK));
        click("No");
        assertSame(menu, screen());

        click("Configure Create");
        assertInstanceOf(RootScreen.class, screen());
        assertEquals("Create", screen().getTitle().getString());
        // Backspace on the root screen returns to the menu.
        Game.key(GLFW.GLFW_KEY_BACKSPACE);
        assertSame(menu, screen());
    }

    @Test
    void rootScreenShowsTypesBackAndOtherMods() {
        Screen parent = screen();
        Game.mc().gui.setScreen(new RootScreen(parent, "create"));
        // create has no common config, so that button is inactive with a tooltip saying so; the
        // note about the server's own config appears on Server Settings only after a remote world
        // is joined.
        assertFalse(widget("Common Settings").active);
        assertTrue(tooltip("Common Settings").contains("This mod has no config of this"));
        assertTrue(widget("Server Settings").active);
        assertFalse(String.join(" ", tooltip("Server Settings")).contains("The server's own config"));

        // Other Mods is clicked where it is drawn, found by its frame text rather than as a
        // widget.
        Game.clickShown("Other Mods...");
        assertInstanceOf(ModListScreen.class, screen());
        Game.key(GLFW.GLFW_KEY_ESCAPE);
        assertInstanceOf(RootScreen.class, screen());
        click("Go Back");
        assertSame(parent, screen());

        Game.world("remote");
        Game.mc().gui.setScreen(new RootScreen(screen(), "create"));
        assertTrue(String.join(" ", tooltip("Server Settings")).contains("The server's own config"));
    }

    @Test
    void modListFiltersByIdAndNameAndOpensAMod() {
        Builder.create(OwnConfig::new, ConfigMenu.MOD_ID, "client", false);
        Game.mc().gui.setScreen(new ModListScreen(screen()));
        Screen list = screen();
        click(Game.widget("Search..."));
        Game.mc().gui.type("flying config");
        assertTrue(Game.shows("Gravis' Flying Config Menu"));
        assertFalse(Game.shows("\"Create\""));
        // Thirteen backspaces erase the 13 characters of "flying config" before the next query is
        // typed.
        for (int i = 0; i < 13; i++) {
            Game.key(GLFW.GLFW_KEY_BACKSPACE);
        }
        Game.mc().gui.type("creat");
        assertTrue(Game.shows("\"Create\""));
        assertFalse(Game.shows("Gravis' Flying Config Menu"));

        // Clicking the drawn open icon of the one remaining entry opens create's RootScreen, and
        // Escape returns to the same list.
        Game.clickShown("icon I_CONFIG_OPEN");
        assertInstanceOf(RootScreen.class, screen());
        assertEquals("Create", screen().getTitle().getString());
        Game.key(GLFW.GLFW_KEY_ESCAPE);
        assertSame(list, screen());
    }

    @Test
    void publicCalls() {
        assertEquals("Create", ConfigMenu.displayName("create"));
        // For an id with no display name the first letter is capitalized, and an empty id gives an
        // empty name.
        assertEquals("Nothere", ConfigMenu.displayName("nothere"));
        assertEquals("", ConfigMenu.displayName(""));
        // getLast picks create's server entry, given the client then server order checked earlier.
        ConfigRegistry.Entry server = ConfigRegistry.forMod("create").getLast();
        ConfigTrees.readForEditing(server);
        // After the editing read the builder's stack is empty and its object holds all six server
        // options.
        assertEquals("stack size 0, object holds 6 of 6 options", ConfigTrees.describeBuilder(server));
    }
}
