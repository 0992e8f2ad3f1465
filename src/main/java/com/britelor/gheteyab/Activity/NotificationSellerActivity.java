/*
 * Seller-side notification screen: a paged list from the seller notifications endpoint, a
 * navigation drawer and two counters. onCreate sets up the RecyclerView with a scroll listener
 * that calls fetchNotifications near the end of the list, and wires the drawer's dimming overlay
 * and menu items. It then starts the first page fetch and a profile request, which run
 * concurrently. fetchNotifications uses isLoading, hasMoreData and page as a paging cursor: it
 * parses on OkHttp's thread and posts only the list append and view updates to the main looper.
 * GetProfileTask fills tedad1 with the profile's ticket value, each notification page writes
 * totalDocs into tedad2, and toPersianNumber converts both.
 */
package com.britelor.gheteyab.Activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.britelor.gheteyab.Adapter.NotificationAdapter;
import com.britelor.gheteyab.Model.NotificationModel;
import com.britelor.gheteyab.Model.Otp;
import com.britelor.gheteyab.R;
import com.britelor.gheteyab.databinding.ActivityNotificationSellerBinding;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

public class NotificationSellerActivity extends AppCompatActivity {
    RecyclerView recyclerView;
    ImageView menuIcon;
    ActivityNotificationSellerBinding binding;
    /**
     * Shared with the adapter. It is changed only on the main thread, through the posted addAll in
     * fetchNotifications.
     */
    List<NotificationModel> list = new ArrayList<>();
    NotificationAdapter adapter;

    private int totalNotifications = 0;
    private int unreadNotifications = 0;
    DrawerLayout drw;


    /**
     * Next page to request; advanced after a page parses without error, so failures retry the same
     * page.
     */
    private int page = 1;
    /**
     * Page size for the query and the last-page test; a page returning fewer docs than this stops
     * paging.
     */
    private final int limit = 10;
    /**
     * Set while a request is in flight so that scroll events do not start overlapping fetches.
     */
    private boolean isLoading = false;
    private boolean hasMoreData = true;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityNotificationSellerBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());


        drw = binding.drw;
        menuIcon = binding.menuicon;

        recyclerView = findViewById(R.id.recyclerNotif);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        // Adapter
        adapter = new NotificationAdapter(this, list);
        recyclerView.setAdapter(adapter);

        // Reads the layout manager from the RecyclerView on each call and skips when none is set.
        // Example: 5 children, first visible at 15 and 20 items loaded gives 20 >= 20, so the next
        // page is fetched.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (dy > 0) {
                    LinearLayoutManager lm = (LinearLayoutManager) recyclerView.getLayoutManager();
                    if (lm != null) {
                        int visibleItemCount = lm.getChildCount();
                        int totalItemCount = lm.getItemCount();
                        int firstVisibleItemPosition = lm.findFirstVisibleItemPosition();
                        if (!isLoading && hasMoreData) {
                            if ((visibleItemCount + firstVisibleItemPosition) >= totalItemCount) {
                                fetchNotifications();
                            }
                        }
                    }
                }
            }
        });

        menuIcon.setOnClickListener(view -> drw.openDrawer(GravityCompat.START));


        // Drives overlayBlocker from the drawer. While sliding, its alpha is 0.6 times the offset,
        // so half open gives 0.3; fully open fixes it at 0.6, and closed hides it.
        binding.drw.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(@NonNull View drawerView, float slideOffset) {
                binding.overlayBlocker.setVisibility(View.VISIBLE);
                binding.overlayBlocker.setAlpha(0.6f * slideOffset);
            }

            @Override
            public void onDrawerOpened(@NonNull View drawerView) {
                binding.overlayBlocker.setVisibility(View.VISIBLE);
                binding.overlayBlocker.setAlpha(0.6f);
            }

            @Override
            public void onDrawerClosed(@NonNull View drawerView) {
                binding.overlayBlocker.setVisibility(View.GONE);
            }

            @Override
            public void onDrawerStateChanged(int newState) {
            }
        });

        drawerMenuAction();

        binding.backbtn.setOnClickListener(v -> {
            finish();
        });
        // Both requests start here: the notification fetch goes through the paging guards, while
        // the profile task has none and runs once per onCreate.
        fetchNotifications();
        new GetProfileTask().execute();

    }

    /**
     * Fetches the current page unless a request is in flight or the last page was already seen. A
     * new client with 30-second timeouts is built on each call. An empty stored token clears
     * isLoading and stops, so a later scroll can try again.
     */
    private void fetchNotifications() {
        if (isLoading || !hasMoreData) return;
        isLoading = true;

        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .build();

        SharedPreferences sp = getSharedPreferences("pref", MODE_PRIVATE);
        String token = sp.getString("accessToken", "");
        if (token.isEmpty()) {
            CustomToast.showCustomToast(this, "توکن یافت نشد! لطفا دوباره وارد شوید");
            isLoading = false;
            return;
        }

        // For page 3 the final URL is this base plus ?page=3&limit=10.
        String baseUrl = Otp.url + "api/notifications/v1/get-all-notifications-seller";
        HttpUrl url = HttpUrl.parse(baseUrl).newBuilder()
                .addQueryParameter("page", String.valueOf(page))
                .addQueryParameter("limit", String.valueOf(limit))
                .build();

        Request request = new Request.Builder()
                .url(url)
                .addHeader("Authorization", "Bearer " + token)
                .get()
                .build();

        // Callbacks run on OkHttp's thread; UI work is posted to the main looper through a new
        // Handler.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                isLoading = false;
                new Handler(Looper.getMainLooper()).post(()->CustomToast.showCustomToast(NotificationSellerActivity.this, "خطا در اتصال به سرور"));
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                // On a non-2xx status the response is closed, the lock is released and the code is
                // shown; page is not advanced, so the next scroll asks for the same page.
                if (!response.isSuccessful()) {
                    response.close();
                    isLoading = false;
                    new Handler(Looper.getMainLooper()).post(()->CustomToast.showCustomToast(NotificationSellerActivity.this, "خطا: " + response.code()));
                    return;
                }

                // Expects data.docs as an array and an optional data.totalDocs, which defaults to
                // 0. A missing data or docs key throws into the catch below, which releases the
                // lock and shows an error toast.
                try {
                    String body = response.body().string();
                    JSONObject jsonObject = new JSONObject(body);
                    JSONObject data = jsonObject.getJSONObject("data");
                    JSONArray docs = data.getJSONArray("docs");
                    int totalDocs = data.optInt("totalDocs", 0);


                    // A short page ends paging: 3 docs of 10 sets hasMoreData false, while exactly
                    // 10 allows one more request.
                    if (docs.length() < limit) {
                        hasMoreData = false;
                    }

                    // Items are built into a local list first, so the shared list is touched only
                    // on the main thread.
                    List<NotificationModel> pageItems = new ArrayList<>();
                    for (int i = 0; i < docs.length(); i++) {
                        JSONObject obj = docs.getJSONObject(i);
                        String title = obj.optString("title", "بدون عنوان");
                        String bodyText = obj.optString("body", "بدون عنوان");
                        String time = obj.optString("caption", "");
                        pageItems.add(new NotificationModel(title, bodyText, time));
                    }

                    // Appends the page, refreshes the adapter and shows totalDocs in Persian
                    // digits; the empty-list toast appears only when the combined list is still
                    // empty after this page.
                    new Handler(Looper.getMainLooper()).post(() -> {
                        list.addAll(pageItems);
                        adapter.notifyDataSetChanged();
                        binding.tedad2.setText(toPersianNumber(String.valueOf(totalDocs)));
                        if (list.isEmpty()) {
                            CustomToast.showCustomToast(NotificationSellerActivity.this, "هیچ اعلانی وجود ندارد");
                        }
                    });

                    // Runs on the worker thread right after the append is posted; it is skipped
                    // when parsing throws, so the same page is requested again.
                    page++;
                    isLoading = false;

                } catch (Exception e) {
                    e.printStackTrace();
                    isLoading = false;
                    new Handler(Looper.getMainLooper()).post(()->CustomToast.showCustomToast(NotificationSellerActivity.this, "خطا در پردازش پاسخ سرور"));
                }
            }
        });
    }

    /**
     * Each drawer item except home and notif starts its target activity and finishes this one; if
     * the drawer is open, it is then closed after a 500 ms delay. Home only finishes, with the
     * same delayed close. Notif closes the drawer at once, because this screen is already the
     * notification screen.
     */
    public void drawerMenuAction() {
        binding.home.setOnClickListener(v -> {
            finish();
            if (binding.drw.isDrawerOpen(binding.menu)) {
                // The no-argument Handler binds to the calling thread's looper, here the main
                // thread, so the delayed close runs on the UI thread after finishing has begun.
                new Handler().postDelayed(() -> binding.drw.closeDrawer(binding.menu), 500);
            }
        });
        binding.branch.setOnClickListener(v -> {
            Intent intent = new Intent(this, BranchActivity.class);
            startActivity(intent);
            finish();

            if (binding.drw.isDrawerOpen(binding.menu)) {
                new Handler().postDelayed(() -> binding.drw.closeDrawer(binding.menu), 500);
            }
        });

        binding.managePack.setOnClickListener(v -> {
            Intent intent = new Intent(this, Modiriatghete.class);
            startActivity(intent);
            finish();

            if (binding.drw.isDrawerOpen(binding.menu)) {
                new Handler().postDelayed(() -> binding.drw.closeDrawer(binding.menu), 500);
            }
        });

        binding.manage.setOnClickListener(v -> {
            Intent intent = new Intent(this, NeedListSellerActivity.class);
            startActivity(intent);
            finish();

            if (binding.drw.isDrawerOpen(binding.menu)) {
                new Handler().postDelayed(() -> binding.drw.closeDrawer(binding.menu), 500);
            }
        });

        binding.contact.setOnClickListener(v -> {
            Intent intent = new Intent(this, ContactKharidar.class);
            startActivity(intent);
            finish();

            if (binding.drw.isDrawerOpen(binding.menu)) {
                new Handler().postDelayed(() -> binding.drw.closeDrawer(binding.menu), 500);
            }
        });

        binding.wallet.setOnClickListener(v -> {
            Intent intent = new Intent(this, BankDetailActivity.class);
            startActivity(intent);
            finish();

            if (binding.drw.isDrawerOpen(binding.menu)) {
                new Handler().postDelayed(() -> binding.drw.closeDrawer(binding.menu), 500);
            }
        });

        binding.transactionList.setOnClickListener(v -> {
            Intent intent = new Intent(this, ShopReport.class);
            startActivity(intent);
            finish();

            if (binding.drw.isDrawerOpen(binding.menu)) {
                new Handler().postDelayed(() -> binding.drw.closeDrawer(binding.menu), 500);
            }
        });

        binding.notif.setOnClickListener(v -> {
            if (binding.drw.isDrawerOpen(binding.menu)) {
                binding.drw.closeDrawer(binding.menu);
            }

        });

        binding.order.setOnClickListener(v -> {
            Intent intent = new Intent(this, OrderActivity.class);
            startActivity(intent);
            finish();

            if (binding.drw.isDrawerOpen(binding.menu)) {
                new Handler().postDelayed(() -> binding.drw.closeDrawer(binding.menu), 500);
            }
        });

        binding.guide.setOnClickListener(v -> {
            Intent intent = new Intent(this, MainGuideSellerActivity.class);
            startActivity(intent);
            finish();

            if (binding.drw.isDrawerOpen(binding.menu)) {
                new Handler().postDelayed(() -> binding.drw.closeDrawer(binding.menu), 500);
            }
        });

        binding.opentomarket.setOnClickListener(v -> {
            Intent intent = new Intent(this, HomeActivity.class);
            startActivity(intent);
            finish();

            if (binding.drw.isDrawerOpen(binding.menu)) {
                new Handler().postDelayed(() -> binding.drw.closeDrawer(binding.menu), 500);
            }
        });


    }

    /**
     * Fetches the seller profile on AsyncTask's background thread and returns the raw body, or
     * null on a non-2xx status or an IOException. onPostExecute runs on the main thread and writes
     * data.ticket into tedad1. Any JSON problem is only printed, leaving tedad1 unchanged.
     */
    private class GetProfileTask extends AsyncTask<Void, Void, String> {
        /**
         * The task has its own client, separate from the ones fetchNotifications builds.
         */
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .build();

        @Override
        protected String doInBackground(Void... voids) {
            SharedPreferences sp = getSharedPreferences("pref", MODE_PRIVATE);
            String token = sp.getString("accessToken", "");

            String url = Otp.url + "api/seller/v1/get-my-profile";

            Request request = new Request.Builder()
                    .url(url)
                    .addHeader("Authorization", "Bearer " + token)
                    .get()
                    .build();

            // try-with-resources closes the response on every path, including after the body has
            // been read into a String.
            try (Response response = client.newCall(request).execute()) {
                if (response.isSuccessful()) {
                    return response.body().string();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            if (result != null) {

                try {
                    JSONObject object = new org.json.JSONObject(result);
                    JSONObject data = object.getJSONObject("data");
                    int ticket = data.getInt("ticket");
                    binding.tedad1.setText(toPersianNumber(String.valueOf(ticket)));

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * The same 500 ms delayed close that each drawer click repeats inline.
     */
    private void closeDrawerIfOpen() {
        if (binding.drw.isDrawerOpen(binding.menu)) {
            new Handler().postDelayed(() -> binding.drw.closeDrawer(binding.menu), 500);
        }
    }

    /**
     * Maps each ASCII digit to the entry of persianDigits at index c - '0' and copies every other
     * character unchanged; e.g. "12" becomes "۱۲", and "-5" keeps its minus sign. A null input
     * throws on input.length().
     */
    public static String toPersianNumber(String input) {
        char[] persianDigits = {'۰', '۱', '۲', '۳', '۴', '۵', '۶', '۷', '۸', '۹'};
        StringBuilder persianNumber = new StringBuilder();

        for (int i = 0; i < input.length(); i++) {
            char c = input.charAt(i);
            if (c >= '0' && c <= '9') {
                persianNumber.append(persianDigits[c - '0']);
            } else {

                persianNumber.append(c);
            }
        }

        return persianNumber.toString();
    }
}
