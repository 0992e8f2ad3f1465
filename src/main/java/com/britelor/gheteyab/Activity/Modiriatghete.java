/*
 * Shows a seller's products in a paged list that can be filtered by category, with a side drawer
 * that leads to other seller screens. onCreate wires the drawer overlay, the scroll listener and
 * the category dropdown, then starts a category fetch and the first product page at the same time.
 * loadProducts is the only path that starts product requests; it owns the paging fields
 * currentPage, hasNextPage and isLoading, which GetProductsTask reads when it is created and
 * updates in onPostExecute on the main thread. Both tasks call the backend with a bearer token
 * read from the "pref" shared preferences, and a successful return from the add-product screen
 * refreshes the list.
 */
package com.britelor.gheteyab.Activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.britelor.gheteyab.Adapter.CategorySellerAdapter;
import com.britelor.gheteyab.Model.Category;
import com.britelor.gheteyab.Model.Otp;
import com.britelor.gheteyab.Model.Product;
import com.britelor.gheteyab.R;
import com.britelor.gheteyab.databinding.ActivityModiriatgheteBinding;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

public class Modiriatghete extends AppCompatActivity {

    private AutoCompleteTextView dropdownModiriat;
    private RecyclerView recyclerView;

    /**
     * Holds the same productList instance, so the list is changed in place and then announced with
     * notifyDataSetChanged instead of being replaced.
     */
    private CategorySellerAdapter productAdapter;

    /**
     * Wraps categoryList directly, so GetCategoriesTask clears and refills that list and only
     * needs to notify this adapter for the dropdown to change.
     */
    private ArrayAdapter<Category> adapter;
    private List<Category> categoryList = new ArrayList<>();
    /**
     * Cleared and refilled together with categoryList, holding the same Category objects.
     */
    private List<Category> allCategories = new ArrayList<>();
    private List<Product> productList = new ArrayList<>();

    // متغیرهای برای لود تنبل
    private int currentPage = 1;
    /**
     * Page size sent as the limit query parameter on every product request.
     */
    private int limit = 20;
    /**
     * True from the moment a product task is started until its onPostExecute runs; the scroll
     * listener and loadProducts both check it so pages are not requested twice.
     */
    private boolean isLoading = false;
    /**
     * Starts true so the first load runs; afterwards it mirrors the server's hasNextPage flag from
     * the last successful page.
     */
    private boolean hasNextPage = true;

    // متغیرهای برای مدیریت دسته‌بندی
    private String selectedCategoryId = null;
    /**
     * Kept so a refresh can cancel the request still in flight before starting a new one.
     */
    private GetProductsTask productsTask;

    ActivityModiriatgheteBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityModiriatgheteBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.menuicon.setOnClickListener(v -> {
            if (binding.drw.isDrawerOpen(binding.menu)) {
                binding.drw.closeDrawer(binding.menu);
            } else {
                binding.drw.openDrawer(binding.menu);
            }
        });

        // listener برای تغییر وضعیت Drawer
        binding.drw.addDrawerListener(new DrawerLayout.DrawerListener() {
            // The overlay fades in with the drawer; for example, a half-open drawer gives
            // slideOffset 0.5 and an alpha of 0.3, reaching 0.6 when fully open.
            @Override
            public void onDrawerSlide(@NonNull View drawerView, float slideOffset) {
                // همزمان با حرکت منو، نمایش ویو محافظ
                binding.overlayBlocker.setVisibility(View.VISIBLE);

                // افکت محو شونده (از 0 تا 0.6 شفافیت)
                binding.overlayBlocker.setAlpha(slideOffset * 0.6f);
            }

            @Override
            public void onDrawerOpened(@NonNull View drawerView) {
                // حالت باز کاملاً
                binding.overlayBlocker.setVisibility(View.VISIBLE);
                binding.overlayBlocker.setAlpha(0.6f);
            }

            // GONE takes the overlay out of the layout so it no longer covers the content once the
            // drawer is shut.
            @Override
            public void onDrawerClosed(@NonNull View drawerView) {
                // حالت بسته کامل -> مخفی کردن ویو
                binding.overlayBlocker.setVisibility(View.GONE);
            }

            @Override
            public void onDrawerStateChanged(int newState) {}
        });

        dropdownModiriat = binding.dropdownModiriat;

        // ---------- RecyclerView Setup ----------
        recyclerView = binding.recyclerpeigiri;
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);

        productAdapter = new CategorySellerAdapter(this, productList);
        recyclerView.setAdapter(productAdapter);

        // listener برای اسکرول
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Only downward scrolls can trigger the next page; upward scrolls and layout
                // passes with dy of 0 are ignored.
                if (dy > 0) {
                    LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    if (layoutManager != null) {
                        int visibleItemCount = layoutManager.getChildCount();
                        int totalItemCount = layoutManager.getItemCount();
                        int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();

                        if (!isLoading && hasNextPage) {
                            // Prefetches when the last visible row is within three of the end:
                            // with 20 items, 6 visible and the first visible at 12, 18 >= 17
                            // triggers a load. The check on firstVisibleItemPosition rules out the
                            // -1 it returns when nothing is visible.
                            if ((visibleItemCount + firstVisibleItemPosition) >= totalItemCount - 3 && firstVisibleItemPosition >= 0) {
                                loadProducts(false);
                            }
                        }
                    }
                }
            }
        });

        // ---------- Dropdown Setup ----------
        adapter = new ArrayAdapter<>(this, R.layout.dropdown_item, categoryList);
        dropdownModiriat.setAdapter(adapter);
        // Removing the key listener stops typing into the field, so the category can only change
        // through a list selection.
        binding.dropdownModiriat.setKeyListener(null);

        dropdownModiriat.setOnItemClickListener((parent, view, position, id) -> {
            // A selection replaces the category filter and reloads from page 1, dropping products
            // already shown.
            Category selectedCategory = (Category) parent.getItemAtPosition(position);
            if (selectedCategory != null) {
                selectedCategoryId = selectedCategory.getId();
                loadProducts(true);
            }
        });

        // Backbtn click
        binding.backbtn.setOnClickListener(view -> finish());

        binding.titleafzoodan.setOnClickListener(view -> {
            Intent intent = new Intent(Modiriatghete.this, Afzoodanmahsool.class);
            // Request code 1002 is matched in onActivityResult to refresh the list or close this
            // screen.
            startActivityForResult(intent, 1002);
        });

        // ---------- Start fetching categories ----------
        new GetCategoriesTask().execute();

        // ---------- Load initial products ----------
        loadProducts(true);

        drawerMenuAction();
    }

    /**
     * Most drawer entries start another screen and finish this one; home only finishes, and the
     * manage-pack entry just closes the drawer because it points to this screen.
     */
    public void drawerMenuAction() {

        // ---------- منوی کناری ----------
        binding.home.setOnClickListener(v -> {
            finish();
            closeDrawerIfOpen();
        });

        binding.branch.setOnClickListener(v -> {
            startActivity(new Intent(Modiriatghete.this, BranchActivity.class));
            finish();
            closeDrawerIfOpen();
        });

        binding.managePack.setOnClickListener(v -> {
            // Unlike the other entries, this one checks and closes the drawer by its end edge
            // rather than by the menu view.
            if (binding.drw.isDrawerOpen(GravityCompat.END)) {
                binding.drw.closeDrawer(GravityCompat.END);
            }
        });

        binding.manage.setOnClickListener(v -> {
            startActivity(new Intent(Modiriatghete.this, NeedListSellerActivity.class));
            finish();
            closeDrawerIfOpen();
        });

        binding.contact.setOnClickListener(v -> {
            startActivity(new Intent(Modiriatghete.this, ContactKharidar.class));
            finish();
            closeDrawerIfOpen();
        });

        binding.wallet.setOnClickListener(v -> {
            startActivity(new Intent(Modiriatghete.this, BankDetailActivity.class));
            finish();
            closeDrawerIfOpen();
        });

        binding.transactionList.setOnClickListener(v -> {
            startActivity(new Intent(Modiriatghete.this, ShopReport.class));
            finish();
            closeDrawerIfOpen();
        });

        binding.notif.setOnClickListener(v -> {
            startActivity(new Intent(Modiriatghete.this, NotificationSellerActivity.class));
            finish();
            closeDrawerIfOpen();
        });

        binding.order.setOnClickListener(v -> {
            startActivity(new Intent(Modiriatghete.this, OrderActivity.class));
            finish();
            closeDrawerIfOpen();
        });

        binding.guide.setOnClickListener(v -> {
            startActivity(new Intent(Modiriatghete.this, MainGuideSellerActivity.class));
            finish();
            closeDrawerIfOpen();
        });

        binding.opentomarket.setOnClickListener(view -> {
            startActivity(new Intent(Modiriatghete.this, HomeActivity.class));
            finish();
            closeDrawerIfOpen();
        });
    }

    /**
     * Closes the drawer half a second later through a Handler on the calling thread, so the close
     * is posted after the click handler has already started the next screen.
     */
    private void closeDrawerIfOpen() {
        if (binding.drw.isDrawerOpen(binding.menu)) {
            new Handler().postDelayed(() -> binding.drw.closeDrawer(binding.menu), 500);
        }
    }

    /**
     * Inflates a custom dialog layout on a transparent window so only the layout's own background
     * shows. Margins are set after show(), once the view is attached and has layout params to
     * cast.
     */
    private void showLogoutConfirmationDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View dialogView = getLayoutInflater().inflate(R.layout.custom_logout_dialog, null);
        builder.setView(dialogView);
        AlertDialog dialog = builder.create();
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        dialog.show();
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) dialogView.getLayoutParams();
        params.setMargins(55, 55, 55, 55);
        dialogView.setLayoutParams(params);

        TextView dialogMessage = dialogView.findViewById(R.id.dialog_message);
        MaterialButton btnYes = dialogView.findViewById(R.id.btn_yes);
        MaterialButton btnNo = dialogView.findViewById(R.id.btn_no);

        dialogMessage.setText("آیا از حذف محصولمطمئن هستید؟");

        // Both buttons only dismiss the dialog; neither acts on a product.
        btnYes.setOnClickListener(v -> {
            dialog.dismiss();
        });

        btnNo.setOnClickListener(v -> {
            dialog.dismiss();
        });
    }

    /**
     * Paged loading for the current category. A refresh resets to page 1 and clears the list.
     * While a request is in flight, a non-refresh call is ignored, and a refresh cancels the
     * pending request.
     */
    private void loadProducts(boolean isRefresh) {
        if (isLoading && !isRefresh) return;
        // A cancelled AsyncTask runs onCancelled instead of onPostExecute, so the old page is
        // never appended to the list that is being refreshed.
        if (isLoading) productsTask.cancel(true);

        // A refresh empties the list on screen right away, before the new first page arrives.
        if (isRefresh) {
            currentPage = 1;
            hasNextPage = true;
            productList.clear();
            productAdapter.notifyDataSetChanged();
        }

        // Reached only for a page load after the server has reported no further pages.
        if (!hasNextPage && !isRefresh) {
            return;
        }

        // Set before execute so scroll events that arrive before the task finishes are ignored.
        isLoading = true;
        // The task copies the page, limit and category now, so later changes to these fields do
        // not alter the running request.
        productsTask = new GetProductsTask(currentPage, limit, selectedCategoryId);
        productsTask.execute();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Either request code with RESULT_OK refreshes the list; the checks below may then finish
        // the activity if the result carries the finish_modiriatghete_activity flag.
        if (requestCode == 1002 && resultCode == RESULT_OK) {
            loadProducts(true);
        }

        if (requestCode == 1001 && resultCode == RESULT_OK) {
            loadProducts(true);
        }

        if (requestCode == 1001 && resultCode == RESULT_OK) {
            if (data != null && data.getBooleanExtra("finish_modiriatghete_activity", false)) {
                finish();
            }
        }
        if (requestCode == 1002 && resultCode == RESULT_OK) {
            if (data != null && data.getBooleanExtra("finish_modiriatghete_activity", false)) {
                finish();
            }
        }
    }

    // ---------- AsyncTask: GET PRODUCTS BY SELLER ----------
    private class GetProductsTask extends AsyncTask<Void, Void, List<Product>> {

        /**
         * Built in onPreExecute on the main thread and used by doInBackground on the worker
         * thread.
         */
        private OkHttpClient client;
        private int page;
        private int limit;
        private String categoryId;
        /**
         * Written by doInBackground and read by onPostExecute, which runs after it; taskFailed
         * separates an error from a page that came back empty.
         */
        private boolean taskHasNextPage = false;
        private int taskNextPage = -1;
        private boolean taskFailed = false;

        public GetProductsTask() {
            this.page = 1;
            this.limit = 20;
            this.categoryId = null;
        }

        public GetProductsTask(int page, int limit, String categoryId) {
            this.page = page;
            this.limit = limit;
            this.categoryId = categoryId;
        }

        public GetProductsTask(String categoryId) {
            this.page = 1;
            this.limit = 20;
            this.categoryId = categoryId;
        }

        @Override
        protected void onPreExecute() {
            client = new OkHttpClient.Builder()
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .writeTimeout(30, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .build();
        }

        @Override
        protected List<Product> doInBackground(Void... voids) {
            List<Product> result = new ArrayList<>();
            // For example, page 2 with limit 20 and category "abc" gives
            // get-all-by-seller?page=2&limit=20&paginate=true&categoryId=abc after the base URL.
            String baseUrl = Otp.url + "api/product/v1/get-all-by-seller?page=" + page +
                    "&limit=" + limit + "&paginate=true";

            if (categoryId != null && !categoryId.isEmpty()) {
                baseUrl += "&categoryId=" + categoryId;
            }

            SharedPreferences sp = getSharedPreferences("pref", MODE_PRIVATE);
            // A missing token becomes an empty string, so the header is sent as "Bearer " with
            // nothing after it.
            String token = sp.getString("accessToken", "");
            Request request = new Request.Builder()
                    .url(baseUrl)
                    .addHeader("Authorization", "Bearer " + token)
                    .get()
                    .build();

            // Try-with-resources closes the response body even when parsing throws.
            try (Response response = client.newCall(request).execute()) {
                if (response.isSuccessful() && response.body() != null) {
                    String responseData = response.body().string();
                    JSONObject jsonObject = new JSONObject(responseData);

                    int status = jsonObject.optInt("status");

                    // The body's own status field must also be 200; otherwise the result stays
                    // empty without setting taskFailed, and the paging flags keep their defaults,
                    // ending paging.
                    if (status == 200) {
                        JSONObject dataObject = jsonObject.optJSONObject("data");

                        if (dataObject != null) {
                            JSONArray docsArray = dataObject.optJSONArray("docs");

                            if (docsArray != null) {
                                for (int i = 0; i < docsArray.length(); i++) {
                                    JSONObject obj = docsArray.getJSONObject(i);

                                    String productId = obj.optString("_id");
                                    String productTitle = obj.optString("name");
                                    String productCode = obj.optString("sarial_nambar");
                                    int productPrice = obj.optInt("price");

                                    JSONObject categoryObj = obj.optJSONObject("category");
                                    // Products without a category object get a fixed placeholder
                                    // title.
                                    String categoryTitle = categoryObj != null ?
                                            categoryObj.optString("name") : "بدون دسته";

                                    JSONArray images = obj.optJSONArray("images");
                                    // Only the first image's path is kept; products without images
                                    // get an empty path.
                                    String productImg = (images != null && images.length() > 0) ?
                                            images.getJSONObject(0).optString("path", "") : "";

                                    JSONArray branchs = obj.optJSONArray("branchs");
                                    // Stock is taken from the first branch only and falls back to
                                    // "0" when there are no branches or no count.
                                    String stock = "0";
                                    if (branchs != null && branchs.length() > 0) {
                                        JSONObject branchObj = branchs.getJSONObject(0);
                                        stock = branchObj.optString("count", "0");
                                    }

                                    result.add(new Product(
                                            productId,
                                            productTitle,
                                            productCode,
                                            productPrice,
                                            categoryTitle,
                                            productImg,
                                            stock
                                    ));
                                }
                            }

                            // Without hasNextPage paging stops; without nextPage the next page is
                            // assumed to be page + 1.
                            taskHasNextPage = dataObject.optBoolean("hasNextPage", false);
                            taskNextPage = dataObject.optInt("nextPage", page + 1);
                        }
                    }
                }
            } catch (Exception e) {
                // Any network or JSON error sets taskFailed, and onPostExecute then discards even
                // the products parsed before the error.
                e.printStackTrace();
                taskFailed = true;
            }
            return result;
        }

        @Override
        protected void onPostExecute(List<Product> result) {
            // Cleared before the failure check, so a later scroll or refresh can try again after
            // an error.
            isLoading = false;

            if (taskFailed) {
                CustomToast.showCustomToast(Modiriatghete.this, "داده‌ای دریافت نشد");
                return;
            }

            // آپدیت متغیرهای صفحه
            hasNextPage = taskHasNextPage;
            // currentPage moves forward only when the server says another page exists.
            if (taskHasNextPage) {
                currentPage = taskNextPage;
            }

            // نمایش محصولات
            if (!result.isEmpty()) {
                productList.addAll(result);
                productAdapter.notifyDataSetChanged();
            } else if (page == 1) {
                // فقط اگر صفحه اول محصولی نداشت پیام نمایش بده
                CustomToast.showCustomToast(Modiriatghete.this, "هیچ محصولی یافت نشد");
            }
        }
    }

    // ---------- AsyncTask: GET CATEGORIES FOR SELLER ----------
    private class GetCategoriesTask extends AsyncTask<Void, Void, JSONObject> {

        @Override
        protected JSONObject doInBackground(Void... voids) {
            // A new client is built for each category request, with 30-second connect, write and
            // read timeouts.
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .writeTimeout(30, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .build();

            String apiUrl = Otp.url + "api/category/get-all-seller";
            SharedPreferences sp = getSharedPreferences("pref", MODE_PRIVATE);
            String token = sp.getString("accessToken", "");

            try {
                Request request = new Request.Builder()
                        .url(apiUrl)
                        .addHeader("Authorization", "Bearer " + token)
                        .get()
                        .build();

                try (Response response = client.newCall(request).execute()) {
                    if (response.isSuccessful() && response.body() != null) {
                        String json = response.body().string();
                        // Only a successful HTTP response with a body gives a JSONObject; every
                        // other outcome, including exceptions, returns null.
                        return new JSONObject(json);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(JSONObject result) {
            super.onPostExecute(result);
            if (result != null) {
                try {
                    int status = result.optInt("status");
                    // When the body has no success field, success falls back to status == 200; for
                    // example {"status":200} counts as success, while
                    // {"success":false,"status":200} does not.
                    boolean success = result.optBoolean("success", status == 200);

                    if (success) {
                        JSONArray data = result.optJSONArray("data");
                        categoryList.clear();
                        allCategories.clear();

                        if (data != null) {
                            for (int i = 0; i < data.length(); i++) {
                                JSONObject obj = data.getJSONObject(i);
                                String id = obj.optString("_id");
                                String title = obj.optString("name");
                                // Categories are built from id and name only, with null as the
                                // third argument.
                                Category category = new Category(id, title, null);
                                categoryList.add(category);
                                allCategories.add(category);
                            }
                        }

                        // Called after the full refill so the dropdown shows the new list at once,
                        // even when it ended up empty.
                        adapter.notifyDataSetChanged();

                        if (categoryList.isEmpty()) {
                            CustomToast.showCustomToast(Modiriatghete.this, "هیچ دسته بندی یافت نشد");
                        }
                    } else {
                        CustomToast.showCustomToast(Modiriatghete.this, "خطا در دریافت دسته‌بندی‌ها");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    CustomToast.showCustomToast(Modiriatghete.this, "خطا در پردازش داده‌ها");
                }
            } else {
                CustomToast.showCustomToast(Modiriatghete.this, "داده‌ای دریافت نشد");
            }
        }
    }
}
