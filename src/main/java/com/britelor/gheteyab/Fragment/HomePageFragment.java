/*
 * Builds the home screen from four fetched sections: a swipeable banner carousel with up to four
 * fixed banner images, and horizontal rows of categories, offers and best-selling products. Each
 * section stays behind a shimmer placeholder until its data arrives. onCreateView wires the views,
 * creates the lists and adapters, and then starts four AsyncTask inner classes. Each task requests
 * JSON from an endpoint under Otp.url, sending the stored bearer token. Back on the main thread,
 * each task clears and refills the list its adapter was given, notifies that adapter and reveals
 * the row. A Handler runnable advances the carousel every three seconds; onResume posts it,
 * onPause removes it, and the banner task restarts it once slides are loaded.
 */
package com.britelor.gheteyab.Fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.britelor.gheteyab.Activity.HomeActivity;
import com.britelor.gheteyab.Adapter.AdapterCategory;
import com.britelor.gheteyab.Adapter.AdapterOffer;
import com.britelor.gheteyab.Adapter.AdapterProduct;
import com.britelor.gheteyab.Adapter.AdapterTopSeller;
import com.britelor.gheteyab.Adapter.CarouselAdapter;
import com.britelor.gheteyab.Model.CategoryModel;
import com.britelor.gheteyab.Model.FilterModel;
import com.britelor.gheteyab.Model.OfferModel;
import com.britelor.gheteyab.Model.Otp;
import com.britelor.gheteyab.Model.ProductModel;
import com.britelor.gheteyab.R;
import com.britelor.gheteyab.databinding.FragmentHomePageBinding;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The tasks change the same list instances that onCreateView passed to the adapters, then call
 * notifyDataSetChanged, so these fields must not be reassigned after the adapters are built.
 */
public class HomePageFragment extends Fragment {
    private FragmentHomePageBinding binding;
    private AdapterCategory categoryAdapter;
    private List<CategoryModel> categoryList;
    private AdapterOffer adapterOffer;
    private List<OfferModel> offerModels;
    private AdapterTopSeller topSellerAdapter;
    private List<ProductModel> topSellerList;

    private AdapterProduct filterAdapter;
    /**
     * Filled by GetProductsTask with one FilterModel for each product it also adds to
     * topSellerList.
     */
    private List<FilterModel> filterList;
    private CarouselAdapter adapter;
    /**
     * Full image addresses of slide banners; the carousel adapter is built on this list, and
     * autoScroll reads its size through the adapter.
     */
    private List<String> bannerImages;
    /**
     * Posts autoScroll on the looper of the thread that constructed the fragment; onPause and the
     * banner task remove pending posts through it.
     */
    private Handler handler = new Handler();
    /**
     * Assigned in onCreateView; each run scrolls one step and, while there are slides, posts
     * itself again.
     */
    private Runnable autoScroll;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToParent is false because the fragment manager attaches the returned root to the
        // container itself.
        binding = FragmentHomePageBinding.inflate(inflater, container, false);
        LinearLayout root = binding.getRoot();
        // Both views are looked up in the host activity, so its layout must contain the drw and
        // menu ids for the toggle below to work.
        DrawerLayout drawer = requireActivity().findViewById(R.id.drw);
        View menu = requireActivity().findViewById(R.id.menu);
        binding.menuicon.setOnClickListener(v -> {
            if (drawer.isDrawerOpen(menu)) {
                drawer.closeDrawer(menu);
            } else {
                drawer.openDrawer(menu);
            }
        });
        // All placeholders start shimmering and the real rows are set GONE; each task's
        // onPostExecute later stops its own shimmer and shows its row only when data arrived.
        binding.shimmerCategories.startShimmer();
        binding.shimmerRowOffer.startShimmer();
        binding.shimmerRowTopSeller.startShimmer();
        binding.shimmerBanners.startShimmer();
        binding.shimmer1.startShimmer();
        binding.shimmer2.startShimmer();
        binding.shimmer3.startShimmer();
        binding.shimmer4.startShimmer();
        binding.rowCategories.setVisibility(View.GONE);
        binding.rowOffer.setVisibility(View.GONE);
        binding.rowTopseller.setVisibility(View.GONE);
        binding.verticalCarousel.setVisibility(View.GONE);
        // The list is created before the adapter and stays the same object; GetBannersTask refills
        // it in place.
        bannerImages = new ArrayList<>();
        adapter = new CarouselAdapter(bannerImages);
        binding.verticalCarousel.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false)); // أفقي
        binding.verticalCarousel.setAdapter(adapter);

        // Snapping makes every scroll settle on a single banner, so
        // findLastCompletelyVisibleItemPosition in autoScroll normally reports the slide on
        // screen.
        new PagerSnapHelper().attachToRecyclerView(binding.verticalCarousel);
        // AsyncTask.execute uses the serial executor by default, so the four requests run one
        // after another: banners, categories, offers, then products. autoScroll is assigned
        // further down, but onPostExecute is posted to the main thread and only runs after this
        // method returns, so the field is set by then.
        new GetBannersTask().execute();
        // Replaces container fragment1 and adds to the back stack so Back returns here; returning
        // recreates this view, so onCreateView runs again and all four sections are fetched again.
        binding.btnFilter.setOnClickListener(v -> {
            requireActivity().getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.fragment1, new FilterPageFragment())
                    .addToBackStack(null)
                    .commit();
        });
        binding.search.setOnClickListener(v -> {
            requireActivity().getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.fragment1, new FilterPageFragment())
                    .addToBackStack(null)
                    .commit();
        });
        // Same navigation pattern as the filter button, but opens SuggestPageFragment.
        binding.allsuggest.setOnClickListener(v -> {
            requireActivity().getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.fragment1, new SuggestPageFragment())
                    .addToBackStack(null)
                    .commit();
        });
        // Passes topSeller=true in the arguments so FilterPageFragment can be opened in its
        // best-seller mode.
        binding.allbestsellerproduct.setOnClickListener(v -> {
            FilterPageFragment filterFragment = new FilterPageFragment();
            Bundle args = new Bundle();
            args.putBoolean("topSeller", true);
            filterFragment.setArguments(args);

            requireActivity().getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.fragment1, filterFragment)
                    .addToBackStack(null)
                    .commit();
        });
        // The run only scrolls and reposts while the adapter has items. If it runs with an empty
        // list, for example when onResume fires before banners load, the chain ends there, and
        // GetBannersTask starts a new one after filling the list.
        autoScroll = new Runnable() {
            @Override
            public void run() {
                if (adapter.getItemCount() > 0 && binding.verticalCarousel.getLayoutManager() != null) {
                    LinearLayoutManager layoutManager = (LinearLayoutManager) binding.verticalCarousel.getLayoutManager();
                    // Example: with 5 slides and slide 4 fully visible, next becomes 5, which
                    // equals the count and wraps to 0. While no item is fully visible, the result
                    // is NO_POSITION (-1), which is treated as 0, so next is 1.
                    int current = layoutManager.findLastCompletelyVisibleItemPosition();
                    if (current == RecyclerView.NO_POSITION) current = 0;

                    int next = current + 1;
                    if (next >= adapter.getItemCount()) {
                        next = 0; // رجع للصورة الأولى
                    }
                    binding.verticalCarousel.smoothScrollToPosition(next);
                    // The repost sits inside the check, so a running chain holds one pending post
                    // at a time, and one removeCallbacks(autoScroll) stops it.
                    handler.postDelayed(this, 3000); // كل 3 ثواني
                }
            }
        };
        // Category, offer and top-seller rows all scroll horizontally. Each adapter is attached
        // before its task starts, so the later notifyDataSetChanged calls have a bound
        // RecyclerView.
        binding.rowCategories.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));
        categoryList = new ArrayList<>();
        categoryAdapter = new AdapterCategory(getActivity(), categoryList);
        binding.rowCategories.setAdapter(categoryAdapter);

        new GetCategoriesTask().execute();


        binding.rowOffer.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));
        offerModels = new ArrayList<>();
        adapterOffer = new AdapterOffer(getActivity(), offerModels);
        binding.rowOffer.setAdapter(adapterOffer);

        new GetOfferTask().execute();
        binding.rowTopseller.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));
        topSellerList = new ArrayList<>();
        topSellerAdapter = new AdapterTopSeller(getActivity(), topSellerList);
        binding.rowTopseller.setAdapter(topSellerAdapter);

        // filterList is refilled by GetProductsTask; filterAdapter is built on a new empty list of
        // its own.
        filterList = new ArrayList<>();
        filterAdapter = new AdapterProduct(getActivity(), new ArrayList<>());

        new GetProductsTask().execute();
        return root;
    }
    /**
     * Removing pending runs while paused stops the carousel from scrolling off-screen; onResume
     * posts the runnable again.
     */
    @Override
    public void onPause() {
        super.onPause();
        handler.removeCallbacks(autoScroll);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The chain starts three seconds after each resume. If banners are not loaded yet, the
        // first run finds no items and the chain stops.
        handler.postDelayed(autoScroll, 3000);
        // The cast requires the host activity to be HomeActivity and throws ClassCastException
        // otherwise; "HOME" is passed to its updateIcons.
        HomeActivity homeActivity = (HomeActivity) requireActivity();
        homeActivity.updateIcons("HOME");
    }
    /**
     * Fetches the first page of up to 20 products with bestseller=true. It fills topSellerList for
     * the top-seller row and filterList with matching FilterModel entries.
     */
    class GetProductsTask extends AsyncTask<Void, Void, String> {
        @Override
        protected String doInBackground(Void... voids) {
            try {

                OkHttpClient client = new OkHttpClient();

                // نعمل URL مع باراميترات
                HttpUrl url = HttpUrl.parse(Otp.url + "api/product/v1/get-all")
                        .newBuilder()
                        .addQueryParameter("limit", "20")
                        .addQueryParameter("page", "1")
                        .addQueryParameter("bestseller", "true")
                        .build();
                // The token is read on the worker thread from the "pref" preferences under
                // "accessToken". All four tasks send it the same way as a Bearer Authorization
                // header.
                SharedPreferences pref = requireActivity()
                        .getSharedPreferences("pref", Context.MODE_PRIVATE);
                String token = pref.getString("accessToken", "");

                Request request = new Request.Builder()
                        .url(url)
                        .addHeader("Authorization", "Bearer " + token)
                        .get()
                        .build();



                // execute blocks this worker thread until the response arrives. A non-2xx
                // response, or any exception from URL building, the network or reading the body,
                // makes the task return null. onPostExecute treats null as no data: the shimmer is
                // hidden and the row stays GONE.
                Response response = client.newCall(request).execute();
                if (response.isSuccessful()) {
                    return response.body().string();
                }
                response.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(String jsonData) {
            // Runs on the main thread after the request. The check returns early when the fragment
            // is no longer attached, because the views and requireActivity would no longer be
            // usable.
            if (!isAdded() || binding == null) return;
            // The shimmer is hidden before parsing, so it disappears even when the response is
            // null or malformed.
            binding.shimmerRowTopSeller.stopShimmer();
            binding.shimmerRowTopSeller.setVisibility(View.GONE);


            if (jsonData != null) {
                try {
                    JSONObject root = new JSONObject(jsonData);
                    // getBoolean throws JSONException when "success" is missing or not a boolean.
                    // The catch then leaves the lists and the row as they were.
                    boolean success = root.getBoolean("success");
                    if (success) {
                        JSONObject dataObj = root.getJSONObject("data");
                        JSONArray docs = dataObj.getJSONArray("docs");
                        topSellerList.clear();
                        filterList.clear();
                        // Each doc produces one ProductModel and one FilterModel with the same id,
                        // name, discount and prices, so both lists stay the same length and order.
                        for (int i = 0; i < docs.length(); i++) {
                            JSONObject obj = docs.getJSONObject(i);

                            String id = obj.optString("_id");
                            String name = obj.optString("name");
                            // optInt yields 0 for a missing or non-numeric field, so a product
                            // without a discount value gets a discount of 0.
                            int discount = obj.optInt("discount");
                            int originalPrice = obj.optInt("originalPrice");
                            int priceAfterDiscount = obj.optInt("originalPriceWithDiscount");
                            String description = obj.optString("description");

                            String imagePath = null;
                            // Only the first image is used. Its path is appended to Otp.url and
                            // spaces become %20; for example, "img/red shoe.png" becomes Otp.url +
                            // "img/red%20shoe.png". A missing, null or empty images array leaves
                            // imagePath null.
                            if (obj.has("images") && !obj.isNull("images")) {
                                JSONArray imgArray = obj.getJSONArray("images");
                                if (imgArray.length() > 0) {
                                    String path = imgArray.getJSONObject(0).optString("path");
                                    imagePath = Otp.url + path;
                                    imagePath = imagePath.replace(" ", "%20");
                                }
                            }

                            topSellerList.add(
                                    new ProductModel(id, name, discount, originalPrice, priceAfterDiscount, imagePath, false,0.0,"","")
                            );
                            // FilterModel خاص للفلتر
                            FilterModel filter = new FilterModel(
                                    id,
                                    name,
                                    description,
                                    discount,
                                    originalPrice,
                                    priceAfterDiscount,
                                    new ArrayList<>(),
                                    null,
                                    "",
                                    null,
                                    null,
                                    null
                            );

                            filterList.add(filter);
                        }

                        // Both adapters are notified only after the whole docs array has been
                        // added.
                        topSellerAdapter.notifyDataSetChanged();
                        filterAdapter.notifyDataSetChanged();
                        // The row is revealed only when at least one product was parsed; an empty
                        // docs array leaves it GONE.
                        if (!topSellerList.isEmpty()) {
                            binding.rowTopseller.setVisibility(View.VISIBLE);
                        }

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Loads offers without query parameters and uses OkHttp's default timeouts. Each doc wraps a
     * product object whose fields become one OfferModel.
     */
    class GetOfferTask extends AsyncTask<Void, Void, String> {
        @Override
        protected String doInBackground(Void... voids) {
            try {
                OkHttpClient client = new OkHttpClient();
                SharedPreferences pref = requireActivity()
                        .getSharedPreferences("pref", Context.MODE_PRIVATE);
                String token = pref.getString("accessToken", "");
                Request request = new Request.Builder()
                        .url(Otp.url + "api/offers/v1/get-all")
                        .addHeader("Authorization", "Bearer " + token)
                        .get()
                        .build();

                Response response = client.newCall(request).execute();
                if (response.isSuccessful()) {
                    return response.body().string();
                }
                response.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(String jsonData) {
            // Same attachment guard as the other tasks: nothing is touched once the fragment has
            // left its activity.
            if (!isAdded() || binding == null) return;
            binding.shimmerRowOffer.stopShimmer();
            binding.shimmerRowOffer.setVisibility(View.GONE);
            if (jsonData != null) {
                try {
                    JSONObject root = new JSONObject(jsonData);
                    boolean success = root.getBoolean("success");
                    if (success) {
                        // The data object and its docs array must both be present, or
                        // JSONException skips the refill and leaves offerModels unchanged.
                        JSONArray docs = root.getJSONObject("data").getJSONArray("docs");
                        offerModels.clear();
                        for (int i = 0; i < docs.length(); i++) {
                            JSONObject offerObj = docs.getJSONObject(i);
                            // getJSONObject throws if any offer lacks a product object, and the
                            // catch then stops parsing the remaining offers.
                            JSONObject product = offerObj.getJSONObject("product");
                            String id = product.optString("_id");
                            String name = product.optString("name");
                            int discount = product.optInt("discount");
                            int price = product.optInt("originalPrice");
                            int priceAfterDiscount = product.optInt("originalPriceWithDiscount");

                            // The image is chosen and encoded the same way as for best sellers:
                            // first image only, prefixed with Otp.url, spaces encoded as %20, and
                            // null when there are no images.
                            String imagePath = null;
                            if (product.has("images") && !product.isNull("images")) {
                                JSONArray imgArray = product.getJSONArray("images");
                                if (imgArray.length() > 0) {
                                    String path = imgArray.getJSONObject(0).optString("path");
                                    imagePath = Otp.url + path;
                                    imagePath = imagePath.replace(" ", "%20");

                                }
                            }
                            offerModels.add(new OfferModel(id,name, discount, price, priceAfterDiscount, imagePath));
                        }
                        adapterOffer.notifyDataSetChanged();
                        // The offer row becomes visible only when at least one offer was added.
                        if (!offerModels.isEmpty()) {
                            binding.rowOffer.setVisibility(View.VISIBLE);
                        }

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }
    /**
     * Requests the whole category list in one response, with is_paginate=false, and shows only
     * top-level categories.
     */
    class GetCategoriesTask extends AsyncTask<Void, Void, String> {
        @Override
        protected String doInBackground(Void... voids) {
            try {
                // Explicit 30-second connect, write and read timeouts; the product and offer tasks
                // use OkHttp's defaults instead.
                OkHttpClient client = new OkHttpClient.Builder()
                        .connectTimeout(30, TimeUnit.SECONDS)
                        .writeTimeout(30, TimeUnit.SECONDS)
                        .readTimeout(30, TimeUnit.SECONDS)
                        .build();

// مع الكويري
                HttpUrl url = HttpUrl.parse(Otp.url + "api/category/get-all-user")
                        .newBuilder()
                        .addQueryParameter("is_paginate", "false")
                        .build();

                SharedPreferences pref = requireActivity()
                        .getSharedPreferences("pref", Context.MODE_PRIVATE);
                String token = pref.getString("accessToken", "");
                Request request = new Request.Builder()
                        .url(url)
                        .addHeader("Authorization", "Bearer " + token)
                        .get()
                        .build();

                Response response = client.newCall(request).execute();
                if (response.isSuccessful()) {
                    return response.body().string();
                }
                response.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(String jsonData) {
            // Guard against running after the fragment has left its activity, as in the other
            // tasks.
            if (!isAdded() || binding == null) return;

            binding.shimmerCategories.stopShimmer();
            binding.shimmerCategories.setVisibility(View.GONE);

            if (jsonData != null) {
                try {
                    JSONObject root = new JSONObject(jsonData);
                    // Both a body status of 200 and success true are required, and a missing field
                    // of either kind throws into the catch.
                    int status = root.getInt("status");
                    boolean success = root.getBoolean("success");
                    if (status == 200 && success) {
                        JSONArray dataArr = root.getJSONArray("data");
                        categoryList.clear();
                        for (int i = 0; i < dataArr.length(); i++) {
                            JSONObject catObj = dataArr.getJSONObject(i);
                            // Entries with a non-null parent are skipped, so only top-level
                            // categories are shown: "parent": null is kept, while a filled parent
                            // drops the entry.
                            if (catObj.has("parent") && !catObj.isNull("parent")) continue;
                            String id = catObj.optString("_id");
                            String name = catObj.optString("name");
                            String iconUrl = null;
                            if (catObj.has("image") && !catObj.isNull("image")) {
                                JSONObject imgObj = catObj.getJSONObject("image");
                                // The null fallback makes a missing path yield null. An empty path
                                // stays "" and is passed on without the Otp.url prefix.
                                iconUrl = imgObj.optString("path", null);
                                if (iconUrl != null && !iconUrl.isEmpty()) {
                                    iconUrl = Otp.url + iconUrl;
                                    iconUrl = iconUrl.replace(" ", "%20");

                                }

                            }
                            // The fourth argument is always a new empty list.
                            categoryList.add(new CategoryModel(id, name, iconUrl, new ArrayList<>()));
                        }
                        categoryAdapter.notifyDataSetChanged();
                        // Unlike the other rows, this one is also set GONE again when no top-level
                        // category was found.
                        if (!categoryList.isEmpty()) {
                            binding.rowCategories.setVisibility(View.VISIBLE);
                        } else {
                            binding.rowCategories.setVisibility(View.GONE);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }


    /**
     * Loads all banners and splits their images: slide banners feed the carousel, and the first
     * four others fill the fixed image views.
     */
    class GetBannersTask extends AsyncTask<Void, Void, String> {
        @Override
        protected String doInBackground(Void... voids) {
            try {
                // إنشاء Client مخصص مع Timeout
                OkHttpClient client = new OkHttpClient.Builder()
                        .connectTimeout(30, TimeUnit.SECONDS)
                        .writeTimeout(30, TimeUnit.SECONDS)
                        .readTimeout(30, TimeUnit.SECONDS)
                        .build();

                SharedPreferences pref = requireActivity()
                        .getSharedPreferences("pref", Context.MODE_PRIVATE);
                String token = pref.getString("accessToken", "");

                Request request = new Request.Builder()
                        .url(Otp.url + "api/banner/v1/get-all")
                        .addHeader("Authorization", "Bearer " + token)
                        .get()
                        .build();

                Response response = client.newCall(request).execute();
                if (response.isSuccessful()) {
                    return response.body().string();
                }
                response.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(String jsonData) {
            // Guard against running after detachment; requireContext below also depends on the
            // fragment still being attached.
            if (!isAdded() || binding == null) return;

            binding.shimmerBanners.stopShimmer();
            binding.shimmerBanners.setVisibility(View.GONE);

            if (jsonData != null) {
                try {
                    JSONObject root = new JSONObject(jsonData);
                    // optBoolean with a false default treats a missing or non-boolean success as
                    // failure without throwing.
                    boolean success = root.optBoolean("success", false);

                    if (success) {
                        JSONArray data = root.getJSONArray("data");

                        List<String> slideList = new ArrayList<>();
                        List<String> normalList = new ArrayList<>();

                        for (int i = 0; i < data.length(); i++) {
                            JSONObject banner = data.getJSONObject(i);

                            // optString turns a JSON boolean true into "true", so true, "true" and
                            // "TRUE" all mark a slide; a missing field counts as false.
                            boolean isSlide = banner.optString("is_slide", "false").equalsIgnoreCase("true");
                            boolean isFirst = banner.optString("is_first", "false").equalsIgnoreCase("true");

                            // A banner without an image key is ignored. A banner whose path is
                            // empty also lands in neither list.
                            if (banner.has("image")) {
                                JSONObject imgObj = banner.getJSONObject("image");
                                String imgPath = imgObj.optString("path", "");
                                if (!imgPath.isEmpty()) {
                                    imgPath = Otp.url + imgPath;
                                    imgPath = imgPath.replace(" ", "%20");
                                    // Sorting keeps the response order within each list, so the
                                    // carousel and fixed slots follow the server's ordering.
                                    if (isSlide) {
                                        slideList.add(imgPath);
                                    } else {
                                        normalList.add(imgPath);
                                    }
                                }
                            }
                        }

                        // ---------- معالجة الكاروسيل ----------
                        if (!slideList.isEmpty()) {
                            // bannerImages is replaced only when at least one slide arrived;
                            // otherwise the current carousel content is kept. scrollToPosition(0)
                            // starts the new set at its first slide.
                            bannerImages.clear();
                            bannerImages.addAll(slideList);
                            adapter.notifyDataSetChanged();
                            binding.verticalCarousel.scrollToPosition(0);
                            // إعادة تشغيل autoScroll
                            handler.removeCallbacks(autoScroll);
                            // The delayed start is posted only after any pending run is removed,
                            // so at most one scroll chain is live, including the one onResume may
                            // already have posted. The first automatic advance comes about 4
                            // seconds after the slides arrive.
                            handler.postDelayed(autoScroll, 4000);
                        }

                        // ---------- عرض الصور العادية ----------
                        int maxImages = Math.min(normalList.size(), 4);
                        // Example: with 6 normal banners, the first four go to image1 to image4
                        // and the rest are dropped. With 2, only image1 and image2 are filled,
                        // while shimmer3 and shimmer4 keep shimmering.
                        for (int i = 0; i < maxImages; i++) {
                            String url = normalList.get(i);
                            // The index picks a fixed slot. Each slot loads its image with Glide,
                            // stops its own shimmer and shows its image view.
                            switch (i) {
                                case 0:
                                    Glide.with(requireContext()).load(url).into(binding.image1);
                                    binding.shimmer1.stopShimmer();
                                    binding.shimmer1.setVisibility(View.GONE);
                                    binding.image1.setVisibility(View.VISIBLE);
                                    break;
                                case 1:
                                    Glide.with(requireContext()).load(url).into(binding.image2);
                                    binding.shimmer2.stopShimmer();
                                    binding.shimmer2.setVisibility(View.GONE);
                                    binding.image2.setVisibility(View.VISIBLE);
                                    break;
                                case 2:
                                    Glide.with(requireContext()).load(url).into(binding.image3);
                                    binding.shimmer3.stopShimmer();
                                    binding.shimmer3.setVisibility(View.GONE);
                                    binding.image3.setVisibility(View.VISIBLE);
                                    break;
                                case 3:
                                    Glide.with(requireContext()).load(url).into(binding.image4);
                                    binding.shimmer4.stopShimmer();
                                    binding.shimmer4.setVisibility(View.GONE);
                                    binding.image4.setVisibility(View.VISIBLE);
                                    break;
                            }
                        }

                        // The carousel is shown only when it holds images, whether those slides
                        // arrived in this response or an earlier one.
                        if (!bannerImages.isEmpty()) {
                            binding.verticalCarousel.setVisibility(View.VISIBLE);
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }



}
