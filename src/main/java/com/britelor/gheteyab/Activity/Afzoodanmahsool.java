/*
 * Runs a product-entry form whose dropdowns, image list and converted price are filled by
 * AsyncTask requests to Otp.url. Each doInBackground makes a blocking OkHttp call, and each
 * onPostExecute updates the shared fields on the main thread. onCreate wires the views and starts
 * the category and brand fetches; picking a brand fetches its models, and picking a category
 * rebuilds the specification cards. Images go from gallery or camera through a crop to an upload,
 * and only the returned ids are kept for sending. submit checks the fields in a fixed order,
 * builds the JSON body, and CreateProductTask posts it and finishes with RESULT_OK on success.
 */
package com.britelor.gheteyab.Activity;

import android.app.AlertDialog;
import android.content.Intent;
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
import android.util.TypedValue;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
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

import com.britelor.gheteyab.Adapter.BrandWithImageAdapter;
import com.britelor.gheteyab.Adapter.CategoryDropdownAdapter;
import com.britelor.gheteyab.Adapter.ProductImagesAdapter;
import com.britelor.gheteyab.Adapter.ProductSellerAdapter;
import com.britelor.gheteyab.Model.Brand;
import com.britelor.gheteyab.Model.Category;
import com.britelor.gheteyab.Model.DateUtil;
import com.britelor.gheteyab.Model.Model;
import com.britelor.gheteyab.Model.Otp;
import com.britelor.gheteyab.R;
import com.britelor.gheteyab.databinding.ActivityAfzoodanmahsoolBinding;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Adding a product: name, serial, country, category with its specifications, brand and model,
 * price in toman or linked to USD or EUR (the converted price shown), description and images
 * (gallery or camera, cropped, uploaded). On success it returns RESULT_OK, so Modiriatghete
 * reloads. The editing twin is Jozeiatghete.
 */
public class Afzoodanmahsool extends AppCompatActivity {
    /**
     * Request codes that tell the gallery and camera results apart in onActivityResult; the crop
     * result arrives under UCrop.REQUEST_CROP instead.
     */
    private static final int PICK_IMAGE_REQUEST = 100;
    private static final int CAMERA_REQUEST = 101;
    /**
     * Labels of the two price modes in dropdownCurrency; setupPrice compares the chosen label with
     * LINKED to decide whether USD or EUR applies.
     */
    private static final String LINKED = "وابسته به نرخ ارز";
    private static final String INDEPENDENT = "مستقل از نرخ ارز";
    /**
     * Content type of the JSON bodies sent for price conversion and product creation.
     */
    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");

    /**
     * Set in onCreate before any listener is attached; every view is reached through it.
     */
    private ActivityAfzoodanmahsoolBinding binding;
    /** "IRT", "USD" or "EUR": the currency the typed price is in. */
    private String selectedCurrency = "IRT";
    /**
     * Built once in onCreate with an empty list; GetCategoriesTask fills it later through addAll.
     */
    private CategoryDropdownAdapter categoryAdapter;
    private final List<Category> mainCategories = new ArrayList<>();
    /**
     * Stays null until a category is picked from the dropdown; submit refuses to send without it.
     */
    private Category selectedCategory;
    /** "other" is the brand and model with no server id; it is never sent. */
    private String selectedBrandId = "";
    /**
     * Empty means no model chosen; it is reset each time the brand changes.
     */
    private String selectedModelId = "";
    /**
     * Dropdown click positions index straight into brandList and modelList, so each adapter must
     * show its list in the same order.
     */
    private final List<Brand> brandList = new ArrayList<>();
    private final List<Model> modelList = new ArrayList<>();
    /** Full URLs shown and the uploaded files' ids sent, index for index. */
    private final List<String> imageList = new ArrayList<>();
    private final List<String> imageIds = new ArrayList<>();
    private ProductImagesAdapter imagesAdapter;
    /**
     * True from a finished crop until the upload task returns; submit refuses to run while it is
     * set.
     */
    private boolean isUploading = false;
    /**
     * Kept in the saved state so the camera result can still find its file if the activity is
     * recreated in between.
     */
    private Uri cameraImageUri;
    /**
     * The same convertRunnable instance is posted and removed, so removeCallbacks cancels exactly
     * the pending conversion.
     */
    private final Handler priceHandler = new Handler(Looper.getMainLooper());
    private final Runnable convertRunnable = this::checkOriginalPrice;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityAfzoodanmahsoolBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Restores the camera file Uri written by onSaveInstanceState before the camera result is
        // delivered.
        if (savedInstanceState != null) cameraImageUri = savedInstanceState.getParcelable("cameraImageUri");

        binding.backbtn.setOnClickListener(v -> finish());
        binding.menuicon.setOnClickListener(v -> binding.drw.openDrawer(binding.menu));
        binding.drw.addDrawerListener(new DrawerLayout.SimpleDrawerListener() {
            @Override
            public void onDrawerSlide(@NonNull View drawerView, float slideOffset) {
                binding.overlayBlocker.setVisibility(View.VISIBLE);
                // The dimming grows with the slide: half open gives alpha 0.3 and fully open 0.6.
                binding.overlayBlocker.setAlpha(slideOffset * 0.6f);
            }

            @Override
            public void onDrawerClosed(@NonNull View drawerView) {
                binding.overlayBlocker.setVisibility(View.GONE);
            }
        });
        drawerMenuAction();

        // The callback stores the category, shows its name with filtering off and rebuilds the
        // specification cards for it.
        categoryAdapter = new CategoryDropdownAdapter(this, new ArrayList<>(), mainCategories, category -> {
            selectedCategory = category;
            binding.dropdownModiriat.setText(category.getName(), false);
            showSpecifications(category.getSpecifications());
        });
        binding.dropdownModiriat.setAdapter(categoryAdapter);
        binding.dropdownModiriat.setOnClickListener(v -> binding.dropdownModiriat.showDropDown());
        // The category list starts empty and fills in when this request returns.
        new GetCategoriesTask().execute();

        // With no key listener the field cannot be typed into, so a brand can come only from the
        // dropdown.
        binding.brand.setKeyListener(null);
        binding.brand.setOnClickListener(v -> binding.brand.showDropDown());
        binding.brand.setOnItemClickListener((parent, view, position, id) -> {
            selectedBrandId = brandList.get(position).getId();
            // The old model is cleared so submit asks for a model again until one is picked for
            // the new brand.
            selectedModelId = "";
            binding.model.setText("");
            modelList.clear();
            // The other brand has no server models, so no fetch is made; the other model is
            // offered and chosen at once.
            if (selectedBrandId.equals("other")) {
                showModels();
                binding.model.setText("سایر", false);
                selectedModelId = "other";
            } else {
                new GetModelsByBrandTask(selectedBrandId).execute();
            }
        });
        new GetBrandsTask().execute();

        binding.model.setKeyListener(null);
        binding.model.setOnClickListener(v -> binding.model.showDropDown());
        // The model id is taken by position from modelList, which showModels just bound to the
        // adapter.
        binding.model.setOnItemClickListener((parent, view, position, id) ->
                selectedModelId = modelList.get(position).getId());

        setupPrice();

        binding.shomarefani.addTextChangedListener(new PersianDigitsWatcher(binding.shomarefani));

        // Clicking an image does nothing; only deletion is handled.
        imagesAdapter = new ProductImagesAdapter(this, imageList, new ProductImagesAdapter.OnImageActionListener() {
            @Override
            public void onImageClick(String path) {
            }

            @Override
            public void onDeleteClick(int position) {
                // Both lists lose the same index so shown URLs and sent ids stay aligned.
                imageList.remove(position);
                imageIds.remove(position);
                imagesAdapter.notifyItemRemoved(position);
                CustomToast.showCustomToast(Afzoodanmahsool.this, "عکس حذف شد");
            }
        });
        binding.recyclerImages.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerImages.setAdapter(imagesAdapter);
        binding.icUpload.setOnClickListener(v -> showImagePickerDialog());

        binding.btn.setOnClickListener(v -> submit());
    }

    /** Items other than managePack and opentomarket also close Modiriatghete, as Jozeiatghete's do. */
    public void drawerMenuAction() {
        // Home only closes this screen, with the close-caller flag set.
        binding.home.setOnClickListener(v -> leave(null));
        binding.branch.setOnClickListener(v -> leave(BranchActivity.class));
        binding.managePack.setOnClickListener(v -> {
            // Plain RESULT_OK without the flag, so the caller stays open and only reloads.
            setResult(RESULT_OK);
            finish();
        });
        binding.manage.setOnClickListener(v -> leave(NeedListSellerActivity.class));
        binding.contact.setOnClickListener(v -> leave(ContactKharidar.class));
        binding.wallet.setOnClickListener(v -> leave(BankDetailActivity.class));
        binding.transactionList.setOnClickListener(v -> leave(ShopReport.class));
        binding.notif.setOnClickListener(v -> leave(NotificationSellerActivity.class));
        binding.order.setOnClickListener(v -> leave(OrderActivity.class));
        binding.guide.setOnClickListener(v -> leave(MainGuideSellerActivity.class));
        binding.opentomarket.setOnClickListener(v -> {
            // No result is set here before finishing.
            startActivity(new Intent(this, HomeActivity.class));
            finish();
        });
    }

    /**
     * The result carries an extra telling the caller to close as well; it is set before finish so
     * the caller receives it.
     */
    private void leave(@Nullable Class<?> screen) {
        setResult(RESULT_OK, new Intent().putExtra("finish_modiriatghete_activity", true));
        if (screen != null) startActivity(new Intent(this, screen));
        finish();
    }

    // ---------- Price and currency ----------

    private void setupPrice() {
        List<String> modes = Arrays.asList(LINKED, INDEPENDENT);
        binding.dropdownCurrency.setAdapter(new ArrayAdapter<>(this, R.layout.dropdown_item, modes));
        // Starts in the independent mode, which matches the initial selectedCurrency of IRT.
        binding.dropdownCurrency.setText(INDEPENDENT, false);
        binding.dropdownCurrency.setOnItemClickListener((parent, view, position, id) -> {
            boolean linked = modes.get(position).equals(LINKED);
            binding.currencyGroup.setVisibility(linked ? View.VISIBLE : View.GONE);
            binding.toman.setVisibility(linked ? View.GONE : View.VISIBLE);
            // Linked mode takes EUR when rbEur is checked and USD otherwise; independent mode goes
            // back to IRT.
            selectedCurrency = !linked ? "IRT" : binding.rbEur.isChecked() ? "EUR" : "USD";
            checkOriginalPrice();
        });
        binding.currencyGroup.setOnCheckedChangeListener((group, checkedId) -> {
            // Radio changes are ignored while the group is hidden, so selectedCurrency stays IRT
            // in the independent mode.
            if (binding.currencyGroup.getVisibility() != View.VISIBLE) return;
            selectedCurrency = checkedId == R.id.rb_eur ? "EUR" : "USD";
            checkOriginalPrice();
        });
        binding.pricemahsool.addTextChangedListener(new PersianDigitsWatcher(binding.pricemahsool) {
            @Override
            public void afterTextChanged(Editable s) {
                // The parent rewrites the digits first; its setText calls this method again, and
                // removing before posting keeps at most one conversion pending.
                super.afterTextChanged(s);
                // The conversion is asked for once typing pauses for a second.
                priceHandler.removeCallbacks(convertRunnable);
                if ("IRT".equals(selectedCurrency)) {
                    // A toman price has nothing to convert, so any earlier converted line is
                    // hidden at once.
                    binding.exchangeprice.setVisibility(View.GONE);
                } else {
                    priceHandler.postDelayed(convertRunnable, 1000);
                }
            }
        });
    }

    /** The typed price as a number, or null when it is empty or not a number. */
    @Nullable
    private Double typedPrice() {
        // Everything but digits and dots is dropped after digit conversion: "1,200.5" gives
        // 1200.5, while "1.2.3" fails to parse and gives null.
        String clean = ProductSellerAdapter.toEnglishDigits(binding.pricemahsool.getText().toString())
                .replaceAll("[^0-9.]", "");
        try {
            return clean.isEmpty() ? null : Double.parseDouble(clean);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** Shows the typed price in toman for USD and EUR; hides the line for toman or no price. */
    private void checkOriginalPrice() {
        Double price = typedPrice();
        if ("IRT".equals(selectedCurrency) || price == null) {
            binding.exchangeprice.setVisibility(View.GONE);
            return;
        }
        // Price and currency are copied into the task now, so later edits do not change this
        // request.
        new CheckOriginalPriceTask(price, selectedCurrency).execute();
    }

    /** POST api/currency/v1/check-original-price {price, currency}; reads data.converted_price. */
    private class CheckOriginalPriceTask extends AsyncTask<Void, Void, String> {
        /**
         * Held so onPostExecute can compare the request's currency with the one chosen now.
         */
        private final double price;
        private final String currency;

        CheckOriginalPriceTask(double price, String currency) {
            this.price = price;
            this.currency = currency;
        }

        @Override
        protected String doInBackground(Void... voids) {
            try {
                JSONObject json = new JSONObject().put("price", price).put("currency", currency);
                Request request = new Request.Builder()
                        .url(Otp.url + "api/currency/v1/check-original-price")
                        .post(RequestBody.create(json.toString(), JSON))
                        .build();
                Response response = client().newCall(request).execute();
                if (response.isSuccessful() && response.body() != null) {
                    // converted_price is read as text, with "0" when the key is missing; a missing
                    // data object throws and ends in null.
                    return new JSONObject(response.body().string()).getJSONObject("data").optString("converted_price", "0");
                }
                // Reached only when the response is not used.
                response.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(String converted) {
            // An answer for a currency no longer chosen is dropped.
            if (!currency.equals(selectedCurrency)) return;
            // null means the request failed or the reply could not be read.
            if (converted == null) {
                CustomToast.showCustomToast(Afzoodanmahsool.this, "خطا در دریافت قیمت تبدیل‌شده");
                return;
            }
            binding.exchangeprice.setVisibility(View.VISIBLE);
            try {
                // Formats with grouping and at most two decimals: 1234567.891 shows as
                // 1,234,567.89.
                String formatted = new DecimalFormat("#,###.##").format(Double.parseDouble(converted));
                binding.exchangeprice.setText("قیمت تبدیل شده: " + DateUtil.toPersianDigits(formatted) + " تومان");
            } catch (NumberFormatException e) {
                binding.exchangeprice.setText("قیمت تبدیل شده: -");
            }
        }
    }

    // ---------- Category and its specifications ----------

    /** One editable card per specification of the chosen category, as Jozeiatghete builds them. */
    private void showSpecifications(@Nullable JSONArray specifications) {
        // Cards of a previously chosen category are removed first, so only the current category's
        // fields are sent.
        binding.attributeContainer.removeAllViews();
        // With no specifications the title is hidden and no cards are added.
        boolean any = specifications != null && specifications.length() > 0;
        binding.attributeTitle.setVisibility(any ? View.VISIBLE : View.GONE);
        for (int i = 0; any && i < specifications.length(); i++) {
            JSONObject spec = specifications.optJSONObject(i);
            if (spec == null) continue;
            String faName = spec.optString("fa_name", "");
            // en_name falls back to fa_name when absent, and value to an empty field.
            addAttributeCard(faName, spec.optString("value", ""), spec.optString("en_name", faName));
        }
    }

    /** A card: child 0 a vertical layout of the title and the value field; the English key in R.id.en_name. */
    private void addAttributeCard(String faName, String value, String enName) {
        CardView card = new CardView(this);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Margins, radius, elevation and padding are raw pixel values, not dp.
        params.setMargins(0, 16, 0, 0);
        card.setLayoutParams(params);
        card.setRadius(16);
        card.setCardElevation(8);
        card.setUseCompatPadding(true);
        // The English key rides on the card's tag so attributes() can send it without another
        // view.
        card.setTag(R.id.en_name, enName);

        LinearLayout inner = new LinearLayout(this);
        inner.setOrientation(LinearLayout.VERTICAL);
        inner.setPadding(24, 24, 24, 24);

        // The size is already in pixels, so setting it with COMPLEX_UNIT_PX avoids scaling it
        // twice.
        float size = getResources().getDimension(com.intuit.sdp.R.dimen._16sdp);
        TextView title = new TextView(this);
        title.setText(faName);
        title.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        title.setTextColor(ContextCompat.getColor(this, R.color.black));
        title.setTypeface(title.getTypeface(), Typeface.BOLD);
        inner.addView(title);

        EditText valueText = new EditText(this);
        valueText.setText(value);
        valueText.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        valueText.setTag(faName);
        inner.addView(valueText);

        card.addView(inner);
        binding.attributeContainer.addView(card);
    }

    /** The cards as [{en_name, fa_name, value}]; null when a value is empty. */
    @Nullable
    private JSONArray attributes() throws Exception {
        JSONArray array = new JSONArray();
        for (int i = 0; i < binding.attributeContainer.getChildCount(); i++) {
            // Each child of attributeContainer is assumed to be a card built by addAttributeCard;
            // any other child would fail these casts.
            CardView card = (CardView) binding.attributeContainer.getChildAt(i);
            LinearLayout inner = (LinearLayout) card.getChildAt(0);
            String faName = ((TextView) inner.getChildAt(0)).getText().toString();
            String value = ((TextView) inner.getChildAt(1)).getText().toString().trim();
            // One empty value makes the whole result null, which submit reports as incomplete
            // attributes.
            if (value.isEmpty()) return null;
            // With no cards the array stays empty and submit leaves attributes out of the body.
            array.put(new JSONObject().put("en_name", card.getTag(R.id.en_name))
                    .put("fa_name", faName).put("value", value));
        }
        return array;
    }

    /** GET api/category/get-all-seller: data[] {_id, name, parent, specifications}. */
    private class GetCategoriesTask extends AsyncTask<Void, Void, String> {
        @Override
        protected String doInBackground(Void... voids) {
            // fetch returns null on any failure, which onPostExecute reports with a toast.
            return fetch(Otp.url + "api/category/get-all-seller");
        }

        @Override
        protected void onPostExecute(String body) {
            JSONArray data = null;
            try {
                JSONObject json = body == null ? null : new JSONObject(body);
                data = json == null ? null : json.optJSONArray("data");
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (data == null) {
                CustomToast.showCustomToast(Afzoodanmahsool.this, "خطا در دریافت دسته‌بندی‌ها");
                return;
            }
            List<Category> all = new ArrayList<>();
            for (int i = 0; i < data.length(); i++) {
                JSONObject item = data.optJSONObject(i);
                if (item == null) continue;
                // parent is null when the key is absent or JSON null; that marks a main category.
                String parent = item.isNull("parent") ? null : item.optString("parent");
                all.add(new Category(item.optString("_id"), item.optString("name"),
                        item.optJSONArray("specifications"), parent));
            }
            // Cleared before refilling, since this list is shared with categoryAdapter.
            mainCategories.clear();
            for (Category category : all) {
                if (category.getParentId() == null) mainCategories.add(category);
            }
            // Only direct children of a main category are attached to it; a category whose parent
            // is itself a child appears only in the flat list.
            for (Category main : mainCategories) {
                List<Category> children = new ArrayList<>();
                for (Category category : all) {
                    if (main.getId().equals(category.getParentId())) children.add(category);
                }
                if (!children.isEmpty()) {
                    main.setHasChildren(true);
                    main.setSubCategories(children);
                }
            }
            // Hands the adapter both the flat list and the main categories.
            categoryAdapter.addAll(all, mainCategories);
        }
    }

    // ---------- Brand and model ----------

    /** GET api/brand/v1/get-all: data.docs[] {_id, name, image{path} or image}; "other" last. */
    private class GetBrandsTask extends AsyncTask<Void, Void, String> {
        @Override
        protected String doInBackground(Void... voids) {
            return fetch(Otp.url + "api/brand/v1/get-all");
        }

        @Override
        protected void onPostExecute(String body) {
            JSONArray docs = null;
            try {
                JSONObject data = body == null ? null : new JSONObject(body).optJSONObject("data");
                docs = data == null ? null : data.optJSONArray("docs");
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (docs == null) {
                CustomToast.showCustomToast(Afzoodanmahsool.this, "برندها دریافت نشدند");
                return;
            }
            brandList.clear();
            for (int i = 0; i < docs.length(); i++) {
                JSONObject brand = docs.optJSONObject(i);
                if (brand == null) continue;
                JSONObject image = brand.optJSONObject("image");
                // image may be an object with a path or a plain string; either way an empty path
                // is kept when missing.
                String path = image != null ? image.optString("path", "") : brand.optString("image", "");
                brandList.add(new Brand(brand.optString("_id"), brand.optString("name"), path));
            }
            // The other entry always comes last and carries no image.
            brandList.add(new Brand("other", "سایر", null));
            // A fresh adapter is set each time, bound to brandList, so click positions match
            // brandList.
            binding.brand.setAdapter(new BrandWithImageAdapter(Afzoodanmahsool.this, brandList));
        }
    }

    /** GET api/model/v1/getModel_byBrand?brandId=&is_paginate=false: data.docs[] or data[] {_id, name}. */
    private class GetModelsByBrandTask extends AsyncTask<Void, Void, String> {
        private final String brandId;

        GetModelsByBrandTask(String brandId) {
            this.brandId = brandId;
        }

        @Override
        protected String doInBackground(Void... voids) {
            // HttpUrl encodes the brand id as a query value.
            HttpUrl url = HttpUrl.parse(Otp.url + "api/model/v1/getModel_byBrand").newBuilder()
                    .addQueryParameter("brandId", brandId)
                    .addQueryParameter("is_paginate", "false")
                    .build();
            return fetch(url.toString());
        }

        @Override
        protected void onPostExecute(String body) {
            // A reply for a brand no longer selected is dropped, so a slow request cannot
            // overwrite the current models.
            if (!brandId.equals(selectedBrandId)) return;
            modelList.clear();
            try {
                JSONObject json = body == null ? null : new JSONObject(body);
                JSONObject data = json == null ? null : json.optJSONObject("data");
                // Reads data.docs when data is an object, otherwise data itself as an array; docs
                // stays null when neither exists.
                JSONArray docs = data != null ? data.optJSONArray("docs") : json == null ? null : json.optJSONArray("data");
                for (int i = 0; docs != null && i < docs.length(); i++) {
                    // A non-object element throws and ends the loop; the models read before it are
                    // kept.
                    JSONObject model = docs.getJSONObject(i);
                    modelList.add(new Model(model.optString("_id"), model.optString("name")));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Runs on failure too, so the other model is always offered.
            showModels();
        }
    }

    /** The brand's models with "other" last. */
    private void showModels() {
        // modelList must have been cleared by the brand listener before this runs, or models would
        // pile up.
        modelList.add(new Model("other", "سایر"));
        binding.model.setAdapter(new ArrayAdapter<>(this, R.layout.dropdown_item, modelList));
    }

    // ---------- Images ----------

    private void showImagePickerDialog() {
        new AlertDialog.Builder(this)
                .setTitle("انتخاب تصویر")
                .setItems(new String[]{"گالری", "دوربین"}, (dialog, which) -> {
                    // Index 0 opens the gallery; any other item opens the camera.
                    if (which == 0) openGallery();
                    else openCamera();
                })
                .show();
    }

    private void openGallery() {
        // ACTION_OPEN_DOCUMENT with CATEGORY_OPENABLE returns a content Uri that can be opened as
        // a stream for cropping.
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("image/*");
        startActivityForResult(intent, PICK_IMAGE_REQUEST);
    }

    private void openCamera() {
        // A time-stamped name gives each shot its own file in the cache folder.
        File photoFile = new File(getCacheDir(), "camera_" + System.currentTimeMillis() + ".jpg");
        try {
            if (!photoFile.exists()) photoFile.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
            CustomToast.showCustomToast(this, "خطا در ایجاد فایل تصویر");
            return;
        }
        // getUriForFile throws IllegalArgumentException unless the manifest declares a
        // FileProvider with authority packageName.provider.
        cameraImageUri = FileProvider.getUriForFile(this, getPackageName() + ".provider", photoFile);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraImageUri);
        // The flags let the camera app write the photo into the provider Uri.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        startActivityForResult(intent, CAMERA_REQUEST);
    }

    /** A square JPEG crop into a fresh cache file; it comes back under UCrop.REQUEST_CROP. */
    private void startCrop(Uri uri) {
        // Each crop writes a new time-stamped file, so earlier crops are not overwritten.
        Uri destination = Uri.fromFile(new File(getCacheDir(), "cropped_" + System.currentTimeMillis() + ".jpg"));
        UCrop.Options options = new UCrop.Options();
        // Fixed 1:1 ratio with freestyle off keeps every uploaded image square.
        options.setFreeStyleCropEnabled(false);
        options.setCompressionFormat(Bitmap.CompressFormat.JPEG);
        options.setCompressionQuality(90);
        UCrop.of(uri, destination).withAspectRatio(1, 1).withOptions(options).start(this);
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Pairs with the restore in onCreate.
        outState.putParcelable("cameraImageUri", cameraImageUri);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // The crop result is checked first; gallery and camera results only lead to a crop,
            // and only a crop leads to an upload.
            if (requestCode == UCrop.REQUEST_CROP) {
                Uri result = UCrop.getOutput(data);
                if (result != null) {
                    // Blocks submit and disables the button until the upload task resets them.
                    isUploading = true;
                    binding.btn.setEnabled(false);
                    binding.btn.setText("در حال آپلود عکس ...");
                    new UploadSellerImageTask(new File(result.getPath())).execute();
                }
            } else if (requestCode == PICK_IMAGE_REQUEST && data != null && data.getData() != null) {
                startCrop(data.getData());
            } else if (requestCode == CAMERA_REQUEST) {
                // The camera returns no data here; the photo is read from the Uri handed to it in
                // openCamera.
                startCrop(cameraImageUri);
            }
        } else if (resultCode == UCrop.RESULT_ERROR) {
            CustomToast.showCustomToast(this, "خطا در برش تصویر");
        }
    }

    /** POST multipart api/file/v1/upload-seller (part "file"): success, data{_id, path}. */
    private class UploadSellerImageTask extends AsyncTask<Void, Void, String> {
        private final File file;

        UploadSellerImageTask(File file) {
            this.file = file;
        }

        @Override
        protected String doInBackground(Void... voids) {
            // A missing file returns null, which onPostExecute shows as no response.
            if (!file.exists()) return null;
            try {
                RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                        .addFormDataPart("file", file.getName(),
                                RequestBody.create(file, MediaType.parse("application/octet-stream")))
                        .build();
                Request request = new Request.Builder().url(Otp.url + "api/file/v1/upload-seller")
                        .addHeader("Authorization", "Bearer " + token()).post(body).build();
                Response response = client().newCall(request).execute();
                return response.body() != null ? response.body().string() : null;
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }

        @Override
        protected void onPostExecute(String body) {
            // The button is restored before the reply is checked, so a failed upload never leaves
            // submit blocked.
            isUploading = false;
            binding.btn.setEnabled(true);
            binding.btn.setText("افزودن محصول");
            JSONObject json = null;
            try {
                json = body == null ? null : new JSONObject(body);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // data counts only when success is true; the image is added only if data has a
            // non-empty path.
            JSONObject data = json != null && json.optBoolean("success") ? json.optJSONObject("data") : null;
            String path = data == null ? "" : data.optString("path", "");
            if (path.isEmpty()) {
                CustomToast.showCustomToast(Afzoodanmahsool.this,
                        json == null ? "پاسخی دریافت نشد" : json.optString("message", "خطا در آپلود عکس"));
                return;
            }
            // Adds the full URL for display and the id for sending at the same index.
            imageList.add(Otp.url + path);
            imageIds.add(data.optString("_id"));
            imagesAdapter.notifyItemInserted(imageList.size() - 1);
        }
    }

    // ---------- Submit ----------

    private void submit() {
        // Refused while an upload runs, so a just-cropped image cannot be left out of the request.
        if (isUploading) {
            CustomToast.showCustomToast(this, "لطفاً صبر کنید، عکس در حال آپلود است.");
            return;
        }
        String name = binding.namemahsol1.getText().toString().trim();
        // Digits are converted before the empty check and before sending.
        String serial = ProductSellerAdapter.toEnglishDigits(binding.shomarefani.getText().toString().trim());
        Double price = typedPrice();
        JSONArray attributes;
        try {
            // An exception reading the cards ends submit silently.
            attributes = attributes();
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        // Only the first failed check is shown, in this order: name, serial, category, attributes,
        // brand, model, price; a zero or negative price also fails.
        String message = name.isEmpty() ? "لطفا نام محصول را وارد کنید."
                : serial.isEmpty() ? "لطفا شماره فنی را وارد کنید."
                : selectedCategory == null ? "لطفا دسته بندی را انتخاب کنید."
                : attributes == null ? "لطفاً تمام ویژگی‌ها را تکمیل کنید."
                : selectedBrandId.isEmpty() ? "لطفا برند را انتخاب کنید."
                : selectedModelId.isEmpty() ? "لطفا مدل را انتخاب کنید."
                : price == null || price <= 0 ? "لطفا قیمت را وارد کنید."
                : null;
        if (message != null) {
            CustomToast.showCustomToast(this, message);
            return;
        }
        try {
            // The body of Jozeiatghete's update, without productId and discount.
            JSONObject body = new JSONObject()
                    .put("name", name)
                    .put("sarial_nambar", serial)
                    .put("productionCountry", ProductSellerAdapter.toEnglishDigits(binding.country.getText().toString().trim()))
                    .put("price", price)
                    .put("currency", selectedCurrency)
                    .put("description", binding.etDescription.getText().toString().trim())
                    .put("category", selectedCategory.getId());
            // The other brand and model have no server id, so their keys are left out.
            if (!selectedBrandId.equals("other")) body.put("brand", selectedBrandId);
            if (!selectedModelId.equals("other")) body.put("model", selectedModelId);
            // Images and attributes are sent only when present.
            if (!imageIds.isEmpty()) body.put("images", new JSONArray(imageIds));
            if (attributes.length() > 0) body.put("attributes", attributes);
            // Disabled until the reply arrives, so a second tap cannot post the same product
            // twice.
            binding.btn.setEnabled(false);
            new CreateProductTask(body).execute();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * POST api/product/v1/create-seller with the product; reads success and message. On success
     * it returns RESULT_OK 2.5 s later, once the message has been seen.
     */
    private class CreateProductTask extends AsyncTask<Void, Void, String> {
        private final JSONObject body;

        CreateProductTask(JSONObject body) {
            this.body = body;
        }

        @Override
        protected String doInBackground(Void... voids) {
            try {
                Request request = new Request.Builder().url(Otp.url + "api/product/v1/create-seller")
                        .addHeader("Authorization", "Bearer " + token())
                        .post(RequestBody.create(body.toString(), JSON)).build();
                // The body is read whatever the status code, so the server's message is shown on
                // failure too.
                Response response = client().newCall(request).execute();
                return response.body() != null ? response.body().string() : null;
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }

        @Override
        protected void onPostExecute(String result) {
            JSONObject json = null;
            try {
                json = result == null ? null : new JSONObject(result);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Success requires a parsed reply with success true.
            boolean success = json != null && json.optBoolean("success");
            // The server's message is shown on success as well as failure.
            CustomToast.showCustomToast(Afzoodanmahsool.this,
                    json == null ? "خطا در افزودن محصول." : json.optString("message", "خطا در افزودن محصول."));
            if (!success) {
                // The button is re-enabled only on failure, so the form can be sent again.
                binding.btn.setEnabled(true);
                return;
            }
            // The 2500 ms delay keeps the screen open while the message is shown before returning
            // RESULT_OK.
            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                setResult(RESULT_OK);
                finish();
            }, 2500);
        }
    }

    // ---------- Helpers ----------

    private OkHttpClient client() {
        // A new client with 30-second connect, write and read timeouts is built on each call.
        return new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .build();
    }

    private String token() {
        // Returns an empty string when no token is stored, so the header becomes just "Bearer ".
        return getSharedPreferences("pref", MODE_PRIVATE).getString("accessToken", "");
    }

    /** The body of a successful GET, or null. */
    @Nullable
    private String fetch(String url) {
        try {
            Request request = new Request.Builder().url(url)
                    .addHeader("Authorization", "Bearer " + token()).get().build();
            // try-with-resources closes the response; a non-2xx status or an empty body gives
            // null.
            try (Response response = client().newCall(request).execute()) {
                return response.isSuccessful() && response.body() != null ? response.body().string() : null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /** Shows the field's digits in Persian as they are typed. */
    private static class PersianDigitsWatcher implements TextWatcher {
        private final EditText field;
        /**
         * Set while this watcher rewrites the field, so the afterTextChanged call that setText
         * triggers returns at once.
         */
        private boolean editing = false;

        PersianDigitsWatcher(EditText field) {
            this.field = field;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (editing) return;
            String persian = DateUtil.toPersianDigits(s.toString());
            // Rewrites only when conversion changed the text, so text already converted causes no
            // further rewrite.
            if (!persian.equals(s.toString())) {
                editing = true;
                field.setText(persian);
                // setText moves the cursor to the start, so it is put back at the end for
                // continued typing.
                field.setSelection(persian.length());
                editing = false;
            }
        }
    }
}
