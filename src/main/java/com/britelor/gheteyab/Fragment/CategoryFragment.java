/*
 * Loads the category list from the server, then fetches each category's products and shows only
 * categories that have at least one product. onCreateView wires up the list and calls
 * loadCategories. GetCategoriesTask fetches the categories and starts one
 * GetProductsForCategoryTask per category. Each product task that finishes while the fragment is
 * attached parses its products, adds its category to filteredCategories when any exist, and counts
 * itself; when the count reaches the category total, onAllCategoriesProcessed marks the adapter as
 * fully loaded. The shimmer, the list, the two category lists and both counters are shared state,
 * changed only on the main thread.
 */
package com.britelor.gheteyab.Fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.britelor.gheteyab.Activity.CustomToast;
import com.britelor.gheteyab.Adapter.Category;
import com.britelor.gheteyab.Model.CategoryModel;
import com.britelor.gheteyab.Model.Otp;
import com.britelor.gheteyab.Model.ProductModel;
import com.britelor.gheteyab.R;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CategoryFragment extends Fragment {

    private ShimmerFrameLayout shimmerLayout;
    private RecyclerView categoryRecycler;
    private Category categoryAdapter;
    private ImageView menuicon;
    /**
     * allCategories holds every parsed category; filteredCategories holds only those with products
     * and is the list handed to the adapter.
     */
    private final List<CategoryModel> allCategories = new ArrayList<>();
    private final List<CategoryModel> filteredCategories = new ArrayList<>();
    /**
     * totalCategories is the size of the last category response, and processedCategories counts
     * the product requests finished since then; when they meet, loading is over. Example: 4
     * categories give a total of 4, and the fourth finished request raises processed to 4.
     */
    private int totalCategories = 0;
    private int processedCategories = 0;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_category, container, false);

        shimmerLayout = view.findViewById(R.id.shimmerLayout);
        categoryRecycler = view.findViewById(R.id.categoryRecycler);
        menuicon = view.findViewById(R.id.menuicon);

        // The adapter is built over filteredCategories, which starts empty and is filled as
        // product requests succeed.
        categoryAdapter = new Category(filteredCategories, requireContext());
        categoryRecycler.setLayoutManager(new LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false));
        categoryRecycler.setAdapter(categoryAdapter);

        // The drawer and its menu view are looked up in the hosting activity, not in this
        // fragment's layout, so the menu icon toggles the activity's drawer.
        DrawerLayout drawerLayout = requireActivity().findViewById(R.id.drw);
        View navigationView = requireActivity().findViewById(R.id.menu);

        menuicon.setOnClickListener(v -> {
            if (drawerLayout.isDrawerOpen(navigationView)) {
                drawerLayout.closeDrawer(navigationView);
            } else {
                drawerLayout.openDrawer(navigationView);
            }
        });

        loadCategories();
        return view;
    }

    /**
     * Shows the shimmer and hides the list before the request starts. The first category with
     * products reverses this; a load that ends without one stops the shimmer.
     */
    private void loadCategories() {
        shimmerLayout.startShimmer();
        shimmerLayout.setVisibility(View.VISIBLE);
        categoryRecycler.setVisibility(View.GONE);
        new GetCategoriesTask().execute();
    }

    /**
     * Fetches the full category list in the background, then starts one product request per
     * category on the main thread.
     */
    class GetCategoriesTask extends AsyncTask<Void, Void, String> {
        @Override
        protected String doInBackground(Void... voids) {
            try {
                OkHttpClient client = new OkHttpClient.Builder()
                        .connectTimeout(30, TimeUnit.SECONDS)
                        .writeTimeout(30, TimeUnit.SECONDS)
                        .readTimeout(30, TimeUnit.SECONDS)
                        .build();

                // The token saved under accessToken in the "pref" preferences is sent as a Bearer
                // token.
                SharedPreferences prefs = requireContext().getSharedPreferences("pref", Context.MODE_PRIVATE);
                String accessToken = prefs.getString("accessToken", "");

                Request request = new Request.Builder()
                        .url(Otp.url + "api/category/get-all-user")
                        .addHeader("Authorization", "Bearer " + accessToken)
                        .get()
                        .build();

                Response response = client.newCall(request).execute();
                // Only a successful status with a body yields text. Any other status, or any
                // exception such as hitting one of the 30-second limits, ends in null, which
                // onPostExecute treats as failure.
                if (response.isSuccessful() && response.body() != null) {
                    return response.body().string();
                }
                response.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            // requireContext throws when the fragment is no longer attached, so a result that
            // arrives after the fragment has left is dropped.
            if (!isAdded()) return;

            if (result == null) {
                hideShimmer();
                CustomToast.showCustomToast(requireContext(), "خطا در دریافت دسته‌بندی‌ها");
                return;
            }

            try {
                JSONObject jsonObject = new JSONObject(result);
                // The response must be an object with a boolean success and a data array. A
                // missing key makes getBoolean or getJSONArray throw, which lands in the catch
                // below.
                boolean success = jsonObject.getBoolean("success");
                if (!success) {
                    hideShimmer();
                    CustomToast.showCustomToast(requireContext(), "خطا در دریافت دسته‌بندی‌ها");
                    return;
                }

                JSONArray categories = jsonObject.getJSONArray("data");
                allCategories.clear();
                filteredCategories.clear();
                // Both lists and the counter are reset before any product request starts, so a
                // fresh load counts from zero against the new total.
                totalCategories = categories.length();
                processedCategories = 0;

                // With no categories, no product request runs and onAllCategoriesProcessed would
                // never fire, so the shimmer is stopped here instead.
                if (totalCategories == 0) {
                    hideShimmer();
                    CustomToast.showCustomToast(requireContext(), "هیچ دسته‌بندی یافت نشد");
                    return;
                }

                for (int i = 0; i < categories.length(); i++) {
                    JSONObject obj = categories.getJSONObject(i);
                    String id = obj.optString("_id");
                    String name = obj.optString("name");
                    String imagePath = null;
                    // A missing or JSON-null image leaves imagePath null; any other value must be
                    // an object with a path.
                    if (obj.has("image") && !obj.isNull("image")) {
                        imagePath = obj.getJSONObject("image").optString("path");
                    }

                    CategoryModel category = new CategoryModel(id, name, imagePath, new ArrayList<>());
                    category.setLoaded(false);
                    allCategories.add(category);
                    // AsyncTask.execute runs these tasks one at a time in the background, and each
                    // result comes back through onPostExecute on the main thread, so the counters
                    // are never touched concurrently.
                    new GetProductsForCategoryTask(category).execute();
                }

            } catch (JSONException e) {
                e.printStackTrace();
                hideShimmer();
                CustomToast.showCustomToast(requireContext(), "خطا در پردازش دسته‌بندی");
            }
        }
    }

    /**
     * Fetches one category's products and hands them back paired with that category, so the
     * callback knows which category the response belongs to.
     */
    class GetProductsForCategoryTask extends AsyncTask<Void, Void, CategoryWithProducts> {
        private final CategoryModel category;

        public GetProductsForCategoryTask(CategoryModel category) {
            this.category = category;
        }

        @Override
        protected CategoryWithProducts doInBackground(Void... voids) {
            try {
                OkHttpClient client = new OkHttpClient.Builder()
                        .connectTimeout(30, TimeUnit.SECONDS)
                        .writeTimeout(30, TimeUnit.SECONDS)
                        .readTimeout(30, TimeUnit.SECONDS)
                        .build();

                SharedPreferences prefs = requireContext().getSharedPreferences("pref", Context.MODE_PRIVATE);
                String accessToken = prefs.getString("accessToken", "");

                Request request = new Request.Builder()
                        .url(Otp.url + "api/product/v1/get-all?category=" + category.getId())
                        .addHeader("Authorization", "Bearer " + accessToken)
                        .get()
                        .build();

                Response response = client.newCall(request).execute();
                // Every path returns a result object, so onPostExecute always has the category to
                // mark and count; success is true only for a successful status with a body.
                if (response.isSuccessful() && response.body() != null) {
                    String result = response.body().string();
                    return new CategoryWithProducts(category, result, true);
                }
                response.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return new CategoryWithProducts(category, null, false);
        }

        @Override
        protected void onPostExecute(CategoryWithProducts result) {
            if (!isAdded()) return;

            CategoryModel category = result.category;
            String productResult = result.result;

            // A failed request still marks the category loaded and falls through to the counter,
            // so one bad category does not stall the end of loading.
            if (!result.success || productResult == null) {
                category.setLoaded(true);
            } else {
                try {
                    JSONObject jsonObject = new JSONObject(productResult);
                    boolean success = jsonObject.getBoolean("success");

                    if (success) {
                        // Products are read from data.docs. A false success or an empty docs array
                        // keeps the category out of the shown list.
                        JSONArray products = jsonObject.getJSONObject("data").getJSONArray("docs");
                        if (products.length() > 0) {
                            List<ProductModel> productList = new ArrayList<>();
                            for (int i = 0; i < products.length(); i++) {
                                JSONObject productObj = products.getJSONObject(i);

                                String id = productObj.optString("_id");
                                String name = productObj.optString("name");
                                // Through the opt getters, missing numeric fields read as 0 and
                                // missing strings as empty.
                                int discount = productObj.optInt("discount");
                                int originalPrice = productObj.optInt("originalPrice");
                                int originalPriceWithDiscount = productObj.optInt("originalPriceWithDiscount");

                                String imagePath = null;
                                if (productObj.has("images") && !productObj.isNull("images")) {
                                    JSONArray images = productObj.getJSONArray("images");
                                    if (images.length() > 0) {
                                        // Only the first image is used. A relative path gets the
                                        // server base prepended and its spaces encoded: "img/a
                                        // b.jpg" becomes Otp.url + "img/a%20b.jpg". A missing path
                                        // stays null.
                                        imagePath = images.getJSONObject(0).optString("path", null);
                                        if (imagePath != null && !imagePath.isEmpty()) {
                                            imagePath = Otp.url + imagePath;
                                            imagePath = imagePath.replace(" ", "%20");
                                        }
                                    }
                                }

                                // optString turns a JSON boolean true into "true", so a boolean
                                // true and the string "true" in any case both set isExists;
                                // anything else, or a missing field, gives false.
                                boolean isExists = productObj.optString("is_exists", "false").equalsIgnoreCase("true");
                                double pointValue = 0.0;
                                if (productObj.has("point") && !productObj.isNull("point")) {
                                    JSONObject pointObj = productObj.getJSONObject("point");
                                    pointValue = pointObj.optDouble("point", 0.0);
                                }

                                // category must be an object here or getJSONObject throws. The
                                // catch then drops every product of this category, because the
                                // list is only added after the loop ends.
                                String catName = productObj.getJSONObject("category").optString("name");
                                String brandName = "";
                                if (productObj.has("brand") && !productObj.isNull("brand")) {
                                    JSONObject brandObj = productObj.getJSONObject("brand");
                                    brandName = brandObj.optString("name", "");
                                }
                                ProductModel product = new ProductModel(
                                        id, name, discount, originalPrice, originalPriceWithDiscount,
                                        imagePath, isExists, pointValue, catName, brandName
                                );

                                productList.add(product);
                            }
                            category.getProductList().addAll(productList);
                            category.setLoaded(true);

                            // Show the list as soon as one category has products
                            hideShimmer();
                            categoryRecycler.setVisibility(View.VISIBLE);
                            // The contains check keeps a category from being added twice. The
                            // adapter gets the list again after each addition, so rows appear as
                            // categories arrive.
                            if (!filteredCategories.contains(category)) {
                                filteredCategories.add(category);
                                requireActivity().runOnUiThread(() -> categoryAdapter.updateCategories(filteredCategories));
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    category.setLoaded(true);
                }
            }

            // Reached for every result handled above, failures and parse errors included, so the
            // count reaches the total once every request has reported back.
            processedCategories++;
            if (processedCategories >= totalCategories) {
                onAllCategoriesProcessed();
            }
        }
    }

    /**
     * Runs once the last product request is counted. It tells the adapter that all categories are
     * in; if none had products, it stops the shimmer and shows a message, and the list stays
     * hidden because only a category with products makes it visible.
     */
    private void onAllCategoriesProcessed() {
        requireActivity().runOnUiThread(() -> {
            categoryAdapter.setAllLoaded(true);

            if (filteredCategories.isEmpty()) {
                hideShimmer();
                CustomToast.showCustomToast(requireContext(), "هیچ دسته‌بندی با محصول یافت نشد");
            }

            categoryAdapter.notifyDataSetChanged();
        });
    }

    /**
     * Only stops and hides the shimmer; showing the list is left to the caller, so the failure
     * paths leave the list hidden.
     */
    private void hideShimmer() {
        shimmerLayout.stopShimmer();
        shimmerLayout.setVisibility(View.GONE);
    }

    /**
     * Carries a product response back with its category. result is the raw body and is null when
     * success is false.
     */
    static class CategoryWithProducts {
        CategoryModel category;
        String result;
        boolean success;

        CategoryWithProducts(CategoryModel category, String result, boolean success) {
            this.category = category;
            this.result = result;
            this.success = success;
        }
    }
}
