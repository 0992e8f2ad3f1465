/*
 * Stand-in for the uCrop library (com.yalantis.ucrop). The uCrop release on Maven Central is built
 * against the old support library and has no start(Context, androidx.fragment.app.Fragment), so the
 * app compiles against this small replacement instead.
 *
 * UCrop collects the source and destination Uris, the aspect ratio and the Options into an Intent
 * for UCropActivity and starts it for a result under REQUEST_CROP. getOutput and getError read that
 * activity's result Intent back in the caller's onActivityResult.
 */
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

public class UCrop {

    /** Request code the crop activity is started with. */
    public static final int REQUEST_CROP = 69;
    /** Result code the crop activity returns when the crop failed. */
    public static final int RESULT_ERROR = 96;

    // Intent extra keys shared with UCropActivity.
    static final String EXTRA_INPUT_URI = "com.yalantis.ucrop.InputUri";
    static final String EXTRA_OUTPUT_URI = "com.yalantis.ucrop.OutputUri";
    static final String EXTRA_ERROR = "com.yalantis.ucrop.Error";
    static final String EXTRA_ASPECT_RATIO_X = "com.yalantis.ucrop.AspectRatioX";
    static final String EXTRA_ASPECT_RATIO_Y = "com.yalantis.ucrop.AspectRatioY";
    static final String EXTRA_OUTPUT_IMAGE_WIDTH = "com.yalantis.ucrop.ImageWidth";
    static final String EXTRA_OUTPUT_IMAGE_HEIGHT = "com.yalantis.ucrop.ImageHeight";
    static final String EXTRA_FREE_STYLE_CROP = "com.yalantis.ucrop.FreeStyleCrop";
    static final String EXTRA_COMPRESSION_FORMAT = "com.yalantis.ucrop.CompressionFormatName";
    static final String EXTRA_COMPRESSION_QUALITY = "com.yalantis.ucrop.CompressionQuality";

    private final Bundle extras = new Bundle();

    private UCrop(@NonNull Uri source, @NonNull Uri destination) {
        extras.putParcelable(EXTRA_INPUT_URI, source);
        extras.putParcelable(EXTRA_OUTPUT_URI, destination);
    }

    /** Starts a crop of {@code source} whose result is written to {@code destination}. */
    public static UCrop of(@NonNull Uri source, @NonNull Uri destination) {
        return new UCrop(source, destination);
    }

    /** Fixes the crop to the ratio x:y (the largest centred rectangle of that ratio is kept). */
    public UCrop withAspectRatio(float x, float y) {
        extras.putFloat(EXTRA_ASPECT_RATIO_X, x);
        extras.putFloat(EXTRA_ASPECT_RATIO_Y, y);
        return this;
    }

    public UCrop withOptions(@NonNull Options options) {
        extras.putAll(options.getOptionBundle());
        return this;
    }

    /** Starts UCropActivity from an activity; the result arrives under REQUEST_CROP. */
    public void start(@NonNull Activity activity) {
        activity.startActivityForResult(getIntent(activity), REQUEST_CROP);
    }

    /** Starts UCropActivity from a fragment; the result arrives in the fragment under REQUEST_CROP. */
    public void start(@NonNull Context context, @NonNull Fragment fragment) {
        fragment.startActivityForResult(getIntent(context), REQUEST_CROP);
    }

    Intent getIntent(@NonNull Context context) {
        Intent intent = new Intent(context, UCropActivity.class);
        intent.putExtras(extras);
        return intent;
    }

    /** The destination Uri from a successful crop result, or null. */
    @Nullable
    public static Uri getOutput(@Nullable Intent result) {
        return result == null ? null : (Uri) result.getParcelableExtra(EXTRA_OUTPUT_URI);
    }

    /** The failure carried by a RESULT_ERROR result, or null. */
    @Nullable
    public static Throwable getError(@Nullable Intent result) {
        return result == null ? null : (Throwable) result.getSerializableExtra(EXTRA_ERROR);
    }

    /** Crop settings passed to UCropActivity. */
    public static class Options {

        private final Bundle optionBundle = new Bundle();

        public Options() {
        }

        Bundle getOptionBundle() {
            return optionBundle;
        }

        /** When enabled the whole image is kept instead of cutting to the aspect ratio. */
        public void setFreeStyleCropEnabled(boolean enabled) {
            optionBundle.putBoolean(EXTRA_FREE_STYLE_CROP, enabled);
        }

        public void setCompressionFormat(@NonNull Bitmap.CompressFormat format) {
            optionBundle.putString(EXTRA_COMPRESSION_FORMAT, format.name());
        }

        public void setCompressionQuality(int quality) {
            optionBundle.putInt(EXTRA_COMPRESSION_QUALITY, quality);
        }
    }
}
