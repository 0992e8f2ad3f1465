/*
 * Collects the seller's national code and uploads the national card image for the first step of a
 * wizard hosted by ProfileCompeletedActivity. The SellerInfo from the fragment arguments is filled
 * in place: the upload stores the server's file id and a local file URI on it, and Next stores the
 * validated code before calling goToNextStep. pickImage and upload are static, so Profile2Fragment
 * reuses the same request code 100 and the same copy-then-upload path. isUploading, set by
 * UploadTask, blocks Next while an image is still on its way.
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
import com.britelor.gheteyab.Model.Otp;
import com.britelor.gheteyab.Model.SellerInfo;
import com.britelor.gheteyab.databinding.FragmentProfile1Binding;

import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Step 1 of the seller wizard: the national code and the national card's image, uploaded as soon
 * as it is picked. Next hands the SellerInfo on to step 2; back leaves the wizard.
 */
public class Profile1Fragment extends Fragment {
    private FragmentProfile1Binding binding;
    private SellerInfo sellerInfo;
    private boolean isUploading = false;

    /**
     * Passes SellerInfo through the arguments Bundle as a Serializable, so it is available again
     * when the fragment is recreated.
     */
    public static Profile1Fragment newInstance(SellerInfo sellerInfo) {
        Profile1Fragment fragment = new Profile1Fragment();
        Bundle args = new Bundle();
        args.putSerializable("seller_info", sellerInfo);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentProfile1Binding.inflate(inflater, container, false);
        sellerInfo = (SellerInfo) requireArguments().getSerializable("seller_info");

        // Refills the form from SellerInfo, so returning from step 2 shows what was entered
        // before.
        binding.edttxt6.setText(sellerInfo.getNationalCode());
        if (sellerInfo.getProfileImageUri() != null) {
            // profileImageUri holds the cached copy's file URI saved by UploadTask, so the image
            // reappears without another upload.
            binding.upload.setImageURI(Uri.parse(sellerInfo.getProfileImageUri()));
        }
        binding.upload.setOnClickListener(v -> pickImage(this));
        binding.back.setOnClickListener(v -> requireActivity().finish());
        binding.next.setOnClickListener(v -> {
            String nationalCode = binding.edttxt6.getText().toString().trim();
            // In Java, \d matches only ASCII 0-9 by default, so exactly ten ASCII digits pass:
            // 0012345678 passes, while a nine-digit code or one with a space inside fails.
            if (!nationalCode.matches("\\d{10}")) {
                CustomToast.showCustomToast(requireActivity(), "کد ملی باید ۱۰ رقم باشد");
                return;
            }
            // The checks run in order: format, then an upload in progress, then a finished upload.
            // The code is written to SellerInfo only after all of them pass.
            if (isUploading) {
                CustomToast.showCustomToast(requireActivity(), "عکس در حال آپلود است.");
                return;
            }
            if (sellerInfo.getIdImage() == null || sellerInfo.getIdImage().isEmpty()) {
                CustomToast.showCustomToast(requireActivity(), "لطفا تصویر کارت ملی را بارگذاری کنید");
                return;
            }
            sellerInfo.setNationalCode(nationalCode);
            ((ProfileCompeletedActivity) requireActivity()).goToNextStep(sellerInfo);
        });
        return binding.getRoot();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 100 is the one pickImage uses; a cancelled pick or a result without a URI
        // starts nothing.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
            new UploadTask(data.getData()).execute();
        }
    }

    /** Opens the gallery; the picked image comes back to the fragment's onActivityResult as 100. */
    static void pickImage(Fragment fragment) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        fragment.startActivityForResult(intent, 100);
    }

    /**
     * Copies the picked image into the cache (so it stays readable for the later steps) and
     * uploads it. Returns the answer's data {_id, path}, or null on any failure.
     */
    static JSONObject upload(Context context, Uri uri, File copy) {
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(copy)) {
            // Streams the content in 8 KB chunks until read returns -1; a failure to open or copy
            // returns null before any network call.
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) out.write(buffer, 0, len);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .build();
        // A missing token gives an empty string and a bare Bearer header.
        String token = context.getSharedPreferences("pref", Context.MODE_PRIVATE).getString("accessToken", "");
        // Sends the cached copy, not the content URI, as the multipart part "file" under the
        // copy's file name, typed application/octet-stream.
        MultipartBody body = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("file", copy.getName(),
                        RequestBody.create(copy, MediaType.parse("application/octet-stream")))
                .build();
        Request request = new Request.Builder()
                .url(Otp.url + "api/file/v1/upload")
                .addHeader("Authorization", "Bearer " + token)
                .post(body)
                .build();
        // Gives null unless the HTTP status is a success, the body parses as JSON and its success
        // flag is true; exceptions are logged and also give null.
        try (Response response = client.newCall(request).execute()) {
            if (response.isSuccessful() && response.body() != null) {
                JSONObject result = new JSONObject(response.body().string());
                if (result.optBoolean("success")) return result.optJSONObject("data");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private class UploadTask extends AsyncTask<Void, Void, JSONObject> {
        /**
         * Both fields are set when the task is created on the main thread, while the fragment is
         * attached; the background work then uses only the application context.
         */
        private final Context context = requireContext().getApplicationContext();
        private final Uri uri;
        /**
         * Each pick gets a new name built from the current millisecond, so a later pick doesn't
         * overwrite a copy an earlier step may still show.
         */
        private final File copy = new File(requireContext().getCacheDir(), "id_" + System.currentTimeMillis() + ".jpg");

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
            return upload(context, uri, copy);
        }

        @Override
        protected void onPostExecute(JSONObject data) {
            // Reset before the isAdded check, so the flag is cleared even when the result is
            // dropped. If the fragment is no longer attached, SellerInfo keeps its old image.
            isUploading = false;
            if (!isAdded()) return;
            binding.uploadProgress.setVisibility(View.GONE);
            // A response with no _id counts as a failure, and the earlier image and id stay.
            if (data == null || data.optString("_id").isEmpty()) {
                CustomToast.showCustomToast(requireActivity(), "آپلود ناموفق!");
                return;
            }
            sellerInfo.setIdImage(data.optString("_id"));
            sellerInfo.setProfileImageUri(Uri.fromFile(copy).toString());
            binding.upload.setImageURI(Uri.fromFile(copy));
        }
    }
}
