/*
 * Stand-in for uCrop's UCropActivity (the uCrop release on Maven Central is not built against
 * AndroidX, so the app uses this small replacement). It is started by UCrop with the source and
 * destination Uris, an optional aspect ratio and the compression options.
 *
 * On create it decodes the source through the ContentResolver, cuts the largest centred rectangle
 * of the requested aspect ratio (the whole image when free-style crop is on or no ratio was given)
 * and shows it in an ImageView. The "تأیید" button writes the crop to the destination in the chosen
 * format and quality (default JPEG, 90) and returns RESULT_OK with the output Uri and the crop's
 * width and height. Any failure returns UCrop.RESULT_ERROR with the Throwable; back returns
 * RESULT_CANCELED. The UI is built in code because this stand-in ships no resources.
 */
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class UCropActivity extends Activity {

    /** Longest side the source is decoded at, to keep large camera photos within memory. */
    private static final int MAX_DECODE_SIDE = 4096;
    private static final int DEFAULT_QUALITY = 90;

    private Bitmap cropped;
    private Uri outputUri;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        Uri inputUri = intent.getParcelableExtra(UCrop.EXTRA_INPUT_URI);
        outputUri = intent.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);

        try {
            if (inputUri == null || outputUri == null) {
                throw new IllegalArgumentException("Both input and output Uri must be specified");
            }
            Bitmap source = decode(inputUri);
            boolean freeStyle = intent.getBooleanExtra(UCrop.EXTRA_FREE_STYLE_CROP, false);
            float ratioX = intent.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_X, 0f);
            float ratioY = intent.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_Y, 0f);
            cropped = (freeStyle || ratioX <= 0f || ratioY <= 0f)
                    ? source
                    : cropCentered(source, ratioX / ratioY);
        } catch (Exception | OutOfMemoryError e) {
            finishWithError(e);
            return;
        }

        ImageView preview = new ImageView(this);
        preview.setId(android.R.id.icon);
        preview.setScaleType(ImageView.ScaleType.FIT_CENTER);
        preview.setAdjustViewBounds(true);
        preview.setImageBitmap(cropped);

        Button confirm = new Button(this);
        confirm.setId(android.R.id.button1);
        confirm.setText("تأیید");
        confirm.setOnClickListener(v -> saveAndFinish());

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        root.addView(preview, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        root.addView(confirm, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        setContentView(root);
    }

    private Bitmap decode(Uri uri) throws IOException {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        try (InputStream in = openInput(uri)) {
            BitmapFactory.decodeStream(in, null, bounds);
        }
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inSampleSize = 1;
        int longest = Math.max(bounds.outWidth, bounds.outHeight);
        while (longest / opts.inSampleSize > MAX_DECODE_SIDE) {
            opts.inSampleSize *= 2;
        }
        Bitmap bitmap;
        try (InputStream in = openInput(uri)) {
            bitmap = BitmapFactory.decodeStream(in, null, opts);
        }
        if (bitmap == null) {
            throw new IOException("Cannot decode image: " + uri);
        }
        return bitmap;
    }

    private InputStream openInput(Uri uri) throws FileNotFoundException {
        InputStream in = getContentResolver().openInputStream(uri);
        if (in == null) {
            throw new FileNotFoundException("Cannot open " + uri);
        }
        return in;
    }

    /** Largest rectangle of width/height == ratio, centred in the source. */
    private static Bitmap cropCentered(Bitmap source, float ratio) {
        int w = source.getWidth();
        int h = source.getHeight();
        int cropW;
        int cropH;
        if ((float) w / h > ratio) {
            cropH = h;
            cropW = Math.round(h * ratio);
        } else {
            cropW = w;
            cropH = Math.round(w / ratio);
        }
        cropW = Math.max(1, Math.min(w, cropW));
        cropH = Math.max(1, Math.min(h, cropH));
        if (cropW == w && cropH == h) {
            return source;
        }
        return Bitmap.createBitmap(source, (w - cropW) / 2, (h - cropH) / 2, cropW, cropH);
    }

    private void saveAndFinish() {
        Intent intent = getIntent();
        Bitmap.CompressFormat format = Bitmap.CompressFormat.JPEG;
        String formatName = intent.getStringExtra(UCrop.EXTRA_COMPRESSION_FORMAT);
        int quality = intent.getIntExtra(UCrop.EXTRA_COMPRESSION_QUALITY, DEFAULT_QUALITY);
        try {
            if (formatName != null) {
                format = Bitmap.CompressFormat.valueOf(formatName);
            }
            try (OutputStream out = openOutput(outputUri)) {
                if (!cropped.compress(format, quality, out)) {
                    throw new IOException("Cannot compress image to " + outputUri);
                }
            }
        } catch (Exception e) {
            finishWithError(e);
            return;
        }
        Intent result = new Intent();
        result.putExtra(UCrop.EXTRA_OUTPUT_URI, outputUri);
        result.putExtra(UCrop.EXTRA_OUTPUT_IMAGE_WIDTH, cropped.getWidth());
        result.putExtra(UCrop.EXTRA_OUTPUT_IMAGE_HEIGHT, cropped.getHeight());
        setResult(RESULT_OK, result);
        finish();
    }

    private OutputStream openOutput(Uri uri) throws IOException {
        if ("file".equals(uri.getScheme())) {
            return new FileOutputStream(new File(uri.getPath()));
        }
        OutputStream out = getContentResolver().openOutputStream(uri);
        if (out == null) {
            throw new FileNotFoundException("Cannot open " + uri);
        }
        return out;
    }

    private void finishWithError(Throwable error) {
        setResult(UCrop.RESULT_ERROR, new Intent().putExtra(UCrop.EXTRA_ERROR, error));
        finish();
    }
}
