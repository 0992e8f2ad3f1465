/*
 * Lists the current user's tickets behind a side drawer of navigation links. onCreate sets up the
 * RecyclerView over list, ties an overlay's fade to the drawer's slide, registers the drawer item
 * clicks in drawerMenuAction and starts GetTicketsTask. The task fetches the first page of tickets
 * off the main thread and returns the raw JSON. onPostExecute checks the JSON, turns each doc into
 * a TicketModel and refreshes the adapter, with a toast for each failure path.
 */
package com.britelor.gheteyab.Activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.britelor.gheteyab.Adapter.TicketAdapterKharidar;
import com.britelor.gheteyab.Model.Otp;
import com.britelor.gheteyab.Model.TicketModel;
import com.britelor.gheteyab.R;
import com.britelor.gheteyab.databinding.ActivityContactKharidarBinding;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

public class ContactKharidar extends AppCompatActivity {
    RecyclerView recyclerView;
    /**
     * Backing list shared with the adapter; GetTicketsTask replaces its contents and then
     * notifies.
     */
    ArrayList<TicketModel> list = new ArrayList<>();
    TicketAdapterKharidar adapter;
    private ActivityContactKharidarBinding binding;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityContactKharidarBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Looked up by id instead of through binding; this works because setContentView has
        // already installed binding's root.
        recyclerView = findViewById(R.id.recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new TicketAdapterKharidar(this, list);
        recyclerView.setAdapter(adapter);

        // The overlay alpha is 0.6 times slideOffset, so a half-open drawer (0.5) gives 0.3 and a
        // fully open one 0.6.
        binding.drw.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(@NonNull View drawerView, float slideOffset) {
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
                // Hidden once the drawer closes, so it no longer covers the screen.
                binding.overlayBlocker.setVisibility(View.GONE);
            }

            @Override public void onDrawerStateChanged(int newState) {}
        });

        // The drawer opens from the END edge, which is the right side in left-to-right layouts and
        // the left side in right-to-left ones.
        binding.menuicon.setOnClickListener(v -> {
            binding.drw.openDrawer(GravityCompat.END);
        });


        binding.backbtn.setOnClickListener(v -> finish());
        drawerMenuAction();

        // fetch tickets immediately
        new GetTicketsTask().execute();
    }

    /**
     * Most items start another activity, finish this one, then call closeDrawerIfOpen; home only
     * finishes, and contact only closes the drawer.
     */
    public void drawerMenuAction() {

        binding.home.setOnClickListener(v -> {
            finish();
            closeDrawerIfOpen();
        });

        binding.branch.setOnClickListener(v -> {
            startActivity(new Intent(this, BranchActivity.class));
            finish();
            closeDrawerIfOpen();
        });

        binding.managePack.setOnClickListener(v -> {
            startActivity(new Intent(this, Modiriatghete.class));
            finish();
            closeDrawerIfOpen();
        });

        binding.manage.setOnClickListener(v -> {
            startActivity(new Intent(this, NeedListSellerActivity.class));
            finish();
            closeDrawerIfOpen();
        });

        // This item starts nothing; it closes the drawer at once, without the delay
        // closeDrawerIfOpen uses.
        binding.contact.setOnClickListener(v -> {
            if (binding.drw.isDrawerOpen(GravityCompat.END)) {
                binding.drw.closeDrawer(GravityCompat.END);
            }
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
     * Checks the drawer through the binding.menu view and closes it 500 ms later, posted via a
     * Handler on the calling thread's looper; an already closed drawer is left alone.
     */
    private void closeDrawerIfOpen() {
        if (binding.drw.isDrawerOpen(binding.menu)) {
            new Handler().postDelayed(() -> {
                binding.drw.closeDrawer(binding.menu);
            }, 500);
        }
    }

    /**
     * Returns the parsed JSON object, or null when no body arrived or anything threw; all checks
     * on the content happen in onPostExecute.
     */
    private class GetTicketsTask extends AsyncTask<Void, Void, JSONObject> {

        @Override
        protected JSONObject doInBackground(Void... voids) {
            // A new client with 30-second timeouts is built on each run.
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .writeTimeout(30, TimeUnit.SECONDS)
                    .build();

            String token = getSharedPreferences("pref", MODE_PRIVATE).getString("accessToken", "");

            // Only the first page, with a limit of 10, is requested here.
            String url = Otp.url + "api/tickets/v1/get-my-ticket-list-seller-user?page=1&limit=10";

            try {
                Request request = new Request.Builder()
                        .url(url)
                        .addHeader("Authorization", "Bearer " + token)
                        .get()
                        .build();

                Response response = client.newCall(request).execute();
                // The body is read before the status check, so an error response's JSON, such as
                // its message, still reaches onPostExecute; a non-2xx code is only logged.
                String body = null;
                if (response.body() != null) body = response.body().string();

                if (!response.isSuccessful()) {
                    Log.e("API_ERROR", "Response code: " + response.code());
                }

                if (body != null) {
                    return new JSONObject(body);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            return null;
        }

        @Override
        protected void onPostExecute(JSONObject result) {
            super.onPostExecute(result);

            // A null result, whether from no body or an exception, shows the generic fetch-error
            // toast.
            if (result == null) {
                CustomToast.showCustomToast(ContactKharidar.this, "خطا در دریافت اطلاعات");
                return;
            }

            try {
                // A false or missing success flag shows the server's message text, or a default
                // when it has none.
                boolean success = result.optBoolean("success", false);
                if (!success) {
                    String msg = result.optString("message", "داده‌ای یافت نشد.");
                    CustomToast.showCustomToast(ContactKharidar.this, msg);
                    return;
                }

                // Expects data.docs; a missing data object or docs array gets its own toast and
                // leaves the list untouched.
                JSONObject data = result.optJSONObject("data");
                if (data == null) {
                    CustomToast.showCustomToast(ContactKharidar.this, "داده ناقص است");
                    return;
                }

                JSONArray docs = data.optJSONArray("docs");
                if (docs == null) {
                    CustomToast.showCustomToast(ContactKharidar.this, "موردی یافت نشد");
                    return;
                }

                // Cleared only once docs is known to exist, so the earlier failure paths keep any
                // previous rows.
                list.clear();

                for (int i = 0; i < docs.length(); i++) {
                    JSONObject t = docs.getJSONObject(i);

                    String id = t.optString("_id", "");

                    String firstName = "";
                    String lastName = "";
                    String imagePath = "";

                    // Name and image come from creator.user_id; any missing level leaves them
                    // empty.
                    JSONObject creator = t.optJSONObject("creator");
                    JSONObject userObj = null;
                    if (creator != null) userObj = creator.optJSONObject("user_id");

                    if (userObj != null) {
                        firstName = userObj.optString("firstName", "");
                        lastName = userObj.optString("lastName", "");
                        JSONObject imgObj = userObj.optJSONObject("image");
                        if (imgObj != null) imagePath = imgObj.optString("path", "");
                    }

                    // Joined with one space, so when both names are missing the full name is a
                    // single space.
                    String fullName = firstName + " " + lastName;

                    String subject = t.optString("subject", "بدون موضوع");

                    String createdAt = t.optString("createdAt", "");
                    // For a createdAt shaped like yyyy-MM-ddTHH:mm..., characters 0 to 9 give the
                    // date and 11 to 15 give HH:mm; strings too short give empty parts.
                    String date = createdAt.length() >= 10 ? createdAt.substring(0, 10) : "";
                    String time = createdAt.length() >= 16 ? createdAt.substring(11, 16) : "";

                    // The full createdAt is passed along with the split date and time.
                    TicketModel model = new TicketModel(
                            id,
                            fullName,
                            subject,
                            time,
                            date,
                            imagePath,
                            createdAt
                    );

                    list.add(model);
                }

                // One full refresh after all rows are built.
                adapter.notifyDataSetChanged();

            } catch (Exception e) {
                // Any JSON error while reading the docs shows a processing-error toast.
                e.printStackTrace();
                CustomToast.showCustomToast(ContactKharidar.this, "خطا در پردازش داده‌ها");
            }
        }
    }
}
