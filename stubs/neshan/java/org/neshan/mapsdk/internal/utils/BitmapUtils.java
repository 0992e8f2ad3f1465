// Stand-in for the Neshan SDK's BitmapUtils (the SDK is not served): turns an Android bitmap into
// the bitmap type MarkerStyleBuilder.setBitmap accepts.
package org.neshan.mapsdk.internal.utils;

public final class BitmapUtils {
    private BitmapUtils() {
    }

    /** Wraps the Android bitmap; null gives null (the marker is then drawn as a plain dot). */
    public static com.carto.graphics.Bitmap createBitmapFromAndroidBitmap(android.graphics.Bitmap bitmap) {
        return bitmap == null ? null : new com.carto.graphics.Bitmap(bitmap);
    }
}
