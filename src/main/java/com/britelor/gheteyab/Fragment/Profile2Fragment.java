/*
 * Collects the card number and the IBAN digits and uploads the bank card image for the wizard step
 * after Profile1Fragment, using that class's static pickImage and upload. The SellerInfo from the
 * arguments is filled in place. The upload stores the file id and the cached copy's URI, back
 * stores the raw typed text, and Next stores the validated values before goToNextStep. isUploading
 * blocks Next while an upload runs.
 */
package com.britelor.gheteyab.Fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.britelor.gheteyab.Activity.CustomToast;
import com.britelor.gheteyab.Activity.ProfileCompeletedActivity;
import com.britelor.gheteyab.Model.SellerInfo;
import com.britelor.gheteyab.databinding.FragmentProfile2Binding;

import org.json.JSONObject;

import java.io.File;

/**
 * Step 2 of the seller wizard: card number, IBAN (without "IR") and the bank card's image,
 * uploaded as soon as it is picked. Next hands the SellerInfo on to step 3; back returns to step 1
 * keeping what was typed here.
 */
public class Profile2Fragment extends Fragment {
    private FragmentProfile2Binding binding;
    private SellerInfo sellerInfo;
    private boolean isUploading = false;

    public static Profile2Fragment newInstance(SellerInfo sellerInfo) {
        Profile2Fragment fragment = new Profile2Fragment();
        Bundle args = new Bundle();
        args.putSerializable("seller_info", sellerInfo);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentProfile2Binding.inflate(inflater, container, false);
        sellerInfo = (SellerInfo) requireArguments().getSerializable("seller_info");

        // Refilled from SellerInfo, so values saved by back or Next reappear when this step is
        // shown again.
        binding.cardnumber.setText(sellerInfo.getCardNumber());
        binding.shebacard.setText(sellerInfo.getIban());
        if (sellerInfo.getBankImageUri() != null) {
            binding.card.setImageURI(Uri.parse(sellerInfo.getBankImageUri()));
        }
        binding.card.setOnClickListener(v -> Profile1Fragment.pickImage(this));
        binding.back.setOnClickListener(v -> {
            // Saved without validation, so half-typed values come back when the user returns to
            // this step.
            sellerInfo.setCardNumber(binding.cardnumber.getText().toString().trim());
            sellerInfo.setIban(binding.shebacard.getText().toString().trim());
            ((ProfileCompeletedActivity) requireActivity()).goToPreviousStep(sellerInfo);
        });
        binding.next.setOnClickListener(v -> {
            String cardNumber = binding.cardnumber.getText().toString().trim();
            String iban = binding.shebacard.getText().toString().trim();
            // \d counts only ASCII digits: exactly sixteen for the card and twenty-four for the
            // IBAN. IR followed by 24 digits fails because of the letters.
            if (!cardNumber.matches("\\d{16}")) {
                CustomToast.showCustomToast(requireActivity(), "شماره کارت باید ۱۶ رقم باشد");
                return;
            }
            if (!iban.matches("\\d{24}")) {
                CustomToast.showCustomToast(requireActivity(), "شماره شبا باید ۲۴ رقم (بدون IR) باشد");
                return;
            }
            // The checks run in order: format, then an upload in progress, then a finished upload.
            // Only after all of them pass are both values written.
            if (isUploading) {
                CustomToast.showCustomToast(requireActivity(), "عکس در حال آپلود است.");
                return;
            }
            if (sellerInfo.getBankImage() == null || sellerInfo.getBankImage().isEmpty()) {
                CustomToast.showCustomToast(requireActivity(), "لطفا تصویر کارت بانکی را بارگذاری کنید");
                return;
            }
            sellerInfo.setCardNumber(cardNumber);
            sellerInfo.setIban(iban);
            ((ProfileCompeletedActivity) requireActivity()).goToNextStep(sellerInfo);
        });
        return binding.getRoot();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Same request code 100 as pickImage; because the pick was started from this fragment, its
        // result comes back here and not to step 1.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
            new UploadTask(data.getData()).execute();
        }
    }

    private class UploadTask extends AsyncTask<Void, Void, JSONObject> {
        private final Context context = requireContext().getApplicationContext();
        private final Uri uri;
        /**
         * The bank_ prefix plus the current millisecond keeps this copy apart from step 1's id_
         * files in the cache.
         */
        private final File copy = new File(requireContext().getCacheDir(), "bank_" + System.currentTimeMillis() + ".jpg");

        UploadTask(Uri uri) {
            this.uri = uri;
        }

        @Override
        protected void onPreExecute() {
            isUploading = true;
            binding.uploadProgress.setVisibility(View.VISIBLE);
        }

        @Override
        protected JSONObject doInBackground(Void... voids) {
            return Profile1Fragment.upload(context, uri, copy);
        }

        @Override
        protected void onPostExecute(JSONObject data) {
            // Cleared before the isAdded check, so Next isn't left blocked; a result that arrives
            // after the fragment is detached is discarded.
            isUploading = false;
            if (!isAdded()) return;
            binding.uploadProgress.setVisibility(View.GONE);
            if (data == null || data.optString("_id").isEmpty()) {
                CustomToast.showCustomToast(requireActivity(), "آپلود ناموفق!");
                return;
            }
            // The server id is what Next requires; the local URI only lets the image reappear on
            // returning to this step.
            sellerInfo.setBankImage(data.optString("_id"));
            sellerInfo.setBankImageUri(Uri.fromFile(copy).toString());
            binding.card.setImageURI(Uri.fromFile(copy));
        }
    }
}
