/*
 * Shows a server-side list of product offers that the user narrows with category, brand and model
 * spinners, newest and cheapest tabs, and local name and serial text filters; a signed-in user can
 * also post a requirement with an optional cropped, uploaded image. Spinner listeners and tabs
 * write the id and sort fields, and GetProductsTask reads them when it builds its query in
 * onPreExecute, so a field must be set before that task is executed. The image path runs from the
 * picker through gallery or camera, then UCrop and onActivityResult, and ends in UploadImageTask,
 * whose stored file id CreateRequirementTask sends.
 */
package com.britelor.gheteyab.Fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.google.android.material.button.MaterialButton;
import com.britelor.gheteyab.Activity.CustomToast;
import com.britelor.gheteyab.Activity.HomeActivity;
import com.britelor.gheteyab.Activity.LoginActivity;
import com.britelor.gheteyab.Adapter.AdapterProduct;
import com.britelor.gheteyab.Model.FilterModel;
import com.britelor.gheteyab.Model.Otp;
import com.britelor.gheteyab.Model.Requirement;
import com.britelor.gheteyab.R;
import com.britelor.gheteyab.databinding.FragmentSuggestPageBinding;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds all filter state in fields shared between the main-thread listeners and the AsyncTask
 * callbacks; the tasks are inner classes, so their onPostExecute methods write these fields and
 * the binding views directly.
 */
public class SuggestPageFragment extends Fragment {

    /**
     * Created in onCreateView and used by every listener and task callback below; the tasks touch
     * it only in onPreExecute and onPostExecute, which run on the main thread.
     */
    private FragmentSuggestPageBinding binding;
    /**
     * selectedSort and priceSort go into the product query only when non-empty; each tab sets one
     * and empties the other, so a tab click sends at most one of them, and resetToInitialState
     * empties both.
     */
    String selectedSort = "";
    String priceSort = "";
    private ArrayAdapter<String> brandAdapter;
    private ArrayAdapter<String> modelAdapter;
    private ArrayAdapter<String> categoryAdapter;
    /**
     * Parallel to the spinner rows: each list starts with an empty id matching the first "همه"
     * row, and an id is added only together with its row name, so a spinner position indexes
     * straight into its list; position 2, for example, picks the id of the second named item.
     */
    private List<String> categoryIds = new ArrayList<>();
    private List<String> brandIds = new ArrayList<>();
    private List<String> modelIds = new ArrayList<>();
    /**
     * Currently selected ids; an empty string means no filter and keeps that parameter out of the
     * product query.
     */
    private String categoryId = "";
    private String brandId = "";
    private String modelId = "";
    /**
     * Each flag makes its spinner listener ignore one onItemSelected call. The category and brand
     * flags are only ever set to true, so they swallow just the first callback after their
     * listener is attached; the model flag is recomputed each time the model list is rebuilt.
     */
    private boolean categoryInitialized = false;
    private boolean brandInitialized = false;
    private boolean modelInitialized = false;
    /**
     * filterList is handed to the adapter at construction and refilled in place by
     * GetProductsTask, which also passes the new rows to updateOriginalList so the name and serial
     * filters work on them.
     */
    private AdapterProduct filterAdapter;
    private List<FilterModel> filterList;
    private List<FilterModel> filteredList;
    List<Requirement> requirementList = new ArrayList<>();

    List<Requirement> allRequirements = new ArrayList<>();
    /**
     * btnConfirm, needImage and Progress point at the views of the most recently opened
     * requirement dialog, so onActivityResult and UploadImageTask can update it; they stay null
     * until the dialog first opens, which is why those callers null-check them.
     */
    MaterialButton btnConfirm;
    private ImageView needImage;
    private ProgressBar Progress;
    /**
     * Request codes for the gallery and camera intents; onActivityResult tells them apart from
     * UCrop.REQUEST_CROP, which the crop screen returns with.
     */
    private static final int PICK_IMAGE_REQUEST = 100;
    private static final int CAMERA_REQUEST = 101;
    /**
     * cameraImageUri is the FileProvider target the camera writes to; it is saved in
     * onSaveInstanceState and read back in onCreateView so the capture can still be cropped if the
     * fragment is recreated while the camera app is in front.
     */
    private Uri selectedImageUri, cameraImageUri;
    /**
     * Result of the last successful upload; both are cleared whenever the requirement dialog
     * opens, and only the id is sent, as the image field of the new requirement.
     */
    private String selectedImageUrl = null;
    private String selectedImageId = null;
    /**
     * True from the moment a cropped image starts uploading until resetUploadState runs; while it
     * is set, the image picker and the confirm button only show a toast.
     */
    private boolean isUploading = false;
    /**
     * Built once from the Otp.url prefix and passed to UploadImageTask as its second parameter.
     */
    private String uploadUrl = Otp.url + "api/file/v1/upload";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentSuggestPageBinding.inflate(inflater, container, false);
        // Restored before any view setup so a pending camera result still has its target Uri.
        if (savedInstanceState != null) cameraImageUri = savedInstanceState.getParcelable("cameraImageUri");
        View view = binding.getRoot();

        // ✅ نمایش اولیه: محتوای اصلی نمایان و Empty State مخفی
        binding.layoutMain.setVisibility(View.VISIBLE);
        binding.recyclerfilter.setVisibility(View.VISIBLE);
        binding.layoutEmptyState.setVisibility(View.GONE);

        // ✅ تنظیم کلیک‌ها برای باز و بسته شدن بخش فیلتر
        binding.tabFilter.setOnClickListener(v -> {
            // Opening the filter panel also flips the arrow icon and shows the clear button;
            // closing it puts back the filter button.
            if (binding.filtersSection.getVisibility() == View.GONE) {
                binding.filtersSection.setVisibility(View.VISIBLE);
                binding.tabFilter.setCompoundDrawablesWithIntrinsicBounds(R.drawable.arrow_up, 0, 0, 0);
                binding.btnClear.setVisibility(View.VISIBLE);
                binding.btnFilter.setVisibility(View.GONE);
            } else {
                binding.filtersSection.setVisibility(View.GONE);
                binding.tabFilter.setCompoundDrawablesWithIntrinsicBounds(R.drawable.down, 0, 0, 0);
                binding.btnClear.setVisibility(View.GONE);
                binding.btnFilter.setVisibility(View.VISIBLE);
            }
        });

        // ✅ راه‌اندازی RecyclerView و Adapter
        filterList = new ArrayList<>();
        // The adapter keeps this same list instance, which GetProductsTask later clears and
        // refills.
        filterAdapter = new AdapterProduct(getActivity(), filterList);
        binding.recyclerfilter.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.recyclerfilter.setAdapter(filterAdapter);

        // ✅ تنظیم کلیک‌ها برای جستجو
        binding.search.setOnClickListener(v -> {
            // Tapping the search field only swaps the buttons; filtering happens in the text
            // watcher below.
            binding.btnFilter.setVisibility(View.GONE);
            binding.btnClear.setVisibility(View.VISIBLE);
        });

        // Each text change re-filters the rows already loaded through the adapter; no request is
        // sent.
        binding.search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                filterProductsByName(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {}
        });

        // ✅ فیلتر سریال
        binding.etSerial.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Serial text filters the loaded rows the same way, through the adapter's serial
                // filter.
                filterProductsBySerial(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {}
        });

        // آداپتورها
        brandAdapter = new ArrayAdapter<>(requireContext(), R.layout.spinner_item, new ArrayList<>());
        brandAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item);

        modelAdapter = new ArrayAdapter<>(requireContext(), R.layout.spinner_item, new ArrayList<>());
        modelAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item);

        categoryAdapter = new ArrayAdapter<>(requireContext(), R.layout.spinner_item, new ArrayList<>());
        categoryAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item);

        // The three adapters start empty; GetCategoryTask, GetBrandsTask and the model loaders
        // fill them and only then attach the selection listeners.
        binding.spinnerBrand.setAdapter(brandAdapter);
        binding.spinnerModel.setAdapter(modelAdapter);
        binding.spinnerCategory.setAdapter(categoryAdapter);

        // بارگذاری داده‌ها
        new GetCategoryTask(requireContext()).execute();
        // This and the category request run on AsyncTask's serial executor, one after the other,
        // ahead of the product fetch and the model load started further down.
        new GetBrandsTask(requireContext()).execute();

        // منو
        DrawerLayout drawerLayout = requireActivity().findViewById(R.id.drw);
        View menu = requireActivity().findViewById(R.id.menu);

        // The drawer and its menu view come from the host activity's layout, so the host
        // activity's layout must have the drw and menu ids.
        binding.menuicon.setOnClickListener(v -> {
            if (drawerLayout.isDrawerOpen(menu)) {
                drawerLayout.closeDrawer(menu);
            } else {
                drawerLayout.openDrawer(menu);
            }
        });

        // The filter button only swaps itself for the clear button; it does not open the filter
        // panel.
        binding.btnFilter.setOnClickListener(v -> {
            binding.btnFilter.setVisibility(View.GONE);
            binding.btnClear.setVisibility(View.VISIBLE);
        });

        // Clearing empties only the search text, which re-runs the name filter through its
        // watcher, then refetches; the serial text, sort fields and spinner ids stay as they were
        // and go into the new query.
        binding.btnClear.setOnClickListener(v -> {
            binding.search.setText("");
            binding.btnClear.setVisibility(View.GONE);
            binding.btnFilter.setVisibility(View.VISIBLE);
            new GetProductsTask().execute();
        });

        // A missing or empty stored token counts as signed out: the login prompt opens with
        // redirect suggest instead of the requirement dialog.
        binding.btnRequest.setOnClickListener(view1 -> {
            SharedPreferences pref = requireActivity().getSharedPreferences("pref", Context.MODE_PRIVATE);
            String token = pref.getString("accessToken", "");

            if (token == null || token.isEmpty()) {
                showGoToLoginDialog("suggest");
                return;
            }

            showAddRequirementDialog();
        });

        // "Latest" is sent as sort=newest, and "cheapest" as price=asc. Clearing the search also
        // re-runs the name filter through the TextWatcher before the new fetch.
        binding.tabLatest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                priceSort = "";
                selectedSort = "newest";
                binding.search.setText("");
                new GetProductsTask().execute();
                binding.tabLatest.setTextColor(ContextCompat.getColor(requireContext(), R.color.selectedtab));
                binding.tabCheapest.setTextColor(ContextCompat.getColor(requireContext(), R.color.dark));
            }
        });
        binding.tabCheapest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                priceSort = "asc";
                selectedSort = "";
                binding.search.setText("");
                new GetProductsTask().execute();
                binding.tabLatest.setTextColor(ContextCompat.getColor(requireContext(), R.color.dark));
                binding.tabCheapest.setTextColor(ContextCompat.getColor(requireContext(), R.color.selectedtab));
            }
        });

        // execute() runs onPreExecute before it returns, so this fetch builds its URL from the
        // still-empty fields; resetToInitialState then clears the inputs, whose text watchers
        // filter the still-empty list, and starts loadAllModels.
        new GetProductsTask().execute();
        resetToInitialState();

        return view;
    }

    /**
     * Clears both text inputs, selects the first brand and category row when their adapters
     * already have rows, reloads every model, and empties all filter and sort fields; on the first
     * call from onCreateView the adapters are still empty, so both selection calls are skipped.
     */
    private void resetToInitialState() {
        // ریست جستجو و فیلترها
        binding.search.setText("");
        binding.etSerial.setText("");
        // ریست Spinnerها
        if (binding.spinnerBrand.getAdapter() != null && binding.spinnerBrand.getAdapter().getCount() > 0) {
            binding.spinnerBrand.setSelection(0);
        }
        // loadAllModels is asynchronous; its callback later selects the first model row and clears
        // modelId again.
        loadAllModels();
        if (binding.spinnerCategory.getAdapter() != null && binding.spinnerCategory.getAdapter().getCount() > 0) {
            binding.spinnerCategory.setSelection(0);
        }

        // ریست state ها
        categoryId = "";
        brandId = "";
        modelId = "";
        selectedSort = "";
        priceSort = "";

        // ریست دکمه‌ها
        binding.filtersSection.setVisibility(View.GONE);
        binding.btnClear.setVisibility(View.GONE);
        binding.btnFilter.setVisibility(View.VISIBLE);
        binding.tabFilter.setCompoundDrawablesWithIntrinsicBounds(R.drawable.down, 0, 0, 0);

        // ریست رنگ تب‌ها
        binding.tabLatest.setTextColor(ContextCompat.getColor(requireContext(), R.color.dark));
        binding.tabCheapest.setTextColor(ContextCompat.getColor(requireContext(), R.color.dark));
    }

    /**
     * Builds the requirement dialog from dialog_add_requirement each time it is shown;
     * setCancelable(false) blocks back and outside taps, so it closes only through the close
     * button or a confirm with non-empty text.
     */
    private void showAddRequirementDialog() {
        androidx.appcompat.app.AlertDialog dialog =
                new androidx.appcompat.app.AlertDialog.Builder(requireContext()).create();

        View dialogView = getLayoutInflater().inflate(R.layout.dialog_add_requirement, null);
        dialog.setView(dialogView);
        dialog.setCancelable(false);

        TextView etDescription = dialogView.findViewById(R.id.et_description);
        // Storing these views in fields lets onActivityResult and UploadImageTask update this
        // dialog, replacing any views kept from an earlier one.
        btnConfirm = dialogView.findViewById(R.id.btn_confirm);
        ImageView btnClose = dialogView.findViewById(R.id.btn_close);
        needImage = dialogView.findViewById(R.id.needImage);
        Progress = dialogView.findViewById(R.id.uploadProgress);
        // ریست state آپلود عکس
        selectedImageUrl = null;
        // Together with the URL above, clearing this keeps an id uploaded under an earlier dialog
        // from being attached to this requirement.
        selectedImageId = null;
        needImage.setImageResource(R.drawable.directboxsend); // عکس اولیه رو برگردون
        Progress.setVisibility(View.GONE);

        // کلیک روی عکس
        needImage.setOnClickListener(v -> {
            if (isUploading) {
                CustomToast.showCustomToast(requireContext(), "آپلود در حال انجام است");
                return;
            }
            showImagePickerDialog();
        });

        btnClose.setOnClickListener(v -> dialog.dismiss());

        // Confirm is refused while an upload is in progress, so selectedImageId is settled before
        // the task reads it in its background work; the dialog closes at once without waiting for
        // the server's answer.
        btnConfirm.setOnClickListener(v -> {
            if (isUploading) {
                CustomToast.showCustomToast(requireContext(), "لطفا تا پایان آپلود صبر کنید");
                return;
            }

            String description = etDescription.getText().toString().trim();
            if (!description.isEmpty()) {
                new CreateRequirementTask(requireContext()).execute(description);
                dialog.dismiss();
            } else {
                etDescription.setError("لطفا توضیح وارد کنید");
            }
        });

        dialog.show();

        // Background and size apply after show(); the width is 95% of the screen, for example 1080
        // px × 0.95 = 1026 px, and the height wraps the content.
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawableResource(R.drawable.bg_rounded_dialog);
            int width = (int) (getResources().getDisplayMetrics().widthPixels * 0.95);
            dialog.getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    /**
     * Item 0 opens the gallery and any other item the camera; both paths come back through
     * onActivityResult and go on to startCrop.
     */
    private void showImagePickerDialog() {
        String[] options = {"گالری", "دوربین"};
        new android.app.AlertDialog.Builder(requireContext())
                .setTitle("انتخاب تصویر")
                .setItems(options, (dialog, which) -> {
                    if (which == 0) {
                        openGallery();
                    } else {
                        openCamera();
                    }
                })
                .show();
    }


    private void openGallery() {
        // ACTION_OPEN_DOCUMENT returns a document Uri, for which onActivityResult takes a
        // persistable read permission before cropping.
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("image/*");
        startActivityForResult(intent, PICK_IMAGE_REQUEST);
    }

    private void openCamera() {
        // A fresh cache file named with the current time in milliseconds is created for each
        // capture as the camera's target; if creating it fails, a toast appears and the camera is
        // not opened.
        File photoFile = new File(requireContext().getCacheDir(), "camera_" + System.currentTimeMillis() + ".jpg");
        try {
            if (!photoFile.exists()) {
                photoFile.createNewFile();
            }
        } catch (Exception e) {
            e.printStackTrace();
            CustomToast.showCustomToast(requireContext(), "خطا در ایجاد فایل تصویر");
            return;
        }

        // The authority is the package name plus .provider, which must match a FileProvider
        // declared for this app, or getUriForFile throws.
        cameraImageUri = FileProvider.getUriForFile(
                requireContext(),
                requireContext().getPackageName() + ".provider",
                photoFile);

        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraImageUri);
        // The grant flags let the camera app write the full-size image to that Uri;
        // onActivityResult reads the capture from cameraImageUri, not from the returned intent.
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);

        startActivityForResult(intent, CAMERA_REQUEST);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("cameraImageUri", cameraImageUri);
    }

    /**
     * Handles three results: a finished crop starts the upload, while a gallery or camera result
     * starts the crop; a crop error is logged and shown as a toast. Other result codes, such as a
     * cancelled pick, are ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == UCrop.REQUEST_CROP) {
                // عکس بریده شده
                Uri croppedUri = UCrop.getOutput(data);
                if (croppedUri != null) {
                    selectedImageUri = croppedUri;
                    // The flag and the disabled confirm button block both a new pick and sending
                    // the requirement until UploadImageTask calls resetUploadState.
                    isUploading = true;
                    if (Progress != null) {
                        Progress.setVisibility(View.VISIBLE);
                    }
                    if (btnConfirm != null) {
                        btnConfirm.setEnabled(false);
                        btnConfirm.setText("در حال آپلود...");
                    }
                    CustomToast.showCustomToast(requireContext(), "در حال آپلود عکس...");
                    // آپلود عکس بریده شده
                    String filePath = new File(croppedUri.getPath()).getAbsolutePath();
                    // The crop output was created with Uri.fromFile in startCrop, so its path is a
                    // plain cache file path the upload task can open.
                    new UploadImageTask(requireContext()).execute(filePath, uploadUrl);
                }
            } else if (requestCode == PICK_IMAGE_REQUEST && data != null) {
                // برای گالری
                Uri uri = data.getData();
                if (uri != null) {
                    // The persistable grant is possible because the pick used
                    // ACTION_OPEN_DOCUMENT; it keeps read access to the document after this
                    // callback returns, while UCrop opens it.
                    requireContext().getContentResolver().takePersistableUriPermission(uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);                    // شروع بریدن عکس
                    startCrop(uri);
                }
            } else if (requestCode == CAMERA_REQUEST && cameraImageUri != null) {
                // برای دوربین
                // شروع بریدن عکس
                startCrop(cameraImageUri);
            }
        } else if (resultCode == UCrop.RESULT_ERROR) {
            // اگر بریدن با خطا مواجه شد
            Throwable error = UCrop.getError(data);
            // UCrop.getError may give null, in which case only the toast appears.
            if (error != null) {
                error.printStackTrace();
            }
            CustomToast.showCustomToast(requireContext(), "خطا در برش تصویر");
        }
    }

    /**
     * Opens UCrop on the source image with a fixed square ratio and JPEG output at quality 90,
     * written to a new timestamped cache file; start(context, this) sends the result to this
     * fragment's onActivityResult with UCrop.REQUEST_CROP.
     */
    private void startCrop(Uri sourceUri) {
        // ایجاد مسیر خروجی برای عکس بریده شده
        Uri destinationUri = Uri.fromFile(new File(requireContext().getCacheDir(),
                "cropped_" + System.currentTimeMillis() + ".jpg"));

        // تنظیمات UCrop
        UCrop.Options options = new UCrop.Options();
        options.setFreeStyleCropEnabled(false); // غیرفعال کردن حالت آزاد
        options.setCompressionFormat(Bitmap.CompressFormat.JPEG);
        options.setCompressionQuality(90);

        // شروع بریدن
        UCrop.of(sourceUri, destinationUri)
                .withAspectRatio(1, 1) // نسبت ابعاد 1:1 (مربعی)
                .withOptions(options)
                .start(requireContext(), this);
    }

    /**
     * Uploads one file as multipart form data and, on the main thread, stores the returned id and
     * URL and loads the preview. It expects execute(filePath, url); fewer parameters, a missing
     * file, a failed status or any exception yield null, which onPostExecute reports as an upload
     * error.
     */
    private class UploadImageTask extends AsyncTask<String, Void, JSONObject> {
        /**
         * Held weakly so a slow upload does not keep the context alive; a cleared reference makes
         * the task return null.
         */
        private WeakReference<Context> contextRef;

        public UploadImageTask(Context context) {
            this.contextRef = new WeakReference<>(context);
        }

        @Override
        protected JSONObject doInBackground(String... params) {
            if (params.length < 2) return null;

            String imagePath = params[0];
            String uploadUrl = params[1];
            Context context = contextRef.get();

            if (context == null) return null;

            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .writeTimeout(30, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .build();

            File imageFile = new File(imagePath);
            if (!imageFile.exists()) return null;

            SharedPreferences pref = context.getSharedPreferences("pref", Context.MODE_PRIVATE);
            String token = pref.getString("accessToken", "");

            try {
                // The file goes under the form field file with its own name and a generic binary
                // content type.
                RequestBody fileBody = RequestBody.create(
                        imageFile,
                        MediaType.parse("application/octet-stream"));

                RequestBody requestBody = new MultipartBody.Builder()
                        .setType(MultipartBody.FORM)
                        .addFormDataPart("file", imageFile.getName(), fileBody)
                        .build();

                Request request = new Request.Builder()
                        .url(uploadUrl)
                        .addHeader("Authorization", "Bearer " + token)
                        .post(requestBody)
                        .build();

                // The call blocks this background thread, bounded by the 30-second connect, write
                // and read timeouts set above.
                Response response = client.newCall(request).execute();

                // Only a successful status with a body is parsed; a body that is not JSON throws
                // and is caught below, giving null.
                if (response.isSuccessful() && response.body() != null) {
                    String responseStr = response.body().string();
                    android.util.Log.d("UploadImage", "Response: " + responseStr);
                    return new JSONObject(responseStr);
                } else {
                    String errorBody = response.body() != null ? response.body().string() : "null";
                    android.util.Log.e("UploadImage", "Upload failed: " + errorBody);
                }

            } catch (Exception e) {
                android.util.Log.e("UploadImage", "Upload error: " + e.getMessage(), e);
            }

            return null;
        }

        @Override
        protected void onPostExecute(JSONObject result) {
            super.onPostExecute(result);

            // A result that arrives after the fragment is detached is dropped, since there is no
            // UI left to update.
            if (!isAdded() || getContext() == null) return;

            if (result == null) {
                CustomToast.showCustomToast(requireContext(), "خطا در آپلود تصویر");
                resetUploadState();
                return;
            }

            try {
                // A missing success key counts as false and takes the message branch below.
                boolean success = result.optBoolean("success", false);

                if (success) {
                    // getJSONObject and getString throw when data or _id is absent, which lands in
                    // the catch below with a parse-error toast; the path is then appended to
                    // Otp.url with no separator added, so a path p becomes Otp.url + p.
                    JSONObject data = result.getJSONObject("data");
                    String imageId = data.getString("_id");
                    // گرفتن مسیر عکس و ترکیب با آدرس سرور
                    String imagePath = data.optString("path", "");
                    if (imagePath.isEmpty()) {
                        CustomToast.showCustomToast(requireContext(), "مسیر تصویر خالی است");
                        resetUploadState();
                        return;
                    }

                    // ترکیب آدرس سرور با مسیر تصویر
                    String fullImageUrl = Otp.url + imagePath;
                    // ذخیره URL کامل عکس و ID
                    selectedImageUrl = fullImageUrl;
                    // The id and URL are stored before the preview loads, so a requirement sent
                    // afterwards still carries the id even if the preview fails.
                    selectedImageId = imageId;
                    if (needImage != null && getContext() != null) {
                        // The upload state is reset only from this listener, once the preview has
                        // loaded or failed, so confirm stays disabled until then; both callbacks
                        // return false so Glide still applies its own result to needImage.
                        Glide.with(requireContext())
                                .load(fullImageUrl)
                                .centerCrop()
                                .listener(new com.bumptech.glide.request.RequestListener<android.graphics.drawable.Drawable>() {
                                    @Override
                                    public boolean onLoadFailed(com.bumptech.glide.load.engine.GlideException e,
                                                                Object model,
                                                                com.bumptech.glide.request.target.Target<android.graphics.drawable.Drawable> target,
                                                                boolean isFirstResource) {
                                        if (isAdded()) {
                                            resetUploadState();
                                            CustomToast.showCustomToast(requireContext(), "خطا در دریافت تصویر");
                                        }
                                        return false;
                                    }

                                    @Override
                                    public boolean onResourceReady(android.graphics.drawable.Drawable resource,
                                                                   Object model,
                                                                   com.bumptech.glide.request.target.Target<android.graphics.drawable.Drawable> target,
                                                                   com.bumptech.glide.load.DataSource dataSource,
                                                                   boolean isFirstResource) {
                                        if (isAdded()) {
                                            resetUploadState();
                                            CustomToast.showCustomToast(requireContext(), "آپلود موفق");
                                        }
                                        return false;
                                    }
                                })
                                .into(needImage);
                    } else {
                        // اگر needImage نال بود، فقط state رو آپدیت کن
                        resetUploadState();
                    }

                } else {
                    // The server's message is shown when present, else a default error text.
                    String message = result.optString("message", "خطا در آپلود تصویر");
                    CustomToast.showCustomToast(requireContext(), message);
                    resetUploadState();
                }

            } catch (Exception e) {
                android.util.Log.e("UploadImage", "Error parsing response: " + e.getMessage(), e);
                if (isAdded()) {
                    CustomToast.showCustomToast(requireContext(), "خطا در پردازش پاسخ");
                    resetUploadState();
                }
            }
        }

        /**
         * Undoes what onActivityResult set when the upload started: hides the progress bar, clears
         * isUploading and re-enables the confirm button with its send label.
         */
        private void resetUploadState() {
            if (Progress != null) {
                Progress.setVisibility(View.GONE);
            }
            isUploading = false;
            if (btnConfirm != null) {
                btnConfirm.setEnabled(true);
                btnConfirm.setText("ارسال");
            }
        }
    }

    /**
     * Keeps the main layout visible and swaps the list for the empty-state view.
     */
    private void showEmptyState() {
        binding.layoutMain.setVisibility(View.VISIBLE);
        binding.recyclerfilter.setVisibility(View.GONE);
        binding.layoutEmptyState.setVisibility(View.VISIBLE);
    }

    /**
     * Fetches every model and rebuilds the model spinner; the application context is taken on the
     * main thread so the background work reads the token without the fragment.
     */
    private void loadAllModels() {
        Context appContext = requireContext().getApplicationContext();

        new AsyncTask<Void, Void, JSONArray>() {
            @Override
            protected JSONArray doInBackground(Void... voids) {
                OkHttpClient client = new OkHttpClient.Builder()
                        .connectTimeout(30, TimeUnit.SECONDS)
                        .writeTimeout(30, TimeUnit.SECONDS)
                        .readTimeout(30, TimeUnit.SECONDS)
                        .build();

                SharedPreferences pref = appContext
                        .getSharedPreferences("pref", Context.MODE_PRIVATE);
                String token = pref.getString("accessToken", "");

                try {
                    String modelsUrl = Otp.url + "api/model/v1/get-all";

                    Request request = new Request.Builder()
                            .url(modelsUrl)
                            .addHeader("Authorization", "Bearer " + token)
                            .get()
                            .build();

                    Response response = client.newCall(request).execute();

                    if (response.isSuccessful() && response.body() != null) {
                        JSONObject json = new JSONObject(response.body().string());
                        JSONObject data = json.getJSONObject("data");
                        // data.docs is required; a missing key throws and the task yields null.
                        return data.getJSONArray("docs");
                    }
                    response.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return null;
            }

            @Override
            protected void onPostExecute(JSONArray modelsArray) {
                super.onPostExecute(modelsArray);

                // On a failed request the spinner keeps its previous rows and listener.
                if (modelsArray != null) {
                    // ریست flag برای model
                    modelInitialized = binding.spinnerModel.getSelectedItemPosition() == 0;
                    List<String> modelList = new ArrayList<>();
                    modelIds.clear();

                    modelList.add("همه");
                    modelIds.add("");

                    for (int i = 0; i < modelsArray.length(); i++) {
                        try {
                            JSONObject modelObj = modelsArray.getJSONObject(i);
                            String id = modelObj.optString("_id");
                            String name = modelObj.optString("name");

                            if (name != null && !name.isEmpty()) {
                                modelList.add(name);
                                modelIds.add(id);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    modelAdapter.clear();
                    modelAdapter.addAll(modelList);
                    modelAdapter.notifyDataSetChanged();

                    // ✅ انتخاب "همه" به صورت پیش‌فرض
                    binding.spinnerModel.setSelection(0);
                    // Selecting row 0 and clearing modelId resets the model filter; this path
                    // starts no product fetch itself.
                    modelId = "";

                    // The listener is attached again after every rebuild, right after
                    // modelInitialized has been recomputed.
                    setupModelSpinnerListener();
                }
            }
        }.execute();
    }

    private void setupModelSpinnerListener() {
        binding.spinnerModel.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Swallows one callback after each (re)attach. loadAllModels and
                // GetModelsByBrandTask clear modelInitialized before rebuilding the list unless the
                // spinner already shows its first row, so the selection they make is not taken as
                // a user choice and no extra product fetch starts.
                if (!modelInitialized) {
                    modelInitialized = true;
                    return;
                }

                // Position indexes modelIds directly; row 0 clears the model filter, and every
                // accepted selection starts a new product fetch with the current category, brand
                // and sort.
                if (position == 0) {
                    modelId = "";
                } else {
                    modelId = modelIds.get(position);
                }

                new GetProductsTask().execute();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {}
        });
    }

    /**
     * Passes the trimmed text to the adapter's name filter, then picks the view from the resulting
     * count: no rows for non-empty text shows the empty state, while empty text always shows the
     * list, even when nothing is loaded yet.
     */
    private void filterProductsByName(String searchText) {
        filterAdapter.filterByName(searchText.trim());

        if (filterAdapter.getItemCount() == 0) {
            if (!searchText.trim().isEmpty()) {
                binding.recyclerfilter.setVisibility(View.GONE);
                binding.layoutEmptyState.setVisibility(View.GONE);
                binding.layoutEmptyState.setVisibility(View.VISIBLE);
            } else {
                binding.recyclerfilter.setVisibility(View.VISIBLE);
                binding.layoutEmptyState.setVisibility(View.GONE);
                binding.layoutEmptyState.setVisibility(View.GONE);
            }
        } else {
            binding.recyclerfilter.setVisibility(View.VISIBLE);
            binding.layoutEmptyState.setVisibility(View.GONE);
            binding.layoutEmptyState.setVisibility(View.GONE);
        }

    }

    /**
     * Same view rules as filterProductsByName, applied after the adapter's serial filter; for
     * example, text made only of spaces trims to empty and keeps the list visible.
     */
    private void filterProductsBySerial(String serialText) {
        filterAdapter.filterBySerial(serialText.trim());

        if (filterAdapter.getItemCount() == 0) {
            if (!serialText.trim().isEmpty()) {
                binding.recyclerfilter.setVisibility(View.GONE);
                binding.layoutEmptyState.setVisibility(View.GONE);
                binding.layoutEmptyState.setVisibility(View.VISIBLE);
            } else {
                binding.recyclerfilter.setVisibility(View.VISIBLE);
                binding.layoutEmptyState.setVisibility(View.GONE);
                binding.layoutEmptyState.setVisibility(View.GONE);
            }
        } else {
            binding.recyclerfilter.setVisibility(View.VISIBLE);
            binding.layoutEmptyState.setVisibility(View.GONE);
            binding.layoutEmptyState.setVisibility(View.GONE);
        }
    }

    /**
     * Fetches the first page of offers for the current filters and replaces the list. The URL is
     * fixed in onPreExecute, inside execute(), so later field changes do not affect a task already
     * started; tasks started with execute() run one after another, so the last one started is the
     * last to fill the list.
     */
    class GetProductsTask extends AsyncTask<Void, Void, String> {
        OkHttpClient client;
        Request request;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // امن کردن تغییر مستقیم روی آداپتر و لیست
            filterAdapter.updateOriginalList(new ArrayList<>()); // خالی کردن اصلی و فیلتر
            filterList.clear();
            filterAdapter.notifyDataSetChanged();

            // Both the list and the empty view are hidden while the request runs, after the old
            // rows are dropped, so nothing stale shows during loading.
            binding.recyclerfilter.setVisibility(View.GONE);
            binding.layoutEmptyState.setVisibility(View.GONE);

            client = new OkHttpClient.Builder()
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .writeTimeout(30, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .build();

            // Only non-empty filters are added. For example, categoryId c1 with priceSort asc
            // gives get-all?limit=20&page=1&category=c1&price=asc; with no filters only limit and
            // page are sent, and only the first 20 results are requested.
            HttpUrl.Builder urlBuilder = HttpUrl.parse(Otp.url + "api/offers/v1/get-all").newBuilder();
            urlBuilder
                    .addQueryParameter("limit", "20")
                    .addQueryParameter("page", "1");

            if (categoryId != null && !categoryId.isEmpty()) {
                urlBuilder.addQueryParameter("category", categoryId);
            }

            if (modelId != null && !modelId.isEmpty()) {
                urlBuilder.addQueryParameter("model", modelId);
            }

            if (brandId != null && !brandId.isEmpty()) {
                urlBuilder.addQueryParameter("brand", brandId);
            }

            if (selectedSort != null && !selectedSort.isEmpty()) {
                urlBuilder.addQueryParameter("sort", selectedSort);
            }

            if (priceSort != null && !priceSort.isEmpty()) {
                urlBuilder.addQueryParameter("price", priceSort);
            }

            String url = urlBuilder.build().toString();

            // The token is read when the task starts, so a login after that does not change this
            // request.
            SharedPreferences pref = requireActivity().getSharedPreferences("pref", Context.MODE_PRIVATE);
            String accessToken = pref.getString("accessToken", "");

            request = new Request.Builder()
                    .url(url)
                    .addHeader("Authorization", "Bearer " + accessToken)
                    .get()
                    .build();
        }


        @Override
        protected String doInBackground(Void... voids) {
            // Returns the raw body on a successful status, or null for a failed status or an
            // exception.
            try {
                Response response = client.newCall(request).execute();
                if (response.isSuccessful() && response.body() != null) {
                    return response.body().string();
                }
                response.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);

            // With no response the list and empty view both stay hidden; only the toast appears.
            if (result == null) {
                CustomToast.showCustomToast(getContext(), "پاسخی از سرور دریافت نشد.");
                return;
            }

            try {
                JSONObject json = new JSONObject(result);
                // getBoolean throws when success is missing, which leads to the empty state
                // through the catch below.
                boolean success = json.getBoolean("success");
                if (!success) {
                    showEmptyState();
                    return;
                }
                JSONObject data = json.getJSONObject("data");
                JSONArray docs = data.getJSONArray("docs");

                List<FilterModel> tempList = new ArrayList<>();
                Set<String> categorySet = new HashSet<>();

                for (int i = 0; i < docs.length(); i++) {
                    JSONObject item = docs.getJSONObject(i);
                    // Each offer must wrap a product object; one missing product throws and the
                    // whole page falls to the empty state.
                    JSONObject product = item.getJSONObject("product");

                    // Missing scalar fields fall back to empty strings and zeros from the opt
                    // getters; brand, model, category and point become null when absent or JSON
                    // null, and a missing images array gives an empty list.
                    String productId = product.optString("_id");
                    String name = product.optString("name");
                    int discount = product.optInt("discount");
                    int originalPrice = product.optInt("originalPrice");
                    int originalPriceWithDiscount = product.optInt("originalPriceWithDiscount");

                    String description = product.optString("description");
                    List<FilterModel.Image> images = new ArrayList<>();
                    if (product.has("images") && !product.isNull("images")) {
                        JSONArray imagesArray = product.getJSONArray("images");
                        for (int j = 0; j < imagesArray.length(); j++) {
                            JSONObject imgObj = imagesArray.getJSONObject(j);
                            images.add(new FilterModel.Image(imgObj.optString("path")));
                        }
                    }

                    FilterModel.Point point = null;
                    if (product.has("point") && !product.isNull("point")) {
                        JSONObject pObj = product.getJSONObject("point");
                        // The rating is read as a double, defaulting to 0, and narrowed to float.
                        point = new FilterModel.Point((float) pObj.optDouble("point", 0));
                    }

                    FilterModel.Brand brand = null;
                    if (product.has("brand") && !product.isNull("brand")) {
                        brand = new FilterModel.Brand(product.getJSONObject("brand").optString("name"));
                    }

                    FilterModel.Model model = null;
                    if (product.has("model") && !product.isNull("model")) {
                        model = new FilterModel.Model(product.getJSONObject("model").optString("name"));
                    }

                    FilterModel.Category category = null;
                    if (product.has("category") && !product.isNull("category")) {
                        category = new FilterModel.Category(product.getJSONObject("category").optString("name"));
                        categorySet.add(product.getJSONObject("category").optString("name"));
                    }


                    String serialNumber = product.optString("sarial_nambar", "");


                    FilterModel filterModel = new FilterModel(productId, name, description, discount,
                            originalPrice, originalPriceWithDiscount,
                            images, point, serialNumber, brand, model, category);
                    tempList.add(filterModel);
                }

                // The shared list is refilled in place and the adapter's original copy replaced,
                // so a later name or serial filter works on the new rows.
                filterList.clear();
                filterList.addAll(tempList);

                // بروزرسانی امن لیست اصلی و فیلتر
                filterAdapter.updateOriginalList(tempList);

                if (filterList.isEmpty()) {
                    showEmptyState();
                } else {
                    binding.layoutEmptyState.setVisibility(View.GONE);
                    binding.recyclerfilter.setVisibility(View.VISIBLE);
                }

                filterAdapter.notifyDataSetChanged();

            } catch (JSONException e) {
                e.printStackTrace();
                showEmptyState();
            }
        }
    }

    /**
     * updateIcons is called with HOME only when the host is a HomeActivity; other hosts are left
     * alone.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (getActivity() instanceof HomeActivity) {
            ((HomeActivity) requireActivity()).updateIcons("HOME");
        }
    }

    /**
     * Shows a non-cancellable prompt; yes opens LoginActivity with the given redirect extra and
     * closes the prompt, no only closes it, and this fragment stays in place under the login
     * screen.
     */
    public void showGoToLoginDialog(String redirect) {
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(requireContext());

        View dialogView = LayoutInflater.from(requireContext()).inflate(R.layout.custom_logout_dialog, null);
        builder.setView(dialogView);

        android.app.AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);

        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        dialog.show();

        // The view was inflated without a parent, so it has layout params only after show()
        // attaches it; the margins are 55 px on each side, not dp.
        ViewGroup.MarginLayoutParams params =
                (ViewGroup.MarginLayoutParams) dialogView.getLayoutParams();
        params.setMargins(55, 55, 55, 55);
        dialogView.setLayoutParams(params);

        TextView message = dialogView.findViewById(R.id.dialog_message);
        MaterialButton btnYes = dialogView.findViewById(R.id.btn_yes);
        MaterialButton btnNo = dialogView.findViewById(R.id.btn_no);

        message.setText("لطفا ابتدا وارد حساب کاربری خود شوید.");

        btnYes.setOnClickListener(v -> {
            Intent intent = new Intent(requireActivity(), LoginActivity.class);
            intent.putExtra("redirect", redirect);
            startActivity(intent);
            dialog.dismiss();
        });
        btnNo.setOnClickListener(v -> {
            // هیچ کاری انجام نده، فقط بسته میشه
            dialog.dismiss();
        });
    }

    /**
     * Loads one brand's models and rebuilds the model spinner. Unlike loadAllModels, its callback
     * rebuilds even when the request fails, so a failed call or a brand with no models leaves only
     * the first row.
     */
    private class GetModelsByBrandTask extends AsyncTask<String, Void, JSONArray> {

        @Override
        protected JSONArray doInBackground(String... params) {
            String brandId = params[0];

            // An empty brand id skips the request and yields that first-row-only list.
            if (brandId == null || brandId.isEmpty()) return null;

            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .writeTimeout(30, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .build();

            try {
                SharedPreferences pref = requireContext()
                        .getSharedPreferences("pref", Context.MODE_PRIVATE);
                String token = pref.getString("accessToken", "");

                HttpUrl url = HttpUrl.parse(Otp.url + "api/model/v1/getModel_byBrand")
                        .newBuilder()
                        .addQueryParameter("brandId", brandId)
                        .addQueryParameter("is_paginate", "false")
                        .build();

                Request.Builder requestBuilder = new Request.Builder()
                        .url(url)
                        .get();

                // The authorization header is added only when a token exists, unlike the other
                // requests here.
                if (token != null && !token.isEmpty()) {
                    requestBuilder.addHeader("Authorization", "Bearer " + token);
                }

                Response response = client.newCall(requestBuilder.build()).execute();

                if (response.isSuccessful() && response.body() != null) {
                    JSONObject json = new JSONObject(response.body().string());

                    // Accepts either data as an object holding docs or data as a plain array;
                    // anything else yields null.
                    JSONObject data = json.optJSONObject("data");
                    if (data != null) {
                        return data.optJSONArray("docs");
                    }

                    JSONArray array = json.optJSONArray("data");
                    if (array != null) {
                        return array;
                    }
                }
                response.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(JSONArray modelsArray) {
            super.onPostExecute(modelsArray);

            // ✅ جلوگیری از رخداد خودکار
            modelInitialized = binding.spinnerModel.getSelectedItemPosition() == 0;

            List<String> modelList = new ArrayList<>();
            modelIds.clear();

            modelList.add("همه");
            modelIds.add("");

            if (modelsArray != null && modelsArray.length() > 0) {
                for (int i = 0; i < modelsArray.length(); i++) {
                    try {
                        JSONObject modelObj = modelsArray.getJSONObject(i);
                        String id = modelObj.optString("_id");
                        String name = modelObj.optString("name");

                        if (name != null && !name.isEmpty()) {
                            modelList.add(name);
                            modelIds.add(id);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            modelAdapter.clear();
            modelAdapter.addAll(modelList);
            modelAdapter.notifyDataSetChanged();
            binding.spinnerModel.setSelection(0);
            modelId = "";

            setupModelSpinnerListener();
        }
    }

    /**
     * Loads categories into the category spinner and attaches its listener once the rows exist;
     * the application context is kept for reading the token in the background.
     */
    private class GetCategoryTask extends AsyncTask<Void, Void, JSONArray> {
        private final Context context;

        public GetCategoryTask(Context context) {
            this.context = context.getApplicationContext();
        }

        @Override
        protected JSONArray doInBackground(Void... voids) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .writeTimeout(30, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .build();

            SharedPreferences pref = context.getSharedPreferences("pref", Context.MODE_PRIVATE);
            String token = pref.getString("accessToken", "");

            try {
                String url = Otp.url + "api/category/get-all-user";
                Request request = new Request.Builder()
                        .url(url)
                        .addHeader("Authorization", "Bearer " + token)
                        .get()
                        .build();

                Response response = client.newCall(request).execute();

                if (response.isSuccessful() && response.body() != null) {
                    String responseData = response.body().string();
                    JSONObject json = new JSONObject(responseData);

                    // The category list is the data array itself; a missing or non-array data
                    // gives null and a toast.
                    return json.optJSONArray("data");
                }
                response.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(JSONArray categoriesArray) {
            super.onPostExecute(categoriesArray);

            if (categoriesArray != null) {
                List<String> categoryNames = new ArrayList<>();
                categoryIds.clear();

                categoryNames.add("همه");
                categoryIds.add("");

                for (int i = 0; i < categoriesArray.length(); i++) {
                    try {
                        JSONObject category = categoriesArray.getJSONObject(i);
                        String id = category.optString("_id");
                        String name = category.optString("name");

                        if (name != null && !name.isEmpty()) {
                            categoryNames.add(name);
                            categoryIds.add(id);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                categoryAdapter.clear();
                categoryAdapter.addAll(categoryNames);
                categoryAdapter.notifyDataSetChanged();

                // A category chosen before this reload stays selected when its id is still listed;
                // a non-empty id that is no longer listed leaves the selection as it is.
                if (categoryId != null && !categoryId.isEmpty()) {
                    int position = categoryIds.indexOf(categoryId);
                    if (position != -1) {
                        binding.spinnerCategory.setSelection(position);
                    }
                } else {
                    binding.spinnerCategory.setSelection(0);
                }

                binding.spinnerCategory.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        // categoryInitialized is never reset, so only the first callback after
                        // this listener is attached is skipped.
                        if (!categoryInitialized) {
                            categoryInitialized = true;
                            return;
                        }

                        // Every accepted change fetches products again with the new category and
                        // the other current filters.
                        if (position == 0) {
                            categoryId = "";
                        } else {
                            categoryId = categoryIds.get(position);
                        }

                        new GetProductsTask().execute();
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {
                    }
                });
            } else {
                CustomToast.showCustomToast(getActivity(), "دسته‌بندی‌ها دریافت نشدند");
            }
        }
    }

    /**
     * Loads brands from data.docs into the brand spinner and attaches the listener that drives
     * both the model list and the product fetch.
     */
    private class GetBrandsTask extends AsyncTask<Void, Void, JSONArray> {
        private final Context context;

        public GetBrandsTask(Context context) {
            this.context = context.getApplicationContext();
        }

        @Override
        protected JSONArray doInBackground(Void... voids) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .writeTimeout(30, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .build();

            SharedPreferences pref = context.getSharedPreferences("pref", Context.MODE_PRIVATE);
            String token = pref.getString("accessToken", "");

            try {
                String url = Otp.url + "api/brand/v1/get-all";
                Request request = new Request.Builder()
                        .url(url)
                        .addHeader("Authorization", "Bearer " + token)
                        .get()
                        .build();

                Response response = client.newCall(request).execute();

                if (response.isSuccessful() && response.body() != null) {
                    String responseData = response.body().string();
                    JSONObject json = new JSONObject(responseData);

                    // A data value that is not an object gives null, which onPostExecute reports
                    // with a toast.
                    JSONObject data = json.optJSONObject("data");
                    if (data != null) {
                        // ✅ فقط آرایه‌ی docs رو برگردون
                        return data.optJSONArray("docs");
                    }
                }
                response.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(JSONArray brandsArray) {
            super.onPostExecute(brandsArray);

            if (brandsArray != null) {
                List<String> brandNames = new ArrayList<>();
                brandIds.clear();

                brandNames.add("همه");
                brandIds.add("");

                for (int i = 0; i < brandsArray.length(); i++) {
                    try {
                        JSONObject brand = brandsArray.getJSONObject(i);

                        String id = brand.optString("_id");
                        String name = brand.optString("name");

                        if (name != null && !name.isEmpty()) {
                            brandNames.add(name);
                            brandIds.add(id);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                brandAdapter.clear();
                brandAdapter.addAll(brandNames);
                brandAdapter.notifyDataSetChanged();

                // ✅ انتخاب "همه" به عنوان پیش‌فرض و جلوگیری از اجرای Listener در آغاز
                binding.spinnerBrand.setSelection(0);

                binding.spinnerBrand.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        // brandInitialized is never reset, so only the first callback after
                        // attachment is ignored.
                        if (!brandInitialized) {
                            brandInitialized = true;
                            return;
                        }

                        // "همه" reloads every model; any other brand loads only that brand's
                        // models. A product fetch follows in both cases, and its URL is built at
                        // once with the model filter cleared.
                        if (position == 0) {
                            brandId = "";
                            loadAllModels();
                        } else {
                            brandId = brandIds.get(position);
                            new GetModelsByBrandTask().execute(brandId);
                        }

                        modelId = "";
                        new GetProductsTask().execute();
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {
                    }
                });

            } else {
                CustomToast.showCustomToast(getActivity(), "برندها دریافت نشدند");
            }
        }
    }

    /**
     * Posts the requirement text, plus the uploaded image id when one exists, and refreshes the
     * product list on success; it expects execute(description).
     */
    private class CreateRequirementTask extends AsyncTask<String, Void, JSONObject> {
        private WeakReference<Context> contextRef;

        public CreateRequirementTask(Context context) {
            this.contextRef = new WeakReference<>(context);
        }

        @Override
        protected JSONObject doInBackground(String... params) {
            String description = params[0];
            Context context = contextRef.get();

            if (context == null) return null;

            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .writeTimeout(30, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .build();

            SharedPreferences pref = context.getSharedPreferences("pref", Context.MODE_PRIVATE);
            String token = pref.getString("accessToken", "");

            try {
                // The body is JSON such as {"description":"…","image":"<id>"}, with image left out
                // when no upload succeeded for this dialog.
                JSONObject requestBody = new JSONObject();
                requestBody.put("description", description);

                // اضافه کردن ID عکس اگر عکس انتخاب شده باشد
                if (selectedImageId != null && !selectedImageId.isEmpty()) {
                    // selectedImageId is read here on the background thread, at the moment the
                    // task runs, not when confirm was tapped.
                    requestBody.put("image", selectedImageId);
                }

                String url = Otp.url + "api/requirement/v1/create";

                RequestBody body = RequestBody.create(
                        requestBody.toString(),
                        MediaType.parse("application/json; charset=utf-8"));

                Request request = new Request.Builder()
                        .url(url)
                        .addHeader("Authorization", "Bearer " + token)
                        .post(body)
                        .build();

                Response response = client.newCall(request).execute();

                if (response.isSuccessful() && response.body() != null) {
                    // بدنه پاسخ فقط یک بار قابل خواندن است
                    String responseStr = response.body().string();
                    android.util.Log.d("CreateRequirement", "Success: " + responseStr);
                    return new JSONObject(responseStr);
                } else {
                    android.util.Log.e("CreateRequirement", "Failed: " +
                            (response.body() != null ? response.body().string() : "null"));
                }
            } catch (Exception e) {
                android.util.Log.e("CreateRequirement", "Error: " + e.getMessage(), e);
            }
            return null;
        }

        @Override
        protected void onPostExecute(JSONObject result) {
            // Drops the result when the fragment is no longer attached, before any toast.
            if (!isAdded() || getContext() == null) return;

            super.onPostExecute(result);

            if (result != null) {
                boolean success = result.optBoolean("success", false);

                // On success the product list is fetched again with the current filters.
                if (success) {
                    CustomToast.showCustomToast(requireContext(), "نیازمندی با موفقیت ثبت شد");
                    // رفرش لیست
                    new GetProductsTask().execute();
                } else {
                    String message = result.optString("message", "خطا در ثبت نیازمندی");
                    CustomToast.showCustomToast(requireContext(), message);
                }
            } else {
                CustomToast.showCustomToast(requireContext(), "خطا در ارتباط با سرور");
            }
        }
    }
}
