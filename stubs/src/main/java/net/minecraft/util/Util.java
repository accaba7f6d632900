// Stand-in of the game client for this mod's build and runs: the clock. Game time, not wall time, so runs repeat exactly: it starts at 1 and each tick adds 50 ms.
package net.minecraft.util;

public final class Util {
    private static long millis = 1;

    public static long getMillis() { return millis; }

    /** Called by the Gui on each game tick. */
    public static void advance(long ms) { millis += ms; }
}
