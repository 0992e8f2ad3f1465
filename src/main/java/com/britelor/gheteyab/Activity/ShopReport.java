/*
 * Shows a seller's sales report as a line chart plus three summary counters, and hosts a side
 * drawer that opens the seller's other screens. onCreate loads the weekly report through
 * fetchReportData, starts GetProfileTask for the counters, and sets up a period spinner whose
 * selection reloads the chart as weekly, monthly or yearly. Each network call runs in an AsyncTask
 * that reads the access token from the "pref" preferences. Each task's onPostExecute then writes
 * to the shared binding on the UI thread. The static helpers turn ASCII digits into Persian digits
 * for the numbers shown.
 */
package com.britelor.gheteyab.Activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;
import com.britelor.gheteyab.Model.Otp;
import com.britelor.gheteyab.R;
import com.britelor.gheteyab.databinding.ActivityShopReportBinding;

import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

public class ShopReport extends AppCompatActivity {
    private ActivityShopReportBinding binding;
    private String selectedStateId = "";
    DrawerLayout drawerLayout;
    ImageView menuIcon, exitDrawer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityShopReportBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        drawerLayout = findViewById(R.id.drw);

        menuIcon = findViewById(R.id.menuicon);
        menuIcon.setOnClickListener(v -> {
            drawerLayout.openDrawer(GravityCompat.END);
        });

        // The overlay fades in with the drawer: its alpha is the slide offset times 0.6. A
        // half-open drawer (0.5) gives 0.3 and a fully open one gives 0.6. The overlay is hidden
        // again once the drawer closes.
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
            public void onDrawerStateChanged(int newState) {
            }
        });

        String type = "weekly";
        fetchReportData(type);
        new GetProfileTask().execute();
        setupSpinner();

        binding.backbtn.setOnClickListener(v -> finish());

        drawerMenuAction();
    }

    /**
     * Most entries start their screen, finish this activity and then call closeDrawerIfOpen. home
     * only finishes, and transactionList only closes the drawer without leaving this screen.
     */
    public void drawerMenuAction() {
        binding.home.setOnClickListener(view -> {
            finish();
            closeDrawerIfOpen();
        });

        binding.branch.setOnClickListener(view -> {
            Intent intent = new Intent(this, BranchActivity.class);
            startActivity(intent);
            finish();
            closeDrawerIfOpen();
        });

        binding.managePack.setOnClickListener(view -> {
            Intent intent = new Intent(this, Modiriatghete.class);
            startActivity(intent);
            finish();
            closeDrawerIfOpen();
        });

        binding.manage.setOnClickListener(view -> {
            Intent intent = new Intent(this, NeedListSellerActivity.class);
            startActivity(intent);
            finish();
            closeDrawerIfOpen();
        });

        binding.contact.setOnClickListener(view -> {
            Intent intent = new Intent(this, ContactKharidar.class);
            startActivity(intent);
            finish();
            closeDrawerIfOpen();
        });

        binding.wallet.setOnClickListener(view -> {
            Intent intent = new Intent(ShopReport.this, BankDetailActivity.class);
            startActivity(intent);
            finish();
            closeDrawerIfOpen();
        });

        binding.transactionList.setOnClickListener(view -> {
            if (binding.drw.isDrawerOpen(GravityCompat.END)) {
                binding.drw.closeDrawer(GravityCompat.END);
            }
        });

        binding.notif.setOnClickListener(view -> {
            Intent intent = new Intent(ShopReport.this, NotificationSellerActivity.class);
            startActivity(intent);
            finish();
            closeDrawerIfOpen();
        });

        binding.order.setOnClickListener(view -> {
            Intent intent = new Intent(ShopReport.this, OrderActivity.class);
            startActivity(intent);
            finish();
            closeDrawerIfOpen();
        });

        binding.guide.setOnClickListener(view -> {
            Intent intent = new Intent(ShopReport.this, MainGuideSellerActivity.class);
            startActivity(intent);
            finish();
            closeDrawerIfOpen();
        });

        binding.opentomarket.setOnClickListener(view -> {
            Intent intent = new Intent(ShopReport.this, HomeActivity.class);
            startActivity(intent);
            finish();
            closeDrawerIfOpen();
        });
    }

    /**
     * The close is posted 500 ms later rather than done at once. Nothing is scheduled when
     * binding.menu is not open.
     */
    private void closeDrawerIfOpen() {
        if (binding.drw.isDrawerOpen(binding.menu)) {
            new Handler().postDelayed(() -> {
                binding.drw.closeDrawer(binding.menu);
            }, 500);
        }
    }

    // ---------------- Spinner ----------------
    private void setupSpinner() {
        // The label order matters because onItemSelected maps position 0 to weekly, 1 to monthly
        // and 2 to yearly. Reordering this list without changing that switch would request the
        // wrong period.
        List<String> periods = Arrays.asList("هفتگی", "ماهانه", "سالانه");
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, R.layout.spinner_item1, periods);
        adapter.setDropDownViewResource(R.layout.spinner_dropdown_item1);
        binding.spinnerType.setAdapter(adapter);

        binding.spinnerType.setOnItemSelectedListener(new android.widget.AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(android.widget.AdapterView<?> parent, View view, int position, long id) {
                String type;
                switch (position) {
                    case 1:
                        type = "monthly";
                        break;
                    case 2:
                        type = "yearly";
                        break;
                    // The default also covers position 0, so weekly is used for any position other
                    // than 1 or 2.
                    default:
                        type = "weekly";
                        break;
                }
                fetchReportData(type);
            }

            @Override
            public void onNothingSelected(android.widget.AdapterView<?> parent) {
            }
        });
    }

    // ---------------- دریافت گزارش ----------------
    private void fetchReportData(String type) {
        // Runs the request on a background thread and hands the parsed body, or null on any
        // failure, to onPostExecute on the UI thread.
        new AsyncTask<Void, Void, JSONObject>() {
            @Override
            protected JSONObject doInBackground(Void... voids) {
                try {
                    SharedPreferences pref = getSharedPreferences("pref", MODE_PRIVATE);
                    String token = pref.getString("accessToken", "");

                    OkHttpClient client = new OkHttpClient.Builder()
                            .connectTimeout(30, TimeUnit.SECONDS)
                            .readTimeout(30, TimeUnit.SECONDS)
                            .build();

                    // The period string is appended to the query as given. The callers in this
                    // class pass only weekly, monthly or yearly.
                    String url = Otp.url + "api/invoice/get-my-Report?type=" + type;

                    Request request = new Request.Builder()
                            .url(url)
                            .addHeader("Authorization", "Bearer " + token)
                            .get()
                            .build();

                    // try-with-resources closes the response on every path, including a non-2xx
                    // status where null is returned below.
                    try (Response response = client.newCall(request).execute()) {
                        if (response.isSuccessful() && response.body() != null) {
                            return new JSONObject(response.body().string());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return null;
            }

            @Override
            protected void onPostExecute(JSONObject json) {
                if (json == null) {
                    CustomToast.showCustomToast(ShopReport.this,"خطا در دریافت اطلاعات!");
                    return;
                }

                try {
                    boolean success = json.optBoolean("success", false);
                    if (!success) {
                        CustomToast.showCustomToast(ShopReport.this,"گزارشی یافت نشد!");
                        return;
                    }

                    // If data or data.report is missing, these chained calls throw inside the try.
                    // The exception is only logged, and the chart keeps its previous contents.
                    JSONObject data = json.optJSONObject("data");
                    JSONArray datesArray = data.optJSONObject("report").optJSONArray("dates");
                    ArrayList<Entry> entries = new ArrayList<>();
                    ArrayList<String> labels = new ArrayList<>();
                    String branchName = "";

                    // Each date becomes one point, with x equal to its index and y equal to its
                    // totalAmount (0 if absent). Its date string becomes the label at the same
                    // index, so entries and labels stay aligned.
                    for (int i = 0; i < datesArray.length(); i++) {
                        JSONObject obj = datesArray.getJSONObject(i);
                        float amount = (float) obj.optDouble("totalAmount", 0);
                        int count = obj.optInt("invoiceCount", 0);
                        String date = obj.optString("date", "");
                        entries.add(new Entry(i, amount));
                        labels.add(date);

                        // branchName is overwritten by every date that has branches, so it ends as
                        // the first branch name of the last such date. With branches [A] on date 0
                        // and [B] on date 2, it is B. It stays empty if no date has branches.
                        JSONArray branchesArray = obj.optJSONArray("branches");
                        if (branchesArray != null && branchesArray.length() > 0) {
                            branchName = branchesArray.getJSONObject(0).optString("name", "فروشگاه من");
                        }
                    }
                    drawBeautifulChart(entries, labels, branchName);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }.execute();
    }

    /**
     * Builds a filled, single-series line chart in the app's blue, configures both axes and a
     * marker, and animates the line in from left to right.
     */
    private void drawBeautifulChart(ArrayList<Entry> entries, ArrayList<String> labels, String branchName) {
        LineDataSet dataSet = new LineDataSet(entries, "فروش");
        int mainColor = ContextCompat.getColor(this, R.color.blue);

        dataSet.setColor(mainColor);
        dataSet.setLineWidth(2f);
        dataSet.setCircleRadius(5f);
        dataSet.setCircleColor(mainColor);
        dataSet.setDrawValues(false);
        dataSet.setDrawFilled(true);
        dataSet.setFillDrawable(ContextCompat.getDrawable(this, R.drawable.chart_gradient));

        LineData lineData = new LineData(dataSet);
        binding.lineChart.setData(lineData);

        // تنظیمات نمایشی
        binding.lineChart.setDragEnabled(true);
        binding.lineChart.setScaleEnabled(true);
        binding.lineChart.setScaleXEnabled(true);
        binding.lineChart.setScaleYEnabled(false); // جلوگیری از زوم عمودی

        binding.lineChart.setPinchZoom(true);
        // The visible range is set after setData because the chart computes its viewport from the
        // loaded data. With 12 points, only 5 fit at once, starting at x = 0, and the rest are
        // reached by dragging.
        binding.lineChart.setVisibleXRangeMaximum(5f); // حداکثر 5 ستون در دید
        binding.lineChart.moveViewToX(0f);

        // فرمت Y (مبلغ)
        binding.lineChart.getAxisLeft().setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return formatPriceToPersian(value);
            }
        });
        binding.lineChart.getAxisLeft().setTextColor(ContextCompat.getColor(this, R.color.oranges));
        binding.lineChart.getAxisLeft().setDrawGridLines(false);
        binding.lineChart.getAxisRight().setEnabled(false);

        // فرمت X (تاریخ)
        List<String> persianLabels = new ArrayList<>();
        for (String date : labels) {
            persianLabels.add(toPersianNumber(date));
        }

        // IndexAxisValueFormatter picks the label whose index equals the x value. Granularity 1
        // keeps ticks on whole indices, so each point shows its own date rather than a repeated or
        // skipped label.
        binding.lineChart.getXAxis().setValueFormatter(new IndexAxisValueFormatter(persianLabels));
        binding.lineChart.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
        binding.lineChart.getXAxis().setTextColor(mainColor);
        binding.lineChart.getXAxis().setGranularity(1f);
        binding.lineChart.getXAxis().setDrawGridLines(false);

        // ظاهر نمودار
        binding.lineChart.setBackgroundColor(Color.WHITE);
        binding.lineChart.getDescription().setEnabled(false);
        binding.lineChart.getLegend().setEnabled(false);

        // MarkerView با نمایش نام شعبه و مبلغ
        MyMarkerView mv = new MyMarkerView(this, R.layout.marker_view, branchName);
        mv.setChartView(binding.lineChart);
        binding.lineChart.setMarker(mv);

        binding.lineChart.animateX(1200);
        binding.lineChart.invalidate();
    }

    /**
     * Popup drawn over a highlighted point. refreshContent fills in its text before each draw, and
     * getOffset positions it relative to the point.
     */
    public static class MyMarkerView extends MarkerView {
        private final TextView tvContent;
        private final String branchName;

        public MyMarkerView(Context context, int layoutResource, String branchName) {
            super(context, layoutResource);
            this.branchName = branchName;
            tvContent = findViewById(R.id.tvContent);
        }

        @Override
        public void refreshContent(Entry e, Highlight highlight) {
            // %,.0f rounds to whole units and adds grouping, so 1234567.8 becomes "1,234,568". The
            // digits are then swapped for Persian ones.
            String price = toPersianNumber(String.format("%,.0f تومان", e.getY()));
            tvContent.setText(branchName + "\n" + price);
            super.refreshContent(e, highlight);
        }

        @Override
        public MPPointF getOffset() {
            // Shifting left by half the width and up by the full height centres the popup
            // horizontally just above the touched point.
            return new MPPointF(-(getWidth() / 2f), -getHeight());
        }
    }

    /**
     * Replaces each ASCII digit with the Persian digit at the same index and keeps every other
     * character, so "12/3" keeps its slash. A null input returns an empty string.
     */
    public static String toPersianNumber(String number) {
        if (number == null) return "";
        char[] persianDigits = {'۰', '۱', '۲', '۳', '۴', '۵', '۶', '۷', '۸', '۹'};
        StringBuilder result = new StringBuilder();
        for (int i = 0; i < number.length(); i++) {
            char c = number.charAt(i);
            if (c >= '0' && c <= '9') result.append(persianDigits[c - '0']);
            else result.append(c);
        }
        return result.toString();
    }

    /**
     * The cast truncates toward zero instead of rounding, so 1999.9 shows as 1,999 and -5.7 as -5.
     */
    public static String formatPriceToPersian(float price) {
        // حذف اعشار فقط (round nothing)
        Long intPrice = (long) price;

        // 1. ابتدا قیمت را با جداکننده‌ی انگلیسی فرمت کن →  "1,234,000"
        String formatted = String.format("%,d", intPrice);

        // 2. تمام ارقام انگلیسی را داخل رشته به ارقام فارسی تبدیل کن
        char[] persianDigits = {'۰', '۱', '۲', '۳', '۴', '۵', '۶', '۷', '۸', '۹'};
        StringBuilder result = new StringBuilder();

        for (int i = 0; i < formatted.length(); i++) {
            char c = formatted.charAt(i);
            if (c >= '0' && c <= '9') {
                result.append(persianDigits[c - '0']);
            } else {
                result.append(c); // کاما و غیره دست‌نخورده می‌مانند
            }
        }

        return result.toString() + " تومان";
    }

    /**
     * Input that is not a whole number, such as "1500.5" or null, makes parseLong throw. The raw
     * string is then returned with only its digits converted, and null ends up as an empty string.
     */
    public String formatPricePersian(String price) {
        try {
            long p = Long.parseLong(price);
            // "#,###" groups the integer in threes, so 2500000 becomes "2,500,000" before the
            // digit conversion.
            DecimalFormat df = new DecimalFormat("#,###");
            return toPersianNumber(df.format(p));
        } catch (Exception e) {
            return toPersianNumber(price);
        }
    }

    /**
     * Fetches the seller profile for the three counters. Each task builds its own OkHttpClient in
     * the constructor, and doInBackground returns the raw body text or null.
     */
    private class GetProfileTask extends AsyncTask<Void, Void, String> {
        OkHttpClient client;

        GetProfileTask() {
            client = new OkHttpClient.Builder()
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .writeTimeout(30, TimeUnit.SECONDS)
                    .build();
        }

        @Override
        protected String doInBackground(Void... voids) {
            SharedPreferences pref = getSharedPreferences("pref", MODE_PRIVATE);
            String token = pref.getString("accessToken", "");
            String url = Otp.url + "api/seller/v1/get-my-profile";

            Request request = new Request.Builder()
                    .url(url)
                    .addHeader("Authorization", "Bearer " + token)
                    .get()
                    .build();

            try (Response response = client.newCall(request).execute()) {
                // Only a successful status returns the body. An error status or an IOException
                // yields null, and onPostExecute then leaves the counters untouched.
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
                    JSONObject json = new JSONObject(result);
                    // getJSONObject and getString throw when a key is missing, and every read
                    // happens before the first setText. A response missing any of these keys,
                    // including seller.user.wallet, therefore updates none of the three counters.
                    JSONObject data = json.getJSONObject("data");

                    JSONObject seller = data.getJSONObject("seller");
                    JSONObject sellerUser = seller.getJSONObject("user");

                    String canReceive = sellerUser.getString("wallet");
                    String totalAmount = data.getString("TotalAmount");
                    String product = data.getString("product");
                    String allinvoice = data.getString("allinvoice");

                    // count1 shows allinvoice and count2 shows product, both digit-converted.
                    // count3 shows TotalAmount, digit-converted and grouped by formatPricePersian.
                    binding.count1.setText(toPersianNumber(allinvoice));
                    binding.count2.setText(toPersianNumber(product));
                    binding.count3.setText(formatPricePersian(totalAmount));

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
