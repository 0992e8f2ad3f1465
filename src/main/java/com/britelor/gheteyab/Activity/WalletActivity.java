/*
 * Shows the signed-in user's wallet balance and transactions, and charges it by an amount the user
 * enters. Every request goes through call, which adds the "pref" token as a Bearer header and
 * returns "" on any failure. WalletTask writes the balance into the button text and refills the
 * shared transactions list. ChargeTask posts the amount and then runs WalletTask again. Without a
 * token, onCreate sends the user to LoginActivity with redirect "wallet" and finishes.
 */
package com.britelor.gheteyab.Activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.britelor.gheteyab.Adapter.AdapterWallet;
import com.britelor.gheteyab.Adapter.ProductSellerAdapter;
import com.britelor.gheteyab.Model.DateUtil;
import com.britelor.gheteyab.Model.Otp;
import com.britelor.gheteyab.Model.WalletTransaction;
import com.britelor.gheteyab.R;
import com.britelor.gheteyab.databinding.ActivityWalletBinding;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * The buyer's wallet: its balance, its transactions (charges and wallet purchases) and charging
 * it, which goes through the payment gateway.
 */
public class WalletActivity extends AppCompatActivity {
    private ActivityWalletBinding binding;
    private final List<WalletTransaction> transactions = new ArrayList<>();
    private AdapterWallet adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityWalletBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.backbtn.setOnClickListener(v -> finish());

        if (token().isEmpty()) {
            CustomToast.showCustomToast(this, "شما وارد نشده اید. ابتدا وارد شوید.");
            startActivity(new Intent(this, LoginActivity.class).putExtra("redirect", "wallet"));
            finish();
            return;
        }

        adapter = new AdapterWallet(this, transactions);
        binding.recyclerWallet.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerWallet.setAdapter(adapter);
        binding.increasefee.setOnClickListener(v -> showAmountDialog());
        new WalletTask().execute();
    }

    private String token() {
        return getSharedPreferences("pref", MODE_PRIVATE).getString("accessToken", "");
    }

    /**
     * Runs the request synchronously, so it is only called from doInBackground. The body is
     * returned whatever the status; any exception gives "", which the JSON parsing in the callers
     * then rejects.
     */
    private String call(Request.Builder builder) {
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .build();
        try (Response response = client.newCall(builder.addHeader("Authorization", "Bearer " + token()).build()).execute()) {
            return response.body() != null ? response.body().string() : "";
        } catch (Exception e) {
            return "";
        }
    }

    /** Asks for the amount in toman, then charges it. */
    private void showAmountDialog() {
        View view = getLayoutInflater().inflate(R.layout.dialog_amount, null);
        EditText amount = view.findViewById(R.id.etAmount);
        AlertDialog dialog = new AlertDialog.Builder(this).setView(view).create();
        view.findViewById(R.id.btnConfirm).setOnClickListener(v -> {
            // After toEnglishDigits, every non-digit is dropped, so "50,000" becomes "50000".
            String digits = ProductSellerAdapter.toEnglishDigits(amount.getText().toString()).replaceAll("[^0-9]", "");
            // More than 12 digits counts as 0 and is rejected below. At most 999,999,999,999 can
            // reach parseLong, so it cannot overflow.
            long toman = digits.isEmpty() || digits.length() > 12 ? 0 : Long.parseLong(digits);
            if (toman <= 0) {
                amount.setError("مبلغ را وارد کنید");
                return;
            }
            dialog.dismiss();
            new ChargeTask(toman).execute();
        });
        dialog.show();
    }

    /** The balance and the wallet's transactions. */
    private class WalletTask extends AsyncTask<Void, Void, String> {
        @Override
        protected String doInBackground(Void... voids) {
            return call(new Request.Builder().url(Otp.url + "api/wallet/v1/get-wallet-user").get());
        }

        @Override
        protected void onPostExecute(String body) {
            try {
                // An empty body from call makes this constructor throw, which ends in the catch's
                // toast.
                JSONObject json = new JSONObject(body);
                if (!json.optBoolean("success")) {
                    CustomToast.showCustomToast(WalletActivity.this, json.optString("message", "خطا در دریافت کیف پول"));
                    return;
                }
                JSONObject data = json.getJSONObject("data");
                // "%,d" with Locale.US groups by commas, so 1250000 shows as 1,250,000 before the
                // digits are made Persian.
                binding.btn.setText(DateUtil.toPersianDigits(String.format(Locale.US, "%,d", data.optLong("wallet"))) + " تومان");
                JSONArray docs = data.optJSONArray("transactions");
                transactions.clear();
                for (int i = 0; docs != null && i < docs.length(); i++) {
                    JSONObject t = docs.getJSONObject(i);
                    // A JSON null price stays null instead of becoming 0. A missing status
                    // defaults to "unknown" and a missing type to "wallet".
                    transactions.add(new WalletTransaction(t.optString("_id"),
                            t.isNull("price") ? null : t.optLong("price"), t.optString("status", "unknown"),
                            DateUtil.parseIso(t.optString("createdAt")), t.optString("description", ""),
                            t.optString("type", "wallet")));
                }
                adapter.notifyDataSetChanged();
                // Exactly one of the empty state and the list is visible.
                binding.layoutEmptyState.setVisibility(transactions.isEmpty() ? View.VISIBLE : View.GONE);
                binding.recyclerWallet.setVisibility(transactions.isEmpty() ? View.GONE : View.VISIBLE);
            } catch (Exception e) {
                CustomToast.showCustomToast(WalletActivity.this, "پاسخی از سرور دریافت نشد");
            }
        }
    }

    /** Charges the wallet through the payment gateway; the server's message says how it went. */
    private class ChargeTask extends AsyncTask<Void, Void, String> {
        private final long amount;

        ChargeTask(long amount) {
            this.amount = amount;
        }

        @Override
        protected String doInBackground(Void... voids) {
            // The body is built by concatenating the long, for example {"amount":50000} for 50,000
            // toman.
            RequestBody body = RequestBody.create("{\"amount\":" + amount + "}", MediaType.parse("application/json; charset=utf-8"));
            return call(new Request.Builder().url(Otp.url + "api/wallet/v1/charge-wallet-user").post(body));
        }

        @Override
        protected void onPostExecute(String body) {
            try {
                CustomToast.showCustomToast(WalletActivity.this, new JSONObject(body).optString("message"));
            } catch (Exception e) {
                CustomToast.showCustomToast(WalletActivity.this, "خطا در ارتباط با سرور");
            }
            // The wallet is reloaded whether the charge succeeded or not.
            new WalletTask().execute();
        }
    }
}
