// Stand-in for the Carto MarkerStyleBuilder used by the Neshan SDK (the SDK is not served):
// collects a marker's size, bitmap and animation style and builds a MarkerStyle.
package com.carto.styles;

import com.carto.graphics.Bitmap;

public class MarkerStyleBuilder {
    private float size = 20f;
    private Bitmap bitmap;
    private AnimationStyle animationStyle;

    /** Width in dp. */
    public void setSize(float size) {
        this.size = size;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public void setAnimationStyle(AnimationStyle animationStyle) {
        this.animationStyle = animationStyle;
    }

    public MarkerStyle buildStyle() {
        return new MarkerStyle(size, bitmap, animationStyle);
    }
}
