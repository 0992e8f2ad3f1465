/*
 * Runs a form screen that creates a branch from a name, a phone number, an address, a state, a
 * city and a map location, then posts them as JSON to the server. The state and city come from
 * bottom-sheet pickers. The location comes back from Map_Activity through onActivityResult, which
 * also places a single marker and starts a reverse-geocoding task that may fill the address field.
 * The submit button checks the fields and then runs CreateBranchTask, which reads selectedLat and
 * selectedLng straight from the activity's fields. On success it finishes this screen with
 * RESULT_OK after a delay. Drawer items set a result and finish this screen, and some of them open
 * another screen first.
 */
package com.britelor.gheteyab.Activity;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.VectorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.carto.styles.AnimationStyle;
import com.carto.styles.AnimationStyleBuilder;
import com.carto.styles.AnimationType;
import com.carto.styles.MarkerStyle;
import com.carto.styles.MarkerStyleBuilder;
import com.britelor.gheteyab.Model.Otp;
import com.britelor.gheteyab.Model.State;
import com.britelor.gheteyab.R;
import com.britelor.gheteyab.databinding.ActivityCreateBranchBinding;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;
import org.neshan.common.model.LatLng;
import org.neshan.mapsdk.internal.utils.BitmapUtils;
import org.neshan.mapsdk.model.Marker;

public class CreateBranchActivity extends AppCompatActivity {
    private EditText nameEditText;
    private EditText  phoneEditText;
    private EditText addressEditText;
    private TextView stateTextView;

    private TextView cityTextView;
    private TextView btnAdd;
    private LatLng selectedLocation;
    private Marker marker;
    /**
     * Request code that onActivityResult compares against, so it only reads lat and lng from the
     * location picker's result.
     */
    private static final int REQUEST_SELECT_LOCATION = 100; // کد ثابت برای شناسایی درخواست
    /**
     * An empty string means nothing has been chosen, and submit rejects that. Picking a new state
     * resets selectedCityId to "" so that a city from the old state cannot be sent.
     */
    private String selectedStateId = "";
    private String selectedCityId = "";
    /**
     * 0.0 marks "no location yet". Submit rejects the form if either coordinate is 0.0, and
     * CreateBranchTask reads both fields again on its background thread.
     */
    private double selectedLat = 0.0;
    private double selectedLng = 0.0;
    ActivityCreateBranchBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The binding's root replaces the layout set on the line before, so the findViewById calls
        // below find views inside the binding's hierarchy.
        binding=ActivityCreateBranchBinding.inflate(getLayoutInflater());
        setContentView(R.layout.activity_create_branch);
        setContentView(binding.getRoot());
        // The submit button pulses 1 → 1.1 → 1 over 300 ms. The X and Y animators are started
        // together on each click, so the button grows evenly.
        ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(binding.btn, "scaleX", 1f, 1.1f, 1f);
        scaleXAnimator.setDuration(300);
        scaleXAnimator.setInterpolator(new AccelerateDecelerateInterpolator());

        ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(binding.btn, "scaleY", 1f, 1.1f, 1f);
        scaleYAnimator.setDuration(300);
        scaleYAnimator.setInterpolator(new AccelerateDecelerateInterpolator());

        binding.backbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // مقداردهی ویوها
        nameEditText = findViewById(R.id.name);
        phoneEditText = findViewById(R.id.phone);
        addressEditText = findViewById(R.id.address);
        cityTextView = findViewById(R.id.textview);
        stateTextView = findViewById(R.id.textview1);
        btnAdd = findViewById(R.id.btn);

        // Dims the overlay in step with the drawer: a slideOffset of 0.5 gives alpha 0.3, a fully
        // open drawer gives 0.6, and a closed drawer hides the overlay.
        binding.drw.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(@NonNull View drawerView, float slideOffset) {
                binding.overlayBlocker.setVisibility(View.VISIBLE);
                binding.overlayBlocker.setAlpha(slideOffset * 0.6f); // مثلا 0.6 حداکثر شدت تیرگی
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

        DrawerLayout drw = binding.drw;

        // The menu icon toggles the drawer, opening it if it is closed and closing it if it is
        // open.
        binding.menuicon.setOnClickListener(v -> {
            if (!drw.isDrawerOpen(binding.menu)) {
                drw.openDrawer(binding.menu);
            } else {
                drw.closeDrawer(binding.menu);
            }
        });

        // دراپ‌منوی استان
        stateTextView.setOnClickListener(v -> {
            // Picking a state updates the label and id, clears any previously chosen city, and
            // opens the city sheet for that state straight away, so the user picks both in one go.
            BottomSheetState dialog = new BottomSheetState(CreateBranchActivity.this);
            dialog.setOnStateSelectedListener((State state) -> {
                stateTextView.setText(state.getName());
                selectedStateId = state.getId();
                cityTextView.setText("شهر");
                selectedCityId = "";

                 BottomSheetCity cityDialog = new BottomSheetCity(CreateBranchActivity.this, state.getId());
              cityDialog.setOnCitySelectedListener(city -> {
             cityTextView.setText(city.getName());
             selectedCityId = city.getId();
          });
                 cityDialog.show();
              });
            dialog.show();  // فقط نمایش BottomSheet استان
          });

        // Same view as cityTextView (both resolve R.id.textview). It lets the user change the city
        // later, but only once a state id exists.
        binding.textview.setOnClickListener(v -> {
            if (selectedStateId == null || selectedStateId.isEmpty()) {
                CustomToast.showCustomToast(this, "لطفا ابتدا استان را انتخاب کنید");
                return;
            }

            BottomSheetCity cityDialog = new BottomSheetCity(CreateBranchActivity.this, selectedStateId);
            cityDialog.setOnCitySelectedListener(city -> {
                binding.textview.setText(city.getName());
                selectedCityId = city.getId();
            });

            cityDialog.show();
        });

        // Rewrites ASCII digits as Persian digits while the user types, e.g. "0912" becomes
        // "۰۹۱۲". setText fires afterTextChanged again, so isEditing stops the second pass from
        // recursing. The cursor is moved to the end because setText would otherwise reset it.
        binding.phone.addTextChangedListener(new TextWatcher() {
            boolean isEditing = false;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable s) {
                if (isEditing) return;

                String original = s.toString();
                String persian = toPersianDigits(original);

                if (!original.equals(persian)) {
                    isEditing = true;
                    binding.phone.setText(persian);
                    binding.phone.setSelection(persian.length());
                    isEditing = false;
                }
            }
        });
        // Tapping the embedded map opens the full location picker, whose result arrives in
        // onActivityResult.
        binding.map.setOnMapClickListener(position -> {
            Intent intent = new Intent(this, Map_Activity.class);
            startActivityForResult(intent, REQUEST_SELECT_LOCATION);
        });

        // دکمه ثبت
        btnAdd.setOnClickListener(v -> {
            scaleXAnimator.start();
            scaleYAnimator.start();
            String name = nameEditText.getText().toString().trim();
            String phone = binding.phone.getText().toString().trim();
            // Converts the Persian digits back to ASCII so the length check and the server see
            // plain digits, e.g. "۰۹۱۲۳۴۵۶۷۸۹" → "09123456789".
            phone = toEnglishDigits(phone);
            String address = addressEditText.getText().toString().trim();

            // Each text field is trimmed first, so input made only of spaces counts as empty.
            if (name.isEmpty() || phone.isEmpty() || address.isEmpty() || selectedStateId.isEmpty() || selectedCityId.isEmpty()) {
                CustomToast.showCustomToast(this, "لطفا همه فیلدها را پر کنید");
                return;
            }

            // Only the length is checked: the converted string must have exactly 11 characters.
            if (phone.length() != 11) {
                CustomToast.showCustomToast(this, "لطفا شماره موبایل را به درستی وارد کنید (۱۱ رقم)");
                return;
            }


            // Catches the case where no location was picked, because both coordinates start at 0.0
            // and an empty result leaves them at 0.0.
            if (selectedLat == 0.0 || selectedLng == 0.0) {
                CustomToast.showCustomToast(this, "لطفاً موقعیت مکانی را انتخاب کنید");
                return;
            }
            // ارسال به سرور
            new CreateBranchTask(name, phone, address, selectedStateId, selectedCityId).execute();
        });

        drawerMenuAction();
    }

    /**
     * Wires the drawer items. Most of them return RESULT_OK with the "finish_branch_activity"
     * flag, open their own screen and finish this one. The branch item returns RESULT_OK without
     * the flag, and "opentomarket" sets no result at all.
     */
    public void drawerMenuAction() {
        binding.home.setOnClickListener(v -> {
            Intent resultIntent = new Intent();
            resultIntent.putExtra("finish_branch_activity", true);
            setResult(RESULT_OK, resultIntent);
            finish();
            closeDrawerIfOpen();
        });

        // Goes back to the caller without the flag, so only the caller's handling of a plain
        // RESULT_OK applies.
        binding.branch.setOnClickListener(v -> {
            Intent resultIntent = new Intent();
            setResult(RESULT_OK, resultIntent);
            finish();
        });

        binding.managePack.setOnClickListener(v -> {
            Intent resultIntent = new Intent();
            resultIntent.putExtra("finish_branch_activity", true);
            setResult(RESULT_OK, resultIntent);
            startActivity(new Intent(this, Modiriatghete.class));
            finish();
            closeDrawerIfOpen();
        });

        binding.manage.setOnClickListener(v -> {
            Intent resultIntent = new Intent();
            resultIntent.putExtra("finish_branch_activity", true);
            setResult(RESULT_OK, resultIntent);
            startActivity(new Intent(this, NeedListSellerActivity.class));
            finish();
            closeDrawerIfOpen();
        });

        binding.contact.setOnClickListener(v -> {
            Intent resultIntent = new Intent();
            resultIntent.putExtra("finish_branch_activity", true);
            setResult(RESULT_OK, resultIntent);
            startActivity(new Intent(this, ContactKharidar.class));
            finish();
            closeDrawerIfOpen();
        });

        binding.wallet.setOnClickListener(v -> {
            Intent resultIntent = new Intent();
            resultIntent.putExtra("finish_branch_activity", true);
            setResult(RESULT_OK, resultIntent);
            startActivity(new Intent(this, BankDetailActivity.class));
            finish();
            closeDrawerIfOpen();
        });

        binding.transactionList.setOnClickListener(v -> {
            Intent resultIntent = new Intent();
            resultIntent.putExtra("finish_branch_activity", true);
            setResult(RESULT_OK, resultIntent);
            startActivity(new Intent(this, ShopReport.class));
            finish();
            closeDrawerIfOpen();
        });

        binding.notif.setOnClickListener(v -> {
            Intent resultIntent = new Intent();
            resultIntent.putExtra("finish_branch_activity", true);
            setResult(RESULT_OK, resultIntent);
            startActivity(new Intent(this, NotificationSellerActivity.class));
            finish();
            closeDrawerIfOpen();
        });

        binding.order.setOnClickListener(v -> {
            Intent resultIntent = new Intent();
            resultIntent.putExtra("finish_branch_activity", true);
            setResult(RESULT_OK, resultIntent);
            startActivity(new Intent(this, OrderActivity.class));
            finish();
            closeDrawerIfOpen();
        });

        binding.guide.setOnClickListener(v -> {
            Intent resultIntent = new Intent();
            resultIntent.putExtra("finish_branch_activity", true);
            setResult(RESULT_OK, resultIntent);
            startActivity(new Intent(this, MainGuideSellerActivity.class));
            finish();
            closeDrawerIfOpen();
        });

        // No setResult here, so the caller gets whatever result was set before, which is
        // RESULT_CANCELED if none was set.
        binding.opentomarket.setOnClickListener(v -> {
            startActivity(new Intent(this, HomeActivity.class));
            finish();
            closeDrawerIfOpen();
        });
    }


    /**
     * The drawer is closed after 500 ms through a Handler on the current (main) thread's looper,
     * and only if it is open at the moment of the call.
     */
    private void closeDrawerIfOpen() {
        if (binding.drw.isDrawerOpen(binding.menu)) {
            new android.os.Handler().postDelayed(() -> binding.drw.closeDrawer(binding.menu), 500);
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores other request codes, cancelled picks and results without data.
        if (requestCode == REQUEST_SELECT_LOCATION && resultCode == RESULT_OK && data != null) {
            // Missing extras fall back to 0.0, which the submit check treats as "no location".
            selectedLat = data.getDoubleExtra("lat", 0.0);
            selectedLng = data.getDoubleExtra("lng", 0.0);
            if (selectedLat != 0.0 && selectedLng != 0.0) {
                selectedLocation = new LatLng(selectedLat, selectedLng);
                // Centres on the picked point and zooms to level 15, each with a 0.25 s animation.
                binding.map.moveCamera(selectedLocation, .25f);
                binding.map.setZoom(15, 0.25f);

                // حذف مارکر قبلی (اگر وجود داشته)
                if (marker != null) {
                    binding.map.removeMarker(marker);
                }

                // ساخت مارکر جدید
                marker = createMarker(selectedLocation);

                // آپدیت مختصات برای ارسال به سرور
                selectedLat = selectedLocation.getLatitude();
                selectedLng = selectedLocation.getLongitude();

                // افزودن مارکر جدید به نقشه
                binding.map.addMarker(marker);
            }
            // Starts reverse geocoding and shows the confirmation toast for every OK result with
            // data, including when a coordinate came back as 0.0.
            new GetAddressFromLocationTask(this, selectedLat, selectedLng).execute();
            CustomToast.showCustomToast(this, "لوکیشن انتخاب شد ✅");

        }
    }
    /**
     * Turns a drawable resource into a Bitmap. A VectorDrawable is drawn onto an ARGB_8888 canvas
     * at its intrinsic size, and any other drawable is decoded with BitmapFactory. Throws
     * IllegalArgumentException when the resource cannot be loaded.
     */
    private Bitmap getBitmapFromVectorDrawable(Context context, @DrawableRes int drawableId) {
        Drawable drawable = ContextCompat.getDrawable(context, drawableId);
        if (drawable == null) {
            throw new IllegalArgumentException("Drawable resource not found");
        }

        if (drawable instanceof VectorDrawable) {
            Bitmap bitmap = Bitmap.createBitmap(
                    drawable.getIntrinsicWidth(),
                    drawable.getIntrinsicHeight(),
                    Bitmap.Config.ARGB_8888
            );
            Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);
            return bitmap;
        } else {
            return BitmapFactory.decodeResource(context.getResources(), drawableId);
        }
    }

    /**
     * Builds the pin marker. It fades and scales in and out with smoothstep curves over 0.5 s each
     * way, at size 50, using the pin bitmap converted to the map SDK's bitmap type.
     */
    private Marker createMarker(LatLng location) {
        AnimationStyleBuilder animStBuilder = new AnimationStyleBuilder();
        animStBuilder.setFadeAnimationType(AnimationType.ANIMATION_TYPE_SMOOTHSTEP);
        animStBuilder.setSizeAnimationType(AnimationType.ANIMATION_TYPE_SMOOTHSTEP);
        animStBuilder.setPhaseInDuration(0.5f);
        animStBuilder.setPhaseOutDuration(0.5f);
        com.carto.styles.AnimationStyle animationStyle = animStBuilder.buildStyle();

        Bitmap pointMarker = getBitmapFromVectorDrawable(this, R.drawable.ic_location_pin);

        MarkerStyleBuilder markStCr = new MarkerStyleBuilder();
        markStCr.setSize(50f);
        markStCr.setBitmap(BitmapUtils.createBitmapFromAndroidBitmap(pointMarker));
        markStCr.setAnimationStyle(animationStyle);
        MarkerStyle markSt = markStCr.buildStyle();

        return new Marker(location, markSt);
    }

    /**
     * Maps each ASCII digit to its Persian form with one replace per digit and leaves every other
     * character as it is, e.g. "a1-2" → "a۱-۲".
     */
    private String toPersianDigits(String input) {
        return input.replace("0", "۰")
                .replace("1", "۱")
                .replace("2", "۲")
                .replace("3", "۳")
                .replace("4", "۴")
                .replace("5", "۵")
                .replace("6", "۶")
                .replace("7", "۷")
                .replace("8", "۸")
                .replace("9", "۹");
    }
    // تبدیل اعداد فارسی به انگلیسی - مناسب برای ارسال به سرور
    private String toEnglishDigits(String input) {
        // Inverse of toPersianDigits. Persian digits become ASCII and other characters, including
        // Arabic-Indic digits, are left unchanged.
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

    /**
     * Reverse-geocodes a coordinate on a background thread. doInBackground sends a GET request
     * with lat/lng query parameters and an Api-Key header. It returns formatted_address when the
     * JSON status is "OK", and otherwise records errorMessage and returns null. onPostExecute runs
     * on the UI thread and either fills the address field or shows the error.
     */
    public class GetAddressFromLocationTask extends AsyncTask<Void, Void, String> {

        public static String BASE_URL = "https://api.neshan.org/v5/reverse";
        private static final String API_KEY = "YOUR_NESHAN_API_KEY";

        private final double latitude;
        private final double longitude;
        private final Context context;
        /**
         * Written in doInBackground and read in onPostExecute. AsyncTask runs the two in that
         * order, so the message is set before it is shown.
         */
        private String errorMessage = "";

        public GetAddressFromLocationTask(Context context, double latitude, double longitude) {
            this.context = context;
            this.latitude = latitude;
            this.longitude = longitude;
        }

        @Override
        protected String doInBackground(Void... voids) {
            // A new client is built for each task, with 30-second connect, read and write
            // timeouts.
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(30, java.util.concurrent.TimeUnit.SECONDS)
                    .readTimeout(30, java.util.concurrent.TimeUnit.SECONDS)
                    .writeTimeout(30, java.util.concurrent.TimeUnit.SECONDS)
                    .build();

            // The doubles are joined in their default string form, e.g. lat 35.7 and lng 51.4 give
            // "?lat=35.7&lng=51.4".
            String url = BASE_URL + "?lat=" + latitude + "&lng=" + longitude;

            Request request = new Request.Builder()
                    .url(url)
                    .addHeader("Api-Key", API_KEY)
                    .get()
                    .build();

            // try-with-resources closes the response on every path, including the early return.
            try (Response response = client.newCall(request).execute()) {
                if (response.isSuccessful() && response.body() != null) {
                    String responseBody = response.body().string();
                    JSONObject json = new JSONObject(responseBody);
                    if (json.optString("status").equals("OK")) {
                        // If the status is "OK" but formatted_address is missing, a fixed fallback
                        // text is returned instead of null.
                        return json.optString("formatted_address", "آدرس پیدا نشد");
                    } else {
                        errorMessage = "پاسخ نامعتبر از سرور";
                    }
                } else {
                    errorMessage = "خطا در ارتباط با سرور (" + response.code() + ")";
                }
            } catch (Exception e) {
                e.printStackTrace();
                errorMessage = "خطا در دریافت آدرس از سرور";
            }

            return null;
        }

        @Override
        protected void onPostExecute(String address) {
            super.onPostExecute(address);

            if (address != null) {
                // نمایش ساده و واضح: فقط آدرس باشد
                if (binding.address.getText().toString().isEmpty()){
                    binding.address.setText(address);
                }

            } else {
                CustomToast.showCustomToast(context, errorMessage);
            }
        }
    }
                /**
                 * Non-static inner task, so it can read selectedLat, selectedLng and the
                 * activity's SharedPreferences. The response is kept in a field so that
                 * onPostExecute can check its status code.
                 */
                private class CreateBranchTask extends AsyncTask<Void, Void, String> {
                private final String name;
                private final String phone;
                private final String address;
                private final String stateId;
                private final String cityId;
                Response response;
                public CreateBranchTask(String name, String phone, String address, String stateId, String cityId) {

                    this.name = name;
                    this.phone = phone;
                    this.address = address;
                    this.stateId = stateId;
                    this.cityId = cityId;
                }

                @Override
                protected String doInBackground(Void... voids) {
                    try {

                        OkHttpClient client = new OkHttpClient.Builder()
                                .connectTimeout(30, TimeUnit.SECONDS)
                                .writeTimeout(30, TimeUnit.SECONDS)
                                .readTimeout(30, TimeUnit.SECONDS)
                                .build();

                        // JSON keys the server receives. The coordinates go under "lat" and
                        // "long", and the phone number under "phoneNumber".
                        JSONObject bodyParams = new JSONObject();
                        bodyParams.put("name", name);
                        bodyParams.put("address", address);
                        bodyParams.put("phoneNumber", phone);
                        bodyParams.put("lat", selectedLat);
                        bodyParams.put("long", selectedLng);
                        bodyParams.put("state", stateId);
                        bodyParams.put("city", cityId);

                        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
                        RequestBody requestBody = RequestBody.create(bodyParams.toString(), mediaType);

                        Request request = new Request.Builder()
                                .url(Otp.url +"api/branchs/v1/create")
                                .addHeader("Authorization", "Bearer " + getSharedPreferences("pref",MODE_PRIVATE).getString("accessToken",""))
                                .post(requestBody)
                                .build();

                          response = client.newCall(request).execute();
                        // A successful body is read as a string and returned. Otherwise the
                        // response is closed and the method falls through to return null.
                        if (response.isSuccessful()) {
                            return response.body().string();
                        }
                        response.close();

                    } catch (IOException e) {
                        e.printStackTrace();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return null;
                }

                @Override
                protected void onPostExecute(String result) {
                    super.onPostExecute(result);

                    try {
                        // Both a non-null body and an exact 200 code are required, so another 2xx
                        // code such as 201 shows the error toast.
                        if (result != null && response.code()==200) {
                            JSONObject json = new JSONObject(result);
                            // getString throws if "message" is missing, which sends control to the
                            // catch block and its processing-error toast.
                            String message = json.getString("message");

                            CustomToast.showCustomToast(CreateBranchActivity.this, message);

                            // Waits 2500 ms before finishing so that the 2000 ms toast can be
                            // seen. The caller then receives RESULT_OK with no extras.
                            new android.os.Handler(Looper.getMainLooper()).postDelayed(() -> {
                                Intent resultIntent = new Intent();
                                setResult(RESULT_OK, resultIntent);
                                finish();
                            }, 2500);

                        } else {
                            CustomToast.showCustomToast(CreateBranchActivity.this, "خطا در ایجاد شعبه");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        CustomToast.showCustomToast(CreateBranchActivity.this, "مشکل در پردازش داده");
                    }
                }
            }
}
