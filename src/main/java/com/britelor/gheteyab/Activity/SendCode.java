/*
 * Verifies a one-time code for the mobile number passed in the intent. On success it stores the
 * session in the "pref" preferences and sends the user to the screen named by the redirect extra.
 * A hidden code field drives the four digit boxes through a TextWatcher. The confirm button posts
 * the code in VerifyTask and the resend link posts the number in ResendTask; both go through the
 * shared post helper, which returns "" on a network failure. A two-minute CountDownTimer hides the
 * resend link and restarts after each successful resend. The mobile field, read once in onCreate,
 * is shared by both tasks and by the edit-number path.
 */
package com.britelor.gheteyab.Activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.britelor.gheteyab.Adapter.ProductSellerAdapter;
import com.britelor.gheteyab.Model.Otp;
import com.britelor.gheteyab.databinding.ActivitySendCodeBinding;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Login, step 2: takes the code sent by SMS to the number from LoginActivity, stores the session
 * and returns to the screen that asked for the sign-in (extras mobile, redirect, productId).
 */
public class SendCode extends AppCompatActivity {
    private static final String TAG = "SendCode";
    ActivitySendCodeBinding binding;
    private String mobile;
    /**
     * The running countdown. It is kept so that startTimer can cancel the previous one before
     * restarting, and onDestroy can stop it when the screen goes away.
     */
    private CountDownTimer timer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySendCodeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        mobile = getIntent().getStringExtra("mobile");
        // A missing extra becomes an empty string, so the label, the JSON bodies and
        // toPersianNumber never receive null.
        if (mobile == null) mobile = "";
        binding.mobileNumber.setText("کد تایید به شماره " + LoginActivity.toPersianNumber(mobile) + " ارسال شد");

        binding.backbtn.setOnClickListener(v -> finish());

        // The four boxes mirror the hidden code field; a tap on them opens the keyboard on it.
        TextView[] boxes = {binding.num1, binding.num2, binding.num3, binding.num4};
        binding.linearKhoob.setOnClickListener(v -> binding.code.requestFocus());
        binding.code.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable s) {
                // The text is converted to Persian digits and spread one character per box. With
                // the code "12", boxes one and two show its digits and boxes three and four are
                // cleared, so deleting a digit also empties its box.
                String code = LoginActivity.toPersianNumber(s.toString());
                for (int i = 0; i < boxes.length; i++) {
                    boxes[i].setText(i < code.length() ? String.valueOf(code.charAt(i)) : "");
                }
            }
        });

        binding.btn.setOnClickListener(v -> {
            // Digits are turned to English form and surrounding spaces are dropped before sending,
            // so a field holding only spaces counts as empty.
            String code = ProductSellerAdapter.toEnglishDigits(binding.code.getText().toString().trim());
            if (code.isEmpty()) {
                CustomToast.showCustomToast(SendCode.this, "لطفا کد تایید را وارد کنید");
                return;
            }
            // The loading state disables the button until VerifyTask's onPostExecute, so a second
            // tap cannot start a second verification.
            showLoading(true);
            new VerifyTask(code).execute();
        });

        // "Edit number" goes back to LoginActivity with the number, keeping what asked for the sign-in.
        binding.editnumber.setOnClickListener(v -> {
            // Closes any LoginActivity still open behind this screen, so only the new one, which
            // carries the number and the redirect extras, remains.
            if (LoginActivity.instance != null) LoginActivity.instance.finish();
            Intent intent = new Intent(SendCode.this, LoginActivity.class);
            intent.putExtra("mobile", mobile);
            intent.putExtra("redirect", getIntent().getStringExtra("redirect"));
            intent.putExtra("productId", getIntent().getStringExtra("productId"));
            startActivity(intent);
            finish();
        });

        binding.sendcodeagain.setOnClickListener(v -> {
            // Stays disabled until ResendTask answers, so repeated taps send only one request. It
            // is enabled again only on failure; on success the restarted timer hides it.
            binding.sendcodeagain.setEnabled(false);
            new ResendTask().execute();
        });

        // The first countdown starts as soon as the screen opens, because a code was just sent.
        startTimer();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops further ticks from updating the views of a destroyed activity.
        if (timer != null) timer.cancel();
    }

    /**
     * Two minutes before the code can be sent again; the timer shows mm:ss in Persian digits.
     */
    private void startTimer() {
        // Cancelling first keeps only one timer ticking when a resend restarts it.
        if (timer != null) timer.cancel();
        binding.sendcodeagain.setVisibility(View.GONE);
        binding.timerid.setVisibility(View.VISIBLE);
        timer = new CountDownTimer(120_000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // With 95,400 ms left, seconds is 95, which formats as 01:35. Formatting with
                // Locale.US yields ASCII digits before toPersianNumber converts them.
                long seconds = millisUntilFinished / 1000;
                binding.timerid.setText(LoginActivity.toPersianNumber(
                        String.format(java.util.Locale.US, "%02d:%02d", seconds / 60, seconds % 60)) + " تا ارسال مجدد کد");
            }

            @Override
            public void onFinish() {
                binding.timerid.setVisibility(View.GONE);
                binding.sendcodeagain.setVisibility(View.VISIBLE);
                binding.sendcodeagain.setEnabled(true);
            }
        }.start();
    }

    private void showLoading(boolean isLoading) {
        // INVISIBLE rather than GONE keeps the label's space, so the button keeps its size while
        // the progress indicator shows.
        binding.btnText.setVisibility(isLoading ? View.INVISIBLE : View.VISIBLE);
        binding.btnProgress.setVisibility(isLoading ? View.VISIBLE : View.GONE);
        binding.btn.setEnabled(!isLoading);
    }

    /**
     * Posts JSON and returns the body whatever the HTTP status ("" on a network error).
     */
    private static String post(String path, JSONObject json) {
        // A new client with 30-second connect, write and read timeouts is built for every call.
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .build();
        RequestBody body = RequestBody.create(json.toString(), MediaType.parse("application/json; charset=utf-8"));
        Request request = new Request.Builder().url(Otp.url + path).post(body).build();
        // execute blocks until the answer arrives, so post is only called from the tasks'
        // doInBackground. Try-with-resources closes the response after the body is read, even for
        // non-2xx statuses.
        try (Response response = client.newCall(request).execute()) {
            return response.body() != null ? response.body().string() : "";
        } catch (IOException e) {
            Log.e(TAG, "Network error", e);
            // Returns "" so callers can treat an empty string as "no answer from the server".
            return "";
        }
    }

    /**
     * Sends the mobile number and the code. On an accepted answer it stores the session, closes
     * LoginActivity and leaves through goBack.
     */
    private class VerifyTask extends AsyncTask<Void, Void, String> {
        private final JSONObject json = new JSONObject();

        VerifyTask(String code) {
            try {
                // A failed put is only logged, and the request still goes out with whatever was
                // added.
                json.put("mobile", mobile);
                json.put("code", code);
            } catch (JSONException e) {
                Log.e(TAG, "JSON creation error", e);
            }
        }

        @Override
        protected String doInBackground(Void... voids) {
            return post("api/user/v1/verify-otp", json);
        }

        @Override
        protected void onPostExecute(String responseBody) {
            showLoading(false);
            // Empty means either a network error or an empty body; both show the same no-answer
            // toast.
            if (responseBody.isEmpty()) {
                CustomToast.showCustomToast(SendCode.this, "پاسخی از سرور دریافت نشد.");
                return;
            }
            try {
                JSONObject root = new JSONObject(responseBody);
                JSONObject data = root.optJSONObject("data");
                // All three checks must hold: status 200, success true and a data object.
                // Otherwise the server's message is shown, or a default text when the answer has
                // no message.
                if (root.optInt("status", -1) != 200 || !root.optBoolean("success", false) || data == null) {
                    CustomToast.showCustomToast(SendCode.this, root.optString("message", "کد وارد شده صحیح نیست"));
                    return;
                }
                // saveSession throws when user or tokens is missing. That lands in the catch below
                // before apply, so nothing is stored and the screen stays open.
                saveSession(data);
                if (LoginActivity.instance != null) LoginActivity.instance.finish();
                goBack();
            } catch (JSONException e) {
                Log.e(TAG, "JSON parse error", e);
                CustomToast.showCustomToast(SendCode.this, "خطا در پردازش پاسخ سرور");
            }
        }
    }

    /**
     * Writes the token, role, id, name and seller fields from the verify answer. It throws before
     * apply if the user object or tokens.accessToken is missing.
     */
    private void saveSession(JSONObject data) throws JSONException {
        JSONObject user = data.getJSONObject("user");
        JSONObject seller = data.optJSONObject("seller");
        SharedPreferences.Editor editor = getSharedPreferences("pref", MODE_PRIVATE).edit();
        // Only the access token is required; the other user fields fall back to defaults through
        // optString.
        editor.putString("accessToken", data.getJSONObject("tokens").getString("accessToken"));
        editor.putString("role", user.optString("role", "user"));
        editor.putString("user_id", user.optString("_id"));
        // Missing names become empty strings, and trim removes the joining space. A user with only
        // a first name is stored without a trailing space.
        editor.putString("user_name", (user.optString("firstName") + " " + user.optString("lastName")).trim());
        // Seller fields from an earlier session are removed first, so signing in as a plain user
        // leaves no stale seller status behind.
        editor.remove("sellerStatus").remove("rejectDescription");
        if (seller != null) {
            editor.putString("sellerStatus", seller.optString("status"));
            // Only a present, non-null reject description is stored; otherwise the key stays
            // removed.
            if (seller.has("rejectDescription") && !seller.isNull("rejectDescription")) {
                editor.putString("rejectDescription", seller.optString("rejectDescription"));
            }
        }
        // apply updates the in-memory preferences at once and writes to disk in the background.
        // The screens opened next read the new token.
        editor.apply();
    }

    /**
     * Returns to the screen named by redirect, one case each; the rest (requirement, suggest,
     * unknown) go back to HomeActivity, which keeps the page that asked.
     */
    private void goBack() {
        String redirect = getIntent().getStringExtra("redirect");
        Intent intent;
        // A null redirect becomes "" and falls through to the default case.
        switch (redirect == null ? "" : redirect) {
            case "cart":
                intent = new Intent(this, HomeActivity.class);
                intent.putExtra("open_fragment", "cart");
                break;
            case "product":
                // The waiting product page comes back to the top; its onResume puts the comment
                // draft back.
                intent = new Intent(this, ProductActivity.class);
                intent.putExtra("productId", getIntent().getStringExtra("productId"));
                break;
            case "favorite":
                intent = new Intent(this, FavoriteActivity.class);
                break;
            case "myNeeds":
                intent = new Intent(this, MyNeedsList.class);
                break;
            case "notification":
                intent = new Intent(this, NotificationKharidar.class);
                break;
            case "contact":
                intent = new Intent(this, CantactSellerActivity.class);
                break;
            case "support":
                intent = new Intent(this, SupportActivity.class);
                break;
            case "order":
                intent = new Intent(this, PeigiriSefaresh.class);
                break;
            case "transaction":
                intent = new Intent(this, TransactionListActivity.class);
                break;
            case "wallet":
                intent = new Intent(this, WalletActivity.class);
                break;
            default:
                intent = new Intent(this, HomeActivity.class);
                break;
        }
        // With CLEAR_TOP and SINGLE_TOP, an instance of the target already in the task is brought
        // forward and the activities above it are removed, instead of a second copy being stacked.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        finish();
    }

    /**
     * Asks the server to send a new code to the same number. On success it clears the typed code
     * and restarts the countdown.
     */
    private class ResendTask extends AsyncTask<Void, Void, String> {
        private final JSONObject json = new JSONObject();

        @Override
        protected void onPreExecute() {
            // The body is built on the main thread before doInBackground runs, reading the shared
            // mobile field.
            try {
                json.put("mobile", mobile);
            } catch (JSONException e) {
                Log.e(TAG, "JSON creation error", e);
            }
        }

        @Override
        protected String doInBackground(Void... voids) {
            return post("api/user/v1/send-otp", json);
        }

        @Override
        protected void onPostExecute(String responseBody) {
            JSONObject root = null;
            try {
                // An empty body and unparseable JSON both leave root null, which takes the failure
                // branch below.
                root = responseBody.isEmpty() ? null : new JSONObject(responseBody);
            } catch (JSONException e) {
                Log.e(TAG, "JSON parse error", e);
            }
            if (root != null && root.optInt("status", -1) == 200 && root.optBoolean("success", false)) {
                // Clearing the field also empties the four boxes through the TextWatcher.
                binding.code.setText("");
                CustomToast.showCustomToast(SendCode.this, "کد جدید ارسال شد");
                startTimer();
            } else {
                // Re-enabled so the user can try again, because the timer is not restarted on
                // failure.
                binding.sendcodeagain.setEnabled(true);
                CustomToast.showCustomToast(SendCode.this, root != null
                        ? root.optString("message", "خطا در ارسال درخواست") : "پاسخی از سرور دریافت نشد.");
            }
        }
    }
}
