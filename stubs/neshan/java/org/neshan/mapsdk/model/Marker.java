// Stand-in for the Neshan SDK's Marker (the SDK is not served): a point on the map drawn with a
// MarkerStyle.
package org.neshan.mapsdk.model;

import com.carto.styles.MarkerStyle;

import org.neshan.common.model.LatLng;

public class Marker {
    private final LatLng latLng;
    private final MarkerStyle style;

    public Marker(LatLng latLng, MarkerStyle style) {
        this.latLng = latLng;
        this.style = style;
    }

    public LatLng getLatLng() {
        return latLng;
    }

    public MarkerStyle getStyle() {
        return style;
    }
}
