/*
 * Runs the seller's product screens under Robolectric against the test backend and checks both the
 * views and the records the backend keeps. Each test signs in as the seller and opens a screen,
 * either from the drawer through products() or straight from an intent. It waits on asynchronous
 * loads with waitUntil, then acts through views. The helpers stand in for taps a plain click can't
 * make: pick finds the popup list among the window views, row builds a category row that handles
 * its own taps, and cropAndUpload runs the uCrop screen and hands its result back. returnResult
 * passes a finished child screen's result to the list, and Picasso's provider is set up before
 * every test.
 */
package com.britelor.gheteyab;

import static com.britelor.gheteyab.SellerOrdersTest.fromDrawer;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.britelor.gheteyab.Activity.Afzoodanmahsool;
import com.britelor.gheteyab.Activity.Jozeiatghete;
import com.britelor.gheteyab.Activity.Modiriatghete;
import com.britelor.gheteyab.Activity.ProductActivity;
import com.squareup.picasso.PicassoProvider;
import com.yalantis.ucrop.UCropActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The seller's products: the list with its category filter and delete, adding a product with an
 * uploaded image, and editing one (price in USD with its toman and discounted prices, category
 * specifications through their sheet, images removed and added).
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SellerProductsTest extends AppTestBase {
    /**
     * The phone number the seller signs in with; the products this account creates are stored with
     * seller id "seller-1", as the first test asserts.
     */
    static final String SELLER = "09120000002";

    /** Picasso takes its context from its provider, which Robolectric creates only when asked. */
    @Before
    public void startPicasso() {
        Robolectric.setupContentProvider(PicassoProvider.class);
    }

    @Test
    public void anAddedProductWithAnUploadedImageShowsInTheListAndOnTheBuyersPage() throws Exception {
        signIn(SELLER);
        Modiriatghete screen = products();
        screen.findViewById(R.id.titleafzoodan).performClick();
        ShadowActivity.IntentForResult add = shadowOf(screen).getNextStartedActivityForResult();
        // The list starts the add form for request 1002 and the edit screen for 1001 (see
        // openRow), and returnResult later answers that same request.
        assertEquals(1002, add.requestCode);
        Afzoodanmahsool form = Robolectric.buildActivity(Afzoodanmahsool.class, add.intent).setup().get();
        AutoCompleteTextView category = form.findViewById(R.id.dropdownModiriat);
        AutoCompleteTextView brand = form.findViewById(R.id.brand);
        AutoCompleteTextView model = form.findViewById(R.id.model);
        // The categories and brands load asynchronously, and row(category, 2) needs at least three
        // entries, so the test waits for all four before touching the form.
        waitUntil("the categories and brands", () -> category.getAdapter().getCount() == 4 && brand.getAdapter() != null);

        // Saving the empty form must stop with the missing-name toast.
        form.findViewById(R.id.btn).performClick();
        assertTrue(toastShows("لطفا نام محصول را وارد کنید."));
        type(form, R.id.namemahsol1, "شمع موتور پلاتینیوم");
        type(form, R.id.shomarefani, "SP77");
        type(form, R.id.country, "ژاپن");
        // A category row handles its own taps, so a built row is clicked rather than going through
        // pick; index 2 is the category stored as "cat-electric".
        row(category, 2).performClick();
        assertEquals("برق خودرو", category.getText().toString());
        pick(brand, 0);
        // Models are loaded only after a brand is chosen, so the model list is empty until this
        // wait passes with three entries.
        waitUntil("the brand's models", () -> model.getAdapter() != null && model.getAdapter().getCount() == 3);
        pick(model, 0);
        type(form, R.id.pricemahsool, "850000");
        type(form, R.id.et_description, "شمع سوزنی با عمر بالا");
        form.findViewById(R.id.btn).performClick();
        // With every plain field filled, saving still stops because the chosen category's
        // specification has no value.
        assertTrue(toastShows("لطفاً تمام ویژگی‌ها را تکمیل کنید."));
        LinearLayout attributes = form.findViewById(R.id.attributeContainer);
        // Choosing the category added one card per specification; child 0 is the title and child 1
        // is the value, which is stored as "spec-voltage" with "12".
        assertEquals("ولتاژ", ((TextView) card(attributes, 0).getChildAt(0)).getText().toString());
        ((EditText) card(attributes, 0).getChildAt(1)).setText("12");

        form.findViewById(R.id.icUpload).performClick();
        // Item 0 of the source dialog opens the document picker, and the asserted intent action
        // confirms it before a picture is handed back as the result.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        ShadowActivity.IntentForResult gallery = shadowOf(form).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, gallery.intent.getAction());
        shadowOf(form).receiveResult(gallery.intent, Activity.RESULT_OK, ProfileTest.picture(form, 60, 30));
        // The picked image goes through crop and upload before saving, so the image list must hold
        // exactly one entry.
        cropAndUpload(form, 1);

        form.findViewById(R.id.btn).performClick();
        waitUntil("the product added", () -> toastShows("محصول با موفقیت افزوده شد"));
        // The stored record carries the backend ids of the choices, not their labels: category,
        // model and specification ids, with the price kept as originalPrice.
        JSONObject stored = backend.store.find("products", p -> p.optString("name").equals("شمع موتور پلاتینیوم"));
        assertEquals("seller-1", stored.optString("seller"));
        assertEquals("SP77", stored.optString("sarial_nambar"));
        assertEquals("cat-electric", stored.optString("category"));
        assertEquals("model-206", stored.optString("model"));
        assertEquals(850000, stored.optInt("originalPrice"));
        assertEquals("spec-voltage", stored.getJSONArray("specifications").getJSONObject(0).optString("specification"));
        assertEquals("12", stored.getJSONArray("specifications").getJSONObject(0).optString("value"));
        String path = stored.getJSONArray("images").getJSONObject(0).optString("path");
        // The image path must be among the uploaded files, which shows the upload finished before
        // the product was saved.
        assertTrue(backend.store.files.containsKey(path));

        // Once the form's result reaches the list, the list reloads and shows the name with its
        // serial number in Persian digits, so "SP77" appears as "(SP۷۷)".
        returnResult(screen, add, form);
        RecyclerView list = screen.findViewById(R.id.recyclerpeigiri);
        waitUntil("the new product in the list", () -> names(list).contains("شمع موتور پلاتینیوم (SP۷۷)"));

        // The buyer's page takes the stored _id under the "productId" extra, while the edit screen
        // reads "product_id".
        ProductActivity page = Robolectric.buildActivity(ProductActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                ProductActivity.class).putExtra("productId", stored.optString("_id"))).setup().get();
        waitUntil("the buyer's page", () -> ProfileTest.text(page, R.id.name).equals("شمع موتور پلاتینیوم"));
        assertEquals("پژو", ProfileTest.text(page, R.id.brand));
        // With no discount, the discounted price shown equals the 850000 entered, grouped in
        // thousands and written in Persian digits.
        assertEquals("۸۵۰,۰۰۰ تومان", ProfileTest.text(page, R.id.originalPriceWithDiscount));
    }

    @Test
    public void aPriceLinkedToEuroShowsItsConvertedPriceOnceTypingPauses() throws Exception {
        signIn(SELLER);
        Afzoodanmahsool form = Robolectric.buildActivity(Afzoodanmahsool.class).setup().get();
        // Entry 0 of the currency dropdown has to be chosen before the euro button and the price
        // can produce a conversion.
        pick(form.findViewById(R.id.dropdownCurrency), 0);
        form.findViewById(R.id.rb_eur).performClick();
        type(form, R.id.pricemahsool, "30");
        TextView converted = form.findViewById(R.id.exchangeprice);
        // After 900 ms of idle the converted price is still hidden, and it appears only after
        // another 200 ms. The conversion therefore waits for a pause of more than 900 ms and at
        // most 1100 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(900));
        assertEquals(View.GONE, converted.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        // 30 euros show as 3,090,000 toman, which is 103,000 toman per euro at the backend's rate.
        waitUntil("the converted price", () -> converted.getText().toString().equals("قیمت تبدیل شده: ۳,۰۹۰,۰۰۰ تومان"));
    }

    @Test
    public void anEditedPriceInDollarsIsStoredWithItsTomanPrice() throws Exception {
        signIn(SELLER);
        Modiriatghete screen = products();
        ShadowActivity.IntentForResult open = openRow(screen, 0);
        Jozeiatghete edit = Robolectric.buildActivity(Jozeiatghete.class, open.intent).setup().get();
        waitUntilLoaded(edit);
        // The loaded product has a price of 1,200,000 and a 10 percent discount, both shown in
        // Persian digits.
        assertEquals("۱,۲۰۰,۰۰۰", ProfileTest.text(edit, R.id.et_price));
        assertEquals("۱۰", ProfileTest.text(edit, R.id.darsad));

        pick(edit.findViewById(R.id.dropdownCurrency), 0);
        TextView converted = edit.findViewById(R.id.exchangeprice);
        // Switching to dollars converts the loaded 1,200,000 at 95,000 toman per dollar (the rate
        // implied by 20 giving 1,900,000 below): 1,200,000 × 95,000 = 114,000,000,000.
        waitUntil("the loaded price in dollars", () -> converted.getText().toString().equals("قیمت تبدیل شده: ۱۱۴,۰۰۰,۰۰۰,۰۰۰ تومان"));
        type(edit, R.id.et_price, "20");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        waitUntil("the converted price", () -> converted.getText().toString().equals("قیمت تبدیل شده: ۱,۹۰۰,۰۰۰ تومان"));
        // The 10 percent discount applies to the converted toman price: 1,900,000 × 0.9 =
        // 1,710,000.
        waitUntil("the discounted price", () -> ProfileTest.text(edit, R.id.finalprice).equals("۱,۷۱۰,۰۰۰"));

        edit.findViewById(R.id.btnedit).performClick();
        waitUntil("the product saved", () -> toastShows("محصول با موفقیت ویرایش شد"));
        JSONObject stored = backend.store.get("products", "prod-brake-pad-206");
        // The price stays in dollars with currency "USD", while originalPrice and
        // originalPriceWithDiscount hold the toman values.
        assertEquals(20, stored.getDouble("price"), 0);
        assertEquals("USD", stored.optString("currency"));
        assertEquals(1900000, stored.optInt("originalPrice"));
        assertEquals(1710000, stored.optInt("originalPriceWithDiscount"));
        // Fields the edit left alone (model, the existing image and the specification value) must
        // come through the save unchanged.
        assertEquals("model-206", stored.optString("model"));
        assertEquals("file-prod-brake-pad-206", stored.getJSONArray("images").getJSONObject(0).optString("_id"));
        assertEquals("سرامیکی", stored.getJSONArray("specifications").getJSONObject(0).optString("value"));
        // The edit screen is checked as finished with RESULT_OK and its result is handed back to
        // the list that opened it.
        returnResult(screen, open, edit);
    }

    @Test
    public void theDiscountMustBeAPercentageAndNeedsAPriceFirst() throws Exception {
        signIn(SELLER);
        // The edit screen is opened straight from an intent with the product id, without the list.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Jozeiatghete.class).putExtra("product_id", "prod-brake-pad-206");
        Jozeiatghete edit = Robolectric.buildActivity(Jozeiatghete.class, intent).setup().get();
        waitUntilLoaded(edit);
        type(edit, R.id.darsad, "150");
        // The discount is checked once typing pauses, so the 1.5 s idle lets the check run. A
        // value of 150 is rejected and the final price stays empty.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertTrue(toastShows("درصد باید بین ۰ تا ۱۰۰ باشد"));
        assertEquals("", ProfileTest.text(edit, R.id.finalprice));

        type(edit, R.id.et_price, "");
        // Moving into the discount field while the price is empty sends focus back to the price
        // with a toast.
        edit.findViewById(R.id.darsad).requestFocus();
        assertTrue(toastShows("ابتدا باید قیمت را وارد کنید."));
        assertTrue(edit.findViewById(R.id.et_price).hasFocus());
    }

    @Test
    public void aNewCategorysSpecificationsAndImagesAreEditedAndStored() throws Exception {
        signIn(SELLER);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Jozeiatghete.class).putExtra("product_id", "prod-brake-pad-206");
        Jozeiatghete edit = Robolectric.buildActivity(Jozeiatghete.class, intent).setup().get();
        waitUntilLoaded(edit);

        AutoCompleteTextView category = edit.findViewById(R.id.dropdownModiriat);
        // Changing the category opens a sheet with one card for the new category's single
        // specification.
        row(category, 2).performClick();
        LinearLayout sheet = ShadowDialog.getLatestDialog().findViewById(R.id.specDynamicContainer);
        assertEquals(1, sheet.getChildCount());
        ((EditText) card(sheet, 0).getChildAt(1)).setText("24");
        ShadowDialog.getLatestDialog().findViewById(R.id.btnAddSpecs).performClick();
        // Confirming the sheet closes it and copies the value into the form's own attribute cards.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("24", ((EditText) card(edit.findViewById(R.id.attributeContainer), 0).getChildAt(1)).getText().toString());

        RecyclerView images = edit.findViewById(R.id.recyclerImages);
        waitUntil("the product's image", () -> images.findViewHolderForAdapterPosition(0) != null);
        // Deleting the product's only image empties the adapter at once, before any save.
        images.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btnDelete).performClick();
        assertEquals(0, images.getAdapter().getItemCount());
        edit.findViewById(R.id.icUpload).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        ShadowActivity.IntentForResult gallery = shadowOf(edit).getNextStartedActivityForResult();
        shadowOf(edit).receiveResult(gallery.intent, Activity.RESULT_OK, ProfileTest.picture(edit, 40, 40));
        cropAndUpload(edit, 1);

        edit.findViewById(R.id.btnedit).performClick();
        waitUntil("the product saved", () -> toastShows("محصول با موفقیت ویرایش شد"));
        JSONObject stored = backend.store.get("products", "prod-brake-pad-206");
        assertEquals("cat-electric", stored.optString("category"));
        JSONArray specifications = stored.getJSONArray("specifications");
        assertEquals(1, specifications.length());
        assertEquals("spec-voltage", specifications.getJSONObject(0).optString("specification"));
        assertEquals("24", specifications.getJSONObject(0).optString("value"));
        JSONArray storedImages = stored.getJSONArray("images");
        assertEquals(1, storedImages.length());
        assertTrue(backend.store.files.containsKey(storedImages.getJSONObject(0).optString("path")));
        // The one stored image is the new upload, not the product's earlier file.
        assertFalse("file-prod-brake-pad-206".equals(storedImages.getJSONObject(0).optString("_id")));
    }

    @Test
    public void deletingAProductRemovesItFromTheListAndTheBackend() throws Exception {
        signIn(SELLER);
        Modiriatghete screen = products();
        RecyclerView list = screen.findViewById(R.id.recyclerpeigiri);
        waitUntil("the first row", () -> list.findViewHolderForAdapterPosition(0) != null);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.trashpeigiri).performClick();
        // Answering no keeps all six rows.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_no).performClick();
        assertEquals(6, list.getAdapter().getItemCount());

        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.trashpeigiri).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_yes).performClick();
        waitUntil("the row removed", () -> list.getAdapter().getItemCount() == 5);
        assertFalse(names(list).contains("لنت ترمز جلو ۲۰۶ (BP۱۰۰۱)"));
        // The backend still holds the deleted record but marks it isDeleted.
        assertTrue(backend.store.get("products", "prod-brake-pad-206").optBoolean("isDeleted"));
        // A freshly opened products screen also lists five, so the removal was not only in the old
        // list.
        assertEquals(5, names(products().findViewById(R.id.recyclerpeigiri)).size());
    }

    @Test
    public void theCategoryFilterListsOnlyThatCategorysProducts() throws Exception {
        signIn(SELLER);
        Modiriatghete screen = products();
        AutoCompleteTextView filter = screen.findViewById(R.id.dropdownModiriat);
        // Filter entry 1 is the brake category, and only its two products remain, in that order.
        assertEquals("ترمز", filter.getAdapter().getItem(1).toString());
        pick(filter, 1);
        RecyclerView list = screen.findViewById(R.id.recyclerpeigiri);
        waitUntil("the brake products", () -> names(list).equals(Arrays.asList(
                "لنت ترمز جلو ۲۰۶ (BP۱۰۰۱)", "دیسک ترمز سمند (BD۴۰۰۴)")));
    }

    // ---------- helpers ----------

    /** The products screen, as the seller drawer opens it, once its first page and categories are in. */
    private Modiriatghete products() throws Exception {
        // Opens the screen through the drawer item, using SellerOrdersTest's fromDrawer.
        Modiriatghete screen = fromDrawer(this, R.id.managePack, Modiriatghete.class);
        RecyclerView list = screen.findViewById(R.id.recyclerpeigiri);
        AutoCompleteTextView filter = screen.findViewById(R.id.dropdownModiriat);
        // Products and categories load separately, so the wait needs both lists to be non-empty.
        waitUntil("the products and categories", () -> list.getAdapter().getItemCount() > 0 && filter.getAdapter().getCount() > 0);
        return screen;
    }

    /** Taps a product row; it opens Jozeiatghete for request 1001. */
    private ShadowActivity.IntentForResult openRow(Modiriatghete screen, int position) {
        RecyclerView list = screen.findViewById(R.id.recyclerpeigiri);
        // Rows are laid out after their data arrives, so the holder may not exist yet.
        waitUntil("the row", () -> list.findViewHolderForAdapterPosition(position) != null);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        ShadowActivity.IntentForResult open = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(1001, open.requestCode);
        return open;
    }

    /** Waits until the edit screen has its product, categories, brands and the brand's models. */
    private void waitUntilLoaded(Jozeiatghete edit) {
        AutoCompleteTextView category = edit.findViewById(R.id.dropdownModiriat);
        AutoCompleteTextView brand = edit.findViewById(R.id.brand);
        AutoCompleteTextView model = edit.findViewById(R.id.model);
        // The serial number in Persian digits shows that the product itself has loaded. The model
        // list can fill only after the loaded brand is set, so it is waited for last.
        waitUntil("the product and its lists", () -> ProfileTest.text(edit, R.id.shomarefani).equals("BP۱۰۰۱")
                && category.getAdapter().getCount() == 4 && brand.getAdapter() != null
                && model.getAdapter() != null && model.getAdapter().getCount() == 3);
        assertEquals("پژو", brand.getText().toString());
        assertEquals("۲۰۶", model.getText().toString());
        assertEquals("فروشنده : مریم احمدی", ProfileTest.text(edit, R.id.nameTitle));
    }

    /** Hands a finished screen's RESULT_OK back to the list, which reloads. */
    private void returnResult(Modiriatghete screen, ShadowActivity.IntentForResult request, Activity done) {
        // Advances the main looper by 2.5 s so the screen can reach finish() after saving.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        assertTrue(done.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(done).getResultCode());
        shadowOf(screen).receiveResult(request.intent, shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
    }

    /** Runs the crop the screen started, hands its result back and waits for the upload. */
    private void cropAndUpload(Activity screen, int images) {
        // The crop is the next activity started for a result once the picked image comes back.
        ShadowActivity.IntentForResult crop = shadowOf(screen).getNextStartedActivityForResult();
        UCropActivity uCrop = Robolectric.buildActivity(UCropActivity.class, crop.intent).setup().get();
        // Clicking android.R.id.button1 in the uCrop screen gives it a result code and intent,
        // which are handed back to the screen that started it.
        uCrop.findViewById(android.R.id.button1).performClick();
        shadowOf(screen).receiveResult(crop.intent, shadowOf(uCrop).getResultCode(), shadowOf(uCrop).getResultIntent());
        RecyclerView list = screen.findViewById(R.id.recyclerImages);
        // The upload is asynchronous, so the wait ends only when the image list holds the expected
        // count.
        waitUntil("the upload", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == images);
    }

    /**
     * setText runs the field's text watchers as typing would, which is what the delayed
     * conversions and checks react to.
     */
    private static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /** Chooses a dropdown entry as a tap on it does. */
    private static void pick(AutoCompleteTextView field, int position) {
        // showDropDown adds the popup in its own window, and idling lays it out so its ListView
        // exists among the window views.
        field.showDropDown();
        shadowOf(Looper.getMainLooper()).idle();
        List<View> windows = WindowManagerGlobal.getInstance().getWindowViews();
        ListView list = null;
        // Windows are searched from the last one added, where the open popup is expected, until
        // one holds a ListView.
        for (int i = windows.size() - 1; list == null && i >= 0; i--) list = listIn(windows.get(i));
        // A fresh row view is built for the position and passed with the position as both position
        // and id, as a tap on that row would.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    /**
     * Depth-first search for the first ListView in a view tree; returns null when there is none.
     */
    private static ListView listIn(View view) {
        if (view instanceof ListView) return (ListView) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ListView found = listIn(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    /** A category dropdown row (it handles its own taps). */
    private static View row(AutoCompleteTextView field, int position) {
        // Builds the row with a throwaway FrameLayout parent; the row's own click listener makes
        // the selection.
        return field.getAdapter().getView(position, null, new FrameLayout(field.getContext()));
    }

    /** A specification card's content: its title, then its value field. */
    private static LinearLayout card(LinearLayout cards, int index) {
        // Each specification card is a FrameLayout wrapping the LinearLayout that holds the title
        // and value.
        return (LinearLayout) ((FrameLayout) cards.getChildAt(index)).getChildAt(0);
    }

    /** The rows' titles as the list shows them. */
    @SuppressWarnings("unchecked")
    private static List<String> names(RecyclerView list) {
        // Binds a fresh holder for every position instead of reading laid-out children, so rows
        // off screen are included too.
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = (RecyclerView.Adapter<RecyclerView.ViewHolder>) list.getAdapter();
        List<String> names = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            names.add(((TextView) holder.itemView.findViewById(R.id.name)).getText().toString());
        }
        return names;
    }
}
