/*
 * Walks through the app's opening screens. Each screen is built from the intent the previous one
 * started, beginning with the launcher intent. For each screen it waits for loads to settle,
 * prints its visible texts and writes a PNG. It then runs the main looper forward so delayed
 * starts fire. The walk stops when a screen starts nothing or after 10 screens.
 */
package com.britelor.gheteyab;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The app's start, run under Robolectric (the Android host here) against the backend stand-in:
 * it launches the manifest's launcher activity, follows each screen it opens, prints each screen's
 * visible texts and saves a PNG of it under target/start/. Run it with the README's start command;
 * its name does not end in Test, so the test run leaves it out.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class Start extends AppTestBase {
    @Test
    public void start() throws Exception {
        File out = new File("target/start");
        out.mkdirs();
        Intent next = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // Up to 10 screens are followed, and the walk stops early when no activity was started.
        for (int screen = 1; next != null && screen <= 10; screen++) {
            Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, next).setup();
            Activity activity = controller.get();
            // Building the activity returns before background requests answer, so settle runs
            // first and the texts and picture show loaded content.
            settle();
            View root = activity.getWindow().getDecorView();
            List<String> texts = new ArrayList<>();
            collectTexts(root, texts);
            System.out.println("== Screen " + screen + ": " + type.getSimpleName());
            for (String text : texts) System.out.println("   " + text);
            // Screen 3 of type X is written as 03-X.png, so the files sort in visit order.
            File png = new File(out, String.format("%02d-%s.png", screen, type.getSimpleName()));
            save(root, png);
            System.out.println("   (picture: " + png.getPath() + ")");
            // Five seconds of looper time let starts posted with a delay fire before the next
            // intent is read.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
            next = shadowOf(activity).getNextStartedActivity();
        }
    }

    /** Lets the screen's background requests come back and their results show. */
    private void settle() {
        // Real time is used, not looper time, because responses arrive on other threads. Idling
        // every 50 ms for 3 seconds lets their posted callbacks run.
        long end = System.currentTimeMillis() + 3000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                // An interrupt ends the wait early, with whatever has settled so far.
                return;
            }
        }
    }

    private static void collectTexts(View view, List<String> texts) {
        // A hidden view is skipped together with all its children.
        if (!view.isShown()) return;
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            // Blank texts are dropped, and the others are trimmed.
            if (text != null && text.toString().trim().length() > 0) texts.add(text.toString().trim());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collectTexts(group.getChildAt(i), texts);
        }
    }

    private static void save(View root, File file) throws Exception {
        // A root that has not been laid out reports 0, so 480×800 is used instead.
        int width = root.getWidth() > 0 ? root.getWidth() : 480;
        int height = root.getHeight() > 0 ? root.getHeight() : 800;
        // Measuring and laying out at exactly that size gives the views real bounds before drawing
        // onto the bitmap.
        root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream stream = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
    }
}
