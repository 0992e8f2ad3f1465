/*
 * Tests posting a need from the home screen's search and offers pages. A picked or captured
 * picture goes through uCrop, and the crop result is passed back to the home screen. The dialog's
 * confirm button stays disabled until the upload ends, after which the saved requirement and its
 * image file are read from the backend store. GraphicsMode NATIVE gives Bitmap real pixels, so the
 * stored image's size can be checked.
 */
package com.britelor.gheteyab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;

import com.britelor.gheteyab.Activity.HomeActivity;
import com.britelor.gheteyab.Activity.LoginActivity;
import com.yalantis.ucrop.UCropActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.OutputStream;
import java.util.List;

/**
 * Posting a need from search or offers: a description and a photo from the gallery or the camera,
 * cropped square and uploaded, stored by the backend; signed out, the button asks for sign-in.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PostNeedTest extends AppTestBase {
    @Test
    public void aNeedWithAGalleryPhotoIsStoredWithItsUploadedImage() throws Exception {
        signIn(ProfileTest.BUYER);
        HomeActivity home = open(R.id.search);
        Dialog dialog = openNeedDialog(home);
        dialog.findViewById(R.id.needImage).performClick();
        // Item 0 of the source chooser is the gallery, which starts ACTION_OPEN_DOCUMENT for a
        // result. Item 1 starts the camera instead.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        ShadowActivity.IntentForResult gallery = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, gallery.intent.getAction());
        // ProfileTest.picture supplies a 60 x 30 picture as the gallery's result, which then leads
        // to the crop screen.
        shadowOf(home).receiveResult(gallery.intent, Activity.RESULT_OK, ProfileTest.picture(home, 60, 30));

        JSONObject need = cropUploadAndSend(home, dialog, "چراغ عقب پراید");
        // Cropped square, the 60 x 30 picture is stored as 30 x 30.
        assertEquals(30, stored(need).getHeight());
        assertEquals(30, stored(need).getWidth());
    }

    @Test
    public void aNeedWithACameraPhotoIsSentFromTheOffers() throws Exception {
        signIn(ProfileTest.BUYER);
        HomeActivity home = open(R.id.allsuggest);
        Dialog dialog = openNeedDialog(home);
        dialog.findViewById(R.id.needImage).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        ShadowActivity.IntentForResult camera = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        // The camera is expected to write to the EXTRA_OUTPUT uri in its intent. The test writes a
        // 40 x 50 JPEG there itself and returns RESULT_OK with no data intent.
        Uri photo = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        try (OutputStream out = home.getContentResolver().openOutputStream(photo)) {
            Bitmap.createBitmap(40, 50, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(home).receiveResult(camera.intent, Activity.RESULT_OK, null);

        JSONObject need = cropUploadAndSend(home, dialog, "آینه بغل ۲۰۶");
        // The square crop of the 40 x 50 photo keeps a height of 40.
        assertEquals(40, stored(need).getHeight());
    }

    @Test
    public void signedOutPostingANeedAsksForSignInFirst() {
        // There is no signIn here, so the request button first asks to sign in. Accepting opens
        // LoginActivity with redirect set to requirement.
        HomeActivity home = open(R.id.search);
        home.findViewById(R.id.btn_request).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_yes).performClick();
        Intent toLogin = shadowOf(home).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), toLogin.getComponent().getClassName());
        assertEquals("requirement", toLogin.getStringExtra("redirect"));
    }

    /** The home screen with the search or offers page opened by the view with this id. */
    private HomeActivity open(int button) {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        View opener = home.findViewById(button);
        // The opener is clicked only once it is shown. btn_request exists only after the search or
        // offers page has been opened.
        waitUntil("the home page", opener::isShown);
        opener.performClick();
        waitUntil("the page", () -> home.findViewById(R.id.btn_request) != null);
        return home;
    }

    private Dialog openNeedDialog(HomeActivity home) {
        home.findViewById(R.id.btn_request).performClick();
        return ShadowDialog.getLatestDialog();
    }

    /** Crops the picked picture, waits for its upload, then sends the need and returns it as stored. */
    private JSONObject cropUploadAndSend(HomeActivity home, Dialog dialog, String description) {
        ShadowActivity.IntentForResult crop = shadowOf(home).getNextStartedActivityForResult();
        // The crop intent is opened as a real UCropActivity. Clicking android.R.id.button1
        // finishes it, and its result code and intent are relayed to the home screen as the
        // activity result.
        UCropActivity uCrop = Robolectric.buildActivity(UCropActivity.class, crop.intent).setup().get();
        uCrop.findViewById(android.R.id.button1).performClick();
        shadowOf(home).receiveResult(crop.intent, shadowOf(uCrop).getResultCode(), shadowOf(uCrop).getResultIntent());
        View confirm = dialog.findViewById(R.id.btn_confirm);
        // Confirm must be disabled right after the crop and become enabled once the upload
        // finishes.
        assertTrue("confirm waits for the upload", !confirm.isEnabled());
        waitUntil("the upload", confirm::isEnabled);

        ((EditText) dialog.findViewById(R.id.et_description)).setText(description);
        confirm.performClick();
        waitUntil("the sent message", () -> toastShows("نیازمندی با موفقیت ثبت شد"));
        // Each test uses its own description, so exactly one requirement matches, and its creator
        // is the signed-in buyer.
        List<JSONObject> needs = backend.store.filter("requirements", q -> q.optString("description").equals(description));
        assertEquals(1, needs.size());
        assertEquals("user-buyer", needs.get(0).optString("creator"));
        return needs.get(0);
    }

    /** The picture stored as the need's image. */
    private Bitmap stored(JSONObject need) {
        // The need's image field holds a file id. The file record gives the path under which the
        // store keeps the bytes, and these are decoded back into a Bitmap.
        JSONObject file = backend.store.get("files", need.optString("image"));
        byte[] bytes = backend.store.files.get(file.optString("path"));
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }
}
