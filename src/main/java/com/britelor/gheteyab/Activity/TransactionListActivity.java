/*
 * Shows the signed-in user's wallet transactions in a RecyclerView and loads them from the server
 * one page at a time. onCreate sets up the list, a dropdown whose labels map to API type values,
 * and a scroll listener. Every load runs through GetTransactionsTask. Its background step reads
 * currentPage, pageSize and currentFilterType to build the request. On the main thread it then
 * parses the returned docs into WalletTransaction objects and appends them to the list given to
 * AdapterTransaction. applyFilter resets paging to page 1, so the next result replaces the list
 * instead of extending it. Without a stored access token, onCreate shows a login dialog and
 * returns before any request is made.
 */
package com.britelor.gheteyab.Activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.britelor.gheteyab.Adapter.AdapterTransaction;
import com.britelor.gheteyab.Model.Otp;
import com.britelor.gheteyab.Model.WalletTransaction;
import com.britelor.gheteyab.R;
import com.britelor.gheteyab.databinding.ActivityTransactionListBinding;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

public class TransactionListActivity extends AppCompatActivity {
    private ActivityTransactionListBinding binding;
    private AdapterTransaction adapter;
    /**
     * Backing list handed to AdapterTransaction; it is cleared when page 1 arrives, appended to
     * for later pages, and the adapter is notified after each batch.
     */
    private List<WalletTransaction> transactionList = new ArrayList<>();
    private List<WalletTransaction> fullTransactionList = new ArrayList<>();
    private AutoCompleteTextView dropdownFilter;

    /**
     * One-based page number sent as the page query parameter. Scrolling increments it, a failed
     * load rolls it back, and applyFilter resets it to 1.
     */
    private int currentPage = 1;
    /**
     * Sent as the limit parameter and also used to detect the end: a page with fewer than 20 docs
     * marks the last page.
     */
    private final int pageSize = 20; // محدودیت تعداد نمایش در هر درخواست
    /**
     * Set true in onPreExecute and reset when the request finishes; while it is
     * true, scrolling starts no new request.
     */
    private boolean isLoading = false;
    /**
     * Set when a page comes back short or empty; the scroll listener stops paging until
     * applyFilter clears it.
     */
    private boolean isLastPage = false;
    /**
     * API type value for the current filter; an empty string sends no type parameter.
     */
    private String currentFilterType = "";
    @SuppressLint({"SetTextI18n", "ClickableViewAccessibility"})
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityTransactionListBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());


        // تنظیم RecyclerView
        adapter = new AdapterTransaction(this, transactionList);
        binding.recycler.setLayoutManager(new LinearLayoutManager(this));
        binding.recycler.setAdapter(adapter);
        // بعد از اتصال به layout
        dropdownFilter = binding.dropdownFilter;

        // Labels are shown in this order, and each must also be a key in filterApiMap. An unmapped
        // label gives null, which applyFilter turns into the unfiltered "".
        String[] filterItems = {"همه", "شارژ کیف پول", "خرید با کیف پول", "خرید"};

// Map نمایش → مقدار API
        Map<String, String> filterApiMap = new HashMap<>();
        filterApiMap.put("همه", "");
        filterApiMap.put("شارژ کیف پول", "wallet");
        filterApiMap.put("خرید با کیف پول", "buy_by_wallet");
        filterApiMap.put("خرید", "buy");

        ArrayAdapter<String> dropdownAdapter = new ArrayAdapter<>(
                this,
                R.layout.dropdown_item,
                filterItems
        );
        dropdownFilter.setAdapter(dropdownAdapter);

// نمایش پیش‌فرض
        dropdownFilter.setText("همه", false);
        // Picking a label translates it to its API value and reloads from page 1 with that type.
        dropdownFilter.setOnItemClickListener((parent, view, position, id) -> {
            String selectedDisplay = (String) parent.getItemAtPosition(position);
            String apiValue = filterApiMap.get(selectedDisplay);
            applyFilter(apiValue);
        });
        // بررسی وجود توکن
        SharedPreferences prefs = getSharedPreferences("pref", MODE_PRIVATE);
        // The default is empty, so a missing key and a stored empty token are treated the same
        // way.
        String token = prefs.getString("accessToken", "");
        if (token == null || token.isEmpty()) {
            CustomToast.showCustomToast(this, "شما وارد نشده اید. ابتدا وارد شوید.");
            // "transaction" is passed to LoginActivity as the redirect extra.
            showGoToLoginDialog("transaction");
            return; // جلوگیری از اجرای بقیه کد
        }
        binding.backbtn.setOnClickListener(v -> finish());
        applyFilter(""); // شروع با تراکنش‌های بدون فیلتر

        // دریافت داده‌ها از سرور
        new GetTransactionsTask().execute();


        // پیاده‌سازی Scroll برای pagination
        binding.recycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                if (layoutManager != null) {
                    int visibleItemCount = layoutManager.getChildCount();
                    int totalItemCount = layoutManager.getItemCount();
                    int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();

                    // All three conditions must hold. For example, with 20 items loaded, first
                    // visible position 12 and 8 rows on screen, 12 + 8 = 20 >= 20, so page 2 is
                    // requested. The totalItemCount >= pageSize check stops paging when page 1
                    // itself was short.
                    if (!isLoading && !isLastPage) {
                        if ((visibleItemCount + firstVisibleItemPosition) >= totalItemCount
                                && firstVisibleItemPosition >= 0
                                && totalItemCount >= pageSize) {
                            // The page is advanced before the task runs, because doInBackground
                            // reads currentPage when it builds the URL.
                            currentPage++;
                            new GetTransactionsTask().execute();
                        }
                    }
                }
            }
        });
    }
    private void applyFilter(String apiValue) {
        // A null value becomes "", which means no type filter.
        currentFilterType = apiValue == null ? "" : apiValue;
        // فیلتر جدید از صفحه اول شروع می‌شود
        currentPage = 1;
        isLastPage = false;

        // همیشه API می‌زنیم (چون حالا اگر apiValue == "" یعنی "همه"، API هم باید بدون فیلتر پاسخ بده)
        new GetTransactionsTask().execute();
    }

    @SuppressLint("SetTextI18n")
    public void showGoToLoginDialog(String what) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View dialogView = getLayoutInflater().inflate(R.layout.custom_logout_dialog, null);
        builder.setView(dialogView);

        AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);

        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        dialog.show();

        // This runs after dialog.show() because the view was inflated without a parent, so it only
        // has layout params once the dialog has attached it.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) dialogView.getLayoutParams();
        params.setMargins(55, 55, 55, 55);
        dialogView.setLayoutParams(params);

        TextView dialogMessage = dialogView.findViewById(R.id.dialog_message);
        MaterialButton btnYes = dialogView.findViewById(R.id.btn_yes);
        MaterialButton btnNo = dialogView.findViewById(R.id.btn_no);

        dialogMessage.setText("لطفا ابتدا وارد حساب کاربری خود شوید.");

        btnYes.setOnClickListener(v -> {
            Intent intent = new Intent(this, LoginActivity.class);
            intent.putExtra("redirect", what);
            startActivity(intent);
            dialog.dismiss();
            finish();
        });

        btnNo.setOnClickListener(v -> {
            dialog.dismiss();
            finish();
        });
    }

    /**
     * Performs one page request per execution. onPreExecute and onPostExecute run on the main
     * thread, and only doInBackground does network I/O.
     */
    private class GetTransactionsTask extends AsyncTask<Void, Void, JSONObject> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            isLoading = true;
        }

        @Override
        protected JSONObject doInBackground(Void... voids) {
            // A new client is built for each request, with 30-second connect, write and read
            // timeouts.
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .writeTimeout(30, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .build();

            SharedPreferences prefs = getSharedPreferences("pref", MODE_PRIVATE);
            String token = prefs.getString("accessToken", "");

            try {
                // For example, page 2 with the wallet filter gives
                // "...getall-user?page=2&limit=20&type=wallet".
                String url = Otp.url + "api/transactions/v1/getall-user?page=" + currentPage + "&limit=" + pageSize;
                if (!currentFilterType.isEmpty()) {
                    url += "&type=" + currentFilterType;
                }

                Request request = new Request.Builder()
                        .url(url)
                        .addHeader("Authorization", "Bearer " + token)
                        .get()
                        .build();

                // try-with-resources closes the response. A non-2xx status or a missing body falls
                // through and returns null.
                try (Response response = client.newCall(request).execute()) {

                if (response.isSuccessful() && response.body() != null) {
                    String jsonStr = response.body().string();
                    return new JSONObject(jsonStr);
                }
                }

            } catch (Exception e) {
                // Network or JSON errors also end in null, which onPostExecute reports as "no
                // response".
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(JSONObject result) {
            super.onPostExecute(result);
            isLoading = false;
            if (result != null) {
                try {
                    // The body must have success set to true, and its items are read from
                    // data.docs. A missing data or docs object is treated as an empty page.
                    if (result.optBoolean("success", false)) {
                        JSONObject data = result.optJSONObject("data");
                        JSONArray docs = data != null ? data.optJSONArray("docs") : null;

                        // Page 1 replaces the list, both on first load and after a filter change;
                        // later pages are appended.
                        if (currentPage == 1) {
                            transactionList.clear();
                            fullTransactionList.clear();
                        }

                        if (docs != null && docs.length() > 0) {
                            binding.recycler.setVisibility(View.VISIBLE);
                            binding.layoutEmptyState.setVisibility(View.GONE);

                            for (int i = 0; i < docs.length(); i++) {
                                JSONObject jsonObject = docs.getJSONObject(i);
                                String transactionId = jsonObject.optString("_id");
                                // A JSON null price stays null rather than becoming 0.
                                Long amount = jsonObject.isNull("price") ? null : jsonObject.optLong("price");
                                String status = jsonObject.optString("status", "unknown");
                                String description = jsonObject.optString("description", "");
                                String dateStr = jsonObject.optString("createdAt");
                                // Rows without a type are treated as "wallet".
                                String type = jsonObject.optString("type","wallet");
                                Date date = null;
                                try {
                                    // This expects ISO timestamps with milliseconds and a zone
                                    // designator such as Z. If parsing fails, date stays null and
                                    // the transaction is still added.
                                    SimpleDateFormat serverFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSX", Locale.US);
                                    serverFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
                                    date = serverFormat.parse(dateStr);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                WalletTransaction transaction = new WalletTransaction(transactionId, amount, status, date, description,type);
                                transactionList.add(transaction);
                                fullTransactionList.add(transaction);
                            }

                            adapter.notifyDataSetChanged();

                            // For example, 13 docs with pageSize 20 means no further page.
                            if (docs.length() < pageSize) {
                                isLastPage = true;
                            }
                        } else {
                            // An empty page after page 1 leaves the items already shown in place
                            // and only stops paging.
                            if (currentPage == 1) {
                                binding.layoutEmptyState.setVisibility(View.VISIBLE);
                                binding.recycler.setVisibility(View.GONE);
                            }
                            isLastPage = true;
                        }

                        isLoading = false;
                    } else {
                        CustomToast.showCustomToast(TransactionListActivity.this, "خطا در دریافت تراکنش‌ها");
                        // Rolling the page back lets the next scroll retry the same page instead
                        // of skipping it.
                        if (currentPage > 1) currentPage--;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    CustomToast.showCustomToast(TransactionListActivity.this, "خطا در پردازش داده‌ها");
                    if (currentPage > 1) currentPage--;
                }
            } else {
                CustomToast.showCustomToast(TransactionListActivity.this, "پاسخی از سرور دریافت نشد");
                if (currentPage > 1) currentPage--;
            }
        }
    }


}
