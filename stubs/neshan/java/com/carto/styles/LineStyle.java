// Stand-in for the Carto LineStyle used by the Neshan SDK (the SDK is not served): a line's
// colour, width and stretch factor, as built by LineStyleBuilder.
package com.carto.styles;

import com.carto.graphics.Color;

public class LineStyle {
    private final Color color;
    private final float width;
    private final float stretchFactor;

    LineStyle(Color color, float width, float stretchFactor) {
        this.color = color;
        this.width = width;
        this.stretchFactor = stretchFactor;
    }

    public Color getColor() {
        return color;
    }

    /** Width in dp. */
    public float getWidth() {
        return width;
    }

    public float getStretchFactor() {
        return stretchFactor;
    }
}
