/*
 * Shows the signed-in user's own requirements in a paged list that can be filtered by date range.
 * onCreate checks for a stored access token. Without one it only shows the login prompt. With one
 * it wires up the filter dropdown, the list and a scroll listener, each of which starts a
 * GetRequirementsTask. Each task fetches one page from the server and, back on the main thread,
 * appends the parsed items to myNeedsListModels, the list behind the adapter. The fields
 * isLoading, hasNextPage, currentPage, currentTask and the selected dates are shared between the
 * listeners and the task to stop overlapping loads and to drop results of superseded requests.
 */
package com.britelor.gheteyab.Activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.google.android.material.button.MaterialButton;
import com.britelor.gheteyab.Adapter.AdapterMyNeedsList;
import com.britelor.gheteyab.Model.MyNeedsListModel;
import com.britelor.gheteyab.Model.Otp;
import com.britelor.gheteyab.R;
import com.britelor.gheteyab.databinding.ActivityMyNeedsListBinding;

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

public class MyNeedsList extends AppCompatActivity {
    private AutoCompleteTextView dropdownFilter;
    private RecyclerView recyclerList;
    private ImageView backbtn;
    ActivityMyNeedsListBinding binding;
    /**
     * Backing list handed to the adapter and mutated in place. It is cleared on a filter change
     * and appended to by each successful page, so the adapter must be notified after every change.
     */
    private List<MyNeedsListModel> myNeedsListModels = new ArrayList<>();
    private AdapterMyNeedsList adapter;
    /**
     * True from a task's onPreExecute until the current task's onPostExecute. The scroll listener
     * checks it so it does not start a second page request while one is running.
     */
    private boolean isLoading = false;
    /**
     * Set in every GetRequirementsTask constructor, so it always points at the most recently
     * created task. onPostExecute ignores results from any other task.
     */
    private GetRequirementsTask currentTask;
    /**
     * Taken from the server's hasNextPage on each successful response. It stays false until the
     * first page arrives, so scrolling cannot request page 2 before page 1 has loaded.
     */
    private boolean hasNextPage = false;
    /**
     * The last page that loaded successfully. It is only advanced in onPostExecute, so a failed
     * request for page n+1 leaves it at n and the next scroll retries the same page.
     */
    private int currentPage = 1;
    private static final int LIMIT = 10;
    /**
     * Range of the active filter as UTC strings, or both null for no date limit. Kept so that
     * scroll-triggered page loads reuse the same range as the first page.
     */
    private String selectedStartDate = null;
    private String selectedEndDate = null;
    // آرایه فیلترها
    private final String[] filters = {
            "همه",
            "امروز",
            "۷ روز گذشته",
            "۳۰ روز گذشته (۱ ماه)",
            "۶ ماه گذشته",
            "۱۲ ماه گذشته (۱ سال)"
    };
    String needimage;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityMyNeedsListBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        SharedPreferences sp = getSharedPreferences("pref", MODE_PRIVATE);
        String token = sp.getString("accessToken", "");

        // An empty string is the default when no token is stored, so both null and empty count as
        // signed out.
        if (token != null && !token.isEmpty()) {
            // کاربر وارد شده است
            backbtn = findViewById(R.id.backbtn);
            backbtn.setOnClickListener(v -> finish());
            dropdownFilter = findViewById(R.id.dropdownFilter);
            // ساخت آداپتر برای AutoCompleteTextView
            ArrayAdapter<String> adapterFilter = new ArrayAdapter<>(
                    this, R.layout.dropdown_item, filters);
            dropdownFilter.setAdapter(adapterFilter);

            // تنظیم RecyclerView
            recyclerList = findViewById(R.id.recyclerList);
            recyclerList.setLayoutManager(new LinearLayoutManager(this));
            // The click callback receives an adapter position and looks it up in the same backing
            // list, passing that item's id and description to the chats screen.
            adapter = new AdapterMyNeedsList(this, myNeedsListModels, (position) -> {
                startActivity(new Intent(this, MyNeedChatsActivity.class).putExtra("requirementId", myNeedsListModels.get(position).getId())
                        .putExtra("needDescription", myNeedsListModels.get(position).getDescription()));
            });
            recyclerList.setAdapter(adapter);



            // کلیک روی فیلتر
            dropdownFilter.setOnItemClickListener((parent, view, position, id) -> {
                // Turns the picked label into a start/end pair. Pagination then restarts from page
                // 1 on an empty list, so results from the old filter are not mixed with the new
                // ones.
                String[] range = getDateRange(filters[position]);
                selectedStartDate = range[0];
                selectedEndDate = range[1];
                currentPage = 1;
                myNeedsListModels.clear();
                adapter.notifyDataSetChanged();
                new GetRequirementsTask(selectedStartDate, selectedEndDate, currentPage, LIMIT).execute();
            });
            // Passing false shows the first label without running the AutoCompleteTextView's
            // filtering, so the full list of options stays available in the dropdown.
            binding.dropdownFilter.setText("همه",false);
            // بارگذاری اولیه
            new GetRequirementsTask(null, null, currentPage, LIMIT).execute();

            // اسکرول صفحه‌بندی
            recyclerList.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    LinearLayoutManager lm = (LinearLayoutManager) recyclerView.getLayoutManager();
                    // Loads the next page when the last visible row is within two of the end. For
                    // example, with 10 items loaded, seeing index 8 satisfies 8 >= 8 and requests
                    // currentPage + 1.
                    if (!isLoading && hasNextPage && lm != null
                            && lm.findLastVisibleItemPosition() >= myNeedsListModels.size() - 2) {
                        new GetRequirementsTask(selectedStartDate, selectedEndDate, currentPage + 1, LIMIT).execute();
                    }
                }
            });
        } else {
            // کاربر وارد نشده است
            CustomToast.showCustomToast(this, "ابتدا وارد حساب کاربری شوید");
            // دیالوگ رفتن به صفحه لاگین
            showGoToLoginDialog("myNeeds");
        }
    }
    // تبدیل فیلتر به بازه زمانی (UTC)
    private String[] getDateRange(String filter) {
        // The literal 'Z' in the pattern is only correct because the formatter's time zone is set
        // to UTC on the next line.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));

        Calendar nowUtc = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        // Start and end are both cloned from the same instant, so the two bounds use the same UTC
        // "today".
        Calendar startUtc = (Calendar) nowUtc.clone();
        String startDateStr = null;
        String endDateStr = null;

        switch (filter) {
            case "امروز":
                startUtc.set(Calendar.HOUR_OF_DAY, 0);
                startUtc.set(Calendar.MINUTE, 0);
                startUtc.set(Calendar.SECOND, 0);
                break;

            case "۷ روز گذشته":
                // Going back 6 days and then to midnight covers today plus the six days before,
                // which is seven calendar days. For example, on day 10 the start is day 4 at
                // 00:00:00. The 30-day case uses -29 in the same way.
                startUtc.add(Calendar.DAY_OF_MONTH, -6);
                startUtc.set(Calendar.HOUR_OF_DAY, 0);
                startUtc.set(Calendar.MINUTE, 0);
                startUtc.set(Calendar.SECOND, 0);
                break;

            case "۳۰ روز گذشته (۱ ماه)":
                startUtc.add(Calendar.DAY_OF_MONTH, -29);
                startUtc.set(Calendar.HOUR_OF_DAY, 0);
                startUtc.set(Calendar.MINUTE, 0);
                startUtc.set(Calendar.SECOND, 0);
                break;

            case "۶ ماه گذشته":
                // Month and year steps rely on Calendar's own rollover, and the start is then
                // moved to midnight. Milliseconds are left alone, but the pattern does not print
                // them.
                startUtc.add(Calendar.MONTH, -6);
                startUtc.set(Calendar.HOUR_OF_DAY, 0);
                startUtc.set(Calendar.MINUTE, 0);
                startUtc.set(Calendar.SECOND, 0);
                break;
            case "۱۲ ماه گذشته (۱ سال)":
                startUtc.add(Calendar.YEAR, -1);
                startUtc.set(Calendar.HOUR_OF_DAY, 0);
                startUtc.set(Calendar.MINUTE, 0);
                startUtc.set(Calendar.SECOND, 0);
                break;
            default:
                // Any label not matched above, including the first filter label, ends up here and
                // means no start bound.
                startUtc = null;
                break;
        }
        if (startUtc != null) {
            startDateStr = sdf.format(startUtc.getTime());
        }
        // 🔹 پایانِ بازه: امروزِ UTC با ساعت/دقیقه/ثانیه 23:59:59
        Calendar endUtc = (Calendar) nowUtc.clone();
        endUtc.set(Calendar.HOUR_OF_DAY, 23);
        endUtc.set(Calendar.MINUTE, 59);
        endUtc.set(Calendar.SECOND, 59);
        if (startUtc != null) {
            endDateStr = sdf.format(endUtc.getTime());
        }

        // دقت داشته باش که برای "همه" هر دو null می‌مانند
        return new String[]{startDateStr, endDateStr};
    }
    /**
     * Dialog showing a requirement's title, its description and, if the needimage field holds a
     * path, an image loaded from the server base URL with a shimmer placeholder.
     */
    private void showDetailDialog(String needTitle, String needDescription) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this,
                R.style.RoundedDialog);
        LayoutInflater inflater = getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.dialog_need_detail, null);
        androidx.appcompat.widget.AppCompatTextView txtTitle = dialogView.findViewById(R.id.txtTitle);
        androidx.appcompat.widget.AppCompatTextView txtDescription = dialogView.findViewById(R.id.txtDescription);
        ImageView btnClose = dialogView.findViewById(R.id.btnClose);
        LinearLayout image = dialogView.findViewById(R.id.image);
        ImageView needImage = dialogView.findViewById(R.id.needImage);
        com.facebook.shimmer.ShimmerFrameLayout shimmerLayout =  dialogView.findViewById(R.id.shimmerLayout);

        txtTitle.setText("درخواست نیازمندی: " + needTitle);
        txtDescription.setText(needDescription);

        // بررسی و مدیریت تصویر
        if (needimage != null && !needimage.isEmpty()) {
            String fullImageUrl = Otp.url + needimage;
            image.setVisibility(View.VISIBLE);
            shimmerLayout.setVisibility(View.VISIBLE);
            shimmerLayout.startShimmer();
            needImage.setVisibility(View.GONE);
            Glide.with(this)
                    .load(fullImageUrl)
                    .centerCrop()
                    .listener(new RequestListener<android.graphics.drawable.Drawable>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, com.bumptech.glide.request.target.Target<android.graphics.drawable.Drawable> target, boolean isFirstResource) {
                            shimmerLayout.stopShimmer();
                            shimmerLayout.setVisibility(View.GONE);
                            needImage.setVisibility(View.GONE);
                            image.setVisibility(View.GONE);
                            // Returning false lets Glide carry on with its normal handling after
                            // this callback, such as setting an error drawable if one is
                            // configured.
                            return false;
                        }
                        @Override
                        public boolean onResourceReady(android.graphics.drawable.Drawable resource, Object model, com.bumptech.glide.request.target.Target<android.graphics.drawable.Drawable> target, com.bumptech.glide.load.DataSource dataSource, boolean isFirstResource) {
                            shimmerLayout.stopShimmer();
                            shimmerLayout.setVisibility(View.GONE);
                            image.setVisibility(View.VISIBLE);
                            needImage.setVisibility(View.VISIBLE);
                            needImage.setOnClickListener(v -> {
                                if (!(MyNeedsList.this instanceof androidx.appcompat.app.AppCompatActivity))
                                    return;
                                java.util.List<String> list = new java.util.ArrayList<>();
                                // The full-screen viewer takes a list and a start index, so the
                                // single URL is wrapped in a one-element list opened at index 0.
                                list.add(fullImageUrl);
                                com.britelor.gheteyab.Fragment.FullImageDialog dialog =
                                        new com.britelor.gheteyab.Fragment.FullImageDialog(list, 0);
                                dialog.show(
                                        MyNeedsList.this.getSupportFragmentManager(),
                                        "FullImageDialog"
                                );
                            });
                            // Returning false lets Glide place the loaded drawable into needImage
                            // itself. This listener only switches views around it.
                            return false;
                        }
                    })
                    .into(needImage);
        } else {
            shimmerLayout.stopShimmer();
            shimmerLayout.setVisibility(View.GONE);
            needImage.setVisibility(View.GONE);
            image.setVisibility(View.GONE);
        }

        builder.setView(dialogView);
        AlertDialog alertDialog = builder.create();
        // A transparent window background lets the dialog layout's own shape show instead of the
        // default dialog frame.
        alertDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        btnClose.setOnClickListener(v -> alertDialog.dismiss());
        alertDialog.show();
    }

    /**
     * Blocking prompt for signed-out users. The page string is forwarded to the login screen as
     * the "redirect" extra, and either button closes this activity.
     */
    public void showGoToLoginDialog(String page) {
        // ساخت دیالوگ
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this);
        LayoutInflater inflater = getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.custom_logout_dialog, null);
        builder.setView(dialogView);

        android.app.AlertDialog dialog = builder.create();
        // Touching outside the dialog and the back key are both disabled, so the only way out is
        // one of the two buttons, and each of them finishes the activity.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);

        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        }

        dialog.show();

        // Read after show(), once the inflated view has been added to the dialog window. Before
        // that the view has no layout params. The margins are in pixels.
        ViewGroup.MarginLayoutParams params =
                (ViewGroup.MarginLayoutParams) dialogView.getLayoutParams();
        params.setMargins(55, 55, 55, 55);
        dialogView.setLayoutParams(params);

        TextView dialogMessage = dialogView.findViewById(R.id.dialog_message);
        MaterialButton btnYes = dialogView.findViewById(R.id.btn_yes);
        MaterialButton btnNo = dialogView.findViewById(R.id.btn_no);

        dialogMessage.setText("لطفا ابتدا وارد حساب کاربری خود شوید.");

        // دکمه رفتن به لاگین
        btnYes.setOnClickListener(v -> {
            // The login screen is started before this activity finishes, so the user goes straight
            // to login instead of back to the previous screen.
            Intent intent = new Intent(MyNeedsList.this, LoginActivity.class);
            intent.putExtra("redirect", page);
            startActivity(intent);
            dialog.dismiss();
            finish();
        });

        // دکمه خروج
        btnNo.setOnClickListener(v -> {
            dialog.dismiss();
            finish();
        });
    }


    /**
     * Fetches one page of requirements for a given range. The constructor registers itself as
     * currentTask, and only that task's result is applied to the shared list and paging state.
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
            currentTask = this;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Set on the main thread before the request starts, so a scroll event that arrives
            // while the request is in flight will not start another one.
            isLoading = true;
        }

        @Override
        protected JSONObject doInBackground(Void... voids) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .writeTimeout(30, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .build();

            // The token is read again here rather than passed in, so each request uses whatever
            // token is stored when it runs.
            SharedPreferences sp = getSharedPreferences("pref", MODE_PRIVATE);
            String token = sp.getString("accessToken", "");

            try {
                StringBuilder urlBuilder = new StringBuilder(Otp.url);
                urlBuilder.append("api/requirement/v1/get-my-requirements?page=")
                        .append(page)
                        .append("&limit=")
                        .append(limit);

                // Date parameters are added only as a pair. The first filter label yields two
                // nulls, so the request has no date bounds.
                if (startDate != null && endDate != null) {
                    urlBuilder.append("&startDate=").append(startDate)
                            .append("&endDate=").append(endDate);
                }

                Log.e("URL", "Requesting: " + urlBuilder);

                Request request = new Request.Builder()
                        .url(urlBuilder.toString())
                        .addHeader("Authorization", "Bearer " + token)
                        .get()
                        .build();

                // Any non-2xx status, missing body, parse error or I/O error ends in a null
                // result, and onPostExecute reports that as a connection failure.
                // Try-with-resources closes the response either way.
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
        protected void onPostExecute(JSONObject json) {
            super.onPostExecute(json);
            // If a newer task was created, for example by picking another filter while this one
            // was running, this stale result is dropped so it does not append rows from the old
            // range.
            if (this != currentTask) return;
            // This is cleared before the failure returns, so a failed request does not block later
            // loads.
            isLoading = false;
            // The empty state is hidden at the start of every applied response and shown again
            // below only if the list is still empty after a successful response.
            binding.layoutEmptyState.setVisibility(View.GONE);

            if (json == null) {
                CustomToast.showCustomToast(MyNeedsList.this, "ارتباط با سرور برقرار نشد!");
                return;
            }

            // ✅ اگر success === true بود:
            if (json.optBoolean("success", false)) {
                JSONObject data = json.optJSONObject("data");
                if (data == null) {
                    CustomToast.showCustomToast(MyNeedsList.this, "پاسخ نامعتبر از سرور");
                    return;
                }

                // currentPage and hasNextPage are updated only after the response has proved
                // valid, so failures leave the paging position where it was.
                currentPage = page;
                JSONArray docs = data.optJSONArray("docs");
                hasNextPage = data.optBoolean("hasNextPage", false);

                if (docs != null && docs.length() > 0) {
                    binding.layoutEmptyState.setVisibility(View.GONE);
                    for (int i = 0; i < docs.length(); i++) {
                        JSONObject item = docs.optJSONObject(i);
                        if (item == null) continue;

                        // ✅ گرفتن اطلاعات کاربر از user
                        JSONObject user = item.optJSONObject("user");
                        String firstName = user != null ? user.optString("firstName", "") : "";
                        String lastName = user != null ? user.optString("lastName", "") : "";

                        // ✅ مسیر عکس نیازمندی
                        String imagePath = null;
                        // The image path is optional. When present and non-empty it is prefixed
                        // with the server base URL, and otherwise the model gets null.
                        if (item.has("image") && !item.isNull("image")) {
                            JSONObject imageObj = item.optJSONObject("image");
                            if (imageObj != null) {
                                String path = imageObj.optString("path", "");
                                if (!path.isEmpty()) {
                                    imagePath = Otp.url + path;
                                }
                            }
                        }

                        // ✅ ساخت مدل دیتا برای RecyclerView
                        MyNeedsListModel model = new MyNeedsListModel(
                                item.optString("_id", ""),         // id یکتا
                                item.optString("description", ""), // توضیحات نیاز
                                firstName,                         // نام
                                lastName,                          // فامیل
                                imagePath                          // عکس نیازمندی یا null
                        );

                        myNeedsListModels.add(model);
                    }
                } else if (myNeedsListModels.isEmpty()) {
                    // اگر هیچ دیتایی وجود نداشت، Empty View نشان بده
                    binding.layoutEmptyState.setVisibility(View.VISIBLE);
                }
                // The adapter is refreshed in full even when no rows were added, which keeps it in
                // step with the backing list after a filter reset.
                adapter.notifyDataSetChanged();
            } else {
                CustomToast.showCustomToast(MyNeedsList.this, "خطا در دریافت نیازمندی‌ها");
            }
        }
    }
}
