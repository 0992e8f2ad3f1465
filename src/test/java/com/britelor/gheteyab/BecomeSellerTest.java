/*
 * Drives the seller application from the home screen through the profile form, the wizard and the
 * pending page. It then checks the stored seller, the user's role, the prefs and the issued token
 * against the backend store. Robolectric only records started intents, so each next Activity is
 * built by hand from the intent the previous one started. runWizard is shared by both tests and
 * returns the intent that leaves the wizard. upload counts the stored files before each pick so it
 * can wait for exactly one more.
 */
package com.britelor.gheteyab;

import static com.britelor.gheteyab.ProfileTest.picture;
import static com.britelor.gheteyab.ProfileTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.britelor.gheteyab.Activity.HomeActivity;
import com.britelor.gheteyab.Activity.LoginActivity;
import com.britelor.gheteyab.Activity.PenddingPageActivity;
import com.britelor.gheteyab.Activity.ProfileCompeletedActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

/**
 * The drawer's "open seller" item: a buyer saves the profile, runs the three-step wizard with its
 * two uploaded images and becomes a pending seller; pending and rejected sellers see their
 * application's state, and a rejected one sends the documents again.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BecomeSellerTest extends AppTestBase {
    @Test
    public void aBuyerRunsTheWizardAndLandsOnThePendingPage() throws Exception {
        // The buyer's token is kept so the test can show later that becoming a seller replaces it.
        signIn(ProfileTest.BUYER);
        String oldToken = prefs().getString("accessToken", "");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.openseller).performClick();
        // The profile form's views are looked up on each poll because they are only in the home
        // layout once the item has opened it.
        waitUntil("the profile", () -> home.findViewById(R.id.scroll) != null && home.findViewById(R.id.scroll).isShown());
        home.findViewById(R.id.btn_sabtedit).performClick();
        // peek leaves the intent queued, so getNextStartedActivity can take it on the next line.
        waitUntil("the wizard", () -> shadowOf(home).peekNextStartedActivity() != null);
        Intent toWizard = shadowOf(home).getNextStartedActivity();
        assertEquals(ProfileCompeletedActivity.class.getName(), toWizard.getComponent().getClassName());
        // After saving, the profile form is removed from the home screen.
        assertEquals(null, home.findViewById(R.id.scroll));

        // Building the wizard from the recorded intent passes along whatever extras the home
        // screen put in it.
        ProfileCompeletedActivity wizard = Robolectric.buildActivity(ProfileCompeletedActivity.class, toWizard).setup().get();
        Intent next = runWizard(wizard);
        assertEquals(PenddingPageActivity.class.getName(), next.getComponent().getClassName());
        // The wizard finishes itself after starting the pending page.
        assertTrue(wizard.isFinishing());

        // The seller record is found through its user field, which holds the buyer's user id.
        JSONObject seller = backend.store.find("sellers", s -> s.optString("user").equals("user-buyer"));
        assertEquals("pending", seller.getString("status"));
        assertEquals("0012345679", seller.getString("nationalCode"));
        // The stored IBAN is IR followed by the 24 typed digits.
        assertEquals("IR" + IBAN, seller.getString("iban"));
        assertNotNull(backend.store.get("files", seller.getString("id_image")));
        assertNotNull(backend.store.get("files", seller.getString("bank_image")));
        // Different file ids show that each step's picture was uploaded on its own.
        assertNotEquals(seller.getString("id_image"), seller.getString("bank_image"));
        assertEquals("seller", backend.store.get("users", "user-buyer").getString("role"));
        assertEquals("seller", prefs().getString("role", ""));
        assertEquals("pending", prefs().getString("sellerStatus", ""));
        // Becoming a seller issues a new token, and the store's sessions map that token back to
        // the same user.
        assertNotEquals(oldToken, prefs().getString("accessToken", ""));
        assertEquals("user-buyer", backend.store.sessions.get(prefs().getString("accessToken", "")));

        PenddingPageActivity pending = Robolectric.buildActivity(PenddingPageActivity.class, next).setup().get();
        // A pending application shows the accept block and hides the reject block.
        assertEquals(View.VISIBLE, pending.findViewById(R.id.accept).getVisibility());
        assertEquals(View.GONE, pending.findViewById(R.id.reject).getVisibility());
    }

    @Test
    public void openSellerShowsARejectedSellerTheReasonAndTheDocumentsGoAgain() throws Exception {
        // startBackend cleared the prefs, so nobody is signed in yet and open seller leads to
        // LoginActivity.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.openseller).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        // The seller of this mobile is expected to be rejected, so open seller goes straight to
        // the pending page showing the reject block.
        signIn("09120000004");
        home.findViewById(R.id.openseller).performClick();
        Intent toPending = shadowOf(home).getNextStartedActivity();
        assertEquals(PenddingPageActivity.class.getName(), toPending.getComponent().getClassName());
        PenddingPageActivity rejected = Robolectric.buildActivity(PenddingPageActivity.class, toPending).setup().get();
        assertEquals(View.VISIBLE, rejected.findViewById(R.id.reject).getVisibility());
        assertEquals("تصویر کارت ملی خوانا نیست", text(rejected, R.id.error));

        // Sending again reopens the wizard, and the same record, seller-3, returns to pending with
        // the new IBAN.
        rejected.findViewById(R.id.again).performClick();
        Intent toWizard = shadowOf(rejected).getNextStartedActivity();
        ProfileCompeletedActivity wizard = Robolectric.buildActivity(ProfileCompeletedActivity.class, toWizard).setup().get();
        assertEquals(PenddingPageActivity.class.getName(), runWizard(wizard).getComponent().getClassName());
        JSONObject seller = backend.store.get("sellers", "seller-3");
        assertEquals("pending", seller.getString("status"));
        assertEquals("IR" + IBAN, seller.getString("iban"));
        assertEquals("pending", prefs().getString("sellerStatus", ""));
    }

    /**
     * 24 digits. With IR in front they form the IBAN the store is expected to hold.
     */
    private static final String IBAN = "120170000000123456789099";

    /**
     * Fills the three steps (national code and its image, card, IBAN and the card's image), goes
     * back from the last step to check the typed values are kept, and sends the request.
     */
    private Intent runWizard(ProfileCompeletedActivity wizard) throws Exception {
        ((EditText) wizard.findViewById(R.id.edttxt6)).setText("0012345679");
        // Next without a picture is refused with a toast, so the first step stays up for the
        // upload that follows.
        wizard.findViewById(R.id.next).performClick();
        assertTrue(toastShows("لطفا تصویر کارت ملی را بارگذاری کنید"));
        upload(wizard, R.id.upload);
        wizard.findViewById(R.id.next).performClick();
        // idle runs the posted step change before the next step's fields are touched.
        shadowOf(wizard.getMainLooper()).idle();

        ((EditText) wizard.findViewById(R.id.cardnumber)).setText("6037991234567899");
        ((EditText) wizard.findViewById(R.id.shebacard)).setText(IBAN);
        upload(wizard, R.id.card);
        wizard.findViewById(R.id.next).performClick();
        shadowOf(wizard.getMainLooper()).idle();
        // The last step repeats the national code typed in step one.
        assertEquals("0012345679", text(wizard, R.id.edttxt8));
        // 40 matches the width of the 40 by 25 picture picked in upload, so the card's image
        // reached the summary step.
        assertEquals(40, ((ImageView) wizard.findViewById(R.id.card2)).getDrawable().getIntrinsicWidth());

        // Going back from the last step must keep the card number typed in step two.
        wizard.findViewById(R.id.back).performClick();
        shadowOf(wizard.getMainLooper()).idle();
        assertEquals("6037991234567899", text(wizard, R.id.cardnumber));
        wizard.findViewById(R.id.next).performClick();
        shadowOf(wizard.getMainLooper()).idle();

        // endstep sends the request. The pending page starts only after the backend answers, so
        // the test waits for it.
        wizard.findViewById(R.id.endstep).performClick();
        waitUntil("the pending page", () -> shadowOf(wizard).peekNextStartedActivity() != null);
        return shadowOf(wizard).getNextStartedActivity();
    }

    /** Picks a picture for the image view of the current step and waits for its upload. */
    private void upload(ProfileCompeletedActivity wizard, int imageId) throws Exception {
        // Counted before the pick so the wait below can demand exactly one more stored file.
        int files = backend.store.all("files").size();
        wizard.findViewById(imageId).performClick();
        // Clicking the image view starts the gallery for a result, and that request is taken
        // first.
        ShadowActivity.IntentForResult gallery = shadowOf(wizard).getNextStartedActivityForResult();
        // The same start also sits in the plain started-activity queue. Taking it here keeps the
        // later peek in runWizard from stopping at the gallery.
        shadowOf(wizard).getNextStartedActivity();
        // The picture is delivered as the gallery's answer to that request.
        shadowOf(wizard).receiveResult(gallery.intent, Activity.RESULT_OK, picture(wizard, 40, 25));
        // The progress view must be gone too, since the file can be stored before the screen has
        // handled the reply.
        waitUntil("the upload", () -> backend.store.all("files").size() == files + 1
                && wizard.findViewById(R.id.uploadProgress).getVisibility() == View.GONE);
    }
}
