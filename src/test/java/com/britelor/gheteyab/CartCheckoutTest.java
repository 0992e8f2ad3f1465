/*
 * Signs a buyer in, opens HomeActivity's basket and the CartShoppingConfirm screen it starts, and
 * checks both the shown totals and what the fake backend stores afterwards. openCart waits for the
 * two seeded cart lines; openCheckout builds the checkout from the intent HomeActivity started and
 * waits for its lines and the wallet balance before a test taps pay. Results are read back from
 * backend.store by collection and id, so a test can check invoices, wallet, cart and transactions
 * that the screens never show.
 */
package com.britelor.gheteyab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.britelor.gheteyab.Activity.CartShoppingConfirm;
import com.britelor.gheteyab.Activity.HomeActivity;
import com.britelor.gheteyab.Activity.LoginActivity;
import com.britelor.gheteyab.Activity.PeigiriSefaresh;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/**
 * The cart tab (HomeActivity's basket) and the checkout it opens: paying from the wallet turns
 * the seeded cart (oil filters from branch-1, a spark plug from branch-2) into one pending
 * invoice per branch; online payment and a wallet short of the total leave everything unpaid.
 */
public class CartCheckoutTest extends AppTestBase {
    /**
     * Signed in by every test except the signed-out one.
     */
    private static final String BUYER = "09120000001";

    private HomeActivity openCart() throws Exception {
        signIn(BUYER);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.basket).performClick();
        // Exactly two lines are awaited: the seeded oil filter and spark plug lines.
        waitUntil("the cart's lines", () -> {
            RecyclerView lines = home.findViewById(R.id.RecyclerShop);
            return lines != null && lines.isShown() && lines.getChildCount() == 2;
        });
        return home;
    }

    private static String total(HomeActivity home) {
        // Returns the total exactly as displayed, with Persian digits, grouping commas and the
        // currency word.
        return ((TextView) home.findViewById(R.id.totalprice)).getText().toString();
    }

    @Test
    public void plusAddsTheDiscountedUnitPriceToTheTotal() throws Exception {
        HomeActivity home = openCart();
        // 1,108,000 is 700,000 for the oil filters plus 408,000 for one spark plug.
        assertEquals("۱,۱۰۸,۰۰۰ تومان", total(home));
        RecyclerView lines = home.findViewById(R.id.RecyclerShop);
        // The spark plug line (count 1): 480,000 less 15% is 408,000 a unit.
        android.view.View sparkPlug = lines.getChildAt(1);
        // Row 1 is confirmed to be the spark plug before it is changed.
        assertEquals("شمع موتور پراید", ((TextView) sparkPlug.findViewById(R.id.title)).getText().toString());

        sparkPlug.findViewById(R.id.plus).performClick();
        // One more unit adds 408,000, so the total becomes 1,108,000 + 408,000 = 1,516,000.
        waitUntil("the new total", () -> total(home).equals("۱,۵۱۶,۰۰۰ تومان"));
        assertEquals("۲", ((TextView) sparkPlug.findViewById(R.id.passengerCount)).getText().toString());
        // The line price is the count times the discounted unit price: 2 × 408,000 = 816,000.
        assertEquals("۸۱۶,۰۰۰ تومان", ((TextView) sparkPlug.findViewById(R.id.price)).getText().toString());
        // The new count must also reach the stored cart, not only the screen.
        assertEquals(2, cartLine("prod-spark-plug-pride").getInt("count"));
    }

    @Test
    public void signedOutTheCartAsksForSignInAndBackLeavesTheHomeTab() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.basket).performClick();
        // Idling the main looper runs the posted work that shows the sign-in question.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog ask = ShadowDialog.getLatestDialog();
        ask.findViewById(R.id.btn_yes).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Intent login = shadowOf(home).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // Login is told to return to the cart, while HomeActivity stays open and still shows its
        // home rows.
        assertEquals("cart", login.getStringExtra("redirect"));
        assertFalse(home.isFinishing());
        assertTrue(home.findViewById(R.id.row_categories) != null);
    }

    @Test
    public void aWalletCheckoutMakesPendingInvoicesPerBranchDebitsTheWalletAndEmptiesTheCart() throws Exception {
        CartShoppingConfirm checkout = openCheckout();
        ((EditText) checkout.findViewById(R.id.address)).setText("تهران، خیابان آزادی، پلاک ۱۰");
        // No payment option is clicked, so the default wallet choice is used, as the buy_by_wallet
        // transactions below show.
        checkout.findViewById(R.id.btn).performClick();
        waitUntil("order tracking", () -> shadowOf(checkout).peekNextStartedActivity() != null);

        Intent next = shadowOf(checkout).getNextStartedActivity();
        assertEquals(PeigiriSefaresh.class.getName(), next.getComponent().getClassName());
        // Order tracking is opened with a gheteyab URI, and the checkout finishes.
        assertEquals("gheteyab", next.getData().getScheme());
        assertTrue(checkout.isFinishing());
        List<JSONObject> invoices = backend.store.filter("invoices", i -> i.optString("user").equals("user-buyer")
                && i.optString("status").equals("pending"));
        // One invoice per branch: branch-1's for the oil filters at 700,000, and the spark plug's
        // at 408,000.
        assertEquals(2, invoices.size());
        assertEquals(700000, invoices.get(0).getInt("totalAmount"));
        assertEquals("branch-1", invoices.get(0).getString("branch"));
        assertEquals(408000, invoices.get(1).getInt("totalAmount"));
        assertEquals("تهران، خیابان آزادی، پلاک ۱۰", invoices.get(1).getString("address"));
        // The wallet loses the whole total: 5,000,000 − 1,108,000 = 3,892,000.
        assertEquals(5000000 - 1108000, backend.store.get("users", "user-buyer").getInt("wallet"));
        assertEquals(0, backend.store.get("carts", "cart-buyer").getJSONArray("Products").length());
        // Each pending invoice has its own wallet transaction, linked through the invoice's _id.
        assertEquals(2, backend.store.filter("transactions", t -> t.optString("type").equals("buy_by_wallet")
                && invoices.stream().anyMatch(i -> i.optString("_id").equals(t.optString("invoice")))).size());
    }

    @Test
    public void onlinePaymentAndAShortWalletLeaveEverythingUnpaid() throws Exception {
        // 100,000 is far below the 1,108,000 total, so the wallet payment is refused.
        backend.store.get("users", "user-buyer").put("wallet", 100000);
        CartShoppingConfirm checkout = openCheckout();
        ((EditText) checkout.findViewById(R.id.address)).setText("تهران، خیابان آزادی، پلاک ۱۰");
        checkout.findViewById(R.id.btn).performClick();
        waitUntil("the balance message", () -> toastShows("موجودی کیف پول کافی نیست"));

        // Switching to the other payment option sends the payment through the gateway, which here
        // answers that nothing was paid.
        checkout.findViewById(R.id.radio_cash).performClick();
        checkout.findViewById(R.id.btn).performClick();
        waitUntil("the gateway's answer", () -> toastShows("پرداخت انجام نشد و مبلغی از حساب شما کسر نشد"));

        // Nothing changes: the screen stays open, and the wallet and both cart lines are kept with
        // no pending invoice; the gateway attempt leaves one unpaid buy transaction with no
        // invoice.
        assertFalse(checkout.isFinishing());
        assertEquals(100000, backend.store.get("users", "user-buyer").getInt("wallet"));
        assertEquals(2, backend.store.get("carts", "cart-buyer").getJSONArray("Products").length());
        assertTrue(backend.store.filter("invoices", i -> i.optString("user").equals("user-buyer")
                && i.optString("status").equals("pending")).isEmpty());
        assertEquals("unpaid", backend.store.filter("transactions", t -> t.optString("type").equals("buy")
                && t.isNull("invoice")).get(0).getString("status"));
    }

    private CartShoppingConfirm openCheckout() throws Exception {
        HomeActivity home = openCart();
        // The cart's pay button starts the checkout, which Robolectric only records, so it is
        // built here from that intent.
        home.findViewById(R.id.btn).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(CartShoppingConfirm.class.getName(), intent.getComponent().getClassName());
        CartShoppingConfirm checkout = Robolectric.buildActivity(CartShoppingConfirm.class, intent).setup().get();
        waitUntil("the checkout's lines and balance", () -> {
            RecyclerView lines = checkout.findViewById(R.id.RecyclerShop);
            // The wallet text ends with an ellipsis until the balance has loaded, so both the
            // lines and the balance are awaited.
            return lines.getAdapter().getItemCount() == 2
                    && !((TextView) checkout.findViewById(R.id.wallet)).getText().toString().endsWith("...");
        });
        assertEquals("۱,۱۰۸,۰۰۰ تومان", ((TextView) checkout.findViewById(R.id.totalprice)).getText().toString());
        return checkout;
    }

    private JSONObject cartLine(String productId) throws Exception {
        // Searches the stored cart's Products array by product id and returns null when no line
        // matches.
        org.json.JSONArray lines = backend.store.get("carts", "cart-buyer").getJSONArray("Products");
        for (int i = 0; i < lines.length(); i++) {
            if (lines.getJSONObject(i).getString("product").equals(productId)) return lines.getJSONObject(i);
        }
        return null;
    }
}
