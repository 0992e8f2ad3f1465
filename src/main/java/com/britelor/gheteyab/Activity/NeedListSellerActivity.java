/*
 * Shows a seller a paged list of requirement entries from the server, with a dropdown that limits
 * them to a UTC date range, a side drawer for moving to other screens, and a detail dialog for
 * each entry. onCreate wires the views, then GetRequirementsTask loads page 1, and later pages as
 * the list nears its end, appending parsed NeedModel items to needList. Tapping an item runs
 * GetRequirementDetailTask, which stores the image path in needimage and then calls
 * showDetailDialog, which reads that field. isLoading, hasNextPage, currentPage and
 * currentRequirementsTask are shared by the scroll listener, the filter listener and the list
 * task's callbacks.
 */
package com.britelor.gheteyab.Activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.britelor.gheteyab.Adapter.AdapterNeedSeller;
import com.britelor.gheteyab.Fragment.FullImageDialog;
import com.britelor.gheteyab.Model.NeedModel;
import com.britelor.gheteyab.Model.Otp;
import com.britelor.gheteyab.R;
import com.britelor.gheteyab.databinding.ActivityNeedListSellerBinding;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

public class NeedListSellerActivity extends AppCompatActivity {

    private RecyclerView recyclerList;
    private AutoCompleteTextView dropdownFilter;
    /**
     * Holds every loaded item across pages. It is cleared only when a filter is chosen, and each
     * change to it is followed by adapter.notifyDataSetChanged().
     */
    private List<NeedModel> needList = new ArrayList<>();
    private AdapterNeedSeller adapter;
    /**
     * True from a list task's onPreExecute until the current task's onPostExecute; while it is
     * set, the scroll listener starts no further page request.
     */
    private boolean isLoading = false;
    /**
     * Taken from the server's hasNextPage flag on each successful page. It is false until the
     * first response, so scrolling cannot ask for page 2 before page 1 has arrived.
     */
    private boolean hasNextPage = false;
    /**
     * The last page that was successfully appended. It moves forward only in onPostExecute, so a
     * failed page request leaves it unchanged and the next scroll asks for the same page again.
     */
    private int currentPage = 1;
    /**
     * The newest list task started; responses from any other list task are dropped in
     * onPostExecute.
     */
    private GetRequirementsTask currentRequirementsTask;
    private static final int LIMIT = 10;
    private ImageView backbtn;
    /**
     * Both null means no date filter. Both are set together from getDateRange and reused for every
     * later page of the same filter.
     */
    private String selectedStartDate = null;
    private String selectedEndDate = null;

    ActivityNeedListSellerBinding binding;

    // لیست فیلترها
    private final String[] filters = {
            "همه",
            "امروز",
            "۷ روز گذشته",
            "۳۰ روز گذشته (۱ ماه)",
            "۶ ماه گذشته",
            "۱۲ ماه گذشته (۱ سال)"
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before drawerMenuAction and the drawer listeners below use it.
        binding = ActivityNeedListSellerBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // The menu icon toggles the drawer that holds binding.menu: it closes the drawer when open
        // and opens it otherwise.
        binding.menuicon.setOnClickListener(v -> {
            if (binding.drw.isDrawerOpen(binding.menu)) {
                binding.drw.closeDrawer(binding.menu);
            } else {
                binding.drw.openDrawer(binding.menu);
            }
        });

        drawerMenuAction();
        backbtn = findViewById(R.id.backbtn);
        backbtn.setOnClickListener(v -> finish());

        // هماهنگی overlay با DrawerLayout
        binding.drw.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(@NonNull View drawerView, float slideOffset) {
                // The dimming follows the drag, so a half-open drawer (slideOffset 0.5) gives
                // alpha 0.3 and a fully open one gives 0.6.
                binding.overlayBlocker.setVisibility(View.VISIBLE);
                binding.overlayBlocker.setAlpha(0.6f * slideOffset);
            }

            @Override
            public void onDrawerOpened(@NonNull View drawerView) {
                binding.overlayBlocker.setVisibility(View.VISIBLE);
                binding.overlayBlocker.setAlpha(0.6f);
            }

            @Override
            public void onDrawerClosed(@NonNull View drawerView) {
                // Hiding the blocker only when the drawer is fully closed keeps it in place for
                // the whole closing slide.
                binding.overlayBlocker.setVisibility(View.GONE);
            }

            @Override
            public void onDrawerStateChanged(int newState) {
            }
        });

        dropdownFilter = findViewById(R.id.dropdownFilter);
        // The dropdown items are the filters labels in order, so a clicked position indexes
        // straight into filters.
        ArrayAdapter<String> adapterDropdown = new ArrayAdapter<>(this, R.layout.dropdown_item, filters);
        dropdownFilter.setAdapter(adapterDropdown);

        recyclerList = findViewById(R.id.recyclerList);
        recyclerList.setLayoutManager(new LinearLayoutManager(this));
        // Clicking a row fetches that entry's details by id rather than reusing the row's data;
        // the dialog is built from the detail response.
        adapter = new AdapterNeedSeller(this, needList, need -> {
            new GetRequirementDetailTask(need.getId()).execute();
        });
        recyclerList.setAdapter(adapter);

        // وقتی فیلتر انتخاب شد
        dropdownFilter.setOnItemClickListener((parent, view, position, id) -> {
            String filter = filters[position];
            String[] dateRange = getDateRange(filter);
            selectedStartDate = dateRange[0];
            selectedEndDate = dateRange[1];
            // Going back to page 1 and clearing the list keeps results for the new range from
            // being appended to the old ones. The new task becomes currentRequirementsTask, so a
            // task for the old range that is still running gets ignored.
            currentPage = 1;
            needList.clear();
            adapter.notifyDataSetChanged();
            new GetRequirementsTask(selectedStartDate, selectedEndDate, currentPage, LIMIT).execute();
        });
        // Passing false keeps AutoCompleteTextView from filtering its suggestions, and setText
        // does not fire the item listener, so the unfiltered first page is requested explicitly on
        // the next line.
        binding.dropdownFilter.setText("همه", false);

        // دریافت داده‌های بدون فیلتر تاریخ در ابتدا
        new GetRequirementsTask(null, null, currentPage, LIMIT).execute();

        // صفحه‌بندی
        recyclerList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // Loading starts when the item two from the end comes into view; with 10 items,
                // that is when position 8 becomes visible.
                if (!isLoading && hasNextPage && layoutManager != null &&
                        layoutManager.findLastVisibleItemPosition() >= needList.size() - 2) {
                    // Only the requested page number is increased here; currentPage changes when
                    // that page's response is applied.
                    new GetRequirementsTask(selectedStartDate, selectedEndDate, currentPage + 1, LIMIT).execute();
                }
            }
        });
    }

    // متد تعیین بازه تاریخ (خروجی: تاریخ شروع و تاریخ پایان)
    private String[] getDateRange(String filter) {
        // ساخت فرمت ISO تا سطر زمان
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
        // Times are formatted in UTC with a literal Z suffix, so the output matches the UTC
        // calendars below.
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));

        // جهت هماهنگی با ورودی api
        Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        // The end calendar is cloned before cal is changed, so it always keeps today's date.
        Calendar calEnd = (Calendar) cal.clone();

        // فقط بخش تاریخ می‌خواهیم: زمان هر دو سر بازه همیشه 00:00:00 تا 23:59:59
        switch (filter) {
            // Start is midnight UTC of the current day.
            case "امروز":
                cal.set(Calendar.HOUR_OF_DAY, 0);
                cal.set(Calendar.MINUTE, 0);
                cal.set(Calendar.SECOND, 0);
                break;
            case "۷ روز گذشته":
                // Going back six days and counting today gives seven calendar days in the range.
                cal.add(Calendar.DAY_OF_MONTH, -6);
                cal.set(Calendar.HOUR_OF_DAY, 0);
                cal.set(Calendar.MINUTE, 0);
                cal.set(Calendar.SECOND, 0);
                break;
            case "۳۰ روز گذشته (۱ ماه)":
                // Going back 29 days and counting today gives 30 days in the range.
                cal.add(Calendar.DAY_OF_MONTH, -29);
                cal.set(Calendar.HOUR_OF_DAY, 0);
                cal.set(Calendar.MINUTE, 0);
                cal.set(Calendar.SECOND, 0);
                break;
            case "۶ ماه گذشته":
                // Calendar clamps an invalid day of month, so the 31st minus six months in a
                // 30-day month lands on the 30th.
                cal.add(Calendar.MONTH, -6);
                cal.set(Calendar.HOUR_OF_DAY, 0);
                cal.set(Calendar.MINUTE, 0);
                cal.set(Calendar.SECOND, 0);
                break;
            case "۱۲ ماه گذشته (۱ سال)":
                cal.add(Calendar.YEAR, -1);
                cal.set(Calendar.HOUR_OF_DAY, 0);
                cal.set(Calendar.MINUTE, 0);
                cal.set(Calendar.SECOND, 0);
                break;
            // Any label that matches no case, not just the first entry, ends up here and turns off
            // date filtering.
            case "همه":
            default:
                cal = null;
                break;
        }

        String startDate = cal != null ? sdf.format(cal.getTime()) : null;

        // برای endDate همیشه تا ته روز
        calEnd.set(Calendar.HOUR_OF_DAY, 23);
        calEnd.set(Calendar.MINUTE, 59);
        calEnd.set(Calendar.SECOND, 59);
        // The end is null whenever the start is, so the pair is always both null or both set,
        // which GetRequirementsTask requires before it adds date parameters.
        String endDate = cal != null ? sdf.format(calEnd.getTime()) : null;

        // اگر همه باشد هر دو مقدار null هستند
        return new String[]{startDate, endDate};
    }

    // دیالوگ جزئیات نیازمندی
    private void showDetailDialog(String title, String description) {
        // The layout is inflated with a null parent, and the builder's view then becomes the
        // dialog's content.
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.RoundedDialog);
        LayoutInflater inflater = getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.dialog_need_detail, null);

        // تنظیم عنوان و توضیحات
        AppCompatTextView txtTitle = dialogView.findViewById(R.id.txtTitle);
        AppCompatTextView txtDescription = dialogView.findViewById(R.id.txtDescription);
        ImageView btnClose = dialogView.findViewById(R.id.btnClose);

        LinearLayout imageElement = dialogView.findViewById(R.id.image);
        ImageView needImage = dialogView.findViewById(R.id.needImage);
        ShimmerFrameLayout shimmer = dialogView.findViewById(R.id.shimmerLayout);

        txtTitle.setText("درخواست نیازمندی: " + title);
        txtDescription.setText(description);

        // Reads the field set by GetRequirementDetailTask just before this call; a null or empty
        // path hides the whole image block.
        if (needimage!= null && !needimage.isEmpty()) {
            // The detail response gives a relative path, which is prefixed here with Otp.url.
            String fullImageUrl = Otp.url + needimage;
            imageElement.setVisibility(View.VISIBLE);
            shimmer.setVisibility(View.VISIBLE);
            shimmer.startShimmer();
            // The image view stays hidden while the shimmer runs as a placeholder, until Glide
            // reports a result.
            needImage.setVisibility(View.GONE);

            Glide.with(this)
                    .load(fullImageUrl)
                    .centerCrop()
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            // On failure the shimmer and the whole image block are hidden, leaving
                            // just the text.
                            shimmer.stopShimmer();
                            shimmer.setVisibility(View.GONE);
                            needImage.setVisibility(View.GONE);
                            imageElement.setVisibility(View.GONE);

                            // Returning false lets Glide carry on with its normal handling of the
                            // result.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            shimmer.stopShimmer();
                            shimmer.setVisibility(View.GONE);
                            imageElement.setVisibility(View.VISIBLE);
                            needImage.setVisibility(View.VISIBLE);
                            // The tap handler is attached only after a successful load, so a
                            // failed image cannot be opened.
                            needImage.setOnClickListener(v -> {
                                if (!(NeedListSellerActivity.this instanceof AppCompatActivity)) return;
                                List<String> imageList = new ArrayList<>();
                                imageList.add(fullImageUrl);
                                // A single-item list with start index 0 shows just this image in
                                // the full-screen dialog.
                                FullImageDialog dialog = new FullImageDialog(imageList, 0);
                                dialog.show(NeedListSellerActivity.this.getSupportFragmentManager(), "FullImageDialog");
                            });
                            return false;
                        }
                    })
                    .into(needImage);
        } else {
            shimmer.stopShimmer();
            shimmer.setVisibility(View.GONE);
            needImage.setVisibility(View.GONE);
            imageElement.setVisibility(View.GONE);
        }

        builder.setView(dialogView);
        AlertDialog dialog = builder.create();
        // The window background is made transparent so that only the inflated layout draws the
        // dialog's shape; getWindow is non-null here because the dialog has been created.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        // The close button needs the created dialog, so it is wired after create().
        btnClose.setOnClickListener(v -> dialog.dismiss());
        dialog.show();
    }

    /**
     * Loads one page of requirements for a given date range and appends it to needList.
     */
    private class GetRequirementsTask extends AsyncTask<Void, Void, JSONObject> {
        private final String startDate;
        private final String endDate;
        private final int page;
        private final int limit;

        public GetRequirementsTask(String startDate, String endDate, int page, int limit) {
            this.startDate = startDate;
            this.endDate = endDate;
            this.page = page;
            this.limit = limit;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // onPreExecute runs on the main thread during execute(), so currentRequirementsTask is
            // switched before any older task's onPostExecute can run.
            isLoading = true;
            currentRequirementsTask = this;
        }

        @Override
        protected JSONObject doInBackground(Void... voids) {
            // Each request builds its own client with 30-second connect, write and read timeouts.
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .writeTimeout(30, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .build();

            SharedPreferences sp = getSharedPreferences("pref", MODE_PRIVATE);
            // When no token is stored, the header becomes "Bearer " with nothing after it.
            String token = sp.getString("accessToken", "");

            try {
                StringBuilder urlBuilder = new StringBuilder(Otp.url + "api/requirement/v1/get-all?page=" + page + "&limit=" + limit);
                // Date parameters are added only as a pair, matching what getDateRange returns.
                if (startDate != null && endDate != null) {
                    urlBuilder.append("&startDate=").append(startDate)
                            .append("&endDate=").append(endDate);
                }

                Request request = new Request.Builder()
                        .url(urlBuilder.toString())
                        .addHeader("Authorization", "Bearer " + token)
                        .get()
                        .build();

                Response response = client.newCall(request).execute();
                // A non-2xx status or a missing body falls through to null, which onPostExecute
                // reports as a connection failure.
                if (response.isSuccessful() && response.body() != null)
                    return new JSONObject(response.body().string());
                response.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(JSONObject result) {
            super.onPostExecute(result);
            // A task superseded by a newer request (for example after a filter change) is ignored.
            if (this != currentRequirementsTask) return;
            // Cleared before the other early returns so that paging can start again after an error.
            isLoading = false;
            if (result == null) {
                CustomToast.showCustomToast(NeedListSellerActivity.this, "ارتباط با سرور برقرار نشد!");
                return;
            }

            // When success is false, an error toast is shown and hasNextPage and currentPage stay
            // as they were.
            if (result.optBoolean("success", false)) {
                JSONObject data = result.optJSONObject("data");
                if (data == null) {
                    CustomToast.showCustomToast(NeedListSellerActivity.this, "پاسخ نامعتبر از سرور");
                    return;
                }
                JSONArray docs = data.optJSONArray("docs");
                // An absent flag counts as no more pages, which stops scroll paging.
                hasNextPage = data.optBoolean("hasNextPage", false);
                // currentPage is advanced only here, after a valid data object arrives.
                currentPage = page;

                if (docs != null && docs.length() > 0) {
                    for (int i = 0; i < docs.length(); i++) {
                        JSONObject obj = docs.optJSONObject(i);
                        // Non-object entries in docs are skipped, not treated as errors.
                        if (obj == null) continue;

                        JSONObject user = obj.optJSONObject("user");
                        String firstName = user != null ? user.optString("firstName", "") : "";
                        String lastName = user != null ? user.optString("lastName", "") : "";

                        String img = null;
                        if (obj.has("image") && !obj.isNull("image")) {
                            JSONObject imageObj = obj.optJSONObject("image");
                            if (imageObj != null) {
                                String path = imageObj.optString("path", "");
                                // List items store the full image URL, unlike needimage, which
                                // holds the raw path.
                                if (!path.isEmpty()) img = Otp.url + path;
                            }
                        }

                        NeedModel need = new NeedModel(
                                obj.optString("_id", ""),
                                obj.optString("description", ""),
                                firstName,
                                lastName,
                                 img
                        );
                        needList.add(need);
                    }
                } else {
                    // The empty-result toast appears only when nothing is loaded at all; an empty
                    // later page just adds nothing.
                    if (needList.isEmpty()) CustomToast.showCustomToast(NeedListSellerActivity.this, "هیچ نیازمندی‌ای یافت نشد");
                }
                adapter.notifyDataSetChanged();
            } else {
                CustomToast.showCustomToast(NeedListSellerActivity.this, "خطا در دریافت نیازمندی‌ها");
            }
        }
    }

    /**
     * The relative image path of the most recent detail response; GetRequirementDetailTask writes
     * it and showDetailDialog reads it.
     */
    String needimage;

    /**
     * Fetches one entry's details by id and opens the dialog. It has no superseding check, so each
     * tap opens its own dialog when its response arrives.
     */
    private class GetRequirementDetailTask extends AsyncTask<Void, Void, JSONObject> {
        private final String id;

        public GetRequirementDetailTask(String id) {
            this.id = id;
        }

        @Override
        protected JSONObject doInBackground(Void... voids) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .writeTimeout(30, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .build();

            SharedPreferences sp = getSharedPreferences("pref", MODE_PRIVATE);
            String token = sp.getString("accessToken", "");

            try {
                String url = Otp.url + "api/requirement/v1/get-detail-admin/" + id;
                Request request = new Request.Builder()
                        .url(url)
                        .addHeader("Authorization", "Bearer " + token)
                        .get()
                        .build();

                Response response = client.newCall(request).execute();
                if (response.isSuccessful() && response.body() != null)
                    return new JSONObject(response.body().string());
                response.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(JSONObject result) {
            super.onPostExecute(result);
            if (result == null) {
                CustomToast.showCustomToast(NeedListSellerActivity.this, "خطا در دریافت جزئیات!");
                return;
            }
            if (result.optBoolean("success", false)) {
                JSONObject data = result.optJSONObject("data");
                // A success response without data does nothing and shows no message.
                if (data == null) return;

                // The fallback text is used only when the description key is missing.
                String description = data.optString("description", "توضیحی موجود نیست");
                JSONObject user = data.optJSONObject("user");

                String title = "";
                if (user != null) {
                    String firstName = user.optString("firstName", "");
                    String lastName = user.optString("lastName", "");
                    title = (firstName + " " + lastName).trim();
                }
                // A user object that is missing, or has blank names, gives the fallback title.
                if (title.isEmpty()) title = "ناشناس";

                  // Reset for each detail, so an entry without an image never shows the previous
                  // entry's image.
                  needimage = "";
                if (data.has("image") && !data.isNull("image")) {
                    JSONObject img = data.optJSONObject("image");
                    needimage = img.optString("path", "");
                }

                // needimage must already be set here, because the dialog reads it instead of
                // taking it as an argument.
                showDetailDialog(title, description);
            } else {
                CustomToast.showCustomToast(NeedListSellerActivity.this, "دریافت جزئیات ناموفق بود!");
            }
        }
    }


    /**
     * Wires each drawer item. Most items start their screen, finish this one and then schedule the
     * drawer to close; binding must already be set.
     */
    public void drawerMenuAction() {

        // Home only finishes this activity, returning to whatever is below it in the back stack.
        binding.home.setOnClickListener(v -> {
            // بستن Drawer و تاخیر بیشتر
            finish();
            closeDrawerIfOpen();
        });

        binding.branch.setOnClickListener(v -> {
            // Finishing right after starting keeps this screen from staying under the new one.
            startActivity(new Intent(this, BranchActivity.class));
            finish();
            closeDrawerIfOpen();
        });

        binding.managePack.setOnClickListener(v -> {
            startActivity(new Intent(this, Modiriatghete.class));
            finish();
            closeDrawerIfOpen();
        });
        // This item leaves the user on this screen and only closes the drawer if it is open on the
        // end side.
        binding.manage.setOnClickListener(v -> {
            // بستن Drawer
            if (binding.drw.isDrawerOpen(Gravity.END))
                binding.drw.closeDrawer(Gravity.END);

        });

        binding.contact.setOnClickListener(v -> {
            startActivity(new Intent(this, ContactKharidar.class));
            finish();

            closeDrawerIfOpen();
        });

        binding.wallet.setOnClickListener(v -> {
            startActivity(new Intent(this, BankDetailActivity.class));
            finish();
            closeDrawerIfOpen();

        });
        binding.transactionList.setOnClickListener(v -> {
            startActivity(new Intent(this, ShopReport.class));
            finish();
            closeDrawerIfOpen();

        });

        binding.notif.setOnClickListener(v -> {
            startActivity(new Intent(this, NotificationSellerActivity.class));
            finish();
            closeDrawerIfOpen();

        });

        binding.order.setOnClickListener(v -> {
            startActivity(new Intent(this, OrderActivity.class));
            finish();
            closeDrawerIfOpen();

        });

        binding.guide.setOnClickListener(v -> {
            startActivity(new Intent(this, MainGuideSellerActivity.class));
            finish();
            closeDrawerIfOpen();

        });
        binding.opentomarket.setOnClickListener(v -> {
            startActivity(new Intent(this, HomeActivity.class));
            finish();
            closeDrawerIfOpen();

        });

    }

    /**
     * Closes the drawer half a second later, and only if it is open; the no-argument Handler posts
     * to the calling thread's looper, here the main thread.
     */
    private void closeDrawerIfOpen() {
        if (binding.drw.isDrawerOpen(binding.menu)) {
            new Handler().postDelayed(() -> {
                binding.drw.closeDrawer(binding.menu);
            }, 500);
        }
    }
}
