/*
 * Shows the seller dashboard: loads the seller's profile from the server and fills the greeting,
 * wallet balance and invoice and ticket counters, and opens other seller screens from a side
 * drawer. GetProfileTask does the work in two steps: it makes a GET request with the saved access
 * token off the main thread, then parses the JSON on the main thread and writes it into the
 * binding. The task runs once in onCreate and again on each swipe-to-refresh. The refresh copy
 * also stops the spinner. The two static helpers turn ASCII digits into Persian digits for
 * display.
 */
package com.britelor.gheteyab.Activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.GravityCompat;

import com.britelor.gheteyab.Model.Otp;
import com.britelor.gheteyab.R;
import com.britelor.gheteyab.databinding.ActivityHomeSellerBinding;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;

public class HomeSellerActivity extends AppCompatActivity {
    ActivityHomeSellerBinding binding;
    /**
     * Flag that resetBackPressFlag clears whenever that runnable is run through backPressHandler,
     * which posts to the main thread.
     */
    private boolean doubleBackToExitPressedOnce = false;
    private final Handler backPressHandler = new Handler(Looper.getMainLooper());
    private final Runnable resetBackPressFlag = () -> doubleBackToExitPressedOnce = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityHomeSellerBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // The first profile load. Views keep their layout values until onPostExecute parses a
        // successful response.
        GetProfileTask profileTask = new GetProfileTask();
        profileTask.execute();

        // The menu icon toggles the drawer panel, so a second tap closes what the first opened.
        binding.menuicon.setOnClickListener(v -> {
            if (binding.drw.isDrawerOpen(binding.menu)) {
                binding.drw.closeDrawer(binding.menu);
            } else {
                binding.drw.openDrawer(binding.menu);
            }
        });

        drawerMenuAction();

        binding.swipeRefresh.setColorSchemeResources(R.color.blue, R.color.bluelight, R.color.black);

        binding.swipeRefresh.setOnRefreshListener(() -> {
            // Anonymous subclass so the refresh path reuses the same request and parsing and only
            // adds stopping the spinner.
            GetProfileTask refreshTask = new GetProfileTask() {
                @Override
                protected void onPostExecute(String result) {
                    super.onPostExecute(result);
                    // Runs after super, so the spinner stops after the views are updated. It also
                    // stops when the result is null or parsing failed, because super swallows both
                    // cases.
                    binding.swipeRefresh.setRefreshing(false);
                }
            };
            refreshTask.execute();
        });

    }

    /**
     * Wires each drawer entry. Apart from home and opentomarket, each entry starts its screen and
     * then asks for the drawer to close.
     */
    public void drawerMenuAction() {
        // Home starts nothing. It only closes a drawer open at the end edge, since this screen is
        // already the home screen.
        binding.home.setOnClickListener(v -> {
            if (binding.drw.isDrawerOpen(GravityCompat.END)) {
                binding.drw.closeDrawer(GravityCompat.END);
            }
        });

        binding.branch.setOnClickListener(v -> {
            Intent intent = new Intent(HomeSellerActivity.this, BranchActivity.class);
            startActivity(intent);
            // The screen starts first, and the drawer close is scheduled for later, so the drawer
            // closes behind the new activity.
            closeDrawerIfOpen();
        });

        binding.managePack.setOnClickListener(v -> {
            Intent intent = new Intent(HomeSellerActivity.this, Modiriatghete.class);
            startActivity(intent);
            closeDrawerIfOpen();
        });

        binding.manage.setOnClickListener(v -> {
            Intent intent = new Intent(HomeSellerActivity.this, NeedListSellerActivity.class);
            startActivity(intent);
            closeDrawerIfOpen();
        });

        binding.contact.setOnClickListener(v -> {
            Intent intent = new Intent(HomeSellerActivity.this, ContactKharidar.class);
            startActivity(intent);
            closeDrawerIfOpen();
        });

        binding.wallet.setOnClickListener(v -> {
            Intent intent = new Intent(HomeSellerActivity.this, BankDetailActivity.class);
            startActivity(intent);
            closeDrawerIfOpen();
        });

        binding.transactionList.setOnClickListener(v -> {
            Intent intent = new Intent(HomeSellerActivity.this, ShopReport.class);
            startActivity(intent);
            closeDrawerIfOpen();
        });

        binding.notif.setOnClickListener(v -> {
            Intent intent = new Intent(HomeSellerActivity.this, NotificationSellerActivity.class);
            startActivity(intent);
            closeDrawerIfOpen();
        });

        binding.order.setOnClickListener(v -> {
            Intent intent = new Intent(HomeSellerActivity.this, OrderActivity.class);
            startActivity(intent);
            closeDrawerIfOpen();
        });

        binding.guide.setOnClickListener(v -> {
            Intent intent = new Intent(HomeSellerActivity.this, MainGuideSellerActivity.class);
            startActivity(intent);
            closeDrawerIfOpen();
        });

        binding.opentomarket.setOnClickListener(v -> {
            // Ends this activity instead of starting one, so the user lands on whatever activity
            // is under it in the back stack.
            finish();
            closeDrawerIfOpen();
        });
    }

    /**
     * Checks the drawer state at click time and, only if it is open, closes it 500 ms later on the
     * current thread's handler.
     */
    private void closeDrawerIfOpen() {
        if (binding.drw.isDrawerOpen(binding.menu)) {
            new Handler().postDelayed(() -> {
                binding.drw.closeDrawer(binding.menu);
            }, 500);
        }
    }
    /**
     * Network fetch plus view binding for the seller profile. The result string is the raw
     * response body, or null when the request failed or the status was not successful.
     */
    private class GetProfileTask extends AsyncTask<Void, Void, String> {
        /**
         * Each task instance builds its own client with 30-second connect, read and write limits,
         * so a refresh does not share connections with the first load.
         */
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .build();

        @Override
        protected String doInBackground(Void... voids) {
            SharedPreferences sharedPreferences = getSharedPreferences("pref", MODE_PRIVATE);
            // A missing token becomes an empty string, so the header is sent as just "Bearer " and
            // the server's answer decides the outcome.
            String accessToken = sharedPreferences.getString("accessToken", "");
            String url = Otp.url + "api/seller/v1/get-my-profile";
            Request request = new Request.Builder()
                    .url(url)
                    .addHeader("Authorization", "Bearer " + accessToken)
                    .get()
                    .build();

            try {
                Response response = client.newCall(request).execute();
                // Only a 2xx response yields a body. Any other status, or an IOException, falls
                // through to return null.
                if (response.isSuccessful()) {
                    return response.body().string();
                }
                response.close();
            } catch (IOException e) {
                e.printStackTrace();
            }

            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // A null result leaves every view unchanged.
            if (result != null) {
                try {
                    JSONObject jObj = new JSONObject(result);
                    JSONObject data = jObj.getJSONObject("data");
                    JSONObject seller = data.getJSONObject("seller");
                    // Any missing object or key in the chain data.seller.user throws, and the
                    // catch below skips all later view updates. Views already set keep their new
                    // values.
                    JSONObject user = seller.getJSONObject("user");

                    String wallet = seller.getString("wallet");
                    String firstName = user.getString("firstName");
                    String lastName = user.getString("lastName");

                    long walletAmount;
                    // The wallet arrives as a string. A non-numeric value such as "12.5" shows as
                    // zero instead of aborting the whole update.
                    try {
                        walletAmount = Long.parseLong(wallet);
                    } catch (NumberFormatException e) {
                        walletAmount = 0;
                        e.printStackTrace();
                    }
                    String formattedFee = formatPriceToPersian(walletAmount);
                    binding.fee.setText(formattedFee);
                    binding.name.setText("سلام " + firstName + " " + lastName + "!");

                    binding.name.setText("سلام " + firstName + " " + lastName + "!");

                    // These counters are read from data itself, not from seller, and must be JSON
                    // numbers for getInt to succeed.
                    int totalAmount = data.getInt("TotalAmount");
                    int allInvoice = data.getInt("allinvoice");
                    int invoiceToday = data.getInt("invoicetoday");
                    int ticket = data.getInt("ticket");

                    binding.akhbartitle.setText(toPersianNumber(String.valueOf(allInvoice)));
                    // The total amount is shown as grouped currency, while the three counters are
                    // plain digit conversions.
                    binding.tedad.setText(formatPriceToPersian((long) totalAmount));
                    binding.tedad1.setText(toPersianNumber(String.valueOf(ticket)));
                    binding.tedad2.setText(toPersianNumber(String.valueOf(invoiceToday)));

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

    }


    /**
     * Groups thousands with the default locale's separator, then swaps each ASCII digit and
     * appends a fixed currency suffix. For example, 1234567 becomes "1,234,567" under a
     * comma-grouping locale, then ۱,۲۳۴,۵۶۷ followed by the suffix.
     */
    public static String formatPriceToPersian(Long price) {
        String formatted = String.format("%,d", price);
        char[] persianDigits = {'۰', '۱', '۲', '۳', '۴', '۵', '۶', '۷', '۸', '۹'};
        StringBuilder persianText = new StringBuilder();
        for (int i = 0; i < formatted.length(); i++) {
            char c = formatted.charAt(i);
            // Separators and a minus sign fall through unchanged, so -500 keeps its leading '-'.
            if (c >= '0' && c <= '9') {
                persianText.append(persianDigits[c - '0']);
            } else {
                persianText.append(c);
            }
        }
        return persianText.toString() + " تومان";
    }

    /**
     * Maps each ASCII digit to the matching Persian digit and keeps all other characters, so "42"
     * becomes "۴۲". Null gives an empty string instead of throwing.
     */
    public static String toPersianNumber(String input) {
        if (input == null) return "";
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
