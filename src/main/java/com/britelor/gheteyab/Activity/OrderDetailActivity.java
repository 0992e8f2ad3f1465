/*
 * Shows a seller the details of one order and lets them accept or reject it. The order id comes
 * from the launching intent, and GetOrderDetailTask fetches the invoice and fills in the buyer's
 * name, photo, address, a map pin and the product list; the accept/reject buttons appear only
 * while the status is pending. Rejecting posts the new status at once. Accepting opens a bottom
 * sheet that needs shipping details and an uploaded photo, which follows this path: picker or
 * camera, then UCrop, then UploadSellerImageTask, which stores the image id the accept request
 * sends. A successful status change finishes the screen with a refreshNeeded result.
 */
package com.britelor.gheteyab.Activity;

import android.animation.ObjectAnimator;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.VectorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.core.content.res.ResourcesCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.carto.styles.AnimationStyle;
import com.carto.styles.AnimationStyleBuilder;
import com.carto.styles.AnimationType;
import com.carto.styles.MarkerStyle;
import com.carto.styles.MarkerStyleBuilder;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.snackbar.Snackbar;
import com.britelor.gheteyab.Adapter.OrderDetailAdapter;
import com.britelor.gheteyab.Adapter.ProductSellerAdapter;
import com.britelor.gheteyab.Model.OrderDetailModel;
import com.britelor.gheteyab.Model.Otp;
import com.britelor.gheteyab.R;
import com.britelor.gheteyab.databinding.ActivityOrderDetailBinding;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;
import org.neshan.common.model.LatLng;
import org.neshan.mapsdk.MapView;
import org.neshan.mapsdk.internal.utils.BitmapUtils;
import org.neshan.mapsdk.model.Marker;

/**
 * Network work runs in inner AsyncTask classes that call back into this activity's fields and
 * views from onPostExecute on the main thread.
 */
public class OrderDetailActivity extends AppCompatActivity {

    private ActivityOrderDetailBinding binding;
    private TextView name, tedad;
    private ImageView profile, backbtn;
    private RecyclerView recyclerView;
    private OrderDetailAdapter adapter;
    private List<OrderDetailModel> detailList;
    /**
     * Read from the "_id" intent extra in onCreate; it is used both to load the order and as the
     * invoice id in status updates.
     */
    String orderId;
    private MapView mapView;
    /**
     * Kept so that a later load removes the old pin instead of stacking a second one on the map.
     */
    private Marker userMarker;
    /**
     * Boxed values: they stay null when the response has no user_info, and become 0.0 when the
     * coordinate keys are missing.
     */
    private Double userLat;
    private Double userLng;
    private com.google.android.material.button.MaterialButton cancelBtn;
    ProgressBar cancelProgress;
    private Button confirmBtn;
    ProgressBar sendProgress;

    /**
     * Request codes that onActivityResult uses to route picker and camera results to startCrop;
     * the crop result itself comes back with UCrop.REQUEST_CROP.
     */
    private static final int PICK_IMAGE_REQUEST = 100;
    private static final int CAMERA_REQUEST = 101;

    /**
     * A new dialog is created each time the accept button is pressed; onActivityResult checks
     * whether the current one is still showing.
     */
    private BottomSheetDialog acceptBottomSheet;
    /**
     * Points at the cache file the camera app writes to; it is saved in onSaveInstanceState so the
     * capture can still be cropped if the activity is recreated while the camera is open.
     */
    private Uri cameraImageUri;
    /**
     * True from the moment a cropped image starts uploading until the upload fails or the preview
     * finishes loading; while it is set, the sheet blocks both picking and submitting.
     */
    private boolean isUploading = false;
    /**
     * Built once from the Otp.url prefix and passed to UploadSellerImageTask as its second
     * parameter.
     */
    private String uploadUrl = Otp.url + "api/file/v1/upload-seller";

    // متغیرهای ذخیره اطلاعات عکس
    private String selectedImageUrl = null;
    /**
     * The server id of the uploaded image, set only after a successful upload; the submit handler
     * refuses to send an acceptance without it.
     */
    private String selectedImageId = null;

    // Views مربوط به BottomSheet
    private MaterialButton bsBtnSubmit;
    /**
     * These are reassigned every time a sheet is built, so the upload callbacks always update the
     * most recently shown sheet.
     */
    private ImageView bsPostImage;
    private ProgressBar bsUploadProgress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityOrderDetailBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Restores the camera output URI before any result is delivered, so that a CAMERA_REQUEST
        // result arriving after recreation still finds its file.
        if (savedInstanceState != null) cameraImageUri = savedInstanceState.getParcelable("cameraImageUri");

        // Each pulse scales the button from 1 to 1.1 and back over 300 ms, with an
        // ease-in/ease-out curve.
        ObjectAnimator shineX = ObjectAnimator.ofFloat(binding.btnNo, "scaleX", 1f, 1.1f, 1f);
        shineX.setDuration(300);
        shineX.setInterpolator(new AccelerateDecelerateInterpolator());

        ObjectAnimator shineY = ObjectAnimator.ofFloat(binding.btnNo, "scaleY", 1f, 1.1f, 1f);
        shineY.setDuration(300);
        shineY.setInterpolator(new AccelerateDecelerateInterpolator());


        ObjectAnimator shineX1 = ObjectAnimator.ofFloat(binding.btnYes, "scaleX", 1f, 1.1f, 1f);
        shineX.setDuration(300);
        shineX.setInterpolator(new AccelerateDecelerateInterpolator());

        ObjectAnimator shineY1 = ObjectAnimator.ofFloat(binding.btnYes, "scaleY", 1f, 1.1f, 1f);
        shineY.setDuration(300);
        shineY.setInterpolator(new AccelerateDecelerateInterpolator());


        binding.btnNo.setOnClickListener(v -> {
            shineX.start();
            shineY.start();

        });

        // Some views are looked up with findViewById even though the binding exposes them; both
        // refer to the same inflated layout.
        name = findViewById(R.id.name);
        tedad = findViewById(R.id.tedad);
        profile = findViewById(R.id.profile);
        backbtn = findViewById(R.id.backbtn);
        recyclerView = findViewById(R.id.recyclerdetail);

        // The btn_yes view is wired to rejection and btn_no to acceptance, each with its own
        // progress bar shown in place of the button text.
        cancelBtn = findViewById(R.id.btn_yes);
        cancelProgress = findViewById(R.id.btn_yes_progress);

        confirmBtn = findViewById(R.id.btn_no);
        sendProgress = findViewById(R.id.btn_no_progress);

        mapView = findViewById(R.id.map);

        binding.btnYes.setOnClickListener(v -> {
            shineX1.start();
            shineY1.start();

        });

        DrawerLayout drw = binding.drw;

        // The drawer slides in from the END edge, so the menu opens from the end side of the
        // layout.
        binding.menuicon.setOnClickListener(view -> {
            drw.openDrawer(Gravity.END);
        });


        binding.backbtn.setOnClickListener(view -> {
            finish();

        });

        // The adapter holds this same list instance; GetOrderDetailTask clears and refills it and
        // then notifies the adapter.
        detailList = new ArrayList<>();
        adapter = new OrderDetailAdapter(this, detailList);

        binding.recyclerdetail.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerdetail.setAdapter(adapter);

        // گرفتن orderId از intent
        orderId = getIntent().getStringExtra("_id");
        // With no id, no request is made, a toast is shown, and the screen stays with empty views.
        if (orderId != null) {
            new GetOrderDetailTask(orderId).execute();
        } else {
            CustomToast.showCustomToast(OrderDetailActivity.this, "شناسه سفارش یافت نشد!");
        }

        binding.drw.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(@NonNull View drawerView, float slideOffset) {
                // The blocker's alpha follows the drawer's position: half-open (offset 0.5) gives
                // 0.3, fully open gives 0.6. It is hidden again only when the drawer closes
                // completely.
                binding.overlayBlocker.setVisibility(View.VISIBLE);
                binding.overlayBlocker.setAlpha(slideOffset * 0.6f); // نیمه‌شفاف
            }

            @Override
            public void onDrawerOpened(@NonNull View drawerView) {
                binding.overlayBlocker.setVisibility(View.VISIBLE);
                binding.overlayBlocker.setAlpha(0.6f);
            }

            @Override
            public void onDrawerClosed(@NonNull View drawerView) {
                binding.overlayBlocker.setVisibility(View.GONE);
            }

            @Override
            public void onDrawerStateChanged(int newState) {
            }
        });

        drawerMenuAction();

        // Rejection needs no extra input, so the request starts right away; the spinner stays up
        // until UpdateInvoiceStatusTask.onPostExecute calls hideLoading.
        cancelBtn.setOnClickListener(view -> {
            new UpdateInvoiceStatusTask(orderId, "rejected").execute();
            showLoading();
        });
        // Acceptance needs shipping details and a photo, so it goes through the bottom sheet
        // instead of posting directly.
        confirmBtn.setOnClickListener(view -> {
            showAcceptBottomSheet();
        });


    }

    /**
     * The text is made transparent instead of being removed, so the button keeps its size under
     * the overlaid progress bar; disabling it prevents a second reject request while one is
     * running.
     */
    private void showLoading() {
        cancelBtn.setEnabled(false);
        cancelBtn.setTextColor(Color.TRANSPARENT);
        cancelProgress.setVisibility(View.VISIBLE);
    }

    /**
     * Restores the bluelight text color, which has to match the button's normal look, because
     * showLoading replaced it with transparent.
     */
    private void hideLoading() {
        cancelBtn.setEnabled(true);
        cancelBtn.setTextColor(getResources().getColor(R.color.bluelight));
        cancelProgress.setVisibility(View.GONE);
    }

    /**
     * Same technique as showLoading, applied to the accept button and its own progress bar.
     */
    private void showSendLoading() {
        confirmBtn.setEnabled(false);
        confirmBtn.setTextColor(Color.TRANSPARENT);
        sendProgress.setVisibility(View.VISIBLE);
    }

    /**
     * The accept button's normal text color is white, unlike the reject button's.
     */
    private void hideSendLoading() {
        confirmBtn.setEnabled(true);
        confirmBtn.setTextColor(getResources().getColor(R.color.white));
        sendProgress.setVisibility(View.GONE);
    }

    /**
     * Most menu items set RESULT_OK with finish_order_activity=true so the caller can close its
     * own screen too, then start their target and finish. The order item returns refreshNeeded
     * instead, and opentomarket sets no result at all.
     */
    public void drawerMenuAction() {
        binding.home.setOnClickListener(v -> {
            Intent resultIntent = new Intent();
            resultIntent.putExtra("finish_order_activity", true);
            setResult(RESULT_OK, resultIntent);
            finish();
            closeDrawerIfOpen();
        });

        binding.branch.setOnClickListener(v -> {
            Intent resultIntent = new Intent();
            resultIntent.putExtra("finish_order_activity", true);
            setResult(RESULT_OK, resultIntent);

            Intent intent = new Intent(OrderDetailActivity.this, BranchActivity.class);
            startActivity(intent);
            finish();
            closeDrawerIfOpen();
        });

        binding.managePack.setOnClickListener(v -> {
            Intent resultIntent = new Intent();
            resultIntent.putExtra("finish_order_activity", true);
            setResult(RESULT_OK, resultIntent);

            Intent intent = new Intent(OrderDetailActivity.this, Modiriatghete.class);
            startActivity(intent);
            finish();
            closeDrawerIfOpen();
        });

        binding.manage.setOnClickListener(v -> {
            Intent resultIntent = new Intent();
            resultIntent.putExtra("finish_order_activity", true);
            setResult(RESULT_OK, resultIntent);

            Intent intent = new Intent(OrderDetailActivity.this, NeedListSellerActivity.class);
            startActivity(intent);
            finish();
            closeDrawerIfOpen();
        });

        binding.contact.setOnClickListener(v -> {
            Intent resultIntent = new Intent();
            resultIntent.putExtra("finish_order_activity", true);
            setResult(RESULT_OK, resultIntent);

            Intent intent = new Intent(OrderDetailActivity.this, ContactKharidar.class);
            startActivity(intent);
            finish();
            closeDrawerIfOpen();
        });

        binding.wallet.setOnClickListener(v -> {
            Intent resultIntent = new Intent();
            resultIntent.putExtra("finish_order_activity", true);
            setResult(RESULT_OK, resultIntent);

            Intent intent = new Intent(OrderDetailActivity.this, BankDetailActivity.class);
            startActivity(intent);
            finish();
            closeDrawerIfOpen();
        });

        binding.transactionList.setOnClickListener(v -> {
            Intent resultIntent = new Intent();
            resultIntent.putExtra("finish_order_activity", true);
            setResult(RESULT_OK, resultIntent);

            Intent intent = new Intent(OrderDetailActivity.this, ShopReport.class);
            startActivity(intent);
            finish();
            closeDrawerIfOpen();
        });

        binding.notif.setOnClickListener(v -> {
            Intent resultIntent = new Intent();
            resultIntent.putExtra("finish_order_activity", true);
            setResult(RESULT_OK, resultIntent);

            Intent intent = new Intent(OrderDetailActivity.this, NotificationSellerActivity.class);
            startActivity(intent);
            finish();
            closeDrawerIfOpen();
        });

        // This item only returns to the caller and asks it to reload, rather than closing it.
        binding.order.setOnClickListener(v -> {
            Intent resultIntent = new Intent();
            resultIntent.putExtra("refreshNeeded", true);
            setResult(RESULT_OK, resultIntent);
            finish();
            closeDrawerIfOpen();
        });

        binding.guide.setOnClickListener(v -> {
            // وقتی کاربر به صفحه راهنمای فروشنده می‌رود، نتیجه را هم ارسال کنید
            Intent resultIntent = new Intent();
            resultIntent.putExtra("finish_order_activity", true);
            setResult(RESULT_OK, resultIntent);

            Intent intent = new Intent(OrderDetailActivity.this, MainGuideSellerActivity.class);
            startActivity(intent);
            finish(); // بستن OrderDetailActivity
            closeDrawerIfOpen();
        });

        // No result is set here, so the caller receives the default canceled result when this
        // activity finishes.
        binding.opentomarket.setOnClickListener(v -> {
            Intent intent = new Intent(OrderDetailActivity.this, HomeActivity.class);
            startActivity(intent);
            finish();
            closeDrawerIfOpen();
        });
    }

    // متد کمکی برای بستن منو
    private void closeDrawerIfOpen() {
        // The drawer closes after a 500 ms delay, and only if it is open; each menu handler calls
        // this after finish().
        if (binding.drw.isDrawerOpen(binding.menu)) {
            new Handler().postDelayed(() -> {
                binding.drw.closeDrawer(binding.menu);
            }, 500);
        }
    }

    /**
     * BitmapFactory cannot decode vector resources, so a VectorDrawable is drawn onto a bitmap at
     * its intrinsic size. Other drawables are decoded directly. A missing resource throws an
     * IllegalArgumentException.
     */
    private Bitmap getBitmapFromVectorDrawable(Context context, int drawableId) {
        Drawable drawable = ContextCompat.getDrawable(context, drawableId);
        if (drawable == null)
            throw new IllegalArgumentException("Drawable resource not found");

        if (drawable instanceof VectorDrawable) {
            Bitmap bitmap = Bitmap.createBitmap(
                    drawable.getIntrinsicWidth(),
                    drawable.getIntrinsicHeight(),
                    Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);
            return bitmap;
        } else {
            return BitmapFactory.decodeResource(context.getResources(), drawableId);
        }
    }

    /**
     * The marker fades and grows in, and fades and shrinks out, with a smoothstep curve over 0.5 s
     * each way, drawn at size 50 from the rasterized location-pin drawable.
     */
    private Marker createMarker(LatLng latLng) {
        AnimationStyleBuilder animStBl = new AnimationStyleBuilder();
        animStBl.setFadeAnimationType(AnimationType.ANIMATION_TYPE_SMOOTHSTEP);
        animStBl.setSizeAnimationType(AnimationType.ANIMATION_TYPE_SMOOTHSTEP);
        animStBl.setPhaseInDuration(0.5f);
        animStBl.setPhaseOutDuration(0.5f);
        AnimationStyle animSt = animStBl.buildStyle();

        Bitmap vectorBitmap = getBitmapFromVectorDrawable(this, R.drawable.ic_location_pin);

        MarkerStyleBuilder markStCr = new MarkerStyleBuilder();
        markStCr.setSize(50f);
        markStCr.setBitmap(BitmapUtils.createBitmapFromAndroidBitmap(vectorBitmap));
        markStCr.setAnimationStyle(animSt);
        MarkerStyle markSt = markStCr.buildStyle();

        return new Marker(latLng, markSt);
    }

    /**
     * Replaces each ASCII digit with the Persian digit at the same index and leaves every other
     * character as it is. For example, "12 kg" becomes "۱۲ kg" and null becomes "".
     */
    public static String toPersianNumber(String input) {
        if (input == null) return "";
        char[] persianDigits = {'۰','۱','۲','۳','۴','۵','۶','۷','۸','۹'};
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < input.length(); i++) {
            char c = input.charAt(i);
            if (c >= '0' && c <= '9') {
                sb.append(persianDigits[c - '0']);
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }


    private class GetOrderDetailTask extends AsyncTask<Void, Void, JSONObject> {
        private final String orderId;

        public GetOrderDetailTask(String orderId) {
            this.orderId = orderId;
        }

        @Override
        protected JSONObject doInBackground(Void... voids) {
            // A new client is built for each request, with 30-second connect, read and write
            // timeouts.
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .writeTimeout(30, TimeUnit.SECONDS)
                    .build();

            SharedPreferences prefs = getSharedPreferences("pref", MODE_PRIVATE);
            // If no token is stored, the header is still sent as "Bearer " followed by an empty
            // string.
            String accessToken = prefs.getString("accessToken", "");

            try {
                String urlStr = Otp.url + "api/invoice/get-single-seller/" + orderId;
                Log.e("ORDER_DETAIL_URL", urlStr);
                Request request = new Request.Builder()
                        .url(urlStr)
                        .addHeader("Authorization", "Bearer " + accessToken)
                        .get()
                        .build();

                // Only a successful response with a body is parsed. Any other status, a network
                // failure or malformed JSON ends in null, which onPostExecute reports as a load
                // error.
                Response response = client.newCall(request).execute();
                if (response.isSuccessful() && response.body() != null) {
                    String respStr = response.body().string();
                    return new JSONObject(respStr);
                }
                // On the success path, ResponseBody.string() already consumes and closes the body,
                // so an explicit close is needed only here.
                response.close();
            } catch (Exception e) {
                e.printStackTrace();
                Log.e("ORDER_DETAIL_ERROR", e.getMessage());
            }
            return null;
        }

        @Override
        protected void onPostExecute(JSONObject response) {
            super.onPostExecute(response);
            if (response == null) {
                CustomToast.showCustomToast(OrderDetailActivity.this, "خطا در دریافت اطلاعات!");
                return;
            }

            try {
                // A missing "success" key counts as failure.
                boolean success = response.optBoolean("success", false);
                if (!success) {
                    CustomToast.showCustomToast(OrderDetailActivity.this, "سفارشی یافت نشد!");
                    return;
                }

                JSONObject data = response.optJSONObject("data");
                if (data != null) {
                    // اطلاعات user_info
                    JSONObject userInfo = data.optJSONObject("user_info");
                    if (userInfo != null) {
                        Log.e("DEBUG_USERINFO", userInfo.toString());
                        JSONObject userObj = userInfo.optJSONObject("user");
                        if (userObj != null) {
                            String firstName = userObj.optString("firstName", "");
                            String lastName = userObj.optString("lastName", "");
                            Log.e("DEBUG_USER_NAME", firstName + " " + lastName);
                            name.setText(firstName + " " + lastName);

                            JSONObject imageObj = userObj.optJSONObject("image");
                            // An image object that is present but empty is skipped, so the
                            // placeholder stays. The stored path is relative and is appended to
                            // the Otp.url prefix.
                            if (imageObj != null && imageObj.length() > 0) {
                                String imageUrl = Otp.url + imageObj.optString("path");
                                Glide.with(OrderDetailActivity.this)
                                        .load(imageUrl)
                                        .placeholder(R.drawable.profile_circle)
                                        .into(binding.profile);

                            }
                        }

                        // Missing coordinates become 0.0, which the map check below treats as "no
                        // location".
                        userLat = userInfo.optDouble("user_lat", 0.0);
                        userLng = userInfo.optDouble("user_lng", 0.0);
                        String address = userInfo.optString("address", "");
                        Log.e("DEBUG_USER_COORDS", userLat + "," + userLng);

                        // An empty address hides the view instead of leaving a blank line.
                        if (!address.isEmpty()) {
                            binding.address.setText(address);
                        } else {
                            binding.address.setVisibility(View.GONE);
                        }
                    }

                    // The pin is drawn only when both coordinates are non-zero. If user_info is
                    // missing, both are null; if user_lat is missing, it is 0.0; in either case
                    // the map is hidden.
                    if (userLat != null && userLng != null && userLat != 0.0 && userLng != 0.0) {
                        LatLng userPos = new LatLng(userLat, userLng);
                        // The camera move and the zoom to level 15 are both animated over 0.25 s.
                        mapView.moveCamera(userPos, 0.25f);
                        mapView.setZoom(15, 0.25f);

                        if (userMarker != null) {
                            mapView.removeMarker(userMarker);
                        }
                        userMarker = createMarker(userPos);
                        mapView.addMarker(userMarker);
                    } else {
                        mapView.setVisibility(View.GONE);
                    }

                    JSONArray productsArr = data.optJSONArray("product_info");

                    if (productsArr != null) {
                        // The count is shown with Persian digits; for example, 3 products gives
                        // "۳" followed by the label.
                        int productCount = productsArr.length();
                        tedad.setText(toPersianNumber(String.valueOf(productCount)) + " سفارش");

                        // The list is cleared first so a reload replaces the items instead of
                        // appending to them.
                        detailList.clear();
                        for (int j = 0; j < productsArr.length(); j++) {
                            JSONObject prodObj = productsArr.getJSONObject(j);

                            JSONObject productDetail = prodObj.optJSONObject("product");

                            // Name and quantity come from the line item itself, while the picture
                            // comes from the first image of the nested product; when there is no
                            // image, an empty string is passed on. The second model field is
                            // always empty here.
                            String prodName = prodObj.optString("name", "");
                            int quantity = prodObj.optInt("quantity", 0);
                            String prodImg = "";

                            if (productDetail != null) {
                                JSONArray imagesArr = productDetail.optJSONArray("images");
                                if (imagesArr != null && imagesArr.length() > 0) {
                                    JSONObject imgObj = imagesArr.getJSONObject(0);
                                    String path = imgObj.optString("path", "");
                                    prodImg = Otp.url + path;
                                }
                            }

                            detailList.add(new OrderDetailModel(prodName, "", prodImg, quantity));
                        }

                        adapter.notifyDataSetChanged();
                    }

                    // optString returns "" for a missing status, so equals cannot throw; only
                    // "pending" orders show the accept/reject buttons.
                    String orderStatus = data.optString("status");
                    if (orderStatus.equals("pending")) {
                        binding.btn.setVisibility(View.VISIBLE);
                    } else {
                        binding.btn.setVisibility(View.GONE);
                    }

                }
            } catch (Exception e) {
                e.printStackTrace();
                CustomToast.showCustomToast(OrderDetailActivity.this, "خطا در پردازش داده‌ها");
            }
        }
    }

    /**
     * Builds a fresh accept form each time and resets the upload fields, so a photo chosen for an
     * earlier sheet cannot be submitted with this one.
     */
    private void showAcceptBottomSheet() {
        acceptBottomSheet = new BottomSheetDialog(this);

        View sheetView = LayoutInflater.from(this)
                .inflate(R.layout.activity_bottom_sheet_accept_invoice, null);

        bsBtnSubmit = sheetView.findViewById(R.id.btn);
        EditText etPostType = sheetView.findViewById(R.id.postType);
        EditText etPostCode = sheetView.findViewById(R.id.postCode);
        EditText etDay = sheetView.findViewById(R.id.day);
        bsPostImage = sheetView.findViewById(R.id.postImage);
        bsUploadProgress = sheetView.findViewById(R.id.uploadProgress);

        // 🔹 ریست وضعیت تصویر هنگام نمایش BottomSheet
        selectedImageUrl = null;
        selectedImageId = null;

        // ✅ ریست وضعیت نمایشی تصویر
        bsPostImage.setImageResource(R.drawable.directboxsend);
        bsUploadProgress.setVisibility(View.GONE);


        // Typed ASCII digits are rewritten as Persian digits as the user types. The isEditing flag
        // stops the setText call from re-entering this watcher, and the cursor is moved to the end
        // because setText would otherwise reset it.
        etDay.addTextChangedListener(new TextWatcher() {
            boolean isEditing = false;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (isEditing) return;
                String input = s.toString();
                String converted = toPersianNumber(input);
                if (!input.equals(converted)) {
                    isEditing = true;
                    etDay.setText(converted);
                    etDay.setSelection(converted.length());
                    isEditing = false;
                }
            }
        });


        // انتخاب عکس
        bsPostImage.setOnClickListener(v -> {
            // Picking a new image during an upload could lead to an older response setting
            // selectedImageId after a newer one, so picking is refused until the current upload
            // settles.
            if (isUploading) {
                showCustomSnackbar(this, bsBtnSubmit, "آپلود در حال انجام است");
                return;
            }
            showImagePickerDialog();
        });

        // دکمه ارسال
        bsBtnSubmit.setOnClickListener(v -> {
            if (isUploading) {
                showCustomSnackbar(this, bsBtnSubmit, "لطفاً صبر کنید، آپلود در حال انجام است");
                return;
            }

            // All three fields are trimmed and passed through ProductSellerAdapter.toEnglishDigits
            // before validation, because the day field holds digits converted by the watcher
            // above.
            String postType = ProductSellerAdapter.toEnglishDigits(etPostType.getText().toString().trim());
            String postCode = ProductSellerAdapter.toEnglishDigits(etPostCode.getText().toString().trim());
            String day = ProductSellerAdapter.toEnglishDigits(etDay.getText().toString().trim());


            // اعتبارسنجی
            if (postType.isEmpty()) {
                etPostType.setError("نوع پست نمی‌تواند خالی باشد");
                etPostType.requestFocus();
                return;
            }
            if (postCode.isEmpty()) {
                etPostCode.setError("شناسه پستی نمی‌تواند خالی باشد");
                etPostCode.requestFocus();
                return;
            }
            if (day.isEmpty()) {
                etDay.setError("تعداد روز تحویل نمی‌تواند خالی باشد");
                etDay.requestFocus();
                return;
            }

            int days;
            try {
                // Non-numeric input such as "3a" is rejected here; any value that parses as an
                // int, including zero or a negative number, is accepted.
                days = Integer.parseInt(day);
            } catch (NumberFormatException e) {
                etDay.setError("لطفاً عدد معتبر وارد کنید");
                etDay.requestFocus();
                return;
            }

            // The id exists only after UploadSellerImageTask has parsed a successful response.
            if (selectedImageId == null || selectedImageId.isEmpty()) {
                showCustomSnackbar(this, bsBtnSubmit, "لطفا یک عکس آپلود کنید");
                return;
            }

            // ارسال اطلاعات برای به‌روزرسانی فاکتور
            new UpdateInvoiceStatusTask(orderId, "accepted", postType, postCode, days, selectedImageId)
                    .execute();
            // The sheet is dismissed at once, and the confirm button's spinner shows progress
            // until the task's onPostExecute calls hideSendLoading.
            showSendLoading();
            acceptBottomSheet.dismiss();
        });

        acceptBottomSheet.setContentView(sheetView);

        // کنترل رفتار بهینه برای اسکرول و دکمه
        acceptBottomSheet.setOnShowListener(dialog -> {
            BottomSheetDialog d = (BottomSheetDialog) dialog;
            FrameLayout bottomSheet = d.findViewById(com.google.android.material.R.id.design_bottom_sheet);
            if (bottomSheet != null) {
                BottomSheetBehavior<FrameLayout> behavior = BottomSheetBehavior.from(bottomSheet);
                behavior.setPeekHeight(BottomSheetBehavior.PEEK_HEIGHT_AUTO);
                behavior.setState(BottomSheetBehavior.STATE_EXPANDED);

                // تنظیم padding برای کیبورد
                bottomSheet.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
                    Rect r = new Rect();
                    bottomSheet.getWindowVisibleDisplayFrame(r);
                    int screenHeight = bottomSheet.getRootView().getHeight();
                    int keypadHeight = screenHeight - r.bottom;
                    if (keypadHeight > screenHeight * 0.15) {
                        // The padding is applied only if a ScrollView is found under
                        // android.R.id.content inside the sheet view; otherwise the keyboard
                        // adjustment does nothing.
                        ScrollView scrollView = sheetView.findViewById(android.R.id.content);
                        if (scrollView != null) {
                            scrollView.setPadding(0, 0, 0, keypadHeight);
                            // The scroll is posted so it runs after the new padding has been laid
                            // out, and only while one of the three inputs has focus.
                            scrollView.post(() -> {
                                if (etDay.hasFocus() || etPostCode.hasFocus() || etPostType.hasFocus()) {
                                    scrollView.scrollTo(0, scrollView.getBottom());
                                }
                            });
                        }
                    } else {
                        ScrollView scrollView = sheetView.findViewById(android.R.id.content);
                        if (scrollView != null) {
                            scrollView.setPadding(0, 0, 0, 0);
                        }
                    }
                });
            }
        });

        acceptBottomSheet.show();
    }

    private void showImagePickerDialog() {
        String[] options = {"گالری", "دوربین"};
        new AlertDialog.Builder(this)
                .setTitle("انتخاب تصویر")
                .setItems(options, (dialog, which) -> {
                    // Index 0 is the gallery entry; any other choice opens the camera.
                    if (which == 0) {
                        openGallery();
                    } else {
                        openCamera();
                    }
                })
                .show();
    }

    private void openGallery() {
        // ACTION_OPEN_DOCUMENT returns a document URI; onActivityResult takes a persistable read
        // permission on it before cropping.
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("image/*");
        startActivityForResult(intent, PICK_IMAGE_REQUEST);
    }

    private void openCamera() {
        // A new timestamped cache file for each capture means earlier photos are never
        // overwritten. If the file cannot be created, the camera is not opened.
        File photoFile = new File(getCacheDir(), "camera_" + System.currentTimeMillis() + ".jpg");
        try {
            if (!photoFile.exists()) {
                photoFile.createNewFile();
            }
        } catch (Exception e) {
            e.printStackTrace();
            showCustomSnackbar(this, bsBtnSubmit, "خطا در ایجاد فایل تصویر");
            return;
        }
        // The FileProvider authority is the package name plus ".provider" and must match the
        // provider declared in the manifest, or getUriForFile throws.
        cameraImageUri = FileProvider.getUriForFile(this, getPackageName() + ".provider", photoFile);

        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraImageUri);
        // The camera app needs write access to fill the file, and read access as well.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        startActivityForResult(intent, CAMERA_REQUEST);
    }

    private Uri selectedImageUri;

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Pairs with the restore in onCreate; the URI may be null if no capture has been started
        // yet.
        outState.putParcelable("cameraImageUri", cameraImageUri);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results flow as gallery or camera, then startCrop, then REQUEST_CROP, then upload.
        // Canceled results fall through without a message, except for UCrop's own error code.
        if (resultCode == RESULT_OK) {
            if (requestCode == UCrop.REQUEST_CROP) {
                Uri resultUri = UCrop.getOutput(data);
                if (resultUri != null) {
                    selectedImageUri = resultUri;
                    // The flag is set before the task starts, so the sheet's handlers block new
                    // picks and submits right away.
                    isUploading = true;

                    // نمایش ProgressBar و غیرفعال کردن دکمه
                    if (acceptBottomSheet != null && acceptBottomSheet.isShowing()) {
                        ProgressBar progressBar = acceptBottomSheet.findViewById(R.id.uploadProgress);
                        if (progressBar != null) progressBar.setVisibility(View.VISIBLE);
                        if (bsBtnSubmit != null) {
                            bsBtnSubmit.setEnabled(false);
                            bsBtnSubmit.setText("در حال آپلود...");
                        }
                    }

                    CustomToast.showCustomToast(this, "در حال آپلود عکس...");

                    // شروع آپلود
                    new UploadSellerImageTask().execute(new File(resultUri.getPath()).getAbsolutePath(), uploadUrl);
                }
            } else if (requestCode == PICK_IMAGE_REQUEST && data != null) {
                Uri sourceUri = data.getData();
                if (sourceUri != null) {
                    getContentResolver().takePersistableUriPermission(sourceUri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    startCrop(sourceUri);
                }
            } else if (requestCode == CAMERA_REQUEST && cameraImageUri != null) {
                // If cameraImageUri is null, for example because the state was not restored, the
                // capture result is ignored.
                startCrop(cameraImageUri);
            }
        } else if (resultCode == UCrop.RESULT_ERROR) {
            Throwable cropError = UCrop.getError(data);
            if (cropError != null) cropError.printStackTrace();
            CustomToast.showCustomToast(this, "خطا در برش تصویر");
        }
    }

    /**
     * Crops are fixed to a 1:1 square with free-style cropping off, saved as JPEG at quality 90 to
     * a new timestamped cache file.
     */
    private void startCrop(Uri sourceUri) {
        UCrop.Options options = new UCrop.Options();
        options.setFreeStyleCropEnabled(false);
        options.setCompressionFormat(Bitmap.CompressFormat.JPEG);
        options.setCompressionQuality(90);

        Uri destinationUri = Uri.fromFile(new File(getCacheDir(),
                "cropped_" + System.currentTimeMillis() + ".jpg"));

        UCrop.of(sourceUri, destinationUri)
                .withOptions(options)
                .withAspectRatio(1, 1)
                .start(this);
    }

    /**
     * The short constructor, used for rejection, leaves the optional fields null, so only
     * newStatus is sent. The long one also sends post, code, days and image. days is a boxed
     * Integer so that null can mean "omit".
     */
    private class UpdateInvoiceStatusTask extends AsyncTask<Void, Void, JSONObject> {
        private final String invoiceId;
        private final String newStatus;
        private String postType;
        private String postCode;
        private Integer days;
        private String imageId;

        public UpdateInvoiceStatusTask(String invoiceId, String newStatus) {
            this.invoiceId = invoiceId;
            this.newStatus = newStatus;
        }

        public UpdateInvoiceStatusTask(String invoiceId, String newStatus, String postType,
                                       String postCode, int days, String imageId) {
            this.invoiceId = invoiceId;
            this.newStatus = newStatus;
            this.postType = postType;
            this.postCode = postCode;
            this.days = days;
            this.imageId = imageId;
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
                // Only non-null fields are added, so a rejection body is just
                // {"newStatus":"rejected"}.
                JSONObject json = new JSONObject();
                json.put("newStatus", newStatus);
                if (postType != null) {
                    json.put("post", postType);
                }
                if (postCode != null) {
                    json.put("code", postCode);
                }
                if (days != null) {
                    json.put("days", days);
                }
                if (imageId != null) {
                    json.put("image", imageId);
                }

                RequestBody bodyReq = RequestBody.create(
                        json.toString(),
                        MediaType.parse("application/json; charset=utf-8")
                );

                Request request = new Request.Builder()
                        .url(Otp.url + "api/invoice/update-Invoce-seller/" + invoiceId)
                        .addHeader("Authorization", "Bearer " + accessToken)
                        .post(bodyReq)
                        .build();

                Response response = client.newCall(request).execute();
                // A non-success status is logged with its code and the method returns null, which
                // onPostExecute shows as a server error.
                if (response.isSuccessful() && response.body() != null) {
                    String respStr = response.body().string();
                    return new JSONObject(respStr);
                } else {
                    Log.e("UPDATE_INVOICE_FAIL", "Code: " + response.code());
                    response.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
                Log.e("UPDATE_INVOICE_ERROR", e.getMessage());
            }
            return null;
        }

        @Override
        protected void onPostExecute(JSONObject response) {
            super.onPostExecute(response);
            // The matching spinner is hidden before the response is checked, so the button becomes
            // usable again after a failure as well.
            if (newStatus.equals("rejected")) {
                hideLoading();
            } else if (newStatus.equals("accepted")) {
                hideSendLoading();
            }

            if (response == null) {
                CustomToast.showCustomToast(OrderDetailActivity.this, "خطا در ارتباط با سرور!");
                return;
            }
            try {
                boolean success = response.optBoolean("success", false);
                String message = response.optString("message", "");

                if (success) {
                    CustomToast.showCustomToast(OrderDetailActivity.this, "وضعیت فاکتور با موفقیت به‌روزرسانی شد!");
                    // The 1.5 s delay lets the toast be seen before the activity finishes with
                    // refreshNeeded=true, so the caller reloads the order list.
                    new Handler(Looper.getMainLooper()).postDelayed(() -> {
                        Intent intent = new Intent();
                        intent.putExtra("refreshNeeded", true);
                        setResult(RESULT_OK, intent);
                        finish();
                    }, 1500);
                } else {
                    // The server's message is shown when it is present; otherwise a generic
                    // failure text is used.
                    CustomToast.showCustomToast(OrderDetailActivity.this,
                            message.isEmpty() ? "به‌روزرسانی انجام نشد!" : message);
                }
            } catch (Exception e) {
                e.printStackTrace();
                CustomToast.showCustomToast(OrderDetailActivity.this, "خطا در پردازش پاسخ سرور!");
            }
        }
    }

    /**
     * Expects params[0] to be the local file path and params[1] to be the endpoint URL.
     */
    private class UploadSellerImageTask extends AsyncTask<String, Void, JSONObject> {
        @Override
        protected JSONObject doInBackground(String... params) {
            String filePath = params[0];
            String endpoint = params[1];

            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .writeTimeout(30, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .build();

            File file = new File(filePath);
            // A missing file returns null, which onPostExecute handles by resetting the upload
            // state.
            if (!file.exists()) return null;

            SharedPreferences prefs = getSharedPreferences("pref", MODE_PRIVATE);
            String accessToken = prefs.getString("accessToken", "");

            try {
                // The image goes in a multipart form field named "file", keeping the cropped
                // file's name.
                RequestBody fileBody = RequestBody.create(file, MediaType.parse("application/octet-stream"));
                RequestBody requestBody = new MultipartBody.Builder()
                        .setType(MultipartBody.FORM)
                        .addFormDataPart("file", file.getName(), fileBody)
                        .build();

                Request request = new Request.Builder()
                        .url(endpoint)
                        .addHeader("Authorization", "Bearer " + accessToken)
                        .post(requestBody)
                        .build();

                Response response = client.newCall(request).execute();
                // The body is parsed whatever the HTTP status is, so the JSON "success" flag
                // decides the outcome; a body that is not JSON throws and the method returns null.
                if (response.body() != null) {
                    String responseStr = response.body().string();
                    return new JSONObject(responseStr);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        // بازگرداندن وضعیت آپلود پس از خطا تا کاربر بتواند دوباره تلاش کند
        private void resetUploadState() {
            isUploading = false;
            if (bsUploadProgress != null) bsUploadProgress.setVisibility(View.GONE);
            if (bsBtnSubmit != null) {
                bsBtnSubmit.setEnabled(true);
                bsBtnSubmit.setText("ارسال");
            }
        }

        @Override
        protected void onPostExecute(JSONObject response) {
            super.onPostExecute(response);
            if (response == null) {
                resetUploadState();
                showCustomSnackbar(OrderDetailActivity.this, bsBtnSubmit, "پاسخی دریافت نشد");
                return;
            }

            try {
                // getBoolean throws if "success" is missing, which lands in the catch block below
                // and resets the upload state.
                boolean success = response.getBoolean("success");
                if (!success) {
                    resetUploadState();
                    showCustomSnackbar(OrderDetailActivity.this, bsBtnSubmit, "خطا در آپلود");
                    return;
                }

                // data._id is required and throws if it is absent; path is optional in the lookup,
                // but an empty path is rejected just below.
                JSONObject resultObj = response.getJSONObject("data");
                String imageId = resultObj.getString("_id");
                String path = resultObj.optString("path", "");

                if (path.isEmpty()) {
                    resetUploadState();
                    showCustomSnackbar(OrderDetailActivity.this, bsBtnSubmit, "مسیر تصویر خالی است");
                    return;
                }

                String imageUrl = Otp.url + path;
                // The id is stored before the preview loads, but submitting stays blocked until a
                // Glide callback clears isUploading.
                selectedImageUrl = imageUrl;
                selectedImageId = imageId;

                if (bsPostImage != null) {
                    Glide.with(OrderDetailActivity.this)
                            .load(imageUrl)
                            .centerCrop()
                            .listener(new RequestListener<Drawable>() {
                                @Override
                                public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                    bsUploadProgress.setVisibility(View.GONE);
                                    isUploading = false;
                                    bsBtnSubmit.setEnabled(true);
                                    bsBtnSubmit.setText("ارسال");
                                    showCustomSnackbar(OrderDetailActivity.this, bsBtnSubmit, "خطا در دریافت تصویر");
                                    return false;
                                }

                                @Override
                                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target,
                                                               DataSource dataSource, boolean isFirstResource) {
                                    bsUploadProgress.setVisibility(View.GONE);
                                    isUploading = false;
                                    bsBtnSubmit.setEnabled(true);
                                    bsBtnSubmit.setText("ارسال");
                                    return false;
                                }
                            })
                            .into(bsPostImage);
                }

                // This success message appears as soon as the response is parsed, usually before
                // the preview image has finished loading.
                showCustomSnackbar(OrderDetailActivity.this, bsBtnSubmit, "آپلود موفق");

            } catch (Exception e) {
                e.printStackTrace();
                resetUploadState();
                showCustomSnackbar(OrderDetailActivity.this, bsBtnSubmit, "خطا در پردازش پاسخ");
            }
        }
    }

    /**
     * Returns silently if the view or context is null. The snackbar is anchored to the given view,
     * and its message is centered, drawn right-to-left, and set in the Yekan font when that font
     * resolves.
     */
    public void showCustomSnackbar(Context context, View view, String message) {
        if (view == null || context == null) return;

        Snackbar snackbar = Snackbar.make(view, message, Snackbar.LENGTH_SHORT)
                .setAnchorView(view)
                .setBackgroundTint(Color.parseColor("#E6F4FF"))
                .setTextColor(Color.parseColor("#003F6B"));

        View snackbarView = snackbar.getView();
        TextView tvMessage = snackbarView.findViewById(com.google.android.material.R.id.snackbar_text);

        tvMessage.setGravity(Gravity.CENTER);
        tvMessage.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        tvMessage.setTextDirection(View.TEXT_DIRECTION_RTL);

        Typeface yekanFont = ResourcesCompat.getFont(context, R.font.yekan_medium);
        if (yekanFont != null) {
            tvMessage.setTypeface(yekanFont);
        }

        // The sdp dimension is already in pixels, so it is applied with COMPLEX_UNIT_PX to avoid
        // scaling it a second time.
        float textSizePx = context.getResources().getDimension(com.intuit.sdp.R.dimen._14sdp);
        tvMessage.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizePx);

        // Margins and bottom-center gravity are applied only when the snackbar sits in a
        // CoordinatorLayout; other parents keep their default placement.
        if (snackbarView.getLayoutParams() instanceof CoordinatorLayout.LayoutParams) {
            CoordinatorLayout.LayoutParams params =
                    (CoordinatorLayout.LayoutParams) snackbarView.getLayoutParams();
            params.setMargins(50, 10, 50, 10);
            params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
            snackbarView.setLayoutParams(params);
        }

        snackbar.show();
    }
}
