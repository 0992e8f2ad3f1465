/*
 * Seller guide menu: each topic button opens GuidePagerSellerActivity at a fixed page index, 0 for
 * branches through 5 for contactkharidar, and the back button closes the screen.
 */
package com.britelor.gheteyab.Activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.britelor.gheteyab.databinding.ActivityMainGuideSellerBinding;

public class MainGuideSellerActivity extends AppCompatActivity {
    ActivityMainGuideSellerBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding=ActivityMainGuideSellerBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.backbtn.setOnClickListener(view -> finish());

        binding.branches.setOnClickListener(v -> openGuidePager(0));
        binding.products.setOnClickListener(v -> openGuidePager(1));
        binding.orders.setOnClickListener(v -> openGuidePager(2));
        binding.wallet.setOnClickListener(v -> openGuidePager(3));
        binding.shopReport.setOnClickListener(v -> openGuidePager(4));
        binding.contactkharidar.setOnClickListener(v -> openGuidePager(5));
    }
    /**
     * Puts the chosen index into the "page" extra, so reordering the seller pager's pages means
     * updating the six indices above.
     */
    private void openGuidePager(int pageIndex) {
            Intent intent = new Intent(MainGuideSellerActivity.this, GuidePagerSellerActivity.class);
            intent.putExtra("page", pageIndex);
            startActivity(intent);
    }
}
