/*
 * Exercises BranchActivity, CreateBranchActivity and Map_Activity against the backend store. Each
 * started activity is built from its recorded intent, and results are handed back with
 * receiveResult. The static helpers read RecyclerView rows: row returns null until a holder
 * exists, and rowTexts scrolls to each position and waits for it. pick finds rows in the city
 * sheet, and popupList finds the dropdown popup's list. BranchManagementTest reuses text, row and
 * rowTexts.
 */
package com.britelor.gheteyab;

import static com.britelor.gheteyab.SellerOrdersTest.fromDrawer;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.britelor.gheteyab.Activity.BranchActivity;
import com.britelor.gheteyab.Activity.CreateBranchActivity;
import com.britelor.gheteyab.Activity.Map_Activity;
import com.britelor.gheteyab.Adapter.DropdownAdapter;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.neshan.mapsdk.MapView;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The seller's branches: the list (newest first, ten a page, more on scroll), its city and status
 * filters, a new branch placed on the map with its address from reverse geocoding, activating and
 * deactivating; and picking a place on the map, also at the device's own location.
 */
public class BranchesTest extends AppTestBase {
    /**
     * Mobile of the seeded seller, also used by BranchManagementTest.
     */
    static final String SELLER = "09120000002";

    @Test
    public void aBranchCreatedWithAMapPointIsListedWithTheAddressGivenForThePoint() throws Exception {
        BranchActivity list = fromDrawer(this, R.id.branch, BranchActivity.class);
        RecyclerView rows = list.findViewById(R.id.branches);
        // Ten rows is one full first page.
        waitUntil("the first page", () -> rows.getAdapter().getItemCount() == 10);
        list.findViewById(R.id.Sees).performClick();
        // Adding a branch starts CreateBranchActivity for a result, which is handed back to the
        // list after saving.
        ShadowActivity.IntentForResult create = shadowOf(list).getNextStartedActivityForResult();
        CreateBranchActivity form = Robolectric.buildActivity(CreateBranchActivity.class, create.intent).setup().get();
        ((EditText) form.findViewById(R.id.name)).setText("شعبه آزادی");
        ((EditText) form.findViewById(R.id.phone)).setText("02166001122");
        // The field shows the typed phone in Persian digits, while the stored phoneNumber checked
        // below stays in ASCII digits.
        assertEquals("۰۲۱۶۶۰۰۱۱۲۲", text(form, R.id.phone));
        form.findViewById(R.id.textview1).performClick();
        pick(ShadowDialog.getLatestDialog().findViewById(R.id.recycler), "تهران");
        // The same sheet is picked twice: first the state, then a city of that state with the same
        // name.
        pick(ShadowDialog.getLatestDialog().findViewById(R.id.recycler), "تهران");

        form.findViewById(R.id.btn).performClick();
        // Saving without a map point is refused with the fill-all-fields toast.
        assertTrue(toastShows("لطفا همه فیلدها را پر کنید"));
        // Tapping the map preview starts Map_Activity for a result.
        BrowseTest.tap(form.findViewById(R.id.map));
        ShadowActivity.IntentForResult place = shadowOf(form).getNextStartedActivityForResult();
        Map_Activity map = Robolectric.buildActivity(Map_Activity.class, place.intent).setup().get();
        MapView mapView = map.findViewById(R.id.map);
        // A tap on the picker's map drops a marker, and its coordinates are read back to compare
        // with the stored point.
        BrowseTest.tap(mapView);
        double lat = mapView.getMarkers().get(0).getLatLng().getLatitude();
        double lng = mapView.getMarkers().get(0).getLatLng().getLongitude();
        map.findViewById(R.id.submitloc).performClick();
        // The point reaches the form through the result intent Map_Activity set when submitted.
        shadowOf(form).receiveResult(place.intent, Activity.RESULT_OK, shadowOf(map).getResultIntent());
        // The address comes from the reverse-geocoding reply, whose address AppTestBase points at
        // the backend.
        waitUntil("the address of the point", () -> text(form, R.id.address).equals("تهران، تهران"));
        assertEquals(1, ((MapView) form.findViewById(R.id.map)).getMarkers().size());

        form.findViewById(R.id.btn).performClick();
        waitUntil("the saved message", () -> toastShows("شعبه با موفقیت ایجاد شد"));
        // Advances the looper clock 2.5 seconds so work posted with a delay after saving runs
        // before isFinishing is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        assertTrue(form.isFinishing());
        shadowOf(list).receiveResult(create.intent, Activity.RESULT_OK, shadowOf(form).getResultIntent());
        // A new branch is listed first.
        waitUntil("the new branch first", () -> "شعبه آزادی".equals(row(rows, 0, R.id.tvBranchName)));
        assertEquals("تهران", row(rows, 0, R.id.country));

        JSONObject stored = backend.store.find("branchs", b -> b.optString("name").equals("شعبه آزادی"));
        assertEquals("تهران، تهران", stored.getString("address"));
        assertEquals("02166001122", stored.getString("phoneNumber"));
        assertEquals("city-tehran", stored.getString("city"));
        JSONArray point = stored.getJSONObject("location").getJSONArray("coordinates");
        // Stored coordinates follow GeoJSON order, longitude first and latitude second.
        assertEquals(lng, point.getDouble(0), 1e-9);
        assertEquals(lat, point.getDouble(1), 1e-9);
    }

    @Test
    public void theEleventhBranchLoadsOnScrollAndTheCityFilterListsOnlyThatCity() throws Exception {
        signIn(SELLER);
        BranchActivity list = Robolectric.buildActivity(BranchActivity.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.branches);
        waitUntil("the first page", () -> rows.getAdapter().getItemCount() == 10);
        // A huge scroll reaches the end of the list and loads the next page. Twelve rows means the
        // second page held two.
        rows.scrollBy(0, 100_000);
        waitUntil("the second page", () -> rows.getAdapter().getItemCount() == 12);
        rows.scrollBy(0, 100_000);
        // The last row holds the oldest branch, so the list runs newest first.
        waitUntil("the oldest branch last", () -> "شعبه مرکزی".equals(row(rows, 11, R.id.tvBranchName)));
        assertEquals("شعبه اصفهان", row(rows, 10, R.id.tvBranchName));

        list.findViewById(R.id.btn_filter).performClick();
        list.findViewById(R.id.filter_ostan).performClick();
        pick(ShadowDialog.getLatestDialog().findViewById(R.id.recycler), "تهران");
        // First the state, then the city Rey from the same sheet.
        pick(ShadowDialog.getLatestDialog().findViewById(R.id.recycler), "ری");
        waitUntil("Rey's branches", () -> rows.getAdapter().getItemCount() == 2);
        // Only branches of the picked city remain, still newest first.
        assertEquals(Arrays.asList("شعبه شهرری جنوبی", "شعبه ری"), rowTexts(this, rows, R.id.tvBranchName));
        assertEquals(Arrays.asList("ری", "ری"), rowTexts(this, rows, R.id.country));
    }

    @Test
    public void deactivatingABranchIsKeptAndTheStatusFilterListsIt() throws Exception {
        signIn(SELLER);
        BranchActivity list = Robolectric.buildActivity(BranchActivity.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.branches);
        // The newest branch in the first row, branch-12 in the store, shows the page has been laid
        // out.
        waitUntil("the first page", () -> "شعبه معالی‌آباد".equals(row(rows, 0, R.id.tvBranchName)));
        // Clicking the row's inactive radio button deactivates the branch in the store straight
        // away.
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rb_inactive).performClick();
        waitUntil("the deactivated message", () -> toastShows("شعبه غیرفعال شد."));
        assertFalse(backend.store.get("branchs", "branch-12").getBoolean("is_active"));

        list.findViewById(R.id.btn_filter).performClick();
        list.findViewById(R.id.filter_vaseiat).performClick();
        // The status filter opens in a popup window, so its list is searched for among all window
        // views.
        RecyclerView options = popupList();
        waitUntil("the status options", () -> options.findViewHolderForAdapterPosition(1) != null);
        // Position 1 is the option expected to list inactive branches.
        options.findViewHolderForAdapterPosition(1).itemView.performClick();
        waitUntil("the inactive branches", () -> rows.getAdapter().getItemCount() == 2);
        // The branch just deactivated is listed together with one that was already inactive.
        assertEquals(Arrays.asList("شعبه معالی‌آباد", "شعبه ونک"), rowTexts(this, rows, R.id.tvBranchName));
    }

    @Test
    public void theMyLocationButtonAsksForThePermissionThenPlacesTheMarkerAtTheDevice() {
        // Built without an intent, as the location picker on its own.
        Map_Activity map = Robolectric.buildActivity(Map_Activity.class).setup().get();
        // The first click only requests the permission, because it has not been granted.
        map.findViewById(R.id.btn_editmap).performClick();
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION,
                shadowOf(map).getLastRequestedPermission().requestedPermissions[0]);

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location device = new Location(LocationManager.GPS_PROVIDER);
        device.setLatitude(29.6100);
        device.setLongitude(52.5430);
        device.setTime(System.currentTimeMillis());
        LocationManager manager = (LocationManager) map.getSystemService(Context.LOCATION_SERVICE);
        // A GPS fix is injected into the shadow LocationManager so the second click has a location
        // to use.
        shadowOf(manager).simulateLocation(device);
        map.findViewById(R.id.btn_editmap).performClick();
        MapView mapView = map.findViewById(R.id.map);
        // The exact comparison holds because 29.6100 and 29.61 are the same double.
        waitUntil("the camera at the device", () -> mapView.getCameraTargetPosition().getLatitude() == 29.61);
        assertEquals(1, mapView.getMarkers().size());
        map.findViewById(R.id.submitloc).performClick();
        // The chosen point comes back as the lat and lng extras of the result intent.
        assertEquals(29.61, shadowOf(map).getResultIntent().getDoubleExtra("lat", 0), 1e-9);
        assertEquals(52.543, shadowOf(map).getResultIntent().getDoubleExtra("lng", 0), 1e-9);
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The text of the view with this id in the row at this position, or null while it is not laid out. */
    static String row(RecyclerView list, int position, int id) {
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        // Casts the view with this id to TextView. A row without that id throws on getText.
        return holder == null ? null : ((TextView) holder.itemView.findViewById(id)).getText().toString();
    }

    /** The texts of the view with this id in every row, each row scrolled into view in turn. */
    static List<String> rowTexts(AppTestBase test, RecyclerView list, int id) {
        List<String> texts = new ArrayList<>();
        // The count is read again on each pass, so rows loaded while scrolling are read as well.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // Copied into an effectively final local so the lambdas can capture it.
            int position = i;
            list.scrollToPosition(position);
            test.waitUntil("row " + position, () -> row(list, position, id) != null);
            texts.add(row(list, position, id));
        }
        return texts;
    }

    /** Clicks the row of a state or city sheet with this name, once the sheet has loaded. */
    void pick(RecyclerView sheet, String name) {
        List<String> names = new ArrayList<>();
        waitUntil("the sheet's " + name, () -> {
            // The list is refilled on each poll so it reflects the sheet's current rows.
            names.clear();
            names.addAll(BrowseTest.texts(sheet, R.id.namecity));
            return names.contains(name);
        });
        // The name's index in that list is used as the index of the sheet child to click.
        sheet.getChildAt(names.indexOf(name)).performClick();
    }

    /** The list of the dropdown popup that is showing. */
    static RecyclerView popupList() {
        // Each window's view tree is searched, since the popup sits in a window of its own.
        for (View window : WindowManagerGlobal.getInstance().getWindowViews()) {
            RecyclerView list = dropdown(window);
            if (list != null) return list;
        }
        throw new AssertionError("no dropdown popup");
    }

    private static RecyclerView dropdown(View view) {
        // The DropdownAdapter check tells the dropdown's list apart from other RecyclerViews.
        if (view instanceof RecyclerView && ((RecyclerView) view).getAdapter() instanceof DropdownAdapter) {
            return (RecyclerView) view;
        }
        // Depth-first over the children. The loop condition also ends at once for views that are
        // not ViewGroups.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            RecyclerView list = dropdown(((ViewGroup) view).getChildAt(i));
            if (list != null) return list;
        }
        return null;
    }
}
