/*
 * Loads, shows and edits the signed-in user's profile. On creation, Prof fetches the profile,
 * fills the name, mobile, picture, state and city views, and removes the full-screen loader. A new
 * picture goes through the picker dialog, a gallery or camera intent, a square uCrop step and then
 * UploadFileTask, whose returned id is kept in imageId. The save button checks the inputs and
 * sends the names, city id and imageId through UpdateProf. The selection ids, imageId and the
 * upload flag are fragment fields shared by the click handlers, onActivityResult and the three
 * AsyncTasks, and each task checks isAdded() before touching views.
 */
package com.britelor.gheteyab.Fragment;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.ImageDecoder;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.LinearLayout;

import androidx.core.content.FileProvider;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.google.android.material.textfield.TextInputEditText;
import com.britelor.gheteyab.Activity.BottomSheetCity;
import com.britelor.gheteyab.Activity.BottomSheetState;
import com.britelor.gheteyab.Activity.CustomToast;
import com.britelor.gheteyab.Activity.ProfileCompeletedActivity;
import com.britelor.gheteyab.Model.Otp;
import com.britelor.gheteyab.R;
import com.britelor.gheteyab.databinding.FragmentProfileBinding;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class ProfileFragment extends Fragment {
    /**
     * Otp.url is concatenated directly with the relative path, with no separator added here.
     */
    private String uploadUrl = Otp.url+"api/file/v1/upload";
    private Map<TextInputEditText, Integer> dotCounts = new HashMap<>();
    private Map<TextInputEditText, Runnable> runnables = new HashMap<>();
    /**
     * Set to the cropped picture's uri once its upload succeeds.
     */
    private Uri selectedImageUri;
    /**
     * Must survive from openCamera until the camera result arrives, because the camera writes into
     * this uri rather than returning one.
     */
    private Uri cameraImageUri;
    /**
     * Holds the crop output only while its upload runs; it is cleared after a successful upload
     * and shown as the new picture at that point.
     */
    private Uri tempCroppedUri;
    private ObjectAnimator progressAnimator;
    private FragmentProfileBinding binding;
    /**
     * An empty string means nothing is selected; the save check and the city picker both test for
     * emptiness.
     */
    private String selectedStateId = "";
    private String selectedCityId = "";
    /**
     * Filled from the loaded profile or from the last successful upload; UpdateProf sends it only
     * when it is non-empty.
     */
    private String imageId ="";
    private String imagepath = "";
    private String mobile = "";
    private static final String PREF_NAME = "pref";
    private float originalTextSize;
    /**
     * True from the moment the crop result starts an upload until UploadFileTask.onPostExecute,
     * and it blocks saving during that time.
     */
    private boolean isUploading = false;
    /**
     * Read from the "from_seller" argument and decides in UpdateProf.onPostExecute whether a
     * successful save navigates away.
     */
    private boolean fromSeller = false;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding root is a LinearLayout, and that root is the view this method returns.
        binding = FragmentProfileBinding.inflate(inflater, container, false);
        LinearLayout linearLayout = binding.getRoot();
// خواندن آرگومان از Bundle
        Bundle args = getArguments();
        if (args != null) {
            fromSeller = args.getBoolean("from_seller", false);
        }
// ایجاد انیمیشن جهش
        ObjectAnimator scaleUpX = ObjectAnimator.ofFloat(binding.btnSabtedit, "scaleX", 1f, 1.1f, 1f);
        scaleUpX.setDuration(300);
        scaleUpX.setInterpolator(new AccelerateDecelerateInterpolator());

        ObjectAnimator scaleUpY = ObjectAnimator.ofFloat(binding.btnSabtedit, "scaleY", 1f, 1.1f, 1f);
        scaleUpY.setDuration(300);
        scaleUpY.setInterpolator(new AccelerateDecelerateInterpolator());
// فعال‌سازی لودینگ کلی
        showFullLoading(true);
        Prof prof = new Prof(getContext());
        prof.execute();

        binding.editpic.setOnClickListener(view -> showImagePickerDialog());
// انتخاب استان
        binding.textview1.setOnClickListener(view -> {
            BottomSheetState bottomSheet = new BottomSheetState(requireActivity());
            bottomSheet.setOnStateSelectedListener(state -> {
                binding.textview1.setText(state.getName());
                selectedStateId = state.getId();
                selectedCityId = ""; // ریست کردن انتخاب شهر
                binding.textview.setText("شهر");
// باز کردن بلافاصله شهرها
                BottomSheetCity bottomSheetCity = new BottomSheetCity(requireActivity(), state.getId());
                bottomSheetCity.setOnCitySelectedListener(city -> {
                    binding.textview.setText(city.getName());
                    selectedCityId = city.getId();
                });
                bottomSheetCity.show();
            });
            bottomSheet.show();
        });
// انتخاب شهر
        binding.textview.setOnClickListener(view -> {
            // The city sheet is built from a state id, so it cannot open before a state is known.
            if (selectedStateId == null || selectedStateId.isEmpty()) {
                CustomToast.showCustomToast(requireContext(), "لطفا ابتدا استان را انتخاب کنید");
                return;
            }

            BottomSheetCity bottomSheetCity = new BottomSheetCity(requireActivity(), selectedStateId);
            bottomSheetCity.setOnCitySelectedListener(city -> {
                binding.textview.setText(city.getName());
                selectedCityId = city.getId();
            });
            bottomSheetCity.show();
        });
        binding.btnSabtedit.setOnClickListener(v -> {
// شروع انیمیشن
            scaleUpX.start();
            scaleUpY.start();
// بررسی انتخاب شهر
            if (!selectedStateId.isEmpty() && selectedStateId != null && selectedCityId.isEmpty()) {
                CustomToast.showCustomToast(requireContext(), "لطفا شهر را انتخاب کنید.");
                return;
            }
// بررسی وضعیت آپلود تصویر
            if (isUploading) {
                CustomToast.showCustomToast(requireContext(), "عکس در حال آپلود است.");
                return;
            }
// چک کردن نام و نام خانوادگی
            String firstName = binding.name.getText().toString().trim();
            String lastName = binding.lastname.getText().toString().trim();
            if (firstName.isEmpty() || lastName.isEmpty()) {
                CustomToast.showCustomToast(requireContext(), "نام و نام خانوادگی الزامی است.");
                return;
            }
// نمایش لودینگ
            showLoading(true);
// ارسال درخواست API
            new UpdateProf(getContext(), firstName, lastName, selectedCityId, imageId).execute();
        });
        // Both views are looked up in the host activity, so the activity layout must contain
        // R.id.drw and R.id.menu for the menu button to work.
        DrawerLayout drw = requireActivity().findViewById(R.id.drw);
        View sampleMenu = requireActivity().findViewById(R.id.menu);
        binding.menuicon.setOnClickListener(v -> {
            if (drw.isDrawerOpen(sampleMenu)) {
                drw.closeDrawer(sampleMenu);
            } else {
                drw.openDrawer(sampleMenu);
            }
        });
        return linearLayout;
    }
    private void showImagePickerDialog() {
        // The index the dialog returns picks the source: 0 opens the gallery, and any other index
        // opens the camera.
        String[] options = {"گالری", "دوربین"};
        new AlertDialog.Builder(requireContext())
                .setTitle("انتخاب تصویر")
                .setItems(options, (dialog, which) -> {
                    if (which == 0) {
                        openGallery();
                    } else {
                        openCamera();
                    }
                }).show();
    }
    private void openGallery() {
        // ACTION_OPEN_DOCUMENT with CATEGORY_OPENABLE returns a document uri that onActivityResult
        // can take persistable read access on; the result comes back under request code 100.
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("image/*");
        startActivityForResult(intent, 100);
    }
    private void openCamera() {
        // A timestamped name in the cache directory gives each capture its own file; the file is
        // created first so FileProvider has a real file to map.
        File file = new File(requireContext().getCacheDir(), "camera_" + System.currentTimeMillis() + ".jpg");
        try {
            if (!file.exists()) {
                file.createNewFile();
            }
        } catch (IOException e) {
            e.printStackTrace();
            CustomToast.showCustomToast(requireContext(), "خطا در ایجاد فایل تصویر");
            return;
        }
        // The authority is the package name plus ".provider", and it has to match a FileProvider
        // declared for the app.
        cameraImageUri = FileProvider.getUriForFile(
                requireContext(),
                requireContext().getPackageName() + ".provider",
                file
        );
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // With EXTRA_OUTPUT the camera writes into the file, and the returned Intent may carry no
        // data, which is why the result branch uses cameraImageUri.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraImageUri);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        startActivityForResult(intent, 101);
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result can arrive after the fragment has been detached, and requireActivity or binding
        // would fail then.
        if (!isAdded()) return;
        final Activity activity = requireActivity();
        if (resultCode == Activity.RESULT_OK) {
            Uri selectedImageUri = null;
            if (requestCode == 100 && data != null) {
                selectedImageUri = data.getData();
                // Keeps read access to the picked document beyond this callback.
                activity.getContentResolver().takePersistableUriPermission(
                        selectedImageUri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } else if (requestCode == 101) {
                selectedImageUri = cameraImageUri;
            } else if (requestCode == UCrop.REQUEST_CROP && data != null) {
                Uri resultUri = UCrop.getOutput(data);
                if (resultUri != null) {
                    tempCroppedUri = resultUri; // ذخیره موقت
// نمایش لودینگ روی عکس
                    showProfileLoading();
// غیرفعال کردن دکمه
                    binding.btnSabtedit.setEnabled(false);
                    binding.btnText.setText("در حال آپلود عکس...");
                    isUploading = true;
// شروع آپلود
                    File uploadFile = new File(tempCroppedUri.getPath());
                    new UploadFileTask().execute(uploadFile.getAbsolutePath(), uploadUrl);
                }
                // Returning here keeps the crop result from being cropped again by the code below.
                return;
            }
            if (selectedImageUri != null) {
                startCrop(selectedImageUri);
            }
        } else if (resultCode == UCrop.RESULT_ERROR) {
            Throwable cropError = UCrop.getError(data);
            if (cropError != null) {
                cropError.printStackTrace();
            }
            CustomToast.showCustomToast(requireContext(), "خطا در برش تصویر");
        }
    }
    private void startCrop(Uri sourceUri) {
        // The crop target is a unique file in the cache directory; the options force a fixed 1:1
        // square and save it as JPEG at quality 90.
        Uri destinationUri = Uri.fromFile(new File(requireContext().getCacheDir(),
                "cropped_" + System.currentTimeMillis() + ".jpg"));

        UCrop uCrop = UCrop.of(sourceUri, destinationUri)
                .withAspectRatio(1, 1);

        UCrop.Options options = new UCrop.Options();
        options.setFreeStyleCropEnabled(false);
        options.setCompressionFormat(Bitmap.CompressFormat.JPEG);
        options.setCompressionQuality(90);

        // Starting from the fragment delivers the crop result to this fragment's onActivityResult
        // under UCrop.REQUEST_CROP.
        uCrop.withOptions(options)
                .start(requireContext(), this);
    }

    /**
     * On API 28 and above this decodes with ImageDecoder, and below that with
     * MediaStore.getBitmap. Any failure shows a toast and leaves the ImageView as it was.
     */
    private void loadImageFromUri(Uri uri) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                ImageDecoder.Source source = ImageDecoder.createSource(requireActivity().getContentResolver(), uri);
                Bitmap bitmap = ImageDecoder.decodeBitmap(source);
                binding.addpic.setImageBitmap(bitmap);
            } else {
                Bitmap bitmap = MediaStore.Images.Media.getBitmap(requireActivity().getContentResolver(), uri);
                binding.addpic.setImageBitmap(bitmap);
            }
        } catch (Exception e) {
            e.printStackTrace();
            CustomToast.showCustomToast(requireContext(), "خطا در بارگذاری تصویر");
        }
    }

    /**
     * params[0] is the absolute file path and params[1] the upload URL. It returns the parsed JSON
     * body on an HTTP success, and null otherwise.
     */
    private class UploadFileTask extends AsyncTask<String, Void, JSONObject> {

        @Override
        protected JSONObject doInBackground(String... params) {
            String filePath = params[0];
            String urlString = params[1];

            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .writeTimeout(30, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .build();

            File file = new File(filePath);
            // A missing file or a detached fragment returns null, which onPostExecute reports as
            // no server response.
            if (!file.exists()) return null;

            Context context = getContext();
            if (context == null) return null;

            SharedPreferences sharedPreferences =
                    context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
            // Without a stored token the header becomes just "Bearer " followed by an empty
            // string.
            String accessToken = sharedPreferences.getString("accessToken", "");

            try {
                // The file is sent as the multipart form field "file" under its own name, typed
                // application/octet-stream.
                RequestBody fileBody = RequestBody.create(file, MediaType.parse("application/octet-stream"));

                MultipartBody body = new MultipartBody.Builder()
                        .setType(MultipartBody.FORM)
                        .addFormDataPart("file", file.getName(), fileBody)
                        .build();

                Request request = new Request.Builder()
                        .url(urlString)
                        .addHeader("Authorization", "Bearer " + accessToken)
                        .post(body)
                        .build();

                // try-with-resources closes the response; a non-2xx status or an empty body falls
                // through to the null return.
                try (Response response = client.newCall(request).execute()) {
                    if (response.isSuccessful() && response.body() != null) {
                        return new JSONObject(response.body().string());
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            return null;
        }

        @Override
        protected void onPostExecute(JSONObject result) {
            if (!isAdded()) return;
            super.onPostExecute(result);

            // The button and flag are reset on every outcome, so a failed upload never leaves
            // saving blocked.
            binding.btnSabtedit.setEnabled(true);
            binding.btnText.setText("ثبت تغییرات");
            isUploading = false;

            if (result == null) {
                CustomToast.showCustomToast(requireContext(), "پاسخی از سرور دریافت نشد!");
                hideProfileLoading();
                showDefaultProfileImage();
                return;
            }

            try {
                Log.d("UploadFileTask", "Server response: " + result.toString());

                // An HTTP success is not enough; the body's "success" flag must also be true.
                boolean success = result.optBoolean("success", false);
                hideProfileLoading();

                if (success) {
                    JSONObject data = result.optJSONObject("data");
                    // Replacing imageId here makes the next save point the profile at the newly
                    // uploaded file.
                    imageId = data.optString("_id", "");

// تبدیل تصویر نهایی و جایگذاری در ImageView
                    if (tempCroppedUri != null) {
                        // The preview changes only after the server accepts the file; until then
                        // the spinner covers the picture.
                        loadImageFromUri(tempCroppedUri);
                        selectedImageUri = tempCroppedUri; tempCroppedUri = null;
                    }
                    Log.e("imageId", imageId);
                } else { hideProfileLoading();
                    showDefaultProfileImage();
                    CustomToast.showCustomToast(requireContext(), "آپلود ناموفق!"); }
            } catch (Exception e) {
                e.printStackTrace();
                CustomToast.showCustomToast(requireContext(), "خطا در پردازش پاسخ سرور!");
            }
        }
    }


    /**
     * Copies the uri's content into a new cache file 1 KB at a time. The file is returned even if
     * the copy throws, holding whatever bytes were written.
     */
    private File uriToFile(Uri uri) {
        File file = new File(requireContext().getCacheDir(), "upload_" + System.currentTimeMillis() + ".jpg");
        try (InputStream is = requireActivity().getContentResolver().openInputStream(uri);
             FileOutputStream os = new FileOutputStream(file)) {
            byte[] buffer = new byte[1024];
            int len;
            while ((len = is.read(buffer)) != -1) {
                os.write(buffer, 0, len);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return file;
    }
    /**
     * Each ASCII digit is replaced by the entry at index c - '0'; for example '7' - '0' = 7
     * selects the eighth entry. All other characters pass through unchanged, and null gives "".
     */
    public static String toPersianNumber(String input) {
        if (input == null) return "";

        String[] persianNumbers = {"۰", "۱", "۲", "۳", "۴", "۵", "۶", "۷", "۸", "۹"};
        StringBuilder result = new StringBuilder();

        for (char c : input.toCharArray()) {
            if (c >= '0' && c <= '9') {
                result.append(persianNumbers[c - '0']);
            } else {
                result.append(c);
            }
        }
        return result.toString();
    }
    private void showDefaultProfileImage() {
        binding.addpic.setImageResource(R.drawable.profile); // عکس پروفایل خالی
    }

    private void showProfileLoading() {
        binding.profileProgress.setVisibility(View.VISIBLE);
        // INVISIBLE rather than GONE keeps the picture's space in the layout while the spinner
        // shows.
        binding.addpic.setVisibility(View.INVISIBLE);

        // Each call makes a new animator that turns the spinner 360° every 1000 ms without end,
        // until hideProfileLoading cancels it.
        progressAnimator = ObjectAnimator.ofFloat(binding.profileProgress, "rotation", 0f, 360f);
        progressAnimator.setDuration(1000);
        progressAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        progressAnimator.start();
    }

    private void hideProfileLoading() {
        if (progressAnimator != null) progressAnimator.cancel();
        binding.profileProgress.setVisibility(View.GONE);
        binding.addpic.setVisibility(View.VISIBLE);
    }

    /**
     * Swaps the save button's text and spinner and toggles the button's enabled state to match.
     */
    private void showLoading(boolean show) {
        if(show) {
            binding.btnText.setVisibility(View.INVISIBLE);
            binding.btnProgress.setVisibility(View.VISIBLE);
            binding.btnSabtedit.setEnabled(false);
        } else {
            binding.btnText.setVisibility(View.VISIBLE);
            binding.btnProgress.setVisibility(View.GONE);
            binding.btnSabtedit.setEnabled(true);
        }
    }

    /**
     * While showing, the whole scroll content is GONE, so no field can be edited before the
     * profile arrives.
     */
    private void showFullLoading(boolean show) {
        if (show) {
            binding.fullLoading.setVisibility(View.VISIBLE);
            binding.scroll.setVisibility(View.GONE);
        } else {
            binding.fullLoading.setVisibility(View.GONE);
            binding.scroll.setVisibility(View.VISIBLE);
        }
    }
    class Prof extends AsyncTask<Void, Void, JSONObject> {
        private String accessToken;

        /**
         * The token is read once here on the calling thread, before doInBackground runs.
         */
        public Prof(Context context) {
            if (context != null) {
                SharedPreferences pref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
                accessToken = pref.getString("accessToken", "");
            }
        }

        @Override
        protected JSONObject doInBackground(Void... voids) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .writeTimeout(30, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .build();

            Request request = new Request.Builder()
                    .url(Otp.url + "api/user/v1/get-my-profile")
                    .addHeader("Authorization", "Bearer " + accessToken)
                    .get()
                    .build();

            try (Response response = client.newCall(request).execute()) {
                if (response.isSuccessful() && response.body() != null) {
                    return new JSONObject(response.body().string());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(JSONObject result) {
            // A null result returns without changing any view, so the full-screen loader stays
            // visible.
            if (!isAdded() || result == null) return;

            try {
                // getInt and getBoolean throw when a key is missing; the JSONException is caught
                // below and the views are left as they are.
                int status = result.getInt("status");

                if (status == 200 && result.getBoolean("success")) {
                    showFullLoading(false);
                    JSONObject data = result.getJSONObject("data");

                    binding.name.setText(data.optString("firstName", ""));
                    binding.lastname.setText(data.optString("lastName", ""));
                    // The view shows Persian digits, while the mobile field keeps the raw string
                    // as the server sent it.
                    binding.mobile.setText(toPersianNumber(data.optString("mobile", "")));
                    mobile = data.optString("mobile", "");

                    String imagepath = "";
                    // The optional image object also supplies imageId, so saving without a new
                    // picture sends the existing image id back.
                    if (data.has("image") && !data.isNull("image")) {
                        JSONObject imageObj = data.optJSONObject("image");
                        if (imageObj != null) {
                            imagepath = imageObj.optString("path", "");
                            Log.e("imagepath", imagepath);
                            imageId = imageObj.optString("_id", "");
                        }
                    }

                    // بارگذاری تصویر با URL درست
                    if (imagepath != null && !imagepath.isEmpty()) {
                        // Joins the base and path with exactly one slash: base "B/" with path
                        // "/p.jpg" gives "B/p.jpg", and base "B" with path "p.jpg" gives
                        // "B/p.jpg".
                        String imageUrl = Otp.url.endsWith("/") ? Otp.url + (imagepath.startsWith("/") ? imagepath.substring(1) : imagepath) : Otp.url + (imagepath.startsWith("/") ? imagepath : "/" + imagepath);

                        // Glide shows the default profile drawable while loading and if the load
                        // fails.
                        Glide.with(requireActivity()) .load(imageUrl) .placeholder(R.drawable.profile) .error(R.drawable.profile) .into(binding.addpic);
                    } else {
                        binding.addpic.setImageResource(R.drawable.profile);
                    }

                    // Both ids are cleared first, so a profile without a city ends with nothing
                    // selected.
                    selectedCityId = "";
                    selectedStateId = "";

                    // The city object nests its state, so the state label and id come from
                    // city.state.
                    if (data.has("city") && !data.isNull("city")) {
                        JSONObject cityObj = data.getJSONObject("city");
                        String cityName = cityObj.optString("name", "شهر");
                        selectedCityId = cityObj.optString("_id", "");
                        binding.textview.setText(!cityName.isEmpty() ? cityName : "شهر");

                        if (cityObj.has("state") && !cityObj.isNull("state")) {
                            JSONObject stateObj = cityObj.getJSONObject("state");
                            String stateName = stateObj.optString("name", "استان");
                            selectedStateId = stateObj.optString("_id", "");
                            binding.textview1.setText(!stateName.isEmpty() ? stateName : "استان");
                        } else {
                            binding.textview1.setText("استان");
                        }
                    } else {
                        binding.textview1.setText("استان");
                        binding.textview.setText("شهر");
                    }
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The constructor captures the token and all field values, so the request does not depend on
     * later changes to the fragment.
     */
    class UpdateProf extends AsyncTask<Void, Void, JSONObject> {

        private String firstName, lastName, cityId, imageId;
        private String token;

        public UpdateProf(Context context, String firstName, String lastName, String cityId, String imageId) {
            if (context != null) {
                SharedPreferences pref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
                token = pref.getString("accessToken", "");
            } else {
                token = "";
            }
            this.firstName = firstName;
            this.lastName = lastName;
            this.cityId = cityId;
            this.imageId = imageId;
        }

        @Override
        protected JSONObject doInBackground(Void... voids) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .writeTimeout(30, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .build();

            // ساخت JSON body
            JSONObject jsonBody = new JSONObject();
            try {
                jsonBody.put("firstName", firstName);
                jsonBody.put("lastName", lastName);
                // The city is always sent, as an empty string when none is chosen, while the image
                // is added only when an id exists.
                jsonBody.put("city", cityId);
                if (imageId != null && !imageId.isEmpty()) {
                    jsonBody.put("image", imageId); // فقط در صورت وجود مقدار معتبر
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // The JSON object is sent as a UTF-8 body with a PATCH request.
            RequestBody body = RequestBody.create(jsonBody.toString(), MediaType.parse("application/json; charset=utf-8"));

            Request request = new Request.Builder()
                    .url(Otp.url + "api/user/v1/edit-user-profile")
                    .addHeader("Authorization", "Bearer " + token)
                    .patch(body)
                    .build();

            try (Response response = client.newCall(request).execute()) {
                if (response.isSuccessful() && response.body() != null) {
                    return new JSONObject(response.body().string());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(JSONObject result) {
            if (!isAdded()) return;

            if (result != null) {
                try {
                    // A missing "success" key throws, and the exception is only logged.
                    if (result.getBoolean("success")) {
                        // For the seller flow, this opens ProfileCompeletedActivity and then calls
                        // onBackPressed on the host activity; otherwise it shows a toast and stays
                        // on this screen.
                        if (fromSeller) {
                            Intent intent = new Intent(requireContext(), ProfileCompeletedActivity.class);
                            showLoading(false);
                            startActivity(intent);
                            requireActivity().onBackPressed();
                        } else {
                            CustomToast.showCustomToast(requireContext(), "ویرایش موفق!");
                            showLoading(false);
                        }
                    } else {
                        CustomToast.showCustomToast(requireContext(), "ویرایش موفق نبود!");
                        showLoading(false);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                CustomToast.showCustomToast(requireContext(), "خطا در برقراری ارتباط با سرور!");
                showLoading(false);
            }
        }
    }

}
