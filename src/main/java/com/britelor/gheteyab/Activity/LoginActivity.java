/*
 * Lets a user enter a mobile number, which is shown in Persian digits, and asks the server to send
 * a one-time code to it. The text watcher rewrites typed digits as Persian and keeps the submit
 * button disabled while the field is empty. On click, RegisterTask converts the number back to
 * ASCII digits, posts it as JSON, and on a success reply opens SendCode with the number and any
 * redirect and productId extras it received. showLoading and updateButtonState both write the
 * button's enabled state, and updateButtonState reads the progress view's visibility that
 * showLoading sets.
 */
package com.britelor.gheteyab.Activity;

import static android.content.ContentValues.TAG;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.britelor.gheteyab.Model.Otp;
import com.britelor.gheteyab.R;
import com.britelor.gheteyab.databinding.ActivityLoginBinding;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends AppCompatActivity {
    ActivityLoginBinding binding;
    private boolean isEditing = false;
    /**
     * Static reference to the most recently created LoginActivity, assigned in onCreate.
     */
    public static LoginActivity instance;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        binding = ActivityLoginBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.backbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        String mobileNumber = getIntent().getStringExtra("mobile");
        // The prefill happens before the watcher is attached, so it does not trigger the watcher's
        // rewrite. The cursor is moved to the end of the prefilled number.
        if (mobileNumber != null) {
            binding.mobile.setText(convertDigitsToPersian(mobileNumber));
            binding.mobile.setSelection(binding.mobile.getText().length());
        }

        // Initialize the button state
        updateButtonState();

        // Animation for button click effect
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(binding.btn, "scaleX", 1f, 1.1f, 1f);
        // Both animators are built once and restarted on every click, scaling the button 1 → 1.1 →
        // 1 over 300 ms.
        scaleX.setDuration(300);
        scaleX.setInterpolator(new AccelerateDecelerateInterpolator());
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(binding.btn, "scaleY", 1f, 1.1f, 1f);
        scaleY.setDuration(300);
        scaleY.setInterpolator(new AccelerateDecelerateInterpolator());

        // Set click listener for button
        binding.btn.setOnClickListener(v -> {
            // Loading is shown before the task starts, so the button is already disabled and
            // cannot fire a second request while one is running.
            showLoading(true);
            scaleX.start();
            scaleY.start();
            RegisterTask registerTask = new RegisterTask();
            registerTask.execute();
        });


        TextView termsTextView = binding.termsTextView;
        String fullText = "ورود شما به منزله پذیرفتن تمام شرایط و قوانین برنامه می باشد.";
        SpannableString spannableString = new SpannableString(fullText);
        // Characters 31 to 45 (end exclusive) get three spans: blue color, bold, and the clickable
        // span below. Changing fullText means these offsets must be recomputed.
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.blue)), 31, 45, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), 31, 45, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                Intent intent = new Intent(LoginActivity.this, RulesActivity.class);
                startActivity(intent);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                // Keeps the link color from the color span but drops the underline that
                // ClickableSpan draws by default.
                ds.setUnderlineText(false);
            }
        }, 31, 45, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        termsTextView.setText(spannableString);
        termsTextView.setTextDirection(View.TEXT_DIRECTION_RTL);
        termsTextView.setGravity(Gravity.CENTER);
        // Without LinkMovementMethod the ClickableSpan receives no taps. The transparent highlight
        // hides the press flash.
        termsTextView.setMovementMethod(LinkMovementMethod.getInstance());
        termsTextView.setHighlightColor(Color.TRANSPARENT);

        addTextWatchers();
    }

    /**
     * Reformats the mobile field on every edit and keeps the error hint and the button in step
     * with it.
     */
    private void addTextWatchers() {
        binding.mobile.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable s) {
                // setText inside afterTextChanged fires this watcher again. The flag makes that
                // nested call return at once instead of recursing.
                if (isEditing) return;

                String input = s.toString();
                if (input.isEmpty()) {
                    // Clearing the field shows a required-field error with a custom style and
                    // disables the button through updateButtonState.
                    binding.textInputLayout1.setError("این فیلد الزامی است");
                    binding.textInputLayout1.setErrorTextAppearance(R.style.ErrorTextAppearance);
                    updateButtonState();
                } else {
                    // Typing "0912" is rewritten as "۰۹۱۲". Text already in Persian digits passes
                    // through unchanged, and the cursor is moved back to the end after replacing
                    // the text.
                    String persianInput = convertDigitsToPersian(input);
                    isEditing = true;
                    binding.mobile.setText(persianInput);
                    binding.mobile.setSelection(persianInput.length());
                    isEditing = false;

                    binding.textInputLayout1.setError(null);
                    updateButtonState();
                }
            }
        });
    }



    /**
     * A blank or whitespace-only field always disables the button. Otherwise the button is enabled
     * only while the progress view is not visible, so typing during a request does not re-enable
     * it.
     */
    private void updateButtonState() {
        ViewGroup.LayoutParams params = binding.btn.getLayoutParams();
        boolean isInputEmpty = binding.mobile.getText().toString().trim().isEmpty();

        if (isInputEmpty) {
            binding.btn.setEnabled(false);
            binding.btn.setBackgroundResource(R.drawable.button_gray);
        } else {
            binding.btn.setEnabled(binding.btnProgress.getVisibility() != View.VISIBLE);
            binding.btn.setBackgroundResource(R.drawable.button_gray);
        }
    }
    /**
     * Same digit mapping as toPersianNumber, used for what is shown in the field. Unlike
     * toPersianNumber it does not accept null.
     */
    private String convertDigitsToPersian(String input) {
        char[] persianDigits = {'۰', '۱', '۲', '۳', '۴', '۵', '۶', '۷', '۸', '۹'};
        StringBuilder persianText = new StringBuilder();
        for (int i = 0; i < input.length(); i++) {
            char c = input.charAt(i);
            if (c >= '0' && c <= '9') {
                persianText.append(persianDigits[c - '0']);
            } else {
                persianText.append(c);
            }
        }
        return persianText.toString();
    }



    /**
     * Inverse of convertDigitsToPersian, so "۰۹۱۲" becomes "0912". The server and SendCode always
     * receive ASCII digits, whichever digits are on screen.
     */
    private String convertDigitsToEnglish(String input) {
        return input
                .replace("۰", "0")
                .replace("۱", "1")
                .replace("۲", "2")
                .replace("۳", "3")
                .replace("۴", "4")
                .replace("۵", "5")
                .replace("۶", "6")
                .replace("۷", "7")
                .replace("۸", "8")
                .replace("۹", "9");
    }



    /**
     * Null-tolerant digit conversion, the same as the helper of the same name in
     * HomeSellerActivity. For example, "2024" becomes "۲۰۲۴".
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

    /**
     * Sends the code request. onPreExecute builds the request on the UI thread, doInBackground
     * performs the call, and onPostExecute acts on the body, using an empty string to mean no
     * usable reply.
     */
    private class RegisterTask extends AsyncTask<Void, Void, String> {
        private OkHttpClient client;
        private Request request;
        private Response response;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The field is read here because onPreExecute runs on the UI thread. doInBackground
            // only uses the prepared request.
            client = new OkHttpClient.Builder()
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .writeTimeout(30, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .build();

            JSONObject requestBody = new JSONObject();
            try {
                // The trimmed text is converted to ASCII digits before going into the JSON body
                // under the key "mobile".
                String englishMobile = convertDigitsToEnglish(binding.mobile.getText().toString().trim());
                requestBody.put("mobile", englishMobile);
            } catch (JSONException e) {
                Log.e(TAG, "JSON creation error", e);
            }

            RequestBody body = RequestBody.create(
                    requestBody.toString(),
                    MediaType.parse("application/json; charset=utf-8")
            );

            request = new Request.Builder()
                    .url(Otp.url + "api/user/v1/send-otp")
                    .post(body)
                    .build();
        }

        @Override
        protected String doInBackground(Void... voids) {
            // Starts empty, so a response with no body is handled the same way as a network
            // failure.
            String responseBodyString = "";
            try {
                response = client.newCall(request).execute();
                if (response.body() != null) {
                    responseBodyString = response.body().string();
                }
                // The body is read and logged for every HTTP status. Error statuses are decided by
                // the JSON in onPostExecute, not here.
                Log.d(TAG, "HTTP " + response.code() + " → " + responseBodyString);
            } catch (IOException e) {
                Log.e(TAG, "Network error", e);
                return "";
            }
            return responseBodyString;
        }

        @Override
        protected void onPostExecute(String responseBody) {
            super.onPostExecute(responseBody);
            binding.btn.setVisibility(View.VISIBLE);
            if (responseBody.isEmpty()) {
                // An empty reply shows a toast and clears loading, which re-enables the button for
                // another try.
                CustomToast.showCustomToast(LoginActivity.this, "پاسخی از سرور دریافت نشد یا خالی بود.");showLoading(false);
                return;
            }

            try {
                JSONObject json = new JSONObject(responseBody);
                // Success is taken from the JSON fields, not the HTTP code. Missing fields default
                // to -1 and false, so a reply without them counts as a failure.
                int status = json.optInt("status", -1);
                boolean success = json.optBoolean("success", false);

                if (status == 200 && success) {
                    Intent intent = new Intent(LoginActivity.this, SendCode.class);
                    intent.putExtra("mobile", convertDigitsToEnglish(binding.mobile.getText().toString().trim()));
                    // redirect and productId are passed on from this activity's own intent. They
                    // may be null when this screen was opened without them.
                    intent.putExtra("redirect", getIntent().getStringExtra("redirect"));
                    intent.putExtra("productId", getIntent().getStringExtra("productId"));
                    showLoading(false);
                    startActivity(intent);

                } else {
                    // The server's message is shown when present, otherwise a fixed fallback text.
                    String message = json.optString("message", "خطا در ارسال درخواست");
                    CustomToast.showCustomToast(LoginActivity.this, message);
                    showLoading(false);
                }
            } catch (JSONException e) {
                Log.e(TAG, "JSON parse error", e);
                CustomToast.showCustomToast(LoginActivity.this, "خطا در پردازش پاسخ سرور");
                showLoading(false);
            }
        }
    }


    /**
     * INVISIBLE, not GONE, is used for the label so the button keeps its size while the progress
     * view replaces the text. Hiding loading always re-enables the button.
     */
    private void showLoading(boolean isLoading) {
        if (isLoading) {
            // Show loading
            binding.btnText.setVisibility(View.INVISIBLE);
            binding.btnProgress.setVisibility(View.VISIBLE);
            binding.btn.setEnabled(false);
        } else {
            // Hide loading
            binding.btnText.setVisibility(View.VISIBLE);
            binding.btnProgress.setVisibility(View.GONE);
            binding.btn.setEnabled(true);
        }
    }

}
