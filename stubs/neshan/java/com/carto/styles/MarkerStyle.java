// Stand-in for the Carto MarkerStyle used by the Neshan SDK (the SDK is not served): a marker's
// size, bitmap and animation style, as built by MarkerStyleBuilder.
package com.carto.styles;

import com.carto.graphics.Bitmap;

public class MarkerStyle {
    private final float size;
    private final Bitmap bitmap;
    private final AnimationStyle animationStyle;

    MarkerStyle(float size, Bitmap bitmap, AnimationStyle animationStyle) {
        this.size = size;
        this.bitmap = bitmap;
        this.animationStyle = animationStyle;
    }

    /** The marker's width in dp; MapView scales the bitmap to it. */
    public float getSize() {
        return size;
    }

    /** The marker's bitmap, or null for a plain dot. */
    public Bitmap getBitmap() {
        return bitmap;
    }

    public AnimationStyle getAnimationStyle() {
        return animationStyle;
    }
}
