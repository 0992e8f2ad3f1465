/*
 * Shows six seller guide pages in a ViewPager2 with swiping turned off, opening at the index from
 * the "page" extra. setupPages fills a fragment list and a title list that pair by index, and
 * updateUI sets the title for the current position at start and on each page change. Two helpers
 * style a button layout, its text and icon as gray and disabled or blue and enabled.
 */
package com.britelor.gheteyab.Activity;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.widget.ImageViewCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.britelor.gheteyab.Adapter.GuidePagerAdapter;
import com.britelor.gheteyab.Fragment.GuideSellerBranchFragment;
import com.britelor.gheteyab.Fragment.GuideSellerContactFragment;
import com.britelor.gheteyab.Fragment.GuideSellerOrderFragment;
import com.britelor.gheteyab.Fragment.GuideSellerProductFragment;
import com.britelor.gheteyab.Fragment.GuideSellerReportFragment;
import com.britelor.gheteyab.Fragment.GuideSellerWalletFragment;
import com.britelor.gheteyab.R;
import com.britelor.gheteyab.databinding.ActivityGuidePagerSellerBinding;

import java.util.Arrays;
import java.util.List;

public class GuidePagerSellerActivity extends AppCompatActivity {
    ActivityGuidePagerSellerBinding binding;
    /**
     * Matches titles index for index; both lists must grow together.
     */
    private List<Fragment> fragments;
    private List<String> titles;
    private int totalPages = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityGuidePagerSellerBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());


        setupPages();

        GuidePagerAdapter adapter = new GuidePagerAdapter(this, fragments);
        binding.viewPager.setAdapter(adapter);
        // Pages can still be changed through setCurrentItem, which also fires the page callback.
        binding.viewPager.setUserInputEnabled(false); // ❌ مسدود کردن سواپ با انگشت

        totalPages = fragments.size();

        // Defaults to 0; values outside 0–5 are not checked and make titles.get throw in updateUI.
        int startPage = getIntent().getIntExtra("page", 0);
        binding.viewPager.setCurrentItem(startPage, false);
        // Needed because the callback below is registered after the first setCurrentItem and does
        // not see it.
        updateUI(startPage);

        binding.viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                updateUI(position);
            }
        });

        binding.backbtn.setOnClickListener(v -> finish());

    }

    private void setupPages() {

        // Position here is the page number: "page" 2, for example, opens the seller order guide
        // with the third title.
        fragments =
                Arrays.asList(
                        new GuideSellerBranchFragment(),
                        new GuideSellerProductFragment(),
                        new GuideSellerOrderFragment(),
                        new GuideSellerWalletFragment(),
                        new GuideSellerReportFragment(),
                        new GuideSellerContactFragment()

                );



        titles = Arrays.asList("شعبه ها", "مدیریت قطعات", "سفارشات", "کیف پول", "گزارش فروشگاه", "ارتباط با مشتری");
    }

    private void updateUI(int position) {
        binding.title.setText(titles.get(position));


    }

    /**
     * Disables the layout and gives it the gray background, text color and icon tint.
     */
    private void disableButton(LinearLayout layout, TextView text, ImageView image) {
        layout.setEnabled(false);
        layout.setBackgroundResource(R.drawable.guide_btn_gray);
        text.setTextColor(getColor(R.color.gray));
        ImageViewCompat.setImageTintList(image, ColorStateList.valueOf(getColor(R.color.gray)));
    }

    /**
     * Enables the layout and gives it the blue background, text color and icon tint.
     */
    private void enableButton(LinearLayout layout, TextView text, ImageView image) {
        layout.setEnabled(true);
        layout.setBackgroundResource(R.drawable.guide_btn_blue);
        text.setTextColor(getColor(R.color.arrowblue));
        ImageViewCompat.setImageTintList(image, ColorStateList.valueOf(getColor(R.color.arrowblue)));
    }

}
