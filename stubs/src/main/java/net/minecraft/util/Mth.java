// Stand-in of the game client for this mod's build and runs: the math helpers.
package net.minecraft.util;

public final class Mth {
    public static float clamp(float v, float min, float max) { return v < min ? min : Math.min(v, max); }
}
