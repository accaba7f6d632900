/*
 * Checks how ConfigComment turns raw comment lines into display lines plus annotations: parse
 * takes out @cui tags and the first bracketed unit line, and drops the generated Range, Default
 * and Allowed Values lines and blank lines, while of reads a comment given in JSON as a string or
 * an array.
 */
package com.pelvirio.flyconfigmenu.config;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonParser;

import java.util.List;

import org.junit.jupiter.api.Test;

class ConfigCommentTest {
    @Test
    void annotationsAreTakenOutAndGeneratedLinesDropped() {
        // The tag at the end of the first line is cut away and its text kept; the whole-line tag,
        // the three generated lines and the blank line all disappear from lines().
        ConfigComment comment = ConfigComment.parse(List.of(
                "Speed of the thing. [@cui:IntDisplay:#]",
                "[@cui:RequiresRelog]",
                "Range: 0 ~ 10",
                "Default: 5",
                "Allowed Values: A, B",
                "  "));
        assertEquals(List.of("Speed of the thing."), comment.lines());
        assertEquals("#", comment.intDisplay());
        assertTrue(comment.relog());
        // Only a relog tag is present, so restart and unit stay null rather than taking a default.
        assertNull(comment.restart());
        assertNull(comment.unit());
    }

    @Test
    void onlyTheFirstBracketedLineIsTheUnit() {
        // The unit loses its inner padding spaces; later bracketed lines, even an empty pair, stay
        // as ordinary text because only the first one counts.
        ConfigComment comment = ConfigComment.parse(List.of("How long.", "[ in ticks ]", "[seconds]", "[]"));
        assertEquals("in ticks", comment.unit());
        assertEquals(List.of("How long.", "[seconds]", "[]"), comment.lines());
    }

    @Test
    void restartScopeDefaultsToBothAndTheLastAnnotationWins() {
        assertEquals("both", ConfigComment.parse(List.of("[@cui:RequiresRestart]")).restart());
        // Restart and reload tags feed the same field, so the reload tag's server scope, coming
        // last, replaces the restart tag's client scope.
        assertEquals("server", ConfigComment.parse(List.of("[@cui:RequiresRestart:client]", "[@cui:RequiresReload:server]")).restart());
    }

    @Test
    void readsAStringOrArrayCommentAndMatchesLowerCased() {
        ConfigComment array = ConfigComment.of(JsonParser.parseString("{\"comment\": [\"Turns The Cog\", \"Default: 1\"]}").getAsJsonObject());
        assertEquals(List.of("Turns The Cog"), array.lines());
        // matches compares lower-cased text against the kept lines only, so the dropped Default
        // line is never searched.
        assertTrue(array.matches("the cog"));
        assertFalse(array.matches("default"));
        assertEquals(List.of("One line"), ConfigComment.of(JsonParser.parseString("{\"comment\": \"One line\"}").getAsJsonObject()).lines());
        // A JSON object with no comment key gives the shared EMPTY value.
        assertEquals(ConfigComment.EMPTY, ConfigComment.of(JsonParser.parseString("{}").getAsJsonObject()));
    }
}
