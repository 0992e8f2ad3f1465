/*
 * Guide menu: each topic button opens GuidePagerActivity at a fixed page index, 0 for products
 * through 7 for support, and the back button closes the screen.
 */
package com.britelor.gheteyab.Activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.britelor.gheteyab.databinding.ActivityMainGuideBinding;

public class MainGuideActivity extends AppCompatActivity {
    ActivityMainGuideBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding=ActivityMainGuideBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.backbtn.setOnClickListener(view -> finish());

        binding.products.setOnClickListener(view -> openGuidePager(0));
        binding.cartShopping.setOnClickListener(view -> openGuidePager(1));
        binding.orders.setOnClickListener(view -> openGuidePager(2));
        binding.wallet.setOnClickListener(view -> openGuidePager(3));
        binding.transaction.setOnClickListener(view -> openGuidePager(4));
        binding.seller.setOnClickListener(view -> openGuidePager(5));
        binding.contactseller.setOnClickListener(view -> openGuidePager(6));
        binding.support.setOnClickListener(view -> openGuidePager(7));
    }
    /**
     * The index goes into the "page" extra. The pager reads it to choose its start page, so these
     * numbers must match the pager's page order.
     */
    private void openGuidePager(int pageIndex) {
            Intent intent = new Intent(MainGuideActivity.this, GuidePagerActivity.class);
            intent.putExtra("page", pageIndex);
            startActivity(intent);
    }
}
