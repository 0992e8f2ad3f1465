/*
 * Shows the signed-in seller's invoices as an endlessly scrolling list, loaded ten at a time. The
 * status field picks the server filter: the waiting tab forces "pending", and the other tab maps
 * the dropdown choice through the parallel FILTERS and STATUSES arrays. reload clears the list and
 * paging state and calls loadPage, which starts a GetOrdersTask for nextPage. The scroll listener
 * calls loadPage again near the end of the list while hasNextPage holds and no task is running.
 * currentTask serves both as the in-flight guard and as the identity check that lets onPostExecute
 * drop answers from replaced tasks.
 */
package com.britelor.gheteyab.Activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.britelor.gheteyab.Model.DateUtil;
import com.britelor.gheteyab.Model.Otp;
import com.britelor.gheteyab.R;
import com.britelor.gheteyab.databinding.ActivityOrderBinding;
import com.britelor.gheteyab.databinding.RowOrderBinding;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The seller's invoices, page by page: the "waiting" tab lists the pending ones, the "all" tab
 * every invoice, narrowed by the status filter. A row opens OrderDetailActivity (extra "_id"); its
 * answer reloads the list (refreshNeeded) or closes this screen too (finish_order_activity).
 */
public class OrderActivity extends AppCompatActivity {
    /**
     * FILTERS and STATUSES are parallel arrays: entry i of one labels entry i of the other. Index
     * 0 pairs the "all" label with an empty status, which sends no status parameter.
     */
    private static final String[] FILTERS = {"همه", "در انتظار تأیید", "تأیید و ارسال", "تحویل شده", "لغو شده"};
    private static final String[] STATUSES = {"", "pending", "accepted", "complete", "rejected"};
    /**
     * Matched in onActivityResult to recognise answers from OrderDetailActivity.
     */
    private static final int DETAIL_REQUEST = 1001;

    private ActivityOrderBinding binding;
    private final List<JSONObject> orders = new ArrayList<>();
    private OrderAdapter adapter;
    /**
     * Starts as pending to match the waiting tab that onCreate opens.
     */
    private String status = "pending";
    /**
     * The page number the next request will ask for; reload resets it to 1 and each answer
     * advances it.
     */
    private int nextPage = 1;
    /**
     * False until a page says otherwise, which keeps the scroll listener idle before the first
     * answer.
     */
    private boolean hasNextPage = false;
    /**
     * Non-null only while a load is in flight and has not been replaced by a reload.
     */
    private GetOrdersTask currentTask;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityOrderBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.backbtn.setOnClickListener(v -> finish());
        binding.menuicon.setOnClickListener(v -> {
            if (binding.drw.isDrawerOpen(binding.menu)) {
                binding.drw.closeDrawer(binding.menu);
            } else {
                binding.drw.openDrawer(binding.menu);
            }
        });
        binding.drw.addDrawerListener(new DrawerLayout.SimpleDrawerListener() {
            @Override
            public void onDrawerSlide(@NonNull View drawerView, float slideOffset) {
                binding.overlayBlocker.setVisibility(View.VISIBLE);
                // The blocker dims in step with the slide, reaching 0.6 alpha when the drawer is
                // fully open, and is hidden again once the drawer closes.
                binding.overlayBlocker.setAlpha(0.6f * slideOffset);
            }

            @Override
            public void onDrawerClosed(@NonNull View drawerView) {
                binding.overlayBlocker.setVisibility(View.GONE);
            }
        });
        drawerMenuAction();

        adapter = new OrderAdapter();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        binding.recyclerorder.setLayoutManager(layoutManager);
        binding.recyclerorder.setAdapter(adapter);
        binding.recyclerorder.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // Fires when the last visible row is among the final two; with 10 orders loaded,
                // that is position 8 or 9. The currentTask check stops a second request for the
                // same page while one is still running.
                if (currentTask == null && hasNextPage
                        && layoutManager.findLastVisibleItemPosition() >= orders.size() - 2) {
                    loadPage();
                }
            }
        });

        binding.dropdownFilter.setAdapter(new ArrayAdapter<>(this, R.layout.dropdown_item, FILTERS));
        // Passing false shows the label without filtering the dropdown's entries.
        binding.dropdownFilter.setText(FILTERS[0], false);
        binding.dropdownFilter.setOnItemClickListener((parent, view, position, id) -> {
            // position indexes FILTERS, so it selects the matching entry of STATUSES.
            status = STATUSES[position];
            reload();
        });

        binding.read.setOnClickListener(v -> showTab(true));
        binding.answered.setOnClickListener(v -> showTab(false));
        showTab(true);
    }

    /** The waiting tab asks for pending invoices only; the other tab follows the filter. */
    private void showTab(boolean pending) {
        binding.read.setTextColor(getColor(pending ? R.color.black : R.color.gray));
        binding.answered.setTextColor(getColor(pending ? R.color.gray : R.color.black));
        binding.dropdownFilterLayout.setVisibility(pending ? View.GONE : View.VISIBLE);
        // The status comes from the dropdown's shown text. indexOf gives −1 when the text matches
        // no label, and Math.max turns that into 0, the unfiltered status.
        int index = Arrays.asList(FILTERS).indexOf(binding.dropdownFilter.getText().toString());
        status = pending ? "pending" : STATUSES[Math.max(0, index)];
        reload();
    }

    private void reload() {
        orders.clear();
        adapter.notifyDataSetChanged();
        nextPage = 1;
        hasNextPage = false;
        // Forgetting currentTask makes any task still running stale: its onPostExecute sees it is
        // no longer current and leaves the new list alone.
        currentTask = null;
        loadPage();
    }

    private void loadPage() {
        // The page and status are captured at creation, so a later change to either does not alter
        // this request.
        currentTask = new GetOrdersTask(nextPage, status);
        currentTask.execute();
    }

    public void drawerMenuAction() {
        binding.home.setOnClickListener(v -> {
            // The home item just closes this screen and returns to whatever started it.
            finish();
            closeDrawerIfOpen();
        });
        binding.branch.setOnClickListener(v -> open(BranchActivity.class));
        binding.managePack.setOnClickListener(v -> open(Modiriatghete.class));
        binding.manage.setOnClickListener(v -> open(NeedListSellerActivity.class));
        binding.contact.setOnClickListener(v -> open(ContactKharidar.class));
        binding.wallet.setOnClickListener(v -> open(BankDetailActivity.class));
        binding.transactionList.setOnClickListener(v -> open(ShopReport.class));
        binding.notif.setOnClickListener(v -> open(NotificationSellerActivity.class));
        // The orders item leads to this screen itself, so it only closes the drawer.
        binding.order.setOnClickListener(v -> binding.drw.closeDrawer(binding.menu));
        binding.guide.setOnClickListener(v -> open(MainGuideSellerActivity.class));
        binding.opentomarket.setOnClickListener(v -> open(HomeActivity.class));
    }

    /** Starts a drawer item's screen in place of this one. */
    private void open(Class<?> screen) {
        startActivity(new Intent(this, screen));
        // finish removes this screen, so back from the opened screen does not return here.
        finish();
        closeDrawerIfOpen();
    }

    private void closeDrawerIfOpen() {
        if (binding.drw.isDrawerOpen(binding.menu)) {
            // The close runs 500 ms later through the main-thread handler, not immediately.
            new Handler().postDelayed(() -> binding.drw.closeDrawer(binding.menu), 500);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful answer from OrderDetailActivity that carries extras is handled.
        // finish_order_activity wins over refreshNeeded when both are set.
        if (requestCode != DETAIL_REQUEST || resultCode != RESULT_OK || data == null) return;
        if (data.getBooleanExtra("finish_order_activity", false)) {
            finish();
        } else if (data.getBooleanExtra("refreshNeeded", false)) {
            reload();
        }
    }

    /** Persian label of an invoice status; an unknown one shows as it came. */
    private static String statusLabel(String status) {
        // Starts at 1 because index 0 is the empty "all" status. For example, "accepted" matches
        // index 2 and returns FILTERS[2].
        for (int i = 1; i < STATUSES.length; i++) {
            if (STATUSES[i].equals(status)) return FILTERS[i];
        }
        return status;
    }

    /** Loads one page of the seller's invoices and appends it; a superseded task's answer is dropped. */
    private class GetOrdersTask extends AsyncTask<Void, Void, String> {
        private final int page;
        private final String status;

        GetOrdersTask(int page, String status) {
            this.page = page;
            this.status = status;
        }

        @Override
        protected String doInBackground(Void... voids) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .writeTimeout(30, TimeUnit.SECONDS)
                    .build();
            String token = getSharedPreferences("pref", MODE_PRIVATE).getString("accessToken", "");
            // GET api/invoice/get-all-seller?page=&limit=10[&status=pending|accepted|complete|rejected]:
            // the signed-in seller's invoices, newest first. Read: success, data.docs[] with _id,
            // status, createdAt and user_info.user{firstName, lastName, image{path}} (as in
            // get-single-seller), data.hasNextPage and data.nextPage.
            String url = Otp.url + "api/invoice/get-all-seller?page=" + page + "&limit=10"
                    + (status.isEmpty() ? "" : "&status=" + status);
            try {
                Request request = new Request.Builder().url(url)
                        .addHeader("Authorization", "Bearer " + token).get().build();
                try (Response response = client.newCall(request).execute()) {
                    // try-with-resources closes the response after its body is read; any failure
                    // yields null.
                    return response.isSuccessful() && response.body() != null ? response.body().string() : null;
                }
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }

        @Override
        protected void onPostExecute(String body) {
            // Answers from replaced tasks are dropped here. Clearing currentTask afterwards lets
            // the scroll listener ask for the next page.
            if (currentTask != this) return;
            currentTask = null;
            JSONObject data = null;
            try {
                JSONObject json = body == null ? null : new JSONObject(body);
                // A reply with success false counts as a failure just like a null body, and the
                // rows already loaded are kept.
                data = json != null && json.optBoolean("success") ? json.optJSONObject("data") : null;
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (data == null) {
                CustomToast.showCustomToast(OrderActivity.this, "خطا در دریافت سفارش‌ها");
            } else {
                JSONArray docs = data.optJSONArray("docs");
                for (int i = 0; docs != null && i < docs.length(); i++) {
                    // Null entries are skipped, so the adapter only ever holds objects.
                    if (docs.optJSONObject(i) != null) orders.add(docs.optJSONObject(i));
                }
                hasNextPage = data.optBoolean("hasNextPage", false);
                // Falls back to page + 1 when the reply lacks nextPage; for example, after page 3
                // the next request asks for page 4.
                nextPage = data.optInt("nextPage", page + 1);
                adapter.notifyDataSetChanged();
            }
            // Shown after a failure only when nothing has been loaded; a failure after earlier
            // pages keeps those rows visible.
            binding.layoutEmptyState.setVisibility(orders.isEmpty() ? View.VISIBLE : View.GONE);
        }
    }

    /** An invoice row: the buyer's name and picture, the Jalali date and the status. */
    private class OrderAdapter extends RecyclerView.Adapter<OrderAdapter.ViewHolder> {

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Inflated with the parent for layout params but not attached, since RecyclerView
            // attaches the row itself.
            return new ViewHolder(RowOrderBinding.inflate(LayoutInflater.from(OrderActivity.this), parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            JSONObject order = orders.get(position);
            JSONObject info = order.optJSONObject("user_info");
            JSONObject user = info == null ? null : info.optJSONObject("user");
            // First and last names are joined and trimmed; a blank result falls back to the
            // generic buyer label below.
            String name = user == null ? "" : (user.optString("firstName") + " " + user.optString("lastName")).trim();
            JSONObject image = user == null ? null : user.optJSONObject("image");
            String path = image == null ? "" : image.optString("path");

            holder.binding.name.setText(name.isEmpty() ? "خریدار" : name);
            holder.binding.date.setText(DateUtil.toPersianDateString(DateUtil.parseIso(order.optString("createdAt"))));
            holder.binding.status.setText(statusLabel(order.optString("status")));
            // Rows are recycled, so the no-picture branch sets the placeholder explicitly;
            // otherwise an earlier row's picture would remain.
            if (!path.isEmpty()) {
                Glide.with(OrderActivity.this).load(Otp.url + path).placeholder(R.drawable.profile_circle)
                        .error(R.drawable.profile_circle).into(holder.binding.orderimage);
            } else {
                holder.binding.orderimage.setImageResource(R.drawable.profile_circle);
            }
            // The listener captures this row's order, and each rebind of a recycled holder
            // replaces it with the new one.
            holder.itemView.setOnClickListener(v -> {
                Intent intent = new Intent(OrderActivity.this, OrderDetailActivity.class);
                intent.putExtra("_id", order.optString("_id"));
                // Started for a result so the detail screen can ask for a reload or close this
                // list through onActivityResult.
                startActivityForResult(intent, DETAIL_REQUEST);
            });
        }

        @Override
        public int getItemCount() {
            return orders.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            final RowOrderBinding binding;

            ViewHolder(RowOrderBinding binding) {
                super(binding.getRoot());
                this.binding = binding;
            }
        }
    }
}
