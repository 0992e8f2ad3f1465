/*
 * Drives the profile tab of HomeActivity under Robolectric against the fake backend that
 * AppTestBase supplies through signIn, backend.store, waitUntil and toastShows. Each test signs in
 * the buyer, opens the tab through openProfileTab, works the views, and then checks both what the
 * screen shows and what the backend stored. The state and city sheets are read through rows and
 * clicked through clickRow, and both wait for the RecyclerView to finish binding before they touch
 * its children. The avatar test goes through the gallery chooser, the crop screen and the upload,
 * and then decodes the stored bytes. picture and text are static, and SellerOrdersTest imports
 * them.
 */
package com.britelor.gheteyab;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.britelor.gheteyab.Activity.BottomSheetCity;
import com.britelor.gheteyab.Activity.BottomSheetState;
import com.britelor.gheteyab.Activity.HomeActivity;
import com.yalantis.ucrop.UCropActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * The profile tab: the signed-in user's profile, edited and stored by the backend, with the state
 * and city picked in their sheets and the avatar cropped square and uploaded.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProfileTest extends AppTestBase {
    /**
     * Phone number passed to signIn; the tests then expect this user's record under the id
     * "user-buyer" in backend.store.
     */
    static final String BUYER = "09120000001";

    @Test
    public void editingTheNameAndCityThroughTheSheetsIsStoredAndShownOnReopening() throws Exception {
        signIn(BUYER);
        HomeActivity home = openProfileTab();
        assertEquals("علی", text(home, R.id.name));
        assertEquals("۰۹۱۲۰۰۰۰۰۰۱", text(home, R.id.mobile));
        // textview1 holds the state and textview the city; the name typed below stays on screen
        // only until the save button sends it.
        assertEquals("تهران", text(home, R.id.textview1));
        ((EditText) home.findViewById(R.id.name)).setText("علیرضا");

        // Clicking the state field shows BottomSheetState, which is then the latest dialog.
        home.findViewById(R.id.textview1).performClick();
        BottomSheetState states = (BottomSheetState) ShadowDialog.getLatestDialog();
        // Five states are expected; rows waits until all five are bound, so the count is not read
        // from a list that is still loading.
        assertEquals(5, rows(states.findViewById(R.id.recycler)).size());
        ((EditText) states.findViewById(R.id.searchstate)).setText("اصف");
        // Typing a prefix into the search box narrows the adapter to the single matching state, so
        // the filter runs as the text changes.
        assertEquals(List.of("اصفهان"), rows(states.findViewById(R.id.recycler)));
        // Picking a state opens the city sheet straight away, which the next line reads as the
        // latest dialog.
        clickRow(states.findViewById(R.id.recycler), 0);

        BottomSheetCity cities = (BottomSheetCity) ShadowDialog.getLatestDialog();
        assertEquals(List.of("اصفهان", "کاشان"), rows(cities.findViewById(R.id.recycler)));
        // Row 1 is the second city; only the city field changes, and the state field keeps the
        // chosen state.
        clickRow(cities.findViewById(R.id.recycler), 1);
        assertEquals("کاشان", text(home, R.id.textview));

        // The save button sends the edited name and the chosen city together; the toast is the
        // sign that the backend answered.
        home.findViewById(R.id.btn_sabtedit).performClick();
        waitUntil("the saved message", () -> toastShows("ویرایش موفق!"));
        // The record stores the city by its id ("city-kashan"), not by its display name, while the
        // screen shows the name.
        JSONObject user = backend.store.get("users", "user-buyer");
        assertEquals("علیرضا", user.getString("firstName"));
        assertEquals("city-kashan", user.getString("city"));

        // openProfileTab builds a new HomeActivity, so these values come back from the backend and
        // prove they were stored, not left in the old views.
        HomeActivity again = openProfileTab();
        assertEquals("علیرضا", text(again, R.id.name));
        assertEquals("اصفهان", text(again, R.id.textview1));
        assertEquals("کاشان", text(again, R.id.textview));
    }

    @Test
    public void savingNeedsACityForANewStateAndBothNames() throws Exception {
        signIn(BUYER);
        HomeActivity home = openProfileTab();
        home.findViewById(R.id.textview1).performClick();
        BottomSheetState states = (BottomSheetState) ShadowDialog.getLatestDialog();
        // The result is dropped; the call only waits for the state list to load, so the search
        // that follows filters a full list.
        rows(states.findViewById(R.id.recycler));
        ((EditText) states.findViewById(R.id.searchstate)).setText("فارس");
        clickRow(states.findViewById(R.id.recycler), 0);
        // Closing the city sheet without picking leaves a new state with no city, which the save
        // below must refuse.
        ShadowDialog.getLatestDialog().dismiss();
        home.findViewById(R.id.btn_sabtedit).performClick();
        assertEquals(true, toastShows("لطفا شهر را انتخاب کنید."));

        // The city field opens the city sheet for the newly chosen state, and its first row is
        // picked.
        home.findViewById(R.id.textview).performClick();
        clickRow(ShadowDialog.getLatestDialog().findViewById(R.id.recycler), 0);
        ((EditText) home.findViewById(R.id.lastname)).setText(" ");
        home.findViewById(R.id.btn_sabtedit).performClick();
        assertEquals(true, toastShows("نام و نام خانوادگی الزامی است."));
        // Neither refused save reached the backend, so the stored city is still the one the user
        // started with.
        assertEquals("city-tehran", backend.store.get("users", "user-buyer").getString("city"));
    }

    @Test
    public void aGalleryPictureIsCroppedSquareUploadedAndSavedAsTheAvatar() throws Exception {
        signIn(BUYER);
        HomeActivity home = openProfileTab();
        // The picture button opens an AlertDialog chooser; item 0 is the gallery, as the
        // ACTION_OPEN_DOCUMENT check below confirms.
        home.findViewById(R.id.editpic).performClick();
        AlertDialog chooser = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(chooser).clickOnItem(0);
        ShadowActivity.IntentForResult gallery = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, gallery.intent.getAction());
        // A 60×30 PNG comes back as the gallery's result.
        shadowOf(home).receiveResult(gallery.intent, Activity.RESULT_OK, picture(home, 60, 30));

        // The app then starts the uCrop screen for the picked file. The test builds that screen
        // from the same intent, presses its confirm button (android.R.id.button1), and hands the
        // crop result back to the home activity.
        ShadowActivity.IntentForResult crop = shadowOf(home).getNextStartedActivityForResult();
        UCropActivity uCrop = Robolectric.buildActivity(UCropActivity.class, crop.intent).setup().get();
        uCrop.findViewById(android.R.id.button1).performClick();
        shadowOf(home).receiveResult(crop.intent, shadowOf(uCrop).getResultCode(), shadowOf(uCrop).getResultIntent());
        // btnText shows its save label again only after the upload has finished, so this wait
        // covers the whole upload.
        waitUntil("the upload", () -> "ثبت تغییرات".equals(text(home, R.id.btnText)));
        // A square crop of a 60×30 picture keeps the shorter side, so the preview is 30 pixels
        // wide.
        assertEquals(30, ((ImageView) home.findViewById(R.id.addpic)).getDrawable().getIntrinsicWidth());

        home.findViewById(R.id.btn_sabtedit).performClick();
        waitUntil("the saved message", () -> toastShows("ویرایش موفق!"));
        // The user's image field holds a file record id, and that record's path is the key into
        // the stored raw bytes.
        String imageId = backend.store.get("users", "user-buyer").getString("image");
        byte[] bytes = backend.store.files.get(backend.store.get("files", imageId).getString("path"));
        Bitmap avatar = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        // The stored avatar is 30×30, which shows the square crop was uploaded rather than the
        // original picture.
        assertEquals(30, avatar.getWidth());
        assertEquals(30, avatar.getHeight());
    }

    /**
     * A new HomeActivity is built on every call, which is why a second call reloads the profile
     * from the backend.
     */
    private HomeActivity openProfileTab() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.sabtebar).performClick();
        // The method returns only when the profile's scroll view is attached and shown, so callers
        // can look up its fields at once.
        waitUntil("the profile", () -> home.findViewById(R.id.scroll) != null && home.findViewById(R.id.scroll).isShown());
        return home;
    }

    /** A PNG of this size written into the app's cache, as the gallery hands it back. */
    static Intent picture(Activity activity, int width, int height) throws Exception {
        // nanoTime keeps the file names apart when a test picks more than one picture.
        java.io.File file = new java.io.File(activity.getCacheDir(), "picked_" + System.nanoTime() + ".png");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(file)) {
            // The bitmap is blank; only its size matters to the crop and upload checks. PNG is
            // lossless, so the quality argument has no effect.
            Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The file's Uri goes in the intent's data, where a gallery result carries the picked
        // item.
        return new Intent().setData(android.net.Uri.fromFile(file));
    }

    static String text(Activity activity, int id) {
        // The view is cast to TextView, so this works for EditText and other subclasses and throws
        // for any other view.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The texts of a sheet's rows, once its list has loaded. */
    List<String> rows(RecyclerView list) {
        // The wait holds until the list has a non-empty adapter, no pending updates, no pending
        // layout, and one child for each item. An empty sheet therefore never satisfies it, and
        // every row is bound before it is read.
        waitUntil("the sheet's list", () -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0
                && !list.hasPendingAdapterUpdates() && !list.isLayoutRequested()
                && list.getChildCount() == list.getAdapter().getItemCount());
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Reading children by index relies on the equal-count check above: with all rows laid
            // out, child i is row i.
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.namecity)).getText().toString());
        }
        return names;
    }

    void clickRow(RecyclerView list, int position) {
        // findViewHolderForAdapterPosition returns null until that row is bound and laid out, so
        // clicking waits for it; the click on itemView fires the row's listener.
        waitUntil("the row", () -> list.findViewHolderForAdapterPosition(position) != null);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }
}
