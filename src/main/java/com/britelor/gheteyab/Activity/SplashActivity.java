/*
 * A main-looper Handler runs the openHome Runnable 1500 ms after onCreate. onDestroy removes that
 * pending callback, so leaving the splash early does not open HomeActivity afterwards.
 */
package com.britelor.gheteyab.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import com.britelor.gheteyab.databinding.ActivitySplashBinding;

/**
 * Launcher screen: shows the logo for a moment, then opens HomeActivity and closes itself.
 */
public class SplashActivity extends AppCompatActivity {
    ActivitySplashBinding binding;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Kept in a field so that the same instance can be removed from the handler in onDestroy.
     */
    private final Runnable openHome = () -> {
        startActivity(new Intent(SplashActivity.this, HomeActivity.class));
        finish();
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySplashBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        handler.postDelayed(openHome, 1500);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler.removeCallbacks(openHome);
    }
}
