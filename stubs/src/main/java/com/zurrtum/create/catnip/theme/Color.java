// Stand-in of the Create mod for this mod's build and runs: catnip's ARGB colour.
package com.zurrtum.create.catnip.theme;

public class Color {
    public static final Color TRANSPARENT_BLACK = new Color(0, true);

    private final int argb;

    /** Without alpha the colour is opaque. */
    public Color(int argb, boolean hasAlpha) {
        this.argb = hasAlpha ? argb : argb | 0xFF000000;
    }

    public int getRGB() {
        return argb;
    }

    /** Each channel, alpha too, blended from a (t = 0) to b (t = 1). */
    public static Color mixColors(Color a, Color b, float t) {
        int mixed = 0;
        for (int shift = 0; shift < 32; shift += 8) {
            int ca = a.argb >>> shift & 0xFF, cb = b.argb >>> shift & 0xFF;
            mixed |= Math.round(ca + (cb - ca) * t) << shift;
        }
        return new Color(mixed, true);
    }

    @Override
    public String toString() {
        return String.format("#%08X", argb);
    }
}
