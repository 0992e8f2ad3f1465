/*
 * Tests the seller's wallet, sales report and notification screens, each opened from the seller
 * dashboard's drawer and run against the backend's seeded store. Every test reaches its screen the
 * same way, then drives its views. It waits for asynchronous loads to land before asserting.
 * Results are checked on screen and, where the screen writes data, in the backend's collections.
 * The wallet tests read back the withdrawals collection and the seller record. The report test
 * compares chart points against the seeded invoice sums.
 */
package com.britelor.gheteyab;

import static com.britelor.gheteyab.ProfileTest.text;
import static com.britelor.gheteyab.SellerOrdersTest.assertMenuOpens;
import static com.britelor.gheteyab.SellerOrdersTest.fromDrawer;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.britelor.gheteyab.Activity.BankDetailActivity;
import com.britelor.gheteyab.Activity.NotificationSellerActivity;
import com.britelor.gheteyab.Activity.ShopReport;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/**
 * The seller's wallet (bank details under review, withdrawals), sales report and notifications,
 * each opened from the dashboard's drawer. Seeded sales of seller-1 in the last week: 2 days ago
 * 1,050,000 (شعبه مرکزی) and 2,800,000 (شعبه ری), 5 days ago 1,080,000; 20 days ago 700,000;
 * pending and rejected invoices are no sales.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SellerWalletReportTest extends AppTestBase {
    @Test
    public void aWithdrawalBeyondTheBalanceIsRefusedAndOneWithinItIsRecordedAsPending() throws Exception {
        BankDetailActivity wallet = fromDrawer(this, R.id.wallet, BankDetailActivity.class);
        // The send button shows only once the bank details have loaded, so the fields below are
        // read after the response.
        waitUntil("the bank details", () -> wallet.findViewById(R.id.btnsend).isShown());
        assertEquals("۶۰۳۷-۹۹۱۲-۳۴۵۶-۷۸۹۰", text(wallet, R.id.cartnumber));
        assertEquals("IR۱۲۰۱۷۰۰۰۰۰۰۰۱۲۳۴۵۶۷۸۹۰۱۲", text(wallet, R.id.shomaresheba));
        // The seeded balance is 2,000,000, shown in Persian digits with thousands separators.
        assertEquals("۲,۰۰۰,۰۰۰ تومان", text(wallet, R.id.fee));

        EditText amount = wallet.findViewById(R.id.withdraw);
        amount.setText("2500000");
        // The field reformats what is typed, so the plain digits 2500000 read back as Persian
        // digits grouped in threes.
        assertEquals("۲,۵۰۰,۰۰۰", amount.getText().toString());
        wallet.findViewById(R.id.btnsend).performClick();
        waitUntil("the refusal", () -> toastShows("مبلغ درخواستی بیشتر از موجودی کیف پول است"));
        // 2,500,000 is above the 2,000,000 balance, so the request is refused before anything is
        // written to the withdrawals collection.
        assertTrue(backend.store.all("withdrawals").isEmpty());

        amount.setText("500000");
        wallet.findViewById(R.id.btnsend).performClick();
        waitUntil("the request", () -> toastShows("درخواست شما ثبت شد و در انتظار تأیید مدیر است"));
        JSONObject request = backend.store.all("withdrawals").get(0);
        assertEquals("seller-1", request.getString("seller"));
        assertEquals(500000, request.getInt("price"));
        assertEquals("pending", request.getString("status"));
        // The balance drops when the request is recorded, while the request itself is still
        // pending: 2,000,000 − 500,000 = 1,500,000.
        assertEquals(1500000, backend.store.get("sellers", "seller-1").getInt("wallet"));
    }

    /**
     * The fa qualifier runs the app under a Persian locale. The check is that the amount still
     * arrives at the backend as the integer 500000.
     */
    @Test
    @Config(qualifiers = "fa")
    public void aWithdrawalOnAPersianDeviceSendsItsAmount() throws Exception {
        BankDetailActivity wallet = fromDrawer(this, R.id.wallet, BankDetailActivity.class);
        waitUntil("the bank details", () -> wallet.findViewById(R.id.btnsend).isShown());
        ((EditText) wallet.findViewById(R.id.withdraw)).setText("500000");
        wallet.findViewById(R.id.btnsend).performClick();
        waitUntil("the request", () -> toastShows("درخواست شما ثبت شد و در انتظار تأیید مدیر است"));
        assertEquals(500000, backend.store.all("withdrawals").get(0).getInt("price"));
    }

    @Test
    public void editedBankDetailsGoUnderReviewAndWithdrawingStopsUntilAccepted() throws Exception {
        BankDetailActivity wallet = fromDrawer(this, R.id.wallet, BankDetailActivity.class);
        waitUntil("the bank details", () -> wallet.findViewById(R.id.btnsend).isShown());
        wallet.findViewById(R.id.edit).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        EditText card = sheet.findViewById(R.id.card);
        EditText sheba = sheet.findViewById(R.id.sheba);
        card.setText("610433771234567");
        // The sheba is typed without its IR prefix. The card number has only 15 digits.
        sheba.setText("120170000000123456789099");
        sheet.findViewById(R.id.btn).performClick();
        // A 15-digit card fails validation on the field itself, and the sheet stays open with
        // nothing sent.
        assertEquals("شماره کارت باید ۱۶ رقم باشد", card.getError().toString());
        assertTrue(sheet.isShowing());

        card.setText("6104337712345678");
        sheet.findViewById(R.id.btn).performClick();
        // The review notice appears only after the edit is saved and the screen has switched to
        // the pending state.
        waitUntil("the review notice", () -> wallet.findViewById(R.id.bankstatus).isShown());
        assertTrue(toastShows("تغییرات با موفقیت ثبت شد"));
        assertEquals("وضعیت کیف پول در حال بررسی است لطفا تا تأیید شدن منتظر بمانید.", text(wallet, R.id.bankstatus));
        // While the bank details are pending, the send button is hidden and the amount field is
        // disabled, so no withdrawal can be started.
        assertFalse(wallet.findViewById(R.id.btnsend).isShown());
        assertFalse(wallet.findViewById(R.id.withdraw).isEnabled());
        assertEquals("۶۱۰۴-۳۳۷۷-۱۲۳۴-۵۶۷۸", text(wallet, R.id.cartnumber));
        JSONObject seller = backend.store.get("sellers", "seller-1");
        assertEquals("6104337712345678", seller.getString("cardNumber"));
        // The IBAN is stored with the IR prefix, although only the digits were typed.
        assertEquals("IR120170000000123456789099", seller.getString("iban"));
        assertEquals("pending", seller.getString("bankstatus"));
    }

    @Test
    public void theWeeklyReportsPointsSumTheSeededInvoicesOfEachDay() throws Exception {
        ShopReport report = fromDrawer(this, R.id.transactionList, ShopReport.class);
        LineChart chart = report.findViewById(R.id.lineChart);
        waitUntil("the chart", () -> chart.getData() != null);
        List<Entry> points = chart.getData().getDataSets().get(0).getEntries();
        // Point i is 6 − i days ago, so the last point is today. The 1,080,000 sale from 5 days
        // ago sits at index 1. Both sales from 2 days ago fall at index 4: 1,050,000 + 2,800,000 =
        // 3,850,000.
        float[] expected = {0, 1080000, 0, 0, 1050000 + 2800000, 0, 0};
        assertEquals(expected.length, points.size());
        for (int i = 0; i < expected.length; i++) assertEquals(expected[i], points.get(i).getY(), 0.5f);
        ShopReport.MyMarkerView marker = (ShopReport.MyMarkerView) chart.getMarker();
        // The marker is refreshed by hand on the 2-days-ago point, with no highlight passed.
        marker.refreshContent(points.get(4), null);
        // The marker shows a branch name over the day's total of 3,850,000 for both branches.
        assertEquals("شعبه مرکزی\n۳,۸۵۰,۰۰۰ تومان", ((TextView) marker.findViewById(R.id.tvContent)).getText().toString());
        waitUntil("the counters", () -> text(report, R.id.count1).equals("۹"));
        assertEquals("۱۰,۴۲۵,۰۰۰", text(report, R.id.count3));

        ((Spinner) report.findViewById(R.id.spinnerType)).setSelection(1); // ماهانه
        // The monthly view has 30 points, one per day.
        waitUntil("the monthly chart", () -> chart.getData().getEntryCount() == 30);
        float sum = 0;
        for (Entry e : chart.getData().getDataSets().get(0).getEntries()) sum += e.getY();
        // The 20-days-ago sale of 700,000 now falls inside the range. The sum is 5,630,000, and
        // pending and rejected invoices add nothing.
        assertEquals(1080000 + 1050000 + 2800000 + 700000, sum, 0.5f);
        assertMenuOpens(report);
    }

    @Test
    public void notificationsShowTheTotalAndTheNextPageOnScrolling() throws Exception {
        NotificationSellerActivity notes = fromDrawer(this, R.id.notif, NotificationSellerActivity.class);
        RecyclerView list = notes.findViewById(R.id.recyclerNotif);
        // The first page holds 10 rows. Waiting for a laid-out child as well lets row 0 be read
        // right after.
        waitUntil("the first page", () -> list.getAdapter().getItemCount() == 10 && list.getChildCount() > 0);
        // The counter shows the total of 12, not the 10 loaded so far.
        assertEquals("۱۲", text(notes, R.id.tedad2));
        assertEquals("موجودی کم", ((TextView) list.getChildAt(0).findViewById(R.id.title)).getText().toString());
        // Scrolling far past the end reaches the last row, which asks for the next page. It adds
        // the remaining 2 rows, for 12.
        list.scrollBy(0, 10000);
        waitUntil("the second page", () -> list.getAdapter().getItemCount() == 12);
        assertMenuOpens(notes);
    }
}
