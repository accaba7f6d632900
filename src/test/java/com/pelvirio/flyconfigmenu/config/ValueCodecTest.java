/*
 * Checks ValueCodec in both directions for the integer notations plain, #, 0x and 0b and for float
 * text, and that input it cannot parse gives null instead of a number.
 */
package com.pelvirio.flyconfigmenu.config;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import org.junit.jupiter.api.Test;

class ValueCodecTest {
    @Test
    void eachNotationFormatsAndParsesBack() {
        assertEquals("#FF8800", ValueCodec.formatInt(0xFF8800, "#"));
        assertEquals("0x1F", ValueCodec.formatInt(31, "0x"));
        assertEquals("0b101", ValueCodec.formatInt(5, "0b"));
        assertEquals("42", ValueCodec.formatInt(42, null));
        // Surrounding spaces are trimmed, and hex digits and the 0X and 0B prefixes are read in
        // either case.
        assertEquals(0xFF8800, ValueCodec.parseInt(" #ff8800 ", "#"));
        assertEquals(31, ValueCodec.parseInt("0X1f", "0x"));
        assertEquals(5, ValueCodec.parseInt("0B101", "0b"));
        // The notation fixes the radix and the prefix is optional: bare 10 under # is read as hex,
        // giving 16.
        assertEquals(16, ValueCodec.parseInt("10", "#"));
    }

    @Test
    void negativeNumbersRoundTripInEveryNotation() {
        for (String notation : new String[]{null, "#", "0x", "0b"}) {
            assertEquals(-1, ValueCodec.parseInt(ValueCodec.formatInt(-1, notation), notation));
            // MIN_VALUE has no positive counterpart, so this checks that the sign survives the
            // largest magnitude in each radix.
            assertEquals(Integer.MIN_VALUE, ValueCodec.parseInt(ValueCodec.formatInt(Integer.MIN_VALUE, notation), notation));
        }
        assertEquals(-2.5f, ValueCodec.parseFloat(ValueCodec.formatFloat(-2.5f)));
    }

    @Test
    void badInputGivesNull() {
        assertNull(ValueCodec.parseInt("", null));
        assertNull(ValueCodec.parseInt("12a", null));
        assertNull(ValueCodec.parseInt("#XYZ", "#"));
        assertNull(ValueCodec.parseInt("0b102", "0b"));
        // Nine hex digits need more than 32 bits, so the result is null rather than a wrapped
        // value.
        assertNull(ValueCodec.parseInt("#1FFFFFFFF", "#"));
        // Infinite and NaN floats are refused just like text that is not a number.
        assertNull(ValueCodec.parseFloat("Infinity"));
        assertNull(ValueCodec.parseFloat("NaN"));
        assertNull(ValueCodec.parseFloat("abc"));
    }
}
