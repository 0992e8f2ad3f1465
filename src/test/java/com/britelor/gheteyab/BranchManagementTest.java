/*
 * Opens Modiriatforooshgah for branch-1 as the seeded seller and compares what it shows with
 * values read from, or computed over, the backend store. open signs in, builds the activity with a
 * branch_id extra and waits for the branch name, so each test begins on a loaded screen. The
 * product test goes through the BottomSheetProductPicker fragment found by its ProductPicker tag.
 * It checks each change both in the branch's list and in the stored product's branchs array.
 */
package com.britelor.gheteyab;

import static com.britelor.gheteyab.BranchesTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.britelor.gheteyab.Activity.BottomSheetProductPicker;
import com.britelor.gheteyab.Activity.HomeSellerActivity;
import com.britelor.gheteyab.Activity.Modiriatforooshgah;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.neshan.mapsdk.MapView;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * One branch's management screen (seeded branch-1 of seller-1): its details and counters, editing
 * them, and its products, added through the product picker and removed from the branch.
 */
public class BranchManagementTest extends AppTestBase {
    /**
     * The product names of branch-1, in the order the screen lists them.
     */
    static final List<String> BRANCH_1 = Arrays.asList("لنت ترمز جلو ۲۰۶", "فیلتر روغن ۴۰۵", "دیسک ترمز سمند");
    /**
     * Name on the picker's sixth card, a product not yet in branch-1.
     */
    static final String BATTERY = "باتری ۶۰ آمپر";

    private Modiriatforooshgah open() throws Exception {
        signIn(BranchesTest.SELLER);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Modiriatforooshgah.class)
                .putExtra("branch_id", "branch-1");
        Modiriatforooshgah page = Robolectric.buildActivity(Modiriatforooshgah.class, intent).setup().get();
        // The name field fills only after the branch is fetched, so its text marks the end of
        // loading.
        waitUntil("the branch", () -> text(page, R.id.name).equals("شعبه مرکزی"));
        return page;
    }

    @Test
    public void theBranchShowsItsDetailsAndCountersAndAnEditIsSaved() throws Exception {
        Modiriatforooshgah page = open();
        assertEquals("مدیریت شعبه مرکزی", text(page, R.id.title));
        // The screen shows the number in Persian digits, while the store keeps ASCII digits, as
        // the edit below shows.
        assertEquals("۰۲۱۸۸۷۷۶۶۵۵", text(page, R.id.number));
        assertEquals("تهران", text(page, R.id.textview));
        assertEquals("فعال", text(page, R.id.status));
        assertEquals("۳", text(page, R.id.product));
        // The order count covers every invoice of the branch. The total sums only the invoices
        // whose status is accepted or complete.
        List<JSONObject> invoices = backend.store.filter("invoices", i -> i.optString("branch").equals("branch-1"));
        long sales = invoices.stream().filter(i -> i.optString("status").matches("accepted|complete"))
                .mapToLong(i -> i.optLong("totalAmount")).sum();
        assertEquals(HomeSellerActivity.toPersianNumber(String.valueOf(invoices.size())), text(page, R.id.order_count));
        // Formatted as the screen does: %,d with Locale.US adds comma grouping, so 1250000 becomes
        // 1,250,000, then toPersianNumber converts the digits and the currency word follows.
        assertEquals(HomeSellerActivity.toPersianNumber(String.format(Locale.US, "%,d", sales)) + " تومان",
                text(page, R.id.total));
        // The map's first marker is expected at the branch's stored latitude of 35.7.
        assertEquals(35.7, ((MapView) page.findViewById(R.id.map)).getMarkers().get(0).getLatLng().getLatitude(), 1e-9);

        ((EditText) page.findViewById(R.id.name)).setText("شعبه انقلاب");
        ((EditText) page.findViewById(R.id.number)).setText("02188770000");
        page.findViewById(R.id.btn).performClick();
        // The toast confirms the save, and after it the store must hold the new name and number.
        waitUntil("the saved message", () -> toastShows("شعبه با موفقیت ویرایش شد"));
        JSONObject stored = backend.store.get("branchs", "branch-1");
        assertEquals("شعبه انقلاب", stored.getString("name"));
        assertEquals("02188770000", stored.getString("phoneNumber"));
    }

    @Test
    public void aProductAddedThroughThePickerIsListedAndARemovedOneLeaves() throws Exception {
        Modiriatforooshgah page = open();
        RecyclerView products = page.findViewById(R.id.recyclerpeigiri);
        // The adapter fills after its own fetch, so a count of 3 marks that loading is done.
        waitUntil("the branch's products", () -> products.getAdapter().getItemCount() == 3);
        assertEquals(BRANCH_1, BranchesTest.rowTexts(this, products, R.id.namemahsol));

        page.findViewById(R.id.btn_add_product).performClick();
        // The picker is added as a fragment under the ProductPicker tag once the click has been
        // handled.
        waitUntil("the picker", () -> page.getSupportFragmentManager().findFragmentByTag("ProductPicker") != null);
        BottomSheetProductPicker picker = (BottomSheetProductPicker) page.getSupportFragmentManager().findFragmentByTag("ProductPicker");
        // The picker's views live in its dialog, not in the activity's layout.
        RecyclerView grid = picker.getDialog().findViewById(R.id.recyclerProducts);
        // All six of the seller's products are offered, three of which are already in the branch.
        waitUntil("the seller's products", () -> grid.getAdapter().getItemCount() == 6);
        waitUntil("the first card", () -> grid.findViewHolderForAdapterPosition(0) != null);
        assertEquals(View.VISIBLE, grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.status).getVisibility());
        // The sixth card is scrolled in first, because only laid-out rows have view holders.
        grid.scrollToPosition(5);
        waitUntil("the battery's card", () -> BATTERY.equals(BranchesTest.row(grid, 5, R.id.namemahsol)));
        grid.findViewHolderForAdapterPosition(5).itemView.performClick();
        // Selecting the card and confirming adds the product to the branch, so the list grows to
        // four with it last.
        picker.getDialog().findViewById(R.id.btnAddProduct).performClick();

        waitUntil("the added product", () -> products.getAdapter().getItemCount() == 4);
        assertEquals(BATTERY, BranchesTest.rowTexts(this, products, R.id.namemahsol).get(3));
        assertTrue(inBranch(backend.store.get("products", "prod-battery"), "branch-1"));

        // Row 3 is the battery just added. Its delete button removes the product from the branch
        // while the product itself stays in the store.
        products.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.btnDelete).performClick();
        waitUntil("the product gone", () -> products.getAdapter().getItemCount() == 3);
        assertEquals(BRANCH_1, BranchesTest.rowTexts(this, products, R.id.namemahsol));
        assertTrue(toastShows("محصول از شعبه حذف شد"));
        assertFalse(inBranch(backend.store.get("products", "prod-battery"), "branch-1"));
    }

    /** Whether the stored product has an entry for the branch. */
    private static boolean inBranch(JSONObject product, String branch) {
        // Each entry is an object whose branch field holds a branch id. A product with no branchs
        // array makes length() throw on null.
        JSONArray branchs = product.optJSONArray("branchs");
        for (int i = 0; i < branchs.length(); i++) {
            if (branchs.optJSONObject(i).optString("branch").equals(branch)) return true;
        }
        return false;
    }
}
