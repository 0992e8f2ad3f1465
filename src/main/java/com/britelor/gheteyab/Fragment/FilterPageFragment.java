/*
 * Shows a product list fetched from the server and lets the user narrow it with category, brand
 * and model spinners, sort tabs, a map-based radius picker, and local name and serial text
 * filters. The server-side filters live in fragment fields (categoryId, brandId, modelId,
 * selectedSort, priceSort, topSeller, selectedLat, selectedLng, radius), which GetProductsTask
 * reads in onPreExecute to build its query, so each UI handler updates those fields and then
 * starts a new GetProductsTask. Spinner contents come from GetCategoryTask, GetBrandsTask,
 * GetModelsByBrandTask and loadAllModels, each filling a name adapter plus a parallel id list
 * whose first slot is an empty id meaning no filter. Location and image picking go through
 * startActivityForResult and come back in onActivityResult, which feeds the bottom-sheet map or
 * the crop-then-upload path. Signed-in users can also post a requirement with an optional uploaded
 * image.
 */
package com.britelor.gheteyab.Fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.VectorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.core.content.res.ResourcesCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.carto.graphics.Color;
import com.carto.styles.AnimationStyle;
import com.carto.styles.AnimationStyleBuilder;
import com.carto.styles.AnimationType;
import com.carto.styles.LineStyle;
import com.carto.styles.LineStyleBuilder;
import com.carto.styles.MarkerStyle;
import com.carto.styles.MarkerStyleBuilder;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.snackbar.Snackbar;
import com.britelor.gheteyab.Activity.CustomToast;
import com.britelor.gheteyab.Activity.HomeActivity;
import com.britelor.gheteyab.Activity.LoginActivity;
import com.britelor.gheteyab.Activity.Map_Activity;
import com.britelor.gheteyab.Adapter.AdapterProduct;
import com.britelor.gheteyab.Model.FilterModel;
import com.britelor.gheteyab.Model.Otp;
import com.britelor.gheteyab.Model.Requirement;
import com.britelor.gheteyab.R;
import com.britelor.gheteyab.databinding.FragmentFilterPageBinding;
import com.yalantis.ucrop.UCrop;

import java.io.File;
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
import org.neshan.common.model.LatLng;
import org.neshan.mapsdk.MapView;
import org.neshan.mapsdk.internal.utils.BitmapUtils;
import org.neshan.mapsdk.model.Circle;
import org.neshan.mapsdk.model.Marker;

/**
 * The host activity must contain views with the ids drw and menu, because onCreateView looks them
 * up through requireActivity() to wire the menu icon. Optional arguments are read under the keys
 * categoryId and topSeller.
 */
public class FilterPageFragment extends Fragment {
    /**
     * View binding for the fragment layout, set in onCreateView and used by every handler and
     * every AsyncTask callback to reach the views.
     */
    private FragmentFilterPageBinding binding;
    /**
     * The adapter and filterList are built together: filterList is the list handed to
     * AdapterProduct, so GetProductsTask clears and refills it and then notifies the adapter.
     */
    private AdapterProduct filterAdapter;
    private List<FilterModel> filterList;
    /**
     * Value sent as the sort query parameter; the latest tab sets it to newest and the other tabs
     * and the radius apply button clear it, and an empty value leaves the parameter out.
     */
    String selectedSort = "";
    /**
     * Value sent as the price query parameter; only the cheapest tab sets it (to asc), and an
     * empty value leaves the parameter out.
     */
    String priceSort = "";
    /**
     * Search radius in whole meters kept as text; null, empty or "0" all mean that no location
     * filter is sent and that no radius is chosen in the bottom sheet.
     */
    String radius;
    /**
     * Nullable on purpose: it stays null when the fragment has no arguments, and GetProductsTask
     * adds the bestseller parameter only when it is non-null and true.
     */
    Boolean topSeller;
    /**
     * Progress, needImage and btnConfirm point at views inside the requirement dialog currently
     * shown, so onActivityResult and UploadImageTask can update that dialog while an image upload
     * runs.
     */
    private ProgressBar Progress;
    private ImageView needImage;
    /**
     * Last cropped image returned by UCrop; it is stored here while the upload itself works from
     * the file path.
     */
    private Uri selectedImageUri;
    /**
     * The three spinner adapters hold display names only; the matching server ids sit at the same
     * positions in brandIds, modelIds and categoryIds.
     */
    private ArrayAdapter<String> brandAdapter;
    private ArrayAdapter<String> modelAdapter;
    private ArrayAdapter<String> categoryAdapter;
    /**
     * Slider and label of the bottom sheet; they are replaced each time showBottomSheet inflates a
     * new sheet, and onActivityResult adjusts the slider after a location is picked.
     */
    private SeekBar seekBarRadius;
    private TextView txtRadius;
    /**
     * Circle drawn on the bottom-sheet map for the current radius; at most one exists, and it is
     * removed before a new one is added and when the sheet is dismissed.
     */
    private Circle radiusCircle;
    /**
     * Map of the bottom sheet currently shown, kept so that the location result in
     * onActivityResult can move its camera and place the marker.
     */
    private MapView mapInBottomSheet;
    /**
     * Request code used when Map_Activity is started from the bottom-sheet map.
     */
    private static final int REQUEST_SELECT_LOCATION = 100;
    /**
     * Coordinates sent with the product query; 0.0 on either one means no location, and they are
     * set only when the radius apply button succeeds.
     */
    private double selectedLat = 0.0;
    private double selectedLng = 0.0;
    List<Requirement> requirementList = new ArrayList<>();
    List<Requirement> allRequirements = new ArrayList<>();
    /**
     * Server ids parallel to the category spinner entries; index 0 holds an empty id for the
     * leading entry that means all categories.
     */
    private List<String> categoryIds = new ArrayList<>();
    /**
     * Request code for the gallery picker; onActivityResult tells it apart from a location result
     * by the lat extra.
     */
    private static final int PICK_IMAGE_REQUEST = 100;
    /**
     * Request code for the camera capture, answered in onActivityResult by cropping the photo at
     * cameraImageUri.
     */
    private static final int CAMERA_REQUEST = 101;
    MaterialButton btnConfirm;
    /**
     * Content URI the camera app writes its photo to; it is saved in onSaveInstanceState and
     * restored in onCreateView so the crop step can still find the photo after the fragment is
     * recreated.
     */
    private Uri cameraImageUri;
    /**
     * brandIds and modelIds follow the same layout as categoryIds: an empty id at index 0, then
     * one id per listed name.
     */
    private List<String> brandIds = new ArrayList<>();
    private List<String> modelIds = new ArrayList<>();
    /**
     * Ids of the current spinner choices, sent as query parameters; an empty or null value means
     * no filter on that field.
     */
    private String categoryId = "", brandId = "", modelId = "";
    /**
     * The one location pin on the bottom-sheet map; it is removed before a new one is made and
     * when the sheet is dismissed.
     */
    private Marker marker;
    /**
     * Each flag makes the matching spinner listener ignore its first callback, since a spinner
     * reports its initial selection once after the listener is installed, which would otherwise
     * trigger an extra product reload.
     */
    private boolean categoryInitialized = false;
    private boolean brandInitialized = false;
    private boolean modelInitialized = false;
    /**
     * Tells the bottom-sheet dismiss listener whether the sheet closed without applying a radius
     * (true) or through the apply button (false), so it knows which tab colours to reset.
     */
    private boolean closedByUser = true;
    /**
     * Both are cleared each time the requirement dialog opens and filled after a successful
     * upload; CreateRequirementTask attaches selectedImageId to the new requirement when it is
     * set.
     */
    private String selectedImageUrl = null;
    private String selectedImageId = null;
    /**
     * True from the start of an image upload until it fails or the uploaded image has been loaded
     * back into the dialog; while it is set the dialog refuses to pick another image or to
     * confirm.
     */
    private boolean isUploading = false;
    /**
     * Endpoint for image uploads, passed to UploadImageTask as its second parameter.
     */
    private String uploadUrl = Otp.url + "api/file/v1/upload";
    /**
     * Smallest non-zero radius produced by the slider's exponential scale; progress values just
     * above zero map to about 100 meters.
     */
    private static final int MIN_RADIUS_METERS = 100;
    /**
     * True while a GetModelsByBrandTask is running; the brand listener starts no second one while
     * it is set.
     */
    private boolean isModelLoading = false;
    /**
     * Brand whose models the model spinner should end up showing; GetModelsByBrandTask compares it
     * with the brand it fetched to drop or redo outdated results.
     */
    private String currentBrandIdForModels = "";
    private boolean isLoadingModelsForBrand = false;
    /**
     * Point picked in Map_Activity; both the radius circle and the apply button need it, and it is
     * copied into selectedLat and selectedLng only when the radius is applied.
     */
    private LatLng selectedLocation = null;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentFilterPageBinding.inflate(inflater, container, false);
        // Restores the camera photo URI saved in onSaveInstanceState, so a camera result that
        // arrives after recreation can still be cropped.
        if (savedInstanceState != null) cameraImageUri = savedInstanceState.getParcelable("cameraImageUri");
        View rootView = binding.getRoot();
        Bundle bundle = getArguments();
        // With a categoryId argument the screen shows one category: search and filter controls are
        // hidden and the category label is shown, its text set later by GetCategoryTask. Arguments
        // without that key turn categoryId into null, which GetProductsTask treats like an empty
        // id.
        if (bundle != null) {
            categoryId = bundle.getString("categoryId");
            if (categoryId != null) {
                binding.searchSection.setVisibility(View.INVISIBLE);
                binding.filter.setVisibility(View.GONE);
                binding.categoryTxt.setVisibility(View.VISIBLE);

            } else {
                binding.searchSection.setVisibility(View.VISIBLE);
                binding.filter.setVisibility(View.GONE);
                binding.banner.setVisibility(View.VISIBLE);
                binding.btnFilter.setVisibility(View.GONE);
            }
        }
        // Without arguments topSeller stays null, so no bestseller filter is sent on the first
        // load.
        if (getArguments() != null) {
            topSeller = getArguments().getBoolean("topSeller", false);
        }
        // Starts with the list visible and the empty-state layout hidden; GetProductsTask switches
        // them once it has a result.
        binding.layoutMain.setVisibility(View.VISIBLE);
        binding.recyclerfilter.setVisibility(View.VISIBLE);
        binding.layoutEmptyState.setVisibility(View.GONE);
        // The drawer and menu views belong to the host activity, so the menu icon opens or closes
        // the activity's drawer.
        DrawerLayout drawerLayout = requireActivity().findViewById(R.id.drw);
        View menu = requireActivity().findViewById(R.id.menu);
        binding.menuicon.setOnClickListener(v -> {
            if (drawerLayout.isDrawerOpen(menu)) {
                drawerLayout.closeDrawer(menu);
            } else {
                drawerLayout.openDrawer(menu);
            }
        });
        // Toggles the filter section; the clear and filter buttons swap so that only one of them
        // is visible, and the arrow icon reflects the section's state.
        binding.tabFilter.setOnClickListener(v -> {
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
        // The list starts empty and is filled by the GetProductsTask started at the end of
        // onCreateView.
        filterList = new ArrayList<>();
        filterAdapter = new AdapterProduct(getActivity(), filterList);
        binding.recyclerfilter.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.recyclerfilter.setAdapter(filterAdapter);
        // Tapping the search box only swaps in the clear button so the user can reset the text and
        // filters.
        binding.search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.btnFilter.setVisibility(View.GONE);
                binding.btnClear.setVisibility(View.VISIBLE);
            }
        });

        binding.search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each keystroke filters the loaded products locally by name; no server request is
                // made.
                filterProductsByName(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        binding.etSerial.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Persian digits typed into the serial field are turned into ASCII digits first,
                // so the serial filter matches either keyboard.
                String englishDigits = convertPersianDigitsToEnglish(s.toString());
                filterProductsBySerial(englishDigits);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // All three spinners start with empty adapters; the category and brand tasks started below
        // fill theirs, and the model adapter is filled only after a brand is chosen.
        brandAdapter = new ArrayAdapter<String>(requireContext(), R.layout.spinner_item, new ArrayList<>());
        brandAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
        modelAdapter = new ArrayAdapter<String>(requireContext(), R.layout.spinner_item, new ArrayList<>());
        modelAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
        categoryAdapter = new ArrayAdapter<String>(requireContext(), R.layout.spinner_item, new ArrayList<>());
        categoryAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
        binding.spinnerBrand.setAdapter(brandAdapter);
        binding.spinnerModel.setAdapter(modelAdapter);
        binding.spinnerCategory.setAdapter(categoryAdapter);
        // The category and brand lists load in parallel with the first product load started at the
        // end of onCreateView.
        new GetCategoryTask(requireContext()).execute();
        new GetBrandsTask(requireContext()).execute();
        // Opens the filter section the same way the filter tab does.
        binding.btnFilter.setOnClickListener(v -> {
            binding.btnFilter.setVisibility(View.GONE);
            binding.btnClear.setVisibility(View.VISIBLE);
            binding.filtersSection.setVisibility(View.VISIBLE);
            binding.tabFilter.setCompoundDrawablesWithIntrinsicBounds(R.drawable.arrow_up, 0, 0, 0);
        });
        // Resets text, filter ids and spinners, then reloads. A spinner moved back to 0 by
        // setSelection may report that to its listener, which also clears its id and starts
        // another product load.
        binding.btnClear.setOnClickListener(v -> {
            binding.search.setText("");
            binding.etSerial.setText("");
            binding.filtersSection.setVisibility(View.GONE);
            binding.btnClear.setVisibility(View.GONE);
            binding.btnFilter.setVisibility(View.VISIBLE);
            binding.tabFilter.setCompoundDrawablesWithIntrinsicBounds(R.drawable.down, 0, 0, 0);
            // The ids are cleared here as well because a spinner already at position 0 reports no
            // change, so its listener would not clear them.
            categoryId = "";
            brandId = "";
            modelId = "";
            if (binding.spinnerCategory.getAdapter() != null) {
                binding.spinnerCategory.setSelection(0);
            }
            if (binding.spinnerBrand.getAdapter() != null) {
                binding.spinnerBrand.setSelection(0);
            }
            if (binding.spinnerModel.getAdapter() != null) {
                binding.spinnerModel.setSelection(0);
            }
            new GetProductsTask().execute();
        });
        // Posting a requirement needs a stored access token; without one the login dialog is shown
        // with requirement as the redirect target.
        binding.btnRequest.setOnClickListener(v -> {
            SharedPreferences sharedPreferences = requireActivity().getSharedPreferences("pref", Context.MODE_PRIVATE);
            String token = sharedPreferences.getString("accessToken", "");
            if (token == null || token.isEmpty()) {
                showGoToLoginDialog("requirement");
            } else {
                showAddRequirementDialog();
            }
        });
        // Each sort tab sets its own sort field, clears the other two and also clears the location
        // filter, since GetProductsTask drops lat, lng and radiusMeters once either coordinate is
        // 0.0 or radius is empty.
        binding.tabLatest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                topSeller = false;
                priceSort = "";
                selectedSort = "newest";
                radius = "";
                selectedLat = 0.0;
                selectedLng = 0.0;
                // The query is built synchronously in onPreExecute, so the fields must be set
                // before execute is called, as they are here.
                new GetProductsTask().execute();
                binding.tabLatest.setTextColor(ContextCompat.getColor(requireContext(), R.color.selectedtab));
                binding.tabCheapest.setTextColor(ContextCompat.getColor(requireContext(), R.color.dark));
                binding.tabBestseller.setTextColor(ContextCompat.getColor(requireContext(), R.color.dark));
                binding.tabNearest.setTextColor(ContextCompat.getColor(requireContext(), R.color.dark));
                binding.search.setText("");
            }
        });

        binding.tabCheapest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                topSeller = false;
                // asc is sent as the price parameter; the other sort fields are cleared so only
                // the price order applies.
                priceSort = "asc";
                selectedSort = "";
                radius = "";
                selectedLat = 0.0;
                selectedLng = 0.0;
                new GetProductsTask().execute();
                binding.tabLatest.setTextColor(ContextCompat.getColor(requireContext(), R.color.dark));
                binding.tabCheapest.setTextColor(ContextCompat.getColor(requireContext(), R.color.selectedtab));
                binding.tabBestseller.setTextColor(ContextCompat.getColor(requireContext(), R.color.dark));
                binding.tabNearest.setTextColor(ContextCompat.getColor(requireContext(), R.color.dark));
                binding.search.setText("");
            }
        });

        binding.tabBestseller.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedSort = "";
                priceSort = "";
                // The bestseller filter is sent as the text true only while topSeller is true.
                topSeller = true;
                radius = "";
                selectedLat = 0.0;
                selectedLng = 0.0;
                new GetProductsTask().execute();
                binding.tabLatest.setTextColor(ContextCompat.getColor(requireContext(), R.color.dark));
                binding.tabCheapest.setTextColor(ContextCompat.getColor(requireContext(), R.color.dark));
                binding.tabBestseller.setTextColor(ContextCompat.getColor(requireContext(), R.color.selectedtab));
                binding.tabNearest.setTextColor(ContextCompat.getColor(requireContext(), R.color.dark));
                binding.search.setText("");
            }
        });

        // The nearest tab only opens the bottom sheet; the product query changes only when the
        // radius is applied there, and the tab colour is reset on dismiss if it was closed without
        // applying.
        binding.tabNearest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showBottomSheet();
                binding.tabNearest.setTextColor(ContextCompat.getColor(requireContext(), R.color.selectedtab));
                binding.search.setText("");
            }
        });
        // First product load, using whatever category and bestseller values the arguments
        // supplied.
        new GetProductsTask().execute();

        return rootView;
    }

    /**
     * Clears the text filters, returns each non-empty spinner to its first entry and collapses the
     * filter section; unlike the clear button it does not clear the filter ids or reload products.
     */
    private void resetToInitialState() {
        binding.search.setText("");
        binding.etSerial.setText("");
        // setSelection(0) is applied only when the adapter has items, since an empty adapter has
        // no position 0.
        if (binding.spinnerBrand.getAdapter() != null && binding.spinnerBrand.getAdapter().getCount() > 0) {
            binding.spinnerBrand.setSelection(0);
        }
        if (binding.spinnerModel.getAdapter() != null && binding.spinnerModel.getAdapter().getCount() > 0) {
            binding.spinnerModel.setSelection(0);
        }
        if (binding.spinnerCategory.getAdapter() != null && binding.spinnerCategory.getAdapter().getCount() > 0) {
            binding.spinnerCategory.setSelection(0);
        }
        binding.filtersSection.setVisibility(View.GONE);
        binding.btnClear.setVisibility(View.GONE);
        binding.btnFilter.setVisibility(View.VISIBLE);
    }

    /**
     * Builds the requirement dialog and points the fragment fields at its image view, progress bar
     * and confirm button, so the image picker results and UploadImageTask update this dialog.
     */
    private void showAddRequirementDialog() {
        AlertDialog dialog = new AlertDialog.Builder(requireContext()).create();
        View view = getLayoutInflater().inflate(R.layout.dialog_add_requirement, null);
        dialog.setView(view);
        // Not cancelable, so the dialog closes only through the close button or after a valid
        // confirm.
        dialog.setCancelable(false);
        TextView etDescription = view.findViewById(R.id.et_description);
        btnConfirm = view.findViewById(R.id.btn_confirm);
        ImageView btnClose = view.findViewById(R.id.btn_close);
        needImage = view.findViewById(R.id.needImage);
        Progress = view.findViewById(R.id.uploadProgress);
        // Clears the previous upload so a new requirement is not sent with an image chosen for an
        // earlier dialog.
        selectedImageUrl = null;
        selectedImageId = null;
        needImage.setImageResource(R.drawable.directboxsend);
        Progress.setVisibility(View.GONE);
        // The image view is the picker entry point; it refuses while an upload is in progress so
        // two uploads never compete for selectedImageId.
        needImage.setOnClickListener(v -> {
            if (isUploading) {
                CustomToast.showCustomToast(requireContext(), "آپلود در حال انجام است");
                return;
            }
            showImagePickerDialog();
        });
        btnClose.setOnClickListener(v -> dialog.dismiss());
        // Confirm is blocked during an upload so the requirement is not sent before
        // selectedImageId is known. A non-empty trimmed description starts CreateRequirementTask
        // and closes the dialog; an empty one shows an error on the field.
        btnConfirm.setOnClickListener(v -> {
            if (isUploading) {
                CustomToast.showCustomToast(requireContext(), "لطفا تا پایان آپلود صبر کنید");
                return;
            }
            String description = etDescription.getText().toString().trim();
            if (!description.isEmpty()) {
                new CreateRequirementTask().execute(description);
                dialog.dismiss();
            } else {
                etDescription.setError("لطفا توضیح وارد کنید");
            }
        });
        // The window background and size are set after show(), and the width is fixed to 95
        // percent of the screen, for example 1026 px on a 1080 px wide display.
        dialog.show();
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawableResource(R.drawable.bg_rounded_dialog);
            int width = (int) (getResources().getDisplayMetrics().widthPixels * 0.95);
            dialog.getWindow().setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);

        }
    }

    /**
     * Offers gallery or camera; position 0 opens the gallery and any other position opens the
     * camera.
     */
    private void showImagePickerDialog() {
        String[] options = {"گالری", "دوربین"};
        new android.app.AlertDialog.Builder(requireContext()).setTitle("انتخاب تصویر").setItems(options, (dialog, which) -> {
            if (which == 0) {
                openGallery();
            } else {
                openCamera();
            }
        }).show();
    }

    /**
     * Uses the document picker for any image type; the result comes back to onActivityResult as
     * PICK_IMAGE_REQUEST.
     */
    private void openGallery() {
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("image/*");
        startActivityForResult(intent, PICK_IMAGE_REQUEST);
    }

    /**
     * Creates an empty, uniquely named JPEG in the app cache and hands the camera app a
     * FileProvider URI for it; if the file cannot be created a toast is shown and the camera is
     * not started.
     */
    private void openCamera() {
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
        // The authority must match a FileProvider declared as the package name plus .provider, or
        // getUriForFile fails.
        cameraImageUri = FileProvider.getUriForFile(requireContext(), requireContext().getPackageName() + ".provider", photoFile);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraImageUri);
        // The read and write grants let the camera app write into the cache file through the
        // content URI.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        startActivityForResult(intent, CAMERA_REQUEST);
    }

    /**
     * Starts UCrop with a fixed 1:1 square crop saved as JPEG at quality 90 in a new cache file;
     * the crop result arrives in onActivityResult under UCrop.REQUEST_CROP.
     */
    private void startCrop(Uri sourceUri) {
        Uri destinationUri = Uri.fromFile(new File(requireContext().getCacheDir(), "cropped_" + System.currentTimeMillis() + ".jpg"));
        UCrop uCrop = UCrop.of(sourceUri, destinationUri).withAspectRatio(1, 1);
        UCrop.Options options = new UCrop.Options();
        options.setFreeStyleCropEnabled(false);
        options.setCompressionFormat(Bitmap.CompressFormat.JPEG);
        options.setCompressionQuality(90);
        uCrop.withOptions(options);
        // Passing this fragment sends the crop result to the fragment's onActivityResult rather
        // than only the activity's.
        uCrop.start(requireContext(), this);
    }

    /**
     * Keeps the main layout visible but swaps the list for the empty-state layout.
     */
    private void showEmptyState() {
        binding.layoutMain.setVisibility(View.VISIBLE);
        binding.recyclerfilter.setVisibility(View.GONE);
        binding.layoutEmptyState.setVisibility(View.VISIBLE);
    }

    /**
     * Fills the model spinner with every model from the server; the brand listener calls it when
     * the first brand entry (all brands) is chosen.
     */
    private void loadAllModels() {
        new AsyncTask<Void, Void, JSONArray>() {
            @Override
            protected JSONArray doInBackground(Void... voids) {
                // A new client with 30 second connect, write and read timeouts is built per
                // request, as in the other tasks.
                OkHttpClient client = new OkHttpClient.Builder().connectTimeout(30, TimeUnit.SECONDS).writeTimeout(30, TimeUnit.SECONDS).readTimeout(30, TimeUnit.SECONDS).build();
                try {
                    SharedPreferences sharedPreferences = requireContext().getSharedPreferences("pref", Context.MODE_PRIVATE);
                    String token = sharedPreferences.getString("accessToken", "");
                    String url = Otp.url + "api/model/v1/get-all";
                    Request request = new Request.Builder().url(url).addHeader("Authorization", "Bearer " + token).get().build();
                    Response response = client.newCall(request).execute();
                    // The models are expected under data.docs; a missing key throws, is caught
                    // below and gives null, which leaves the spinner as it was.
                    if (response.isSuccessful() && response.body() != null) {
                        JSONObject jsonObject = new JSONObject(response.body().string());
                        JSONObject dataObject = jsonObject.getJSONObject("data");
                        return dataObject.getJSONArray("docs");
                    }
                    response.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return null;
            }

            @Override
            protected void onPostExecute(JSONArray models) {
                super.onPostExecute(models);
                // A null result, from a failed request or bad JSON, changes nothing on screen.
                if (models != null) {
                    List<String> modelNames = new ArrayList<>();
                    // modelIds is rebuilt alongside the names so both lists stay aligned, with an
                    // empty id in slot 0.
                    modelIds.clear();
                    modelNames.add("همه");
                    modelIds.add("");
                    for (int i = 0; i < models.length(); i++) {
                        try {
                            JSONObject model = models.getJSONObject(i);
                            String id = model.optString("_id");
                            String name = model.optString("name");
                            // Entries without a name are skipped together with their id, keeping
                            // the two lists aligned.
                            if (name != null && !name.isEmpty()) {
                                modelNames.add(name);
                                modelIds.add(id);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    // The adapter's own list is replaced through clear and addAll, since the
                    // adapter was created with its own ArrayList.
                    modelAdapter.clear();
                    modelAdapter.addAll(modelNames);
                    modelAdapter.notifyDataSetChanged();
                    binding.spinnerModel.setSelection(0);
                    modelId = "";
                    // This listener replaces the one GetModelsByBrandTask may have installed; it
                    // has no first-callback guard, so every reported selection sets modelId and
                    // reloads the products.
                    binding.spinnerModel.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                            // Position 0 is the all-models entry with an empty id, so no model
                            // parameter is sent.
                            if (position == 0) {
                                modelId = "";
                            } else {
                                modelId = modelIds.get(position);
                            }
                            new GetProductsTask().execute();

                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> parent) {
                        }
                    });
                }
            }
        }.execute();
    }

    /**
     * Filters the loaded products by name inside the adapter, then picks the view to show: empty
     * state only when nothing matches a non-empty query, otherwise the list even if it is empty.
     */
    private void filterProductsByName(String text) {
        filterAdapter.filterByName(text.trim());
        if (filterAdapter.getItemCount() == 0) {
            // With an empty query the empty-state layout stays hidden, even when the list itself
            // has no products.
            if (!text.trim().isEmpty()) {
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
     * Maps each of the ten Persian digits to its ASCII digit and copies every other character, so
     * a serial typed as ۱۲A3 becomes 12A3; null in gives null out.
     */
    private String convertPersianDigitsToEnglish(String input) {
        if (input == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        // Characters are handled one by one so letters and mixed text pass through unchanged.
        for (char c : input.toCharArray()) {
            switch (c) {
                case '۰':
                    sb.append('0');
                    break;
                case '۱':
                    sb.append('1');
                    break;
                case '۲':
                    sb.append('2');
                    break;
                case '۳':
                    sb.append('3');
                    break;
                case '۴':
                    sb.append('4');
                    break;
                case '۵':
                    sb.append('5');
                    break;
                case '۶':
                    sb.append('6');
                    break;
                case '۷':
                    sb.append('7');
                    break;
                case '۸':
                    sb.append('8');
                    break;
                case '۹':
                    sb.append('9');
                    break;
                default:
                    sb.append(c);
                    break;
            }
        }
        return sb.toString();
    }

    /**
     * Same visibility rules as filterProductsByName, applied after filtering the loaded products
     * by serial.
     */
    private void filterProductsBySerial(String serial) {
        filterAdapter.filterBySerial(serial.trim());
        if (filterAdapter.getItemCount() == 0) {
            if (!serial.trim().isEmpty()) {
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
     * Share of half the map width the radius circle should cover when updateZoomForRadius picks a
     * zoom; it is scaled down for large radii.
     */
    private static final float TARGET_SCREEN_RATIO = 0.2f;
    /**
     * Upper limit for the radius in meters, and also the progress value that the exponential scale
     * maps to that limit.
     */
    private static final int MAX_RADIUS_METERS = 50000;

    /**
     * Opens the nearest-products sheet with a map and a radius slider. A location is picked in
     * Map_Activity, the slider draws a circle around it, and the apply button copies the location
     * and radius into the query fields and reloads.
     */
    private void showBottomSheet() {
        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(requireContext());
        View bottomSheetView = LayoutInflater.from(requireContext()).inflate(R.layout.activity_bottom_nearest_product, null);
        bottomSheetDialog.setContentView(bottomSheetView);
        // The sheet is expanded and given a peek height equal to the full screen height, so it
        // opens at full height rather than half-collapsed.
        FrameLayout bottomSheet = bottomSheetDialog.findViewById(com.google.android.material.R.id.design_bottom_sheet);
        if (bottomSheet != null) {
            BottomSheetBehavior<FrameLayout> behavior = BottomSheetBehavior.from(bottomSheet);
            behavior.setPeekHeight(Resources.getSystem().getDisplayMetrics().heightPixels);
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        }
        bottomSheetDialog.show();
        // Dismissing the sheet removes the circle and marker from this map and sets radius to "0".
        // The pin point itself stays in selectedLocation.
        bottomSheetDialog.setOnDismissListener(dialog -> {
            if (radiusCircle != null) {
                if (mapInBottomSheet != null) {
                    try {
                        mapInBottomSheet.removeCircle(radiusCircle);
                    } catch (Exception ignored) {
                    }
                    radiusCircle = null;
                }
            }
            if (marker != null) {
                if (mapInBottomSheet != null) {
                    try {
                        mapInBottomSheet.removeMarker(marker);
                    } catch (Exception ignored) {
                    }
                    marker = null;
                }
            }
            // Radius becomes "0" whatever the sheet closed with; a query already started by the
            // apply button is unaffected because its URL was built in onPreExecute.
            radiusCircle = null;
            radius = "0";
            // When closed without applying, only the nearest tab loses its highlight; after an
            // apply, the other three tabs are set back to the default colour so nearest stays
            // highlighted.
            if (closedByUser) {
                binding.tabNearest.setTextColor(ContextCompat.getColor(requireContext(), R.color.dark));
            } else {
                binding.tabLatest.setTextColor(ContextCompat.getColor(requireContext(), R.color.dark));
                binding.tabCheapest.setTextColor(ContextCompat.getColor(requireContext(), R.color.dark));
                binding.tabBestseller.setTextColor(ContextCompat.getColor(requireContext(), R.color.dark));
            }
            // Returned to true so the next close counts as a user close unless the apply button
            // sets it again.
            closedByUser = true;
        });
        txtRadius = bottomSheetView.findViewById(R.id.txtRadius);
        seekBarRadius = bottomSheetView.findViewById(R.id.seekBarRadius);
        // A stored radius other than "0" is shown as Persian digits in meters; otherwise the label
        // and slider start at zero.
        if (radius != null && !radius.isEmpty() && !radius.equals("0")) {
            int savedRadius = Integer.parseInt(radius);
            txtRadius.setText(toPersianNumber(radius) + " متر");
            seekBarRadius.setProgress(savedRadius);
        } else {
            txtRadius.setText("۰ متر");
            seekBarRadius.setProgress(0);
        }
        MaterialButton btnApplyRadius = bottomSheetView.findViewById(R.id.btn);
        mapInBottomSheet = bottomSheetView.findViewById(R.id.map);
        // The camera first goes to a default point at zoom 14; a previously applied location, if
        // any, replaces it at zoom 15 with a pin.
        mapInBottomSheet.setZoom(14f, 0);
        LatLng defaultLocation = new LatLng(35.6892, 51.3890);
        mapInBottomSheet.moveCamera(defaultLocation, 0);
        // A stored location exists only after the apply button has run, since selectedLat and
        // selectedLng are set nowhere else besides the tab handlers that reset them.
        if (selectedLat != 0.0 && selectedLng != 0.0) {
            selectedLocation = new LatLng(selectedLat, selectedLng);
            mapInBottomSheet.moveCamera(selectedLocation, 0);
            mapInBottomSheet.setZoom(15f, 0);
            if (marker != null) {
                mapInBottomSheet.removeMarker(marker);
            }
            marker = createMarker(selectedLocation);
            mapInBottomSheet.addMarker(marker);
        }
        // Any tap on the small map opens the full-screen picker; the chosen point returns to
        // onActivityResult with the REQUEST_SELECT_LOCATION code.
        mapInBottomSheet.setOnMapClickListener(latLng -> {
            Intent intent = new Intent(getContext(), Map_Activity.class);
            startActivityForResult(intent, REQUEST_SELECT_LOCATION);
        });
        SeekBar.OnSeekBarChangeListener seekBarListener = new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags change the radius; programmatic setProgress calls report
                // fromUser as false and are ignored.
                if (!fromUser) return;
                // Progress 0 means no radius: the stored value becomes "0", which both the apply
                // button and GetProductsTask treat as unset, and any circle is removed.
                if (progress == 0) {
                    radius = "0";
                    txtRadius.setText("۰ متر");
                    if (radiusCircle != null) {
                        mapInBottomSheet.removeCircle(radiusCircle);
                        radiusCircle = null;
                    }
                    return;
                }
                // Exponential scale: progress 0..MAX maps to MIN_RADIUS_METERS * 500^(progress/MAX)
                double normalizedProgress = (double) progress / MAX_RADIUS_METERS;
                double radiusMeters = MIN_RADIUS_METERS * Math.pow(500, normalizedProgress);
                int actualRadius = (int) Math.round(radiusMeters);
                // The clamp keeps the stored value at or below 50000 meters; for example progress
                // 50000 gives 100 times 500, exactly 50000, and progress 25000 gives 100 times the
                // square root of 500, about 2236 meters.
                if (actualRadius > MAX_RADIUS_METERS) {
                    actualRadius = MAX_RADIUS_METERS;
                }
                // The radius is stored as plain ASCII digits for the query, and converted to
                // Persian digits only for the label.
                radius = String.valueOf(actualRadius);
                txtRadius.setText(toPersianNumber(String.valueOf(actualRadius)) + " متر");
                // Without a picked location the radius is stored and shown, but no circle is
                // drawn.
                if (selectedLocation != null) {
                    if (radiusCircle != null) {
                        if (mapInBottomSheet != null) {
                            try {
                                mapInBottomSheet.removeCircle(radiusCircle);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        radiusCircle = null;
                    }
                    // Fill and outline share the same RGB value, with the fill at alpha 100 of 255
                    // so the map stays visible under it and the outline fully opaque.
                    Color fillColor = new Color((short) 30, (short) 144, (short) 255, (short) 100);
                    LineStyleBuilder lineStyleBuilder = new LineStyleBuilder();
                    lineStyleBuilder.setColor(new Color((short) 30, (short) 144, (short) 255, (short) 255));
                    lineStyleBuilder.setWidth(4f);
                    lineStyleBuilder.setStretchFactor(0f);
                    LineStyle lineStyle = lineStyleBuilder.buildStyle();
                    // The circle is centred on the picked point with the radius in meters,
                    // replacing the one removed above.
                    radiusCircle = new Circle(selectedLocation, actualRadius, fillColor, lineStyle);
                    mapInBottomSheet.addCircle(radiusCircle);
                    // Rezooms so the new circle fits the view, for example zooming out as the
                    // radius grows.
                    updateZoomForRadius(actualRadius);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        };
        seekBarRadius.setOnSeekBarChangeListener(seekBarListener);
        // Apply needs both a picked location and a non-zero radius; each missing piece shows a
        // styled snackbar anchored above the button and keeps the sheet open.
        btnApplyRadius.setOnClickListener(v -> {
            if (selectedLocation == null) {
                Snackbar snackbar = Snackbar.make(bottomSheetView, "ابتدا روی نقشه نقطه‌ای را انتخاب کنید.", Snackbar.LENGTH_SHORT).setAnchorView(btnApplyRadius).setBackgroundTint(android.graphics.Color.parseColor("#E6F4FF")).setTextColor(android.graphics.Color.parseColor("#003F6B"));
                View snackbarView = snackbar.getView();
                TextView snackbarText = snackbarView.findViewById(com.google.android.material.R.id.snackbar_text);
                snackbarText.setGravity(Gravity.CENTER);
                snackbarText.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                snackbarText.setTextDirection(View.TEXT_DIRECTION_RTL);
                snackbarText.setTypeface(ResourcesCompat.getFont(requireContext(), R.font.yekan_medium));
                snackbarText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(com.intuit.sdp.R.dimen._14sdp));
                CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) snackbarView.getLayoutParams();
                params.setMargins(50, 10, 50, 10);
                params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
                snackbarView.setLayoutParams(params);
                snackbar.show();
                return;
            }
            // radius is "0" after a dismiss or a slide to zero and "" after a sort tab, and both
            // are rejected here.
            if (radius == null || radius.isEmpty() || radius.equals("0")) {
                Snackbar snackbar = Snackbar.make(bottomSheetView, "لطفاً شعاع را مشخص کنید.", Snackbar.LENGTH_SHORT).setAnchorView(btnApplyRadius).setBackgroundTint(android.graphics.Color.parseColor("#E6F4FF")).setTextColor(android.graphics.Color.parseColor("#003F6B"));
                View snackbarView = snackbar.getView();
                TextView snackbarText = snackbarView.findViewById(com.google.android.material.R.id.snackbar_text);
                snackbarText.setGravity(Gravity.CENTER);
                snackbarText.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                snackbarText.setTextDirection(View.TEXT_DIRECTION_RTL);
                snackbarText.setTypeface(ResourcesCompat.getFont(requireContext(), R.font.yekan_medium));
                snackbarText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(com.intuit.sdp.R.dimen._14sdp));
                CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) snackbarView.getLayoutParams();
                params.setMargins(50, 10, 50, 10);
                params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
                snackbarView.setLayoutParams(params);
                snackbar.show();
                return;
            }
            // Only here are selectedLat and selectedLng set, which enables the location parameters
            // in GetProductsTask.
            selectedLat = selectedLocation.getLatitude();
            selectedLng = selectedLocation.getLongitude();
            CustomToast.showCustomToast(requireContext(), "شعاع: " + toPersianNumber(radius));
            // The other sorts are cleared so the reload filters by location and the spinner
            // choices only.
            selectedSort = "";
            priceSort = "";
            topSeller = false;
            // The query is built in onPreExecute during this call, before the dismiss below sets
            // radius back to "0".
            new GetProductsTask().execute();
            // Set before dismiss so the dismiss listener sees that the sheet closed through apply.
            closedByUser = false;
            bottomSheetDialog.dismiss();
        });
        // The content view and show call repeat the ones made at the start of this method on the
        // same dialog.
        bottomSheetDialog.setContentView(bottomSheetView);
        bottomSheetDialog.show();
    }

    /**
     * Picks a zoom at which the radius circle spans a target share of half the map width. For
     * example, at latitude 0 with a 1000 px map and a 2000 m radius, the target is 100 px, giving
     * 20 m per pixel and log2(156543 / 20), about 12.9.
     */
    private void updateZoomForRadius(double radiusMeters) {
        if (selectedLocation == null || mapInBottomSheet == null) return;
        int mapWidth = mapInBottomSheet.getWidth();
        // Before the map has been laid out its width reads 0, so the screen width minus 100 px is
        // used as an estimate.
        if (mapWidth <= 0) mapWidth = getResources().getDisplayMetrics().widthPixels - 100;
        double targetScreenFraction = TARGET_SCREEN_RATIO;
        // Large circles get a smaller share of the screen: half the ratio above 10000 m and 0.7 of
        // it above 5000 m.
        if (radiusMeters > 10000) {
            targetScreenFraction = TARGET_SCREEN_RATIO * 0.5;
        } else if (radiusMeters > 5000) {
            targetScreenFraction = TARGET_SCREEN_RATIO * 0.7;
        }
        double halfScreenPixels = mapWidth / 2.0;
        double targetHalfScreenPixels = halfScreenPixels * targetScreenFraction;
        // Meters per pixel needed for the radius to cover the target share of half the map width
        double metersPerPixel = radiusMeters / targetHalfScreenPixels;
        // 156543.03392 m/px is the Web Mercator resolution at zoom 0 on the equator
        double zoom = Math.log(Math.cos(Math.toRadians(selectedLocation.getLatitude())) * 156543.03392 / metersPerPixel) / Math.log(2);
        // The result is kept between zoom 10 and 18; for example a 20000 m radius on a 1000 px map
        // at latitude 0 needs 400 m per pixel, about zoom 8.6, and is raised to 10.
        zoom = Math.max(10.0, Math.min(18.0, zoom));
        // The zoom change is animated over 0.6 seconds, unlike the instant camera moves elsewhere
        // in this file.
        mapInBottomSheet.setZoom((float) zoom, 0.6f);
    }

    /**
     * Turns a drawable resource into a bitmap for the map marker; a missing resource throws
     * IllegalArgumentException.
     */
    private Bitmap getBitmapFromVectorDrawable(Context context, int drawableId) {
        Drawable drawable = ContextCompat.getDrawable(context, drawableId);
        if (drawable == null) {
            throw new IllegalArgumentException("Drawable resource not found");
        }
        // A VectorDrawable cannot be decoded by BitmapFactory, so it is drawn onto an ARGB_8888
        // bitmap at its intrinsic size.
        if (drawable instanceof VectorDrawable) {
            Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);
            return bitmap;
        } else {
            // Other drawables are decoded straight from the resource.
            return BitmapFactory.decodeResource(context.getResources(), drawableId);
        }
    }

    /**
     * Builds a pin marker at the given point that fades and scales in and out over half a second
     * each with smoothstep easing.
     */
    private Marker createMarker(LatLng location) {
        AnimationStyleBuilder animStBuilder = new AnimationStyleBuilder();
        animStBuilder.setFadeAnimationType(AnimationType.ANIMATION_TYPE_SMOOTHSTEP);
        animStBuilder.setSizeAnimationType(AnimationType.ANIMATION_TYPE_SMOOTHSTEP);
        animStBuilder.setPhaseInDuration(0.5f);
        animStBuilder.setPhaseOutDuration(0.5f);
        AnimationStyle animSt = animStBuilder.buildStyle();
        Bitmap markerBitmap = getBitmapFromVectorDrawable(getContext(), R.drawable.ic_location_pin);
        MarkerStyleBuilder markStCr = new MarkerStyleBuilder();
        // Marker size 50 in the map SDK's units, with the pin bitmap converted to the SDK's bitmap
        // type.
        markStCr.setSize(50f);
        markStCr.setBitmap(BitmapUtils.createBitmapFromAndroidBitmap(markerBitmap));
        markStCr.setAnimationStyle(animSt);
        MarkerStyle markSt = markStCr.buildStyle();
        return new Marker(location, markSt);
    }

    /**
     * Keeps the camera output URI across recreation, since the camera app may return after the
     * fragment has been rebuilt.
     */
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("cameraImageUri", cameraImageUri);
    }

    /**
     * Handles three kinds of results: a picked map location, a gallery or camera image that is
     * sent to UCrop, and the cropped image that is then uploaded.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Location picking and gallery picking share request code 100; a location result carries "lat"
        if (requestCode == REQUEST_SELECT_LOCATION && resultCode == Activity.RESULT_OK && data != null && data.hasExtra("lat")) {
            double lat = data.getDoubleExtra("lat", 0);
            double lng = data.getDoubleExtra("lng", 0);
            // A coordinate of exactly 0 is treated as no location, matching the 0.0 checks in
            // showBottomSheet and GetProductsTask.
            if (lat != 0 && lng != 0) {
                selectedLocation = new LatLng(lat, lng);
                if (mapInBottomSheet != null) {
                    mapInBottomSheet.moveCamera(selectedLocation, 0);
                    mapInBottomSheet.setZoom(15f, 0);
                    if (marker != null) {
                        mapInBottomSheet.removeMarker(marker);
                    }
                    marker = createMarker(selectedLocation);
                    mapInBottomSheet.addMarker(marker);
                }
                // setProgress reports fromUser as false, so the slider listener returns early and
                // no circle is drawn here. The stored meter count is converted back to a
                // progress value on the exponential scale.
                if (radius != null && !radius.isEmpty() && !radius.equals("0")) {
                    int savedRadius = Integer.parseInt(radius);
                    seekBarRadius.setProgress((int) Math.round(MAX_RADIUS_METERS * Math.log((double) savedRadius / MIN_RADIUS_METERS) / Math.log(500)));
                }
                CustomToast.showCustomToast(requireContext(), "لوکیشن انتخاب شد.");
            }
        } else {
            // Everything without a lat extra arrives here, including gallery results that share
            // the location request code.
            if (resultCode == Activity.RESULT_OK) {
                if (requestCode == UCrop.REQUEST_CROP) {
                    Uri resultUri = UCrop.getOutput(data);
                    if (resultUri != null) {
                        selectedImageUri = resultUri;
                        // Blocks both image picking and confirming in the requirement dialog. The
                        // flag is cleared when the upload fails, or in the Glide listener once the
                        // uploaded image is loaded back.
                        isUploading = true;
                        if (Progress != null) {
                            Progress.setVisibility(View.VISIBLE);
                        }
                        if (btnConfirm != null) {
                            btnConfirm.setEnabled(false);
                            btnConfirm.setText("در حال آپلود...");
                        }
                        CustomToast.showCustomToast(requireContext(), "در حال آپلود عکس...");
                        // The crop output is a file URI, so its path gives the local file that
                        // UploadImageTask sends.
                        new UploadImageTask().execute(new File(resultUri.getPath()).getAbsolutePath(), uploadUrl);
                    }
                } else if (requestCode == PICK_IMAGE_REQUEST && data != null) {
                    Uri selectedUri = data.getData();
                    if (selectedUri != null) {
                        // Keeps read access to the picked document so the crop step can open it
                        // after this callback.
                        requireContext().getContentResolver().takePersistableUriPermission(selectedUri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        startCrop(selectedUri);
                    }
                } else if (requestCode == CAMERA_REQUEST) {
                    if (cameraImageUri != null) {
                        startCrop(cameraImageUri);
                    }
                }
            } else if (resultCode == UCrop.RESULT_ERROR) {
                Throwable cropError = UCrop.getError(data);
                if (cropError != null) {
                    cropError.printStackTrace();
                }
                CustomToast.showCustomToast(requireContext(), "خطا در برش تصویر");
            }
        }
    }

    /**
     * Maps each ASCII digit to the Persian digit at the same index of the array and copies other
     * characters, so 2236 becomes ۲۲۳۶ and 12 km keeps its letters; null gives an empty string.
     */
    public static String toPersianNumber(final String n) {
        if (n == null) {
            return "";
        }
        final char[] persianNumbers = new char[]{'۰', '۱', '۲', '۳', '۴', '۵', '۶', '۷', '۸', '۹'};
        StringBuilder result = new StringBuilder();
        for (int i = 0; i < n.length(); i++) {
            char c = n.charAt(i);
            // c - '0' gives the digit's value 0 to 9, used as the index into the array.
            if (c >= '0' && c <= '9') {
                result.append(persianNumbers[c - '0']);
            } else {
                result.append(c);
            }
        }
        return result.toString();
    }

    /**
     * Replaces each Persian digit with its ASCII digit by ten chained replacements; unlike
     * convertPersianDigitsToEnglish it returns an empty string for null.
     */
    private String toEnglishDigits(String input) {
        if (input == null) {
            return "";
        }
        return input.replace("۰", "0")
                .replace("۱", "1")
                .replace("۲", "2")
                .replace("۳", "3")
                .replace("۴", "4")
                .replace("۵", "5")
                .replace("۶", "6")
                .replace("۷", "7")
                .replace("۸", "8")
                .replace("۹", "9");
    }

    /**
     * Each time the fragment resumes inside HomeActivity, it asks the activity to update its icons
     * with HOME.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (getActivity() instanceof HomeActivity) {
            HomeActivity homeActivity = (HomeActivity) requireActivity();
            homeActivity.updateIcons("HOME");
        }
    }

    /**
     * Asks the user to sign in; yes opens LoginActivity with the caller's tag in the redirect
     * extra, and no only closes the dialog, which otherwise cannot be dismissed.
     */
    public void showGoToLoginDialog(String from) {
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(requireContext());
        View view = LayoutInflater.from(requireContext()).inflate(R.layout.custom_logout_dialog, null);
        builder.setView(view);
        final android.app.AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        }
        dialog.show();
        // The margins are set after show(), once the view has been attached and has layout params
        // to cast.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        params.setMargins(55, 55, 55, 55);
        view.setLayoutParams(params);
        TextView message = view.findViewById(R.id.dialog_message);
        MaterialButton btnYes = view.findViewById(R.id.btn_yes);
        MaterialButton btnNo = view.findViewById(R.id.btn_no);
        message.setText("لطفا ابتدا وارد حساب کاربری خود شوید.");
        btnYes.setOnClickListener(v -> {
            Intent intent = new Intent(requireActivity(), LoginActivity.class);
            intent.putExtra("redirect", from);
            startActivity(intent);
            dialog.dismiss();
        });
        btnNo.setOnClickListener(v -> {
            dialog.dismiss();
        });
    }

    /**
     * Loads page 1 of up to 20 products with the current filter fields and replaces the list with
     * them. A new instance is needed for each load, since an AsyncTask runs once.
     */
    class GetProductsTask extends AsyncTask<Void, Void, String> {
        OkHttpClient client;
        Request request;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The old products are cleared and the list hidden before the request, so the screen
            // is empty until the response arrives.
            filterAdapter.updateOriginalList(new ArrayList<>());
            filterList.clear();
            filterAdapter.notifyDataSetChanged();
            binding.recyclerfilter.setVisibility(View.GONE);
            binding.layoutEmptyState.setVisibility(View.GONE);
            // URL and request are built here on the main thread, so the fields read are those set
            // by the handler that called execute.
            client = new OkHttpClient.Builder().connectTimeout(30, TimeUnit.SECONDS).writeTimeout(30, TimeUnit.SECONDS).readTimeout(30, TimeUnit.SECONDS).build();
            HttpUrl baseUrl = HttpUrl.parse(Otp.url + "api/product/v1/get-all");
            // The page and limit are fixed, so at most 20 products are shown for any filter set.
            HttpUrl urlWithParams = baseUrl.newBuilder().addQueryParameter("limit", "20").addQueryParameter("page", "1").build();
            HttpUrl.Builder urlBuilder = urlWithParams.newBuilder();
            // Each filter parameter is added only when its field is non-null and non-empty, so an
            // empty id means no filter on that field.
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
            // The null check comes first because topSeller is a Boolean that stays null without
            // arguments.
            if (topSeller != null && topSeller == true) {
                urlBuilder.addQueryParameter("bestseller", String.valueOf(topSeller));
            }
            // The location filter is sent only when both coordinates are non-zero and radius is
            // non-empty and not "0".
            if (selectedLat != 0.0 && selectedLng != 0.0 && radius != null && !radius.isEmpty() && !radius.equals("0")) {
                urlBuilder.addQueryParameter("lat", String.valueOf(selectedLat));
                urlBuilder.addQueryParameter("lng", String.valueOf(selectedLng));
                urlBuilder.addQueryParameter("radiusMeters", radius);
            }
            // For example, a brand, the newest sort and a 2236 m radius around a picked point give
            // limit=20&page=1&brand=...&sort=newest&lat=...&lng=...&radiusMeters=2236.
            String finalUrl = urlBuilder.build().toString();
            SharedPreferences sharedPreferences = requireActivity().getSharedPreferences("pref", Context.MODE_PRIVATE);
            String token = sharedPreferences.getString("accessToken", "");
            request = new Request.Builder().url(finalUrl).addHeader("Authorization", "Bearer " + token).get().build();
        }

        @Override
        protected String doInBackground(Void... voids) {
            // A failed call or a non-success status gives null, which onPostExecute reports with a
            // toast and leaves the list empty.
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
            // With no result the list stays cleared and hidden, and the empty-state layout is not
            // shown either.
            if (result == null) {
                CustomToast.showCustomToast(getContext(), "پاسخی از سرور دریافت نشد.");
                return;
            }
            try {
                JSONObject jsonObject = new JSONObject(result);
                boolean success = jsonObject.getBoolean("success");
                // success false from the server shows the empty state; missing keys in the
                // response throw JSONException and end in the same state.
                if (!success) {
                    showEmptyState();
                    return;
                }
                JSONObject data = jsonObject.getJSONObject("data");
                JSONArray products = data.getJSONArray("docs");
                List<FilterModel> fetchedProducts = new ArrayList<>();
                Set<String> fetchedCategories = new HashSet<>();
                for (int i = 0; i < products.length(); i++) {
                    JSONObject product = products.getJSONObject(i);
                    String productId = product.optString("_id");
                    String productName = product.optString("name");
                    // Numbers default to 0 and strings to empty when a key is absent, so
                    // incomplete products are still listed.
                    int discount = product.optInt("discount");
                    int originalPrice = product.optInt("originalPrice");
                    int originalPriceWithDiscount = product.optInt("originalPriceWithDiscount");
                    String description = product.optString("description");
                    List<FilterModel.Image> images = new ArrayList<>();
                    // images, point, brand, model and category are each read only when present and
                    // non-null; otherwise the list stays empty or the field null.
                    if (product.has("images") && !product.isNull("images")) {
                        JSONArray imagesArray = product.getJSONArray("images");
                        for (int j = 0; j < imagesArray.length(); j++) {
                            JSONObject imgObj = imagesArray.getJSONObject(j);
                            String path = imgObj.optString("path");
                            images.add(new FilterModel.Image(path));
                        }
                    }
                    FilterModel.Point point = null;
                    if (product.has("point") && !product.isNull("point")) {
                        JSONObject pointObj = product.getJSONObject("point");
                        float pointValue = (float) pointObj.optDouble("point", 0.0);
                        point = new FilterModel.Point(pointValue);
                    }
                    FilterModel.Brand brand = null;
                    if (product.has("brand") && !product.isNull("brand")) {
                        JSONObject brandObj = product.getJSONObject("brand");
                        String brandName = brandObj.optString("name");
                        brand = new FilterModel.Brand(brandName);
                    }
                    FilterModel.Model model = null;
                    if (product.has("model") && !product.isNull("model")) {
                        JSONObject modelObj = product.getJSONObject("model");
                        String modelName = modelObj.optString("name");
                        model = new FilterModel.Model(modelName);
                    }
                    FilterModel.Category category = null;
                    if (product.has("category") && !product.isNull("category")) {
                        JSONObject catObj = product.getJSONObject("category");
                        category = new FilterModel.Category(catObj.optString("name"));
                        fetchedCategories.add(catObj.optString("name"));
                    }
                    // The serial is read under the key sarial_nambar with an empty default.
                    String serial = product.optString("sarial_nambar", "");
                    fetchedProducts.add(new FilterModel(productId, productName, description, discount, originalPrice, originalPriceWithDiscount, images, point, serial, brand, model, category));
                }
                // The same fetched products go into filterList and into the adapter's
                // updateOriginalList.
                filterList.clear();
                filterList.addAll(fetchedProducts);
                filterAdapter.updateOriginalList(fetchedProducts);
                // An empty result page shows the empty-state layout instead of the list.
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
     * Loads the category list for the spinner, and the label text when the screen was opened for
     * one category.
     */
    private class GetCategoryTask extends AsyncTask<Void, Void, JSONArray> {
        private final Context context;

        public GetCategoryTask(Context context) {
            // The application context is kept and used for the preferences lookup in
            // doInBackground.
            this.context = context.getApplicationContext();
        }

        @Override
        protected JSONArray doInBackground(Void... voids) {
            OkHttpClient client = new OkHttpClient.Builder().connectTimeout(30, TimeUnit.SECONDS).writeTimeout(30, TimeUnit.SECONDS).readTimeout(30, TimeUnit.SECONDS).build();
            SharedPreferences sharedPreferences = context.getSharedPreferences("pref", Context.MODE_PRIVATE);
            String token = sharedPreferences.getString("accessToken", "");
            try {
                String url = Otp.url + "api/category/get-all-user";
                Request request = new Request.Builder().url(url).addHeader("Authorization", "Bearer " + token).get().build();
                Response response = client.newCall(request).execute();
                if (response.isSuccessful() && response.body() != null) {
                    JSONObject jsonObject = new JSONObject(response.body().string());
                    // Categories are expected as an array directly under data; a missing or
                    // non-array data gives null.
                    return jsonObject.optJSONArray("data");
                }
                response.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(JSONArray categories) {
            super.onPostExecute(categories);
            if (categories != null) {
                List<String> categoryList = new ArrayList<>();
                // Rebuilt with an empty id in slot 0, so spinner position and list index match.
                categoryIds.clear();
                categoryList.add("همه");
                categoryIds.add("");
                for (int i = 0; i < categories.length(); i++) {
                    try {
                        JSONObject category = categories.getJSONObject(i);
                        String id = category.optString("_id");
                        String name = category.optString("name");
                        // Nameless categories are left out together with their id.
                        if (name != null && !name.isEmpty()) {
                            categoryList.add(name);
                            categoryIds.add(id);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                categoryAdapter.clear();
                categoryAdapter.addAll(categoryList);
                categoryAdapter.notifyDataSetChanged();
                // When a categoryId was passed in, its name is found by the index of the id in
                // categoryIds and shown in the label; an unknown id leaves the label untouched.
                if (categoryId != null && !categoryId.isEmpty()) {
                    int selectedCategoryIndex = categoryIds.indexOf(categoryId);
                    if (selectedCategoryIndex != -1) {
                        String selectedCategoryName = categoryList.get(selectedCategoryIndex);
                        binding.categoryTxt.setText("دسته بندی - " + selectedCategoryName);
                    }
                } else {
                    binding.spinnerCategory.setSelection(0);
                }
                binding.spinnerCategory.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        // The first callback after the listener is installed is skipped, so
                        // loading the list does not start another product reload.
                        if (!categoryInitialized) {
                            categoryInitialized = true;
                            return;
                        }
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
     * Loads the brand spinner; choosing a brand also reloads the model spinner and the products.
     */
    private class GetBrandsTask extends AsyncTask<Void, Void, JSONArray> {
        private final Context context;

        public GetBrandsTask(Context context) {
            this.context = context.getApplicationContext();
        }

        @Override
        protected JSONArray doInBackground(Void... voids) {
            OkHttpClient client = new OkHttpClient.Builder().connectTimeout(30, TimeUnit.SECONDS).writeTimeout(30, TimeUnit.SECONDS).readTimeout(30, TimeUnit.SECONDS).build();
            SharedPreferences sharedPreferences = context.getSharedPreferences("pref", Context.MODE_PRIVATE);
            String token = sharedPreferences.getString("accessToken", "");
            try {
                String url = Otp.url + "api/brand/v1/get-all";
                Request request = new Request.Builder().url(url).addHeader("Authorization", "Bearer " + token).get().build();
                Response response = client.newCall(request).execute();
                if (response.isSuccessful() && response.body() != null) {
                    JSONObject jsonObject = new JSONObject(response.body().string());
                    // Brands are expected under data.docs; a missing data object or docs array
                    // gives null.
                    JSONObject dataObject = jsonObject.optJSONObject("data");
                    if (dataObject != null) {
                        return dataObject.optJSONArray("docs");
                    }
                }
                response.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(JSONArray brands) {
            super.onPostExecute(brands);
            if (brands != null) {
                List<String> brandList = new ArrayList<>();
                brandIds.clear();
                brandList.add("همه");
                brandIds.add("");
                for (int i = 0; i < brands.length(); i++) {
                    try {
                        JSONObject brand = brands.getJSONObject(i);
                        String id = brand.optString("_id");
                        String name = brand.optString("name");
                        if (name != null && !name.isEmpty()) {
                            brandList.add(name);
                            brandIds.add(id);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                brandAdapter.clear();
                brandAdapter.addAll(brandList);
                brandAdapter.notifyDataSetChanged();
                binding.spinnerBrand.setSelection(0);
                binding.spinnerBrand.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        if (!brandInitialized) {
                            brandInitialized = true;
                            return;
                        }
                        // Position 0 is all brands: the brand filter is cleared and the model
                        // spinner is filled with every model.
                        if (position == 0) {
                            brandId = "";
                            currentBrandIdForModels = "";
                            loadAllModels();
                        } else {
                            brandId = brandIds.get(position);
                            currentBrandIdForModels = brandId;
                            // Only one model request runs at a time. A brand picked while one is
                            // in flight still filters products, and its models are loaded once
                            // that request finishes.
                            if (!isModelLoading) {
                                isModelLoading = true;
                                new GetModelsByBrandTask().execute(brandId);
                            }
                        }
                        // A new brand invalidates the chosen model, so the model filter is cleared
                        // before the products reload.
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
     * Loads the models of one brand into the model spinner. Only one instance runs at a time, and
     * an outdated result is thrown away and the request repeated for the newest brand.
     */
    private class GetModelsByBrandTask extends AsyncTask<String, Void, JSONArray> {
        private String requestedBrandId = "";

        @Override
        protected JSONArray doInBackground(String... params) {
            // The brand is recorded before any early return, so onPostExecute can compare it with
            // the brand now wanted.
            String brandId = params[0];
            requestedBrandId = brandId;
            // An empty brand gives null without any request.
            if (brandId == null || brandId.isEmpty()) {
                return null;
            }
            OkHttpClient client = new OkHttpClient.Builder().connectTimeout(30, TimeUnit.SECONDS).writeTimeout(30, TimeUnit.SECONDS).readTimeout(30, TimeUnit.SECONDS).build();
            try {
                SharedPreferences sharedPreferences = requireContext().getSharedPreferences("pref", Context.MODE_PRIVATE);
                String token = sharedPreferences.getString("accessToken", "");
                HttpUrl url = HttpUrl.parse(Otp.url + "api/model/v1/getModel_byBrand").newBuilder().addQueryParameter("brandId", brandId).addQueryParameter("is_paginate", "false").build();
                Request.Builder requestBuilder = new Request.Builder().url(url).get();
                // Unlike the other requests, the authorization header is added only when a token
                // is stored.
                if (token != null && !token.isEmpty()) {
                    requestBuilder.addHeader("Authorization", "Bearer " + token);
                }
                Request request = requestBuilder.build();
                Response response = client.newCall(request).execute();
                if (response.isSuccessful() && response.body() != null) {
                    String responseBody = response.body().string();
                    JSONObject jsonObject = new JSONObject(responseBody);
                    JSONObject dataObject = jsonObject.optJSONObject("data");
                    // The models are read from data.docs, or from data itself when data is an
                    // array rather than an object.
                    if (dataObject != null) {
                        return dataObject.optJSONArray("docs");
                    } else {
                        return jsonObject.optJSONArray("data");
                    }
                }
                response.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(JSONArray models) {
            super.onPostExecute(models);
            // Cleared first so that the follow-up request below can set it again.
            isModelLoading = false;
            // If the brand changed during the request, this result is dropped; for example, with
            // brand A loading and brand B picked, A's result starts a fetch for B. If all brands
            // was picked meanwhile, loadAllModels has already filled the spinner and nothing more
            // runs.
            if (!requestedBrandId.equals(currentBrandIdForModels)) {
                if (!currentBrandIdForModels.isEmpty()) {
                    isModelLoading = true;
                    new GetModelsByBrandTask().execute(currentBrandIdForModels);
                }
                return;
            }
            // The list is rebuilt even when no models came back, leaving only the all-models entry
            // with an empty id.
            List<String> modelNames = new ArrayList<>();
            modelIds.clear();
            modelNames.add("همه");
            modelIds.add("");
            if (models != null && models.length() > 0) {
                for (int i = 0; i < models.length(); i++) {
                    try {
                        JSONObject model = models.getJSONObject(i);
                        String id = model.optString("_id");
                        String name = model.optString("name");
                        if (name != null && !name.isEmpty()) {
                            modelNames.add(name);
                            modelIds.add(id);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
            modelAdapter.clear();
            modelAdapter.addAll(modelNames);
            modelAdapter.notifyDataSetChanged();
            modelId = "";
            binding.spinnerModel.setSelection(0);
            // The guard skips the first callback after the adapter is reset below, so only a user
            // choice sets modelId and reloads.
            binding.spinnerModel.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    if (!modelInitialized) {
                        modelInitialized = true;
                        return;
                    }
                    if (position == 0) {
                        modelId = "";
                    } else {
                        modelId = modelIds.get(position);
                    }
                    new GetProductsTask().execute();
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }
            });
            // The adapter is reattached after the listener, and the flag is reset afterwards so
            // the initial selection report from this attach is the one skipped.
            binding.spinnerModel.setAdapter(modelAdapter);
            modelInitialized = false;
        }
    }


    /**
     * Uploads one image file as multipart form data and, on success, stores the returned id and
     * URL and loads the image into the dialog. Parameter 0 is the file path and parameter 1 the
     * upload URL.
     */
    private class UploadImageTask extends AsyncTask<String, Void, JSONObject> {
        @Override
        protected JSONObject doInBackground(String... params) {
            String filePath = params[0];
            String uploadUrl = params[1];
            OkHttpClient client = new OkHttpClient.Builder().connectTimeout(30, TimeUnit.SECONDS).writeTimeout(30, TimeUnit.SECONDS).readTimeout(30, TimeUnit.SECONDS).build();
            File file = new File(filePath);
            // A missing file gives null, which onPostExecute reports and then resets the upload
            // state.
            if (!file.exists()) {
                return null;
            }
            String token = "";
            if (getContext() != null) {
                SharedPreferences preferences = getContext().getSharedPreferences("pref", Context.MODE_PRIVATE);
                token = preferences.getString("accessToken", "");
            }
            try {
                RequestBody fileRequestBody = RequestBody.create(file, MediaType.parse("application/octet-stream"));
                RequestBody requestBody = new MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart("file", file.getName(), fileRequestBody).build();
                Request request = new Request.Builder().url(uploadUrl).addHeader("Authorization", "Bearer " + token).post(requestBody).build();
                Response response = client.newCall(request).execute();
                // The body is parsed whatever the HTTP status, so an error reply in JSON reaches
                // onPostExecute and is handled by its success check.
                if (response.body() != null) {
                    return new JSONObject(response.body().string());
                }
                response.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        /**
         * Ends the upload state: clears isUploading, hides the progress bar and re-enables the
         * confirm button with its normal label.
         */
        private void finishUpload() {
            isUploading = false;
            if (Progress != null) {
                Progress.setVisibility(View.GONE);
            }
            if (btnConfirm != null) {
                btnConfirm.setEnabled(true);
                btnConfirm.setText("ارسال");
            }
        }

        @Override
        protected void onPostExecute(JSONObject response) {
            super.onPostExecute(response);
            // Every path that does not reach Glide calls finishUpload, so the dialog is never left
            // stuck in the uploading state.
            if (response == null) {
                finishUpload();
                CustomToast.showCustomToast(requireContext(), "پاسخی دریافت نشد");
                return;
            }
            try {
                // On success the reply must hold data._id; a missing field throws and is handled
                // below as a processing error.
                if (response.getBoolean("success")) {
                    JSONObject data = response.getJSONObject("data");
                    String imageId = data.getString("_id");
                    String imagePath = data.optString("path", "");
                    // An empty path cannot be loaded, so the upload is ended with an error toast.
                    if (imagePath.isEmpty()) {
                        finishUpload();
                        CustomToast.showCustomToast(requireContext(), "مسیر تصویر خالی است");
                        return;
                    }
                    // The server returns a relative path, which is appended to the base URL to
                    // make the image URL.
                    String imageUrl = Otp.url + imagePath;
                    selectedImageUrl = imageUrl;
                    selectedImageId = imageId;
                    if (needImage != null) {
                        // In this branch the upload state is cleared by the Glide listener,
                        // whether the image loads or fails; both callbacks return false so Glide
                        // still handles the target itself.
                        Glide.with(requireContext()).load(imageUrl).centerCrop().listener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                Progress.setVisibility(View.GONE);
                                isUploading = false;
                                btnConfirm.setEnabled(true);
                                btnConfirm.setText("ارسال");
                                CustomToast.showCustomToast(requireContext(), "خطا در دریافت تصویر");
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                Progress.setVisibility(View.GONE);
                                isUploading = false;
                                btnConfirm.setEnabled(true);
                                btnConfirm.setText("ارسال");
                                return false;
                            }
                        }).into(needImage);
                    }
                    CustomToast.showCustomToast(requireContext(), "آپلود موفق");
                } else {
                    finishUpload();
                    CustomToast.showCustomToast(requireContext(), "خطا در آپلود");
                }
            } catch (Exception e) {
                e.printStackTrace();
                finishUpload();
                CustomToast.showCustomToast(requireContext(), "خطا در پردازش پاسخ");
            }
        }
    }

    /**
     * Posts a new requirement with the given description and, when an image was uploaded in the
     * dialog, that image's id.
     */
    private class CreateRequirementTask extends AsyncTask<String, Void, JSONObject> {
        @Override
        protected JSONObject doInBackground(String... params) {
            String description = params[0];
            OkHttpClient client = new OkHttpClient.Builder().connectTimeout(30, TimeUnit.SECONDS).writeTimeout(30, TimeUnit.SECONDS).readTimeout(30, TimeUnit.SECONDS).build();
            try {
                SharedPreferences sharedPreferences = requireContext().getSharedPreferences("pref", Context.MODE_PRIVATE);
                String token = sharedPreferences.getString("accessToken", "");
                JSONObject json = new JSONObject();
                json.put("description", description);
                // The image field is sent only when an upload has finished with an id.
                if (selectedImageId != null && !selectedImageId.isEmpty()) {
                    json.put("image", selectedImageId);
                }
                RequestBody body = RequestBody.create(json.toString(), MediaType.parse("application/json; charset=utf-8"));
                Request request = new Request.Builder().url(Otp.url + "api/requirement/v1/create").addHeader("Authorization", "Bearer " + token).post(body).build();
                Response response = client.newCall(request).execute();
                // Only a successful status with a body is parsed; anything else gives null and a
                // no-response toast.
                if (response.isSuccessful() && response.body() != null) {
                    return new JSONObject(response.body().string());
                }
                response.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(JSONObject result) {
            // The dialog has already closed when this runs, and the fragment may be detached, in
            // which case requireContext would throw, so nothing is shown.
            if (!isAdded()) {
                return;
            }
            super.onPostExecute(result);
            if (result != null) {
                boolean success = result.optBoolean("success", false);
                if (success) {
                    CustomToast.showCustomToast(requireContext(), "نیازمندی با موفقیت ثبت شد");
                } else {
                    CustomToast.showCustomToast(requireContext(), "خطا در ثبت نیازمندی");
                }
            } else {
                CustomToast.showCustomToast(requireContext(), "پاسخی دریافت نشد");
            }
        }
    }
}
