/*
 * Exercises order tracking from the home screen's drawer against the backend store. openOrders
 * signs in and waits until the active and past sections each hold one invoice. openDetails then
 * opens the accepted invoice for a result and records the intent in detailsIntent, so a test can
 * later hand the details' result back to the orders screen. The tests check three things: the
 * status filter, the delivery code (a wrong one rejected, 4821 accepted), and the ticket sent to
 * the invoice's seller.
 */
package com.britelor.gheteyab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ListPopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.britelor.gheteyab.Activity.CantactSellerActivity;
import com.britelor.gheteyab.Activity.HomeActivity;
import com.britelor.gheteyab.Activity.OrderDetailsActivity;
import com.britelor.gheteyab.Activity.PeigiriSefaresh;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.List;

/**
 * Order tracking from the drawer: the seeded accepted invoice (branch-1, delivery code 4821) is
 * active, the completed one past; the details take the delivery code and send tickets to the
 * seller.
 */
public class OrderTrackingTest extends AppTestBase {
    /**
     * Returns only after both sections have loaded: the accepted invoice in recyclerpeigiri and
     * the completed one in recyclerpast.
     */
    private PeigiriSefaresh openOrders() throws Exception {
        signIn("09120000001");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.Order).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(PeigiriSefaresh.class.getName(), intent.getComponent().getClassName());
        PeigiriSefaresh orders = Robolectric.buildActivity(PeigiriSefaresh.class, intent).setup().get();
        waitUntil("both sections", () -> count(orders, R.id.recyclerpeigiri) == 1 && count(orders, R.id.recyclerpast) == 1);
        return orders;
    }

    /** Picks the dropdown's item at this position as a tap on its open list does. */
    static void pick(AutoCompleteTextView dropdown, int position) {
        // The 100 ms idle lets the popup open. Its list is reached through AutoCompleteTextView's
        // private mPopup field, so the click takes the same item-click path a finger tap would.
        dropdown.showDropDown();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        ListPopupWindow popup = ReflectionHelpers.getField(dropdown, "mPopup");
        popup.performItemClick(position);
    }

    /**
     * Counts adapter items, which can change before the rows are laid out.
     */
    private static int count(Activity activity, int recycler) {
        return ((RecyclerView) activity.findViewById(recycler)).getAdapter().getItemCount();
    }

    /**
     * Fails with a cast error when the view is not a TextView, and with a null pointer when the id
     * is absent under root.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void theStatusFilterListsOnlyThatStatus() throws Exception {
        PeigiriSefaresh orders = openOrders();
        RecyclerView active = orders.findViewById(R.id.recyclerpeigiri);
        // Unfiltered, the active list's only row is the accepted invoice with its status label.
        assertEquals("تأیید و ارسال", text(active.getChildAt(0), R.id.vaziat));

        AutoCompleteTextView filter = orders.findViewById(R.id.dropdownFilter);
        // After picking position 3 the list still has one row, but now it shows the completed
        // invoice's status, and the past section is no longer shown.
        pick(filter, 3); // تحویل
        waitUntil("the filtered list", () -> count(orders, R.id.recyclerpeigiri) == 1);
        // The extra idle lets the row rebind before its text is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals("تحویل", text(active.getChildAt(0), R.id.vaziat));
        assertFalse(orders.findViewById(R.id.pastSection).isShown());
    }

    @Test
    public void theRightDeliveryCodeCompletesTheAcceptedInvoiceAndAWrongOneDoesNot() throws Exception {
        PeigiriSefaresh orders = openOrders();
        OrderDetailsActivity details = openDetails(orders);
        assertTrue(details.findViewById(R.id.btnCode).isShown());
        // The post button opens a dialog showing the invoice's post code. It is dismissed so that
        // the code sheet becomes the latest dialog.
        details.findViewById(R.id.post).performClick();
        Dialog post = ShadowDialog.getLatestDialog();
        assertEquals("987654321098", ((TextView) post.findViewById(R.id.postcodeTxt)).getText().toString());
        post.dismiss();

        // A wrong code shows a refusal toast and leaves the invoice accepted in the store. The
        // right code, 4821, then completes it.
        enterCode(details, "1234");
        waitUntil("the refusal", () -> toastShows("کد تحویل صحیح نیست"));
        assertEquals("accepted", backend.store.get("invoices", "invoice-accepted").getString("status"));

        enterCode(details, "4821");
        waitUntil("the confirmation", () -> toastShows("کد تحویل ثبت شد"));
        // The activity finishes some time after the confirmation toast, so the looper is run 1.5 s
        // ahead before isFinishing is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertTrue(details.isFinishing());
        assertEquals("complete", backend.store.get("invoices", "invoice-accepted").getString("status"));
        // The buyer's last notification is the delivery notice written when the invoice completed.
        List<JSONObject> notes = backend.store.filter("notifications", n -> n.optString("user").equals("user-buyer"));
        assertTrue(notes.get(notes.size() - 1).getString("body").contains("تحویل شد"));

        // Handing the details' result back to the orders screen, together with the intent saved by
        // openDetails, makes it reload. The invoice moves from active to past, giving counts of 0
        // and 2.
        shadowOf(orders).receiveResult(detailsIntent, Activity.RESULT_OK,
                shadowOf(details).getResultIntent());
        waitUntil("the refreshed lists", () -> count(orders, R.id.recyclerpeigiri) == 0 && count(orders, R.id.recyclerpast) == 2);
    }

    @Test
    public void theSellerButtonSendsATicketToTheInvoicesSeller() throws Exception {
        OrderDetailsActivity details = openDetails(openOrders());
        details.findViewById(R.id.Seller).performClick();
        // Idling lets the ticket dialog show before it is fetched as the latest dialog.
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_subject)).setText("زمان ارسال");
        ((EditText) dialog.findViewById(R.id.et_description)).setText("سفارش کی می‌رسد؟");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The chat screen starts only after the ticket is created, so peek polls without taking
        // the intent that the next line reads.
        waitUntil("the seller tickets", () -> shadowOf(details).peekNextStartedActivity() != null);

        assertEquals(CantactSellerActivity.class.getName(),
                shadowOf(details).getNextStartedActivity().getComponent().getClassName());
        JSONObject ticket = backend.store.find("tickets", t -> t.optString("subject").equals("زمان ارسال"));
        assertEquals("seller-1", ticket.getString("receiver"));
        assertEquals("user-buyer", ticket.getString("creator"));
    }

    /**
     * Set by openDetails and read when a test hands the details' result back; it is null until
     * openDetails runs.
     */
    private Intent detailsIntent;

    private OrderDetailsActivity openDetails(PeigiriSefaresh orders) {
        RecyclerView active = orders.findViewById(R.id.recyclerpeigiri);
        active.getChildAt(0).performClick();
        // The row starts the details for a result with request code 1001. The same intent is then
        // taken from the started-activity list and must carry the accepted invoice's id.
        assertEquals(1001, shadowOf(orders).getNextStartedActivityForResult().requestCode);
        detailsIntent = shadowOf(orders).getNextStartedActivity();
        assertEquals("invoice-accepted", detailsIntent.getStringExtra("orderId"));
        OrderDetailsActivity details = Robolectric.buildActivity(OrderDetailsActivity.class, detailsIntent).setup().get();
        // The fields fill in after loading, so the store name is waited for as the sign that the
        // invoice has arrived before origin and delivery cost are read.
        waitUntil("the invoice", () -> text(details.getWindow().getDecorView(), R.id.tvStoreName).equals("فروشگاه: شعبه مرکزی"));
        assertEquals("تهران، خیابان انقلاب، پلاک ۱۲", text(details.getWindow().getDecorView(), R.id.tvOrigin));
        assertEquals("۱۵۰۰۰۰", text(details.getWindow().getDecorView(), R.id.tvDeliveryCost));
        return details;
    }

    /**
     * Each call opens a fresh code sheet from btnCode, types the code and presses its button. The
     * outcome shows only as a toast and in the store, so callers check those.
     */
    private static void enterCode(OrderDetailsActivity details, String code) {
        details.findViewById(R.id.btnCode).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        ((EditText) sheet.findViewById(R.id.code)).setText(code);
        sheet.findViewById(R.id.btn).performClick();
    }
}
