/*
 * Tests the seller's order flow starting from the app's launch. dashboard goes from SplashActivity
 * through the openseller item of HomeActivity to HomeSellerActivity, and fromDrawer goes on from
 * there to a drawer screen. Both take the AppTestBase, so other test classes can call them. One
 * test checks the dashboard counters and pull-to-refresh. Another accepts a pending invoice with
 * post details and a cropped receipt, and then, as the buyer, reads those details and completes
 * the order with the delivery code. The last rejects an invoice and checks what the seller and the
 * buyer see. picture and text come from ProfileTest.
 */
package com.britelor.gheteyab;

import static com.britelor.gheteyab.ProfileTest.picture;
import static com.britelor.gheteyab.ProfileTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.britelor.gheteyab.Activity.HomeActivity;
import com.britelor.gheteyab.Activity.HomeSellerActivity;
import com.britelor.gheteyab.Activity.OrderActivity;
import com.britelor.gheteyab.Activity.OrderDetailActivity;
import com.britelor.gheteyab.Activity.OrderDetailsActivity;
import com.britelor.gheteyab.Activity.PeigiriSefaresh;
import com.britelor.gheteyab.Activity.SplashActivity;
import com.yalantis.ucrop.UCropActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.neshan.mapsdk.MapView;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

/**
 * The seller's side from the app's start: the drawer's "open seller" opens the dashboard, whose
 * drawer opens the orders; a pending invoice is accepted with its post details and receipt (the
 * buyer sees them and completes it with the code sent to them) or rejected.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SellerOrdersTest extends AppTestBase {
    /**
     * The seller who owns the pending invoices.
     */
    static final String SELLER = "09120000002";
    /**
     * The buyer of those invoices; backend.store.sentCodes is keyed by this number.
     */
    static final String BUYER = "09120000005";

    /** Splash, then home, then the drawer's "open seller" as the signed-in accepted seller. */
    static HomeSellerActivity dashboard(AppTestBase test) throws Exception {
        // Signing in before the splash screen lets it go on as a signed-in user; two idle seconds
        // let its timed start of the next activity run.
        test.signIn(SELLER);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
        // openseller is an item in the HomeActivity drawer. The started intent is checked to be
        // for HomeSellerActivity and then reused to build it.
        home.findViewById(R.id.openseller).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(HomeSellerActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(HomeSellerActivity.class, intent).setup().get();
    }

    /** The dashboard's drawer item's screen. */
    static <T extends Activity> T fromDrawer(AppTestBase test, int item, Class<T> screen) throws Exception {
        HomeSellerActivity dashboard = dashboard(test);
        // The drawer is opened before its item is clicked. The target is checked against the
        // requested class, so wrong wiring fails with both class names shown.
        dashboard.findViewById(R.id.menuicon).performClick();
        dashboard.findViewById(item).performClick();
        Intent intent = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Opening the menu from the screen's menu icon shows its drawer on the side it asks for. */
    static void assertMenuOpens(Activity screen) {
        screen.findViewById(R.id.menuicon).performClick();
        View root = screen.getWindow().getDecorView();
        // The off-screen bitmap takes the decor view's size, so the activity must already be laid
        // out with a non-zero size, or createBitmap throws.
        Canvas canvas = new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888));
        // Three rounds of a one-second idle followed by a draw give the slide time to finish;
        // without the draws, isDrawerOpen would stay false.
        for (int i = 0; i < 3; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            root.draw(canvas); // the drawer slides as it is drawn
        }
        assertTrue(((DrawerLayout) screen.findViewById(R.id.drw)).isDrawerOpen(screen.findViewById(R.id.menu)));
    }

    @Test
    public void theDashboardShowsTheWalletAndCountersAndPullingRefreshesThem() throws Exception {
        HomeSellerActivity dashboard = dashboard(this);
        // The wallet text is the last value to fill in, so once it matches, the other dashboard
        // fields can be read directly.
        waitUntil("the profile", () -> text(dashboard, R.id.fee).equals("۲,۰۰۰,۰۰۰ تومان"));
        assertEquals("سلام مریم احمدی!", text(dashboard, R.id.name));
        assertEquals("۹", text(dashboard, R.id.akhbartitle));
        assertEquals("۱", text(dashboard, R.id.tedad2));
        assertEquals("۱۰,۴۲۵,۰۰۰ تومان", text(dashboard, R.id.tedad));
        int tickets = backend.store.filter("tickets", t -> t.optString("receiver").equals("seller-1")).size();
        // The ticket count is taken from the store and passed through toPersianNumber, so this
        // check keeps up with the seed data.
        assertEquals(HomeSellerActivity.toPersianNumber(String.valueOf(tickets)), text(dashboard, R.id.tedad1));

        // One more pending invoice for this seller, which the two counters below are expected to
        // include after the refresh.
        backend.store.insert("invoices", new JSONObject().put("user", "user-buyer-2").put("seller", "seller-1")
                .put("branch", "branch-1").put("status", "pending").put("totalAmount", 350000)
                .put("product_info", new JSONArray()));
        SwipeRefreshLayout swipe = dashboard.findViewById(R.id.swipeRefresh);
        // setRefreshing(true) comes first, so that !isRefreshing below means the refresh finished.
        swipe.setRefreshing(true);
        // With no swipe gesture available, the private mListener field is read and its onRefresh
        // called directly.
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(swipe, "mListener").onRefresh();
        waitUntil("the refreshed counters", () -> !swipe.isRefreshing());
        // Both counters go up by one (9 to 10 and 1 to 2) for the invoice added above.
        assertEquals("۱۰", text(dashboard, R.id.akhbartitle));
        assertEquals("۲", text(dashboard, R.id.tedad2));
    }

    @Test
    public void acceptingWithPostDetailsAndAReceiptShowsThemToTheBuyerWhoseCodeCompletesIt() throws Exception {
        // Both on the last day of the leap Jalali year 1403, in their seeded order.
        backend.store.get("invoices", "invoice-seller-pending").put("createdAt", "2025-03-20T09:30:00.000Z");
        // The pending-2 invoice is given an earlier time, so the other pending invoice comes first
        // and is row 0.
        backend.store.get("invoices", "invoice-seller-pending-2").put("createdAt", "2025-03-20T08:30:00.000Z");
        OrderActivity orders = fromDrawer(this, R.id.order, OrderActivity.class);
        RecyclerView list = orders.findViewById(R.id.recyclerorder);
        // The wait covers both the item count and the child count, so getChildAt(0) is bound.
        waitUntil("the pending invoices", () -> list.getAdapter().getItemCount() == 2 && list.getChildCount() == 2);
        assertEquals("۳۰ اسفند ۱۴۰۳", ((TextView) list.getChildAt(0).findViewById(R.id.date)).getText().toString());
        assertEquals("حسین موسوی", ((TextView) list.getChildAt(0).findViewById(R.id.name)).getText().toString());
        list.getChildAt(0).performClick();
        ShadowActivity.IntentForResult toDetail = shadowOf(orders).getNextStartedActivityForResult();
        // The row starts the detail screen for a result and passes the invoice id in the "_id"
        // extra.
        assertEquals("invoice-seller-pending", toDetail.intent.getStringExtra("_id"));

        OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class, toDetail.intent).setup().get();
        waitUntil("the invoice", () -> text(detail, R.id.name).equals("حسین موسوی"));
        assertEquals("تهران، خیابان شریعتی، کوچه یاس، پلاک ۴۵", text(detail, R.id.address));
        assertEquals("۱ سفارش", text(detail, R.id.tedad));
        // The map's first marker is placed at the invoice address's latitude, compared to within
        // 1e-9.
        assertEquals(35.7573, ((MapView) detail.findViewById(R.id.map)).getMarkers().get(0).getLatLng().getLatitude(), 1e-9);
        assertEquals(1, ((RecyclerView) detail.findViewById(R.id.recyclerdetail)).getAdapter().getItemCount());
        // The accept and reject buttons show for a pending invoice; the reject test checks that
        // they are gone afterwards.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.btn).getVisibility());
        assertMenuOpens(detail);

        // btn_no opens the sheet that takes the post type, post code, day count and receipt
        // picture.
        detail.findViewById(R.id.btn_no).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        ((EditText) sheet.findViewById(R.id.postType)).setText("پست پیشتاز");
        ((EditText) sheet.findViewById(R.id.postCode)).setText("123456789012");
        ((EditText) sheet.findViewById(R.id.day)).setText("3");
        sheet.findViewById(R.id.postImage).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        ShadowActivity.IntentForResult gallery = shadowOf(detail).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, gallery.intent.getAction());
        // The receipt goes through the same gallery-then-crop path as the profile avatar, this
        // time as a 40×20 picture.
        shadowOf(detail).receiveResult(gallery.intent, Activity.RESULT_OK, picture(detail, 40, 20));
        ShadowActivity.IntentForResult crop = shadowOf(detail).getNextStartedActivityForResult();
        UCropActivity uCrop = Robolectric.buildActivity(UCropActivity.class, crop.intent).setup().get();
        uCrop.findViewById(android.R.id.button1).performClick();
        shadowOf(detail).receiveResult(crop.intent, shadowOf(uCrop).getResultCode(), shadowOf(uCrop).getResultIntent());
        TextView submit = sheet.findViewById(R.id.btn);
        // The submit button is enabled, with its send label, only after the receipt upload has
        // finished.
        waitUntil("the uploaded receipt", () -> submit.isEnabled() && submit.getText().toString().equals("ارسال"));
        submit.performClick();
        waitUntil("the update", () -> toastShows("وضعیت فاکتور با موفقیت به‌روزرسانی شد!"));
        // The screen closes itself about 1.5 seconds after the toast, and idling for that long
        // lets the close run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertTrue(detail.isFinishing());

        JSONObject invoice = backend.store.get("invoices", "invoice-seller-pending");
        assertEquals("accepted", invoice.getString("status"));
        byte[] receipt = backend.store.files.get(backend.store.get("files", invoice.getString("image")).getString("path"));
        // A square crop of a 40×20 picture keeps the shorter side, so the stored receipt is 20
        // pixels wide.
        assertEquals(20, BitmapFactory.decodeByteArray(receipt, 0, receipt.length).getWidth());
        // Accepting creates a delivery code on the invoice and sends the same code to the buyer's
        // number.
        assertEquals(invoice.getString("deliveryCode"), backend.store.sentCodes.get(BUYER));
        // Handing the detail's result back to the order list makes it reload, and the accepted
        // invoice leaves the pending list, so 2 becomes 1.
        shadowOf(orders).receiveResult(toDetail.intent, Activity.RESULT_OK, shadowOf(detail).getResultIntent());
        waitUntil("the reloaded list", () -> list.getAdapter().getItemCount() == 1);

        signIn(BUYER);
        OrderDetailsActivity mine = Robolectric.buildActivity(OrderDetailsActivity.class,
                new Intent().putExtra("orderId", "invoice-seller-pending")).setup().get();
        // btnCode shows once the accepted order has loaded for the buyer.
        waitUntil("the buyer's order", () -> mine.findViewById(R.id.btnCode).isShown());
        mine.findViewById(R.id.post).performClick();
        Dialog post = ShadowDialog.getLatestDialog();
        assertEquals("پست پیشتاز", ((TextView) post.findViewById(R.id.postTxt)).getText().toString());
        assertEquals("123456789012", ((TextView) post.findViewById(R.id.postcodeTxt)).getText().toString());
        // The delivery time is only checked to be non-empty, since its text comes from the day
        // count entered above.
        assertFalse(((TextView) post.findViewById(R.id.posttimeTxt)).getText().toString().isEmpty());
        post.dismiss();
        mine.findViewById(R.id.btnCode).performClick();
        Dialog code = ShadowDialog.getLatestDialog();
        ((EditText) code.findViewById(R.id.code)).setText(backend.store.sentCodes.get(BUYER));
        code.findViewById(R.id.btn).performClick();
        // The wait reads the status from the invoice object fetched earlier rather than fetching
        // it again.
        waitUntil("the completion", () -> "complete".equals(invoice.optString("status")));
    }

    @Test
    public void rejectingMarksItRejectedForTheSellerAndTheBuyer() throws Exception {
        signIn(SELLER);
        // The detail screen is opened straight from an intent with "_id", without going through
        // the dashboard or its drawer.
        OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class,
                new Intent().putExtra("_id", "invoice-seller-pending-2")).setup().get();
        waitUntil("the invoice", () -> detail.findViewById(R.id.btn).isShown());
        // btn_yes rejects at once, with no sheet.
        detail.findViewById(R.id.btn_yes).performClick();
        waitUntil("the update", () -> toastShows("وضعیت فاکتور با موفقیت به‌روزرسانی شد!"));
        assertEquals("rejected", backend.store.get("invoices", "invoice-seller-pending-2").getString("status"));

        OrderDetailActivity again = Robolectric.buildActivity(OrderDetailActivity.class,
                new Intent().putExtra("_id", "invoice-seller-pending-2")).setup().get();
        waitUntil("the invoice", () -> text(again, R.id.name).equals("حسین موسوی"));
        // Once the invoice is no longer pending, a new detail screen hides the action buttons.
        assertEquals(View.GONE, again.findViewById(R.id.btn).getVisibility());

        signIn(BUYER);
        PeigiriSefaresh tracking = Robolectric.buildActivity(PeigiriSefaresh.class).setup().get();
        RecyclerView active = tracking.findViewById(R.id.recyclerpeigiri);
        waitUntil("the buyer's orders", () -> active.getAdapter().getItemCount() > 0);
        OrderTrackingTest.pick(tracking.findViewById(R.id.dropdownFilter), 4); // لغو شده
        // Two rejected orders are expected, so this buyer has one more besides the one rejected
        // here.
        waitUntil("the rejected orders", () -> active.getAdapter().getItemCount() == 2 && active.getChildCount() == 2);
        assertEquals("لغو شده", ((TextView) active.getChildAt(0).findViewById(R.id.vaziat)).getText().toString());
        // The first notification for this buyer is expected to report the cancellation.
        assertTrue(backend.store.filter("notifications", n -> n.optString("user").equals("user-buyer-2"))
                .get(0).getString("body").endsWith("لغو شد"));
    }
}
