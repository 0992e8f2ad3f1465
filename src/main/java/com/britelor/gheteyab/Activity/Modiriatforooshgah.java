/*
 * Shows and edits one store branch, picked by the "branch_id" intent extra. onCreate wires the
 * views and starts background tasks that fetch the branch details (form, status, map marker), the
 * seller's categories (filter dropdown) and the first page of branch products; later pages load as
 * the list is scrolled or while it cannot scroll. originalBranchProductsList keeps every product
 * loaded or added, and the category filter rebuilds what the adapter shows from it. Saving checks
 * the form and sends a PATCH. Changing the status flips it at once and reverts if the server
 * refuses. Drawer items set a result and move to other screens.
 */
package com.britelor.gheteyab.Activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.VectorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.carto.styles.AnimationStyle;
import com.carto.styles.AnimationStyleBuilder;
import com.carto.styles.AnimationType;
import com.carto.styles.MarkerStyle;
import com.carto.styles.MarkerStyleBuilder;
import com.britelor.gheteyab.Adapter.ProductSellerAdapter;
import com.britelor.gheteyab.Model.Category;
import com.britelor.gheteyab.Model.Otp;
import com.britelor.gheteyab.Model.Product;
import com.britelor.gheteyab.R;
import com.britelor.gheteyab.databinding.ActivityModiriatforooshgahBinding;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;
import org.neshan.common.model.LatLng;
import org.neshan.mapsdk.internal.utils.BitmapUtils;
import org.neshan.mapsdk.model.Marker;

public class Modiriatforooshgah extends AppCompatActivity {
    /**
     * View binding inflated at the start of onCreate; every later view access and every task's
     * onPostExecute go through it, so it must be set before any task is started.
     */
    ActivityModiriatforooshgahBinding binding;
    ImageView menuIcon;
    DrawerLayout drawerLayout;
    ImageView exitDrawer;
    /**
     * Written by GetBranchDetailsTask from is_active, flipped ahead of the server by the status
     * dropdown, and put back by ActivateBranchTask or DeactivateBranchTask when their request
     * fails.
     */
    private boolean isBranchActive; // وضعیت فعلی فعال بودن شعبه
    /**
     * Backing list of the dropdown's ArrayAdapter; GetCategoriesTask puts the all-categories entry
     * at index 0 and the server categories after it.
     */
    private List<Category> categoryList = new ArrayList<>(); // لیست دسته‌بندی‌ها
    /**
     * Holds the same server categories as categoryList but without the all-categories entry at the
     * front.
     */
    private List<Category> allCategories = new ArrayList<>(); // لیست کامل دسته‌بندی‌ها
    private ArrayAdapter<Category> adapter; // آداپتور برای نمایش دسته‌بندی‌ها
    private List<Product> productList = new ArrayList<>(); // لیست محصولات
    /**
     * Backing list handed to ProductSellerAdapter and to the product picker sheet; the picker
     * listener also checks it for duplicate ids before adding.
     */
    private List<Product> branchProductsList = new ArrayList<>();

    /**
     * Unfiltered copy of the branch's products; each category filter is rebuilt from it, so
     * products hidden by a filter are not lost.
     */
    private List<Product> originalBranchProductsList = new ArrayList<>();
    private List<Product> allProductsList = new ArrayList<>(); // لیست جدید برای نگهداری همه محصولات

    private AutoCompleteTextView dropdownModiriat;
    /**
     * Both ids start empty and the save button refuses to send while either is empty; they are
     * filled from the branch details or from the state and city sheets.
     */
    private String selectedStateId = "";
    private String selectedCityId = "";
    private ProductSellerAdapter productAdapter;
    /**
     * Set to true when a specific category filter is applied and to false when the full list is
     * shown.
     */
    private boolean isFiltered = false;
    String branchId;
    /**
     * Filled from the branch details or from the map picker result; the save button treats an
     * exact 0 in either value as no chosen location.
     */
    double latitude;
    double longitude;
    private Marker marker;
    /**
     * Sent to Map_Activity as the starting point when the embedded map is tapped.
     */
    private LatLng selectedLocation;
    // فیلدهای pagination
    private int branchProductsCurrentPage = 1;
    /**
     * Sent as the limit query parameter, so each request asks for at most this many products.
     */
    private final int branchProductsLimit = 10; // تعداد محصولات در هر بار درخواست
    /**
     * True from a products task's onPreExecute until its onPostExecute, so scroll events and the
     * fill check cannot start a second request for the same page.
     */
    private boolean isBranchProductsLoading = false;
    /**
     * Cleared when the server reports no further page; both load paths stop asking once it is
     * false.
     */
    private boolean hasNextBranchProductsPage = true;
    private RecyclerView recyclerView;

    /**
     * Posted to the RecyclerView so it runs after the new rows are laid out. If the rows do not
     * fill the screen, no downward scroll can trigger paging, so this loads the next page
     * directly. It runs again after each page, chaining loads until the list can scroll or
     * hasNextBranchProductsPage is false. Example: ten short rows that fit on screen cause page 2
     * to load right away.
     */
    private void loadMoreIfRecyclerCannotScroll() {
        recyclerView.post(() -> {
            if (!isBranchProductsLoading && hasNextBranchProductsPage && !recyclerView.canScrollVertically(1)) {
                loadNextBranchProductsPage();
            }
        });
    }
    // متغیرهای auto complete برای وضعیت
    private AutoCompleteTextView statusDropdown;
    private ArrayAdapter<String> statusAdapter;
    /**
     * Index 0 is the active label and index 1 the inactive label; the status listener maps the
     * clicked position to one of these and compares it with the first.
     */
    private final String[] STATUS_OPTIONS = {"فعال", "غیرفعال"};

    // BottomSheet انتخاب محصول
    private BottomSheetProductPicker productPickerSheet;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated and set before any view or task callback below touches
        // binding.
        binding = ActivityModiriatforooshgahBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Drawer elements
       drawerLayout = findViewById(R.id.drw);
        menuIcon = findViewById(R.id.menuicon);

        // open/close drawer
        binding.menuicon.setOnClickListener(v -> {
            if (binding.drw.isDrawerOpen(binding.menu)) {
                binding.drw.closeDrawer(binding.menu);
            } else {
                binding.drw.openDrawer(binding.menu);
            }
        });

        // ثبت listener برای drawer
        binding.drw.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
                // The overlay alpha follows the drawer's slide offset, up to 0.6 when fully open;
                // at half open, 0.6 × 0.5 gives 0.3.
                binding.overlayBlocker.setVisibility(View.VISIBLE);
                binding.overlayBlocker.setAlpha(0.6f * slideOffset); // شفافیت کمتر
            }


            @Override
            public void onDrawerOpened(@NonNull View drawerView) {
                binding.overlayBlocker.setVisibility(View.VISIBLE);
                binding.overlayBlocker.setAlpha(0.6f);
            }

            @Override
            public void onDrawerClosed(@NonNull View drawerView) {
                // The overlay is hidden only after the drawer has fully closed, so it stays
                // visible during the closing slide.
                binding.overlayBlocker.setVisibility(View.GONE);
            }

            @Override
            public void onDrawerStateChanged(int newState) {
            }
        });
        binding.backbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Gives the caller RESULT_OK with no data, the same result onBackPressed returns.
                setResult(RESULT_OK); // علامت‌گذاری نتیجه موفقیت‌آمیز
                finish(); // بستن فعالیت
            }
        });

        // دریافت branch_id از Intent
        branchId = getIntent().getStringExtra("branch_id");

        // دریافت اطلاعات شعبه
        new GetBranchDetailsTask().execute(branchId);
        recyclerView = binding.recyclerpeigiri;
        // The adapter gets branchProductsList itself, so later changes to that list need an
        // updateList or notify call to be shown.
        productAdapter = new ProductSellerAdapter(this, branchProductsList, branchId);

        LinearLayoutManager branchProductsLayoutManager = new LinearLayoutManager(this);

        recyclerView.setLayoutManager(branchProductsLayoutManager);
        recyclerView.setAdapter(productAdapter);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView rv, int dx, int dy) {
                super.onScrolled(rv, dx, dy);

                // Only downward scrolls can trigger paging. The next page loads when the first
                // visible position plus the visible count reaches two less than the item total.
                // Example: 10 items, 5 visible from position 3 gives 8 >= 8, so page loading
                // starts.
                if (dy > 0) {
                    int visibleItemCount = branchProductsLayoutManager.getChildCount();
                    int totalItemCount = branchProductsLayoutManager.getItemCount();
                    int pastVisibleItems = branchProductsLayoutManager.findFirstVisibleItemPosition();

                    if (!isBranchProductsLoading && hasNextBranchProductsPage) {
                        if ((visibleItemCount + pastVisibleItems) >= totalItemCount - 2 && pastVisibleItems >= 0) {
                            loadNextBranchProductsPage();
                        }
                    }
                }
            }
        });
        // When the adapter reports a removal, the product is dropped from both lists by id; only
        // the first entry with that id is removed from each.
        productAdapter.setOnProductRemovedListener(new ProductSellerAdapter.OnProductRemovedListener() {
            @Override
            public void onProductRemoved(String productId) {
                // حذف محصول از branchProductsList
                for (int i = 0; i < branchProductsList.size(); i++) {
                    if (branchProductsList.get(i).getId().equals(productId)) {
                        branchProductsList.remove(i);
                        break;
                    }
                }

                // حذف محصول از originalBranchProductsList
                for (int i = 0; i < originalBranchProductsList.size(); i++) {
                    if (originalBranchProductsList.get(i).getId().equals(productId)) {
                        originalBranchProductsList.remove(i);
                        break;
                    }
                }

            }
        });



        dropdownModiriat = binding.dropdownModiriat;
        adapter = new ArrayAdapter<>(this, R.layout.dropdown_item, categoryList);
        dropdownModiriat.setAdapter(adapter);
        // A null key listener blocks typing, so the field can only be set by choosing from the
        // dropdown.
        binding.dropdownModiriat.setKeyListener(null);

        dropdownModiriat.setOnItemClickListener((parent, view, position, id) -> {
            Category selectedCategory = (Category) parent.getItemAtPosition(position);
            if (selectedCategory != null) {
                String selectedCategoryName = selectedCategory.getName();

                // اگر نمایش همه دسته‌بندی‌ها را انتخاب کرده باشد
                if (selectedCategoryName.equals("همه دسته‌بندی‌ها")) {
                    productAdapter.updateList(originalBranchProductsList);
                    isFiltered = false;
                } else {
                    // فیلتر محصولات بر اساس category_name
                    List<Product> filteredList = new ArrayList<>();
                    // Products are matched on category name, not id; products that had no category
                    // object carry the default name from GetBranchProductsTask.
                    for (Product product : originalBranchProductsList) {
                        if (product.getCategoryName().equals(selectedCategoryName)) {
                            filteredList.add(product);
                        }
                    }

                    productAdapter.updateList(filteredList);
                    isFiltered = true;
                }
            }
        });
        // Clears both product lists and starts the page-1 request; the scroll listener and the
        // fill check fetch later pages.
        loadBranchProductsFirstPage();


        // Tapping the embedded map opens the full map picker under request code 1001; its chosen
        // point comes back through onActivityResult.
        binding.map.setOnMapClickListener(mapPos -> {
            Intent intent = new Intent(this, com.britelor.gheteyab.Activity.Map_Activity.class);

            // ارسال مختصات نقطه فعلی به MapActivity (اختیاری)
            if (selectedLocation != null) {
                intent.putExtra("lat", selectedLocation.getLatitude());
                intent.putExtra("lng", selectedLocation.getLongitude());
            }

            startActivityForResult(intent, 1001); // کد درخواست: 1001

        });
        //view map
        // فراخوانی AsyncTask برای دریافت دسته‌بندی‌ها
        new GetCategoriesTask().execute();

        binding.btnAddProduct.setOnClickListener(v -> {
            // ایجاد BottomSheet جدید
            productPickerSheet = BottomSheetProductPicker.newInstance(branchProductsList, branchId);

            // تنظیم listener برای دریافت محصولات انتخاب شده
            productPickerSheet.setOnProductsAddedListener(selectedProducts -> {
                // تغییر وضعیت selected محصولات به true
                // پردازش داده‌های دریافتی
                boolean changed = false;

                // Each picked product is marked as selected and as a branch product with count
                // "0", then appended to each list where its id is not yet present. The two lists
                // are checked separately, so an id missing from only one list is added only there.
                for (Product product : selectedProducts) {
                    if (product == null) continue;

                    // اطمینان از فعال بودن محصول
                    product.setSelected(true);
                    product.setBranchProduct(true);
                    product.setCount("0");

                    // بررسی تکراری بودن
                    boolean alreadyInBranch = false;
                    for (Product existing : branchProductsList) {
                        if (existing.getId().equals(product.getId())) {
                            alreadyInBranch = true;
                            break;
                        }
                    }

                    if (!alreadyInBranch) {
                        branchProductsList.add(product);
                        changed = true;
                    }

                    // اضافه کردن به originalBranchProductsList در صورت عدم وجود
                    boolean alreadyInOriginal = false;
                    for (Product existing : originalBranchProductsList) {
                        if (existing.getId().equals(product.getId())) {
                            alreadyInOriginal = true;
                            break;
                        }
                    }

                    if (!alreadyInOriginal) {
                        originalBranchProductsList.add(product);
                        changed = true;
                    }
                }

                // The filter is applied again only when a product was added, so new products show
                // up only if they match the chosen category.
                if (changed) {
                    applyCurrentCategoryFilter();
                }
            });

            // نمایش BottomSheet
            productPickerSheet.show(getSupportFragmentManager(), "ProductPicker");
        });

        binding.textview1.setOnClickListener(v -> {
            BottomSheetState bottomSheet = new BottomSheetState(this);
            bottomSheet.setOnStateSelectedListener(state -> {
                // A new state makes the old city id invalid, so the city id is cleared and the
                // city label reset before the city sheet opens on its own.
                binding.textview1.setText(state.getName());
                // شناسه استان انتخاب شده را ذخیره کنید
                selectedStateId = state.getId();
                selectedCityId = "";
                binding.textview.setText("شهر");

                CustomToast.showCustomToast(this,"لطفاً شهر را انتخاب کنید.");

                showCityDialogAutomatically();

            });
            bottomSheet.show();
        });

// text view city
        binding.textview.setOnClickListener(v -> {
            // The city sheet is built for selectedStateId, which is still empty if no state has
            // been chosen or loaded.
            BottomSheetCity bottomSheet = new BottomSheetCity(this, selectedStateId);
            bottomSheet.setOnCitySelectedListener(city -> {
                binding.textview.setText(city.getName());
                selectedCityId = city.getId();
            });
            bottomSheet.show();
        });
        // Rewrites any Latin digits in the phone field as Persian digits. The isEdittingNow flag
        // stops setText from re-entering this code through its own afterTextChanged call.
        binding.number.addTextChangedListener(new TextWatcher() {
            boolean isEdittingNow = false;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // no-op
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // no-op
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (isEdittingNow) return;
                String current = s.toString();
                String encoded = toPersianDigits(current);
                if (!current.equals(encoded)) {
                    isEdittingNow = true;
                    binding.number.setText(encoded);
                    // After the text is replaced, the cursor is moved to the end so typing goes on
                    // after the last digit.
                    binding.number.setSelection(encoded.length());
                    isEdittingNow = false;
                }
            }
        });
        binding.btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checks run in order, empty fields first, then phone length, then location, and
                // only the first failure is shown. The length check counts characters, so eleven
                // Persian digits pass as well.
                if(binding.name.getText().toString().isEmpty() ||
                        binding.number.getText().toString().isEmpty() ||
                        binding.address.getText().toString().isEmpty() ||
                        selectedStateId.isEmpty() ||
                        selectedCityId.isEmpty()){

                    CustomToast.showCustomToast(Modiriatforooshgah.this,"لطفا همه فیلدها را پر کنید");
                } else if (binding.number.getText().toString().trim().length() != 11){

                    CustomToast.showCustomToast(Modiriatforooshgah.this,"لطفا شماره موبایل را به درستی وارد کنید (۱۱ رقم)");
                } else if((latitude == 0 || longitude == 0)) {

                    CustomToast.showCustomToast(Modiriatforooshgah.this,"لطفاً موقعیت مکانی را انتخاب کنید");
                }


                else {
                    // The task reads the name, phone and address fields when it is created, here
                    // on the main thread.
                    new EditBranchTask().execute();
                }


            }
        });
        // The drawer click handlers are wired here, after the binding is set.
        drawerMenuAction();
        statusDropdown = binding.status;
        statusAdapter = new ArrayAdapter<>(this,R.layout.dropdown_item, STATUS_OPTIONS);
        statusDropdown.setAdapter(statusAdapter);

        // The status listener sends a request only when the chosen value differs from
        // isBranchActive.
        statusDropdown.setOnItemClickListener((parent, view, position, id) -> {
            String selectedStatus = STATUS_OPTIONS[position];
            boolean newStatus = selectedStatus.equals("فعال");

            // اگر وضعیت جدید با وضعیت فعلی یکسان باشد، کاری انجام نشود
            if (newStatus == isBranchActive) {
                return;
            }

            // ارسال درخواست به سرور
            statusDropdown.setText(selectedStatus, false); // نمایش موقت
            boolean previousStatus = isBranchActive; // ذخیره وضعیت قبلی
            isBranchActive = newStatus; // تنظیم وضعیت جدید

            if (newStatus) {
                new ActivateBranchTask(previousStatus).execute();
            } else {
                new DeactivateBranchTask(previousStatus).execute();
            }
        });


    }




    /**
     * Opens the city sheet without a tap once a state is picked. It does nothing while no state id
     * is set, and waits 150 ms on the main looper before showing the sheet.
     */
    private void showCityDialogAutomatically() {
        if (selectedStateId == null || selectedStateId.isEmpty()) return;

        new android.os.Handler(Looper.getMainLooper()).postDelayed(() -> {
            BottomSheetCity bottomSheet = new BottomSheetCity(this, selectedStateId);
            bottomSheet.setOnCitySelectedListener(city -> {
                binding.textview.setText(city.getName());
                selectedCityId = city.getId();
            });
            bottomSheet.show();
        }, 150);
    }

    /**
     * Passing true disables the form fields, pickers, buttons, map, dropdowns and product list,
     * and passing false enables them again.
     */
    private void disableMainContent(boolean disable) {
        binding.name.setEnabled(!disable);
        binding.number.setEnabled(!disable);
        binding.address.setEnabled(!disable);
        binding.textview1.setEnabled(!disable);
        binding.textview.setEnabled(!disable);
        binding.btn.setEnabled(!disable);
        binding.btnAddProduct.setEnabled(!disable);
        binding.map.setEnabled(!disable);
        binding.dropdownModiriat.setEnabled(!disable);
        binding.recyclerpeigiri.setEnabled(!disable);
        binding.status.setEnabled(!disable);
    }

    /**
     * Sets the drawer's click handlers. Most items return RESULT_OK with "finish_branch_activity"
     * set to true, start their target screen and finish. The branch item returns an empty intent
     * without starting anything, and the market item starts HomeActivity without setting a result.
     */
    public void drawerMenuAction() {
        // Home

        binding.home.setOnClickListener(view -> {
            Intent resultIntent = new Intent();
            resultIntent.putExtra("finish_branch_activity", true);
            setResult(RESULT_OK, resultIntent);
            finish();
            // Called after finish(); the drawer close it schedules runs half a second later.
            closeDrawerIfOpen();

        });

        binding.branch.setOnClickListener(view -> {
            setResult(RESULT_OK, new Intent());
            finish();
        });

        binding.managePack.setOnClickListener(view -> {


            Intent resultIntent = new Intent();
            resultIntent.putExtra("finish_branch_activity", true);
            setResult(RESULT_OK, resultIntent);
            startActivity(new Intent(Modiriatforooshgah.this, Modiriatghete.class));

            finish();

            closeDrawerIfOpen();

        });

        binding.manage.setOnClickListener(view -> {
            // Get-Need-List

                Intent resultIntent = new Intent();
                resultIntent.putExtra("finish_branch_activity", true);
                setResult(RESULT_OK, resultIntent);
                startActivity(new Intent(Modiriatforooshgah.this, NeedListSellerActivity.class));
                finish();
                closeDrawerIfOpen();

        });

        // Contact Kharidar
        binding.contact.setOnClickListener(view -> {
            Intent resultIntent = new Intent();
            resultIntent.putExtra("finish_branch_activity", true);
            setResult(RESULT_OK, resultIntent);

                startActivity(new Intent(Modiriatforooshgah.this, ContactKharidar.class));

                finish();
                closeDrawerIfOpen();
        });

        // Wallet
        binding.wallet.setOnClickListener(view -> {
            Intent resultIntent = new Intent();
            resultIntent.putExtra("finish_branch_activity", true);
            setResult(RESULT_OK, resultIntent);

                startActivity(new Intent(Modiriatforooshgah.this, BankDetailActivity.class));

                finish();
                closeDrawerIfOpen();

        });

// Transaction List
        binding.transactionList.setOnClickListener(view  -> {
            Intent resultIntent = new Intent();
            resultIntent.putExtra("finish_branch_activity", true);
            setResult(RESULT_OK, resultIntent);


                startActivity(new Intent(Modiriatforooshgah.this, ShopReport.class));

                finish();
                closeDrawerIfOpen();

        });

// Notif
        binding.notif.setOnClickListener(view  -> {
            Intent resultIntent = new Intent();
            resultIntent.putExtra("finish_branch_activity", true);
            setResult(RESULT_OK, resultIntent);
                startActivity(new Intent(Modiriatforooshgah.this, NotificationSellerActivity.class));
                finish();
                closeDrawerIfOpen();

        });
        binding.order.setOnClickListener(view  -> {
            Intent resultIntent = new Intent();
            resultIntent.putExtra("finish_branch_activity", true);
            setResult(RESULT_OK, resultIntent);

            startActivity(new Intent(Modiriatforooshgah.this, OrderActivity.class));
            finish();
            closeDrawerIfOpen();

        });

        // Guide
        binding.guide.setOnClickListener(view -> {

            Intent resultIntent = new Intent();
            resultIntent.putExtra("finish_branch_activity", true);
            setResult(RESULT_OK, resultIntent);
                startActivity(new Intent(Modiriatforooshgah.this, MainGuideSellerActivity.class));
                finish();
                closeDrawerIfOpen();

        });
        binding.opentomarket.setOnClickListener(view  -> {
            startActivity(new Intent(Modiriatforooshgah.this, HomeActivity.class));
            finish();
            closeDrawerIfOpen();

        });

    }

    // helper برای بستن drawer در صورت باز بودن
    private void closeDrawerIfOpen() {
        // A Handler with no looper argument binds to the calling thread's looper, here the main
        // thread, and closes the drawer after 500 ms.
        if (binding.drw.isDrawerOpen(binding.menu)) {
            new Handler().postDelayed(() -> binding.drw.closeDrawer(binding.menu), 500);
        }
    }

    /**
     * Resets paging to page 1 with more pages assumed and no request in flight, empties both lists
     * and the adapter, then requests the first page.
     */
    private void loadBranchProductsFirstPage() {
        branchProductsCurrentPage = 1;
        hasNextBranchProductsPage = true;
        isBranchProductsLoading = false;

        branchProductsList.clear();
        originalBranchProductsList.clear();
        productAdapter.updateList(new ArrayList<>());

        new GetBranchProductsTask(branchId, branchProductsCurrentPage).execute();
    }

    private void loadNextBranchProductsPage() {
        // The guard makes repeat calls from scrolling or the fill check harmless while a page is
        // loading or after the last page.
        if (isBranchProductsLoading || !hasNextBranchProductsPage) {
            return;
        }

        // branchProductsCurrentPage already holds the nextPage value stored by the previous
        // successful load.
        new GetBranchProductsTask(branchId, branchProductsCurrentPage).execute();
    }

    /**
     * Shows the list again under the category now in the dropdown text. Empty text or the
     * all-categories label shows every product in originalBranchProductsList; any other text shows
     * only products with that exact category name. Called after each page load and each picker
     * addition so the chosen filter stays in place.
     */
    private void applyCurrentCategoryFilter() {
        if (dropdownModiriat == null) {
            productAdapter.updateList(originalBranchProductsList);
            return;
        }

        String selectedCategoryName = dropdownModiriat.getText().toString();

        if (selectedCategoryName == null ||
                selectedCategoryName.isEmpty() ||
                selectedCategoryName.equals("همه دسته‌بندی‌ها")) {

            productAdapter.updateList(originalBranchProductsList);
            isFiltered = false;
            return;
        }

        List<Product> filteredList = new ArrayList<>();
        for (Product product : originalBranchProductsList) {
            if (product.getCategoryName().equals(selectedCategoryName)) {
                filteredList.add(product);
            }
        }

        productAdapter.updateList(filteredList);
        isFiltered = true;
    }

    /**
     * Draws a VectorDrawable onto an ARGB_8888 bitmap of its intrinsic size; other drawable types
     * are decoded straight from the resource. It throws IllegalArgumentException if the resource
     * cannot be loaded.
     */
    private Bitmap getBitmapFromVectorDrawable(Context context, int drawableId) {
        Drawable drawable = ContextCompat.getDrawable(context, drawableId);

        if (drawable == null) {
            throw new IllegalArgumentException("Drawable resource not found");
        }

        if (drawable instanceof VectorDrawable) {
            Bitmap bitmap = Bitmap.createBitmap(
                    drawable.getIntrinsicWidth(),
                    drawable.getIntrinsicHeight(),
                    Bitmap.Config.ARGB_8888
            );
            Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);
            return bitmap;
        } else {
            // برای سایر انواع drawable
            return BitmapFactory.decodeResource(context.getResources(), drawableId);
        }
    }

    @NonNull
    private Marker createMarker(@NonNull LatLng loc) {
        AnimationStyleBuilder animStBl = new AnimationStyleBuilder();
        animStBl.setFadeAnimationType(AnimationType.ANIMATION_TYPE_SMOOTHSTEP);
        animStBl.setSizeAnimationType(AnimationType.ANIMATION_TYPE_SMOOTHSTEP);
        animStBl.setPhaseInDuration(0.5f);
        animStBl.setPhaseOutDuration(0.5f);
        AnimationStyle animSt = animStBl.buildStyle();
        Bitmap pinIcon = getBitmapFromVectorDrawable(this, R.drawable.ic_location_pin);
        MarkerStyleBuilder markStCr = new MarkerStyleBuilder();
        markStCr.setSize(50f); // حجم نشانگر
        markStCr.setBitmap(BitmapUtils.createBitmapFromAndroidBitmap(pinIcon));
        markStCr.setAnimationStyle(animSt);
        MarkerStyle markSt = markStCr.buildStyle();

        return new Marker(loc, markSt);
    }

    /**
     * Fetches one page of the branch's products per instance. doInBackground only builds the
     * result and sets the task's flags; the shared lists and paging fields change in
     * onPostExecute, on the main thread.
     */
    private class GetBranchProductsTask extends AsyncTask<Void, Void, List<Product>> {
        private String branchId;
        private int page;
        private OkHttpClient client;
        /**
         * Set only after the whole response has been parsed; on any early return or exception it
         * stays false and onPostExecute discards the result.
         */
        private boolean requestSuccess = false;
        private boolean taskHasNextPage = false;
        /**
         * The next page number the server reports, stored here until onPostExecute copies it into
         * the activity field.
         */
        private int taskNextPage = 1;

        public GetBranchProductsTask(String branchId, int page) {
            this.branchId = branchId;
            this.page = page;
        }

        @Override
        protected void onPreExecute() {
            // Set on the main thread before the background step starts, so scroll events that
            // arrive during the request are ignored.
            isBranchProductsLoading = true;

            client = new OkHttpClient.Builder()
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .writeTimeout(30, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .build();
        }

        @Override
        protected List<Product> doInBackground(Void... voids) {
            List<Product> resultList = new ArrayList<>();

            // For page 2 the request goes to the branch-products path for this branch with
            // "?page=2&limit=10".
            String url = Otp.url + "api/product/v1/branch-products/" + branchId + "?page=" + page + "&limit=" + branchProductsLimit;
            SharedPreferences sp = getSharedPreferences("pref", MODE_PRIVATE);
            String token = sp.getString("accessToken", "");

            Request request = new Request.Builder()
                    .url(url)
                    .addHeader("Authorization", "Bearer " + token)
                    .get()
                    .build();

            try (Response response = client.newCall(request).execute()) {
                // A non-2xx reply or a missing body returns an empty list with requestSuccess
                // still false, so the screen shows an error and the lists stay as they were.
                if (!response.isSuccessful() || response.body() == null) {
                    return resultList;
                }

                String responseBody = response.body().string();
                JSONObject responseJson = new JSONObject(responseBody);

                // This is the status field inside the JSON body, checked in addition to the HTTP
                // status.
                int status = responseJson.optInt("status");
                if (status != 200) {
                    return resultList;
                }

                JSONObject dataObj = responseJson.optJSONObject("data");
                if (dataObj == null) {
                    return resultList;
                }

                JSONArray docsArray = dataObj.optJSONArray("docs");
                if (docsArray != null) {
                    for (int i = 0; i < docsArray.length(); i++) {
                        JSONObject productJson = docsArray.getJSONObject(i);

                        String id = productJson.optString("_id");
                        String name = productJson.optString("name");
                        String serialNumber = productJson.optString("sarial_nambar");
                        int price = productJson.optInt("price");

                        JSONObject categoryObj = productJson.optJSONObject("category");
                        // Products without a category object keep this default name, and the
                        // category filter compares against it like any other name.
                        String categoryName = "بدون دسته";

                        if (categoryObj != null) {
                            categoryName = categoryObj.optString("name");
                        }

                        String imageUrl = "";
                        JSONArray imagesArray = productJson.optJSONArray("images");

                        if (imagesArray != null && imagesArray.length() > 0) {
                            // Only the first image's path is kept; products with no images keep an
                            // empty URL.
                            imageUrl = imagesArray.getJSONObject(0).optString("path", "");
                        }

                        // The stock count comes from the branchs entry whose branch._id equals
                        // this task's branchId, and stays "0" when none match.
                        String count = "0";
                        JSONArray branchesArray = productJson.optJSONArray("branchs");

                        if (branchesArray != null) {
                            for (int j = 0; j < branchesArray.length(); j++) {
                                JSONObject branchObj = branchesArray.getJSONObject(j);
                                JSONObject branchInfo = branchObj.optJSONObject("branch");

                                if (branchInfo != null &&
                                        branchInfo.optString("_id").equals(branchId)) {
                                    count = branchObj.optString("count", "0");
                                    break;
                                }
                            }
                        }

                        Product product = new Product(id, name, serialNumber, price, categoryName, imageUrl,count);
                        resultList.add(product);
                    }
                }

                // With no hasNextPage key paging stops; with no nextPage key the next request asks
                // for page + 1.
                taskHasNextPage = dataObj.optBoolean("hasNextPage", false);
                taskNextPage = dataObj.optInt("nextPage", page + 1);
                requestSuccess = true;

            } catch (Exception e) {
                e.printStackTrace();
            }

            return resultList;
        }

        @Override
        protected void onPostExecute(List<Product> products) {
            isBranchProductsLoading = false;

            if (!requestSuccess) {
                CustomToast.showCustomToast(Modiriatforooshgah.this,"خطا در دریافت محصولات شعبه");
                return;
            }

            // A page-1 result replaces the lists and resets the dropdown to the all-categories
            // label, so a reload never keeps an old filter.
            if (page == 1) {
                branchProductsList.clear();
                originalBranchProductsList.clear();
                dropdownModiriat.setText("همه دسته‌بندی‌ها", false);
                isFiltered = false;
            }

            if (!products.isEmpty()) {
                branchProductsList.addAll(products);
                originalBranchProductsList.addAll(products);
            }

            // Paging fields are copied from the task only after a successful load; after a failure
            // they keep their old values.
            hasNextBranchProductsPage = taskHasNextPage;
            branchProductsCurrentPage = taskNextPage;

            // The adapter is refreshed through the filter so newly loaded products respect the
            // category that is currently chosen.
            applyCurrentCategoryFilter();

            if (page == 1 && products.isEmpty()) {
                CustomToast.showCustomToast(Modiriatforooshgah.this,"هیچ محصولی یافت نشد");
            }

            // Checks whether the updated list still cannot scroll, which can start the next page
            // without any user scroll.
            loadMoreIfRecyclerCannotScroll();
        }
    }

    @SuppressLint("StaticFieldLeak")
    private class GetBranchDetailsTask extends AsyncTask<String, Void, String> {
        @Override
        protected String doInBackground(String... params) {
            String branchId = params[0];
            SharedPreferences sharedPreferences = getSharedPreferences("pref", MODE_PRIVATE);
            String token = sharedPreferences.getString("accessToken", null);

            if (token == null) {
                return null;
            }

            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .writeTimeout(30, TimeUnit.SECONDS)
                    .build();

            Request request = new Request.Builder()
                    .url(Otp.url + "api/branchs/v1/get-by-id/" + branchId)
                    .addHeader("Authorization", "Bearer " + token)
                    .build();

            try (Response response = client.newCall(request).execute()) {
                if (response.isSuccessful()) {
                    return response.body().string();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            if (result == null) {
                CustomToast.showCustomToast(Modiriatforooshgah.this,"خطا در اتصال به سرور");
                return;
            }

            try {
                JSONObject json = new JSONObject(result);
                if (json.getInt("status") == 200) {
                    JSONObject data = json.getJSONObject("data");
                    JSONObject branch = data.getJSONObject("branch");

                    // مختصات
                    JSONObject location = branch.getJSONObject("location");
                    JSONArray coordinates = location.getJSONArray("coordinates");
                    // Coordinates are read in GeoJSON order: index 0 is longitude and index 1 is
                    // latitude.
                    longitude = coordinates.getDouble(0);
                    latitude = coordinates.getDouble(1);
                    LatLng branchLocation = new LatLng(latitude, longitude);

                    // اطلاعات پایه
                    String branchName = branch.getString("name");
                    String phoneNumber = branch.getString("phoneNumber");
                    String address = branch.getString("address");

                    // استان و شهر
                    JSONObject state = branch.getJSONObject("state");
                    String stateName = state.getString("name");
                    // The loaded state and city ids are stored so the form can be saved without
                    // picking them again.
                    selectedStateId = state.getString("_id");

                    JSONObject city = branch.getJSONObject("city");
                    String cityName = city.getString("name");
                    selectedCityId = city.getString("_id");

                    // دسته‌بندی
                    JSONArray categories = branch.getJSONArray("category");
                    String selectedCategoryName = "";
                    if (categories.length() > 0) {
                        selectedCategoryName = categories.getJSONObject(0).getString("name");
                    }

                    // وضعیت فعالیت
                    boolean is_active = branch.getBoolean("is_active");
                    // is_active is compared through its string form, so this branch runs only when
                    // the boolean is true.
                    String status = Boolean.valueOf(is_active).toString();
                    if (status.equals("true")) {
                        isBranchActive = true;
                        binding.status.setText("فعال", false);
                    } else {
                        isBranchActive = false;
                        binding.status.setText("غیرفعال", false);
                    }

                    // نمایش اطلاعات در UI
                    binding.title.setText("مدیریت " + branchName);
                    binding.name.setText(branchName);
                    binding.textview1.setText(stateName);
                    binding.textview.setText(cityName);
                    binding.address.setText(address);
                    String productstr = data.getString("product");
                    // The server's product and invoice counts are shown with Persian digits; they
                    // are display-only and not stored elsewhere.
                    binding.product.setText(Modiriatforooshgah.toPersianNumber(productstr)); // تعداد محصولات
                    String totalinvoice = data.getString("totalinvoice");
                    binding.orderCount.setText(Modiriatforooshgah.toPersianNumber(totalinvoice)); // تعداد سفارشات
                    String total = data.getJSONObject("TotalAmount").getString("totalAmount");
                    // totalAmount must parse as an int; a decimal or out-of-range value throws and
                    // falls into the catch below.
                    binding.total.setText(Modiriatforooshgah.formatPriceToPersian(Integer.parseInt(total))); // جمع کل فروشگاه
                    binding.number.setText(Modiriatforooshgah.toPersianNumber(phoneNumber));

                    // نمایش موقعیت روی نقشه
                    binding.map.moveCamera(branchLocation, .25f);
                    binding.map.setZoom(15f, .25f);
                    // Any earlier marker is removed first, so only one pin is on the map.
                    if (marker != null) {
                        binding.map.removeMarker(marker);
                    }
                    marker = createMarker(branchLocation);
                    binding.map.addMarker(marker);
                    // Stored so a tap on the map opens the picker at the branch's current point.
                    selectedLocation = branchLocation;

                } else {
                    String errorMessage = json.optString("message", "خطای ناشناخته");
                    CustomToast.showCustomToast(Modiriatforooshgah.this,errorMessage);

                }
            } catch (Exception e) {
                e.printStackTrace();
                CustomToast.showCustomToast(Modiriatforooshgah.this,"خطا در پردازش اطلاعات");

            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 1001 && resultCode == RESULT_OK) {
            if (data != null) {
                double lat = data.getDoubleExtra("lat", 0);
                double lng = data.getDoubleExtra("lng", 0);

                if (lat != 0 && lng != 0) {
                    selectedLocation = new LatLng(lat, lng);

                    binding.map.moveCamera(selectedLocation, .25f);
                    binding.map.setZoom(15f, .25f);

                    if (marker != null) {
                        binding.map.removeMarker(marker);
                    }

                    marker = createMarker(selectedLocation);

                    latitude = selectedLocation.getLatitude();
                    longitude = selectedLocation.getLongitude();

                    binding.map.addMarker(marker);

                    new GetAddressFromLocationTask(this, latitude, longitude).execute();
                }
            }
        }
    }
    @Override
    public void onBackPressed() {
        // The back button returns RESULT_OK, the same result as the back arrow.
        setResult(RESULT_OK); // علامت‌گذاری نتیجه موفقیت‌آمیز
        super.onBackPressed();
    }
    /**
     * Looks up an address for one point with a GET to BASE_URL, passing lat and lng as query
     * parameters and API_KEY in the Api-Key header. A "status" of "OK" returns formatted_address,
     * or a not-found text if that key is missing. Any other outcome returns null, and
     * onPostExecute then shows errorMessage instead of changing the address field.
     */
    public class GetAddressFromLocationTask extends AsyncTask<Void, Void, String> {
        private final Context context;
        private final double latitude;
        private final double longitude;
        private String errorMessage = "";
        private static final String API_KEY = "YOUR_NESHAN_API_KEY";
        public static String BASE_URL = "https://api.neshan.org/v5/reverse";

        public GetAddressFromLocationTask(Context context, double latitude, double longitude) {
            this.context = context;
            this.latitude = latitude;
            this.longitude = longitude;

        }

        @Override
        protected String doInBackground(Void... voids) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .writeTimeout(30, TimeUnit.SECONDS)
                    .build();

            String url = BASE_URL + "?lat=" + latitude + "&lng=" + longitude;
            Request request = new Request.Builder()
                    .url(url)
                    .addHeader("Api-Key", API_KEY)
                    .get()
                    .build();

            try {
                Response response = client.newCall(request).execute();

                if (response.isSuccessful() && response.body() != null) {
                    String jsonResponse = response.body().string();
                    JSONObject json = new JSONObject(jsonResponse);

                    if (json.optString("status").equals("OK")) {
                        return json.optString("formatted_address", "آدرس پیدا نشد");
                    } else {
                        errorMessage = "پاسخ نامعتبر از سرور";
                    }
                } else {
                    // The HTTP code is put in the message, so a non-2xx reply shows its status in
                    // the toast.
                    errorMessage = "خطا در ارتباط با سرور (" + response.code() + ")";
                    response.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
                errorMessage = "خطا در دریافت آدرس از سرور";
            }

            return null;
        }

        @Override
        protected void onPostExecute(String address) {
            super.onPostExecute(address);
            if (address != null) {
                binding.address.setText(address);
            } else {
                CustomToast.showCustomToast(context,errorMessage);

            }
        }
    }

    /**
     * Sends the edited branch as a PATCH JSON body. The phone number is turned back into Latin
     * digits, since the TextWatcher shows Persian ones. The response is kept in a field so
     * onPostExecute can check its HTTP code.
     */
    private class EditBranchTask extends AsyncTask<Void, Void, String> {
        // The fields are read here, on the main thread, and sent as they were at the tap.
        private final String name = binding.name.getText().toString();
        private final String phoneNumber = toEnglishDigits(binding.number.getText().toString().trim());
        private final String address = binding.address.getText().toString();
        public EditBranchTask(){}
        Response response;
        @Override
        protected String doInBackground(Void... voids) {
            try {
                // ایجاد کلاینت OkHttp
                OkHttpClient client = new OkHttpClient.Builder()
                        .connectTimeout(30, TimeUnit.SECONDS)
                        .writeTimeout(30, TimeUnit.SECONDS)
                        .readTimeout(30, TimeUnit.SECONDS)
                        .build();

                // ساخت JSON
                JSONObject branchData = new JSONObject();
                branchData.put("branchId", branchId);
                branchData.put("name", name);
                branchData.put("phoneNumber", phoneNumber);
                branchData.put("address", address);
                // Unlike the text fields, the coordinates and the state and city ids are read from
                // the activity when the background step runs.
                branchData.put("lat", latitude);
                branchData.put("long", longitude);
                branchData.put("state", selectedStateId);
                branchData.put("city", selectedCityId);



                // ایجاد RequestBody
                MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
                RequestBody requestBody = RequestBody.create(
                        branchData.toString(),
                        mediaType
                );

                SharedPreferences sharedPreferences = getSharedPreferences("pref", MODE_PRIVATE);
                String token = sharedPreferences.getString("accessToken", "");

                // ساخت درخواست PATCH
                Request request = new Request.Builder()
                        .url(Otp.url +"api/branchs/v1/edit")
                        .addHeader("Authorization", "Bearer " + token)
                        .patch(requestBody)
                        .build();

                // ارسال درخواست
                response = client.newCall(request).execute();

                if (response.isSuccessful()) {
                    return response.body().string();
                }
                response.close();

            } catch (IOException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            try {
                // result is non-null only after a 2xx reply, and it is checked first, so
                // response.code() is not reached when the request threw. On success the server's
                // message is shown and the screen closes with RESULT_OK after 2.5 s, giving the
                // toast time to be seen.
                if (result != null && response.code() == 200){
                    JSONObject jsonResponse = new JSONObject(result);
                    String message = jsonResponse.getString("message");
                    CustomToast.showCustomToast(Modiriatforooshgah.this,message);
                    new Handler(Looper.getMainLooper()).postDelayed(() -> {
                        setResult(RESULT_OK); // علامت‌گذاری نتیجه موفقیت‌آمیز
                        finish();
                    }, 2500);
                }
                else
                    CustomToast.showCustomToast(Modiriatforooshgah.this,"خطا در ویرایش شعبه");

            } catch (Exception e){
                e.printStackTrace();
                CustomToast.showCustomToast(Modiriatforooshgah.this,"مشکل در پردازش داده");

            }
        }
    }

    /**
     * Loads the seller's categories into categoryList and allCategories and refreshes the
     * dropdown; it returns the parsed body, or null for a non-2xx reply, a missing body or an
     * exception.
     */
    private class GetCategoriesTask extends AsyncTask<Void, Void, JSONObject> {
        @Override
        protected JSONObject doInBackground(Void... voids) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .writeTimeout(30, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .build();

            SharedPreferences sharedPreferences = getSharedPreferences("pref", MODE_PRIVATE);
            String accessToken = sharedPreferences.getString("accessToken", "");

            String url = Otp.url + "api/category/get-all-seller";

            Request request = new Request.Builder()
                    .url(url)
                    .addHeader("Authorization", "Bearer " + accessToken)
                    .get()
                    .build();

            try {
                Response response = client.newCall(request).execute();

                if (response.isSuccessful() && response.body() != null) {
                    String jsonData = response.body().string();
                    return new JSONObject(jsonData);
                }
                response.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(JSONObject result) {
            super.onPostExecute(result);
            if (result == null) {
                CustomToast.showCustomToast(Modiriatforooshgah.this,"داده‌ای دریافت نشد");
                return;
            }

            try {
                int status = result.optInt("status");
                // An explicit "success" field wins; when it is missing, a body status of 200
                // counts as success.
                boolean success = result.optBoolean("success", status == 200);

                if (success) {
                    JSONArray dataArray = result.optJSONArray("data");
                    categoryList.clear();
                    allCategories.clear();
                    // The entry with id "0" and null specifications exists only so the
                    // all-categories label can be chosen; filters recognise it by its name.
                    Category allCategory = new Category("0", "همه دسته‌بندی‌ها", null);
                    categoryList.add(allCategory);

                    if (dataArray != null) {
                        for (int i = 0; i < dataArray.length(); i++) {
                            JSONObject categoryJson = dataArray.getJSONObject(i);

                            String id = categoryJson.optString("_id");
                            String name = categoryJson.optString("name");
                            JSONArray specifications = categoryJson.optJSONArray("specifications");

                            Category category = new Category(id, name, specifications);
                            categoryList.add(category);

                            allCategories.add(category);


                        }
                    }

                    // The ArrayAdapter was built on categoryList itself, so changing the list and
                    // then calling notifyDataSetChanged updates the dropdown.
                    adapter.notifyDataSetChanged();

                    if (categoryList.isEmpty()) {
                        CustomToast.showCustomToast(Modiriatforooshgah.this,"هیچ دسته‌بندی یافت نشد");
                    }

                } else {
                    CustomToast.showCustomToast(Modiriatforooshgah.this,"خطا در دریافت دسته‌بندی‌ها");
                }

            } catch (Exception e) {
                e.printStackTrace();
                CustomToast.showCustomToast(Modiriatforooshgah.this,"خطا در پردازش داده‌ها");
            }
}}

    /**
     * Asks the server to deactivate this branch. Success is the body's "success" field after a 2xx
     * reply; every other case returns false, which puts back the previous state and the active
     * label.
     */
    private class DeactivateBranchTask extends AsyncTask<Void, Void, Boolean> {
        private final boolean previousStatus;

        public DeactivateBranchTask(boolean previousStatus) {
            this.previousStatus = previousStatus;
        }

        @Override
        protected Boolean doInBackground(Void... voids) {
            try {
                JSONObject bodyJson = new JSONObject();
                bodyJson.put("branchId", branchId);

                RequestBody body = RequestBody.create(
                        bodyJson.toString(),
                        okhttp3.MediaType.parse("application/json; charset=utf-8")
                );

                Request request = new Request.Builder()
                        .url(Otp.url +"api/branchs/v1/branch-deactivate-by-seller")
                        .addHeader("Authorization", "Bearer " + getSharedPreferences("pref", MODE_PRIVATE).getString("accessToken", ""))
                        .patch(body)
                        .build();

                OkHttpClient client = new OkHttpClient();
                Response response = client.newCall(request).execute();

                if (response.isSuccessful() && response.body() != null) {
                    JSONObject responseBody = new JSONObject(response.body().string());
                    return responseBody.optBoolean("success", false);
                }
                response.close();
            } catch (Exception e) {
                e.printStackTrace();
                // بازگرداندن وضعیت در onPostExecute انجام می‌شود
            }
            return false;
        }

        @Override
        protected void onPostExecute(Boolean success) {
            if (success) {

                CustomToast.showCustomToast(Modiriatforooshgah.this,"شعبه غیرفعال شد ✅");
            } else {
                // برگشت وضعیت به حالت قبلی در صورت شکست
                isBranchActive = previousStatus;
                // Only an active-to-inactive change starts this task, so failure puts back the
                // active label.
                statusDropdown.setText("فعال", false);
                CustomToast.showCustomToast(Modiriatforooshgah.this,"خطا در غیرفعال‌سازی شعبه ❌");
            }
        }
    }

    /**
     * Counterpart of DeactivateBranchTask for activation: same body and success rule, a different
     * endpoint, and on failure it puts back the inactive label.
     */
    private class ActivateBranchTask extends AsyncTask<Void, Void, Boolean> {
        private final boolean previousStatus;

        public ActivateBranchTask(boolean previousStatus) {
            this.previousStatus = previousStatus;
        }

        @Override
        protected Boolean doInBackground(Void... voids) {
            try {
                JSONObject bodyJson = new JSONObject();
                bodyJson.put("branchId", branchId);

                RequestBody body = RequestBody.create(
                        bodyJson.toString(),
                        okhttp3.MediaType.parse("application/json; charset=utf-8")
                );

                Request request = new Request.Builder()
                        .url(Otp.url +"api/branchs/v1/branch-activate-by-seller")
                        .addHeader("Authorization", "Bearer " + getSharedPreferences("pref", MODE_PRIVATE).getString("accessToken", ""))
                        .patch(body)
                        .build();

                OkHttpClient client = new OkHttpClient();
                Response response = client.newCall(request).execute();

                if (response.isSuccessful() && response.body() != null) {
                    JSONObject responseBody = new JSONObject(response.body().string());
                    return responseBody.optBoolean("success", false);
                }
                response.close();
            } catch (Exception e) {
                e.printStackTrace();
                // بازگرداندن وضعیت در onPostExecute انجام می‌شود
            }
            return false;
        }

        @Override
        protected void onPostExecute(Boolean success) {
            if (success) {
                CustomToast.showCustomToast(Modiriatforooshgah.this,"شعبه با موفقیت فعال شد ✅");
            } else {
                // برگشت وضعیت به حالت قبلی در صورت شکست
                isBranchActive = previousStatus;
                statusDropdown.setText("غیرفعال", false);
                CustomToast.showCustomToast(Modiriatforooshgah.this,"خطا در فعال‌سازی شعبه ❌");
            }
        }
    }
    /**
     * Maps each ASCII digit to the Persian digit at the same index and leaves other characters as
     * they are; null gives "". Example: "120" becomes "۱۲۰".
     */
    public static String toPersianNumber(String number) {
        if (number == null) return "";

        char[] persianNumbers = {'۰','۱','۲','۳','۴','۵','۶','۷','۸','۹'};
        StringBuilder result = new StringBuilder();

        for (int i = 0; i < number.length(); i++) {
            char c = number.charAt(i);
            if (c >= '0' && c <= '9') {
                result.append(persianNumbers[c - '0']);
            } else {
                result.append(c);
            }
        }

        return result.toString();
    }
    /**
     * Groups thousands with String.format in the default locale, turns ASCII digits into Persian
     * ones and appends the currency word. With a comma separator, 1500000 becomes "1,500,000" and
     * then "۱,۵۰۰,۰۰۰ تومان"; digits that are not ASCII pass through unchanged.
     */
    public static String formatPriceToPersian(int price) {
        // تبدیل عدد به فرمت دارای کاما (مثل 11,000,000)
        String formatted = String.format("%,d", price);

        // تبدیل ارقام به ارقام فارسی
        char[] persianNumbers = {'۰','۱','۲','۳','۴','۵','۶','۷','۸','۹'};
        StringBuilder result = new StringBuilder();

        for (int i = 0; i < formatted.length(); i++) {
            char c = formatted.charAt(i);
            if (c >= '0' && c <= '9') {
                result.append(persianNumbers[c - '0']);
            } else {
                result.append(c);
            }
        }

        // اضافه کردن کلمه "تومان" در انتها
        result.append(" تومان");

        return result.toString();
    }
    /**
     * Changes ASCII digits to Persian digits in one pass per digit; the phone TextWatcher uses it
     * on every edit.
     */
    private String toPersianDigits(String input) {
        return input
                .replace("0", "۰")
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
     * Reverse of toPersianDigits; used before sending the phone number so the server gets Latin
     * digits.
     */
    private String toEnglishDigits(String input) {
        return input
                .replace("۰", "0")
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
}
