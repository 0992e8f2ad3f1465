/*
 * Shows one product and lets the user act on it. The product id from the launching Intent starts
 * background requests for the product, its favorite status, similar products and comments, and
 * each request writes its result into the view binding on the main thread. Loading the product
 * fills the branch list. Choosing a branch (the first one, or one picked from the dropdown) stores
 * branchId and sellerId, which the cart, ticket and branch-detail requests read. Cart, favorite,
 * comment and seller-ticket actions need a non-empty access token in the "pref" preferences;
 * without one a login dialog opens, and any comment draft is saved so onResume can restore it.
 * Static helpers turn prices and counts into Persian digits.
 */
package com.britelor.gheteyab.Activity;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.VectorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.carto.styles.AnimationStyle;
import com.carto.styles.AnimationStyleBuilder;
import com.carto.styles.AnimationType;
import com.carto.styles.MarkerStyle;
import com.carto.styles.MarkerStyleBuilder;
import com.google.android.material.button.MaterialButton;
import com.britelor.gheteyab.Adapter.AdapterDidgah;
import com.britelor.gheteyab.Adapter.ImagePagerAdapter;
import com.britelor.gheteyab.Adapter.SimilarProductAdapter;
import com.britelor.gheteyab.Model.Didgah;
import com.britelor.gheteyab.Model.Otp;
import com.britelor.gheteyab.Model.ProductImage;
import com.britelor.gheteyab.Model.SimilarProduct;
import com.britelor.gheteyab.R;
import com.britelor.gheteyab.databinding.ActivityProductBinding;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.neshan.common.model.LatLng;
import org.neshan.mapsdk.internal.utils.BitmapUtils;
import org.neshan.mapsdk.model.Marker;

public class ProductActivity extends AppCompatActivity {

    /**
     * Inflated at the start of onCreate. Every listener, helper and task callback writes to the
     * screen through it, so none of them may run before onCreate has set it.
     */
    private ActivityProductBinding binding;
    private String receiverId;
    /**
     * Read from the "productId" Intent extra in onCreate. The initial loads and every later task
     * are given this value; when it is null or empty, no initial load starts.
     */
    private String productId;
    /**
     * Id of the branch currently selected. It stays null until GetSingleProductTask finds at least
     * one active branch, which is why the add-to-cart click checks it before sending anything. It
     * changes when another branch is picked from the dropdown.
     */
    private String branchId;
    private String branchCount;
    /**
     * Stays 0 until the product response arrives, so a cart total drawn before then multiplies by
     * zero. Otherwise it is read only by updateCartUI.
     */
    private int unitPrice = 0;
    private int listPrice = 0;
    /**
     * Mirrors the server's answer about whether the product is a favorite. The heart click sends a
     * delete request when this is true and an add request when it is false. Only updateFavoriteUI
     * changes it, and only after the server confirms.
     */
    private boolean isFavorite = false;
    /**
     * The one branch marker on the map. It is kept so that GetBranchByIdTask can remove the
     * previous pin before adding a new one when the user switches branch.
     */
    private Marker branchMarker;
    /**
     * Flipped by the toggle layout's click listener. updateCommentsUI reads it to decide between
     * showing every comment and only the first two.
     */
    private boolean isCommentsExpanded = false; // وضعیت برای کنترل نمایش نظرات
    private AdapterDidgah commentsAdapter; // اضافه کردن آداپتر برای مدیریت نظرات
    /**
     * Holds every comment from the latest Comments fetch. The adapter never gets this list itself:
     * updateCommentsUI builds a new list from it (the whole list or just its start). It is cleared
     * at the start of each fetch's onPostExecute.
     */
    private List<Didgah> fullDidgahList = new ArrayList<>();
    /**
     * Static reference to the most recently opened BottomSheetProduct. showBottomSheetProduct
     * replaces it each time it runs.
     */
    public static BottomSheetProduct dig;
    public static boolean serverShow = false;
    /**
     * Stays empty until a branch with a seller object is selected. The ticket dialog refuses to
     * send while it is empty.
     */
    private String sellerId = ""; // متغیر سراسری برای ذخیره sellerId
    /**
     * Holds only the active branches parsed from the product. The dropdown handler reorders it
     * with swaps, so the selected branch is always the one at selectedIndex.
     */
    List<BranchItem> allBranches = new ArrayList<>(); // لیست کل شعبه‌ها
    /**
     * Set to 0 after loading and after every dropdown swap. The dropdown builder and its click
     * handler both skip this index when they map dropdown positions to branches.
     */
    int selectedIndex = 0; // شعبه انتخاب‌شده

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding is inflated and set as the content view first, because every line below
        // reads views from it.
        binding = ActivityProductBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // بزرگ‌نمایی
        ObjectAnimator shineScaleX = ObjectAnimator.ofFloat(binding.afzodan, "scaleX", 1f, 1.1f, 1f);
        // Each X and Y pair of animators scales a view to 110% and back to normal. The click
        // listeners start both animators of a pair together, so the view grows evenly in both
        // directions.
        shineScaleX.setDuration(300);
        shineScaleX.setInterpolator(new AccelerateDecelerateInterpolator());

        ObjectAnimator shineScaleY = ObjectAnimator.ofFloat(binding.afzodan, "scaleY", 1f, 1.1f, 1f);
        shineScaleY.setDuration(300);
        shineScaleY.setInterpolator(new AccelerateDecelerateInterpolator());

        ObjectAnimator shineScaleX1 = ObjectAnimator.ofFloat(binding.btn, "scaleX", 1f, 1.1f, 1f);
        shineScaleX.setDuration(300);
        shineScaleX.setInterpolator(new AccelerateDecelerateInterpolator());

        ObjectAnimator shineScaleY1 = ObjectAnimator.ofFloat(binding.btn, "scaleY", 1f, 1.1f, 1f);
        shineScaleY.setDuration(300);
        shineScaleY.setInterpolator(new AccelerateDecelerateInterpolator());

        ObjectAnimator shineScaleX2 = ObjectAnimator.ofFloat(binding.addToCart, "scaleX", 1f, 1.1f, 1f);
        shineScaleX.setDuration(300);
        shineScaleX.setInterpolator(new AccelerateDecelerateInterpolator());

        ObjectAnimator shineScaleY2 = ObjectAnimator.ofFloat(binding.addToCart, "scaleY", 1f, 1.1f, 1f);
        shineScaleY.setDuration(300);
        shineScaleY.setInterpolator(new AccelerateDecelerateInterpolator());

        binding.addToCart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shineScaleX2.start();
                shineScaleY2.start();

            }
        });

        binding.btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shineScaleX1.start();
                shineScaleY1.start();

            }
        });

        // دکمه بازگشت
        binding.backbtn.setOnClickListener(v -> {
            setResult(RESULT_OK); // برگشت به همون اکتیویتی‌ای که فراخوانی کرده
            finish();
        });



        binding.Sees.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // فراخوانی متد و ارسال productId به BottomSheetProduct
                showBottomSheetProduct(productId);
            }
        });

        // مدیریت لایک/دیسلایک
        binding.fav.setOnClickListener(v -> {
            // Login is detected the same way throughout this class: a non-empty "accessToken" in
            // the "pref" preferences. The heart icon is not flipped here; the add or delete task
            // flips it only after the server reports success.
            SharedPreferences preferences = getSharedPreferences("pref", MODE_PRIVATE);
            String accessToken = preferences.getString("accessToken", "");

            if (accessToken != null && !accessToken.isEmpty()) {
                if (isFavorite) {
                    new DeleteFavoriteTask().execute(productId);
                } else {
                    new AddFavoriteTask().execute(productId);
                }
            } else {
                showGoToLoginDialog("product");
            }
        });

        // رفتن به سبد خرید
        binding.afzodan.setOnClickListener(v -> {
            // The cart button pulses and then, if the user is logged in, opens HomeActivity on its
            // cart screen. Without a token it shows the login dialog with "cart" as the redirect
            // source.
            SharedPreferences preferences = getSharedPreferences("pref", MODE_PRIVATE);
            String accessToken = preferences.getString("accessToken", "");

            shineScaleX.start();
            shineScaleY.start();

            if (accessToken != null && !accessToken.isEmpty()) {
                Intent intent = new Intent(this, HomeActivity.class);
                intent.putExtra("open_fragment", "cart"); // پارامتر برای انتخاب Fragment سبد خرید
                // CLEAR_TOP together with SINGLE_TOP reuses an existing HomeActivity in the back
                // stack and removes the activities above it, instead of stacking a new copy.
                // Calling finish afterwards makes sure this screen is closed even if it was not
                // above that instance.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);

// بستن مطمئن اکتیویتی فعلی :
                finish();
            } else {
                showGoToLoginDialog("cart");
            }
        });

        // مقداردهی اولیه RecyclerView برای نظرات
        commentsAdapter = new AdapterDidgah(new ArrayList<>());
        // The RecyclerView gets an empty adapter straight away so it has one before the Comments
        // task finishes. Later, updateCommentsUI only hands this same adapter new lists.
        binding.rowDidgah.setLayoutManager(new LinearLayoutManager(this));
        binding.rowDidgah.setAdapter(commentsAdapter);

        // تنظیم Click Listener برای کل بخش toggle
        binding.commentToggleLayout.setOnClickListener(v -> {
            // Each tap flips between expanded and collapsed, and updateCommentsUI then rebuilds
            // the shown list and the toggle's label and arrow to match.
            isCommentsExpanded = !isCommentsExpanded;
            updateCommentsUI();
        });

        // The listeners above read productId when they are clicked, not when they are created, so
        // assigning it after them still gives them the right value.
        productId = getIntent().getStringExtra("productId");

        // AsyncTask.execute uses the default serial executor, so these four tasks run one after
        // another in this order on a background thread. Each onPostExecute runs on the main
        // thread, and the order in which the callbacks land follows the order in which the
        // requests finish.
        if (productId != null && !productId.isEmpty()) {
            new GetSingleProductTask().execute(productId);
            new GetFavoriteStatusTask().execute(productId);
            new GetSimilarProductsTask().execute(productId);
            new Comments(this, binding.rowDidgah).execute(productId);

        } else {
            // Without an id, none of the loads start and the screen keeps its empty layout. Only
            // this toast tells the user.
            CustomToast.showCustomToast(ProductActivity.this,"آیدی محصول موجود نیست");
        }

        // The cart area starts in its loading state. Only a CheckInCartTask result replaces that
        // state. CheckInCartTask is started once a branch is known, so a product with no active
        // branch keeps showing the loading state.
        setupCartControls();

        // تنظیم RatingBar برای پر شدن با نمایش استار عددی
        binding.ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            // Only changes made by the user update the star label. Code that calls setRating
            // (product loading, onResume, the reset after a comment is posted) writes the label
            // itself.
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                // اگر کاربر RatingBar را تغییر داده باشد
                if (fromUser) {
                    // تبدیل Rating به عدد صحیح و نمایش در TextView
                    binding.star.setText(String.valueOf((int) rating));
                }
            }
        });

        // مدیریت کلیک دکمه ثبت
        binding.btn.setOnClickListener(v -> {
            // The login check comes before validation. A logged-out user's text and rating are
            // saved as a draft first, so they survive the trip to the login screen and onResume
            // can restore them.
            SharedPreferences prefs = getSharedPreferences("pref", MODE_PRIVATE);
            String accessToken = prefs.getString("accessToken", "");
            String comment = binding.desc.getText().toString().trim();
            float rating = binding.ratingBar.getRating();

            if (accessToken == null || accessToken.isEmpty()) {
                prefs.edit().putString("draft_comment_text", comment).putFloat("draft_comment_rating", rating).apply();
                showGoToLoginDialog("product");
                return;
            }

            if (comment.isEmpty()) {
                CustomToast.showCustomToast(ProductActivity.this,"لطفا توضیحات را وارد کنید");
                return;
            }

            // A rating of 0 means no star has been chosen, so the comment is rejected until at
            // least some rating is set.
            if (rating == 0) {
                CustomToast.showCustomToast(ProductActivity.this,"لطفا امتیاز را مشخص کنید");
                return;
            }

            // The submit button shows its progress state and is disabled here. CreateCommentTask
            // re-enables it on every path, which blocks double submissions while a request is in
            // flight.
            showLoading(true);
            // All three values are passed as strings. The rating, for example 4.0f, travels as
            // "4.0", and CreateCommentTask parses it back into a float for the JSON body.
            new CreateCommentTask().execute(comment, String.valueOf(rating), productId);
        });

        binding.Seller.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Contacting the seller requires login. The ticket dialog itself also checks that
                // sellerId has been filled in by product loading.
                SharedPreferences prefs = getSharedPreferences("pref", MODE_PRIVATE);
                String accessToken = prefs.getString("accessToken", "");
                if (accessToken == null || accessToken.isEmpty()) {
                    showGoToLoginDialog("product");
                    return;
                }
                showAddTicketDialog();

            }
        });

    }


    private void showBottomSheetProduct(String productId) {
        // A new sheet is created on every tap and stored in the static field, replacing any
        // earlier reference. The product id may be null if the Intent did not carry one.
        dig = new BottomSheetProduct(this, productId);
        dig.show();
    }

    private void showAddTicketDialog() {
        // The dialog is built from a custom layout with subject and description fields. Its
        // positive button is wired up only after the dialog is shown, so a failed validation
        // leaves the dialog open instead of closing it.
        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_add_ticket, null);
        EditText etSubject = dialogView.findViewById(R.id.et_subject);
        EditText etDescription = dialogView.findViewById(R.id.et_description);

        AlertDialog dialog = new AlertDialog.Builder(this)
                .setTitle("")
                .setView(dialogView)
                .setPositiveButton("ثبت", null) // مقداردهی دستی بعدا
                .setNegativeButton("انصراف", (dialogInterface, which) -> dialogInterface.dismiss())
                .create();

        // getButton returns the dialog's buttons only once the dialog has been shown, so all
        // button styling and the validating click listener are applied inside this show callback.
        dialog.setOnShowListener(dialogInterface -> {
            Button positiveButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
            Button negativeButton = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);

            // اعمال سفارشی‌سازی
            positiveButton.setBackgroundResource(R.drawable.bg_button_rounded_positive);
            negativeButton.setBackgroundResource(R.drawable.bg_button_rounded_negative);

// تعیین padding (مثلاً 16dp برای چپ و راست، 8dp برای بالا و پایین)
            int horizontalPadding = (int) (16 * getResources().getDisplayMetrics().density); // تبدیل dp به پیکسل
            int verticalPadding = (int) (8 * getResources().getDisplayMetrics().density); // تبدیل dp به پیکسل
            positiveButton.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
            negativeButton.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);

            positiveButton.setTextColor(Color.BLUE);

            negativeButton.setTextColor(Color.parseColor("#333333"));

            // مقداردهی دستی دکمه ثبت برای جلوگیری از بسته شدن خودکار
            positiveButton.setOnClickListener(view -> {
                String subject = etSubject.getText().toString().trim();
                String description = etDescription.getText().toString().trim();

                if (subject.isEmpty()) {
                    etSubject.setError("لطفا عنوان را وارد کنید");
                    return;
                }
                if (description.isEmpty()) {
                    etDescription.setError("لطفا توضیحات را وارد کنید");
                    return;
                }
                // The ticket is sent to the selected branch's seller. If the product response has
                // not set sellerId yet, the user is told, and the dialog stays open.
                if (sellerId.isEmpty()) {
                    CustomToast.showCustomToast(ProductActivity.this,"اطلاعات فروشنده دریافت نشد");
                    return;
                }

                // ارسال درخواست ثبت تیکت
                new AddTicketTask(subject, description, sellerId).execute();

                // The dialog closes as soon as the request starts. AddTicketTask reports the
                // result on its own through toasts and the follow-up screen.
                dialog.dismiss();
            });
        });

        dialog.show();

// اعمال background دیالوگ:
        if (dialog.getWindow() != null) {
            // The rounded background is applied after show(), on the dialog's window, replacing
            // the window's default background.
            dialog.getWindow().setBackgroundDrawableResource(R.drawable.bg_rounded_dialog);
        }

    }

    /**
     * Sends a new user-to-seller ticket as JSON. The subject, description and receiver are
     * captured in the constructor, so later edits to the dialog or to sellerId do not affect a
     * request already sent. On success with a data object, it opens CantactSellerActivity with the
     * new ticket id and the same subject and description.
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
            // Each task builds its own client with 30-second connect, write and read timeouts. A
            // server that stops responding ends the call with an exception, which the catch turns
            // into a null result.
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .writeTimeout(30, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .build();

            SharedPreferences prefs = getSharedPreferences("pref", MODE_PRIVATE);
            String accessToken = prefs.getString("accessToken", "");

            try {
                String url = Otp.url + "api/tickets/v1/add-ticket-user-seller";

                JSONObject requestJson = new JSONObject();
                requestJson.put("subject", subject);
                requestJson.put("description", description);
                requestJson.put("receiver", receiver);

                MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
                // The body is encoded as UTF-8 bytes explicitly, so Persian subject and
                // description text reaches the server unchanged whatever the platform's default
                // charset.
                RequestBody body = RequestBody.create(requestJson.toString().getBytes("UTF-8"), mediaType);

                Request request = new Request.Builder()
                        .url(url)
                        .addHeader("Authorization", "Bearer " + accessToken)
                        .post(body)
                        .build();

                Response response = client.newCall(request).execute();
                if (!response.isSuccessful()) response.close();
                // JSON is returned only for a successful HTTP status with a body. A network error
                // or an unparsable body falls into the catch and returns null, which onPostExecute
                // reports as a connection error.
                if (response.isSuccessful() && response.body() != null) {
                    String jsonStr = response.body().string();
                    return new JSONObject(jsonStr);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }


            return null;
        }

        @Override
        protected void onPostExecute(JSONObject json) {
            super.onPostExecute(json);
            // A response with "success" true but no "data" object shows neither a success nor an
            // error toast. Only a missing or false "success" produces the ticket error toast.
            if (json != null) {
                boolean success = json.optBoolean("success", false);
                if (success) {
                    JSONObject dataObject = json.optJSONObject("data");
                    if (dataObject != null) {
                        String ticketId = dataObject.optString("ticket_id");
                        CustomToast.showCustomToast(ProductActivity.this,"تیکت با موفقیت ساخته شد");

                        // ارسال به CantactSellerActivity
                        Intent intent = new Intent(ProductActivity.this, CantactSellerActivity.class);
                        intent.putExtra("ticket_id", ticketId);
                        intent.putExtra("ticket_subject", subject);
                        intent.putExtra("ticket_description", description);
                        startActivity(intent);
                    }
                } else {
                    CustomToast.showCustomToast(ProductActivity.this,"خطا در ساخت تیکت");
                }
            } else {
                CustomToast.showCustomToast(ProductActivity.this,"خطا در اتصال به سرور");
            }
        }
    }


    /**
     * Puts the cart area into its loading state and binds the add, plus, minus and trash buttons.
     * Which of these is visible is decided later by the cart-check and update tasks.
     */
    private void setupCartControls() {
        showCartLoading();

        binding.addToCart.setOnClickListener(v -> {
            SharedPreferences prefs = getSharedPreferences("pref", MODE_PRIVATE);
            String accessToken = prefs.getString("accessToken", "");

            if (accessToken != null && !accessToken.isEmpty()) {
                // branchId is filled in only after product loading finds an active branch, so a
                // click made before that, or on a product without one, sends no request and only
                // shows a toast.
                if (branchId != null && !branchId.isEmpty()) {
                    new CheckAndAddToCartTask(branchId, productId).execute();
                } else {
                    CustomToast.showCustomToast(ProductActivity.this,"خطا: شعبه محصول پیدا نشد");
                }
            } else {
                showGoToLoginDialog("product");
            }
        });

        binding.plus.setOnClickListener(v -> {
            // The count label holds Persian digits. Integer.parseInt still reads them, because
            // Character.digit accepts any Unicode decimal digit. For example, "۳" becomes 3 and
            // the update asks for 4.
            int currentCount = Integer.parseInt(binding.passengerCount.getText().toString());
            new UpdateCartCountTask(productId, currentCount + 1).execute();
        });

        binding.mines.setOnClickListener(v -> {
            int currentCount = Integer.parseInt(binding.passengerCount.getText().toString());
            // Minus only sends a request for counts above 1. At a count of 1 the minus button is
            // hidden, and only the trash button can remove the item.
            if (currentCount > 1) {
                new UpdateCartCountTask(productId, currentCount - 1).execute();
            }
        });

        binding.trash.setOnClickListener(v -> {
            // Trash removes the whole product and branch line from the cart, not a single unit.
            new DeleteFromCartTask(productId).execute();
        });
    }

    /**
     * Draws the cart button label and the price totals for a given count. The payable total is
     * unitPrice times the count, and the struck-through list total is drawn only when listPrice is
     * positive. A count of 0 or less brings back the add button and single-unit prices.
     */
    private void updateCartUI(int cartCount) {
        if (cartCount > 0) {
            showCartControls(cartCount);
            // The cart button label shows the count in Persian digits. For example, 2 becomes the
            // label followed by "(۲)".
            binding.afzodan.setText("سبد خرید (" + toPersianNumber(String.valueOf(cartCount)) + ")");
            binding.originalPriceWithDiscount.setText(formatPriceToPersian(unitPrice*cartCount));
            if (listPrice > 0) {
                binding.pricess.setText(priceToPersian(listPrice*cartCount));
            }
        } else {
            showAddToCart();
            binding.afzodan.setText("سبد خرید");
            binding.originalPriceWithDiscount.setText(formatPriceToPersian(unitPrice));
            if (listPrice > 0) {
                binding.pricess.setText(priceToPersian(listPrice));
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1002 with RESULT_OK triggers a refresh, and it re-checks the cart for
        // the current product and branch so the controls match any change made on the screen that
        // returned.
        if (requestCode == 1002 && resultCode == RESULT_OK) {
            new CheckInCartTask().execute(productId, branchId);
        }
    }

    /**
     * "%,d" inserts the default locale's grouping separator. Each ASCII digit is then mapped to
     * its Persian digit and every other character is copied as is, before the currency word is
     * appended. With a comma-grouping locale, 1234567 becomes "۱,۲۳۴,۵۶۷" plus the suffix.
     */
    public static String formatPriceToPersian(int price) {
        String formatted = String.format("%,d", price);
        char[] persianDigits = {'۰', '۱', '۲', '۳', '۴', '۵', '۶', '۷', '۸', '۹'};

        StringBuilder persianFormatted = new StringBuilder();
        for (int i = 0; i < formatted.length(); i++) {
            char c = formatted.charAt(i);
            if (c >= '0' && c <= '9') {
                persianFormatted.append(persianDigits[c - '0']);
            } else {
                persianFormatted.append(c);
            }
        }

        return persianFormatted.toString() + " تومان";
    }

    /**
     * Same conversion as formatPriceToPersian but without the currency suffix. It is used for the
     * struck-through list price.
     */
    public static String priceToPersian(int price) {
        String formatted = String.format("%,d", price);
        char[] persianDigits = {'۰', '۱', '۲', '۳', '۴', '۵', '۶', '۷', '۸', '۹'};

        StringBuilder persianFormatted = new StringBuilder();
        for (int i = 0; i < formatted.length(); i++) {
            char c = formatted.charAt(i);
            if (c >= '0' && c <= '9') {
                persianFormatted.append(persianDigits[c - '0']);
            } else {
                persianFormatted.append(c);
            }
        }

        return persianFormatted.toString();
    }

    /**
     * Maps ASCII digits to Persian digits with no grouping, so "12%" becomes "۱۲%". Null gives an
     * empty string instead of throwing.
     */
    public static String toPersianNumber(String input) {
        if (input == null) return "";

        char[] persianDigits = {'۰', '۱', '۲', '۳', '۴', '۵', '۶', '۷', '۸', '۹'};
        StringBuilder result = new StringBuilder();

        for (char c : input.toCharArray()) {
            if (c >= '0' && c <= '9') {
                result.append(persianDigits[c - '0']);
            } else {
                result.append(c);
            }
        }

        return result.toString();
    }

    /**
     * Switches the comment submit button between its text and a progress indicator. The button is
     * disabled while the progress indicator shows, which stops a second submission.
     */
    private void showLoading(boolean show) {
        if (show) {
            binding.btnText.setVisibility(View.INVISIBLE);
            binding.btnProgress.setVisibility(View.VISIBLE);
            binding.btn.setEnabled(false);
        } else {
            binding.btnText.setVisibility(View.VISIBLE);
            binding.btnProgress.setVisibility(View.GONE);
            binding.btn.setEnabled(true);
        }
    }

    /**
     * The cart area has three states: loading, add button, and quantity controls. showCartLoading,
     * showAddToCart and showCartControls each set all three visibilities, so exactly one of these
     * views is visible after each call. The addcart view is disabled only while loading.
     */
    private void showCartLoading() {
        binding.cartLoading.setVisibility(View.VISIBLE);
        binding.addToCart.setVisibility(View.GONE);
        binding.cartControls.setVisibility(View.GONE);
        binding.addcart.setEnabled(false);
    }

    private void showAddToCart() {
        binding.cartLoading.setVisibility(View.GONE);
        binding.addToCart.setVisibility(View.VISIBLE);
        binding.cartControls.setVisibility(View.GONE);
        binding.addcart.setEnabled(true);
    }

    private void showCartControls(int count) {
        binding.cartLoading.setVisibility(View.GONE);
        binding.addToCart.setVisibility(View.GONE);
        binding.cartControls.setVisibility(View.VISIBLE);
        binding.passengerCount.setText(toPersianNumber(String.valueOf(count)));
        // The minus button is shown only above 1 and the trash button only at exactly 1. At 1 the
        // item can be removed but not reduced to zero.
        binding.mines.setVisibility(count > 1 ? View.VISIBLE : View.GONE);
        binding.trash.setVisibility(count == 1 ? View.VISIBLE : View.GONE);
        binding.addcart.setEnabled(true);
    }

    /**
     * Builds a fresh list for the adapter so that the adapter never holds fullDidgahList itself.
     * Collapsed mode shows at most the first two comments. For example, 5 comments show 2 with the
     * toggle visible, while 2 comments show both with the toggle hidden.
     */
    private void updateCommentsUI() {
        List<Didgah> commentsToShow = new ArrayList<>();
        if (isCommentsExpanded) {
            commentsToShow.addAll(fullDidgahList);
            binding.btnsabt.setText("مشاهده کمتر");
            binding.down.setRotation(180);
        } else {
            // min keeps subList in range when fewer than two comments exist. With 0 or 1 comment
            // the end index is 0 or 1.
            int limit = Math.min(2, fullDidgahList.size());
            commentsToShow.addAll(fullDidgahList.subList(0, limit));
            binding.btnsabt.setText("مشاهده بیشتر");
            binding.down.setRotation(0);
        }
        commentsAdapter.updateList(commentsToShow);
        // The count label always reflects the full list size, not how many rows are currently
        // shown.
        binding.didgah.setText("تعداد دیدگاه‌ها: " + toPersianNumber(String.valueOf(fullDidgahList.size())));
        int visibility = fullDidgahList.size() > 2 ? View.VISIBLE : View.GONE;
        binding.commentToggleLayout.setVisibility(visibility);
    }

    private void updateFavoriteUI(boolean isFavorite) {
        // The field and the heart icon are changed together here, so the next heart click picks
        // add or delete according to what the user sees.
        this.isFavorite = isFavorite;
        if (isFavorite) {
            binding.fav.setBackgroundResource(R.drawable.heartfill);
        } else {
            binding.fav.setBackgroundResource(R.drawable.heartunfill);
        }
    }

    /**
     * Fills the dropdown with every branch except the selected one and shows a fixed label instead
     * of the selected name. The position of each entry equals its index in allBranches with
     * selectedIndex skipped. The dropdown click handler in GetSingleProductTask relies on this
     * ordering to map a clicked position back to a branch.
     */
    private void setupBranchDropdown() {
        if (allBranches.isEmpty()) return;

        BranchItem selectedBranch = allBranches.get(selectedIndex);

        binding.dropdownBranches.setText("مشاهده در دیگر شعبه‌ها", false);

        // ساخت لیست شعبه‌های دیگر (به جز شعبه انتخاب‌شده)
        List<String> otherBranchNames = new ArrayList<>();
        for (int i = 0; i < allBranches.size(); i++) {
            if (i != selectedIndex) {
                otherBranchNames.add(allBranches.get(i).branchName);
            }
        }

        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, R.layout.dropdown_item, otherBranchNames);
        binding.dropdownBranches.setAdapter(adapter);

        // اگر فقط یک شعبه وجود دارد، کلاً dropdown رو خاموش کن
        if (allBranches.size() == 1) {
            binding.dropdownFilterLayout.setVisibility(View.GONE);
        } else {
            binding.dropdownFilterLayout.setVisibility(View.VISIBLE);
            binding.dropdownBranches.setEnabled(true); // فعال بودن
        }
    }


    /**
     * Only a stock of exactly 0 hides the add-to-cart view and shows the count label instead. Any
     * other value, negative values included, keeps the add view visible.
     */
    private void updateBranchStockUI(int count) {
        if (count == 0) {
            binding.count.setVisibility(View.VISIBLE);    // TextView
            binding.addcart.setVisibility(View.GONE);     // دکمه
        } else {
            binding.count.setVisibility(View.GONE);
            binding.addcart.setVisibility(View.VISIBLE);
        }
    }


    /**
     * source is forwarded as the "redirect" extra together with productId, so the login screen is
     * told where the user came from. Choosing yes saves the current comment text and rating as a
     * draft before leaving; choosing no just closes the dialog.
     */
    public void showGoToLoginDialog(String source) {
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(ProductActivity.this);
        View dialogView = getLayoutInflater().inflate(R.layout.custom_logout_dialog, null);
        builder.setView(dialogView);
        android.app.AlertDialog alertDialog = builder.create();
        if (alertDialog.getWindow() != null) {
            alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        alertDialog.show();


        // The root view has layout params only after show() has attached it to the dialog window,
        // which is why the margins are set here. The values are raw pixels, not dp.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) dialogView.getLayoutParams();
        params.setMargins(55, 55, 55, 55);
        dialogView.setLayoutParams(params);


        TextView message = dialogView.findViewById(R.id.dialog_message);
        MaterialButton yesButton = dialogView.findViewById(R.id.btn_yes);
        MaterialButton noButton = dialogView.findViewById(R.id.btn_no);

        message.setText("لطفا ابتدا وارد حساب کاربری خود شوید");

        yesButton.setOnClickListener(v -> {
            SharedPreferences prefs = getSharedPreferences("pref", MODE_PRIVATE);
            prefs.edit()
                .putString("draft_comment_text", binding.desc.getText().toString())
                .putFloat("draft_comment_rating", binding.ratingBar.getRating())
                .apply();
            Intent intent = new Intent(ProductActivity.this, LoginActivity.class);
            intent.putExtra("redirect", source);
            intent.putExtra("productId", productId);
            startActivity(intent);
            alertDialog.dismiss();
        });

        noButton.setOnClickListener(v -> alertDialog.dismiss());
    }

    @Override
    protected void onResume() {
        super.onResume();
        SharedPreferences prefs = getSharedPreferences("pref", MODE_PRIVATE);
        // Drafts saved by the comment button or the login dialog are restored the next time this
        // screen resumes, including its first start.
        String draftText = prefs.getString("draft_comment_text", "");
        float draftRating = prefs.getFloat("draft_comment_rating", 0f);

        // Restoring happens only when a draft exists, and the keys are removed right away, so the
        // same draft is never applied twice. The star label uses Math.round, so a saved 3.5 shows
        // as "4".
        if (!draftText.isEmpty() || draftRating > 0) {
            binding.desc.setText(draftText);
            binding.ratingBar.setRating(draftRating);
            binding.star.setText(String.valueOf(Math.round(draftRating)));
            prefs.edit().remove("draft_comment_text").remove("draft_comment_rating").apply();
        }
    }

    /**
     * Binds previous and next buttons for an image pager with imageCount pages, keeping the
     * current page between 0 and imageCount minus 1. With 0 or 1 image, neither button ever moves
     * the pager. The page callback disables each button at its end of the range.
     */
    private void setupViewPagerButtons(int imageCount) {
        binding.btnPrev.setOnClickListener(v -> {
            int current = binding.productViewPager.getCurrentItem();
            if (current > 0) {
                binding.productViewPager.setCurrentItem(current - 1, true);
            }
        });

        binding.btnNext.setOnClickListener(v -> {
            int current = binding.productViewPager.getCurrentItem();
            if (current < imageCount - 1) {
                binding.productViewPager.setCurrentItem(current + 1, true);
            }
        });

        binding.productViewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                binding.btnPrev.setEnabled(position > 0);
                binding.btnNext.setEnabled(position < imageCount - 1);
            }
        });
    }

    /**
     * Vector drawables cannot be decoded by BitmapFactory, so they are drawn onto an ARGB_8888
     * bitmap at their intrinsic size. Any other drawable is decoded straight from the resource. A
     * resource id that resolves to no drawable throws IllegalArgumentException.
     */
    private Bitmap getBitmapFromVectorDrawable(Context context, int drawableId) {
    Drawable drawable = ContextCompat.getDrawable(context, drawableId);
    if (drawable == null) {
        throw new IllegalArgumentException("Drawable resource not found");
    }

    if (drawable instanceof VectorDrawable) {
        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    } else {
        return BitmapFactory.decodeResource(context.getResources(), drawableId);
    }
}

    /**
     * Builds the branch pin marker for the map: 50-unit size, the location-pin drawable turned
     * into the map SDK's bitmap type, and smoothstep fade and size animations lasting half a
     * second on appearing and disappearing.
     */
    private Marker createMarker(LatLng location) {
        AnimationStyleBuilder animBuilder = new AnimationStyleBuilder();
        animBuilder.setFadeAnimationType(AnimationType.ANIMATION_TYPE_SMOOTHSTEP);
        animBuilder.setSizeAnimationType(AnimationType.ANIMATION_TYPE_SMOOTHSTEP);
        animBuilder.setPhaseInDuration(0.5f);
        animBuilder.setPhaseOutDuration(0.5f);
        AnimationStyle animSt = animBuilder.buildStyle();


        Bitmap markerBitmap = getBitmapFromVectorDrawable(ProductActivity.this, R.drawable.ic_location_pin);
        MarkerStyleBuilder markStCr = new MarkerStyleBuilder();
        markStCr.setSize(50f);
        markStCr.setBitmap(BitmapUtils.createBitmapFromAndroidBitmap(markerBitmap));
        markStCr.setAnimationStyle(animSt);
        MarkerStyle markSt = markStCr.buildStyle();

        return new Marker(location, markSt);
    }


    /**
     * Loads all comments for a product. Each comment's author.user field is read: a string means
     * the author is only an id, so the single-comment endpoint is called to get the name; an
     * object means the name can be read directly. Any comment without a usable name keeps the
     * default anonymous label. The finished list replaces fullDidgahList on the main thread.
     */
    class Comments extends AsyncTask<String, Void, List<Didgah>> {
        Context context;
        RecyclerView recyclerView;
        OkHttpClient client;

        public Comments(Context context, RecyclerView recyclerView) {
            this.context = context;
            this.recyclerView = recyclerView;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The client is built in onPreExecute, on the main thread, so it already exists when
            // doInBackground and fetchSingleComment use it.
            client = new OkHttpClient.Builder()
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .writeTimeout(30, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .build();
        }

        @Override
        protected List<Didgah> doInBackground(String... args) {
            String query = args[0];
            List<Didgah> comments = new ArrayList<>();

            try {
                // First fetch all comments without author population
                Request request = new Request.Builder()
                        .url(Otp.url + "api/comments/v1/get-all?product=" + query)
                        .addHeader("Authorization", "Bearer " + context.getSharedPreferences("pref", MODE_PRIVATE).getString("accessToken", ""))
                        .get()
                        .build();

                Response response = client.newCall(request).execute();
                if (!response.isSuccessful()) response.close();

                if (response.isSuccessful() && response.body() != null) {
                    String responseString = response.body().string();
                    JSONObject json = new JSONObject(responseString);
                    boolean success = json.optBoolean("success", false);

                    if (success) {
                        JSONObject data = json.optJSONObject("data");
                        if (data != null) {
                            // Comments are expected under data.docs. A missing "success", "data"
                            // or "docs" yields an empty list, which onPostExecute shows as zero
                            // comments.
                            JSONArray docs = data.optJSONArray("docs");
                            if (docs != null) {
                                for (int i = 0; i < docs.length(); i++) {
                                    JSONObject doc = docs.getJSONObject(i);
                                    String commentId = doc.optString("_id");
                                    String content = doc.optString("content");
                                    // A missing or non-numeric "point" becomes 0.0, and a missing
                                    // "createdAt" becomes an empty string.
                                    float point = (float) doc.optDouble("point", 0.0);
                                    String createdAt = doc.optString("createdAt", "");
                                    String userName = "کاربر ناشناس";

                                    // Handle author check
                                    Object userNode = null;
                                    if (doc.has("author")) {
                                        JSONObject authorObj = doc.optJSONObject("author");
                                        if (authorObj != null) {
                                            userNode = authorObj.opt("user");
                                        }
                                    }

                                    // An author given only as an id costs one extra blocking
                                    // request per such comment, made one after another on this
                                    // background thread. Ten such comments mean ten extra calls
                                    // before the list appears.
                                    if (userNode instanceof String) {
                                        // If user is just an ID, fetch the full comment
                                        String singleCommentResponse = fetchSingleComment(commentId);
                                        if (singleCommentResponse != null) {
                                            JSONObject singleComment = new JSONObject(singleCommentResponse);
                                            JSONObject commentData = singleComment.optJSONObject("data");
                                            if (commentData != null && commentData.has("author")) {
                                                JSONObject authorObj = commentData.optJSONObject("author");
                                                if (authorObj != null && authorObj.has("user")) {
                                                    JSONObject userObj = authorObj.optJSONObject("user");
                                                    if (userObj != null) {
                                                        String firstName = userObj.optString("firstName", "");
                                                        String lastName = userObj.optString("lastName", "");
                                                        // Both names empty keeps the anonymous label. One
                                                        // empty name is trimmed away, so firstName "Sara"
                                                        // with an empty lastName becomes "Sara".
                                                        if (!firstName.isEmpty() || !lastName.isEmpty()) {
                                                            userName = (firstName + " " + lastName).trim();
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    } else if (userNode instanceof JSONObject) {
                                        // If user is already populated, use it directly
                                        JSONObject userObj = (JSONObject) userNode;
                                        String firstName = userObj.optString("firstName", "");
                                        String lastName = userObj.optString("lastName", "");
                                        if (!firstName.isEmpty() || !lastName.isEmpty()) {
                                            userName = (firstName + " " + lastName).trim();
                                        }
                                    }

                                    // Comments are added one by one. If an exception stops the
                                    // loop partway, the catch below still returns the comments
                                    // parsed before the failure.
                                    comments.add(new Didgah(content, createdAt, userName, point));
                                }
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            return comments;
        }

        /**
         * Returns the raw body of the single-comment response, or null for a failed status, a
         * missing body or an exception. The caller then keeps the anonymous name.
         */
        private String fetchSingleComment(String commentId) {
            try {
                Request request = new Request.Builder()
                        .url(Otp.url + "api/comments/v1/get-single/" + commentId)
                        .addHeader("Authorization", "Bearer " + context.getSharedPreferences("pref", MODE_PRIVATE).getString("accessToken", ""))
                        .get()
                        .build();

                Response response = client.newCall(request).execute();
                if (!response.isSuccessful()) response.close();
                if (response.isSuccessful() && response.body() != null) {
                    return response.body().string();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        private String toPersianNumber(String input) {
            char[] persian = {'۰', '۱', '۲', '۳', '۴', '۵', '۶', '۷', '۸', '۹'};
            StringBuilder result = new StringBuilder();
            for (char c : input.toCharArray()) {
                if (Character.isDigit(c)) {
                    result.append(persian[c - '0']);
                } else {
                    result.append(c);
                }
            }
            return result.toString();
        }

        @Override
        protected void onPostExecute(List<Didgah> comments) {
            super.onPostExecute(comments);
            // The old list is cleared before anything is added, so comments never pile up across
            // reloads. An empty result hides the list and the toggle and shows a zero count.
            fullDidgahList.clear();
            if (comments != null && !comments.isEmpty()) {
                binding.rowDidgah.setVisibility(View.VISIBLE);
                // The toggle is made visible here, but updateCommentsUI then hides it again when
                // there are two or fewer comments.
                binding.commentToggleLayout.setVisibility(View.VISIBLE);
                fullDidgahList.addAll(comments);
                updateCommentsUI();
            } else {
                binding.rowDidgah.setVisibility(View.GONE);
                binding.commentToggleLayout.setVisibility(View.GONE);
                binding.didgah.setText("تعداد دیدگاه‌ها: ۰");
            }
        }
    }

    /**
     * Main loader for the product. It fetches the product, takes the first element of data, and
     * fills the name, brand, model, prices, description, images, rating and country. It builds
     * allBranches and selects the first branch, which in turn starts the branch-detail and
     * cart-check tasks. It also installs the dropdown handler that switches branches.
     */
    class GetSingleProductTask extends AsyncTask<String, Void, String> {

        OkHttpClient client;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            client = new OkHttpClient.Builder()
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .writeTimeout(30, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .build();
        }

        @Override
        protected String doInBackground(String... params) {
            String productId = params[0];
            Request request = new Request.Builder()
                    .url(Otp.url + "api/product/v1/get-single/" + productId)
                    .addHeader("Authorization", "Bearer " + getSharedPreferences("pref", MODE_PRIVATE).getString("accessToken", ""))
                    .get()
                    .build();

            try {
                Response response = client.newCall(request).execute();
                if (!response.isSuccessful()) response.close();
                // The body is read only for a successful status. Everything else becomes null and
                // shows the no-response toast.
                return response.isSuccessful() && response.body() != null ? response.body().string() : null;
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
                    // getBoolean and getJSONArray throw JSONException when a key is missing. An
                    // empty data array makes getJSONObject(0) throw too. Each of these ends in the
                    // parse-error toast, with nothing filled in.
                    if (json.getBoolean("success")) {
                        JSONObject product = json.getJSONArray("data").getJSONObject(0);

                        String name = product.optString("name");
                        String productFani = product.optString("sarial_nambar");

                        JSONObject brandObj = product.optJSONObject("brand");
                        // A missing brand object gives an empty label. A brand object without a
                        // name gives the default placeholder text. The model is handled the same
                        // way.
                        String brand = brandObj != null ? brandObj.optString("name", "نامشخص") : "";
                        binding.brand.setText(brand);

                        JSONObject modelObj = product.optJSONObject("model");
                        String model = modelObj != null ? modelObj.optString("name", "نامشخص") : "";
                        binding.model.setText(model);

                        int discount = product.optInt("discount");
                        int originalPrice = product.optInt("originalPrice");
                        int discountedPrice = product.optInt("originalPriceWithDiscount");

                        ProductActivity.this.unitPrice = originalPrice;

                        String fullDescription = product.optString("description");

                        TextView desc = binding.description;
                        // Descriptions longer than 150 characters are cut to their first 150
                        // characters plus a "more" suffix. Each tap swaps between the short and
                        // the full text, and the isExpanded flag belongs to this one listener. A
                        // 400-character description first shows 150 characters.
                        if (fullDescription.length() > 150) {
                            String shortDescription = fullDescription.substring(0, 150) + "... بیشتر";
                            desc.setText(shortDescription);
                            desc.setOnClickListener(new View.OnClickListener() {
                                private boolean isExpanded = false;
                                @Override
                                public void onClick(View v) {
                                    if (!isExpanded) {
                                        desc.setText(fullDescription);
                                        isExpanded = true;
                                    } else {
                                        desc.setText(shortDescription);
                                        isExpanded = false;
                                    }
                                }
                            });
                        } else {
                            desc.setText(fullDescription);
                        }

                        JSONArray branchsArray = product.optJSONArray("branchs");
                        // A missing "branchs" array is treated as empty, so the loop is skipped
                        // and no branch is selected.
                        if (branchsArray == null) branchsArray = new JSONArray();

                        allBranches.clear();

                        for (int i = 0; i < branchsArray.length(); i++) {
                            JSONObject branchWrapper = branchsArray.getJSONObject(i);
                            JSONObject branchObj = branchWrapper.optJSONObject("branch");
                            // Entries without a branch object, or with is_active set to false, are
                            // dropped. A missing is_active counts as active.
                            if (branchObj != null && branchWrapper.optBoolean("is_active", true)) {
                                BranchItem item = new BranchItem();
                                item.branchId = branchObj.optString("_id");
                                item.branchName = branchObj.optString("name", "نامشخص");

                                JSONObject sellerObj = branchObj.optJSONObject("seller");
                                if (sellerObj != null) {
                                    JSONObject userObj = sellerObj.optJSONObject("user");
                                    // getString throws when the seller object has no _id. The
                                    // JSONException aborts the rest of the product parsing and
                                    // shows the parse-error toast.
                                    item.sellerID = sellerObj.getString("_id");
                                    if (userObj != null) {
                                        item.sellerName = userObj.optString("firstName", "") + " " + userObj.optString("lastName", "");
                                    }
                                }
                                // A missing count becomes 0, which makes updateBranchStockUI show
                                // the out-of-stock state for that branch.
                                item.count = branchWrapper.optInt("count", 0);
                                allBranches.add(item);
                            }
                        }

                        // The first active branch becomes the selection. Its id and seller feed
                        // the cart, ticket and branch-detail requests, and its branch details and
                        // cart state are then fetched. With no active branch, none of this
                        // happens, and branchId keeps its earlier value.
                        if (!allBranches.isEmpty()) {
                            selectedIndex = 0;
                            setupBranchDropdown();

                            BranchItem selected = allBranches.get(0);
                            branchId = selected.branchId;
                            sellerId = selected.sellerID;
                            updateBranchStockUI(selected.count);
                            new GetBranchByIdTask().execute(branchId);
                            new CheckInCartTask().execute(productId, branchId);
                        }

                        // Turns a dropdown position back into an index in allBranches by walking
                        // the list and skipping selectedIndex. With three branches and
                        // selectedIndex 0, position 0 maps to index 1 and position 1 maps to index
                        // 2.
                        binding.dropdownBranches.setOnItemClickListener((parent, view, position, id) -> {
                            int trueIndex = -1;
                            int dropdownIndex = 0;

                            // شناسایی ایندکس واقعی در allBranches
                            for (int i = 0; i < allBranches.size(); i++) {
                                if (i != selectedIndex) {
                                    if (dropdownIndex == position) {
                                        trueIndex = i;
                                        break;
                                    }
                                    dropdownIndex++;
                                }
                            }

                            // The index stays -1 only if no entry in the walk matched the clicked
                            // position, in which case nothing changes.
                            if (trueIndex == -1) return; // ایمنی: اگر ایندکس پیدا نشد

                            // جابجایی شعبه کلیک‌شده به جای شعبه انتخاب‌شده
                            Collections.swap(allBranches, selectedIndex, trueIndex);

                            // حالا آیتم جدید در جای فعلی قرار گرفته
                            selectedIndex = 0;
                            // After the swap, the chosen branch sits at index 0 and the previous
                            // selection takes the chosen branch's old slot. The branch id, seller,
                            // stock view, branch details and cart state then all follow the new
                            // branch, and the dropdown is rebuilt without it.
                            BranchItem newSelected = allBranches.get(selectedIndex);

                            // آپدیت اطلاعات
                            branchId = newSelected.branchId;
                            sellerId = newSelected.sellerID;
                            updateBranchStockUI(newSelected.count);
                            new GetBranchByIdTask().execute(branchId);
                            new CheckInCartTask().execute(productId, branchId);

                            // بروزرسانی دراپ‌داون با جابجایی
                            setupBranchDropdown();
                        });



                        JSONObject pointObj = product.optJSONObject("point");
                        // A missing point object or value gives a rating of 0.
                        float star = pointObj != null ? (float) pointObj.optDouble("point", 0) : 0;

                        JSONArray imagesArray = product.optJSONArray("images");
                        String firstImagePath = imagesArray != null && imagesArray.length() > 0
                                ? imagesArray.getJSONObject(0).optString("path") : "";

                        // Only images with a non-empty path are kept. Each path is prefixed with
                        // Otp.url to form the address that ImagePagerAdapter receives.
                        List<ProductImage> imageList = new ArrayList<>();
                        JSONArray jsonArray = product.optJSONArray("images");
                        if (jsonArray != null && jsonArray.length() > 0) {
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject obj = jsonArray.getJSONObject(i);
                                    String id  = obj.optString("_id", "");
                                    String path = obj.optString("path", "");
                                    if (!path.isEmpty()) {
                                        imageList.add(new ProductImage(id, Otp.url + path));
                                    }
                                }
                            }

                        String country = product.optString("productionCountry","-");

                        ImagePagerAdapter pagerAdapter = new ImagePagerAdapter(ProductActivity.this, imageList);
                        binding.productViewPager.setAdapter(pagerAdapter);
                        // The pager buttons are bound to the filtered image count, so entries
                        // skipped for an empty path are not counted as pages.
                        setupViewPagerButtons(imageList.size());

                        binding.name.setText(name);
                        binding.ratingBar.setRating(star);
                        // The label shows the whole-number part of the rating, so 4.7 displays as
                        // "۴" while the bar itself shows 4.7.
                        binding.star.setText(toPersianNumber(String.valueOf((int) star)));
                        binding.price.setText(formatPriceToPersian(originalPrice));

                        // A non-zero discount shows the discounted price as the main price, a
                        // percent label, and the original price struck through in red. With no
                        // discount the discount view is hidden and the original price is shown as
                        // the main price.
                        if (discount != 0) {
                            binding.originalPriceWithDiscount.setText(formatPriceToPersian(discountedPrice));
                            binding.discount.setText(toPersianNumber(String.valueOf(discount)) + "%");
                            binding.pricess.setText(priceToPersian(originalPrice));
                            binding.pricess.setPaintFlags(binding.pricess.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                            binding.pricess.setTextColor(Color.parseColor("#B71C1C"));
                            // With a discount, the unitPrice field ends up holding the
                            // discounted unit price and listPrice holds the list price, and
                            // updateCartUI relies on this pairing. A list price of 100000
                            // discounted to 80000 with 3 in the cart shows 240,000 as the payable
                            // total and 300,000 struck through. Without a discount listPrice stays 0
                            // and the struck-through label is left alone.
                            ProductActivity.this.unitPrice = discountedPrice;
                            ProductActivity.this.listPrice = originalPrice;
                        } else {
                            binding.productDiscount.setVisibility(View.GONE);
                            binding.originalPriceWithDiscount.setText(formatPriceToPersian(originalPrice));
                        }

                        binding.brand.setText(brand);
                        binding.fani.setText(toPersianNumber(productFani));
                        binding.country.setText(country);

                    } else {
                        CustomToast.showCustomToast(ProductActivity.this,"محصولی یافت نشد!");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    CustomToast.showCustomToast(ProductActivity.this,"خطا در پردازش پاسخ.");
                }
            } else {
                CustomToast.showCustomToast(ProductActivity.this,"پاسخی از سرور دریافت نشد.");
            }
        }
    }

    /**
     * Sets the cart quantity for productId to a fixed count. While the request runs, the plus,
     * minus and trash buttons are disabled; they are re-enabled in onPostExecute. On success the
     * UI is redrawn with the requested count, not a count returned by the server.
     */
    class UpdateCartCountTask extends AsyncTask<Integer, Void, Boolean> {
        String productId;
        int count;
        String apiMessage = "";
        OkHttpClient client;

        public UpdateCartCountTask(String productId, int count) {
            this.productId = productId;
            this.count = count;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            client = new OkHttpClient.Builder()
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .writeTimeout(30, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .build();

            // Disabling the three buttons until the result arrives stops a second tap from
            // starting an overlapping update with a stale count.
            runOnUiThread(() -> {
                binding.plus.setEnabled(false);
                binding.mines.setEnabled(false);
                binding.trash.setEnabled(false);
            });
        }

        @Override
        protected Boolean doInBackground(Integer... params) {
            JSONObject requestData = new JSONObject();
            try {
                requestData.put("productId", productId);
                // branchId is read from the activity when the background work runs, not when the
                // task is created, so a branch switched in between is the one that gets updated.
                requestData.put("branchId", branchId);
                requestData.put("count", count);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            RequestBody body = RequestBody.create(requestData.toString(),
                    MediaType.parse("application/json; charset=utf-8"));

            Request request = new Request.Builder()
                    .url(Otp.url + "api/cart/v1/update-count")
                    .addHeader("Authorization", "Bearer " + getSharedPreferences("pref", MODE_PRIVATE).getString("accessToken", ""))
                    .put(body)
                    .build();

            try {
                Response response = client.newCall(request).execute();
                // Success depends only on the body's own status and success fields, and the body
                // is parsed whatever the HTTP status. The server's message is kept for the failure
                // toast.
                if (response.body() != null) {
                    String responseBody = response.body().string();
                    JSONObject json = new JSONObject(responseBody);
                    apiMessage = json.optString("message", "خطای ناشناخته!");
                    int status = json.optInt("status", 0);
                    boolean success = json.optBoolean("success", false);
                    return status == 200 && success;
                }
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
            return false;
        }

        @Override
        protected void onPostExecute(Boolean success) {
            super.onPostExecute(success);
            runOnUiThread(() -> {
                binding.plus.setEnabled(true);
                binding.mines.setEnabled(true);
                binding.trash.setEnabled(true);
                if (success) {
                    updateCartUI(count);
                } else {
                    CustomToast.showCustomToast(ProductActivity.this,apiMessage);
                }
            });
        }
    }

    /**
     * Fetches one branch's details. It moves the map to the branch's coordinates, places a single
     * marker there, and shows the province with the branch name and the seller's name. Any parse
     * failure leaves the earlier branch text in place.
     */
    class GetBranchByIdTask extends AsyncTask<String, Void, JSONObject> {

        OkHttpClient client;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            client = new OkHttpClient.Builder()
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .build();
        }

        @Override
        protected JSONObject doInBackground(String... params) {
            String branchId = params[0];
            Request request = new Request.Builder()
                    .url(Otp.url + "api/branchs/v1/get-by-id/" + branchId)
                    .addHeader("Authorization", "Bearer " + getSharedPreferences("pref", MODE_PRIVATE).getString("accessToken", ""))
                    .get()
                    .build();

            try {
                Response response = client.newCall(request).execute();
                if (!response.isSuccessful()) response.close();
                if (response.isSuccessful() && response.body() != null) {
                    String responseString = response.body().string();
                    JSONObject json = new JSONObject(responseString);
                    // getBoolean throws when "success" is missing. The catch then returns null,
                    // and onPostExecute shows nothing.
                    if (json.getBoolean("success")) {
                        return json.getJSONObject("data");
                    }
                }
            } catch (IOException | JSONException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(JSONObject data) {
            super.onPostExecute(data);

            if (data != null) {
                try {
                    // getJSONObject throws when "branch" is absent, which skips every label and
                    // the map update for this response.
                    JSONObject branchObj = data.getJSONObject("branch");

                    String branchName = branchObj.optString("name", "نامشخص");
                    String phone = branchObj.optString("phoneNumber", "");
                    String address = branchObj.optString("address", "");
                    String city = branchObj.optJSONObject("city") != null
                            ? branchObj.optJSONObject("city").optString("name", "")
                            : "";
                    String province = branchObj.optJSONObject("state") != null
                            ? branchObj.optJSONObject("state").optString("name", "")
                            : "";

                    JSONArray coordinates = branchObj.optJSONObject("location") != null
                            ? branchObj.optJSONObject("location").optJSONArray("coordinates")
                            : null;
                    double lat = 0, lng = 0;
                    // The coordinates are read as [longitude, latitude]. For example, [51.4, 35.7]
                    // gives lat 35.7 and lng 51.4. An array that does not have exactly two entries
                    // leaves both at 0.
                    if (coordinates != null && coordinates.length() == 2) {
                        lng = coordinates.getDouble(0);
                        lat = coordinates.getDouble(1);
                    }

                    // Either coordinate being 0 is treated as "no location", so the camera and the
                    // marker stay as they were.
                    if (lat != 0 && lng != 0) {
                        LatLng location = new LatLng(lat, lng);
                        binding.map.moveCamera(location, 0.25f);
                        binding.map.setZoom(15, 0.25f);
                        // The previous branch's marker is removed first, so switching branches
                        // leaves only one pin on the map.
                        if (branchMarker != null) {
                            binding.map.removeMarker(branchMarker);
                        }
                        branchMarker = createMarker(location);
                        binding.map.addMarker(branchMarker);
                    }

                    JSONObject sellerObj = branchObj.optJSONObject("seller");
                    String sellerName = "فروشنده نامشخص";
                    if (sellerObj != null) {
                        JSONObject userObj = sellerObj.optJSONObject("user");
                        if (userObj != null) {
                            String firstName = userObj.optString("firstName", "");
                            String lastName = userObj.optString("lastName", "");
                            // If the seller has a user object whose names are both empty, the
                            // label ends up empty after trimming instead of showing the default
                            // text.
                            sellerName = (firstName + " " + lastName).trim();
                        }
                    }

                    binding.branch.setText(province + " - " + branchName);

                    binding.nameSeller.setText("فروشنده: " + sellerName);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }


    /**
     * Asks the server how many units of a product from a branch are in the cart. It takes
     * productId and branchId as its two parameters. Every failure (bad status, missing fields,
     * exception) returns 0, so the screen then looks as if the item were not in the cart.
     */
    class CheckInCartTask extends AsyncTask<String, Void, Integer> {
        OkHttpClient client;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            client = new OkHttpClient.Builder()
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .writeTimeout(30, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .build();

            // The loading state shows from the start of the check until onPostExecute picks the
            // add button or the quantity controls.
            runOnUiThread(() -> showCartLoading());
        }

        @Override
        protected Integer doInBackground(String... params) {
            String productId = params[0];
            String branchId = params[1];

            Request request = new Request.Builder()
                    .url(Otp.url + "api/cart/v1/is-in-cart?product=" + productId + "&branch=" + branchId)
                    .addHeader("Authorization", "Bearer " + getSharedPreferences("pref", MODE_PRIVATE).getString("accessToken", ""))
                    .get()
                    .build();

            try {
                Response response = client.newCall(request).execute();
                if (!response.isSuccessful()) response.close();
                if (response.isSuccessful() && response.body() != null) {
                    String responseBody = response.body().string();
                    JSONObject json = new JSONObject(responseBody);
                    int status = json.optInt("status", 0);
                    boolean success = json.optBoolean("success", false);

                    if (status == 200 && success) {
                        JSONObject dataObj = json.optJSONObject("data");
                        if (dataObj != null) {
                            return dataObj.optInt("count", 0);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return 0;
        }

        @Override
        protected void onPostExecute(Integer count) {
            super.onPostExecute(count);
            runOnUiThread(() -> {
                // Both branches then call updateCartUI, which redraws the same state and also
                // refreshes the cart label and the price totals for the count.
                if (count > 0) {
                    showCartControls(count);
                    updateCartUI(count);
                } else {
                    showAddToCart();
                    updateCartUI(count);
                }
            });
        }
    }

    /**
     * Adds one unit of the product from the branch given at click time. It first checks the cart:
     * if the count is above 0, it sends count plus 1 as an update; otherwise it adds the item. It
     * returns the resulting count, or 0 on failure. For example, 2 in the cart gives an update to
     * 3 and returns 3.
     */
    class CheckAndAddToCartTask extends AsyncTask<Void, Void, Integer> {
        String branchId;
        String productId;
        OkHttpClient client;
        String serverMessage = "";

        public CheckAndAddToCartTask(String branchId, String productId) {
            this.branchId = branchId;
            this.productId = productId;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            client = new OkHttpClient.Builder()
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .writeTimeout(30, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .build();

            // The add button is disabled and the loading state shown until onPostExecute
            // re-enables it, so repeated taps cannot queue several add requests.
            runOnUiThread(() -> {
                binding.addToCart.setEnabled(false);
                showCartLoading();
            });
        }

        @Override
        protected Integer doInBackground(Void... voids) {
            Request checkRequest = new Request.Builder()
                    .url(Otp.url + "api/cart/v1/is-in-cart?product=" + productId + "&branch=" + branchId)
                    .addHeader("Authorization", "Bearer " + getSharedPreferences("pref", MODE_PRIVATE).getString("accessToken", ""))
                    .get()
                    .build();

            try {
                Response response = client.newCall(checkRequest).execute();
                if (!response.isSuccessful()) response.close();
                if (response.isSuccessful() && response.body() != null) {
                    String responseBody = response.body().string();
                    JSONObject json = new JSONObject(responseBody);
                    int status = json.optInt("status", 0);
                    boolean success = json.optBoolean("success", false);

                    if (status == 200 && success) {
                        JSONObject dataObj = json.optJSONObject("data");
                        if (dataObj != null) {
                            int cartCount = dataObj.optInt("count", 0);
                            if (cartCount > 0) {
                                int newCount = cartCount + 1;
                                return updateCartCount(newCount);
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // A failed or unparsable cart check falls through to this add request, the same path
            // as an item not yet in the cart.
            return addToCart(1);
        }

        /**
         * Posts a new cart line with a count of 1 and returns 1 on success or 0 on failure. The
         * server's message is saved before the success check, so onPostExecute can show it when
         * the add fails.
         */
        private Integer addToCart(int count) {
            JSONObject requestData = new JSONObject();
            try {
                requestData.put("branchId", branchId);
                requestData.put("productId", productId);
                requestData.put("count", 1);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            RequestBody body = RequestBody.create(requestData.toString(),
                    MediaType.parse("application/json; charset=utf-8"));

            Request request = new Request.Builder()
                    .url(Otp.url + "api/cart/v1/add")
                    .addHeader("Authorization", "Bearer " + getSharedPreferences("pref", MODE_PRIVATE).getString("accessToken", ""))
                    .post(body)
                    .build();

            try {
                Response response = client.newCall(request).execute();
                String responseBody = response.body().string();
                JSONObject json = new JSONObject(responseBody);
                serverMessage = json.optString("message", "خطا در افزودن به سبد خرید");
                int status = json.optInt("status", 0);
                boolean success = json.optBoolean("success", false);

                // Success needs both a successful HTTP status and the body's status of 200 with
                // success true.
                if (response.isSuccessful() && response.body() != null && status == 200 && success) {
                    return 1;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return 0;
        }

        /**
         * Sets the cart line to count with a PUT request and returns that count on success, or 0
         * on failure. The server's message is kept for the failure toast.
         */
        private Integer updateCartCount(int count) {
            JSONObject requestData = new JSONObject();
            try {
                requestData.put("productId", productId);
                requestData.put("branchId", branchId);
                requestData.put("count", count);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            RequestBody body = RequestBody.create(requestData.toString(),
                    MediaType.parse("application/json; charset=utf-8"));

            Request request = new Request.Builder()
                    .url(Otp.url + "api/cart/v1/update-count")
                    .addHeader("Authorization", "Bearer " + getSharedPreferences("pref", MODE_PRIVATE).getString("accessToken", ""))
                    .put(body)
                    .build();

            try {
                Response response = client.newCall(request).execute();
                String responseBody = response.body().string();
                JSONObject json = new JSONObject(responseBody);
                serverMessage = json.optString("message", "خطا در بروزرسانی سبد خرید");
                int status = json.optInt("status", 0);
                boolean success = json.optBoolean("success", false);

                if (response.isSuccessful() && response.body() != null && status == 200 && success) {
                    return count;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return 0;
        }

        @Override
        protected void onPostExecute(Integer count) {
            super.onPostExecute(count);
            runOnUiThread(() -> {
                binding.addToCart.setEnabled(true);
                // Any positive count means the add or update worked, and updateCartUI switches to
                // the quantity controls with matching totals. On 0, the server's message is shown
                // and the add button returns.
                if (count > 0) {
                    CustomToast.showCustomToast(ProductActivity.this,"به سبد خرید اضافه شد");
                    updateCartUI(count);
                } else {
                    CustomToast.showCustomToast(ProductActivity.this,serverMessage);
                    showAddToCart();
                }
            });
        }
    }

    /**
     * Posts a comment with content, rating and product id, passed as three string parameters. On
     * success it clears the form and starts a fresh Comments task so the new comment appears.
     * Every path in onPostExecute ends with showLoading(false), which re-enables the submit
     * button.
     */
    class CreateCommentTask extends AsyncTask<String, Void, String> {
        OkHttpClient client;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            client = new OkHttpClient.Builder()
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .writeTimeout(30, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .build();
        }

        @Override
        protected String doInBackground(String... args) {
            String content = args[0];
            String pointStr = args[1];
            String productId = args[2];

            JSONObject requestData = new JSONObject();
            try {
                requestData.put("content", content);
                // The rating string is parsed back to a float so the JSON carries a number. For
                // example, "4.0" is sent as 4.0.
                requestData.put("point", Float.parseFloat(pointStr));
                requestData.put("product", productId);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            RequestBody body = RequestBody.create(requestData.toString(),
                    MediaType.parse("application/json; charset=utf-8"));

            Request request = new Request.Builder()
                    .url(Otp.url + "api/comments/v1/create")
                    .addHeader("Authorization", "Bearer " + getSharedPreferences("pref", MODE_PRIVATE).getString("accessToken", ""))
                    .post(body)
                    .build();

            try {
                Response response = client.newCall(request).execute();
                // The body is returned whatever the HTTP status, so error responses still reach
                // onPostExecute and their message can be shown.
                return response.body() != null ? response.body().string() : null;
            } catch (IOException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(String responseString) {
            super.onPostExecute(responseString);
            if (responseString == null) {
                CustomToast.showCustomToast(ProductActivity.this,"خطا در ارتباط با سرور");
                showLoading(false);
                return;
            }

            try {
                JSONObject json = new JSONObject(responseString);
                int status = json.optInt("status", 0);
                boolean success = json.optBoolean("success", false);
                String message = json.optString("message", "خطایی رخ داده است");

                if (status == 200 && success) {
                    CustomToast.showCustomToast(ProductActivity.this,message);
                    showLoading(false);
                    // The form and the star label are reset by hand after success, because
                    // setRating does not update the label for non-user changes.
                    binding.desc.setText("");
                    binding.ratingBar.setRating(0);
                    binding.star.setText("0");
                    new Comments(ProductActivity.this, binding.rowDidgah).execute(productId);
                } else {
                    CustomToast.showCustomToast(ProductActivity.this,message);
                    showLoading(false);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                CustomToast.showCustomToast(ProductActivity.this,"خطا در پردازش پاسخ سرور");
                showLoading(false);
            }
        }
    }

    /**
     * Asks the server whether the product is in the user's favorites. The result is true only when
     * status is 200 and data is true. Any failure returns false, which draws the empty heart.
     */
    class GetFavoriteStatusTask extends AsyncTask<String, Void, Boolean> {
        OkHttpClient client;

        @Override
        protected void onPreExecute() {
            client = new OkHttpClient.Builder()
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .writeTimeout(30, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .build();
        }

        @Override
        protected Boolean doInBackground(String... params) {
            String idProduct = params[0];
            Request request = new Request.Builder()
                    .url(Otp.url + "api/favorite/v1/check-product/" + idProduct)
                    .addHeader("Authorization", "Bearer " + getSharedPreferences("pref", MODE_PRIVATE).getString("accessToken", ""))
                    .get()
                    .build();

            try {
                Response response = client.newCall(request).execute();
                if (!response.isSuccessful()) response.close();
                if (response.isSuccessful() && response.body() != null) {
                    JSONObject json = new JSONObject(response.body().string());
                    int status = json.optInt("status", 0);
                    boolean data = json.optBoolean("data", false);
                    return status == 200 && data;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return false;
        }

        @Override
        protected void onPostExecute(Boolean isFav) {
            // Writes both the isFavorite field and the heart icon, so the next heart click sends
            // the opposite request.
            updateFavoriteUI(isFav);
        }
    }

    /**
     * Loads products similar to this one. The limit and page are optional extra parameters
     * defaulting to "20" and "1", and onCreate passes only the product id. Items are read from
     * data.data, and an empty or failed result hides the whole section.
     */
    class GetSimilarProductsTask extends AsyncTask<String, Void, List<SimilarProduct>> {
        OkHttpClient client;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            client = new OkHttpClient.Builder()
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .writeTimeout(30, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .build();
        }

        @Override
        protected List<SimilarProduct> doInBackground(String... params) {
            String productId = params[0];
            String limit = params.length > 1 ? params[1] : "20";
            String page = params.length > 2 ? params[2] : "1";

            String url = Otp.url + "api/product/v1/get-similar-products?limit=" + limit + "&page=" + page + "&product=" + productId;

            List<SimilarProduct> products = new ArrayList<>();

            Request request = new Request.Builder()
                    .url(url)
                    .addHeader("Authorization", "Bearer " + getSharedPreferences("pref", MODE_PRIVATE).getString("accessToken", ""))
                    .get()
                    .build();

            try {
                Response response = client.newCall(request).execute();
                if (!response.isSuccessful()) response.close();
                if (response.isSuccessful() && response.body() != null) {
                    String responseString = response.body().string();
                    JSONObject json = new JSONObject(responseString);

                    if (json.optBoolean("success", false)) {
                        JSONObject data = json.optJSONObject("data");

                        if (data != null) {
                            JSONArray items = data.optJSONArray("data");

                            if (items != null) {
                                for (int i = 0; i < items.length(); i++) {
                                    JSONObject obj = items.getJSONObject(i);
                                    String id = obj.optString("_id");
                                    String name = obj.optString("name");
                                    int discount = obj.optInt("discount");
                                    int originalPrice = obj.optInt("originalPrice");
                                    int originalPriceWithDiscount = obj.optInt("originalPriceWithDiscount");

                                    JSONArray images = obj.optJSONArray("images");
                                    // Only the first image's path is taken, as returned by the
                                    // server without the Otp.url prefix. It is null when a product
                                    // has no images.
                                    String imagePath = null;
                                    if (images != null && images.length() > 0) {
                                        JSONObject firstImage = images.getJSONObject(0);
                                        imagePath = firstImage.optString("path");
                                    }

                                    SimilarProduct product = new SimilarProduct(id, name, discount, originalPrice, originalPriceWithDiscount, imagePath);
                                    products.add(product);
                                }
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            return products;
        }

        @Override
        protected void onPostExecute(List<SimilarProduct> products) {
            super.onPostExecute(products);
            if (products != null && !products.isEmpty()) {
                SimilarProductAdapter adapter = new SimilarProductAdapter(ProductActivity.this, products);
                // Similar products scroll horizontally and are built with a new adapter each time
                // this task succeeds.
                binding.recyclersimilar.setLayoutManager(new LinearLayoutManager(ProductActivity.this, RecyclerView.HORIZONTAL, false));
                binding.recyclersimilar.setAdapter(adapter);
            } else {
                // در صورت خالی بودن، RecyclerView یا بخش مربوطه رو مخفی کن
                binding.similar.setVisibility(View.GONE);
                binding.recyclersimilar.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Posts the product id to the favorites endpoint. Only a status of 200 with success true flips
     * the heart to filled; anything else leaves it unchanged and shows an error toast.
     */
    class AddFavoriteTask extends AsyncTask<String, Void, Boolean> {
        OkHttpClient client;

        @Override
        protected void onPreExecute() {
            client = new OkHttpClient.Builder()
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .writeTimeout(30, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .build();
        }

        @Override
        protected Boolean doInBackground(String... params) {
            String productId = params[0];
            JSONObject requestData = new JSONObject();
            try {
                requestData.put("productId", productId);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            RequestBody body = RequestBody.create(requestData.toString(),
                    MediaType.parse("application/json; charset=utf-8"));

            Request request = new Request.Builder()
                    .url(Otp.url + "api/favorite/v1/add")
                    .addHeader("Authorization", "Bearer " + getSharedPreferences("pref", MODE_PRIVATE).getString("accessToken", ""))
                    .post(body)
                    .build();

            try {
                Response response = client.newCall(request).execute();
                if (!response.isSuccessful()) response.close();
                if (response.isSuccessful() && response.body() != null) {
                    JSONObject json = new JSONObject(response.body().string());
                    int status = json.optInt("status", 0);
                    boolean success = json.optBoolean("success", false);
                    return status == 200 && success;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return false;
        }

        @Override
        protected void onPostExecute(Boolean success) {
            if (success) {
                updateFavoriteUI(true);
                CustomToast.showCustomToast(ProductActivity.this,"به علاقه‌مندی‌ها اضافه شد");
            } else {
                CustomToast.showCustomToast(ProductActivity.this,"خطا در افزودن علاقه‌مندی");
            }
        }
    }

    /**
     * Removes the product from favorites with a DELETE request that carries a JSON body. Only a
     * confirmed success flips the heart to empty.
     */
    class DeleteFavoriteTask extends AsyncTask<String, Void, Boolean> {
        OkHttpClient client;

        @Override
        protected void onPreExecute() {
            client = new OkHttpClient.Builder()
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .writeTimeout(30, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .build();
        }

        @Override
        protected Boolean doInBackground(String... params) {
            String productId = params[0];
            JSONObject requestData = new JSONObject();
            try {
                // This endpoint takes the product id under the "id" key, unlike the add endpoint,
                // which uses "productId".
                requestData.put("id", productId);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            RequestBody body = RequestBody.create(requestData.toString(),
                    MediaType.parse("application/json; charset=utf-8"));

            Request request = new Request.Builder()
                    .url(Otp.url + "api/favorite/v1/remove-by-productid")
                    .addHeader("Authorization", "Bearer " + getSharedPreferences("pref", MODE_PRIVATE).getString("accessToken", ""))
                    .method("DELETE", body)
                    .build();

            try {
                Response response = client.newCall(request).execute();
                if (!response.isSuccessful()) response.close();
                if (response.isSuccessful() && response.body() != null) {
                    JSONObject json = new JSONObject(response.body().string());
                    int status = json.optInt("status", 0);
                    boolean success = json.optBoolean("success", false);
                    return status == 200 && success;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return false;
        }

        @Override
        protected void onPostExecute(Boolean success) {
            if (success) {
                updateFavoriteUI(false);
                CustomToast.showCustomToast(ProductActivity.this,"از علاقه‌مندی‌ها حذف شد");
            } else {
                CustomToast.showCustomToast(ProductActivity.this,"خطا در حذف علاقه‌مندی");
            }
        }
    }

    /**
     * Removes the product's cart line for the branch selected when the request runs. On success it
     * returns to the add button and the plain cart label. On failure it brings back the quantity
     * controls using the count still shown in the label.
     */
    class DeleteFromCartTask extends AsyncTask<Void, Void, Boolean> {
        String productId;
        OkHttpClient client;

        public DeleteFromCartTask(String productId) {
            this.productId = productId;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            client = new OkHttpClient.Builder()
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .writeTimeout(30, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .build();

            // The loading state hides the quantity controls while the delete is in flight.
            // onPostExecute restores either the add button or the controls.
            runOnUiThread(() -> showCartLoading());
        }

        @Override
        protected Boolean doInBackground(Void... voids) {
            try {
                JSONObject requestData = new JSONObject();
                requestData.put("productId", productId);
                requestData.put("branchId", branchId);

                RequestBody body = RequestBody.create(requestData.toString(),
                        MediaType.parse("application/json; charset=utf-8"));

                Request request = new Request.Builder()
                        .url(Otp.url + "api/cart/v1/delete-product-cart")
                        .addHeader("Authorization", "Bearer " + getSharedPreferences("pref", MODE_PRIVATE).getString("accessToken", ""))
                        .delete(body)
                        .build();

                Response response = client.newCall(request).execute();
                if (!response.isSuccessful()) response.close();
                if (response.isSuccessful() && response.body() != null) {
                    String responseBody = response.body().string();
                    JSONObject json = new JSONObject(responseBody);
                    // Only the body's "success" flag decides the result. No status field is
                    // checked here, unlike the other cart requests.
                    return json.optBoolean("success", false);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return false;
        }

        @Override
        protected void onPostExecute(Boolean success) {
            if (success) {
                CustomToast.showCustomToast(ProductActivity.this,"از سبد خرید حذف شد");
                showAddToCart();
                binding.afzodan.setText("سبد خرید");
            } else {
                CustomToast.showCustomToast(ProductActivity.this,"خطا در حذف از سبد خرید");
                // The count is re-read from its label, which still holds Persian digits.
                // Integer.parseInt accepts them as Unicode decimal digits.
                showCartControls(Integer.parseInt(binding.passengerCount.getText().toString()));
            }
        }
    }

    // کلاس برای نگهداری اطلاعات هر شعبه
    class BranchItem {
        /**
         * One parsed active branch. branchId and sellerID feed the requests for the selected
         * branch, branchName fills the dropdown, and count is that branch's stock, which
         * updateBranchStockUI reads.
         */
        String branchId;
        String branchName;
        String sellerName;
        String sellerID;
        int count;
    }



}
