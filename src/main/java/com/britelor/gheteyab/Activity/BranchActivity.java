/*
 * Shows the seller's branches in a paged list, with filters for province, city and active status,
 * a side drawer that leads to other screens, and a switch on each branch to activate or deactivate
 * it. Each filter change, and each OK result from the create screen, calls loadBranches(true),
 * which resets paging and starts a GetBranchesTask. The scroll listener calls loadBranches(false)
 * for the next page. GetBranchesTask reads the filter fields on a background thread, sends a GET
 * request with the stored access token, and passes a JSON result tagged with its status code to
 * onPostExecute, which fills the adapter. The fields currentPage, isLoading, hasNextPage and
 * branchesTask hold the shared paging state, and only the task stored in branchesTask may apply
 * its result. Flipping a branch's switch runs ActivateBranchTask or DeactivateBranchTask, which
 * send a PATCH and then set the branch's flag and refresh the adapter.
 */
package com.britelor.gheteyab.Activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.britelor.gheteyab.Adapter.AdapterBranch;
import com.britelor.gheteyab.Adapter.DropdownAdapter;
import com.britelor.gheteyab.Model.Branch;
import com.britelor.gheteyab.Model.Otp;
import com.britelor.gheteyab.R;
import com.britelor.gheteyab.databinding.ActivityBranchBinding;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

public class BranchActivity extends AppCompatActivity {

    private ActivityBranchBinding binding;
    /**
     * Holds the status dropdown last opened. A new one replaces it on each tap of the status
     * filter, and the item callback dismisses whichever is current.
     */
    private PopupWindow popupWindow;
    private List<Branch> branchList = new ArrayList<>();
    private AdapterBranch adapterBranch;
    private RecyclerView recyclerView;
    private boolean isActive;
    private String selectedState = "همه";  // پیش‌فرض
    private String selectedCity = "همه";    // پیش‌فرض
    /**
     * The default literal means no status filter: GetBranchesTask adds is_active only for the two
     * listed options, and the clear button hides when this literal is selected.
     */
    private String selectedStatus = "همه"; // پیش‌فرض

    /**
     * Empty means no province is chosen, and the city filter refuses to open until it is set. Only
     * selectedCityId is sent with the request; the province id only scopes the city sheet.
     */
    private String selectedStateId = "";  // پیش‌فرض خالی
    private String selectedCityId = "";   // پیش‌فرض خالی

    // پارامترهای Pagination
    private int currentPage = 1;
    /**
     * Page size, sent as the limit query parameter. Each GetBranchesTask copies it when it is
     * created.
     */
    private int limit = 10;
    /**
     * Set just before a page request starts and cleared when the current task posts its result.
     * While it is true, the scroll listener requests no further page.
     */
    private boolean isLoading = false;
    /**
     * Taken from the server's hasNextPage flag, which defaults to false when the key is absent,
     * and forced to false on a 404. Once it is false, scrolling stops requesting pages.
     */
    private boolean hasNextPage = true;
    /**
     * The latest page task. Each task's onPostExecute compares itself with this field, so a reply
     * from a request made under older filters is dropped.
     */
    private AsyncTask<Void, Void, JSONObject> branchesTask;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityBranchBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // drawerMenuAction reads binding, so it must run after binding is inflated and set as the
        // content view.
        drawerMenuAction();

        DrawerLayout drw = binding.drw;
        // While the drawer is open, this listener disables the page's own controls so they ignore
        // taps behind the menu.
        drw.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(@NonNull View drawerView, float slideOffset) {
                binding.getRoot().setAlpha(7.0f - slideOffset * 0.8f);
            }

            @Override
            public void onDrawerOpened(@NonNull View drawerView) {
                // The root and the menu are enabled recursively first, because enabling the root
                // also enables the filters and the list. The disabling calls below must therefore
                // come after it.
                setViewGroupEnabled(binding.getRoot(), true);
                setViewGroupEnabled(binding.menu, true);

                setViewGroupEnabled(binding.filtersSection, false);
                setViewGroupEnabled(binding.branches, false);
                binding.search.setEnabled(false);
                binding.Sees.setEnabled(false);
                binding.category.setEnabled(false);
            }
            @Override
            public void onDrawerClosed(@NonNull View drawerView) {
                setViewGroupEnabled(binding.filtersSection, true);
                setViewGroupEnabled(binding.branches, true);
                binding.search.setEnabled(true);
                binding.Sees.setEnabled(true);
                binding.category.setEnabled(true);
                // Restores the root alpha that onDrawerSlide changed.
                binding.getRoot().setAlpha(1.0f);
            }
            @Override
            public void onDrawerStateChanged(int newState) {}
        });

        // A second listener that runs alongside the first on each drawer event. It fades
        // overlayBlocker in proportion to the slide; for example, a half-open drawer gives alpha
        // 0.3 and a fully open one gives 0.6. The blocker is hidden once the drawer closes.
        binding.drw.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(@NonNull View drawerView, float slideOffset) {
                binding.overlayBlocker.setVisibility(View.VISIBLE);
                binding.overlayBlocker.setAlpha(slideOffset * 0.6f);
            }
            @Override
            public void onDrawerOpened(@NonNull View drawerView) {
                binding.overlayBlocker.setVisibility(View.VISIBLE);
                binding.overlayBlocker.setAlpha(0.6f);
            }
            @Override
            public void onDrawerClosed(@NonNull View drawerView) {
                binding.overlayBlocker.setVisibility(View.GONE);
            }
            @Override
            public void onDrawerStateChanged(int newState) {}
        });

        // Toggles the drawer that holds binding.menu, depending on whether it is open now.
        binding.menuicon.setOnClickListener(v -> {
            if (!drw.isDrawerOpen(binding.menu)) {
                drw.openDrawer(binding.menu);
            } else {
                drw.closeDrawer(binding.menu);
            }
        });

        binding.Sees.setOnClickListener(v -> {
            Intent intent = new Intent(BranchActivity.this, CreateBranchActivity.class);
            // Request code 1001 lets onActivityResult reload the list, and possibly close this
            // screen, when the create screen returns RESULT_OK.
            startActivityForResult(intent, 1001);
        });

        setupRecyclerView();
        binding.search.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Filtering is passed to the adapter's Filter; no server request is made here.
                if (adapterBranch != null) adapterBranch.getFilter().filter(s);
            }
            @Override public void afterTextChanged(Editable s) {}
        });

        binding.filterVaseiat.setOnClickListener(v -> {
            // Only two options are offered and neither is the default literal, so the clear button
            // always becomes visible after a pick.
            List<String> statusOptions = Arrays.asList("فعال", "غیرفعال");

            RecyclerView recyclerView = new RecyclerView(this);
            recyclerView.setLayoutManager(new androidx.recyclerview.widget.LinearLayoutManager(this));
            recyclerView.setBackgroundColor(Color.WHITE);

            // The popup is as wide as the filter view, and the last argument makes it focusable.
            popupWindow = new PopupWindow(recyclerView, binding.filterVaseiat.getWidth(),
                    ViewGroup.LayoutParams.WRAP_CONTENT, true);

            // The lambda parameter hides the field of the same name, so the assignment uses
            // this.selectedStatus.
            DropdownAdapter adapter = new DropdownAdapter(statusOptions, selectedStatus -> {
                this.selectedStatus = selectedStatus;
                binding.filterVaseiat.setText(selectedStatus);
                binding.clearVaseiat.setVisibility(selectedStatus.equals("همه") ? View.GONE : View.VISIBLE);
                popupWindow.dismiss();
                // Reloads from page 1 so the list reflects the new status.
                loadBranches(true);
            });

            recyclerView.setAdapter(adapter);
            popupWindow.setElevation(8);
            popupWindow.showAsDropDown(binding.filterVaseiat);
        });

        binding.clearVaseiat.setOnClickListener(v -> {
            selectedStatus = "همه";
            // The label returns to its placeholder while the field returns to the default literal,
            // which leaves is_active out of the next request.
            binding.filterVaseiat.setText("انتخاب وضعیت");
            binding.clearVaseiat.setVisibility(View.GONE);
            loadBranches(true);
        });

        // Clearing the province also clears the city, because the city choice depends on the
        // province.
        binding.clearOstan.setOnClickListener(v -> {
            binding.filterOstan.setText("انتخاب استان");
            binding.clearOstan.setVisibility(View.GONE);
            selectedState = "همه";
            selectedStateId = "";
            selectedCityId = ""; // Reset city too
            binding.filterCity.setText("انتخاب شهر");
            binding.clearCity.setVisibility(View.GONE);
            selectedCity = "همه";
            loadBranches(true);
        });

        // Resets the province and the city together, exactly as clearOstan does, so a province
        // must be picked again before the city filter opens.
        binding.clearCity.setOnClickListener(v -> {
            binding.filterOstan.setText("انتخاب استان");
            binding.clearOstan.setVisibility(View.GONE);
            selectedState = "همه";
            selectedStateId = "";
            selectedCityId = ""; // Reset city
            binding.filterCity.setText("انتخاب شهر");
            binding.clearCity.setVisibility(View.GONE);
            selectedCity = "همه";
            loadBranches(true);
        });

        // Picking a province leads straight into the city sheet for that province. The list
        // reloads only when a city is picked, since the city id is the only location value sent.
        binding.filterOstan.setOnClickListener(v -> {
            // The arrow points up while a sheet is open, and each sheet's dismiss listener sets it
            // back to the down arrow.
            binding.filterOstan.setCompoundDrawablesWithIntrinsicBounds(R.drawable.arrow_up, 0, 0, 0);
            BottomSheetState sheet = new BottomSheetState(BranchActivity.this);
            sheet.setOnStateSelectedListener(state -> {
                binding.filterOstan.setText(state.getName());
                selectedStateId = state.getId();
                binding.clearOstan.setVisibility(View.VISIBLE);
                binding.filterCity.setCompoundDrawablesWithIntrinsicBounds(R.drawable.arrow_up, 0, 0, 0);
                BottomSheetCity citySheet = new BottomSheetCity(BranchActivity.this, state.getId());
                citySheet.setOnCitySelectedListener(city -> {
                    binding.filterCity.setText(city.getName());
                    selectedCityId = city.getId();
                    binding.clearCity.setVisibility(View.VISIBLE);

                    loadBranches(true);
                });
                citySheet.setOnDismissListener(dialog ->
                        binding.filterCity.setCompoundDrawablesWithIntrinsicBounds(R.drawable.down, 0, 0, 0));
                citySheet.show();
            });
            sheet.setOnDismissListener(dialog ->
                    binding.filterOstan.setCompoundDrawablesWithIntrinsicBounds(R.drawable.down, 0, 0, 0));
            sheet.show();
        });

        binding.filterCity.setOnClickListener(v -> {
            // The city sheet needs a province id to list its cities, so the user is asked to pick
            // a province first.
            if (selectedStateId.isEmpty()) {
                CustomToast.showCustomToast(BranchActivity.this, "لطفا ابتدا استان را انتخاب کنید.");
                return;
            }
            binding.filterCity.setCompoundDrawablesWithIntrinsicBounds(R.drawable.arrow_up, 0, 0, 0);
            BottomSheetCity sheet = new BottomSheetCity(BranchActivity.this, selectedStateId);
            sheet.setOnCitySelectedListener(city -> {
                binding.filterCity.setText(city.getName());
                selectedCityId = city.getId();
                binding.clearCity.setVisibility(View.VISIBLE);

                loadBranches(true);
            });
            sheet.setOnDismissListener(dialog ->
                    binding.filterCity.setCompoundDrawablesWithIntrinsicBounds(R.drawable.down, 0, 0, 0));
            sheet.show();
        });

        // The first load. It has to follow setupRecyclerView, because a reset load calls
        // notifyDataSetChanged on adapterBranch.
        loadBranches(true);

        // مدیریت کلیک دکمه فیلتر
        binding.btnFilter.setOnClickListener(v -> {
            // Shows or hides the filter row, and swaps the button icon to match.
            if (binding.filtersSection.getVisibility() == View.GONE) {
                binding.filtersSection.setVisibility(View.VISIBLE);
                binding.btnFilter.setImageResource(R.drawable.arrow_up); // آیکون باز
            } else {
                binding.filtersSection.setVisibility(View.GONE);
                binding.btnFilter.setImageResource(R.drawable.down); // آیکون بسته
            }
        });

    }
    /**
     * Sets the enabled flag on the view and, depth-first, on every descendant when the view is a
     * ViewGroup.
     */
    private void setViewGroupEnabled(View view, boolean enabled) {
        view.setEnabled(enabled);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                setViewGroupEnabled(group.getChildAt(i), enabled);
            }
        }
    }

    /**
     * Most menu items start another screen and then finish this one, so Back does not return here.
     * Home only finishes, and the branch item only closes the drawer, since this screen is already
     * showing.
     */
    public void drawerMenuAction() {
        binding.home.setOnClickListener(v -> {
            finish();
            closeDrawerIfOpen();
        });

        binding.branch.setOnClickListener(v -> {
            if (binding.drw.isDrawerOpen(GravityCompat.END)) {
                binding.drw.closeDrawer(GravityCompat.END);
            }
        });

        binding.managePack.setOnClickListener(v -> {
            startActivity(new Intent(BranchActivity.this, Modiriatghete.class));
            finish();
            closeDrawerIfOpen();
        });

        binding.manage.setOnClickListener(v -> {
            startActivity(new Intent(BranchActivity.this, NeedListSellerActivity.class));
            finish();
            closeDrawerIfOpen();
        });

        binding.contact.setOnClickListener(v -> {
            startActivity(new Intent(BranchActivity.this, ContactKharidar.class));
            finish();
            closeDrawerIfOpen();
        });

        binding.wallet.setOnClickListener(v -> {
            startActivity(new Intent(BranchActivity.this, BankDetailActivity.class));
            finish();
            closeDrawerIfOpen();
        });

        binding.transactionList.setOnClickListener(v -> {
            startActivity(new Intent(BranchActivity.this, ShopReport.class));
            finish();
            closeDrawerIfOpen();
        });

        binding.notif.setOnClickListener(v -> {
            startActivity(new Intent(BranchActivity.this, NotificationSellerActivity.class));
            finish();
            closeDrawerIfOpen();
        });

        binding.order.setOnClickListener(v -> {
            startActivity(new Intent(BranchActivity.this, OrderActivity.class));
            finish();
            closeDrawerIfOpen();
        });

        binding.guide.setOnClickListener(v -> {
            startActivity(new Intent(BranchActivity.this, MainGuideSellerActivity.class));
            finish();
            closeDrawerIfOpen();
        });

        binding.opentomarket.setOnClickListener(v -> {
            startActivity(new Intent(BranchActivity.this, HomeActivity.class));
            finish();
            closeDrawerIfOpen();
        });
    }

    /**
     * Posts the drawer close on a new Handler 500 ms later, after the caller has already requested
     * finish().
     */
    private void closeDrawerIfOpen() {
        if (binding.drw.isDrawerOpen(binding.menu)) {

            new Handler().postDelayed(() -> binding.drw.closeDrawer(binding.menu), 500);
        }
    }

    /**
     * For request codes 1001 and 1002 with RESULT_OK, the list reloads from page 1. If the result
     * also carries finish_branch_activity set to true, this screen closes.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 1001 && resultCode == RESULT_OK) {
            loadBranches(true);
        }
        if (requestCode == 1002 && resultCode == RESULT_OK) {
            loadBranches(true);
        }

        if (requestCode == 1001 && resultCode == RESULT_OK && data != null) {
            boolean shouldFinish = data.getBooleanExtra("finish_branch_activity", false);
            if (shouldFinish) {
                finish(); // بستن Activity کنونی
            }
        }

        if (requestCode == 1002 && resultCode == RESULT_OK && data != null) {
            boolean shouldFinish = data.getBooleanExtra("finish_branch_activity", false);
            if (shouldFinish) {
                finish(); // بستن Activity کنونی
            }
        }
    }

    /**
     * Binds the list to a new adapter, routes switch changes to the activate or deactivate tasks,
     * and adds scroll-driven paging.
     */
    private void setupRecyclerView() {
        recyclerView = binding.branches;
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapterBranch = new AdapterBranch(this);
        // isActive is the state the user asked for: true starts ActivateBranchTask and false
        // starts DeactivateBranchTask.
        adapterBranch.setOnBranchStatusChangeListener((branch, isActive) -> {
            if (isActive) {
                new ActivateBranchTask(this, branch, adapterBranch).execute();
            } else {
                new DeactivateBranchTask(this, branch, adapterBranch).execute();
            }
        });
        recyclerView.setAdapter(adapterBranch);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView rv, int dx, int dy) {
                // The next page loads once the last row shows (or while the rows leave room).
                if (!isLoading && hasNextPage && ((LinearLayoutManager) rv.getLayoutManager())
                        .findLastVisibleItemPosition() >= adapterBranch.getItemCount() - 1) {
                    // The page number goes up before the request. On an error, onPostExecute sets
                    // it back to one less than the requested page, so the next scroll retries that
                    // same page; for example, page 3 fails, currentPage becomes 2, and the next
                    // scroll asks for 3 again.
                    currentPage++;
                    loadBranches(false);
                }
            }
        });
    }

    /**
     * With reset true, paging goes back to page 1 and the adapter is notified before the request
     * is sent. With reset false, the current currentPage is requested.
     */
    private void loadBranches(boolean reset) {
        if (reset) {
            currentPage = 1;
            hasNextPage = true;
            isLoading = false;
            branchList.clear();
            adapterBranch.notifyDataSetChanged();
        }
        // Set before execute so the scroll listener cannot start a second request while this one
        // runs.
        isLoading = true;
        // Replacing branchesTask makes any earlier task still running stale; when it finishes, its
        // onPostExecute returns early.
        branchesTask = new GetBranchesTask(currentPage, limit).execute();
    }

    /**
     * An inner, non-static task, so doInBackground reads the activity's filter fields when it
     * runs, and onPostExecute updates the paging fields on the UI thread.
     */
    private class GetBranchesTask extends AsyncTask<Void, Void, JSONObject> {
        /**
         * The page is fixed when the task is created, so onPostExecute can roll currentPage back
         * relative to the page this task actually asked for.
         */
        private final int page, limit;

        public GetBranchesTask(int page, int limit) {
            this.page = page;
            this.limit = limit;
        }

        @Override
        protected JSONObject doInBackground(Void... voids) {
            // A new client is built for each request, with 30-second connect, write and read
            // timeouts.
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .writeTimeout(30, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .build();

            SharedPreferences prefs = getSharedPreferences("pref", MODE_PRIVATE);
            // If no token is stored, the empty default still goes out as a bare "Bearer " header.
            String accessToken = prefs.getString("accessToken", "");
            try {
                // HttpUrl.parse returns null for a malformed URL. newBuilder then throws, and the
                // catch below turns that into code 0.
                HttpUrl.Builder builder = HttpUrl.parse(Otp.url + "api/branchs/v1/get-by-seller").newBuilder();
                // For example, page 2 with limit 10 gives page=2&limit=10, followed by city and
                // is_active when those filters are set.
                builder.addQueryParameter("page", String.valueOf(page));
                builder.addQueryParameter("limit", String.valueOf(limit));

                // فقط اضافه کن اگه یک شهر خاص انتخاب شده باشه
                if (selectedCityId != null && !selectedCityId.isEmpty()) {
                    builder.addQueryParameter("city", selectedCityId);
                }

                // وضعیت فعال بودن
                if (selectedStatus != null && !selectedStatus.equals("همه")) {
                    if (selectedStatus.equals("فعال")) {
                        builder.addQueryParameter("is_active", "true");
                    } else if (selectedStatus.equals("غیرفعال")) {
                        builder.addQueryParameter("is_active", "false");
                    }
                }

                String url = builder.build().toString();
                Request request = new Request.Builder()
                        .url(url)
                        .addHeader("Authorization", "Bearer " + accessToken)
                        .get()
                        .build();

                Response response = client.newCall(request).execute();
                int httpCode = response.code();

                // Each outcome is returned as a JSONObject carrying a _httpCode key: the parsed
                // body on 200, an empty object on 404 or any other status, and code 0 on any
                // exception.
                if (httpCode == 200 && response.body() != null) {
                    String responseData = response.body().string();
                    JSONObject json = new JSONObject(responseData);
                    // If the body is not a JSON object, the constructor throws, and the result
                    // becomes code 0.
                    json.put("_httpCode", 200);
                    return json;
                } else if (httpCode == 404) {
                    response.close();
                    JSONObject json = new JSONObject();
                    json.put("_httpCode", 404);
                    return json;
                } else {
                    response.close();
                    JSONObject json = new JSONObject();
                    json.put("_httpCode", httpCode);
                    return json;
                }
            } catch (Exception e) {
                e.printStackTrace();
                try {
                    JSONObject json = new JSONObject();
                    json.put("_httpCode", 0);
                    return json;
                } catch (Exception ignored) {}
            }
            // Reached only if building the fallback object itself throws.
            return null;
        }

        @Override
        protected void onPostExecute(JSONObject response) {
            // Drops results from tasks that a newer loadBranches call has replaced.
            if (this != branchesTask) return;
            isLoading = false;
            if (response == null) {
                CustomToast.showCustomToast(BranchActivity.this, "ارتباط با سرور برقرار نشد!");
                return;
            }
            // Code 0 stands for a network or parse failure and falls through to the generic error
            // branch.
            int httpCode = response.optInt("_httpCode", 0);
            if (httpCode == 200) {
                JSONObject data = response.optJSONObject("data");
                if (data == null) {
                    CustomToast.showCustomToast(BranchActivity.this, "داده‌ای یافت نشد");
                    return;
                }

                JSONArray docsArray = data.optJSONArray("docs");
                // When the key is missing, this defaults to false, which ends paging.
                hasNextPage = data.optBoolean("hasNextPage", false);

                List<Branch> tempList = new ArrayList<>();
                if (docsArray != null) {
                    for (int i = 0; i < docsArray.length(); i++) {
                        JSONObject branchObj = docsArray.optJSONObject(i);
                        // Entries that are not objects are skipped.
                        if (branchObj == null) continue;

                        // Missing fields fall back to placeholder text: a name and address label,
                        // or "-" for the state and city names.
                        Branch branch = new Branch(
                                branchObj.optString("_id"),
                                branchObj.optString("name", "بدون نام")
                        );
                        branch.setAddress(branchObj.optString("address", "بدون آدرس"));
                        JSONObject stateObj = branchObj.optJSONObject("state");
                        branch.setState(stateObj != null ? stateObj.optString("name", "-") : "-");
                        JSONObject cityObj = branchObj.optJSONObject("city");
                        branch.setCity(cityObj != null ? cityObj.optString("name", "-") : "-");
                        branch.setDeleted(branchObj.optBoolean("isDeleted", false));
                        // is_active defaults to true when absent. The product count defaults to 0
                        // and is stored as the total amount.
                        branch.setActive(branchObj.optBoolean("is_active", true));
                        branch.setTotalAmount(branchObj.optInt("product", 0));

                        tempList.add(branch);
                    }
                }

                // The empty-list message appears only on page 1; an empty later page adds nothing
                // and shows no message.
                if (tempList.isEmpty() && currentPage == 1) {
                    CustomToast.showCustomToast(BranchActivity.this, "هیچ شعبه‌ای موجود نیست");
                }

                // The second argument is true only when this result is for page 1.
                adapterBranch.setData(tempList, currentPage == 1);
            } else if (httpCode == 404) {
                // A 404 on page 1 empties the list and shows the message. On a later page, it only
                // stops further paging.
                if (currentPage == 1) {
                    adapterBranch.setData(new ArrayList<>(), true);
                    CustomToast.showCustomToast(BranchActivity.this, "هیچ شعبه‌ای موجود نیست");
                }
                hasNextPage = false;
            } else {
                // Rolls back from the page this task requested. For example, a failed reset load
                // of page 1 leaves currentPage at 0, and the next scroll raises it back to 1.
                currentPage = page - 1;
                CustomToast.showCustomToast(BranchActivity.this, "خطا در دریافت اطلاعات (کد: " + httpCode + ")");
            }
        }
    }

    /**
     * A static task, so it gets its context, branch and adapter passed in. It sends a PATCH whose
     * JSON body carries the branch id.
     */
    public static class DeactivateBranchTask extends AsyncTask<Void, Void, Boolean> {
        private final Context context;
        private final Branch branch;
        private final AdapterBranch adapter;
        private final OkHttpClient client;

        public DeactivateBranchTask(Context context, Branch branch, AdapterBranch adapter) {
            this.context = context;
            this.branch = branch;
            this.adapter = adapter;
            // Each task builds its own client, with the same 30-second timeouts as the page
            // loader.
            this.client = new OkHttpClient.Builder()
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .writeTimeout(30, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .build();
        }

        @Override
        protected Boolean doInBackground(Void... voids) {
            try {
                JSONObject json = new JSONObject();
                json.put("branchId", branch.get_id());

                RequestBody body = RequestBody.create(json.toString(), MediaType.parse("application/json; charset=utf-8"));

                SharedPreferences prefs = context.getSharedPreferences("pref", Context.MODE_PRIVATE);
                String accessToken = prefs.getString("accessToken", "");
                Request request = new Request.Builder()
                        .url(Otp.url + "api/branchs/v1/branch-deactivate-by-seller")
                        .addHeader("Authorization", "Bearer " + accessToken)
                        .patch(body)
                        .build();

                Response response = client.newCall(request).execute();
                // Success requires both a 2xx status and a true success field in the body. Any
                // other status, a missing field or an exception returns false.
                if (response.isSuccessful() && response.body() != null) {
                    String responseData = response.body().string();
                    JSONObject responseJson = new JSONObject(responseData);
                    return responseJson.optBoolean("success", false);
                }
                response.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return false;
        }

        @Override
        protected void onPostExecute(Boolean success) {
            // Every return path in doInBackground gives a boxed boolean, so success is never null
            // here.
            if (success) {
                branch.setActive(false);
                adapter.notifyDataSetChanged();
                CustomToast.showCustomToast(context, "شعبه غیرفعال شد.");
            } else {
                // On failure, the flag goes back to active, the state the branch had before the
                // switch was flipped, and the refresh moves the switch back.
                branch.setActive(true);  // بازگردانی وضعیت به حالت قبل در صورت عدم موفقیت
                adapter.notifyDataSetChanged();
                CustomToast.showCustomToast(context, "خطا در غیرفعال‌سازی شعبه.");
            }
        }
    }

    /**
     * The same flow as DeactivateBranchTask, but it calls the activate endpoint, and the success
     * and failure flags are reversed.
     */
    public static class ActivateBranchTask extends AsyncTask<Void, Void, Boolean> {
        private final Context context;
        private final Branch branch;
        private final AdapterBranch adapter;
        private final OkHttpClient client;

        public ActivateBranchTask(Context context, Branch branch, AdapterBranch adapter) {
            this.context = context;
            this.branch = branch;
            this.adapter = adapter;
            this.client = new OkHttpClient.Builder()
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .writeTimeout(30, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .build();
        }

        @Override
        protected Boolean doInBackground(Void... voids) {
            try {
                JSONObject json = new JSONObject();
                json.put("branchId", branch.get_id());

                RequestBody body = RequestBody.create(json.toString(), MediaType.parse("application/json; charset=utf-8"));

                SharedPreferences prefs = context.getSharedPreferences("pref", Context.MODE_PRIVATE);
                String accessToken = prefs.getString("accessToken", "");
                Request request = new Request.Builder()
                        .url(Otp.url + "api/branchs/v1/branch-activate-by-seller")
                        .addHeader("Authorization", "Bearer " + accessToken)
                        .patch(body)
                        .build();

                // The request and success rules match the deactivate task; only the endpoint path
                // differs.
                Response response = client.newCall(request).execute();
                if (response.isSuccessful() && response.body() != null) {
                    String responseData = response.body().string();
                    JSONObject responseJson = new JSONObject(responseData);
                    return responseJson.optBoolean("success", false);
                }
                response.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return false;
        }

        @Override
        protected void onPostExecute(Boolean success) {
            if (success) {
                branch.setActive(true);
                adapter.notifyDataSetChanged();
                CustomToast.showCustomToast(context, "شعبه با موفقیت فعال شد.");
            } else {
                // On failure, the flag goes back to inactive, the state before the switch was
                // flipped, and the refresh shows that.
                branch.setActive(false);  // بازگردانی وضعیت به حالت قبل در صورت عدم موفقیت
                adapter.notifyDataSetChanged();
                CustomToast.showCustomToast(context, "خطا در فعال‌سازی شعبه.");
            }
        }
    }
}
