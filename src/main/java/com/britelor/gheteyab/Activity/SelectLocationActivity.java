/*
 * Lets the user pick a location by panning a map. The map opens centred on a default point, and
 * the select button returns the centre's latitude and longitude to the caller as RESULT_OK extras
 * "lat" and "lng" before closing.
 */
package com.britelor.gheteyab.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.britelor.gheteyab.R;

import org.neshan.common.model.LatLng;
import org.neshan.mapsdk.MapView;

public class SelectLocationActivity extends AppCompatActivity {

    private MapView mapView;
    private Button btnSelect;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_location);

        mapView = findViewById(R.id.map);
        btnSelect = findViewById(R.id.btnSelect);

        // موقعیت پیش فرض (تهران)
        LatLng tehran = new LatLng(35.6892, 51.3890);
        // A duration of 0 moves the camera and sets the zoom at once, without animation.
        mapView.moveCamera(tehran, 0);
        mapView.setZoom(14, 0);

        btnSelect.setOnClickListener(v -> {

            // The chosen point is whatever lies under the map centre when the button is pressed,
            // not a tapped position.
            LatLng center = mapView.getCameraTargetPosition();

            // استخراج مقادیر عددی
            double lat = center.getLatitude();
            double lng = center.getLongitude();

            // ارسال مرکز نقشه به Activity اصلی
            Intent intent = new Intent();
            intent.putExtra("lat", lat);
            intent.putExtra("lng", lng);
            setResult(RESULT_OK, intent);
            finish();
        });

    }
}
