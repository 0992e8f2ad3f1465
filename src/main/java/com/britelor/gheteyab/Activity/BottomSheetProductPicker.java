/*
 * Shows a bottom sheet grid of the seller's products where the user ticks products to attach to
 * one branch; the products are fetched from the server 20 at a time. Products already in the
 * branch come in through the arguments and stay locked as selected. applyBranchState marks each
 * incoming page against branchProducts and selectedProducts before the page joins allProducts.
 * Search text and the category dropdown filter allProducts into filteredProducts, which the
 * adapter shows, and while a filter is active, pages keep loading until the server reports no next
 * page. The add button sends one request per chosen product; once every request has reported back,
 * the successful products go to the listener and the sheet closes.
 */
package com.britelor.gheteyab.Activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.britelor.gheteyab.Adapter.ProductAdapter;
import com.britelor.gheteyab.Model.Category;
import com.britelor.gheteyab.Model.Otp;
import com.britelor.gheteyab.Model.Product;
import com.britelor.gheteyab.R;

import java.io.Serializable;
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

/**
 * Build it through newInstance so onCreate finds the branch list and id, and set the listener
 * before the add button is pressed, because results are delivered only when listener is non-null.
 */
public class BottomSheetProductPicker extends BottomSheetDialogFragment {

    private RecyclerView recyclerProducts;
    private ProductAdapter adapter;

    /**
     * Every product loaded so far across pages, kept unique by id; filtering always rebuilds from
     * this list.
     */
    private List<Product> allProducts = new ArrayList<>();
    /**
     * The list instance handed to the adapter; applyFilters clears and refills it in place instead
     * of replacing it.
     */
    private List<Product> filteredProducts = new ArrayList<>();
    /**
     * Holds products ticked in this sheet plus those already in the branch; applyBranchState puts
     * branch products here, so the add button skips them by their branch flag.
     */
    private List<Product> selectedProducts = new ArrayList<>();
    /**
     * Products already attached to the branch, taken from the arguments and extended as add
     * requests succeed.
     */
    private List<Product> branchProducts = new ArrayList<>();

    private List<Category> allCategories = new ArrayList<>();
    /**
     * Dropdown labels: the no-filter label sits at index 0, followed by category names in the same
     * order as allCategories.
     */
    private List<String> categoryNames = new ArrayList<>();

    private ArrayAdapter<String> categoryAdapter;
    private AutoCompleteTextView dropdownModiriat;

    private String branchId = "";
    private String currentFilterText = "";
    /**
     * This label is the no-filter sentinel: applyFilters and hasActiveFilter compare against it,
     * and the dropdown's first entry uses it.
     */
    private String selectedCategoryName = "همه دسته‌بندی‌ها";

    /**
     * Page to request next; after each successful load it takes the server's nextPage.
     */
    private int currentPage = 1;
    private final int limit = 20;

    /**
     * isLoading is set in onPreExecute and cleared in onPostExecute, so the scroll, filter and
     * auto-fill paths don't start another page request while one is pending. hasNextPage turns
     * false once the server reports no further pages.
     */
    private boolean isLoading = false;
    private boolean hasNextPage = true;

    private OnProductsAddedListener listener;

    /**
     * Receives only the products whose add request succeeded, as a fresh list, after all requests
     * have finished.
     */
    public interface OnProductsAddedListener {
        void onProductsAdded(List<Product> addedProducts);
    }

    /**
     * Stores the branch list in the arguments as a Serializable, so the list object must be
     * serializable when fragment state is saved; branchId travels as a plain string.
     */
    public static BottomSheetProductPicker newInstance(List<Product> branchProducts,
                                                       String branchId) {

        BottomSheetProductPicker fragment = new BottomSheetProductPicker();

        Bundle args = new Bundle();
        args.putSerializable("branchProducts", (Serializable) branchProducts);
        args.putString("branchId", branchId);

        fragment.setArguments(args);

        return fragment;
    }
    public void setOnProductsAddedListener(OnProductsAddedListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {

            // Unchecked cast back from the Bundle; null values fall back to empty, so later id
            // lookups need no null checks.
            branchProducts = (List<Product>) getArguments()
                    .getSerializable("branchProducts");

            branchId = getArguments().getString("branchId", "");

            if (branchProducts == null) {
                branchProducts = new ArrayList<>();
            }

            if (branchId == null) {
                branchId = "";
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.bottom_sheet_products, container, false);

        recyclerProducts = view.findViewById(R.id.recyclerProducts);
        Button btnAddProduct = view.findViewById(R.id.btnAddProduct);
        AutoCompleteTextView autoSearch = view.findViewById(R.id.search);
        dropdownModiriat = view.findViewById(R.id.dropdownModiriat);

        GridLayoutManager layoutManager = new GridLayoutManager(requireContext(), 2);
        recyclerProducts.setLayoutManager(layoutManager);

        // The callback reads the product's current selected flag. Branch products are ignored so
        // they never leave selectedProducts; an unselected product is removed by id, and a
        // selected one is added only once.
        adapter = new ProductAdapter(requireContext(), filteredProducts, product -> {

            if (product.isBranchProduct()) {
                return;
            }

            if (!product.isSelected()) {

                removeProductById(selectedProducts, product.getId());
                return;
            }

            if (!containsProductById(selectedProducts, product.getId())) {
                selectedProducts.add(product);
            }
        });

        recyclerProducts.setAdapter(adapter);

        recyclerProducts.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Only downward scrolls can trigger paging.
                if (dy <= 0) {
                    return;
                }

                int visibleItemCount = layoutManager.getChildCount();
                int totalItemCount = layoutManager.getItemCount();
                int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();

                if (isLoading || !hasNextPage) {
                    return;
                }

                // Loads the next page when the last visible item is within four items of the end.
                // Example: 6 visible children starting at position 12 of 20 items gives 18 >= 16,
                // so a load starts. A negative first position means no item has been laid out yet.
                if ((visibleItemCount + firstVisibleItemPosition) >= totalItemCount - 4
                        && firstVisibleItemPosition >= 0) {

                    loadNextProductsPage();
                }
            }
        });

        autoSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Every keystroke refilters the loaded products and may start more page loads.
                currentFilterText = s.toString();
                applyFiltersAndLoadMoreIfNeeded();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Backed directly by categoryNames, so GetCategoriesTask changes that list and then
        // notifies the adapter.
        categoryAdapter = new ArrayAdapter<>(requireContext(),
                R.layout.dropdown_item,
                categoryNames);

        dropdownModiriat.setAdapter(categoryAdapter);
        // Passing false stops the AutoCompleteTextView from filtering its suggestions for this
        // text.
        dropdownModiriat.setText("همه دسته‌بندی‌ها", false);

        dropdownModiriat.setOnItemClickListener((parent, view1, position, id) -> {

            // position indexes categoryNames, whose first entry is the no-filter label.
            selectedCategoryName = categoryNames.get(position);
            applyFiltersAndLoadMoreIfNeeded();
        });

        btnAddProduct.setOnClickListener(v -> {

            // Branch products sit in selectedProducts too, so they are skipped here, along with
            // nulls and duplicate ids.
            List<Product> productsToAdd = new ArrayList<>();

            for (Product product : selectedProducts) {

                if (product == null) {
                    continue;
                }

                if (product.isBranchProduct()) {
                    continue;
                }

                if (!containsProductById(productsToAdd, product.getId())) {
                    productsToAdd.add(product);
                }
            }

            // Nothing new to attach, so the sheet closes without sending any request or calling
            // the listener.
            if (productsToAdd.isEmpty()) {

                dismiss();
                return;
            }

            // Disabled so a second tap cannot start another batch of requests for the same
            // products.
            btnAddProduct.setEnabled(false);

            List<Product> addedProducts = new ArrayList<>();
            final int totalTasks = productsToAdd.size();
            // A one-element array lets the anonymous task subclasses share and increment a single
            // counter; every increment happens in onPostExecute on the main thread.
            final int[] finishedTasks = {0};

            for (Product selectedProduct : productsToAdd) {

                AddBranchToProductTask task = new AddBranchToProductTask(
                        requireContext(),
                        selectedProduct,
                        branchId
                ) {
                    @Override
                    protected void onPostExecute(AddBranchResult result) {
                        // The base onPostExecute runs first and shows the server message as a
                        // toast.
                        super.onPostExecute(result);

                        finishedTasks[0]++;

                        // Each successful product becomes a branch product with count zero and is
                        // recorded once in addedProducts and in branchProducts. The matching
                        // loaded copy in allProducts is updated the same way before refiltering,
                        // so the grid shows the new state.
                        if (result != null && result.success && result.product != null) {

                            result.product.setCount("0");
                            result.product.setSelected(true);
                            result.product.setBranchProduct(true);

                            if (!containsProductById(addedProducts, result.product.getId())) {
                                addedProducts.add(result.product);
                            }

                            if (!containsProductById(branchProducts, result.product.getId())) {
                                branchProducts.add(result.product);
                            }

                            for (Product product : allProducts) {

                                if (product != null && product.getId().equals(result.product.getId())) {
                                    product.setCount("0");
                                    product.setSelected(true);
                                    product.setBranchProduct(true);
                                    break;
                                }
                            }

                            applyFilters();
                        }

                        // Failed tasks also count toward the total, so the listener call and
                        // dismissal happen when the last response of any kind arrives. Example:
                        // with 3 products and one failure, the third callback delivers 2 products.
                        if (finishedTasks[0] == totalTasks) {

                            if (!addedProducts.isEmpty() && listener != null) {
                                listener.onProductsAdded(new ArrayList<>(addedProducts));
                            }

                            // isAdded prevents dismissing a fragment that was already removed
                            // while the requests were running.
                            if (isAdded()) {
                                dismiss();
                            }
                        }
                    }
                };

                task.execute();
            }
        });

        // Categories and the first product page load independently of each other.
        new GetCategoriesTask().execute();

        loadProductsFirstPage();

        return view;
    }

    private void loadProductsFirstPage() {

        // Resets paging state and clears the lists before requesting page 1, so products from an
        // earlier load are not mixed in.
        currentPage = 1;
        hasNextPage = true;
        isLoading = false;

        allProducts.clear();
        filteredProducts.clear();
        selectedProducts.clear();

        if (adapter != null) {
            adapter.updateList(filteredProducts);
        }

        new GetSellerProductsPageTask(currentPage).execute();
    }

    /**
     * Requests currentPage, which holds the server's nextPage from the previous response; nothing
     * here increments it.
     */
    private void loadNextProductsPage() {

        if (isLoading || !hasNextPage) {
            return;
        }

        new GetSellerProductsPageTask(currentPage).execute();
    }

    /**
     * Fills the sheet when there are too few loaded items to scroll, because then onScrolled can
     * never fire with a positive dy.
     */
    private void loadMoreIfBottomSheetCannotScroll() {

        if (recyclerProducts == null) {
            return;
        }

        // Posted so the check runs after the RecyclerView lays out the new list;
        // canScrollVertically(1) is false when the content fits on screen.
        recyclerProducts.post(() -> {

            if (isLoading || !hasNextPage) {
                return;
            }

            boolean canScrollDown = recyclerProducts.canScrollVertically(1);

            if (!canScrollDown) {
                loadNextProductsPage();
            }
        });
    }

    /**
     * A product matches when its lowercased name contains the trimmed, lowercased search text and
     * its trimmed category equals the selected one; an empty search or the no-filter label skips
     * that test. Example: search " Sh" becomes "sh" and matches "Shoe". Null names and categories
     * count as empty strings.
     */
    private void applyFilters() {

        filteredProducts.clear();

        String search = currentFilterText == null ? "" : currentFilterText.trim().toLowerCase();
        String selectedCategory = selectedCategoryName == null
                ? "همه دسته‌بندی‌ها"
                : selectedCategoryName.trim();

        for (Product product : allProducts) {

            if (product == null) {
                continue;
            }

            String productName = product.getName() == null ? "" : product.getName().toLowerCase();
            String productCategory = product.getCategoryName() == null ? "" : product.getCategoryName().trim();

            boolean matchSearch = search.isEmpty() || productName.contains(search);

            boolean matchCategory = selectedCategory.equals("همه دسته‌بندی‌ها")
                    || productCategory.equals(selectedCategory);

            if (matchSearch && matchCategory) {
                filteredProducts.add(product);
            }
        }

        if (adapter != null) {
            adapter.updateList(filteredProducts);
        }
    }

    /**
     * True when the trimmed search is non-empty or a category other than the no-filter label is
     * chosen; a blank category name counts as no filter.
     */
    private boolean hasActiveFilter() {

        boolean hasSearch = currentFilterText != null && !currentFilterText.trim().isEmpty();

        boolean hasCategory = selectedCategoryName != null
                && !selectedCategoryName.trim().isEmpty()
                && !selectedCategoryName.trim().equals("همه دسته‌بندی‌ها");

        return hasSearch || hasCategory;
    }

    private void applyFiltersAndLoadMoreIfNeeded() {

        applyFilters();
        continueLoadingForActiveFilter();
    }

    /**
     * Each finished page calls back into this method, so an active filter chains page after page
     * until hasNextPage turns false. Without a filter, more pages load only while the list does
     * not fill the view.
     */
    private void continueLoadingForActiveFilter() {

        if (isLoading || !hasNextPage) {
            return;
        }

        if (hasActiveFilter()) {

            /*
             * مهم:
             * وقتی جستجو یا دسته‌بندی فعال است، API همه محصولات فروشنده را صفحه به صفحه
             * می‌آورد. اگر نتیجه فیلتر در صفحه فعلی paginate وجود نداشته باشد، داده جدید
             * درست در ادامه همان لیست می‌آید و کاربر نیازی به اسکرول کردن ندارد.
             */
            loadNextProductsPage();
            return;
        }

        loadMoreIfBottomSheetCannotScroll();
    }

    /**
     * Fetches the seller's categories with the stored access token and fills the dropdown.
     * doInBackground returns null on any failure, and onPostExecute reports that with a toast.
     */
    private class GetCategoriesTask extends AsyncTask<Void, Void, JSONObject> {

        @Override
        protected JSONObject doInBackground(Void... voids) {

            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .writeTimeout(30, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .build();

            // A detached fragment has no context, so the task gives up before reading the token.
            Context ctx = getContext();
            if (ctx == null) {
                return null;
            }
            SharedPreferences prefs = ctx.getSharedPreferences("pref", Context.MODE_PRIVATE);
            String token = prefs.getString("accessToken", "");

            try {

                String url = Otp.url + "api/category/get-all-seller";

                Request request = new Request.Builder()
                        .url(url)
                        .addHeader("Authorization", "Bearer " + token)
                        .get()
                        .build();

                try (Response response = client.newCall(request).execute()) {

                    if (!response.isSuccessful() || response.body() == null) {
                        return null;
                    }

                    // Any JSON parse error lands in the catch below and the task yields null.
                    return new JSONObject(response.body().string());
                }

            } catch (Exception e) {

                e.printStackTrace();
            }

            return null;
        }

        @Override
        protected void onPostExecute(JSONObject result) {
            super.onPostExecute(result);

            if (!isAdded()) {
                return;
            }

            if (result == null) {

                CustomToast.showCustomToast(
                        requireContext(),
                        "داده‌ای دریافت نشد"
                );

                return;
            }

            try {

                int status = result.optInt("status");
                // When the response has no success field, success defaults to whether status is
                // 200.
                boolean success = result.optBoolean("success", status == 200);

                if (!success) {

                    CustomToast.showCustomToast(
                            requireContext(),
                            "خطا در دریافت دسته‌بندی‌ها"
                    );

                    return;
                }

                JSONArray data = result.optJSONArray("data");

                allCategories.clear();
                categoryNames.clear();

                // The no-filter label is added first after clearing, so index 0 always means no
                // filter and index i+1 matches allCategories[i].
                categoryNames.add("همه دسته‌بندی‌ها");

                if (data != null) {

                    for (int i = 0; i < data.length(); i++) {

                        JSONObject obj = data.getJSONObject(i);

                        String id = obj.optString("_id");
                        String name = obj.optString("name");

                        JSONArray specs = obj.optJSONArray("specifications");

                        Category category = new Category(id, name, specs);

                        allCategories.add(category);
                        categoryNames.add(name);
                    }
                }

                categoryAdapter.notifyDataSetChanged();

            } catch (Exception e) {

                e.printStackTrace();

                CustomToast.showCustomToast(
                        requireContext(),
                        "خطا در پردازش داده‌ها"
                );
            }
        }
    }

    /**
     * Holds the outcome of one add request; product is the same object that was sent, not one
     * parsed from the response.
     */
    private static class AddBranchResult {

        boolean success;
        String message;
        Product product;

        AddBranchResult(boolean success, String message, Product product) {

            this.success = success;
            this.message = message;
            this.product = product;
        }
    }

    private static class AddBranchToProductTask extends AsyncTask<Void, Void, AddBranchResult> {

        private final Context context;
        private final Product product;
        private final String branchId;

        public AddBranchToProductTask(Context context, Product product, String branchId) {

            // Keeps the application context, so the task does not hold the fragment's activity
            // while the request runs.
            this.context = context.getApplicationContext();
            this.product = product;
            this.branchId = branchId;
        }

        @Override
        protected AddBranchResult doInBackground(Void... voids) {

            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .writeTimeout(30, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .build();

            SharedPreferences prefs = context.getSharedPreferences("pref", Context.MODE_PRIVATE);
            String token = prefs.getString("accessToken", "");

            try {

                JSONObject json = new JSONObject();

                json.put("productId", product.getId());
                json.put("branchId", branchId);

                RequestBody body = RequestBody.create(
                        json.toString(),
                        MediaType.parse("application/json; charset=utf-8")
                );

                String url = Otp.url + "api/product/v1/add-branchToProduct-seller";

                Request request = new Request.Builder()
                        .url(url)
                        .addHeader("Authorization", "Bearer " + token)
                        .post(body)
                        .build();

                // The body is parsed even for non-2xx statuses, so a JSON error message still
                // reaches the user. success comes only from the response's success field and
                // defaults to false; a non-JSON body ends in the catch.
                try (Response response = client.newCall(request).execute()) {

                    if (response.body() == null) {
                        return new AddBranchResult(false, "خطا در اتصال به سرور", product);
                    }

                    JSONObject res = new JSONObject(response.body().string());

                    boolean success = res.optBoolean("success", false);
                    String msg = res.optString("message", success ? "موفقیت‌آمیز" : "خطا");

                    return new AddBranchResult(success, msg, product);
                }

            } catch (Exception e) {

                e.printStackTrace();
                return new AddBranchResult(false, "خطا در اتصال به سرور", product);
            }
        }

        @Override
        protected void onPostExecute(AddBranchResult result) {
            super.onPostExecute(result);

            // Every result, success or failure, is shown as a toast.
            CustomToast.showCustomToast(context, result.message);
        }
    }

    /**
     * Loads one page of the seller's products. The outcome fields are written in doInBackground
     * and read in onPostExecute, which AsyncTask runs after the background work.
     */
    private class GetSellerProductsPageTask extends AsyncTask<Void, Void, List<Product>> {

        private final int page;
        /**
         * Stays false on any network, status or parse failure, which tells onPostExecute to show
         * an error and leave the paging state unchanged.
         */
        private boolean requestSuccess = false;
        private boolean taskHasNextPage = false;
        private int taskNextPage = 1;

        public GetSellerProductsPageTask(int page) {

            this.page = page;
        }

        @Override
        protected void onPreExecute() {

            isLoading = true;
        }

        @Override
        protected List<Product> doInBackground(Void... voids) {

            List<Product> result = new ArrayList<>();

            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .writeTimeout(30, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .build();

            Context ctx = getContext();
            if (ctx == null) {
                return result;
            }
            SharedPreferences prefs = ctx.getSharedPreferences("pref", Context.MODE_PRIVATE);
            String token = prefs.getString("accessToken", "");

            try {

                String url = Otp.url
                        + "api/product/v1/get-all-by-seller?"
                        + "page=" + page
                        + "&limit=" + limit
                        + "&paginate=true";

                Log.e("BOTTOM_PRODUCTS_API", url);

                Request request = new Request.Builder()
                        .url(url)
                        .addHeader("Authorization", "Bearer " + token)
                        .get()
                        .build();

                try (Response response = client.newCall(request).execute()) {

                    if (!response.isSuccessful() || response.body() == null) {
                        return result;
                    }

                    JSONObject json = new JSONObject(response.body().string());

                    int status = json.optInt("status");

                    if (status != 200) {
                        return result;
                    }

                    JSONObject data = json.optJSONObject("data");

                    if (data == null) {
                        return result;
                    }

                    JSONArray docs = data.optJSONArray("docs");

                    // A page without docs still counts as a success and updates the paging fields.
                    if (docs == null) {
                        taskHasNextPage = data.optBoolean("hasNextPage", false);
                        taskNextPage = data.optInt("nextPage", page + 1);
                        requestSuccess = true;
                        return result;
                    }

                    for (int i = 0; i < docs.length(); i++) {

                        JSONObject obj = docs.getJSONObject(i);

                        String id = obj.optString("_id");
                        String name = obj.optString("name");
                        String serial = obj.optString("sarial_nambar");
                        int price = obj.optInt("price");

                        JSONObject catObj = obj.optJSONObject("category");

                        // Products without a category object get a fixed placeholder name, which
                        // only the no-filter option matches unless a category with that same name
                        // exists.
                        String catName = catObj != null
                                ? catObj.optString("name")
                                : "بدون دسته";

                        JSONArray imagesArray = obj.optJSONArray("images");
                        String imagePath = "";

                        if (imagesArray != null && imagesArray.length() > 0) {

                            JSONObject imgObj = imagesArray.getJSONObject(0);
                            imagePath = imgObj.optString("path", "");
                        }

                        JSONArray branches = obj.optJSONArray("branchs");

                        // count is this branch's stock entry for the product; it stays "0" when
                        // the product has no entry for branchId.
                        String count = "0";

                        if (branches != null) {

                            for (int j = 0; j < branches.length(); j++) {

                                JSONObject b = branches.getJSONObject(j);

                                JSONObject branchObj = b.optJSONObject("branch");

                                if (branchObj != null) {

                                    String bId = branchObj.optString("_id");

                                    if (bId.equals(branchId)) {

                                        count = b.optString("count", "0");
                                        break;
                                    }
                                }
                            }
                        }

                        Product product = new Product(
                                id,
                                name,
                                serial,
                                price,
                                catName,
                                imagePath,
                                count
                        );

                        result.add(product);
                    }

                    taskHasNextPage = data.optBoolean("hasNextPage", false);
                    taskNextPage = data.optInt("nextPage", page + 1);
                    requestSuccess = true;
                }

            } catch (Exception e) {

                e.printStackTrace();
            }

            return result;
        }

        @Override
        protected void onPostExecute(List<Product> result) {

            // Cleared even on failure, so a later scroll or filter change can retry the same page.
            isLoading = false;

            if (!requestSuccess) {

                if (isAdded()) {

                    CustomToast.showCustomToast(
                            requireContext(),
                            "خطا در دریافت محصولات"
                    );
                }

                return;
            }

            // Each incoming product gets its selected and branch flags from the current lists
            // before joining allProducts. Ids already loaded are dropped, so a repeated page adds
            // nothing.
            for (Product incoming : result) {

                applyBranchState(incoming);

                if (!containsProductById(allProducts, incoming.getId())) {
                    allProducts.add(incoming);
                }
            }

            hasNextPage = taskHasNextPage;
            // currentPage takes the server's nextPage, or page + 1 when that field is absent.
            currentPage = taskNextPage;

            applyFilters();

            // An empty first page means the seller has no products, so the user is told once.
            if (page == 1 && result.isEmpty() && isAdded()) {

                CustomToast.showCustomToast(
                        requireContext(),
                        "هیچ محصولی یافت نشد"
                );
            }

            // May immediately request the next page, which keeps loading going while a filter is
            // active.
            continueLoadingForActiveFilter();
        }
    }

    /**
     * Handles three cases. Branch products are locked as selected and put into selectedProducts.
     * Products ticked earlier keep their tick without the branch flag. All other products have
     * both flags cleared.
     */
    private void applyBranchState(Product product) {

        if (product == null) {
            return;
        }

        if (containsProductById(branchProducts, product.getId())) {

            product.setSelected(true);
            product.setBranchProduct(true);

            if (!containsProductById(selectedProducts, product.getId())) {

                selectedProducts.add(product);
            }

            return;
        }

        if (containsProductById(selectedProducts, product.getId())) {

            product.setSelected(true);
            product.setBranchProduct(false);
            return;
        }

        product.setSelected(false);
        product.setBranchProduct(false);
    }

    /**
     * Linear scan comparing ids with equals; a null list or id gives false, and null entries are
     * skipped.
     */
    private boolean containsProductById(List<Product> products, String productId) {

        if (products == null || productId == null) {
            return false;
        }

        for (Product product : products) {

            if (product != null && productId.equals(product.getId())) {
                return true;
            }
        }

        return false;
    }

    /**
     * Removes only the first product with that id.
     */
    private void removeProductById(List<Product> products, String productId) {

        if (products == null || productId == null) {
            return;
        }

        for (int i = 0; i < products.size(); i++) {

            Product product = products.get(i);

            if (product != null && productId.equals(product.getId())) {

                products.remove(i);
                return;
            }
        }
    }

    /**
     * Detaches a product from the branch on this side: it clears the product's flags in
     * allProducts, drops it from branchProducts and selectedProducts, then refilters so it can be
     * ticked again. Does nothing until onCreateView has created the adapter.
     */
    public void enableProduct(String productId) {

        if (allProducts == null || adapter == null) {
            return;
        }

        for (Product product : allProducts) {

            if (product.getId().equals(productId)) {

                product.setSelected(false);
                product.setBranchProduct(false);
                break;
            }
        }

        removeProductById(branchProducts, productId);
        removeProductById(selectedProducts, productId);

        applyFilters();
    }
}
