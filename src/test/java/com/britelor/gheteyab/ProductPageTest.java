/*
 * Opens ProductActivity for seeded products, either from the home screen's offers row or straight
 * from an intent with a productId extra. The tests check the product's details, branch switching
 * on the map, similar products, the full-screen image and specifications sheet, comments and
 * rating, the cart at the chosen branch, and seller tickets. Signed out, commenting and adding to
 * the cart ask for sign-in, and the login flow returns to the same page. Results are checked both
 * in the views and in the backend store, through helpers that wait for the page to load, read view
 * text and find cart lines.
 */
package com.britelor.gheteyab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.britelor.gheteyab.Activity.CantactSellerActivity;
import com.britelor.gheteyab.Activity.HomeActivity;
import com.britelor.gheteyab.Activity.LoginActivity;
import com.britelor.gheteyab.Activity.ProductActivity;
import com.britelor.gheteyab.Activity.SendCode;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.neshan.mapsdk.MapView;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * The product page: the product with its branches, similar products and specifications, its
 * comments, the cart at the chosen branch, and a ticket to the branch's seller.
 */
public class ProductPageTest extends AppTestBase {
    /**
     * The mobile number passed to signIn. Comments sent while signed in with it show the name
     * asserted in the comment test.
     */
    static final String BUYER = "09120000001";
    /**
     * Id of the seeded product most tests open; the first offer on the home screen also leads to
     * it.
     */
    static final String BRAKE_PAD = "prod-brake-pad-206";

    @Test
    public void anOfferOpensThePageWithItsBranchesAndSimilarProducts() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        RecyclerView offers = home.findViewById(R.id.row_Offer);
        // The first offer's holder exists only once the row has loaded and laid out.
        waitUntil("the offers row", () -> offers.findViewHolderForAdapterPosition(0) != null);
        offers.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent open = shadowOf(home).getNextStartedActivity();
        assertEquals(BRAKE_PAD, open.getStringExtra("productId"));

        ProductActivity page = Robolectric.buildActivity(ProductActivity.class, open).setup().get();
        // The branch line reads city - branch name and is waited for as the sign that the product
        // and its first branch have loaded.
        waitUntil("the branch", () -> text(page, R.id.branch).equals("تهران - شعبه مرکزی"));
        assertEquals("لنت ترمز جلو ۲۰۶", text(page, R.id.name));
        assertEquals("پژو", text(page, R.id.brand));
        assertEquals("۲۰۶", text(page, R.id.model));
        assertEquals("BP۱۰۰۱", text(page, R.id.fani));
        // The list price of 1,200,000 less the 10% discount gives 1,080,000, shown with the
        // currency.
        assertEquals("۱,۰۸۰,۰۰۰ تومان", text(page, R.id.originalPriceWithDiscount));
        assertEquals("۱,۲۰۰,۰۰۰", text(page, R.id.pricess));
        assertEquals("۱۰%", text(page, R.id.discount));
        assertEquals("فروشنده: مریم احمدی", text(page, R.id.nameSeller));
        MapView map = page.findViewById(R.id.map);
        // Exactly one marker stands at the current branch's latitude.
        assertEquals(1, map.getMarkers().size());
        assertEquals(35.7, map.getMarkers().get(0).getLatLng().getLatitude(), 1e-9);

        // The other active branch is in the dropdown; choosing it moves the details and the pin.
        AutoCompleteTextView branches = page.findViewById(R.id.dropdownBranches);
        // The dropdown lists only the other active branch, not the one already shown.
        assertEquals(1, branches.getAdapter().getCount());
        assertEquals("شعبه اصفهان", branches.getAdapter().getItem(0));
        // The listener is called directly with a null parent and view, so it must work from the
        // position alone.
        branches.getOnItemClickListener().onItemClick(null, null, 0, 0);
        waitUntil("the other branch", () -> text(page, R.id.branch).equals("اصفهان - شعبه اصفهان"));
        // The pin moves to the new branch's latitude. The marker count stays 1, so the old pin was
        // replaced rather than joined by a new one.
        assertEquals(32.65, map.getMarkers().get(0).getLatLng().getLatitude(), 1e-9);
        assertEquals(1, map.getMarkers().size());

        RecyclerView similar = page.findViewById(R.id.recyclersimilar);
        waitUntil("a similar product", () -> similar.findViewHolderForAdapterPosition(0) != null);
        assertEquals(1, similar.getAdapter().getItemCount());
        similar.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Tapping the only similar product opens its page by id.
        assertEquals("prod-disc-samand", shadowOf(page).getNextStartedActivity().getStringExtra("productId"));
    }

    @Test
    public void theFullScreenImageStaysWhenTheScreenTurns() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProductActivity.class).putExtra("productId", BRAKE_PAD);
        ActivityController<ProductActivity> controller = Robolectric.buildActivity(ProductActivity.class, intent).setup();
        // ViewPager2's first child is its inner RecyclerView, whose holders give access to each
        // image page.
        RecyclerView pages = (RecyclerView) ((ViewPager2) controller.get().findViewById(R.id.productViewPager)).getChildAt(0);
        waitUntil("the image", () -> pages.findViewHolderForAdapterPosition(0) != null);
        pages.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.imageView).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // recreate plays the rotation. The fragment manager restores the dialog under the tag
        // FullImageDialog, and its pager still holds the product's one image.
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment restored = (DialogFragment) controller.get().getSupportFragmentManager().findFragmentByTag("FullImageDialog");
        assertTrue(restored.isVisible());
        assertEquals(1, ((ViewPager2) restored.requireView().findViewById(R.id.viewPager)).getAdapter().getItemCount());
    }

    @Test
    public void theImageOpensFullScreenAndTheSheetNamesTheSpecifications() {
        ProductActivity page = open(BRAKE_PAD);
        RecyclerView pages = (RecyclerView) ((ViewPager2) page.findViewById(R.id.productViewPager)).getChildAt(0);
        waitUntil("the image", () -> pages.findViewHolderForAdapterPosition(0) != null);
        pages.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.imageView).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Tapping the image shows the full-screen dialog under the same tag the rotation test
        // looks up.
        assertTrue(page.getSupportFragmentManager().findFragmentByTag("FullImageDialog").isVisible());

        page.findViewById(R.id.Sees).performClick();
        // The specifications sheet is the dialog held in ProductActivity's static dig. Its
        // container gets one card for the one attribute, and findText searches that card for the
        // attribute's name and value.
        LinearLayout attributes = ProductActivity.dig.findViewById(R.id.attributeContainer);
        waitUntil("the attributes", () -> attributes.getChildCount() == 1);
        assertTrue(ProductActivity.dig.isShowing());
        assertEquals("لنت ترمز جلو ۲۰۶", ((TextView) ProductActivity.dig.findViewById(R.id.Title)).getText().toString());
        View card = attributes.getChildAt(0);
        assertNotNull(findText(card, "جنس"));
        assertNotNull(findText(card, "سرامیکی"));
        // submit closes the sheet.
        ProductActivity.dig.findViewById(R.id.submit).performClick();
        assertTrue(!ProductActivity.dig.isShowing());
    }

    @Test
    public void aNewCommentShowsInTheListAndMovesTheRating() throws Exception {
        signIn(BUYER);
        ProductActivity page = open(BRAKE_PAD);
        RecyclerView comments = page.findViewById(R.id.row_didgah);
        // With the two comments already in the store, the toggle that expands the comment list is
        // hidden.
        waitUntil("the seeded comments", () -> text(page, R.id.didgah).equals("تعداد دیدگاه‌ها: ۲"));
        assertEquals(View.GONE, page.findViewById(R.id.commentToggleLayout).getVisibility());

        ((EditText) page.findViewById(R.id.desc)).setText("جنس خوبی دارد");
        ((RatingBar) page.findViewById(R.id.ratingBar)).setRating(1);
        page.findViewById(R.id.btn).performClick();
        // After the third comment the list still shows two items until the toggle expands it to
        // three. The new comment comes first, under the buyer's name.
        waitUntil("three comments", () -> text(page, R.id.didgah).equals("تعداد دیدگاه‌ها: ۳"));
        assertEquals(2, comments.getAdapter().getItemCount());
        page.findViewById(R.id.commentToggleLayout).performClick();
        assertEquals(3, comments.getAdapter().getItemCount());
        waitUntil("the new comment on top", () -> comments.findViewHolderForAdapterPosition(0) != null);
        View top = comments.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("علی رضایی", ((TextView) top.findViewById(R.id.akhbartitle)).getText().toString());
        assertEquals("جنس خوبی دارد", ((TextView) top.findViewById(R.id.akhbardesc)).getText().toString());

        // The product's point record now holds 3.3 over 3 ratings, and a freshly opened page shows
        // ۳ in the star field.
        JSONObject point = backend.store.get("products", BRAKE_PAD).getJSONObject("point");
        assertEquals(3.3, point.getDouble("point"), 1e-9);
        assertEquals(3, point.getInt("count"));
        assertEquals("۳", text(open(BRAKE_PAD), R.id.star));
    }

    @Test
    public void aSignedOutCommentIsKeptThroughSignInAndThenSent() {
        // Built through a controller kept for later, so that the same activity can be paused,
        // stopped and brought back with a new intent.
        ActivityController<ProductActivity> controller = Robolectric.buildActivity(ProductActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ProductActivity.class).putExtra("productId", BRAKE_PAD)).setup();
        ProductActivity page = controller.get();
        waitUntil("the product", () -> !text(page, R.id.name).isEmpty());
        ((EditText) page.findViewById(R.id.desc)).setText("نصبش آسان بود");
        ((RatingBar) page.findViewById(R.id.ratingBar)).setRating(4);
        page.findViewById(R.id.btn).performClick();
        // Signed out, sending asks to sign in, and accepting opens LoginActivity with redirect set
        // to product.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_yes).performClick();
        Intent toLogin = shadowOf(page).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), toLogin.getComponent().getClassName());
        assertEquals("product", toLogin.getStringExtra("redirect"));
        // The page is paused and stopped while LoginActivity takes the screen; the typed comment
        // and rating must outlive this.
        controller.pause().stop();

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, toLogin).setup().get();
        ((EditText) login.findViewById(R.id.mobile)).setText(BUYER);
        login.findViewById(R.id.btn).performClick();
        waitUntil("SendCode", () -> shadowOf(login).peekNextStartedActivity() != null);
        SendCode sendCode = Robolectric.buildActivity(SendCode.class, shadowOf(login).getNextStartedActivity()).setup().get();
        ((EditText) sendCode.findViewById(R.id.code)).setText(backend.store.sentCodes.get(BUYER));
        sendCode.findViewById(R.id.btn).performClick();
        waitUntil("the return", () -> shadowOf(sendCode).peekNextStartedActivity() != null);
        // SendCode returns to ProductActivity with the same productId.
        Intent back = shadowOf(sendCode).getNextStartedActivity();
        assertEquals(ProductActivity.class.getName(), back.getComponent().getClassName());
        assertEquals(BRAKE_PAD, back.getStringExtra("productId"));

        // CLEAR_TOP with SINGLE_TOP brings the waiting page back with the new intent.
        controller.newIntent(back).restart().resume();
        // The text and the rating of 4 are still in place, and sending now stores the comment with
        // point 4.
        assertEquals("نصبش آسان بود", text(page, R.id.desc));
        assertEquals(4f, ((RatingBar) page.findViewById(R.id.ratingBar)).getRating(), 0f);
        page.findViewById(R.id.btn).performClick();
        waitUntil("the comment", () -> backend.store.all("comments").stream()
                .anyMatch(c -> c.optString("content").equals("نصبش آسان بود") && c.optDouble("point") == 4));
    }

    @Test
    public void addThenPlusLeavesTwoInTheCart() throws Exception {
        signIn(BUYER);
        ProductActivity page = open(BRAKE_PAD);
        waitUntil("the add button", () -> page.findViewById(R.id.addToCart).isShown());
        page.findViewById(R.id.addToCart).performClick();
        // After adding, the add button gives way to cart_controls, which shows a count of 1.
        waitUntil("one in the cart", () -> page.findViewById(R.id.cart_controls).isShown()
                && text(page, R.id.passengerCount).equals("۱"));
        page.findViewById(R.id.plus).performClick();
        waitUntil("two in the cart", () -> text(page, R.id.passengerCount).equals("۲"));
        // Two items at 1,080,000 make 2,160,000, and the cart button shows a count of 2.
        assertEquals("سبد خرید (۲)", text(page, R.id.afzodan));
        assertEquals("۲,۱۶۰,۰۰۰ تومان", text(page, R.id.originalPriceWithDiscount));
        // The cart line is stored at branch-1, the branch shown when the page opened, with count
        // 2.
        JSONObject line = cartLine(BRAKE_PAD);
        assertEquals("branch-1", line.getString("branch"));
        assertEquals(2, line.getInt("count"));

        // The cart button opens the home screen with open_fragment set to cart.
        page.findViewById(R.id.afzodan).performClick();
        Intent cart = shadowOf(page).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), cart.getComponent().getClassName());
        assertEquals("cart", cart.getStringExtra("open_fragment"));
    }

    @Test
    public void theBranchsStockBoundsTheCountAndTheTrashEmptiesIt() throws Exception {
        signIn(BUYER);
        // For this product, the shown branch's stock stops the count at 1: plus shows the stock
        // toast and the count stays at 1.
        ProductActivity page = open("prod-mirror-corolla");
        waitUntil("the add button", () -> page.findViewById(R.id.addToCart).isShown());
        page.findViewById(R.id.addToCart).performClick();
        waitUntil("one in the cart", () -> page.findViewById(R.id.trash).isShown());
        page.findViewById(R.id.plus).performClick();
        waitUntil("the stock message", () -> toastShows("موجودی این شعبه کافی نیست"));
        assertEquals("۱", text(page, R.id.passengerCount));

        // trash removes the line from the store and brings the add button back.
        page.findViewById(R.id.trash).performClick();
        waitUntil("the add button again", () -> page.findViewById(R.id.addToCart).isShown());
        assertNull(cartLine("prod-mirror-corolla"));
    }

    @Test
    public void aTicketGoesToTheChosenBranchsSeller() throws Exception {
        signIn(BUYER);
        ProductActivity page = open(BRAKE_PAD);
        page.findViewById(R.id.Seller).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // With an empty subject, the positive button sets this error on et_subject.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals("لطفا عنوان را وارد کنید", ((EditText) dialog.findViewById(R.id.et_subject)).getError().toString());
        ((EditText) dialog.findViewById(R.id.et_subject)).setText("ارسال به شهرستان");
        ((EditText) dialog.findViewById(R.id.et_description)).setText("به اصفهان هم می‌فرستید؟");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitUntil("the ticket screen", () -> shadowOf(page).peekNextStartedActivity() != null);

        Intent chat = shadowOf(page).getNextStartedActivity();
        assertEquals(CantactSellerActivity.class.getName(), chat.getComponent().getClassName());
        // The started chat's ticket_id extra names the stored ticket. Its receiver is seller-1,
        // the seller of the branch shown, and its subject is the one typed.
        JSONObject ticket = backend.store.get("tickets", chat.getStringExtra("ticket_id"));
        assertEquals("seller-1", ticket.getString("receiver"));
        assertEquals("ارسال به شهرستان", ticket.getString("subject"));
    }

    @Test
    public void signedOutTheCartAsksForSignInWithTheProduct() throws Exception {
        ProductActivity page = open(BRAKE_PAD);
        waitUntil("the add button", () -> page.findViewById(R.id.addToCart).isShown());
        page.findViewById(R.id.addToCart).performClick();
        // Accepting the sign-in dialog opens LoginActivity with redirect set to product and the
        // product's id. No cart line is written.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_yes).performClick();
        Intent toLogin = shadowOf(page).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), toLogin.getComponent().getClassName());
        assertEquals("product", toLogin.getStringExtra("redirect"));
        assertEquals(BRAKE_PAD, toLogin.getStringExtra("productId"));
        assertNull(cartLine(BRAKE_PAD));
    }

    /** The line of this product in the stand-in's carts, or null. */
    JSONObject cartLine(String productId) throws Exception {
        // Scans every cart's Products array and returns the first line whose product matches.
        // getString throws if a line has no product.
        for (JSONObject cart : backend.store.all("carts")) {
            JSONArray lines = cart.getJSONArray("Products");
            for (int i = 0; i < lines.length(); i++) {
                if (lines.getJSONObject(i).getString("product").equals(productId)) return lines.getJSONObject(i);
            }
        }
        return null;
    }

    /** The product page, once the product has loaded. */
    ProductActivity open(String productId) {
        // The page counts as loaded only when both the name and the branch text are non-empty.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProductActivity.class).putExtra("productId", productId);
        ProductActivity page = Robolectric.buildActivity(ProductActivity.class, intent).setup().get();
        waitUntil("the product", () -> !text(page, R.id.name).isEmpty() && !text(page, R.id.branch).isEmpty());
        return page;
    }

    /**
     * Throws a cast error if the view with this id is not a TextView.
     */
    static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Searches depth-first in child order and returns the first TextView whose whole text equals
     * the given text, or null. Only ViewGroups are descended into.
     */
    static TextView findText(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) return (TextView) view;
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = findText(group.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
