/*
 * Shows the signed-in user's notifications as a list that pages in ten items at a time from the
 * user notifications endpoint. onCreate checks the stored access token. With a token it wires the
 * RecyclerView, a scroll listener and the first load; without one it shows a toast and a login
 * dialog. loadNotifications guards on isLoading and hasMoreData, sends an authenticated GET on
 * OkHttp's thread, and hands the body to parseJson on the UI thread. parseJson appends the page to
 * the shared list, refreshes the adapter and empty-state views, and advances page. isLoading is
 * cleared only after that, so scroll callbacks send no second request while a page is still being
 * applied.
 */
package com.britelor.gheteyab.Activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.britelor.gheteyab.Adapter.NotificationAdapter;
import com.britelor.gheteyab.Model.NotificationModel;
import com.britelor.gheteyab.Model.Otp;
import com.britelor.gheteyab.R;
import com.britelor.gheteyab.databinding.ActivityNotificationKharidarBinding;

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

public class NotificationKharidar extends AppCompatActivity {
    ActivityNotificationKharidarBinding binding;
   /**
    * Backing list shared with the adapter; parseJson appends each page to it, so items accumulate
    * in the order the server returns them.
    */
   List<NotificationModel> list=new ArrayList<>();
    RecyclerView recycler;
    NotificationAdapter adapter;
    /**
     * One client for the activity's lifetime, with 30-second connect, read and write timeouts,
     * reused by every page request.
     */
    OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
            .build();

    /**
     * 1-based page number sent as the page query parameter; parseJson increments it after a
     * successful parse, so a failed request leaves it unchanged and the next attempt asks for the
     * same page.
     */
    private int page = 1;
    /**
     * Page size sent to the server, and also the end-of-data test: a page with fewer than 10 docs
     * is treated as the last one.
     */
    private final int limit = 10;
    /**
     * True from the moment a request is queued until its page is applied or it fails; it keeps
     * requests from overlapping.
     */
    private boolean isLoading = false;
    /**
     * Cleared once a short page arrives; after that loadNotifications returns at once.
     */
    private boolean hasMoreData = true;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityNotificationKharidarBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());




        // The stored token decides the whole screen: with no token (default empty string) nothing
        // is loaded and the user is steered toward login.
        SharedPreferences sp = getSharedPreferences("pref",MODE_PRIVATE);
        String token = sp.getString("accessToken","");
        if (token != null && !token.isEmpty()) {

            recycler=binding.recycler;
            adapter = new NotificationAdapter(NotificationKharidar.this, list);
            recycler.setAdapter(adapter);
            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            recycler.setLayoutManager(layoutManager);

            recycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    if (dy > 0) { // اسکرول به پایین
                        int visibleItemCount = layoutManager.getChildCount();
                        int totalItemCount = layoutManager.getItemCount();
                        int pastVisibleItems = layoutManager.findFirstVisibleItemPosition();

                        if (!isLoading && hasMoreData) {
                            // Loads more when the last item comes into view; e.g. 4 children shown
                            // with the first visible at position 6 and 10 items loaded gives 4 + 6
                            // = 10 >= 10, so page 2 is requested.
                            if ((visibleItemCount + pastVisibleItems) >= totalItemCount) {
                                // رسیدیم به انتهای لیست → لود داده بعدی
                                loadNotifications();
                            }
                        }
                    }
                }
            });

            // بارگذاری اولیه
            loadNotifications();
            binding.backbtn.setOnClickListener(v -> {
                finish();
            });

        } else {
            CustomToast.showCustomToast(this, "شما وارد نشده اید.ابتدا وارد شوید و سپس دوباره تلاش کنید.");

            // The "notification" value reaches LoginActivity as the redirect extra if the user
            // taps yes.
            showGoToLoginDialog("notification");
        }


    }
    /**
     * Finishes the activity directly instead of using the default back handling.
     */
    @Override
    public void onBackPressed() {
        finish();
    }

    /**
     * Requests the current page, or returns at once if a request is in flight or the last page was
     * seen. The token is read again here instead of reusing the one from onCreate. An empty token
     * resets isLoading, so a later scroll may try again.
     */
    private void loadNotifications() {
        if (isLoading || !hasMoreData) return;
        isLoading = true;

        SharedPreferences sp = getSharedPreferences("pref", MODE_PRIVATE);
        String token = sp.getString("accessToken", "");

        if (token.isEmpty()) {
            CustomToast.showCustomToast(this, "توکن یافت نشد! لطفا دوباره وارد شوید");
            isLoading = false;
            return;
        }

        // For page 2 this builds Otp.url +
        // "api/notifications/v1/get-all-notifications-user?page=2&limit=10".
        HttpUrl url = HttpUrl.parse(Otp.url + "api/notifications/v1/get-all-notifications-user")
                .newBuilder()
                .addQueryParameter("page", String.valueOf(page))
                .addQueryParameter("limit", String.valueOf(limit))
                .build();

        Request request = new Request.Builder()
                .url(url)
                .addHeader("Authorization", "Bearer " + token)
                .get()
                .build();

        // enqueue runs these callbacks on an OkHttp worker thread, so every view change below goes
        // through runOnUiThread.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                isLoading = false;
                runOnUiThread(() -> CustomToast.showCustomToast(NotificationKharidar.this, "خطا در اتصال"));
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                // On a non-2xx status the response is closed, the lock is released and the status
                // code is shown; page is not advanced.
                if (!response.isSuccessful()) {
                    response.close();
                    isLoading = false;
                    runOnUiThread(() -> CustomToast.showCustomToast(NotificationKharidar.this, "خطا: " + response.code()));
                    return;
                }

                // The body is read on OkHttp's callback thread; parseJson runs on the UI thread,
                // and isLoading is cleared only after the page has been applied.
                String body;
                // If reading the body fails, the lock is released before rethrowing, so later
                // scrolls can still load.
                try {
                    body = response.body().string();
                } catch (IOException e) {
                    isLoading = false;
                    throw e;
                }
                runOnUiThread(() -> {
                    parseJson(body);
                    isLoading = false;
                });
            }
        });
    }

    /**
     * Expects a root object holding message.docs as an array; a missing key or malformed JSON
     * lands in the catch, which shows a toast and leaves page unchanged. Each doc maps title (with
     * a default when absent), body and caption into a NotificationModel.
     */
    private void parseJson(String body) {
        try {
            JSONObject root = new JSONObject(body);
            JSONArray docs = root.getJSONObject("message").getJSONArray("docs");

            // Example: 7 docs with limit 10 marks the last page; exactly 10 docs keeps hasMoreData
            // true, so one more request is made, which may return an empty page.
            if (docs.length() < limit) {
                hasMoreData = false; // صفحه آخر
            }

            for (int i = 0; i < docs.length(); i++) {
                JSONObject obj = docs.getJSONObject(i);
                String title = obj.optString("title", "بدون عنوان");
                String desc = obj.optString("body", "");
                String time = obj.optString("caption", "");
                list.add(new NotificationModel(title, desc, time));
            }

            // The empty-state layout replaces the list only while the accumulated list holds no
            // items.
            runOnUiThread(() -> {
                adapter.notifyDataSetChanged();

                // بررسی خالی بودن لیست
                if (list.isEmpty()) {
                    binding.layoutEmptyState.setVisibility(View.VISIBLE);
                    binding.recycler.setVisibility(View.GONE);
                } else {
                    binding.layoutEmptyState.setVisibility(View.GONE);
                    binding.recycler.setVisibility(View.VISIBLE);
                }
            });

            // Reached only when parsing threw nothing, so a bad page is requested again next time.
            page++;

        } catch (Exception e) {
            e.printStackTrace();
            runOnUiThread(() -> CustomToast.showCustomToast(NotificationKharidar.this, "خطا در پردازش اطلاعات"));
        }
    }

    /**
     * Replaces the list with five fixed sample entries and refreshes the adapter; the sample text
     * goes in the third constructor argument, where parseJson puts caption.
     */
    private void loadDummyNotifications() {
        list.clear();
        list.add(new NotificationModel("سفارش شما ثبت شد", "", "سفارش شماره QYP-785421 با موفقیت ثبت شد و در انتظار تأیید واحد فروش است."));
        list.add(new NotificationModel("پرداخت انجام شد", "", "پرداخت سفارش شماره QYP-785420 با موفقیت انجام شد."));
        list.add(new NotificationModel("ارسال سفارش", "", "سفارش شماره QYP-785419 به پست تحویل داده شد و در حال ارسال است."));
        list.add(new NotificationModel("تأیید سفارش", "", "سفارش شماره QYP-785418 توسط واحد فروش تأیید شد."));
        list.add(new NotificationModel("لغو سفارش", "", "سفارش شماره QYP-785417 توسط کاربر لغو شد."));
        adapter.notifyDataSetChanged();
    }
    /**
     * Shows a dialog the user cannot cancel by tapping outside or pressing back, so they must
     * choose. Yes opens LoginActivity with redirect as the "redirect" extra and finishes this
     * activity; no only dismisses and finishes. The margins are read after show(), once the
     * inflated view is attached to the dialog window.
     */
    public void showGoToLoginDialog(String redirect) {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View dialogView = getLayoutInflater().inflate(R.layout.custom_logout_dialog, null);
        builder.setView(dialogView);


        AlertDialog alertDialog = builder.create();
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.setCancelable(false);

        // The transparent window background lets the custom layout's own shape show.
        if (alertDialog.getWindow() != null) {
            alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        alertDialog.show();
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) dialogView.getLayoutParams();
        params.setMargins(55, 55, 55, 55);
        dialogView.setLayoutParams(params);
        TextView dialogMessage = dialogView.findViewById(R.id.dialog_message);
        MaterialButton btnYes = dialogView.findViewById(R.id.btn_yes);
        MaterialButton btnNo = dialogView.findViewById(R.id.btn_no);
        dialogMessage.setText("لطفا ابتدا وارد حساب کاربری خود شوید.");

        btnYes.setOnClickListener(v -> {
            Intent intent = new Intent(this, LoginActivity.class);
            intent.putExtra("redirect", redirect);
            startActivity(intent);

            alertDialog.dismiss();

            finish();
        });

        btnNo.setOnClickListener(v -> {
            alertDialog.dismiss();
            finish();
        });


        btnNo.setOnClickListener(v -> {
            alertDialog.dismiss();
            finish();


        });

    }

}
