/*
 * Drives HomeActivity under Robolectric through its browsing screens and checks what each product
 * list shows against the seeded backend data. Each test builds a fresh HomeActivity, clicks a
 * control, and polls with waitUntil on the names that texts reads from the recycler found by
 * waitForList. The nearest test also passes the started Map_Activity's result back to HomeActivity
 * by hand, because Robolectric only records started activities. The tall screen in the Config
 * qualifier lets every row of a list lay out at once, which texts requires before it reports
 * anything.
 */
package com.britelor.gheteyab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.britelor.gheteyab.Activity.HomeActivity;
import com.britelor.gheteyab.Activity.Map_Activity;

import org.junit.Test;
import org.neshan.mapsdk.MapView;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

/**
 * Browsing from the home screen: the categories tab and a category's "see all", search with its
 * filters and sort tabs, "nearest" with the map sheet, and the offers list.
 */
@Config(qualifiers = "w360dp-h2400dp")
public class BrowseTest extends AppTestBase {
    /**
     * Product names exactly as the list rows show them, used both for exact orders and for sets.
     */
    static final String BRAKE_PAD = "لنت ترمز جلو ۲۰۶";
    static final String OIL_FILTER = "فیلتر روغن ۴۰۵";
    static final String SPARK_PLUG = "شمع موتور پراید";
    static final String DISC = "دیسک ترمز سمند";
    static final String MIRROR = "آینه بغل کرولا";
    static final String BATTERY = "باتری ۶۰ آمپر";

    @Test
    public void seeAllOfACategoryListsOnlyThatCategorysProducts() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.savebar).performClick();
        waitUntil("the categories tab", () -> home.findViewById(R.id.categoryRecycler) != null);
        RecyclerView categories = home.findViewById(R.id.categoryRecycler);
        // Six top-level categories are expected; waiting also for the second row's see-all control
        // to show makes sure the rows are bound, not only counted.
        waitUntil("every category", () -> texts(categories, R.id.category).size() == 6
                && categories.getChildAt(1).findViewById(R.id.Sees).isShown());
        // The brake row is found by the position of its label, so the test does not depend on the
        // order of the categories.
        View brake = categories.getChildAt(texts(categories, R.id.category).indexOf("ترمز"));
        // Compared as sets, since only which products the row's strip holds is checked, not their
        // order.
        assertEquals(new HashSet<>(Arrays.asList(DISC, BRAKE_PAD)),
                new HashSet<>(texts(brake.findViewById(R.id.recyclerproduct), R.id.categoryName)));

        brake.findViewById(R.id.Sees).performClick();
        // See all swaps in the list page, and waitForList waits for its recycler to exist.
        RecyclerView list = waitForList(home);
        waitUntil("the category's products", () -> new HashSet<>(texts(list, R.id.namesuggest))
                .equals(new HashSet<>(Arrays.asList(DISC, BRAKE_PAD))));
        assertEquals("دسته بندی - ترمز", ((TextView) home.findViewById(R.id.categoryTxt)).getText().toString());
    }

    @Test
    public void theCheapestTabOrdersByTheDiscountedPrice() throws Exception {
        // Half off makes the battery cheaper than the mirror, though its price before discount is higher.
        backend.store.get("products", "prod-battery").put("discount", 50).put("originalPriceWithDiscount", 2100000);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.search).performClick();
        RecyclerView list = waitForList(home);
        home.findViewById(R.id.tab_cheapest).performClick();
        // All six products in ascending order of their discounted price.
        waitUntil("cheapest first", () -> texts(list, R.id.namesuggest)
                .equals(Arrays.asList(OIL_FILTER, SPARK_PLUG, BRAKE_PAD, DISC, BATTERY, MIRROR)));
    }

    @Test
    public void aBrandNarrowsTheModelsAndTheListAndTheSerialTakesPersianDigits() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.btn_filter).performClick();
        RecyclerView list = waitForList(home);
        // The first click opens the list page; the filter button is clicked again once that page
        // is up, and only then are the spinners looked up.
        home.findViewById(R.id.btn_filter).performClick();
        Spinner brands = home.findViewById(R.id.spinner_brand);
        Spinner models = home.findViewById(R.id.spinner_model);
        // Five brand entries, with no layout still pending, before any selection is made.
        waitUntil("the brands", () -> brands.getCount() == 5 && !brands.isLayoutRequested());
        assertEquals("پژو", brands.getItemAtPosition(1));

        // Choosing the brand both refills the model spinner and narrows the list to that brand's
        // two parts.
        brands.setSelection(1);
        waitUntil("Peugeot's models and parts", () -> models.getCount() == 3
                && new HashSet<>(texts(list, R.id.namesuggest)).equals(new HashSet<>(Arrays.asList(BRAKE_PAD, OIL_FILTER))));
        // The model spinner leads with an entry for all models, then the brand's models written
        // with Persian digits.
        assertEquals(Arrays.asList("همه", "۲۰۶", "۴۰۵"), Arrays.asList(models.getItemAtPosition(0),
                models.getItemAtPosition(1), models.getItemAtPosition(2)));

        ((EditText) home.findViewById(R.id.et_serial)).setText("OF۲۰۰۲");
        // The serial mixes Latin letters with Persian digits and still picks out the oil filter
        // alone.
        waitUntil("the serial's part", () -> texts(list, R.id.namesuggest).equals(List.of(OIL_FILTER)));
        ((EditText) home.findViewById(R.id.search)).setText("لنت");
        // The search word matches the brake pad, but the serial set above still applies, so no
        // part meets both and the empty state shows.
        waitUntil("the empty state", () -> home.findViewById(R.id.layout_empty_state).isShown());
    }

    @Test
    public void seeAllBestSellersListsTheSoldOnesMostSoldFirst() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        View all = home.findViewById(R.id.allbestsellerproduct);
        waitUntil("the best sellers row", all::isShown);
        all.performClick();
        RecyclerView list = waitForList(home);
        // Only products that have sold are listed, most sold first, so the disc does not appear.
        waitUntil("the best sellers", () -> texts(list, R.id.namesuggest)
                .equals(Arrays.asList(OIL_FILTER, BRAKE_PAD, BATTERY, SPARK_PLUG, MIRROR)));
    }

    @Test
    public void nearestListsOnlyTheProductsWithABranchInsideTheRadius() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.search).performClick();
        RecyclerView list = waitForList(home);
        // All six must be listed before the tab changes, so the later narrowing shows up as a
        // change.
        waitUntil("every product", () -> texts(list, R.id.namesuggest).size() == 6);
        home.findViewById(R.id.tab_nearest).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn).performClick();
        // Confirming the nearest sheet before a point is chosen leaves it open.
        assertTrue("the sheet asks for a point first", ShadowDialog.getLatestDialog().isShowing());

        // The map inside the sheet is touched through tap, which sends real down and up events;
        // this starts Map_Activity for a result.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.map));
        ShadowActivity.IntentForResult pick = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(Map_Activity.class.getName(), pick.intent.getComponent().getClassName());
        // The picker is built here from the same intent that HomeActivity started.
        Map_Activity map = Robolectric.buildActivity(Map_Activity.class, pick.intent).setup().get();
        MapView mapView = map.findViewById(R.id.map);
        // Submitting waits until the map has placed its first marker.
        waitUntil("the map's start point", () -> !mapView.getMarkers().isEmpty());
        // Northwest Tehran: branch-1 (central Tehran) is about 10 km away, branch-3 (Rey) about 21 km.
        map.findViewById(R.id.submitloc).performClick();
        // The picker's result intent is delivered to HomeActivity as if Map_Activity had returned
        // it.
        shadowOf(home).receiveResult(pick.intent, Activity.RESULT_OK, shadowOf(map).getResultIntent());

        SeekBar radius = ShadowDialog.getLatestDialog().findViewById(R.id.seekBarRadius);
        // In a right-to-left layout a SeekBar raises its progress on DPAD_LEFT, so the key is
        // chosen by layout direction.
        int key = radius.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL ? KeyEvent.KEYCODE_DPAD_LEFT : KeyEvent.KEYCODE_DPAD_RIGHT;
        while (radius.getProgress() < 40000) radius.onKeyDown(key, new KeyEvent(KeyEvent.ACTION_DOWN, key));
        // Once progress has been stepped up to 40000, the label reads the radius in metres, here
        // 14427.
        TextView shown = ShadowDialog.getLatestDialog().findViewById(R.id.txtRadius);
        assertEquals("۱۴۴۲۷ متر", shown.getText().toString());
        ShadowDialog.getLatestDialog().findViewById(R.id.btn).performClick();
        // About 14 km from the chosen point takes in branch-1 at about 10 km but not branch-3 at
        // about 21 km, leaving three parts.
        waitUntil("the parts within 14 km", () -> new HashSet<>(texts(list, R.id.namesuggest))
                .equals(new HashSet<>(Arrays.asList(BRAKE_PAD, OIL_FILTER, DISC))));
    }

    @Test
    public void theOffersTabsOrderNewestAndCheapestFirst() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        View all = home.findViewById(R.id.allsuggest);
        waitUntil("the offers row", all::isShown);
        all.performClick();
        RecyclerView list = waitForList(home);
        home.findViewById(R.id.tab_latest).performClick();
        // The latest tab lists the three offers newest first.
        waitUntil("newest first", () -> texts(list, R.id.namesuggest).equals(Arrays.asList(MIRROR, SPARK_PLUG, BRAKE_PAD)));
        home.findViewById(R.id.tab_cheapest).performClick();
        // The cheapest tab reorders the same three offers by price.
        waitUntil("cheapest first", () -> texts(list, R.id.namesuggest).equals(Arrays.asList(SPARK_PLUG, BRAKE_PAD, MIRROR)));
    }

    /** The list of a search or offers page, once the page has opened. */
    private RecyclerView waitForList(Activity activity) {
        // findViewById returns null until the page is inflated, so the wait is on the recycler
        // being present.
        waitUntil("the list", () -> activity.findViewById(R.id.recyclerfilter) != null);
        return activity.findViewById(R.id.recyclerfilter);
    }

    /** The texts of the view with this id in each row, once the list has laid out every row. */
    static List<String> texts(RecyclerView list, int id) {
        List<String> texts = new ArrayList<>();
        // An empty list comes back while the adapter is missing, updates are pending, a layout is
        // due, the list is hidden or some rows are not yet children; a caller comparing with a
        // non-empty expectation then keeps waiting. Children are read by position, so every row
        // must fit on screen.
        if (list.getAdapter() == null || list.hasPendingAdapterUpdates() || list.isLayoutRequested()
                || !list.isShown() || list.getChildCount() != list.getAdapter().getItemCount()) {
            return texts;
        }
        for (int i = 0; i < list.getChildCount(); i++) {
            // Each row must hold a TextView with this id, or the cast or lookup fails.
            texts.add(((TextView) list.getChildAt(i).findViewById(id)).getText().toString());
        }
        return texts;
    }

    /** A short tap at the view's centre. */
    static void tap(View view) {
        // Both events share one down time and the up follows 50 ms later; the coordinates are
        // relative to the view, so this is its centre.
        long now = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        float y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }
}
