/*
 * Shows one order's details. onCreate reads the orderId extra and starts GetOrderDetailsTask,
 * which fetches the invoice over HTTP with the stored bearer token and parses it in the
 * background. Its onPostExecute then fills the texts, the product list and the three-step progress
 * view. The parse also stores activity fields (receiverId, post, postcode, postimage,
 * deliveryShamsi) that the ticket dialog and the post bottom sheet read later, so they hold null
 * or empty values until the load completes. For an accepted order, two buttons appear: one opens a
 * sheet whose code CompleteInvoiceTask submits, finishing the activity with a refresh result on
 * success, and the other shows the post details. Tapping the seller view opens a ticket dialog
 * whose AddTicketTask then opens CantactSellerActivity.
 */
package com.britelor.gheteyab.Activity;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.funrisestudio.stepprogress.StepProgressView;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.snackbar.Snackbar;
import com.britelor.gheteyab.R;
import com.britelor.gheteyab.Adapter.ProductOrderDetailsAdapter;
import com.britelor.gheteyab.Adapter.ProductSellerAdapter;
import com.britelor.gheteyab.Fragment.FullImageDialog;
import com.britelor.gheteyab.Model.DateUtil;
import com.britelor.gheteyab.Model.Otp;
import com.britelor.gheteyab.Model.ProductModelOrderDetails;
import com.britelor.gheteyab.databinding.ActivityOrderDetailsBinding;

import java.util.ArrayList;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

public class OrderDetailsActivity extends AppCompatActivity {
    /**
     * The view binding is inflated in onCreate and used for most views, including those the
     * background tasks update in onPostExecute.
     */
    ActivityOrderDetailsBinding binding;
    RecyclerView recyclerProducts;
    /**
     * productList is the list the adapter holds, so it is changed in place and never replaced;
     * onPostExecute clears and refills it, then notifies the adapter.
     */
    ArrayList<ProductModelOrderDetails> productList;
    ProductOrderDetailsAdapter adapter;
    /**
     * Apart from orderId, these strings are written by GetOrderDetailsTask while parsing.
     * receiverId is the seller id sent with a new ticket, and post, postcode and postimage feed
     * the post bottom sheet.
     */
    String orderId, receiverId, post, postcode, postimage, deliveryUtcStr;
    TextView tvSeller, tvStore, tvOrigin, tvDestination, tvDeliveryCost ,tvTotalAmount ,tvStatus;
    /**
     * Set only when the response's deliveryDate parses as a UTC timestamp; it stays null if the
     * field is missing or malformed.
     */
    Date deliveryUtcDate = null;
    /**
     * Persian-calendar text of deliveryUtcDate, built by formatDateToPersian; the empty default
     * makes the post sheet show its no-date placeholder.
     */
    String deliveryShamsi = "";

    @SuppressLint("SetTextI18n")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityOrderDetailsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // The seller view doubles as the entry point for opening a support ticket to this order's
        // seller.
        binding.Seller.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAddTicketDialog();
            }
        });

        recyclerProducts = findViewById(R.id.recyclerProducts);
        tvSeller = findViewById(R.id.tvSellerName);
        tvStore = findViewById(R.id.tvStoreName);
        tvOrigin = findViewById(R.id.tvOrigin);
        tvDestination = findViewById(R.id.tvDestination);
        tvDeliveryCost = findViewById(R.id.tvDeliveryCost);

        productList = new ArrayList<>();
        adapter = new ProductOrderDetailsAdapter(this, productList);
        recyclerProducts.setLayoutManager(new LinearLayoutManager(this));
        recyclerProducts.setAdapter(adapter);

        // Without a non-empty orderId no request is made, and the screen keeps its layout defaults
        // with an empty product list.
        orderId = getIntent().getStringExtra("orderId");
        if (orderId != null && !orderId.isEmpty()) {
            new GetOrderDetailsTask(orderId).execute();
        }

        binding.backbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The post button starts hidden by the layout logic in onPostExecute and becomes visible
        // only for accepted orders.
        binding.post.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPostBottomSheet();
            }
        });
    }

    /**
     * Marks all three steps as rejected by redrawing each step circle as a red ring with red text
     * and tinting the connectors red. It is posted to the view so that it runs after the progress
     * view has built its child views.
     */
    private void setRejectedColor(StepProgressView progressView) {
        progressView.post(() -> {
            // Step circles are found by the tags stn_0 to stn_2 and connectors by atn_0 and atn_1;
            // a tag that finds no view is skipped rather than failing.
            for (int i = 0; i < 3; i++) {
                TextView circle = progressView.findViewWithTag("stn_" + i);
                if (circle != null) {
                    circle.setBackground(null);
                    // Each circle gets its own new drawable, so changing one circle's stroke never
                    // affects another.
                    GradientDrawable drawable = new GradientDrawable();
                    drawable.setShape(GradientDrawable.OVAL);
                    drawable.setStroke(4, Color.RED);
                    drawable.setColor(Color.TRANSPARENT);
                    circle.setBackground(drawable);
                    circle.setTextColor(Color.RED);
                }
            }

            for (int i = 0; i < 2; i++) {
                View connector = progressView.findViewWithTag("atn_" + i);
                if (connector != null) {
                    connector.setBackgroundTintList(
                            ColorStateList.valueOf(Color.RED)
                    );
                }
            }
        });
    }

    /**
     * Builds the ticket form (subject and description) and, once both are filled, sends them with
     * receiverId through AddTicketTask.
     */
    private void showAddTicketDialog() {
        View dialogView = LayoutInflater.from(this)
                .inflate(R.layout.dialog_add_ticket, null);

        EditText etSubject = dialogView.findViewById(R.id.et_subject);
        EditText etDescription = dialogView.findViewById(R.id.et_description);

        // The positive button is given a null listener here and its real listener in the show
        // listener below. A listener set on the button directly is not followed by the dialog's
        // automatic dismiss, so a validation error leaves the form open for correction.
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setTitle("")
                .setView(dialogView)
                .setPositiveButton("ثبت", null)
                .setNegativeButton("انصراف",
                        (d, which) -> d.dismiss())
                .create();

        // Buttons exist only after the dialog is shown, so styling and the click override must run
        // in the show listener rather than right after create().
        dialog.setOnShowListener(d -> {

            Button btnPositive =
                    dialog.getButton(AlertDialog.BUTTON_POSITIVE);

            Button btnNegative =
                    dialog.getButton(AlertDialog.BUTTON_NEGATIVE);

            btnPositive.setBackgroundResource(
                    R.drawable.bg_button_rounded_positive);

            btnNegative.setBackgroundResource(
                    R.drawable.bg_button_rounded_negative);

            // Converts 16dp and 8dp to pixels with the screen density; for example, at density 2.0
            // this gives 32px horizontal and 16px vertical padding.
            int padding = (int) (16 * getResources()
                    .getDisplayMetrics().density);

            int paddingV = (int) (8 * getResources()
                    .getDisplayMetrics().density);

            btnPositive.setPadding(
                    padding, paddingV, padding, paddingV);

            btnNegative.setPadding(
                    padding, paddingV, padding, paddingV);

            btnPositive.setTextColor(Color.BLUE);
            btnNegative.setTextColor(
                    Color.parseColor("#333333"));

            btnPositive.setOnClickListener(v -> {
                String subject =
                        etSubject.getText().toString().trim();
                String description =
                        etDescription.getText().toString().trim();


                // Checks run in order and stop at the first empty field, so only one error shows
                // at a time; trim() makes whitespace-only input count as empty.
                if (subject.isEmpty()) {
                    etSubject.setError("لطفا عنوان را وارد کنید");
                    return;
                }

                if (description.isEmpty()) {
                    etDescription.setError("لطفا توضیحات را وارد کنید");
                    return;
                }

                // receiverId is the seller id taken from the order response, so a ticket sent
                // before the details have loaded carries whatever value the field holds then.
                new AddTicketTask(subject, description, receiverId).execute();
                dialog.dismiss();
            });

        });

        dialog.show();

        // The rounded background is applied after show(), once the dialog window exists; the null
        // check covers a dialog without a window.
        if (dialog.getWindow() != null) {
            dialog.getWindow()
                    .setBackgroundDrawableResource(
                            R.drawable.bg_rounded_dialog);
        }
    }

    /**
     * Fetches one invoice in doInBackground and keeps the parsed values in its own fields, except
     * for the activity fields noted above. It returns true only if the whole parse succeeds, and
     * onPostExecute applies the results on the main thread.
     */
    private class GetOrderDetailsTask extends AsyncTask<Void, Void, Boolean> {
        private String orderId, status;
        private String firstName, lastName;
        private String storeAddress, storeName;
        private String destination, deliveryCost;
        /**
         * Products are collected here and copied into productList only in onPostExecute, so the
         * adapter's list is never touched off the main thread.
         */
        private final ArrayList<ProductModelOrderDetails> loadedProducts = new ArrayList<>();

        GetOrderDetailsTask(String orderId) {
            this.orderId = orderId;
        }

        @Override
        protected Boolean doInBackground(Void... voids) {
            try {
                OkHttpClient client = new OkHttpClient.Builder()
                        .connectTimeout(30, TimeUnit.SECONDS)
                        .readTimeout(30, TimeUnit.SECONDS)
                        .writeTimeout(30, TimeUnit.SECONDS)
                        .build();
                // The token comes from the pref preferences; if none is stored, the header is just
                // "Bearer " and the server's reply decides the outcome.
                SharedPreferences prefs = getSharedPreferences("pref", MODE_PRIVATE);
                String accessToken = prefs.getString("accessToken", "");
                Request request = new Request.Builder()
                        .url(Otp.url + "api/invoice/get-single-user/" + orderId)
                        .addHeader("Authorization", "Bearer " + accessToken)
                        .get()
                        .build();
                Response response = client.newCall(request).execute();
                // A non-2xx status or missing body skips parsing and returns false; any exception,
                // including a JSONException from a required key, is caught and also gives false.
                if (response.isSuccessful() && response.body() != null) {
                    String jsonStr = response.body().string();
                    JSONObject json = new JSONObject(jsonStr);
                    // data, branch_info, branch_id, delivery_info, seller_info, user_info and
                    // product_info are read with getJSONObject or getJSONArray, so a missing one
                    // throws and fails the load. Keys read with opt fall back to defaults instead.
                    JSONObject data = json.getJSONObject("data");
                    JSONObject branchInfo = data.getJSONObject("branch_info");
                    storeAddress = branchInfo.optString("address", "-");
                    storeName = branchInfo.getJSONObject("branch_id").optString("name", "-");
                    JSONObject deliveryInfo = data.getJSONObject("delivery_info");
                    // Defaults to "0" when absent, which onPostExecute treats as no delivery cost
                    // and hides the delivery row.
                    deliveryCost = deliveryInfo.optString("deliveryPrice", "0");

                    JSONObject sellerInfo = data.getJSONObject("seller_info");
                    JSONObject userInfo = data.getJSONObject("user_info");
                    destination = userInfo.optString("address", "-");
                    // The return value is not kept, but getJSONObject still throws if user_info
                    // has no user object, which makes the load fail.
                    userInfo.getJSONObject("user");
                    firstName = sellerInfo.optString("firstName");
                    lastName = sellerInfo.optString("lastName");

                    // The seller field becomes receiverId, the recipient id for tickets created
                    // from this screen.
                    receiverId = sellerInfo.optString("seller");
                    status = data.optString("status"); // از بک‌اند استاتوس گرفته میشه
                    post = data.optString("post", "");
                    postcode = data.optString("postcode", "");
                    deliveryUtcStr = data.optString("deliveryDate","");
                    if (!deliveryUtcStr.isEmpty()) {
                        try {
                            // The pattern expects milliseconds and a literal Z, for example
                            // 2024-03-20T10:15:30.000Z; any other shape throws ParseException and
                            // leaves the date null.
                            java.text.SimpleDateFormat sdf = new java.text.SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", java.util.Locale.US);
                            // Without the UTC zone, the literal Z would be ignored and the time
                            // read in the device's zone, shifting the instant.
                            sdf.setTimeZone(java.util.TimeZone.getTimeZone("UTC"));
                            deliveryUtcDate = sdf.parse(deliveryUtcStr);
                        } catch (java.text.ParseException e) {
                            e.printStackTrace();
                            deliveryUtcDate = null;
                        }
                    }

                    // The Persian date is computed only for a parsed date; otherwise
                    // deliveryShamsi keeps its earlier value, which is initially empty.
                    if (deliveryUtcDate != null) {
                        deliveryShamsi = formatDateToPersian(deliveryUtcDate);
                    }
                    Log.d("DateConversion", "Delivery Persian Date: " + deliveryShamsi);
                    // A missing or JSON-null image gives an empty postimage, and the post sheet
                    // then hides its image view instead of loading it.
                    if (data.has("image") && !data.isNull("image")) {
                        JSONObject image = data.getJSONObject("image");
                        postimage = image.optString("path", "");
                    } else {
                        postimage = "";
                    }
                    // Clearing first ensures the list only holds products from this response.
                    loadedProducts.clear();
                    JSONArray productsArray = data.getJSONArray("product_info");
                    for (int i = 0; i < productsArray.length(); i++) {
                        JSONObject productObj = productsArray.getJSONObject(i);
                        String name = productObj.optString("name", "نام محصول");
                        // finalprice and quantity default to 0 when missing or not numeric, so a
                        // bad entry still appears, with zero values.
                        int totalPrice = productObj.optInt("finalprice", 0);
                        int quantity = productObj.optInt("quantity", 0);
                        JSONObject nestedProduct = productObj.optJSONObject("product");
                        // The serial is read from the nested product object under the key
                        // sarial_nambar and is empty when there is no nested product.
                        String serial = nestedProduct != null ? nestedProduct.optString("sarial_nambar", "") : "";
                        String imagePath = "";
                        JSONObject productInner = productObj.optJSONObject("product");
                        if (productInner != null) {
                            JSONArray images = productInner.optJSONArray("images");
                            // Only the first image's path is used. getString throws if that image
                            // has no path, which fails the whole load rather than just this
                            // product.
                            if (images != null && images.length() > 0) {
                                JSONObject firstImage = images.getJSONObject(0);
                                imagePath = firstImage.getString("path");
                            }
                        }
                        loadedProducts.add(new ProductModelOrderDetails(name, totalPrice, quantity, serial, imagePath));
                    }
                    return true;
                }
                // Reached only when the status or body check fails; the successful path has
                // already returned.
                response.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return false;
        }

        /**
         * Runs on the main thread. With success, it writes every text, the product list and the
         * progress state; otherwise it only shows an error toast and leaves the screen as laid
         * out.
         */
        @SuppressLint("ResourceAsColor")
        @Override
        protected void onPostExecute(Boolean success) {
            if (success) {
                binding.tvSellerName.setText("فروشنده: " + firstName + " " + lastName);
                binding.tvOrigin.setText(storeAddress);
                binding.tvDestination.setText(destination);
                binding.tvStoreName.setText("فروشگاه: " + storeName);
                // Only the exact string "0" hides the row; any other value, such as "15000", shows
                // it with Persian digits, for example ۱۵۰۰۰.
                if (!deliveryCost.equals("0")) {
                    binding.delivery.setVisibility(View.VISIBLE);
                    binding.tvDeliveryCost.setText(toPersianNumber(deliveryCost));
                } else {
                    binding.delivery.setVisibility(View.GONE);
                }
                // Clearing and adding keeps the same list instance the adapter was built with,
                // which is why a single notifyDataSetChanged is enough.
                productList.clear();
                productList.addAll(loadedProducts);
                adapter.notifyDataSetChanged();

                StepProgressView stepProgressView = findViewById(R.id.stepProgressView);
                ArrayList<String> stepTitles = new ArrayList<>();
                                stepTitles.add("ثبت سفارش");
                                stepTitles.add("تأیید و ارسال");
                                stepTitles.add("تحویل");
                stepProgressView.setStepTitles(stepTitles);
                // Status comparisons are exact and case-sensitive; a null status counts as neither
                // rejected nor accepted.
                boolean isRejected = status != null && status.equals("rejected");
                boolean isAccepted = status != null && status.equals("accepted");
                int toStep = 1;

                // pending maps to one step, accepted to two and complete to three; any other
                // non-rejected status, null included, keeps the default of one step.
                switch (status != null ? status : "") {
                    case "pending": toStep = 1; break;
                    case "accepted": toStep = 2; break;
                    case "complete": toStep = 3; break;
                }
                // A rejected order skips setStep and is only recoloured red, so no steps are
                // advanced.
                if (isRejected) {
                    setRejectedColor(binding.stepProgressView);
                }else {
                    setStep(toStep);
                }
                // The delivery-code and post buttons appear only for accepted orders, so both
                // bottom sheets can be opened only after a successful load.
                if (isAccepted) {
                    binding.btnCode.setVisibility(View.VISIBLE);
                    binding.post.setVisibility(View.VISIBLE);
                } else {
                    binding.btnCode.setVisibility(View.GONE);
                    binding.post.setVisibility(View.GONE);
                }
                binding.btnCode.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showCodeBottomSheet();
                    }
                });
                // The listener returns true for every event, so the touchBlocker view consumes all
                // touches that reach it.
                findViewById(R.id.touchBlocker).setOnTouchListener((v, event) -> true);

            } else {
                CustomToast.showCustomToast(OrderDetailsActivity.this, "خطا در دریافت جزئیات سفارش");
            }
        }
    }

    /**
     * Sets three steps and then calls nextStep(true) toStep times; for example, accepted gives
     * toStep 2 and advances twice.
     */
    private void setStep(int toStep) {
        binding.stepProgressView.setStepsCount(3);
        for (int i = 0; i < toStep; i++) {
            binding.stepProgressView.nextStep(true);
        }
    }

    /**
     * Swaps each ASCII digit for the Persian digit at the same index in the table and copies every
     * other character unchanged; for example, "12,500" becomes "۱۲,۵۰۰". Null gives an empty
     * string.
     */
    public static String toPersianNumber(String number) {
        if (number == null) return "";
        char[] persianDigits = {'۰', '۱', '۲', '۳', '۴', '۵', '۶', '۷', '۸', '۹'};
        StringBuilder result = new StringBuilder();
        for (int i = 0; i < number.length(); i++) {
            // The char is widened to int, so digit - '0' is the table index, 0 to 9, for ASCII
            // digits only.
            int digit = number.charAt(i);
            if (digit >= '0' && digit <= '9') {
                result.append(persianDigits[digit - '0']);
            } else {
                result.append((char) digit);
            }
        }
        return result.toString();
    }

    /**
     * Collects the delivery code, shows it in Persian digits while typing, and converts it back
     * before parsing and sending it through CompleteInvoiceTask.
     */
    private void showCodeBottomSheet() {
        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(this);
        View sheetView = LayoutInflater.from(this).inflate(R.layout.activity_bottom_sheet_order_code, null);

        MaterialButton btn = sheetView.findViewById(R.id.btn);
        EditText edtCode = sheetView.findViewById(R.id.code);
        // Each edit replaces ASCII digits with Persian ones. setText fires afterTextChanged again,
        // so isEdited stops that nested call from running the conversion a second time.
        edtCode.addTextChangedListener(new TextWatcher() {
            boolean isEdited = false;
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable s) {
                if (isEdited) return;
                String original = s.toString();
                String persian = toPersianNumber(original);
                // Text that already contains no ASCII digits is left alone, so typing Persian
                // digits directly triggers no rewrite.
                if (!original.equals(persian)) {
                    isEdited = true;
                    edtCode.setText(persian);
                    // setText moves the cursor to the start, so it is placed back at the end to
                    // keep typing natural.
                    edtCode.setSelection(persian.length());
                    isEdited = false;
                }
            }
        });

        btn.setOnClickListener(v -> {
            // The typed Persian digits are run through ProductSellerAdapter.toEnglishDigits, and
            // all whitespace is then removed, so spaced input such as "12 34" is read as 1234.
            String code = ProductSellerAdapter.toEnglishDigits(edtCode.getText().toString().trim()).replaceAll("\\s+", "");
            if (code.isEmpty()) {
                edtCode.setError("کد تحویل نمی‌تواند خالی باشد");
                edtCode.requestFocus();
                return;
            }
            int refCode = 0;
            // Text that Integer.parseInt rejects, including numbers beyond the int range, shows an
            // error and keeps the sheet open without sending anything.
            try {
                refCode = Integer.parseInt(code);
            } catch (NumberFormatException e) {
                edtCode.setError("لطفاً عدد معتبر وارد کنید");
                edtCode.requestFocus();
                return;
            }
            // The sheet closes as soon as the request starts; the outcome is reported only by the
            // task's toast.
            new CompleteInvoiceTask(orderId, refCode).execute();
            bottomSheetDialog.dismiss();
        });

        bottomSheetDialog.setContentView(sheetView);
        bottomSheetDialog.show();
    }

    /**
     * Posts the invoice id and the numeric code as JSON. The server's JSON reply, with its success
     * flag and message, decides what the user sees.
     */
    private class CompleteInvoiceTask extends AsyncTask<Void, Void, JSONObject> {
        private final String invoiceId;
        private Integer code;

        public CompleteInvoiceTask(String invoiceId, int code) {
            this.invoiceId = invoiceId;
            this.code = code;
        }

        @Override
        protected JSONObject doInBackground(Void... voids) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .writeTimeout(30, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .build();

            SharedPreferences prefs = getSharedPreferences("pref", MODE_PRIVATE);
            String accessToken = prefs.getString("accessToken", "");
            try {
                JSONObject payload = new JSONObject();
                payload.put("invoiceId", invoiceId);
                payload.put("code", code);
                RequestBody body = RequestBody.create(
                        payload.toString(),
                        MediaType.parse("application/json")
                );
                Request request = new Request.Builder()
                        .url(Otp.url + "api/invoice/complete-Invoce-user")
                        .addHeader("Authorization", "Bearer " + accessToken)
                        .post(body)
                        .build();
                Response response = client.newCall(request).execute();
                // The body is read whatever the HTTP status is, so an error reply's JSON message
                // can still reach the user; a non-JSON body throws and ends in null.
                if (response.body() != null) {
                    String resStr = response.body().string();
                    return new JSONObject(resStr);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(JSONObject result) {
            super.onPostExecute(result);
            // A null result means no readable reply, either a network error or an unparsable body,
            // and gets a generic connection-error toast.
            if (result != null) {
                boolean success = result.optBoolean("success", false);
                String message = result.optString("message", "خطا در ارسال اطلاعات");
                if (success) {
                    CustomToast.showCustomToast(OrderDetailsActivity.this, "کد تحویل ثبت شد");
                    // The 1.5 second delay lets the success toast be seen before the activity
                    // finishes with RESULT_OK and refreshNeeded set to true for the caller.
                    new Handler(Looper.getMainLooper()).postDelayed(() -> {
                        Intent intent = new Intent();
                        intent.putExtra("refreshNeeded", true);
                        setResult(RESULT_OK, intent);
                        finish();
                    }, 1500);
                } else {
                    CustomToast.showCustomToast(OrderDetailsActivity.this, message);
                }
            } else {
                CustomToast.showCustomToast(OrderDetailsActivity.this, "خطا در ارتباط با سرور");
            }
        }
    }

    /**
     * Posts subject, description and receiver as a UTF-8 JSON ticket request. On success, it opens
     * the seller conversation screen for the new ticket.
     */
    private class AddTicketTask extends AsyncTask<Void, Void, JSONObject> {
        private final String subject;
        private final String description;
        private final String receiver;

        public AddTicketTask(String subject, String description, String receiver) {
            this.subject = subject;
            this.description = description;
            this.receiver = receiver;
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
                String url = Otp.url + "api/tickets/v1/add-ticket-user-seller";
                JSONObject jsonBody = new JSONObject();
                jsonBody.put("subject", subject);
                jsonBody.put("description", description);
                jsonBody.put("receiver", receiver);
                MediaType JSON = MediaType.parse("application/json; charset=utf-8");
                // The body is encoded explicitly as UTF-8 bytes, matching the declared charset for
                // Persian text.
                RequestBody body = RequestBody.create(jsonBody.toString().getBytes("UTF-8"), JSON);
                Request request = new Request.Builder()
                        .url(url)
                        .addHeader("Authorization", "Bearer " + token)
                        .post(body)
                        .build();
                Response response = client.newCall(request).execute();
                // Unlike CompleteInvoiceTask, a non-2xx status returns null here, so server errors
                // show the connection-error toast rather than a server message.
                if (response.isSuccessful() && response.body() != null) {
                    String resStr = response.body().string();
                    return new JSONObject(resStr);
                }
                response.close();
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
                if (success) {
                    // The screen opens only when the reply has a data object; ticket_id defaults
                    // to an empty string if that key is absent.
                    JSONObject ticketObj = result.optJSONObject("data");
                    if (ticketObj != null) {
                        String ticketId = ticketObj.optString("ticket_id");
                        CustomToast.showCustomToast(OrderDetailsActivity.this, "تیکت با موفقیت ساخته شد");
                        // The new screen gets the ticket id along with the subject and description
                        // entered here.
                        Intent intent = new Intent(OrderDetailsActivity.this, CantactSellerActivity.class);
                        intent.putExtra("ticket_id", ticketId);
                        intent.putExtra("ticket_subject", subject);
                        intent.putExtra("ticket_description", description);
                        startActivity(intent);
                    }
                } else {
                    CustomToast.showCustomToast(OrderDetailsActivity.this, "خطا در ساخت تیکت");
                }
            } else {
                CustomToast.showCustomToast(OrderDetailsActivity.this, "خطا در اتصال به سرور");
            }
        }
    }

    /**
     * Shows the stored post name, post code and Persian delivery date, with placeholders where
     * they are empty. A shimmer stays on until the post image loads or fails to load, and tapping
     * the code or the copy icon copies it.
     */
    private void showPostBottomSheet() {
        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(this);
        View sheetView = LayoutInflater.from(this).inflate(R.layout.activity_bottom_sheet_post, null);


        MaterialButton btn = sheetView.findViewById(R.id.btn);
        TextView postTxt = sheetView.findViewById(R.id.postTxt);
        TextView postcodeTxt = sheetView.findViewById(R.id.postcodeTxt);
        TextView posttimeTxt = sheetView.findViewById(R.id.posttimeTxt);
        ImageView postImg = sheetView.findViewById(R.id.postImg);
        ImageView copyIcon = sheetView.findViewById(R.id.copyIcon);
        ShimmerFrameLayout shimmer = sheetView.findViewById(R.id.shimmerLayout);

        shimmer.startShimmer();

        // post, postcode and deliveryShamsi were filled by GetOrderDetailsTask; null or empty
        // values show fixed placeholder text.
        String postValue = (post != null && !post.isEmpty()) ? post : "بدون پست";
        String postcodeValue = (postcode != null && !postcode.isEmpty()) ? postcode : "بدون کد";
        String timeValue = (deliveryShamsi != null && !deliveryShamsi.isEmpty()) ? deliveryShamsi : "بدون تاریخ";

        postTxt.setText(postValue);
        postcodeTxt.setText(postcodeValue);
        posttimeTxt.setText(timeValue);

        View.OnClickListener copyListener = v -> {
            String code = postcodeTxt.getText().toString();
            // The check uses the postcode field rather than the shown text, so the placeholder
            // shown for an empty code is never copied.
            if (postcode != null && !postcode.isEmpty()) {
                ClipboardManager clipboard =
                        (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);

                ClipData clip =
                        ClipData.newPlainText("post_code", code);

                clipboard.setPrimaryClip(clip);

                // The snackbar is attached to the sheet view and anchored above the close button,
                // so it appears inside the sheet rather than on the activity behind it.
                Snackbar snackbar = Snackbar.make(sheetView,
                                "شناسه پستی کپی شد",
                                Snackbar.LENGTH_SHORT)

                        .setAnchorView(btn)
                        .setBackgroundTint(Color.parseColor("#E6F4FF"))
                        .setTextColor(Color.parseColor("#003F6B"));

                View snackbarView = snackbar.getView();

                TextView text =
                        snackbarView.findViewById(
                                com.google.android.material.R.id.snackbar_text);

                text.setGravity(Gravity.CENTER);
                text.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                text.setTextDirection(View.TEXT_DIRECTION_RTL);
                text.setTypeface(ResourcesCompat.getFont(this, R.font.yekan_medium));
                // The size is read in pixels from the sdp dimension resource, so COMPLEX_UNIT_PX
                // keeps it from being scaled again.
                text.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                        getResources().getDimension(com.intuit.sdp.R.dimen._14sdp));

                CoordinatorLayout.LayoutParams params =
                        (CoordinatorLayout.LayoutParams) snackbarView.getLayoutParams();

                // Margins are in raw pixels: 50 on each side and 10 above and below.
                params.setMargins(50, 10, 50, 10);
                params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;

                snackbarView.setLayoutParams(params);

                snackbar.show();
            }
        };

        // The text and the optional copy icon share the same listener; the icon is null-checked
        // because findViewById may not find it in the layout.
        postcodeTxt.setOnClickListener(copyListener);

        if (copyIcon != null) {
            copyIcon.setOnClickListener(copyListener);
        }

        // The image URL is Otp.url joined with the stored relative path, and it is the same string
        // passed to the full-screen viewer.
        if (postimage != null && !postimage.isEmpty()) {
            String fullUrl = Otp.url + postimage;
            Glide.with(this)
                    .load(fullUrl)
                    .centerInside()
                    .into(new CustomTarget<Drawable>() {
                        @Override
                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                            shimmer.stopShimmer();
                            shimmer.setVisibility(View.GONE);
                            postImg.setVisibility(View.VISIBLE);
                            postImg.setImageDrawable(resource);
                            // Tapping opens FullImageDialog with a one-item list at index 0; the
                            // isFinishing check skips showing a fragment dialog while the activity
                            // is closing.
                            postImg.setOnClickListener(v -> {
                                if (isFinishing()) return;
                                ArrayList<String> images = new ArrayList<>();
                                images.add(fullUrl);
                                FullImageDialog dialog = new FullImageDialog(images, 0);
                                dialog.show(getSupportFragmentManager(), "FullImageDialog");
                            });
                        }
                        @Override
                        public void onLoadFailed(Drawable errorDrawable) {
                            shimmer.stopShimmer();
                            shimmer.setVisibility(View.GONE);
                            postImg.setVisibility(View.GONE);
                        }
                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {}
                    });
        } else {
            // With no image path, the loading state is dropped at once, giving the same layout as
            // a failed load.
            shimmer.stopShimmer();
            shimmer.setVisibility(View.GONE);
            postImg.setVisibility(View.GONE);
        }
        btn.setOnClickListener(v -> bottomSheetDialog.dismiss());
        bottomSheetDialog.setContentView(sheetView);
        bottomSheetDialog.show();
    }

    /**
     * Converts an instant to its calendar date in the Asia/Tehran zone, turns that into a Persian
     * date, and formats it as yyyy/MM/dd before passing it through DateUtil.toPersianDigits. Null
     * gives an empty string.
     */
    private String formatDateToPersian(Date date) {
        if (date == null) return "";
        // Using Tehran time means an instant late in the UTC evening can fall on the next day
        // here, matching the local delivery date.
        java.util.Calendar cal = java.util.Calendar.getInstance(java.util.TimeZone.getTimeZone("Asia/Tehran"));
        cal.setTime(date);
        int y = cal.get(java.util.Calendar.YEAR);
        int m = cal.get(java.util.Calendar.MONTH) + 1;
        int d = cal.get(java.util.Calendar.DAY_OF_MONTH);
        int[] jalali = gregorianToPersian(y, m, d);
        // Fields are zero-padded, so 1403, 1 and 1 become 1403/01/01 before the final digit
        // conversion.
        String shamsiDate = String.format("%04d/%02d/%02d", jalali[0], jalali[1], jalali[2]);
        return DateUtil.toPersianDigits(shamsiDate);
    }


    /**
     * Counts days from a fixed epoch using the Gregorian leap rules, then splits the count into
     * 33-year cycles of 12053 days and 4-year cycles of 1461 days to find the Persian year. The
     * rest gives the month and day. It returns {year, month, day} with 1-based month and day.
     */
    private int[] gregorianToPersian(int gy, int gm, int gd) {
        int[] gdm = {31,28,31,30,31,30,31,31,30,31,30,31};
        int[] jdm = {31,31,31,31,31,31,30,30,30,30,30,29};
        // Treating dates after February as belonging to the next year counts the current year's
        // leap day in the leap-day terms below only once February is complete.
        int gy2 = (gm > 2) ? (gy + 1) : gy;
        // Worked example for 2024-03-20: gy2 is 2025, so days = 355666 + 738760 + 507 - 21 + 6 +
        // 20 = 1094938, and adding January and February (59) gives 1094997.
        int days = 355666 + (365 * gy) + ((gy2 + 3) / 4) - ((gy2 + 99) / 100) + ((gy2 + 399) / 400) + gd;
        for (int i = 0; i < gm - 1; i++) days += gdm[i];
        // Continuing the example: 1094997 / 12053 is 90, so jy = -1595 + 2970 = 1375 and days
        // becomes 10227. Then 10227 / 1461 is 7, so jy = 1403 and days becomes 0.
        int jy = -1595 + 33 * (days / 12053);
        days %= 12053;
        jy += 4 * (days / 1461);
        days %= 1461;
        // In each 1461-day block the first year has 366 days (offsets 0 to 365) and the others
        // have 365. For example, days = 400 adds one year and leaves offset 34.
        if (days > 365) {
            jy += ((days - 1) / 365);
            days = (days - 1) % 365;
        }
        int jm = 0;
        // Whole months are subtracted while days remain: six of 31, then five of 30. The twelfth
        // month is never subtracted, so it absorbs what is left. Offset 34 gives month 2 and day
        // 4, and offset 0 gives month 1 and day 1.
        while (jm < 11 && days >= jdm[jm]) {
            days -= jdm[jm];
            jm++;
        }
        jm++;
        // days is a zero-based offset within the month, so 1 is added; in the example this yields
        // 1403/1/1.
        int jd = days + 1;

        return new int[]{jy, jm, jd};
    }
}
