// Stand-in for the Neshan SDK's Circle (the SDK is not served): a circle on the map given by its
// centre, its radius in metres, its fill colour and its outline style.
package org.neshan.mapsdk.model;

import com.carto.graphics.Color;
import com.carto.styles.LineStyle;

import org.neshan.common.model.LatLng;

public class Circle {
    private final LatLng center;
    private final int radius;
    private final Color color;
    private final LineStyle lineStyle;

    /** radius is in metres. */
    public Circle(LatLng center, int radius, Color color, LineStyle lineStyle) {
        this.center = center;
        this.radius = radius;
        this.color = color;
        this.lineStyle = lineStyle;
    }

    public LatLng getCenter() {
        return center;
    }

    public int getRadius() {
        return radius;
    }

    public Color getColor() {
        return color;
    }

    public LineStyle getLineStyle() {
        return lineStyle;
    }
}
