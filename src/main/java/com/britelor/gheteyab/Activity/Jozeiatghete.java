/*
 * An Android screen for editing one existing seller product. It loads the product named by the
 * "product_id" intent extra, fills the form, and lets the user change price, currency, discount,
 * brand, model, category, attributes and images. When the user taps the edit button it sends a
 * PATCH request with the result. Each network call runs on a background thread, an AsyncTask or an
 * OkHttp callback, and writes back on the UI thread. They share the selected brand, model and
 * category ids and names, the parallel imageList and imageIds lists, selectedCurrency and
 * convertedPrice. onCreate starts the profile, product and brand loads; the product load then
 * starts the category and model loads; an image goes through pick, then crop, then upload, then
 * append.
 */
package com.britelor.gheteyab.Activity;

import android.animation.ObjectAnimator;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.britelor.gheteyab.Adapter.BrandWithImageAdapter;
import com.britelor.gheteyab.Adapter.CategoryDropdownAdapter;
import com.britelor.gheteyab.Adapter.ProductImagesAdapter;
import com.britelor.gheteyab.Model.Brand;
import com.britelor.gheteyab.Model.Category;
import com.britelor.gheteyab.Model.Model;
import com.britelor.gheteyab.Model.Otp;
import com.britelor.gheteyab.R;
import com.britelor.gheteyab.databinding.ActivityJozeiatgheteBinding;
import com.squareup.picasso.Picasso;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.io.IOException;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fields below are written both by UI callbacks and by background threads, and the many loads
 * started in onCreate finish in no fixed order, so each result handler re-reads these fields
 * rather than relying on what was set before it was launched.
 */
public class Jozeiatghete extends AppCompatActivity {
    /**
     * View binding inflated in onCreate; every view access except drawerLayout and menuIcon goes
     * through it, so it must be set before any listener or task touches the UI.
     */
    ActivityJozeiatgheteBinding binding;
    /**
     * Last cropped image URI, set when the crop result arrives; the upload itself is driven by the
     * file path derived from it.
     */
    private Uri selectedImageUri;
    /**
     * Request code matched in onActivityResult to route a gallery pick to cropping.
     */
    private static final int PICK_IMAGE_REQUEST = 100;

    /**
     * Content URI handed to the camera app as its output file; it is saved in onSaveInstanceState
     * and restored in onCreate, so a camera result can still be cropped if the activity was
     * recreated while the camera was in front.
     */
    private Uri cameraImageUri;
    /**
     * Request code matched in onActivityResult to crop the photo the camera wrote to
     * cameraImageUri.
     */
    private static final int CAMERA_REQUEST = 101;
    /**
     * Adapter over imageList; created when product details load or on the first successful upload,
     * and reused for later inserts and removals.
     */
    private ProductImagesAdapter imagesAdapter;
    /**
     * One of "IRT", "USD" or "EUR"; sent as the product currency. Any value other than "IRT" makes
     * price edits trigger a conversion lookup and makes calculateFinalPrice use convertedPrice
     * instead of the typed price.
     */
    private String selectedCurrency = "IRT";

    private CategoryDropdownAdapter categoryAdapter;
    /**
     * Selection fields start empty, meaning nothing chosen. The id "other" is a sentinel paired
     * with a fixed label; it is never sent in the update body.
     */
    private String selectedCategoryName = "";
    /**
     * Filled in no shown path and only cleared by GetCategoriesTask; the dropdown is fed from
     * mainCategories and the full parsed list instead.
     */
    private List<Category> categoryList = new ArrayList<>();
    private String selectedCategoryId = "";
    private String selectedBrandName = "";
    private String selectedBrandId = "";
    /**
     * Rebuilt by GetBrandsTask with a trailing "other" entry; brand dropdown positions index
     * straight into this list.
     */
    private List<Brand> brandList = new ArrayList<>();
    private String selectedModelName = "";
    private String selectedModelId = "";
    /**
     * Rebuilt by the model tasks and the "other" brand branch; model dropdown positions index
     * straight into this list.
     */
    private List<Model> modelList = new ArrayList<>();


    //image
    private List<String> imageList = new ArrayList<>();
    /**
     * Parallel to imageList: index i in both lists names the same image, and every add or remove
     * touches both at the same index, so the adapter's delete position is valid for both.
     */
    private List<String> imageIds = new ArrayList<>();
    /**
     * True from the moment a crop result starts uploading until the upload's onPostExecute runs;
     * while true the edit button refuses to submit.
     */
    private boolean isUploading = false;

    /**
     * Upload endpoint passed as the second parameter to UploadSellerImageTask.
     */
    private String uploadUrl = Otp.url + "api/file/v1/upload-seller";


    /**
     * Filled from the loaded product and sent back unchanged in the update; no view on this screen
     * edits them.
     */
    private String name = "";
    private String productId = "";

    /**
     * Initialised empty and not read by any method in this class.
     */
    private JSONArray originalBranchArray = new JSONArray();

    /**
     * Last toman amount returned by checkOriginalPrice; calculateFinalPrice substitutes it for the
     * typed price whenever the currency is not "IRT". It stays 0.0 until the first conversion
     * succeeds.
     */
    private Double convertedPrice = 0.0;
    /**
     * Category structures rebuilt on each GetCategoriesTask result: mainCategories has categories
     * without a parent, subCategoriesMap groups children by parent id, and selectedCategory is the
     * chosen Category, whose specifications gate the attribute checks.
     */
    private List<Category> mainCategories = new ArrayList<>();
    private List<Category> allCategories = new ArrayList<>();
    private Map<String, List<Category>> subCategoriesMap = new HashMap<>();
    private Category selectedCategory = null;

    /**
     * Drawer views looked up by id; menuIcon opens the drawer, and exitDrawer is never assigned
     * here.
     */
    DrawerLayout drawerLayout;
    ImageView menuIcon;
    ImageView exitDrawer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Binding must be inflated and set as content before the drawer views are looked up by id
        // further down.
        super.onCreate(savedInstanceState);
        binding = ActivityJozeiatgheteBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Restores the camera output URI saved in onSaveInstanceState, so a camera result that
        // arrives after recreation still has a file to crop.
        if (savedInstanceState != null) cameraImageUri = savedInstanceState.getParcelable("cameraImageUri");


        // Scale pulse on the edit button, 1 to 1.1 and back over 300 ms on both axes; both
        // animators start together on every tap, even when validation then rejects the submission.
        ObjectAnimator animX = ObjectAnimator.ofFloat(binding.btnedit, "scaleX", 1f, 1.1f, 1f);
        animX.setDuration(300);
        animX.setInterpolator(new AccelerateDecelerateInterpolator());

        ObjectAnimator animY = ObjectAnimator.ofFloat(binding.btnedit, "scaleY", 1f, 1.1f, 1f);
        animY.setDuration(300);
        animY.setInterpolator(new AccelerateDecelerateInterpolator());


        drawerLayout = findViewById(R.id.drw);
        menuIcon =findViewById(R.id.menuicon);


        // The drawer slides in from the end edge, which is the left side in a right-to-left
        // layout.
        menuIcon.setOnClickListener(v -> drawerLayout.openDrawer(Gravity.END));

        // Overlay darkness follows the drawer: alpha is slideOffset times 0.6, so half open gives
        // 0.3 and fully open gives 0.6; the overlay is hidden again when the drawer closes.
        binding.drw.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {

                binding.overlayBlocker.setVisibility(View.VISIBLE);
                binding.overlayBlocker.setAlpha(slideOffset * 0.6f);
            }

            @Override
            public void onDrawerOpened(View drawerView) {

                binding.overlayBlocker.setVisibility(View.VISIBLE);
                binding.overlayBlocker.setAlpha(0.6f);
            }

            @Override
            public void onDrawerClosed(View drawerView) {

                binding.overlayBlocker.setVisibility(View.GONE);
            }

            @Override
            public void onDrawerStateChanged(int newState) {}
        });


        // The currency dropdown is wired before the product loads, so the currency handling in
        // getProductDetails finds an adapter in place. The profile and product requests then run
        // concurrently on their own threads.
        setupCurrencyDropdown();
        getSellerProfile();
        // This local variable hides the productId field; the field is filled later from the server
        // response, not from this extra.
        String productId = getIntent().getStringExtra("product_id");
        if (productId != null) {
            getProductDetails(productId);
        } else {
            // Without an id nothing is loaded, and the form stays empty apart from brands and the
            // seller name.
            CustomToast.showCustomToast(this, "شناسه محصول یافت نشد");
        }


        binding.backbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Adapter starts empty; GetCategoriesTask fills it. Picking a category clears any
        // attribute cards. If the category has specifications, a bottom sheet collects values for
        // them; otherwise the attribute section is hidden.
        categoryAdapter = new CategoryDropdownAdapter(this, new ArrayList<>(), mainCategories, new CategoryDropdownAdapter.OnCategorySelectedListener() {
            @Override
            public void onCategorySelected(Category category) {

                selectedCategory = category;
                selectedCategoryName = category.getName();
                selectedCategoryId = category.getId();
                binding.dropdownModiriat.setText(selectedCategoryName, false);

                binding.attributeContainer.removeAllViews();

                if (category.hasSpecifications()) {
                    JSONArray specs = category.getSpecifications();

                    // The sheet adds cards to attributeContainer only when its confirm button is
                    // pressed; until then the container stays empty and the section is shown but
                    // blank.
                    showEditAttributesDialog(specs);
                    binding.attributeTitle.setVisibility(View.VISIBLE);
                    binding.attributeContainer.setVisibility(View.VISIBLE);
                } else {
                    binding.attributeTitle.setVisibility(View.GONE);
                    binding.attributeContainer.setVisibility(View.GONE);
                    binding.attributeContainer.removeAllViews();
                }

            }


        });

        binding.dropdownModiriat.setAdapter(categoryAdapter);
        // Tapping opens the full list; the field acts as a picker, not a filter box.
        binding.dropdownModiriat.setOnClickListener(v -> binding.dropdownModiriat.showDropDown());

        binding.model.setOnClickListener(v -> binding.model.showDropDown());
        // Removing the key listener stops typing, so items change only through the dropdown and
        // the click position lines up with modelList.
        binding.model.setKeyListener(null);
        binding.model.setOnItemClickListener((parent, view, position, id) -> {
            // Assumes the adapter's positions match modelList, which holds because each model
            // adapter is built directly over that list.
            Model selectedModel = modelList.get(position);
            selectedModelName = selectedModel.getName();
            selectedModelId = selectedModel.getId();
            Log.d("ModelChange", "Changed model to: " + selectedModelName + " (ID: " + selectedModelId + ")");
        });

        binding.brand.setOnClickListener(v -> binding.brand.showDropDown());
        binding.brand.setKeyListener(null);
        // Brand loading does not wait for product details. Whichever finishes second sets the
        // displayed brand: GetBrandsTask matches selectedBrandName when it arrives after the
        // details, and the details set the text when they arrive last.
        new GetBrandsTask().execute();
        binding.brand.setOnItemClickListener((parent, view, position, id) -> {
            Brand selectedBrand = brandList.get(position);
            selectedBrandName = selectedBrand.getName();
            selectedBrandId = selectedBrand.getId();

            Log.d("BrandChange", "Changed brand to: " + selectedBrandName + " (ID: " + selectedBrandId + ")");

            // A new brand first clears the model selection and text, so a model from the previous
            // brand is never submitted with the new one.
            if (selectedBrandId != null && !selectedBrandId.isEmpty()) {

                selectedModelId = "";
                selectedModelName = "";
                modelList.clear();
                binding.model.setText("");

                // The "other" brand skips the server: the model list becomes just the "other"
                // entry, and it is preselected so validation passes.
                if (selectedBrandId.equals("other")) {
                    modelList.add(new Model("other", "سایر"));
                    ArrayAdapter<Model> modelAdapter = new ArrayAdapter<>(this, R.layout.dropdown_item, modelList);
                    binding.model.setAdapter(modelAdapter);
                    binding.model.setText("سایر", false);
                    selectedModelId = "other";
                    selectedModelName = "سایر";
                } else {
                    // Models for a real brand load asynchronously; until they arrive the model
                    // field is empty and validation blocks saving.
                    new GetModelsByBrandTask().execute(selectedBrandId);
                }
            }
        });
        binding.icUpload.setOnClickListener(v -> {
            showImagePickerDialog();
        });

        // Checks run in order: upload in progress, empty price, brand, model, category, then
        // attributes. The first failure shows a toast and returns without sending.
        binding.btnedit.setOnClickListener(v -> {
            animX.start();
            animY.start();

            if (isUploading) {
                CustomToast.showCustomToast(this, "لطفاً صبر کنید، عکس در حال آپلود است.");
                return;
            }

            String priceStr = binding.etPrice.getText().toString();
            if (priceStr.isEmpty()) {
                CustomToast.showCustomToast(this, "لطفا قیمت را وارد کنید.");
                return;
            }

            if (selectedBrandId.isEmpty()) {
                CustomToast.showCustomToast(this, "لطفا برند را انتخاب کنید.");
                return;
            }

            if (selectedModelId.isEmpty()) {
                CustomToast.showCustomToast(this, "لطفا مدل را انتخاب کنید.");
                return;
            }

            if (selectedCategoryId == null) {
                CustomToast.showCustomToast(this, "لطفا دسته بندی را انتخاب کنید.");
                return;
            }

            // Walks the cards built by addAttributeCard: inside each card, child 0 is the title
            // and child 1 the value view. Any blank value blocks submission. The check only runs
            // when a category with specifications is selected.
            if (selectedCategory != null && selectedCategory.hasSpecifications()) {
                for (int i = 0; i < binding.attributeContainer.getChildCount(); i++) {
                    View child = binding.attributeContainer.getChildAt(i);
                    if (child instanceof CardView) {
                        CardView card = (CardView) child;
                        LinearLayout cardLayout = (LinearLayout) card.getChildAt(0);

                        if (cardLayout.getChildCount() >= 2) {
                            View valueView = cardLayout.getChildAt(1);
                            String value = "";

                            if (valueView instanceof EditText) {
                                value = ((EditText) valueView).getText().toString().trim();
                            } else if (valueView instanceof TextView) {
                                value = ((TextView) valueView).getText().toString().trim();
                            }

                            if (value.isEmpty()) {
                                CustomToast.showCustomToast(this, "لطفاً تمام ویژگی‌ها را تکمیل کنید.");
                                return;
                            }
                        }
                    }
                }
            }

            // The task reads all form fields on the UI thread and then sends the PATCH request in
            // the background.
            new UpdateProductTask().execute();
        });
        drawerMenuAction();



        // Strips everything but digits and dots from the Persian-digit price, so "۱,۲۰۰" becomes
        // "1200". It then records the chosen currency and, when a price exists, fetches its toman
        // conversion.
        binding.currencyGroup.setOnCheckedChangeListener((group, checkedId) -> {
            String stringForEdit = toEnglishDigits(binding.etPrice.getText().toString());
            String cleanStrForEdit = stringForEdit.replaceAll("[^0-9.]", "");
            if (checkedId == R.id.rb_usd) {
                selectedCurrency = "USD";
            } else if (checkedId == R.id.rb_eur) {
                selectedCurrency = "EUR";
            }
            if(!cleanStrForEdit.isEmpty()) {
                try {
                    Double priceForEdit = Double.parseDouble(cleanStrForEdit);
                    if (checkedId == R.id.rb_usd) {
                        selectedCurrency = "USD";
                        checkOriginalPrice(priceForEdit, "USD");
                    } else if (checkedId == R.id.rb_eur) {
                        selectedCurrency = "EUR";
                        checkOriginalPrice(priceForEdit, "EUR");
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        });



        // Separate main-thread handlers debounce the conversion lookup and the IRT final-price
        // recompute. The one-element arrays let the anonymous watcher replace the pending
        // runnable, since captured locals must be effectively final.
        Handler priceEditHandler = new Handler(Looper.getMainLooper());
        Runnable priceEditRunnable[] = new Runnable[1];


        Handler finalPriceHandler = new Handler(Looper.getMainLooper());
        Runnable finalPriceRunnable[] = new Runnable[1];

        // Rewrites the price in Persian digits. isEditing stops the nested afterTextChanged call
        // that the setText inside this method triggers from running the logic a second time.
        binding.etPrice.addTextChangedListener(new TextWatcher() {
            private boolean isEditing = false;

            @Override
            public void afterTextChanged(Editable s) {
                if (isEditing) return;

                isEditing = true;

                String original = s.toString();
                String englishText = toEnglishDigits(original);
                String persianText = toPersianDigits(englishText);

                // Text is rewritten only when a digit actually changed, so the field is not re-set
                // on every keystroke. The cursor is moved to the end because setText resets it.
                if (!original.equals(persianText)) {
                    binding.etPrice.setText(persianText);
                    binding.etPrice.setSelection(persianText.length());
                }

                String priceForEdit = toEnglishDigits(binding.etPrice.getText().toString());
                // Example: "۱,۲۵۰.۵" becomes "1,250.5" and then "1250.5" for parsing.
                String priceForComparison = priceForEdit.replaceAll("[^0-9.]", "");

                // onTextChanged runs before this method and cancels the previous pending runnable,
                // so only the lookup posted after a full one-second pause in typing reaches
                // checkOriginalPrice.
                if (!priceForComparison.isEmpty() && !"IRT".equals(selectedCurrency)) {
                    try {
                        final double parsedPrice = Double.parseDouble(priceForComparison);

                        // debounce the exchange-rate lookup while the user is typing
                        priceEditRunnable[0] = () -> checkOriginalPrice(parsedPrice, selectedCurrency);

                        priceEditHandler.postDelayed(priceEditRunnable[0], 1000);
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                } else {
                    // This branch covers IRT or an emptied price. The converted label is hidden,
                    // and after the same one-second pause the final price is recomputed only if a
                    // discount has been entered.
                    binding.exchangeprice.setVisibility(View.GONE);

                    // With IRT the final price is recomputed after the same pause when a discount is set.
                    finalPriceRunnable[0] = () -> {
                        if (!toEnglishDigits(binding.darsad.getText().toString().trim()).isEmpty()) {
                            calcFinalWrapper();
                        }
                    };
                    finalPriceHandler.postDelayed(finalPriceRunnable[0], 1000);
                }

                isEditing = false;
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Every keystroke resets the converted label and the final price, and cancels both
                // pending runnables, so stale values never show while the user is typing.
                binding.exchangeprice.setText("قیمت تبدیل شده: ");

                if (priceEditRunnable[0] != null) {
                    priceEditHandler.removeCallbacks(priceEditRunnable[0]);
                }

                binding.finalprice.setText("");

                if (finalPriceRunnable[0] != null) {
                    finalPriceHandler.removeCallbacks(finalPriceRunnable[0]);
                }
            }

            private void calcFinalWrapper() {
                calculateFinalPrice();
            }
        });



        // The discount field cannot be used before a price exists; focus is pushed back to the
        // price field with a toast.
        binding.darsad.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {

                String priceStr0 = toEnglishDigits(binding.etPrice.getText().toString().trim());
                if (priceStr0.isEmpty()) {

                    binding.darsad.clearFocus();

                    binding.etPrice.requestFocus();

                    CustomToast.showCustomToast(this, "ابتدا باید قیمت را وارد کنید.");
                }
            }
        });

        // Created on the main thread during onCreate, so the handler posts to the main looper,
        // which calculateFinalPrice needs because it reads views.
        Handler darsadhandler = new Handler();
        Runnable darsadrunnable[] = new Runnable[1];
        binding.darsad.addTextChangedListener(new TextWatcher() {
            boolean isEditing = false;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // All work happens in onTextChanged. Each change clears the final price and
                // cancels the pending recompute.
                binding.finalprice.setText("");

                if (darsadrunnable[0] != null) {
                    darsadhandler.removeCallbacks(darsadrunnable[0]);
                }

                String original = s.toString();
                String persianText = toPersianDigits(original);

                // When the text needs converting, it is rewritten in Persian digits and the method
                // returns. That setText calls onTextChanged again with text that is already
                // converted, and that nested call schedules the recompute.
                if (!original.equals(persianText)) {
                    isEditing = true;
                    binding.darsad.setText(persianText);
                    binding.darsad.setSelection(persianText.length());
                    isEditing = false;
                    return;
                }

                String discountStr = toEnglishDigits(persianText);
                // An empty discount or "0" schedules nothing, so the final price stays cleared.
                if (!discountStr.isEmpty() && !discountStr.equals("0")) {

                    // The price is captured at keystroke time only for the empty check.
                    // calculateFinalPrice re-reads both fields when it runs 1.5 s later.
                    String priceStr = toEnglishDigits(binding.etPrice.getText().toString());

                    darsadrunnable[0] = () -> {
                        if (!priceStr.isEmpty()) {
                            calculateFinalPrice();
                        }
                    };
                    darsadhandler.postDelayed(darsadrunnable[0], 1500);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {}
        });


        // The serial field is shown with Persian digits; UpdateProductTask converts it back to
        // ASCII digits before sending.
        binding.shomarefani.addTextChangedListener(new TextWatcher() {
            boolean isEditing = false;
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {}
            @Override
            public void afterTextChanged(Editable s) {
                if (isEditing) return;
                String original = s.toString();
                String persianText = toPersianDigits(original);
                if (!original.equals(persianText)) {
                    isEditing = true;
                    binding.shomarefani.setText(persianText);
                    binding.shomarefani.setSelection(persianText.length());
                    isEditing = false;
                }

            }
        });
    }

    /**
     * Wires each drawer entry. Most set RESULT_OK with the "finish_modiriatghete_activity" flag,
     * start their target screen and finish this one. managePack returns RESULT_OK without the
     * flag, and opentomarket sets no result, so the caller gets the default canceled result.
     */
    public  void  drawerMenuAction(){
        binding.home.setOnClickListener(v ->{
            Intent resultIntent = new Intent();
            resultIntent.putExtra("finish_modiriatghete_activity", true);
            setResult(RESULT_OK, resultIntent);
            finish();
            // Called after finish(); the close is posted 500 ms later on a handler, so it may run
            // while the activity is already finishing.
            closeDrawerIfOpen();
        });
        binding.branch.setOnClickListener(v ->{
            Intent resultIntent = new Intent();
            resultIntent.putExtra("finish_modiriatghete_activity", true);
            setResult(RESULT_OK, resultIntent);
            startActivity(new Intent(this, BranchActivity.class));
            finish();
            closeDrawerIfOpen();
        });
        binding.managePack.setOnClickListener(v ->{
            setResult(RESULT_OK);
            finish();
            closeDrawerIfOpen();
        });

        binding.manage.setOnClickListener(v ->{
            Intent resultIntent = new Intent();
            resultIntent.putExtra("finish_modiriatghete_activity", true);
            setResult(RESULT_OK, resultIntent);
            startActivity(new Intent(this, NeedListSellerActivity.class));
            finish();
            closeDrawerIfOpen();
        });
        binding.contact.setOnClickListener(v ->{
            Intent resultIntent = new Intent();
            resultIntent.putExtra("finish_modiriatghete_activity", true);
            setResult(RESULT_OK, resultIntent);
            startActivity(new Intent(this, ContactKharidar.class));
            finish();
            closeDrawerIfOpen();
        });
        binding.wallet.setOnClickListener(v ->{
            Intent resultIntent = new Intent();
            resultIntent.putExtra("finish_modiriatghete_activity", true);
            setResult(RESULT_OK, resultIntent);
            startActivity(new Intent(this, BankDetailActivity.class));
            finish();
            closeDrawerIfOpen();
        });
        binding.transactionList.setOnClickListener(v ->{
            Intent resultIntent = new Intent();
            resultIntent.putExtra("finish_modiriatghete_activity", true);
            setResult(RESULT_OK, resultIntent);
            startActivity(new Intent(this, ShopReport.class));
            finish();
            closeDrawerIfOpen();
        });
        binding.notif.setOnClickListener(v ->{
            Intent resultIntent = new Intent();
            resultIntent.putExtra("finish_modiriatghete_activity", true);
            setResult(RESULT_OK, resultIntent);
            startActivity(new Intent(this, NotificationSellerActivity.class));
            finish();
            closeDrawerIfOpen();
        });
        binding.order.setOnClickListener(v ->{
            Intent resultIntent = new Intent();
            resultIntent.putExtra("finish_modiriatghete_activity", true);
            setResult(RESULT_OK, resultIntent);
            startActivity(new Intent(this, OrderActivity.class));
            finish();
            closeDrawerIfOpen();
        });

        binding.guide.setOnClickListener(v ->{
            Intent resultIntent = new Intent();
            resultIntent.putExtra("finish_modiriatghete_activity", true);
            setResult(RESULT_OK, resultIntent);
            startActivity(new Intent(this, MainGuideSellerActivity.class));
            finish();
            closeDrawerIfOpen();
        });
        binding.opentomarket.setOnClickListener(v ->{
            startActivity(new Intent(this, HomeActivity.class));
            finish();
            closeDrawerIfOpen();
        });


    }
    /**
     * Closes the drawer after a 500 ms delay, and only if binding.menu is the open drawer;
     * otherwise it does nothing.
     */
    private void closeDrawerIfOpen() {
        if (binding.drw.isDrawerOpen(binding.menu)) {
            new Handler().postDelayed(() -> {
                binding.drw.closeDrawer(binding.menu);
            }, 500);
        }
    }
    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Pairs with the restore in onCreate; without it the camera output URI would be null after
        // a process or configuration recreation.
        outState.putParcelable("cameraImageUri", cameraImageUri);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == UCrop.REQUEST_CROP) {
                Uri resultUri = UCrop.getOutput(data);
                if (resultUri != null) {
                    selectedImageUri = resultUri;
                    // These flags lock the edit button until UploadSellerImageTask's onPostExecute
                    // unlocks it on every outcome.
                    isUploading = true;
                    CustomToast.showCustomToast(this, "در حال آپلود عکس...");
                    binding.btnedit.setEnabled(false);
                    binding.btnedit.setText("در حال آپلود عکس ...");

                    // The crop output is a file URI in the cache directory made by startCrop, so
                    // its path points straight at the file to upload.
                    String filePath = new File(resultUri.getPath()).getAbsolutePath();
                    new UploadSellerImageTask().execute(filePath, uploadUrl);
                }
            } else if (requestCode == PICK_IMAGE_REQUEST && data != null) {
                Uri sourceUri = data.getData();
                // The URI comes from ACTION_OPEN_DOCUMENT, so read access can be persisted beyond
                // this result.
                getContentResolver().takePersistableUriPermission(
                        sourceUri,
                        Intent.FLAG_GRANT_READ_URI_PERMISSION
                );
                startCrop(sourceUri);
            } else if (requestCode == CAMERA_REQUEST) {
                // Crops the file the camera wrote to the URI that openCamera passed as
                // EXTRA_OUTPUT.
                startCrop(cameraImageUri);
            }
        } else if (resultCode == UCrop.RESULT_ERROR) {
            Throwable cropError = UCrop.getError(data);
            if (cropError != null) {
                cropError.printStackTrace();
            }
            CustomToast.showCustomToast(this, "خطا در برش تصویر");
        }
    }

    /**
     * Uploads one cropped image as multipart field "file" with the stored bearer token, and
     * returns the parsed JSON body or null. onPostExecute clears isUploading and re-enables the
     * edit button on every path. On success with a non-empty path it appends the image's URL and
     * id at the same index.
     */
    private class UploadSellerImageTask extends AsyncTask<String, Void, JSONObject> {

        @Override
        protected JSONObject doInBackground(String... params) {
            String path = params[0];
            String url = params[1];

            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .writeTimeout(30, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .build();

            File file = new File(path);
            // A missing file returns null, which onPostExecute reports as "no response".
            if (!file.exists()) return null;

            SharedPreferences sp = getSharedPreferences("pref", MODE_PRIVATE);
            String token = sp.getString("accessToken", "");

            try {
                RequestBody fileBody = RequestBody.create(file, MediaType.parse("application/octet-stream"));
                RequestBody requestBody = new MultipartBody.Builder()
                        .setType(MultipartBody.FORM)
                        .addFormDataPart("file", file.getName(), fileBody)
                        .build();

                Request request = new Request.Builder()
                        .url(url)
                        .addHeader("Authorization", "Bearer " + token)
                        .post(requestBody)
                        .build();

                Response response = client.newCall(request).execute();
                if (response.body() != null) {
                    // The body is parsed whatever the HTTP status; a non-JSON body throws and is
                    // caught, returning null.
                    return new JSONObject(response.body().string());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(JSONObject jsonResponse) {
            super.onPostExecute(jsonResponse);
            isUploading = false;

            if (jsonResponse != null) {
                try {
                    boolean success = jsonResponse.getBoolean("success");

                    if (success) {
                        JSONObject data = jsonResponse.getJSONObject("data");
                        String id = data.getString("_id");
                        // The server's "data" must hold "_id", or getString throws and the
                        // processing-error toast shows. A blank "path" accepts the upload but
                        // records neither URL nor id.
                        String path = data.optString("path", "");

                        binding.btnedit.setEnabled(true);
                        binding.btnedit.setText("ویرایش محصول");

                        if (!path.isEmpty()) {
                            String fullUrl = Otp.url + path;

                            imageList.add(fullUrl);
                            imageIds.add(id);
                            Log.d("ImageIds", "Added new image ID: " + id + ", Total IDs: " + imageIds.toString());

                            // After product details load, the adapter exists and only an insert is
                            // announced. Otherwise a new adapter is built over the same lists,
                            // with the same delete behaviour.
                            if (imagesAdapter != null) {
                                imagesAdapter.notifyItemInserted(imageList.size() - 1);
                                binding.recyclerImages.scrollToPosition(imageList.size() - 1);
                            } else {
                                imagesAdapter = new ProductImagesAdapter(Jozeiatghete.this, imageList, new ProductImagesAdapter.OnImageActionListener() {
                                    @Override
                                    public void onImageClick(String path) { }

                                    @Override
                                    public void onDeleteClick(int position) {
                                        // Removes the same index from both parallel lists so the
                                        // ids sent on update stay aligned with the images shown.
                                        imageList.remove(position);
                                        imageIds.remove(position);
                                        imagesAdapter.notifyItemRemoved(position);
                                        CustomToast.showCustomToast(Jozeiatghete.this, "عکس حذف شد");
                                    }
                                });
                                binding.recyclerImages.setAdapter(imagesAdapter);
                                binding.recyclerImages.scrollToPosition(imageList.size() - 1);
                            }
                        }
                    } else {
                        String errorMessage = jsonResponse.getString("message");
                        CustomToast.showCustomToast(Jozeiatghete.this, errorMessage);
                        binding.btnedit.setEnabled(true);
                        binding.btnedit.setText("ویرایش محصول");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    CustomToast.showCustomToast(Jozeiatghete.this, "خطا در پردازش پاسخ");
                    binding.btnedit.setEnabled(true);
                    binding.btnedit.setText("ویرایش محصول");
                }
            } else {
                CustomToast.showCustomToast(Jozeiatghete.this, "پاسخی دریافت نشد");
                binding.btnedit.setEnabled(true);
                binding.btnedit.setText("ویرایش محصول");
            }
        }
    }


    /**
     * Runs the request on a new thread and expects status 200 with "data" as an array whose first
     * element is the product. Fields are parsed and assigned on that thread, then applied to the
     * views in one runOnUiThread block. That block also starts the category and model loads, which
     * need the ids set here.
     */
    private void getProductDetails(String productId) {
        new Thread(() -> {
            try {
                OkHttpClient client = new OkHttpClient.Builder()
                        .connectTimeout(30, TimeUnit.SECONDS)
                        .readTimeout(30, TimeUnit.SECONDS)
                        .writeTimeout(30, TimeUnit.SECONDS)
                        .build();
                SharedPreferences sp = getSharedPreferences("pref", MODE_PRIVATE);
                String token = sp.getString("accessToken", "");

                Request request = new Request.Builder()
                        .url(Otp.url + "api/product/v1/get-single/" + productId)
                        .addHeader("Authorization", "Bearer " + token)
                        .get()
                        .build();

                Response response = client.newCall(request).execute();
                if (response.isSuccessful() && response.body() != null) {
                    String responseData = response.body().string();
                    JSONObject json = new JSONObject(responseData);

                    if (json.optInt("status") == 200) {
                        JSONArray dataArray = json.getJSONArray("data");
                        JSONObject product = dataArray.getJSONObject(0);


                        // These fields are sent back unchanged in the update; the lambda below
                        // reads its own local copies.
                        this.productId = product.optString("_id", "");
                        this.name = product.optString("name", "");


                        String name = this.name;
                        String serial = product.optString("sarial_nambar", "");
                        String country = product.optString("productionCountry", "");
                        double price = product.optDouble("price", 0);
                        String description = product.optString("description", "");
                        String currency = product.optString("currency", "");
                        // getInt throws if "discount" is absent, which abandons the whole load and
                        // shows the outer connection-error toast.
                        int discount = product.getInt("discount");

                        JSONObject category = product.optJSONObject("category");
                        // A missing category object leaves id and name empty, so GetCategoriesTask
                        // has nothing to match.
                        selectedCategoryId = (category != null) ? category.optString("_id") : "";
                        selectedCategoryName = (category != null) ? category.optString("name") : "";
                        Log.d("Categoryid", " (ID: " + selectedCategoryId + ")");

                        // A missing or null brand, or one without "_id", maps to the "other"
                        // sentinel; models get the same rule just below.
                        if (product.has("brand") && !product.isNull("brand")) {
                            JSONObject brand = product.optJSONObject("brand");
                            if (brand != null && brand.has("_id") && !brand.isNull("_id")) {
                                selectedBrandId = brand.optString("_id");
                                selectedBrandName = brand.optString("name");
                            } else {
                                selectedBrandId = "other";
                                selectedBrandName = "سایر";
                            }
                        } else {
                            selectedBrandId = "other";
                            selectedBrandName = "سایر";
                        }

                        // تنظیم مدل - بررسی null
                        if (product.has("model") && !product.isNull("model")) {
                            JSONObject model = product.optJSONObject("model");
                            if (model != null && model.has("_id") && !model.isNull("_id")) {
                                selectedModelId = model.optString("_id");
                                selectedModelName = model.optString("name");
                            } else {
                                selectedModelId = "other";
                                selectedModelName = "سایر";
                            }
                        } else {
                            selectedModelId = "other";
                            selectedModelName = "سایر";
                        }

                        // Only the first image's path feeds the large preview; the full list is
                        // rebuilt further down.
                        JSONArray images = product.optJSONArray("images");
                        String firstImagePath = "";
                        if (images != null && images.length() > 0) {
                            JSONObject firstImage = images.getJSONObject(0);
                            firstImagePath = firstImage.optString("path", "");
                        }

                        String finalFirstImagePath = firstImagePath;
                        runOnUiThread(() -> {
                            // The heading shows the product name with the serial in parentheses,
                            // e.g. "Part (A12)".
                            binding.name.setText(name + " (" + serial + ")");
                            binding.shomarefani.setText(toPersianDigits(serial));
                            binding.country.setText(toPersianDigits(country));
                            // Example: 1250000 with "IRT" shows "۱,۲۵۰,۰۰۰"; 12.5 with "USD" shows
                            // "۱۲.۵".
                            String formattedPrice = formatPriceForDisplay(price, currency);
                            // setText runs the price watcher while selectedCurrency still holds
                            // its earlier value, before the currency branches below update it.
                            binding.etPrice.setText(formattedPrice);
                            binding.tozihat.setText(description);

                            // Reads the shown price back to plain digits, e.g. "۱۲.۵" becomes
                            // "12.5", to request a conversion for foreign-currency products.
                            String priceStr = toEnglishDigits(binding.etPrice.getText().toString());
                            String cleanedPriceStr= priceStr.replaceAll("[^0-9.]", "");

                            String apiCurrency = currency;

                            // Only "IRT", "USD" and "EUR" change the currency widgets; any other
                            // value leaves them and selectedCurrency as they were.
                            if (apiCurrency != null) {
                                if (apiCurrency.equals("IRT")) {
                                    binding.dropdownCurrency.setText("مستقل از نرخ ارز", false);
                                    binding.currencyGroup.setVisibility(View.GONE);
                                    binding.toman.setVisibility(View.VISIBLE);
                                    binding.exchangeprice.setVisibility(View.GONE);
                                    binding.toman.setChecked(true);
                                    selectedCurrency = "IRT";
                                } else if (apiCurrency.equals("USD")) {
                                    binding.dropdownCurrency.setText("وابسته به نرخ ارز", false);
                                    binding.currencyGroup.setVisibility(View.VISIBLE);
                                    binding.toman.setVisibility(View.GONE);
                                    binding.rbUsd.setChecked(true);
                                    binding.rbEur.setChecked(false);
                                    selectedCurrency = "USD";

                                    if (!cleanedPriceStr.isEmpty()) {
                                        checkOriginalPrice(Double.parseDouble(cleanedPriceStr), selectedCurrency);

                                    }
                                } else if (apiCurrency.equals("EUR")) {
                                    binding.dropdownCurrency.setText("وابسته به نرخ ارز", false);
                                    binding.currencyGroup.setVisibility(View.VISIBLE);
                                    binding.toman.setVisibility(View.GONE);
                                    binding.rbEur.setChecked(true);
                                    binding.rbUsd.setChecked(false);
                                    selectedCurrency = "EUR";

                                    if (!cleanedPriceStr.isEmpty()) {
                                        checkOriginalPrice(Double.parseDouble(cleanedPriceStr), selectedCurrency);
                                    }
                                }
                            }



                            if (selectedBrandId.equals("other")) {
                                binding.brand.setText("سایر", false);
                            } else {
                                binding.brand.setText(selectedBrandName, false);
                            }

                            if (selectedModelId.equals("other")) {
                                binding.model.setText("سایر", false);
                            } else {
                                binding.model.setText(selectedModelName, false);
                            }


                            // A zero discount leaves the field empty rather than showing "۰".
                            if (discount != 0) {
                                binding.darsad.setText(toPersianDigits(String.valueOf(discount)));
                            }

                            if (!selectedCategoryName.isEmpty()) {
                                binding.dropdownModiriat.setText(selectedCategoryName, false);
                            }

                            // Started only now, so selectedCategoryId is already set when the task
                            // looks for the product's category.
                            new GetCategoriesTask().execute();

                            // A real brand fetches its models and restores the selection by id.
                            // The "other" brand gets a single preselected "other" model without a
                            // request.
                            if (selectedBrandId != null && !selectedBrandId.isEmpty() && !selectedBrandId.equals("other")) {
                                new GetModelsByBrandTask().execute(selectedBrandId);
                            } else {

                                modelList.clear();
                                modelList.add(new Model("other", "سایر"));
                                ArrayAdapter<Model> modelAdapter = new ArrayAdapter<>(this, R.layout.dropdown_item, modelList);
                                binding.model.setAdapter(modelAdapter);
                                binding.model.setText("سایر", false);
                                selectedModelId = "other";
                                selectedModelName = "سایر";
                            }

                            // Product attributes become editable cards directly in
                            // attributeContainer. selectedCategory is still null here, so the
                            // submit-time attribute checks apply only after categories arrive or
                            // the user picks a category.
                            JSONArray attributes = product.optJSONArray("attributes");
                            binding.attributeContainer.removeAllViews();
                            if (attributes != null && attributes.length() > 0) {

                                binding.attributeTitle.setVisibility(View.VISIBLE);
                                for (int i = 0; i < attributes.length(); i++) {
                                    try {
                                        JSONObject item = attributes.getJSONObject(i);
                                        String faName = item.optString("fa_name", "");
                                        String value = item.optString("value", "");
                                        String enName = item.optString("en_name", "");
                                        addAttributeCard(faName, value, enName, true);
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            } else {

                                binding.attributeTitle.setVisibility(View.GONE);
                            }

                            String finalImagePath = finalFirstImagePath;
                            if (!finalImagePath.isEmpty()) {
                                String fullImageUrl = Otp.url + finalImagePath;
                                Picasso.get()
                                        .load(fullImageUrl)
                                        .placeholder(R.drawable.ghete)
                                        .into(binding.image);
                            }

                            // Both lists are rebuilt together, and entries with an empty path are
                            // skipped in both, so indexes stay aligned.
                            imageList.clear();
                            imageIds.clear();

                            JSONArray allImages = product.optJSONArray("images");
                            if (allImages != null && allImages.length() > 0) {
                                for (int i = 0; i < allImages.length(); i++) {
                                    try {
                                        JSONObject img = allImages.getJSONObject(i);
                                        String path = img.optString("path", "");
                                        String id = img.optString("_id", "");
                                        if (!path.isEmpty()) {
                                            imageList.add(Otp.url + path);
                                            imageIds.add(id);
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                            // Images are listed vertically in the recycler view; this adapter
                            // replaces any one made by an earlier upload.
                            LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
                            binding.recyclerImages.setLayoutManager(layoutManager);
                            imagesAdapter = new ProductImagesAdapter(this, imageList, new ProductImagesAdapter.OnImageActionListener() {
                                @Override
                                public void onImageClick(String path) {

                                }

                                @Override
                                public void onDeleteClick(int position) {
                                    imageList.remove(position);
                                    imageIds.remove(position);
                                    imagesAdapter.notifyItemRemoved(position);
                                    CustomToast.showCustomToast(Jozeiatghete.this, "عکس حذف شد");
                                }
                            });
                            binding.recyclerImages.setAdapter(imagesAdapter);
                        });

                    } else {
                        // The HTTP call succeeded, but the status field was not 200.
                        runOnUiThread(() -> {
                            CustomToast.showCustomToast(this, "محصول یافت نشد");
                        });
                    }
                } else {
                    // Non-success HTTP responses are closed here; the success path releases the
                    // body by reading it with string().
                    response.close();
                    runOnUiThread(() -> {
                        CustomToast.showCustomToast(this, "خطا در پاسخ سرور");
                    });
                }
            } catch (Exception e) {
                e.printStackTrace();
                runOnUiThread(() -> {
                    CustomToast.showCustomToast(this, "خطا در اتصال به سرور اطلاعات");
                });
            }
        }).start();
    }


    /**
     * Fetches the seller profile and shows "first last" in the title. A missing "seller" or "user"
     * object throws a NullPointerException, which the catch reports as a connection error.
     */
    private void getSellerProfile() {
        new Thread(() -> {
            try {
                OkHttpClient client = new OkHttpClient.Builder()
                        .connectTimeout(30, TimeUnit.SECONDS)
                        .readTimeout(30, TimeUnit.SECONDS)
                        .writeTimeout(30, TimeUnit.SECONDS)
                        .build();
                SharedPreferences sp = getSharedPreferences("pref", MODE_PRIVATE);
                String token = sp.getString("accessToken", "");

                Request request = new Request.Builder()
                        .url(Otp.url + "api/seller/v1/get-my-profile")
                        .addHeader("Authorization", "Bearer " + token)
                        .get()
                        .build();

                Response response = client.newCall(request).execute();
                if (response.isSuccessful() && response.body() != null) {
                    String responseData = response.body().string();
                    JSONObject json = new JSONObject(responseData);

                    if (json.optInt("status") == 200) {
                        JSONObject data = json.getJSONObject("data");
                        JSONObject seller = data.optJSONObject("seller");
                        JSONObject user = seller.optJSONObject("user");

                        String firstName = user.optString("firstName", "");
                        String lastName = user.optString("lastName", "");

                        runOnUiThread(() -> {
                            // optString with a default never returns null here, so the null guards
                            // only add empty strings when a name is blank.
                            binding.nameTitle.setText("فروشنده : " + (firstName != null ? firstName : "") + " " +
                                                      (lastName != null ? lastName : ""));

                        });

                    } else {
                        runOnUiThread(() -> CustomToast.showCustomToast(Jozeiatghete.this, "پروفایل یافت نشد"));
                    }
                } else {
                    response.close();
                    runOnUiThread(() -> CustomToast.showCustomToast(Jozeiatghete.this, "خطا در پاسخ سرور اطلاعات فروشنده"));
                }
            } catch (Exception e) {
                e.printStackTrace();
                runOnUiThread(() -> CustomToast.showCustomToast(Jozeiatghete.this, "خطا در اتصال به سرور"));
            }
        }).start();
    }

    private void setupCurrencyDropdown() {
        // Two fixed labels; item click positions index this list. The first label selects a
        // foreign currency, defaulting to USD, and the second selects IRT.
        final List<String> currencies = Arrays.asList("وابسته به نرخ ارز", "مستقل از نرخ ارز");
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, R.layout.dropdown_item, currencies);
        AutoCompleteTextView dropdown = binding.dropdownCurrency;

        dropdown.setAdapter(adapter);

        dropdown.setOnItemClickListener((parent, view, position, id) -> {
            String selectedItem = currencies.get(position);
            if (selectedItem.equals("وابسته به نرخ ارز")) {

                binding.currencyGroup.setVisibility(View.VISIBLE);
                binding.toman.setVisibility(View.GONE);

                // Choosing the foreign option always starts as USD, even if EUR was checked
                // before.
                selectedCurrency = "USD";

                final String stringForEdit = toEnglishDigits(binding.etPrice.getText().toString());
                final String priceStringForEdit = stringForEdit.replaceAll("[^0-9.]", "");
                if (!priceStringForEdit.isEmpty()) {
                    try {
                        double priceoneForEdit = Double.parseDouble(priceStringForEdit);
                        checkOriginalPrice(priceoneForEdit, selectedCurrency);
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }


                // Replaces the currencyGroup listener set in onCreate; from here on, radio changes
                // use this copy, which only converts when the price is non-empty.
                binding.currencyGroup.setOnCheckedChangeListener((group, checkedId) -> {
                    String currentPriceForEdit = toEnglishDigits(binding.etPrice.getText().toString()).replaceAll("[^0-9.]", "");
                    if (checkedId == R.id.rb_usd) {
                        selectedCurrency = "USD";

                        if (!currentPriceForEdit.isEmpty()) {
                            try {
                                double priceoneForEdit = Double.parseDouble(currentPriceForEdit);
                                checkOriginalPrice(priceoneForEdit, selectedCurrency);
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                            }
                        }
                    } else if (checkedId == R.id.rb_eur) {
                        selectedCurrency = "EUR";

                        if (!currentPriceForEdit.isEmpty()) {
                            try {
                                double priceoneForEdit = Double.parseDouble(currentPriceForEdit);
                                checkOriginalPrice(priceoneForEdit, selectedCurrency);
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });

            } else if (selectedItem.equals("مستقل از نرخ ارز")) {

                binding.currencyGroup.setVisibility(View.GONE);
                binding.toman.setVisibility(View.VISIBLE);

                binding.exchangeprice.setVisibility(View.GONE);

                // IRT uses the typed price directly, so no conversion is requested.
                selectedCurrency = "IRT";
            }

            // Runs before any conversion started above has returned, so calculateFinalPrice uses
            // the current convertedPrice. checkOriginalPrice recomputes again once its own result
            // arrives.
            String priceForEdit = toEnglishDigits(binding.etPrice.getText().toString().trim());
            String discount = toEnglishDigits(binding.darsad.getText().toString().trim());

            if (!priceForEdit.isEmpty() && !discount.isEmpty()) {
                calculateFinalPrice();
            }
        });
    }

    /**
     * Posts {"price","currency"} without an auth header and reads data.converted_price, which
     * defaults to "0". On the UI thread it stores the value in convertedPrice, shows it in toman,
     * and recomputes the final price when a discount is present. Example: "1250000" is shown as
     * "۱,۲۵۰,۰۰۰".
     */
    private void checkOriginalPrice(Double price, String currency) {
        new Thread(() -> {
            try {
                OkHttpClient client = new OkHttpClient.Builder()
                        .connectTimeout(30, TimeUnit.SECONDS)
                        .readTimeout(30, TimeUnit.SECONDS)
                        .build();

                JSONObject jsonBody = new JSONObject();
                jsonBody.put("price", price);
                jsonBody.put("currency", currency);

                MediaType JSON = MediaType.parse("application/json");
                RequestBody body = RequestBody.create(jsonBody.toString(), JSON);

                Request request = new Request.Builder()
                        .url(Otp.url + "api/currency/v1/check-original-price")
                        .addHeader("accept", "application/json")
                        .post(body)
                        .build();

                Response response = client.newCall(request).execute();
                if (response.isSuccessful() && response.body() != null) {
                    String resData = response.body().string();
                    JSONObject json = new JSONObject(resData);
                    // getJSONObject throws if "data" is missing; the outer catch turns that into
                    // the connection-error toast.
                    JSONObject dataObj = json.getJSONObject("data");
                    String convertedPriceStr = dataObj.optString("converted_price", "0");

                    runOnUiThread(() -> {
                        binding.exchangeprice.setVisibility(View.VISIBLE);
                        try {
                            convertedPrice = Double.parseDouble(convertedPriceStr);
                            binding.exchangeprice.setText("قیمت تبدیل شده: " + toPersianDigits(formatPrice(convertedPrice)) + " تومان");

                            String currentPriceStr = toEnglishDigits(binding.etPrice.getText().toString().trim());
                            String currentDarsadStr = toEnglishDigits(binding.darsad.getText().toString().trim());

                            if (!currentPriceStr.isEmpty() && !currentDarsadStr.isEmpty()) {
                                calculateFinalPrice();
                            }

                        } catch (NumberFormatException e) {
                            // A non-numeric converted_price shows a dash and leaves convertedPrice
                            // at its previous value.
                            binding.exchangeprice.setText("قیمت تبدیل شده: -");
                        }
                    });
                } else {
                    response.close();
                    runOnUiThread(() ->
                            CustomToast.showCustomToast(Jozeiatghete.this, "خطا در دریافت قیمت تبدیل‌شده"));
                }
            } catch (Exception e) {
                e.printStackTrace();
                runOnUiThread(() ->
                        CustomToast.showCustomToast(Jozeiatghete.this, "خطا در ارتباط با سرور تبدیل قیمت"));
            }
        }).start();
    }

    /**
     * Must run on the UI thread because it reads views. It parses price and discount, substitutes
     * convertedPrice for foreign currencies, and rejects discounts outside 0–100. It then posts
     * {"price","discount"} asynchronously, and the callback writes the returned "data" number into
     * a locked final-price field.
     */
    private void calculateFinalPrice() {
        String priceStr = toEnglishDigits(binding.etPrice.getText().toString().trim());
        String darsadStr = toEnglishDigits(binding.darsad.getText().toString().trim());

        double price;
        double darsad;

        try {
            // Example: "۲۰۰,۰۰۰" becomes "200,000" and then "200000". An empty price returns
            // silently.
            priceStr = priceStr.replaceAll("[^\\d.]", "");
            darsadStr = darsadStr.replaceAll("[^\\d.]", "");

            if (priceStr.isEmpty()) {
                return;
            }

            price = Double.parseDouble(priceStr);

            // Example: 100 typed in USD with convertedPrice 6000000 sends 6000000, not 100.
            if (!selectedCurrency.equals("IRT")) {
                price = convertedPrice;
            }

            // An empty discount counts as 0, so the request still goes out and only the 0–100
            // range check can stop it.
            darsad = darsadStr.isEmpty() ? 0 : Double.parseDouble(darsadStr);

        } catch (NumberFormatException e) {
            runOnUiThread(() -> CustomToast.showCustomToast(this, "مقادیر وارد شده معتبر نیستند"));
            return;
        }

        if (darsad < 0 || darsad > 100) {
            runOnUiThread(() -> CustomToast.showCustomToast(this, "درصد باید بین ۰ تا ۱۰۰ باشد"));
            return;
        }

        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .build();

        JSONObject requestBody = new JSONObject();
        try {
            requestBody.put("price", price);
            requestBody.put("discount", darsad);
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }

        RequestBody body = RequestBody.create(requestBody.toString(), MediaType.parse("application/json"));

        SharedPreferences sp = getSharedPreferences("pref", MODE_PRIVATE);
        String token = sp.getString("accessToken", "");
        String url = Otp.url + "api/currency/v1/check_priceWithDiscount";

        Request request = new Request.Builder()
                .url(url)
                .addHeader("Authorization", "Bearer " + token)
                .post(body)
                .build();

        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(@NonNull okhttp3.Call call, @NonNull IOException e) {
                runOnUiThread(() -> CustomToast.showCustomToast(Jozeiatghete.this, "خطا در ارتباط با سرور"));
            }

            @Override
            public void onResponse(@NonNull okhttp3.Call call, @NonNull okhttp3.Response response) throws IOException {
                String responseData = response.body() != null ? response.body().string() : null;
                // A missing body is ignored without any message.
                if (responseData == null) return;

                try {
                    JSONObject json = new JSONObject(responseData);
                    if (json.optBoolean("success", false)) {
                        // getDouble throws if "data" is not a number; that is caught and only
                        // logged.
                        double priceAfterDiscount = json.getDouble("data");
                        runOnUiThread(() -> {


                            TextInputEditText finalprice = binding.finalprice;
                            finalprice.setText(toPersianDigits(formatPriceDouble(priceAfterDiscount)));


                            // The final price is shown read-only; the edit screen never sends it.
                            finalprice.setEnabled(false);
                            finalprice.setFocusable(false);
                            finalprice.setClickable(false);
                        });
                    } else {
                        runOnUiThread(() -> CustomToast.showCustomToast(Jozeiatghete.this, "خطا در محاسبه تخفیف"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * Whole numbers get thousands grouping and fractions are returned raw: 1500.0 gives "1,500",
     * while 1500.25 gives "1500.25".
     */
    private String formatPriceDouble(double price) {
        if (price % 1.0 == 0) return formatPrice((long) price);
        return String.valueOf(price);
    }

    /**
     * Uses the default locale's symbols, unlike formatPriceForDisplay, which fixes Locale.US.
     * Whole values drop decimals and others keep up to two, so 1234567.0 gives "1,234,567" and
     * 12.5 gives "12.5".
     */
    private String formatPrice(double price) {
        if (price % 1.0 == 0) {
            return new DecimalFormat("#,###").format((long) price);
        } else {
            return new DecimalFormat("#,###.##").format(price);
        }
    }

    private void showImagePickerDialog() {
        String[] options = {"گالری", "دوربین"};

        new AlertDialog.Builder(this)
                .setTitle("انتخاب تصویر")
                .setItems(options, (dialog, which) -> {
                    // Index 0 is the gallery option and any other index opens the camera.
                    if (which == 0) {
                        openGallery();
                    } else {
                        openCamera();
                    }
                })
                .show();
    }

    private void openGallery() {
        // ACTION_OPEN_DOCUMENT is used because its result URI supports the persistable permission
        // taken in onActivityResult.
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("image/*");
        startActivityForResult(intent, PICK_IMAGE_REQUEST);
    }

    /**
     * Creates an empty, timestamped JPEG file in the cache directory and exposes it through
     * FileProvider. The authority "<package>.provider" has to match the provider the app declares.
     * The URI is kept in cameraImageUri for the result.
     */
    private void openCamera() {
        File photoFile = new File(getCacheDir(), "camera_" + System.currentTimeMillis() + ".jpg");
        try {
            if (!photoFile.exists()) photoFile.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
            CustomToast.showCustomToast(this, "خطا در ایجاد فایل تصویر");
            return;
        }

        cameraImageUri = FileProvider.getUriForFile(this, getPackageName() + ".provider", photoFile);

        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, cameraImageUri);
        // Grants the camera app read and write access to the output URI for this request.
        cameraIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        startActivityForResult(cameraIntent, CAMERA_REQUEST);
    }

    /**
     * Builds a card in attributeContainer as card, then a vertical layout holding the title at
     * index 0 and the value at index 1. The value is an EditText when editable and a TextView
     * otherwise. The submit validation and UpdateProductTask read exactly that order and the
     * en_name tag on the card. Margins, padding and radius are raw pixels.
     */
    private void addAttributeCard(String FatitleText, String subtitleText, String tag, boolean isEditable) {
        CardView card = new CardView(this);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(0, 16, 0, 0);
        card.setLayoutParams(params);
        card.setRadius(16);
        card.setCardElevation(8);
        card.setUseCompatPadding(true);

        LinearLayout innerLayout = new LinearLayout(this);
        innerLayout.setOrientation(LinearLayout.VERTICAL);
        innerLayout.setPadding(24, 24, 24, 24);

        TextView title = new TextView(this);
        title.setText(FatitleText);
        title.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(com.intuit.sdp.R.dimen._16sdp));
        title.setTextColor(ContextCompat.getColor(this, R.color.black));
        title.setTypeface(title.getTypeface(), Typeface.BOLD);
        innerLayout.addView(title);

        if (isEditable) {
            EditText valueEditText = new EditText(this);
            valueEditText.setText(subtitleText);
            valueEditText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(com.intuit.sdp.R.dimen._16sdp));
            valueEditText.setBackground(null);
            // The value view is tagged with the Persian title; nothing in this class reads that
            // tag.
            valueEditText.setTag(FatitleText);
            innerLayout.addView(valueEditText);
        } else {
            TextView subtitle = new TextView(this);
            subtitle.setText(subtitleText);
            subtitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(com.intuit.sdp.R.dimen._16sdp));
            subtitle.setTextColor(ContextCompat.getColor(this, R.color.gray));
            innerLayout.addView(subtitle);
        }

        // This key is sent as "en_name"; UpdateProductTask falls back to the title when it is
        // null.
        card.setTag(R.id.en_name, tag);

        card.addView(innerLayout);
        binding.attributeContainer.addView(card);
    }

    /**
     * An empty or null list clears and hides the attributes. Otherwise a bottom sheet shows one
     * editable card per specification. Back and outside taps are disabled, so it closes only
     * through its button, which copies each card into attributeContainer.
     */
    private void showEditAttributesDialog(JSONArray specifications) {

        if (specifications == null || specifications.length() == 0) {
            binding.attributeContainer.removeAllViews();
            binding.attributeTitle.setVisibility(View.GONE);
            return;
        }
        BottomSheetDialog dialog = new BottomSheetDialog(this);
        LayoutInflater inflater = LayoutInflater.from(this);
        View view = inflater.inflate(R.layout.bottom_sheet_specifications, null);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);

        LinearLayout container = view.findViewById(R.id.specDynamicContainer);
        MaterialButton btnAdd = view.findViewById(R.id.btnAddSpecs);

        if (specifications != null) {
            for (int i = 0; i < specifications.length(); i++) {
                try {
                    JSONObject spec = specifications.getJSONObject(i);
                    String faName = spec.optString("fa_name", "");
                    // A specification without "en_name" uses its Persian name as the key.
                    String key = spec.optString("en_name", faName);
                    String value = spec.optString("value", "");
                    addAttributeCardToContainer(container, faName, value, key, true);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }


        btnAdd.setOnClickListener(v -> {
            for (int i = 0; i < container.getChildCount(); i++) {
                View child = container.getChildAt(i);
                if (child instanceof CardView) {
                    CardView card = (CardView) child;
                    LinearLayout cardLayout = (LinearLayout) card.getChildAt(0);
                    TextView titleTextView = (TextView) cardLayout.getChildAt(0);

                    EditText valueEditText = null;
                    // Searches the card's layout for the first EditText; cards without one are
                    // skipped and not copied.
                    for (int j = 0; j < cardLayout.getChildCount(); j++) {
                        View childView = cardLayout.getChildAt(j);
                        if (childView instanceof EditText) {
                            valueEditText = (EditText) childView;
                            break;
                        }
                    }

                    if (valueEditText != null) {
                        String displayFaName = titleTextView.getText().toString();

                        String englishKey = (String) card.getTag(R.id.en_name);
                        if (englishKey == null) {
                            englishKey = displayFaName;
                        }
                        String value = valueEditText.getText().toString().trim();
                        // Cards are appended, so pressing the sheet's button adds to whatever
                        // attributeContainer already holds; the category listener clears it before
                        // opening the sheet.
                        addAttributeCard(displayFaName, value, englishKey, true);
                    }
                }
            }
            binding.attributeTitle.setVisibility(View.VISIBLE);
            dialog.dismiss();
        });

        dialog.show();
    }

    /**
     * Same card layout as addAttributeCard, but added to the given container. The en_name tag is
     * set first so the sheet's button can read it back.
     */
    private void addAttributeCardToContainer(LinearLayout container, String faName, String value, String key, boolean isEditable) {
        CardView card = new CardView(this);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(0, 16, 0, 0);
        card.setLayoutParams(params);
        card.setRadius(16);
        card.setCardElevation(8);
        card.setUseCompatPadding(true);
        card.setTag(R.id.en_name, key);

        LinearLayout innerLayout = new LinearLayout(this);
        innerLayout.setOrientation(LinearLayout.VERTICAL);
        innerLayout.setPadding(24, 24, 24, 24);

        TextView title = new TextView(this);
        title.setText(faName);
        title.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(com.intuit.sdp.R.dimen._16sdp));
        title.setTextColor(ContextCompat.getColor(this, R.color.black));
        title.setTypeface(title.getTypeface(), Typeface.BOLD);
        innerLayout.addView(title);

        if (isEditable) {
            EditText valueEditText = new EditText(this);
            valueEditText.setText(value);
            valueEditText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(com.intuit.sdp.R.dimen._16sdp));
            valueEditText.setBackground(null);
            valueEditText.setTag(faName);
            innerLayout.addView(valueEditText);
        } else {
            TextView subtitle = new TextView(this);
            subtitle.setText(value);
            subtitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(com.intuit.sdp.R.dimen._16sdp));
            subtitle.setTextColor(ContextCompat.getColor(this, R.color.gray));
            innerLayout.addView(subtitle);
        }

        card.addView(innerLayout);
        container.addView(card);
    }

    /**
     * Crops to a fixed 1:1 square and saves it as a JPEG at quality 90 into a new timestamped
     * cache file. UCrop delivers the result to onActivityResult with UCrop.REQUEST_CROP.
     */
    private void startCrop(Uri uri) {
        Uri destinationUri = Uri.fromFile(new File(getCacheDir(), "cropped_" + System.currentTimeMillis() + ".jpg"));

        UCrop uCrop = UCrop.of(uri, destinationUri)
                .withAspectRatio(1, 1);

        UCrop.Options options = new UCrop.Options();
        options.setFreeStyleCropEnabled(false);
        options.setCompressionFormat(Bitmap.CompressFormat.JPEG);
        options.setCompressionQuality(90);

        uCrop.withOptions(options);
        uCrop.start(this);
    }

    /**
     * Builds the JSON body on the UI thread, because it reads views, while the background thread
     * waits. It then sends it as a PATCH with the bearer token and returns the response's
     * "success" flag. lastJsonResponse carries the server message to onPostExecute.
     */
    private class UpdateProductTask extends AsyncTask<Void, Void, Boolean> {
        private JSONObject lastJsonResponse = null;

        @Override
        protected Boolean doInBackground(Void... voids) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .writeTimeout(30, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .build();

            SharedPreferences sp = getSharedPreferences("pref", MODE_PRIVATE);
            String token = sp.getString("accessToken", "");

            JSONObject jsonBody = new JSONObject();

            // The FutureTask runs the view reads on the main thread; get() below blocks this
            // worker until it finishes and yields true, or false on a JSON error.
            FutureTask<Boolean> buildBody = new FutureTask<>(() -> {
            try {


                jsonBody.put("productId",productId);
                jsonBody.put("name", name);
                // These unconditional puts are overwritten below by trimmed values whenever the
                // trimmed text is non-empty.
                jsonBody.put("sarial_nambar", toEnglishDigits(binding.shomarefani.getText().toString()));
                jsonBody.put("productionCountry", toEnglishDigits(binding.country.getText().toString()));


                String priceStr = toEnglishDigits(binding.etPrice.getText().toString());
                // An empty or all-symbol price is sent as 0, e.g. "۱,۲۰۰" becomes 1200 and ""
                // becomes 0.
                double price = priceStr.replaceAll("[^0-9.]", "").isEmpty() ? 0 : Double.parseDouble(priceStr.replaceAll("[^0-9.]", ""));
                jsonBody.put("price", price);


                jsonBody.put("description", binding.tozihat.getText().toString());
                jsonBody.put("currency", selectedCurrency);
                String serialNumber = binding.shomarefani.getText().toString().trim();
                if (!serialNumber.isEmpty()) jsonBody.put("sarial_nambar", toEnglishDigits(serialNumber));

                String productionCountry = binding.country.getText().toString().trim();
                if (!productionCountry.isEmpty()) jsonBody.put("productionCountry", toEnglishDigits(productionCountry));

                // An empty discount leaves the key out; text that does not parse as an int, such
                // as "12.5", is sent as 0.
                String discountStr = binding.darsad.getText().toString().trim();
                if (!discountStr.isEmpty()) {
                    try {
                        int discount = Integer.parseInt(toEnglishDigits(discountStr));
                        jsonBody.put("discount", discount);
                    } catch (NumberFormatException e) {
                        jsonBody.put("discount", 0);
                    }
                }


                // The "other" sentinel and empty ids leave brand or model out of the body.
                if (selectedBrandId != null && !selectedBrandId.isEmpty() && !selectedBrandId.equals("other")) {
                    jsonBody.put("brand", selectedBrandId);
                }

                if (selectedModelId != null && !selectedModelId.isEmpty() && !selectedModelId.equals("other")) {
                    jsonBody.put("model", selectedModelId);
                }
                if (selectedCategoryId != null && !selectedCategoryId.isEmpty()) {
                    jsonBody.put("category", selectedCategoryId);
                }

                // Image ids go in the order of imageIds, which matches the displayed order; with
                // no images the key is left out.
                if (!imageIds.isEmpty()) {
                    JSONArray imagesArray = new JSONArray();
                    for (String id : imageIds) {
                        imagesArray.put(id);
                    }
                    jsonBody.put("images", imagesArray);
                }

                JSONArray attributesArray = new JSONArray();
                // Attributes are sent only when selectedCategory, set by GetCategoriesTask or a
                // user pick, has specifications. Cards with fewer than two children are skipped.
                if (selectedCategory != null && selectedCategory.hasSpecifications()) {
                    for (int i = 0; i < binding.attributeContainer.getChildCount(); i++) {
                        View child = binding.attributeContainer.getChildAt(i);
                        if (child instanceof CardView) {
                            CardView card = (CardView) child;
                            LinearLayout cardLayout = (LinearLayout) card.getChildAt(0);

                            if (cardLayout.getChildCount() >= 2) {
                                TextView titleTextView = (TextView) cardLayout.getChildAt(0);
                                // An editable value is an EditText, which is a TextView, so the
                                // cast reads either kind of card.
                                TextView valueTextView = (TextView) cardLayout.getChildAt(1);

                                String displayFaName = titleTextView.getText().toString();
                                String englishKey = (String) card.getTag(R.id.en_name);
                                if (englishKey == null) {
                                    englishKey = displayFaName;
                                }


                                JSONObject attributeObj = new JSONObject();
                                attributeObj.put("en_name", englishKey);
                                attributeObj.put("fa_name", displayFaName);
                                attributeObj.put("value", valueTextView.getText().toString());

                                attributesArray.put(attributeObj);
                            }
                        }
                    }
                    if (attributesArray.length() > 0) {
                        jsonBody.put("attributes", attributesArray);
                    }
                }


                Log.d("UpdateProduct", "Request Body: " + jsonBody.toString());
                return true;

            } catch (JSONException e) {
                e.printStackTrace();
                return false;
            }
            });
            // Posts the builder to the main thread and blocks on get(). Interruption or an
            // execution failure returns false, and no request is sent.
            runOnUiThread(buildBody);
            try {
                if (!buildBody.get()) return false;
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }

            RequestBody body = RequestBody.create(
                    jsonBody.toString(),
                    MediaType.parse("application/json"));

            Request request = new Request.Builder()
                    .url(Otp.url + "api/product/v1/update-seller")
                    .addHeader("Authorization", "Bearer " + token)
                    .addHeader("Content-Type", "application/json")
                    .method("PATCH", body)
                    .build();

            // try-with-resources closes the response whatever the outcome.
            try (Response response = client.newCall(request).execute()) {
                String responseData = response.body() != null ? response.body().string() : null;

                Log.d("UpdateProduct", "Response Code: " + response.code());
                Log.d("UpdateProduct", "Response Body: " + responseData);

                if (responseData == null) return false;

                lastJsonResponse = new JSONObject(responseData);
                Log.d("UpdateProduct", "Success: " + lastJsonResponse.optBoolean("success"));
                Log.d("UpdateProduct", "Message: " + lastJsonResponse.optString("message"));
                return lastJsonResponse.optBoolean("success");

            } catch (Exception e) {
                Log.e("UpdateProduct", "Error: " + e.getMessage(), e);
                e.printStackTrace();
                return false;
            }
        }

        @Override
        protected void onPostExecute(Boolean success) {
            // Shows the server's message when a JSON reply arrived, even for failures, and a
            // default message otherwise.
            String message = lastJsonResponse != null
                    ? lastJsonResponse.optString("message", "خطا در ویرایش محصول.")
                    : "خطا در ویرایش محصول.";
            CustomToast.showCustomToast(Jozeiatghete.this, message);

            if (success) {
                // Waits 2.5 s so the toast can be read, then returns RESULT_OK and closes.
                new Handler(Looper.getMainLooper()).postDelayed(() -> {
                    setResult(RESULT_OK);
                    finish();
                }, 2500);
            }
        }
    }

    /**
     * Loads every model from data.docs and rebuilds modelList and its adapter. It restores the
     * current selection by matching selectedModelName, which also sets selectedModelId. No code in
     * this class starts it.
     */
    private class GetModelsTask extends AsyncTask<Void, Void, JSONArray> {
        @Override
        protected JSONArray doInBackground(Void... voids) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .writeTimeout(30, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .build();

            SharedPreferences sp = getSharedPreferences("pref", MODE_PRIVATE);
            String token = sp.getString("accessToken", "");

            try {
                String url = Otp.url + "api/model/v1/get-all";

                Request request = new Request.Builder()
                        .url(url)
                        .addHeader("Authorization", "Bearer " + token)
                        .get()
                        .build();

                Response response = client.newCall(request).execute();
                if (response.isSuccessful() && response.body() != null) {
                    JSONObject json = new JSONObject(response.body().string());
                    return json.getJSONObject("data").getJSONArray("docs");
                }
                response.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(JSONArray docs) {
            super.onPostExecute(docs);
            if (docs != null) {
                modelList.clear();
                for (int i = 0; i < docs.length(); i++) {
                    try {
                        JSONObject model = docs.getJSONObject(i);
                        String modelId = model.optString("_id");
                        String modelName = model.optString("name");
                        modelList.add(new Model(modelId, modelName));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                ArrayAdapter<Model> modelAdapter = new ArrayAdapter<>(Jozeiatghete.this, R.layout.dropdown_item, modelList);
                binding.model.setAdapter(modelAdapter);


                if (selectedModelName != null && !selectedModelName.isEmpty()) {
                    for (Model model : modelList) {
                        if (model.getName().equals(selectedModelName)) {
                            binding.model.setText(model.getName(), false);
                            selectedModelId = model.getId();
                            break;
                        }
                    }
                }
            } else {
                CustomToast.showCustomToast(Jozeiatghete.this, "مدل‌ها دریافت نشدند");
            }
        }
    }

    /**
     * Loads the models of one brand. An empty or "other" id returns an empty array without a
     * request. onPostExecute always ends with an "other" entry in modelList and restores the
     * current model by id where possible.
     */
    private class GetModelsByBrandTask extends AsyncTask<String, Void, JSONArray> {
        @Override
        protected JSONArray doInBackground(String... params) {
            String brandId = params[0];

            // اگر brand id خالی یا "other" است، مدلی برای دریافت وجود ندارد
            if (brandId == null || brandId.isEmpty() || brandId.equals("other")) {
                return new JSONArray();
            }

            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .writeTimeout(30, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .build();

            SharedPreferences sp = getSharedPreferences("pref", MODE_PRIVATE);
            String token = sp.getString("accessToken", "");

            try {
                HttpUrl.Builder urlBuilder = HttpUrl.parse(Otp.url + "api/model/v1/getModel_byBrand").newBuilder();
                // The query sends the current selectedBrandId field; params[0] is only used for
                // the early check above. is_paginate=false requests the unpaged list.
                urlBuilder.addQueryParameter("brandId", selectedBrandId);
                urlBuilder.addQueryParameter("is_paginate", "false");

                String url = urlBuilder.build().toString();

                Request request = new Request.Builder()
                        .url(url)
                        .addHeader("Authorization", "Bearer " + token)
                        .get()
                        .build();

                Response response = client.newCall(request).execute();
                if (response.isSuccessful() && response.body() != null) {
                    String responseBody = response.body().string();
                    JSONObject json = new JSONObject(responseBody);

                    // Accepts either data.docs or a bare data array; a data object without "docs"
                    // yields null, which is handled as "no models".
                    JSONObject dataObj = json.optJSONObject("data");
                    if (dataObj != null) {
                        return dataObj.optJSONArray("docs");
                    }
                    return json.optJSONArray("data");
                }
                response.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(JSONArray docs) {
            // Cleared before any branch, so each path below rebuilds the list from scratch.
            modelList.clear();
            // Re-checks the field, since the brand may have changed to "other" while the request
            // was running.
            if (selectedBrandId != null && selectedBrandId.equals("other")) {

                modelList.add(new Model("other", "سایر"));
                ArrayAdapter<Model> modelAdapter = new ArrayAdapter<>(Jozeiatghete.this, R.layout.dropdown_item, modelList);
                binding.model.setAdapter(modelAdapter);
                binding.model.setText("سایر", false);
                selectedModelId = "other";
                selectedModelName = "سایر";
                return;
            }

            if (docs != null && docs.length() > 0) {

                for (int i = 0; i < docs.length(); i++) {
                    try {
                        JSONObject model = docs.getJSONObject(i);
                        String modelId = model.optString("_id");
                        String modelName = model.optString("name");
                        modelList.add(new Model(modelId, modelName));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // "other" is appended last, so server models keep their order and positions.
                modelList.add(new Model("other", "سایر"));

                ArrayAdapter<Model> modelAdapter = new ArrayAdapter<>(Jozeiatghete.this, R.layout.dropdown_item, modelList);
                binding.model.setAdapter(modelAdapter);

                // Restore model value if it exists
                if (selectedModelId != null && !selectedModelId.isEmpty() && !selectedModelId.equals("other")) {
                    for (Model model : modelList) {
                        if (model.getId().equals(selectedModelId)) {
                            binding.model.setText(model.getName(), false);
                            selectedModelName = model.getName();
                            break;
                        }
                    }
                } else if (selectedModelId != null && selectedModelId.equals("other")) {
                    binding.model.setText("سایر", false);
                    selectedModelName = "سایر";
                }
            } else {
                // If no models found for this brand
                modelList.add(new Model("other", "سایر"));

                ArrayAdapter<Model> modelAdapter = new ArrayAdapter<>(Jozeiatghete.this, R.layout.dropdown_item, modelList);
                binding.model.setAdapter(modelAdapter);

                // With no models for the brand, a real model selection is cleared so validation
                // forces a new choice; an "other" selection is kept.
                if (!selectedModelId.equals("other")) {
                    binding.model.setText("");
                    selectedModelId = "";
                    selectedModelName = "";
                } else {
                    binding.model.setText("سایر", false);
                    selectedModelName = "سایر";
                }
            }
        }
    }

    /**
     * Loads the seller's categories, builds Category objects, and splits them into main categories
     * and per-parent children. It feeds the dropdown adapter and restores the product's category
     * by id. Restoring does not open the attribute sheet, so cards loaded from the product stay in
     * place.
     */
    private class GetCategoriesTask extends AsyncTask<Void, Void, JSONObject> {
        @Override
        protected JSONObject doInBackground(Void... voids) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .writeTimeout(30, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .build();

            SharedPreferences sp = getSharedPreferences("pref", MODE_PRIVATE);
            String token = sp.getString("accessToken", "");

            try {
                String url = Otp.url + "api/category/get-all-seller";

                Request request = new Request.Builder()
                        .url(url)
                        .addHeader("Authorization", "Bearer " + token)
                        .get()
                        .build();

                Response response = client.newCall(request).execute();
                if (response.isSuccessful() && response.body() != null) {
                    return new JSONObject(response.body().string());
                }
                response.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(JSONObject jsonResponse) {
            super.onPostExecute(jsonResponse);
            if (jsonResponse != null) {
                try {
                    // "success" decides when present; otherwise a status of 200 counts as success.
                    boolean success = jsonResponse.optBoolean("success", jsonResponse.optInt("status") == 200);

                    if (success) {
                        JSONArray categories = jsonResponse.optJSONArray("data");

                        // The lists are cleared even when the response holds no categories, so the
                        // adapter's backing lists end empty in that case.
                        categoryList.clear();
                        mainCategories.clear();
                        subCategoriesMap.clear();
                        allCategories.clear();

                        if (categories != null && categories.length() > 0) {

                            List<Category> tempAllCategories = new ArrayList<>();

                            for (int i = 0; i < categories.length(); i++) {
                                JSONObject item = categories.getJSONObject(i);

                                String id = item.optString("_id");
                                String name = item.optString("name");
                                String parentId = null;

                                // A JSON null parent marks a main category. A missing "parent" key
                                // gives parentId "" from optString, so that category is filed
                                // under the "" key instead of becoming a main category.
                                if (item.opt("parent") != JSONObject.NULL) {
                                    parentId = item.optString("parent");
                                }
                                JSONArray specifications = item.optJSONArray("specifications");

                                Category category = new Category(id, name, specifications, parentId);
                                tempAllCategories.add(category);
                            }

                            for (Category category : tempAllCategories) {
                                if (category.getParentId() == null) {

                                    mainCategories.add(category);
                                } else {

                                    String parentId = category.getParentId();
                                    if (!subCategoriesMap.containsKey(parentId)) {
                                        subCategoriesMap.put(parentId, new ArrayList<>());
                                    }
                                    // Example: children X and Y with parent P give
                                    // subCategoriesMap {P: [X, Y]}; P is then marked as having
                                    // children with that list.
                                    subCategoriesMap.get(parentId).add(category);
                                }
                            }


                            for (Category mainCategory : mainCategories) {
                                String mainCategoryId = mainCategory.getId();
                                if (subCategoriesMap.containsKey(mainCategoryId)) {
                                    List<Category> subCategories = subCategoriesMap.get(mainCategoryId);
                                    mainCategory.setHasChildren(true);
                                    mainCategory.setSubCategories(subCategories);
                                }
                            }

                            categoryAdapter.addAll(tempAllCategories, mainCategories);
                            if (selectedCategoryId != null && !selectedCategoryId.isEmpty()) {
                                for (Category category : tempAllCategories) {
                                    // Matches by id against every category, including children,
                                    // and sets selectedCategory without running the selection
                                    // listener.
                                    if (category.getId().equals(selectedCategoryId)) {

                                        selectedCategory = category;
                                        selectedCategoryName = category.getName();
                                        binding.dropdownModiriat.setText(selectedCategoryName, false);

                                        Log.d("CategoryDebug", "دسته‌بندی انتخاب شده: " + selectedCategoryName +
                                                " - ویژگی دارد: " + selectedCategory.hasSpecifications());


                                        break;
                                    }
                                }
                            }


                        } else {
                            CustomToast.showCustomToast(Jozeiatghete.this, "هیچ دسته بندی یافت نشد");
                        }
                    } else {
                        CustomToast.showCustomToast(Jozeiatghete.this, "خطا در دریافت دسته‌بندی‌ها");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    CustomToast.showCustomToast(Jozeiatghete.this, "خطا در پردازش داده‌ها");
                }
            } else {
                CustomToast.showCustomToast(Jozeiatghete.this, "داده‌ای دریافت نشد");
            }
        }
    }

    /**
     * Loads all brands from data.docs and appends "other" with no image. It then restores the
     * current brand by matching selectedBrandName and taking that entry's id, so an id set earlier
     * by product details is replaced by the matching list entry's id.
     */
    private class GetBrandsTask extends AsyncTask<Void, Void, JSONArray> {
        @Override
        protected JSONArray doInBackground(Void... voids) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .writeTimeout(30, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .build();

            SharedPreferences sp = getSharedPreferences("pref", MODE_PRIVATE);
            String token = sp.getString("accessToken", "");

            try {
                String url = Otp.url + "api/brand/v1/get-all";

                Request request = new Request.Builder()
                        .url(url)
                        .addHeader("Authorization", "Bearer " + token)
                        .get()
                        .build();

                Response response = client.newCall(request).execute();
                if (response.isSuccessful() && response.body() != null) {
                    String responseBody = response.body().string();
                    Log.d("BrandResponse", "Response: " + responseBody);

                    JSONObject json = new JSONObject(responseBody);
                    JSONObject dataObj = json.optJSONObject("data");
                    if (dataObj != null) {
                        return dataObj.optJSONArray("docs");
                    }
                }
                response.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(JSONArray docs) {
            super.onPostExecute(docs);
            if (docs != null) {
                brandList.clear();
                for (int i = 0; i < docs.length(); i++) {
                    try {
                        JSONObject brand = docs.getJSONObject(i);
                        String brandId = brand.optString("_id");
                        String brandName = brand.optString("name");

                        String brandImagePath = "";
                        // The brand image can be an object holding "path" or a plain string; if it
                        // is neither, the path is empty.
                        JSONObject imageObj = brand.optJSONObject("image");
                        if (imageObj != null) {
                            brandImagePath = imageObj.optString("path", "");
                            Log.d("BrandImage", "برند: " + brandName + " - مسیر تصویر: " + brandImagePath);
                        } else {
                            brandImagePath = brand.optString("image", "");
                        }

                        Brand brandObject = new Brand(brandId, brandName, brandImagePath);
                        brandList.add(brandObject);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }


                brandList.add(new Brand("other", "سایر", null));

                BrandWithImageAdapter brandAdapter = new BrandWithImageAdapter(Jozeiatghete.this, brandList);
                binding.brand.setAdapter(brandAdapter);


                if (selectedBrandName != null && !selectedBrandName.isEmpty()) {
                    for (int i = 0; i < brandList.size(); i++) {
                        Brand brand = brandList.get(i);
                        if (brand.getName().equals(selectedBrandName)) {
                            binding.brand.setText(brand.getName(), false);
                            selectedBrandId = brand.getId();
                            break;
                        }
                    }
                }
            } else {
                CustomToast.showCustomToast(Jozeiatghete.this, "برندها دریافت نشدند");
            }
        }
    }

    /**
     * Replaces only the ASCII digits 0–9 with Persian digits and leaves separators, dots and
     * letters as they are: "1,250.5" becomes "۱,۲۵۰.۵".
     */
    private String toPersianDigits(String value) {
        return value.replace("0", "۰")
                .replace("1", "۱")
                .replace("2", "۲")
                .replace("3", "۳")
                .replace("4", "۴")
                .replace("5", "۵")
                .replace("6", "۶")
                .replace("7", "۷")
                .replace("8", "۸")
                .replace("9", "۹");
    }

    /**
     * The inverse of toPersianDigits: only the ten listed Persian digits become ASCII, and every
     * other character, including separators, is left for callers to strip.
     */
    private String toEnglishDigits(String value) {
        return value.replace("۰", "0")
                .replace("۱", "1")
                .replace("۲", "2")
                .replace("۳", "3")
                .replace("۴", "4")
                .replace("۵", "5")
                .replace("۶", "6")
                .replace("۷", "7")
                .replace("۸", "8")
                .replace("۹", "9");
    }

    /**
     * Locale.US symbols fix the separators to "," and "." before the digits are converted to
     * Persian. IRT rounds to whole numbers, so 1250000.4 gives "۱,۲۵۰,۰۰۰"; other currencies keep
     * up to two decimals, so 12.5 gives "۱۲.۵".
     */
    private String formatPriceForDisplay(double price, String currency) {
        String formattedPrice;
        if ("IRT".equals(currency)) {
            formattedPrice = new DecimalFormat("#,###", DecimalFormatSymbols.getInstance(Locale.US)).format(price);
        } else {
            formattedPrice = new DecimalFormat("#,###.##", DecimalFormatSymbols.getInstance(Locale.US)).format(price);
        }
        return toPersianDigits(formattedPrice);
    }

}
