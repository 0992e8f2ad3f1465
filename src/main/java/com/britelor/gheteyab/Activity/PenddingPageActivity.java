/*
 * Shows a seller's application state, read from "sellerStatus" in the "pref" preferences.
 * "pending" shows the accepted image and layout. "rejected" shows the rejected image and layout
 * along with the stored reason. The two buttons open HomeActivity or ProfileCompeletedActivity.
 */
package com.britelor.gheteyab.Activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.britelor.gheteyab.R;

public class PenddingPageActivity extends AppCompatActivity {
    ImageView acceptedImg, rejectedImg;
    TextView errorText, againBtn, marketBtn;
   LinearLayout acceptLayout, rejectLayout;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pendding_page);
        acceptedImg = findViewById(R.id.accepted);
        rejectedImg = findViewById(R.id.rejected);
        acceptLayout = findViewById(R.id.accept);
        rejectLayout = findViewById(R.id.reject);
        errorText = findViewById(R.id.error);
        againBtn = findViewById(R.id.again);
        marketBtn = findViewById(R.id.market);
        SharedPreferences shp = getSharedPreferences("pref", MODE_PRIVATE);
        // A null value, or any value other than "pending" or "rejected", leaves every view as the
        // layout file defines it.
        String sellerStatus = shp.getString("sellerStatus", null);

        if (sellerStatus != null) {
            if (sellerStatus.equals("pending")) {
                acceptedImg.setVisibility(View.VISIBLE);
                rejectedImg.setVisibility(View.GONE);
                acceptLayout.setVisibility(View.VISIBLE);
                rejectLayout.setVisibility(View.GONE);
            } else if (sellerStatus.equals("rejected")) {
                acceptedImg.setVisibility(View.GONE);
                rejectedImg.setVisibility(View.VISIBLE);
                // When no reason was saved, a default message is shown.
                String description = shp.getString("rejectDescription", "علت رد شدن مشخص نیست");
                errorText.setText(description);
                acceptLayout.setVisibility(View.GONE);
                rejectLayout.setVisibility(View.VISIBLE);
            }
        }
        // HomeActivity is started without finishing this screen, so back returns here.
        marketBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PenddingPageActivity.this, HomeActivity.class);
                startActivity(intent);

            }
        });
        // Opens the profile form again so the seller can resubmit.
        againBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PenddingPageActivity.this, ProfileCompeletedActivity.class);
                startActivity(intent);
            }
        });

    }
}
