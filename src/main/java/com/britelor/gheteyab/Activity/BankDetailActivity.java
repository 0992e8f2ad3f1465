/*
 * Shows a seller's bank card number, IBAN and wallet balance, and lets the seller edit the bank
 * details or ask for a withdrawal from the wallet. onCreate wires up a side drawer menu and a
 * formatting watcher on the amount field, then starts GetProfileTask. That task's result fills the
 * card, IBAN and balance views, and the bank status it reports decides whether the amount field
 * and the send button are usable. The send button runs SendRequestTask, and the edit bottom sheet
 * runs EditProfileTask, which reruns GetProfileTask when it succeeds so the screen refreshes.
 * Digits are shown in Persian and turned back into ASCII before they are sent, through
 * toPersianNumber and toEnglishDigits.
 */
package com.britelor.gheteyab.Activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.button.MaterialButton;
import com.britelor.gheteyab.Model.Otp;
import com.britelor.gheteyab.R;
import com.britelor.gheteyab.databinding.ActivityBankDetailBinding;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * Every network task here builds its own OkHttpClient with 30-second timeouts and reads the bearer
 * token from the "pref" shared preferences under "accessToken". Each task blocks in doInBackground
 * and handles the parsed JSON in onPostExecute on the main thread.
 */
public class BankDetailActivity extends AppCompatActivity {
    ImageView back;
    ActivityBankDetailBinding binding;
    /**
     * These three fields are overwritten by each GetProfileTask result. bankstatus is then
     * compared with "pending", "rejected" and "accepted" to set the withdrawal controls.
     */
    String cardNumber = "";
    String shabaNumber = "";
    String bankstatus = "";
    TextView cardNumberTv, shomareShebaTv, feeTv;
    EditText withdrawAmount;
    /**
     * The send button is paired with btnSendProgress: showRequestLoading and hideRequestLoading
     * swap between them while a withdrawal request is in flight.
     */
    TextView btnSend;
    ProgressBar btnSendProgress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityBankDetailBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        back = findViewById(R.id.backbtn);
        back.setOnClickListener(v -> finish());

        binding.edit.setOnClickListener(v -> showEditBottomSheet());
        // The overlay fades in with the drawer. Its alpha is 0.6 times the slide offset, so a
        // half-open drawer (offset 0.5) gives alpha 0.3. When the drawer is fully closed the
        // overlay is set to GONE, so it stops catching touches.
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


        DrawerLayout drawerLayout = findViewById(R.id.drw);
        ImageView profileIcon = findViewById(R.id.menuicon);
        View menuDrawer = findViewById(R.id.menu);

        // Tapping the menu icon only opens the drawer. It does nothing if the drawer is already
        // open, and closing it is left to the drawer itself or to the menu actions.
        profileIcon.setOnClickListener(v -> {
            if (!drawerLayout.isDrawerOpen(menuDrawer)) {
                drawerLayout.openDrawer(menuDrawer);
            }
        });

        withdrawAmount = findViewById(R.id.withdraw);
        btnSend = findViewById(R.id.btnsend);
        btnSendProgress = findViewById(R.id.btnsend_progress);
        withdrawAmount.addTextChangedListener(new TextWatcher() {
            // Calling setText inside afterTextChanged fires this watcher again. The flag makes
            // that nested call return at once, which prevents endless recursion.
            private boolean editing = false;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (editing) return;
                String original = s.toString();
                String englishInput = toEnglishDigits(original);

                // When the field is cleared, the text is left empty instead of being reformatted,
                // so the user can erase the amount completely.
                if (englishInput.isEmpty()) return;
                try {
                    // Every non-digit is stripped before parsing, including the grouping
                    // separators this watcher inserted itself. Example: "۱۲,۳۴۵" becomes "12,345",
                    // then 12345, then "12,345" with an ASCII comma separator, then
                    // "۱۲,۳۴۵". If nothing but separators is left, or the number exceeds the long
                    // range, parsing throws and the text is left as typed.
                    long value = Long.parseLong(englishInput.replaceAll("[^0-9]", ""));
                    String formatted = String.format(Locale.US, "%,d", value);
                    String finalText = toPersianNumber(formatted);

                    // The text is only rewritten when formatting changes it, because an unchanged
                    // setText would still reset the cursor and fire the watcher. Afterwards the
                    // cursor is put at the end, since the separators that were added shift earlier
                    // positions.
                    if (!original.equals(finalText)) {
                        editing = true;
                        withdrawAmount.setText(finalText);
                        withdrawAmount.setSelection(finalText.length());
                        editing = false;
                    }
                } catch (NumberFormatException ignored) {
                }
            }
        });
        // Validation here checks only for an empty field. Text the watcher could not parse is
        // still sent on, with its commas removed. Integer.parseInt in SendRequestTask then rejects
        // it, and the user sees the same "no response" toast as for a network failure.
        btnSend.setOnClickListener(v -> {
            String amount = withdrawAmount.getText().toString().trim();

            if (amount.isEmpty()) {
                CustomToast.showCustomToast(this, "لطفا مقدار برداشت را وارد کنید");
                return;
            }

            // تبدیل اعداد فارسی به انگلیسی قبل از ارسال
            amount = toEnglishDigits(amount).replace(",", ""); // حذف کاما

            // اجرای AsyncTask برای ارسال درخواست
            new SendRequestTask().execute(amount);
            // Calling this after execute is still safe, because onPostExecute is posted to the
            // main thread, which is busy running this click handler. So hideRequestLoading can
            // never run before the button is disabled.
            showRequestLoading();
        });

        cardNumberTv = findViewById(R.id.cartnumber);
        shomareShebaTv = findViewById(R.id.shomaresheba);
        feeTv = findViewById(R.id.fee);

        // The profile is loaded on every creation of the activity. Until it arrives, the card,
        // IBAN and balance views keep their layout defaults.
        new GetProfileTask().execute();
        drawerMenuAction();
    }

    /**
     * Posts the withdrawal amount as {"price": n} to the seller wallet transaction endpoint.
     * doInBackground returns the parsed response, or null if the amount is not an int, the call
     * fails, the body is missing, or the body is not JSON.
     */
    private class SendRequestTask extends AsyncTask<String, Void, JSONObject> {
        @Override
        protected JSONObject doInBackground(String... params) {
            String price = params[0];

            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .writeTimeout(30, TimeUnit.SECONDS)
                    .build();

            MediaType JSON = MediaType.parse("application/json; charset=utf-8");

            JSONObject json = new JSONObject();
            try {
                // Integer.parseInt accepts at most 2,147,483,647. A larger or non-numeric amount
                // throws here, and no request is sent; the task then yields null.
                json.put("price", Integer.parseInt(price));
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }

            // The body is sent with an explicit UTF-8 JSON content type. EditProfileTask, by
            // contrast, sends plain "application/json".
            RequestBody body = RequestBody.create(JSON, json.toString());

            SharedPreferences prefs = getSharedPreferences("pref", MODE_PRIVATE);
            String token = prefs.getString("accessToken", "");
            Request request = new Request.Builder()
                    .url(Otp.url + "api/transactions/v1/request-transactions-seller-wallet")
                    .addHeader("Authorization", "Bearer " + token)
                    .post(body)
                    .build();

            // try-with-resources closes the Response on every path, including when JSONObject
            // rejects a body that is not JSON.
            try (Response response = client.newCall(request).execute()) {
                if (response.body() != null) {
                    String responseStr = response.body().string();
                    return new JSONObject(responseStr);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            return null;
        }

        @Override
        protected void onPostExecute(JSONObject result) {
            super.onPostExecute(result);
            hideRequestLoading();

            if (result == null) {
                CustomToast.showCustomToast(BankDetailActivity.this, "پاسخی از سرور دریافت نشد");
                return;
            }
            // On success, the status inside "data" picks the toast. A missing status counts as
            // "pending", and an unknown value is shown verbatim after a label. On failure the
            // server's "message" is shown, with a fixed fallback if there is none.
            boolean success = result.optBoolean("success", false);
            if (success) {
                JSONObject data = result.optJSONObject("data");
                if (data != null) {
                    String status = data.optString("status", "pending");
                    switch (status) {
                        case "pending":
                            CustomToast.showCustomToast(BankDetailActivity.this, "درخواست شما ثبت شد و در انتظار تأیید مدیر است");
                            break;
                        case "accepted":
                            CustomToast.showCustomToast(BankDetailActivity.this, "درخواست شما تأیید شد");
                            break;
                        case "rejected":
                            CustomToast.showCustomToast(BankDetailActivity.this, "درخواست شما رد شد");
                            break;
                        default:
                            CustomToast.showCustomToast(BankDetailActivity.this, "وضعیت: " + status);
                            break;
                    }
                } else {
                    CustomToast.showCustomToast(BankDetailActivity.this, "اطلاعاتی برای نمایش وجود ندارد");
                }
            } else {
                String message = result.optString("message", "خطایی رخ داده است");
                CustomToast.showCustomToast(BankDetailActivity.this, message);
            }
        }
    }

    /**
     * The button's text is made transparent instead of being hidden, so the button keeps its size
     * while the progress bar shows over it.
     */
    private void showRequestLoading() {
        btnSend.setEnabled(false);
        btnSend.setTextColor(Color.TRANSPARENT);
        btnSendProgress.setVisibility(View.VISIBLE);
    }

    private void hideRequestLoading() {
        btnSend.setEnabled(true);
        btnSend.setTextColor(Color.WHITE);
        btnSendProgress.setVisibility(View.GONE);
    }

    /**
     * Apart from home and wallet, every menu item starts its target activity and then finishes
     * this one. home only finishes this screen, and wallet only closes the drawer, because it
     * points to this same screen.
     */
    public void drawerMenuAction() {
        binding.home.setOnClickListener(v -> {
            finish();
            closeDrawerIfOpen();
        });
        binding.branch.setOnClickListener(v -> {
            startActivity(new Intent(BankDetailActivity.this, BranchActivity.class));
            finish();
            closeDrawerIfOpen();
        });
        binding.managePack.setOnClickListener(v -> {
            startActivity(new Intent(BankDetailActivity.this, Modiriatghete.class));
            finish();
            closeDrawerIfOpen();
        });
        binding.manage.setOnClickListener(v -> {
            startActivity(new Intent(BankDetailActivity.this, NeedListSellerActivity.class));
            finish();
            closeDrawerIfOpen();
        });
        binding.contact.setOnClickListener(v -> {
            startActivity(new Intent(BankDetailActivity.this, ContactKharidar.class));
            finish();
            closeDrawerIfOpen();
        });

        // This item tests and closes the drawer by Gravity.END, whereas closeDrawerIfOpen uses the
        // binding.menu view.
        binding.wallet.setOnClickListener(v -> {
            if (binding.drw.isDrawerOpen(Gravity.END)) {
                binding.drw.closeDrawer(Gravity.END);
            }
        });
        binding.transactionList.setOnClickListener(v -> {
            startActivity(new Intent(BankDetailActivity.this, ShopReport.class));
            finish();
            closeDrawerIfOpen();
        });
        binding.notif.setOnClickListener(v -> {
            startActivity(new Intent(BankDetailActivity.this, NotificationSellerActivity.class));
            finish();
            closeDrawerIfOpen();
        });
        binding.order.setOnClickListener(v -> {
            startActivity(new Intent(BankDetailActivity.this, OrderActivity.class));
            finish();
            closeDrawerIfOpen();
        });

        binding.guide.setOnClickListener(v -> {
            startActivity(new Intent(BankDetailActivity.this, MainGuideSellerActivity.class));
            finish();
            closeDrawerIfOpen();
        });

        binding.opentomarket.setOnClickListener(v -> {
            startActivity(new Intent(BankDetailActivity.this, HomeActivity.class));
            finish();
            closeDrawerIfOpen();
        });
    }

    /**
     * The drawer is closed after a 500 ms delay through a Handler on the main thread. Nothing is
     * posted if the drawer is already closed.
     */
    private void closeDrawerIfOpen() {
        if (binding.drw.isDrawerOpen(binding.menu)) {
            new Handler().postDelayed(() -> binding.drw.closeDrawer(binding.menu), 500);
        }
    }

    /**
     * Removes every non-digit, puts a hyphen before each group of four digits after the first, and
     * converts the result to Persian digits. For example, "1234 5678 1234 5678" becomes
     * "1234-5678-1234-5678" in Persian digits. null gives "" and a short number is grouped the
     * same way.
     */
    private String formatCardNumber(String cardNumber) {
        if (cardNumber == null) return "";
        String clean = cardNumber.replaceAll("\\D+", "");
        StringBuilder formatted = new StringBuilder();
        for (int i = 0; i < clean.length(); i++) {
            if (i > 0 && i % 4 == 0) formatted.append("-");
            formatted.append(clean.charAt(i));
        }
        return toPersianNumber(formatted.toString());
    }

    /**
     * Builds a new bottom sheet on each tap. Its two fields start empty and are not pre-filled
     * from cardNumber or shabaNumber.
     */
    private void showEditBottomSheet() {
        BottomSheetDialog dialog = new BottomSheetDialog(this);
        View sheetView = LayoutInflater.from(this).inflate(R.layout.activity_bottom_sheet_bank_detail, null);

        MaterialButton btnSave = sheetView.findViewById(R.id.btn);
        EditText edtCard = sheetView.findViewById(R.id.card);
        EditText edtSheba = sheetView.findViewById(R.id.sheba);
        // Both watchers turn each typed ASCII digit into its Persian digit as the user types. They
        // use the same editing flag guard and cursor-to-end step as the amount watcher.
        edtCard.addTextChangedListener(new TextWatcher() {
            private boolean editing = false;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (editing) return;
                String input = s.toString();
                String result = toPersianNumber(input);
                if (!input.equals(result)) {
                    editing = true;
                    edtCard.setText(result);
                    edtCard.setSelection(result.length());
                    editing = false;
                }
            }
        });
        edtSheba.addTextChangedListener(new TextWatcher() {
            private boolean editing = false;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (editing) return;
                String input = s.toString();
                String result = toPersianNumber(input);
                if (!input.equals(result)) {
                    editing = true;
                    edtSheba.setText(result);
                    edtSheba.setSelection(result.length());
                    editing = false;
                }
            }
        });

        // Before validation, the entered digits are turned back into ASCII and all whitespace is
        // removed. The checks run in order, card empty, IBAN empty, card length, IBAN length, and
        // only the first failing check sets an error and takes focus.
        btnSave.setOnClickListener(v -> {
            String cardNumber = edtCard.getText().toString();
            String iban = edtSheba.getText().toString();

            cardNumber = toEnglishDigits(cardNumber.trim()).replaceAll("\\s+", "");
            iban = toEnglishDigits(iban.trim()).replaceAll("\\s+", "");

            if (cardNumber.isEmpty()) {
                edtCard.setError("شماره کارت نمی‌تواند خالی باشد");
                edtCard.requestFocus();
                return;
            }

            if (iban.isEmpty()) {
                edtSheba.setError("شماره شبا نمی‌تواند خالی باشد");
                edtSheba.requestFocus();
                return;
            }

            // Both lengths are checked only as minimums: a card value of 16 characters or more and
            // an IBAN value of 24 or more pass.
            if (cardNumber.length() < 16) {
                edtCard.setError("شماره کارت باید ۱۶ رقم باشد");
                edtCard.requestFocus();
                return;
            }

            if (iban.length() < 24) {
                edtSheba.setError("شماره شبا باید ۲۴ رقم باشد");
                edtSheba.requestFocus();
                return;
            }

            // The user types only the part of the IBAN after its country prefix, and "IR" is added
            // here. The sheet is dismissed right away, without waiting for the server's answer,
            // which arrives later as a toast.
            new EditProfileTask(cardNumber, "IR" + iban).execute();
            dialog.dismiss();
        });

        dialog.setContentView(sheetView);
        dialog.show();
    }

    /**
     * Replaces each ASCII digit 0-9 with the Persian digit at the same index, using c - '0' as the
     * index. All other characters, including separators and letters, are kept. null gives "".
     */
    public static String toPersianNumber(String input) {
        if (input == null) return "";
        String[] persianDigits = {"۰", "۱", "۲", "۳", "۴", "۵", "۶", "۷", "۸", "۹"};
        StringBuilder result = new StringBuilder();
        for (int i = 0; i < input.length(); i++) {
            char c = input.charAt(i);
            if (c >= '0' && c <= '9') {
                result.append(persianDigits[c - '0']);
            } else {
                result.append(c);
            }
        }
        return result.toString();
    }


    /**
     * Groups the digits with String.format("%,d") in the default locale, turns any ASCII digits
     * into Persian ones, and adds a currency word after a space. For example, 1500000 becomes
     * 1,500,000 in Persian digits followed by the unit.
     */
    public static String formatPriceToPersian(int price) {
        String formatted = String.format("%,d", price);

        String[] persianDigits = {"۰", "۱", "۲", "۳", "۴", "۵", "۶", "۷", "۸", "۹"};
        StringBuilder result = new StringBuilder();
        for (int i = 0; i < formatted.length(); i++) {
            char c = formatted.charAt(i);
            if (c >= '0' && c <= '9') {
                result.append(persianDigits[c - '0']);
            } else {
                result.append(c);
            }
        }

        return result + " تومان";
    }


    /**
     * Loads the seller profile with a GET request. The result fills the card, IBAN and balance
     * views and sets whether a withdrawal can be made. Any exception or a missing body gives null,
     * which onPostExecute reports with its own toast.
     */
    private class GetProfileTask extends AsyncTask<Void, Void, JSONObject> {
        @Override
        protected JSONObject doInBackground(Void... voids) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .writeTimeout(30, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .build();
            SharedPreferences prefs = getSharedPreferences("pref", MODE_PRIVATE);
            String token = prefs.getString("accessToken", "");
            Request request = new Request.Builder()
                    .url(Otp.url + "api/seller/v1/get-my-profile")
                    .addHeader("Authorization", "Bearer " + token)
                    .get()
                    .build();

            try {
                // Unlike SendRequestTask, this call is not in try-with-resources. Reading the body
                // with string() is the only step here that consumes the response.
                Response response = client.newCall(request).execute();
                if (response.body() != null) {
                    String responseStr = response.body().string();
                    return new JSONObject(responseStr);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            return null;
        }

        @Override
        protected void onPostExecute(JSONObject result) {
            super.onPostExecute(result);

            if (result != null) {
                boolean success = result.optBoolean("success", false);
                String message = result.optString("message", "خطا در دریافت اطلاعات");

                if (success) {
                    JSONObject data = result.optJSONObject("data");
                    if (data != null) {
                        JSONObject seller = data.optJSONObject("seller");
                        // If "seller" is missing, all three bank fields are set to "" and wallet
                        // to 0. That makes bankstatus fall into the final else branch, which shows
                        // the unknown-status message.
                        cardNumber = (seller != null) ? seller.optString("cardNumber", "") : "";
                        shabaNumber = (seller != null) ? seller.optString("iban", "") : "";
                        bankstatus = (seller != null) ? seller.optString("bankstatus", "") : "";
                        JSONObject user = data.optJSONObject("user");
                        int wallet = (seller != null) ? seller.optInt("wallet", 0) : 0;
                        cardNumberTv.setText(formatCardNumber(cardNumber));
                        shomareShebaTv.setText(toPersianNumber(shabaNumber));
                       feeTv.setText(formatPriceToPersian(wallet));

                        // Only "accepted" shows the send button and enables the amount field.
                        // "pending", "rejected" and any other value hide the button, disable the
                        // field and show a status message: black for pending, red otherwise.
                        if (bankstatus.equals("pending")) {
                            binding.btnsend.setVisibility(View.GONE);
                            binding.bankstatus.setVisibility(View.VISIBLE);
                            binding.withdraw.setEnabled(false);
                            binding.bankstatus.setText("وضعیت کیف پول در حال بررسی است لطفا تا تأیید شدن منتظر بمانید.");
                            binding.bankstatus.setTextColor(Color.parseColor("#000000"));
                        } else if (bankstatus.equals("rejected")) {
                            binding.btnsend.setVisibility(View.GONE);
                            binding.bankstatus.setVisibility(View.VISIBLE);
                            binding.withdraw.setEnabled(false);
                            binding.bankstatus.setText("اطلاعات بانکی صحت ندارند.");
                            binding.bankstatus.setTextColor(Color.parseColor("#D93E39"));
                        } else if (bankstatus.equals("accepted")) {
                            binding.bankstatus.setVisibility(View.GONE);
                            binding.btnsend.setVisibility(View.VISIBLE);
                            binding.withdraw.setEnabled(true);
                        } else {
                            binding.btnsend.setVisibility(View.GONE);
                            binding.bankstatus.setVisibility(View.VISIBLE);
                            binding.withdraw.setEnabled(false);
                            binding.bankstatus.setText("وضعیت اطلاعات بانکی نامشخص است.");
                            binding.bankstatus.setTextColor(Color.parseColor("#D93E39"));
                        }
                    } else {
                        CustomToast.showCustomToast(BankDetailActivity.this, "اطلاعات کاربر یافت نشد");
                    }
                } else {
                    CustomToast.showCustomToast(BankDetailActivity.this, message);
                }
            } else {
                CustomToast.showCustomToast(BankDetailActivity.this, "داده‌ای دریافت نشد");
            }
        }
    }

    /**
     * Sends the validated card number and the IBAN with its "IR" prefix as a PATCH to the seller
     * profile endpoint. The values are stored in final fields when the task is created, because
     * doInBackground takes no parameters.
     */
    private class EditProfileTask extends AsyncTask<Void, Void, JSONObject> {
        private final String cardNumber;
        private final String iban;

        public EditProfileTask(String cardNumber, String iban) {
            this.cardNumber = cardNumber;
            this.iban = iban;
        }

        @Override
        protected JSONObject doInBackground(Void... voids) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .writeTimeout(30, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .build();

            SharedPreferences prefs = getSharedPreferences("pref", MODE_PRIVATE);
            String token = prefs.getString("accessToken", "");
            try {
                JSONObject json = new JSONObject();
                json.put("cardNumber", cardNumber);
                json.put("iban", iban);
                // This call uses the (content, MediaType) argument order of RequestBody.create,
                // while SendRequestTask passes the media type first.
                RequestBody requestBody = RequestBody.create(
                        json.toString(),
                        MediaType.parse("application/json")
                );

                Request request = new Request.Builder()
                        .url(Otp.url + "api/seller/v1/edit-seller-profile")
                        .addHeader("Authorization", "Bearer " + token)
                        .patch(requestBody)
                        .build();

                Response response = client.newCall(request).execute();
                if (response.body() != null) {
                    String responseStr = response.body().string();
                    return new JSONObject(responseStr);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            return null;
        }

        @Override
        protected void onPostExecute(JSONObject result) {
            super.onPostExecute(result);

            if (result != null) {
                boolean success = result.optBoolean("success", false);
                String message = result.optString("message", "خطا در ارسال اطلاعات");

                if (success) {
                    CustomToast.showCustomToast(BankDetailActivity.this, "تغییرات با موفقیت ثبت شد");
                    // After a successful edit the profile is fetched again, so the shown card,
                    // IBAN and bank status come from the server and not from what was typed in the
                    // sheet.
                    new GetProfileTask().execute();
                } else {
                    CustomToast.showCustomToast(BankDetailActivity.this, message);
                }
            } else {
                CustomToast.showCustomToast(BankDetailActivity.this, "خطا در ارتباط با سرور");
            }
        }
    }

    /**
     * Maps only the ten Persian digits back to ASCII 0-9 and leaves every other character, such as
     * commas, as it is. This reverses toPersianNumber, and the amount and the bank details pass
     * through it before they are sent. null gives "".
     */
    private String toEnglishDigits(String input) {
        if (input == null) return "";
        return input.replace("۰", "0")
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

}
