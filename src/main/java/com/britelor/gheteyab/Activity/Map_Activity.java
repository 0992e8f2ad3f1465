package com.britelor.gheteyab.Activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.VectorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.carto.styles.AnimationStyle;
import com.carto.styles.AnimationStyleBuilder;
import com.carto.styles.AnimationType;
import com.carto.styles.MarkerStyle;
import com.carto.styles.MarkerStyleBuilder;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.britelor.gheteyab.R;
import com.britelor.gheteyab.databinding.ActivityMapBinding;

import org.neshan.common.model.LatLng;
import org.neshan.mapsdk.MapView;
import org.neshan.mapsdk.internal.utils.BitmapUtils;
import org.neshan.mapsdk.model.Marker;

public class Map_Activity extends AppCompatActivity {

    // ⭐ فیلدهای اصلی و sdk
    private MapView map;
    private Marker marker = null;
    private LatLng selectedLocation;
    private AnimationStyle animSt;
    private ActivityMapBinding binding;

    // ⭐ ثابت‌ها
    private static final int MY_PERMISSIONS_REQUEST_LOCATION = 99;

    // -----------------------------------------------------------------------
    // ⭐ متدهای چرخه عمر (Lifecycle Methods)
    // -----------------------------------------------------------------------

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityMapBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // اتصال MapView به View Binding
        map = binding.map;

        // 1. درخواست مجوز
        checkLocationPermission();

        // 2. متصل کردن دکمه فوکوس
        binding.btnEditmap.setOnClickListener(this::focusOnUserLocation);
        binding.submitloc.setOnClickListener(view -> {
            // selectedLocation is only set once a marker exists: the initial one, a map tap, or
            // the user's location. This guard covers a tap before the map is ready.
            if (selectedLocation == null) {
                // هشدار اگر Marker قرار نگرفته باشد
                CustomToast.showCustomToast(this, "هنوز مختصاتی انتخاب نکردید");
                return;
            }

            // 2. ارسال مختصات به Activity قبلی
            Intent returnIntent = new Intent();

            // از double استفاده کن
            returnIntent.putExtra("lat", selectedLocation.getLatitude());
            returnIntent.putExtra("lng", selectedLocation.getLongitude());

            // RESULT_OK is set only on this path. Leaving any other way gives the caller
            // RESULT_CANCELED with no coordinates.
            setResult(RESULT_OK, returnIntent);
            Log.e("lat", String.valueOf(selectedLocation.getLatitude()));
            Log.e("long", String.valueOf(selectedLocation.getLongitude()));
            finish();
        });

        // 3. مقداردهی اولیه نقشه و کلیک
        initMap();
        initMapClickListener();
    }

    // -----------------------------------------------------------------------
    // ⭐ منطق نقشه و مارکر
    // -----------------------------------------------------------------------

    private void initMap() {

        // 🔹 مختصات پیش‌فرض تهران
        double lat = 35.767234;
        double lng = 51.330743;

        // دریافت مختصات فعلی از Intent
        double currentLat = getIntent().getDoubleExtra("lat", 0);
        double currentLng = getIntent().getDoubleExtra("lng", 0);

        // تعیین مختصات شروع
        LatLng startLoc;
        // Zero counts as "no coordinate". A start point with latitude or longitude exactly 0 falls
        // back to the default.
        if (currentLat != 0 && currentLng != 0) {
            // اگر مختصات از قبل وجود داشته باشد، روی آنها لنگرگاه کن
            startLoc = new LatLng(currentLat, currentLng);
        } else {
            // در غیر این صورت، روی مختصات پیش‌فرض لنگرگاه کن
            startLoc = new LatLng(lat, lng);
        }

        // Camera moves and marker creation wait until the view has been posted. Until this runs,
        // selectedLocation stays null, so the submit button only shows the warning toast.
        map.post(() -> {

            // برای رفتن به مختصات داده شده
            map.moveCamera(startLoc, .25f);

            // برای زوم روی لوکیشن
            map.setZoom(14, .25f);

            // Create a marker.
            marker = createMarker(startLoc);

            // Add the marker to the map.
            map.addMarker(marker);

            // ذخیره مختصات اولیه
            selectedLocation = startLoc;
        });
    }

    private void initMapClickListener() {
        // Only one marker is kept. Each tap removes the old one before adding the new one, so the
        // marker and selectedLocation always point to the same spot.
        map.setOnMapClickListener(clickedLocation -> {

            // ۱. پاک کردن مارکر قبلی (اگر وجود داشت)
            if (marker != null) {
                // برای حذف از روی نقشه (نیازی به تنظیم به null نیست)
                map.removeMarker(marker);
            }

            // ۲. ساخت و افزودن مارکر جدید
            marker = createMarker(clickedLocation);
            map.addMarker(marker);

            // ۳. ذخیره مختصات جدید
            selectedLocation = clickedLocation;
        });
    }

    private void focusOnUserLocation(View view) {

        // Without the permission, this only asks for it and returns. The user must tap again after
        // granting, because nothing resumes the lookup.
        if (ContextCompat.checkSelfPermission(Map_Activity.this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            checkLocationPermission();
            return;
        }

        // ⭐ ۱. ایجاد کلاینت برای دریافت مکان
        FusedLocationProviderClient fusedLocationClient = LocationServices.getFusedLocationProviderClient(this);

        // ⭐ ۲. دریافت آخرین موقعیت شناخته شده
        fusedLocationClient.getLastLocation()
                .addOnSuccessListener(this, location -> {
                    // getLastLocation can succeed with a null location, for example when location
                    // is off or no fix is cached. That case only shows a toast and keeps the
                    // current marker.
                    if (location != null) {
                        // ۳. موقعیت کاربر با موفقیت دریافت شد

                        // ۴. ایجاد LatLng برای نقشه نشان
                        LatLng userLoc = new LatLng(location.getLatitude(), location.getLongitude());

                        // ۵. حرکت دوربین
                        // .25f مدت زمان انیمیشن است.
                        map.moveCamera(userLoc, .25f);

                        // ۶. زوم روی موقعیت کاربر
                        map.setZoom(15, .25f);

                        // ⭐ افزودن مارکر قرمز در موقعیت فعلی کاربر ⭐

                        // ۱. پاک کردن مارکر قبلی (اگر وجود داشت)
                        if (marker != null) {
                            map.removeMarker(marker);
                        }

                        // ۲. ساخت و افزودن مارکر جدید در موقعیت کاربر
                        marker = createMarker(userLoc);
                        map.addMarker(marker);

                        // ۳. ذخیره مختصات
                        selectedLocation = userLoc;

                    } else {
                        // موقعیت در دسترس نیست (مثلاً مکان خاموش است یا هیچ موقعیت قبلی ذخیره نشده)
                        CustomToast.showCustomToast(this, "موقعیت کاربر در دسترس نیست");

                    }
                });
    }

    // -----------------------------------------------------------------------
    // ⭐ متدهای کمکی (Utils Methods)
    // -----------------------------------------------------------------------

    // 📌 تبدیل Vector Drawable به Bitmap
    private Bitmap getBitmapFromVectorDrawable(Context context, int resourceId) {
        Drawable drawable = ContextCompat.getDrawable(context, resourceId);
        // A missing resource fails loudly here rather than yielding a marker with no image.
        if (drawable == null)
            throw new IllegalArgumentException("Drawable resource not found");

        // Only a VectorDrawable is drawn onto a canvas at its intrinsic size. Every other drawable
        // goes through BitmapFactory using the same resource id.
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
        } else
            return BitmapFactory.decodeResource(context.getResources(), resourceId);
    }

    // 📌 ساخت Marker
    private Marker createMarker(LatLng loc) {

        // A new style and bitmap are built for every marker, and each fades and scales in and out
        // over 0.5 seconds.
        AnimationStyleBuilder animStBuilder = new AnimationStyleBuilder();
        animStBuilder.setFadeAnimationType(AnimationType.ANIMATION_TYPE_SMOOTHSTEP);
        animStBuilder.setSizeAnimationType(AnimationType.ANIMATION_TYPE_SMOOTHSTEP);
        animStBuilder.setPhaseInDuration(0.5f);
        animStBuilder.setPhaseOutDuration(0.5f);

        AnimationStyle animSt = animStBuilder.buildStyle();

        // اضافه کردن نقطه قرمز رنگ در روی مختصات انتخابی
        Bitmap bitmap = getBitmapFromVectorDrawable(this, R.drawable.ic_location_pin);

        MarkerStyleBuilder markStCr = new MarkerStyleBuilder();
        markStCr.setSize(50f);
        markStCr.setBitmap(BitmapUtils.createBitmapFromAndroidBitmap(bitmap));
        markStCr.setAnimationStyle(animSt);
        MarkerStyle markSt = markStCr.buildStyle();

        return new Marker(loc, markSt);
    }

    // -----------------------------------------------------------------------
    // ⭐ مدیریت مجوزها (Permissions)
    // -----------------------------------------------------------------------

    public boolean checkLocationPermission() {
        if (ContextCompat.checkSelfPermission(Map_Activity.this,
                Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {

            ActivityCompat.requestPermissions(Map_Activity.this,
                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                    MY_PERMISSIONS_REQUEST_LOCATION);
            return false;
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == MY_PERMISSIONS_REQUEST_LOCATION) {
            // An empty grantResults means the request was interrupted, and it is treated the same
            // as a denial. A grant does nothing more, so the user taps the focus button again.
            if (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                CustomToast.showCustomToast(this, "اجازه دسترسی رد شد");
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
