/*
 * Tests the buyer's transaction list and wallet, opened through the drawer after signing in. They
 * check row counts through the screens' adapters. One test filters by type and one loads a second
 * page by scrolling. Another starts a wallet charge whose payment does not complete, then checks
 * that the balance is unchanged and that an unpaid record is stored.
 */
package com.britelor.gheteyab;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.britelor.gheteyab.Activity.HomeActivity;
import com.britelor.gheteyab.Activity.TransactionListActivity;
import com.britelor.gheteyab.Activity.WalletActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/**
 * The drawer's transactions and wallet. The buyer's seeded transactions: a wallet charge, a
 * wallet purchase and an online purchase.
 */
public class WalletTransactionsTest extends AppTestBase {
    private <T extends Activity> T openFromDrawer(int item, Class<T> screen) throws Exception {
        // Each call signs in first, so the drawer offers the personal screens.
        signIn("09120000001");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(item).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /**
     * This counts the adapter's items, not laid-out children, so rows still off screen count too.
     */
    private static int rows(Activity activity, int recycler) {
        return ((RecyclerView) activity.findViewById(recycler)).getAdapter().getItemCount();
    }

    @Test
    public void theTypeFilterListsOnlyItsType() throws Exception {
        TransactionListActivity list = openFromDrawer(R.id.transactionList, TransactionListActivity.class);
        // All 3 seeded transactions show with no filter.
        waitUntil("all transactions", () -> rows(list, R.id.recycler) == 3);

        // Option 1 of the filter is the wallet charge type, and only the one seeded charge
        // remains.
        OrderTrackingTest.pick(list.findViewById(R.id.dropdownFilter), 1); // شارژ کیف پول
        waitUntil("the wallet charges", () -> rows(list, R.id.recycler) == 1);
        // Running the looper briefly lays out the filtered row before getChildAt reads it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        RecyclerView recycler = list.findViewById(R.id.recycler);
        assertEquals("شارژ کیف پول", ((TextView) recycler.getChildAt(0).findViewById(R.id.description)).getText().toString());
    }

    @Test
    public void scrollingToTheEndLoadsTheNextPage() throws Exception {
        // Twenty more rows give the buyer 23 in all.
        for (int i = 0; i < 20; i++) {
            backend.store.insert("transactions", new JSONObject().put("user", "user-buyer").put("type", "wallet")
                    .put("price", 1000 + i).put("status", "unpaid").put("description", "شارژ " + i));
        }
        TransactionListActivity list = openFromDrawer(R.id.transactionList, TransactionListActivity.class);
        // The first page stops at 20.
        waitUntil("the first page", () -> rows(list, R.id.recycler) == 20);
        RecyclerView recycler = list.findViewById(R.id.recycler);
        recycler.scrollToPosition(19);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // Scrolling to the last loaded row, 19, asks for the next page, which brings the remaining
        // 3, for 23.
        waitUntil("the second page", () -> rows(list, R.id.recycler) == 23);
    }

    @Test
    public void theWalletShowsItsBalanceAndAChargeStaysUnpaid() throws Exception {
        WalletActivity wallet = openFromDrawer(R.id.wallet, WalletActivity.class);
        TextView balance = wallet.findViewById(R.id.btn);
        waitUntil("the balance", () -> balance.getText().toString().equals("۵,۰۰۰,۰۰۰ تومان"));
        // The wallet list starts with 2 rows.
        assertEquals(2, rows(wallet, R.id.recycler_wallet));

        wallet.findViewById(R.id.increasefee).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.etAmount)).setText("۲۰۰۰۰۰");
        dialog.findViewById(R.id.btnConfirm).performClick();
        waitUntil("the gateway's answer", () -> toastShows("پرداخت انجام نشد و کیف پول شما شارژ نشد"));
        // The failed payment still adds its charge as a third row.
        waitUntil("the unpaid charge", () -> rows(wallet, R.id.recycler_wallet) == 3);

        // The shown balance and the stored one both stay at 5,000,000, because the charge was
        // never paid.
        assertEquals("۵,۰۰۰,۰۰۰ تومان", balance.getText().toString());
        assertEquals(5000000, backend.store.get("users", "user-buyer").getInt("wallet"));
        // The charge is found by its price, 200000, and its status is still unpaid.
        JSONObject charge = backend.store.find("transactions", t -> t.optLong("price") == 200000);
        assertEquals("unpaid", charge.getString("status"));
    }
}
