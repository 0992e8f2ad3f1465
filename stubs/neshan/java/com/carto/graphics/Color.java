// Stand-in for the Carto Color used by the Neshan SDK (the SDK is not served): red, green, blue
// and alpha channels 0..255, convertible to an Android colour int.
package com.carto.graphics;

public class Color {
    private final short r;
    private final short g;
    private final short b;
    private final short a;

    public Color(short r, short g, short b, short a) {
        this.r = r;
        this.g = g;
        this.b = b;
        this.a = a;
    }

    public short getR() {
        return r;
    }

    public short getG() {
        return g;
    }

    public short getB() {
        return b;
    }

    public short getA() {
        return a;
    }

    /** The same colour as an Android colour int (0xAARRGGBB); channels are clamped to 0..255. */
    public int getARGB() {
        return android.graphics.Color.argb(clamp(a), clamp(r), clamp(g), clamp(b));
    }

    private static int clamp(short channel) {
        return Math.max(0, Math.min(255, channel));
    }
}
