/*
 * Runs a three-step seller profile form. Each step is a fragment placed in fragmentContainer, and
 * a StepProgressView shows the progress. goToNextStep and goToPreviousStep take the SellerInfo
 * collected so far, move currentStep, redraw the progress view through setStep, and load the
 * fragment for the new step with that SellerInfo. The top back button finishes the activity. It is
 * hidden on steps 1 and 2 and shown again when returning to step 0.
 */
package com.britelor.gheteyab.Activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.funrisestudio.stepprogress.StepProgressView;
import com.britelor.gheteyab.Fragment.Profile1Fragment;
import com.britelor.gheteyab.Fragment.Profile2Fragment;
import com.britelor.gheteyab.Fragment.Profile3Fragment;
import com.britelor.gheteyab.Model.SellerInfo;
import com.britelor.gheteyab.R;

import java.util.Arrays;
import java.util.List;

public class ProfileCompeletedActivity extends AppCompatActivity {
    private StepProgressView stepProgressView;
    /**
     * A 0-based index from 0 to totalSteps - 1, here 0 to 2.
     */
    private int currentStep = 0;
    private final int totalSteps = 3;
    private final List<String> titles = Arrays.asList("مشخصات و مدارک ", "اطلاعات بانکی", "مرحله پایانی");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile_compeleted);
        stepProgressView = findViewById(R.id.stepProgressView);
        stepProgressView.setStepsCount(totalSteps);
        stepProgressView.setStepTitles(titles);
        setStep(currentStep);
        // The first step starts with an empty SellerInfo.
        loadFragment(Profile1Fragment.newInstance(new SellerInfo()));
        View touchBlocker = findViewById(R.id.touchBlocker);
        // The blocker consumes every touch, so views beneath it receive none.
        touchBlocker.setOnTouchListener((v, event) -> true);
        ImageView back = findViewById(R.id.backbtn);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void loadFragment(Fragment fragment) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.fragmentContainer, fragment);
        transaction.commit();
    }

    /**
     * Re-applies the step count and titles, then calls nextStep once per step before the given
     * index. Example: step 2 calls nextStep twice.
     */
    private void setStep(int step) {
        stepProgressView.setStepsCount(totalSteps);
        stepProgressView.setStepTitles(titles);
        for (int i = 0; i < step; i++) {
            stepProgressView.nextStep(true);
        }
    }

    public void goToNextStep(SellerInfo sellerInfo) {
        // Example: from step 1, currentStep becomes 2 and Profile3Fragment is loaded. On the last
        // step no fragment changes, and the progress view is advanced once more to mark the final
        // step.
        if (currentStep < totalSteps - 1) {
            currentStep++;
            setStep(currentStep);
            if (currentStep == 0) {
                loadFragment(Profile1Fragment.newInstance(sellerInfo));

            } else if (currentStep == 1) {
                loadFragment(Profile2Fragment.newInstance(sellerInfo));
                ImageView back = findViewById(R.id.backbtn);
                back.setVisibility(View.GONE);

            } else if (currentStep == 2) {
                loadFragment(Profile3Fragment.newInstance(sellerInfo));
                ImageView back = findViewById(R.id.backbtn);
                back.setVisibility(View.GONE);
            }
        } else {
            stepProgressView.nextStep(true);
        }
    }

    public void goToPreviousStep(SellerInfo sellerInfo) {
        // At step 0 nothing happens. Going back to step 0 restores the back button hidden by the
        // later steps.
        if (currentStep > 0) {
            currentStep--;
            setStep(currentStep);
            if (currentStep == 0) {
                loadFragment(Profile1Fragment.newInstance(sellerInfo));
                ImageView back = findViewById(R.id.backbtn);
                back.setVisibility(View.VISIBLE);
            }
            else if (currentStep == 1) {
                loadFragment(Profile2Fragment.newInstance(sellerInfo));

            }

        }
    }
}
