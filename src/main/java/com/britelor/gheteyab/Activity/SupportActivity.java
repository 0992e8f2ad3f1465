/*
 * Lists the signed-in user's support tickets and lets them add one. Every tab switch, filter pick
 * or successful add goes through fetchTickets. It builds the list URL from the currentAnswered
 * flag and getDateRange, and GetTicketsTask then refills the shared tickets list that the adapter
 * shows. Requests carry the "pref" access token as a Bearer header. Without a token, onCreate
 * shows the login dialog and returns before the list, tabs, filter or add button are set up.
 */
package com.britelor.gheteyab.Activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.britelor.gheteyab.Adapter.AdapterSupport;
import com.britelor.gheteyab.Model.Otp;
import com.britelor.gheteyab.Model.Ticket;
import com.britelor.gheteyab.R;
import com.britelor.gheteyab.databinding.ActivitySupportBinding;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The user's tickets to the support team, on the waiting and answered tabs with a date filter.
 * A ticket opens its chat (ChatActivity); the add button writes a new ticket.
 */
public class SupportActivity extends AppCompatActivity {
    /**
     * getDateRange matches these labels by position: 0 all, 1 today, 2 seven days, 3 thirty days,
     * 4 six months, 5 one year. Reordering the array changes which range each label requests.
     */
    private static final String[] FILTERS = {"همه", "امروز", "۷ روز گذشته", "۳۰ روز گذشته (۱ ماه)",
            "۶ ماه گذشته", "۱۲ ماه گذشته (۱ سال)"};

    ActivitySupportBinding binding;
    /**
     * Owned here and handed to the adapter. It is cleared and refilled in place, followed by
     * notifyDataSetChanged.
     */
    private final List<Ticket> tickets = new ArrayList<>();
    private AdapterSupport adapter;
    /**
     * The tab on display, read by fetchTickets for the answered query parameter.
     */
    private boolean currentAnswered = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySupportBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.backbtn.setOnClickListener(v -> finish());

        if (getSharedPreferences("pref", MODE_PRIVATE).getString("accessToken", "").isEmpty()) {
            CustomToast.showCustomToast(this, "ابتدا وارد حساب کاربری شوید");
            showGoToLoginDialog();
            // Returning here leaves adapter unset, and no list or tab request is made.
            return;
        }

        adapter = new AdapterSupport(this, tickets, ticket -> {
            Intent intent = new Intent(this, ChatActivity.class);
            intent.putExtra("ticket_id", ticket.getId());
            intent.putExtra("subject", ticket.getSubject());
            startActivity(intent);
        });
        binding.recyclerchat.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerchat.setAdapter(adapter);

        binding.read.setOnClickListener(v -> showTab(false));
        binding.answered.setOnClickListener(v -> showTab(true));

        binding.dropdownFilter.setAdapter(new ArrayAdapter<>(this, R.layout.dropdown_item, FILTERS));
        // Passing false sets the label without filtering, so all six options stay in the dropdown.
        binding.dropdownFilter.setText(FILTERS[0], false);
        // Picking a filter refetches the current tab with the new range.
        binding.dropdownFilter.setOnItemClickListener((p, v, pos, id) -> fetchTickets());

        binding.fabAddTicket.setOnClickListener(v -> showAddTicketDialog());

        // The first load shows the waiting tab with the "all" filter.
        showTab(false);
    }

    private void showTab(boolean answered) {
        currentAnswered = answered;
        // The selected tab is drawn in black and the other in gray.
        binding.read.setTextColor(getColor(answered ? R.color.gray : R.color.black));
        binding.answered.setTextColor(getColor(answered ? R.color.black : R.color.gray));
        fetchTickets();
    }

    private void fetchTickets() {
        // The range is derived from the label shown in the dropdown, not from a stored index.
        String[] range = getDateRange(binding.dropdownFilter.getText().toString());
        StringBuilder url = new StringBuilder(Otp.url + "api/tickets/v1/get-my-ticket-list-user-admin?answered=")
                .append(currentAnswered);
        // Both dates are added together, and only when a range exists, so the "all" filter sends
        // neither.
        if (range[0] != null) url.append("&startDate=").append(range[0]).append("&endDate=").append(range[1]);
        new GetTicketsTask(url.toString()).execute();
    }

    /** The filter's range in UTC, from the start of its first day to the end of today; nulls for all. */
    private String[] getDateRange(String selected) {
        // Text that matches no label (-1) and "all" (0) both mean no date filter.
        int index = Arrays.asList(FILTERS).indexOf(selected);
        if (index <= 0) return new String[]{null, null};
        Calendar start = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        Calendar end = (Calendar) start.clone();
        // "Today" (index 1) moves no day. Seven days covers today and the six before it: on a
        // Wednesday the start is the previous Thursday at 00:00:00 and the end is Wednesday at
        // 23:59:59, both in UTC.
        if (index == 2) start.add(Calendar.DAY_OF_MONTH, -6);
        if (index == 3) start.add(Calendar.DAY_OF_MONTH, -29);
        if (index == 4) start.add(Calendar.MONTH, -6);
        if (index == 5) start.add(Calendar.YEAR, -1);
        // Milliseconds are not reset, but the format below does not print them.
        start.set(Calendar.HOUR_OF_DAY, 0);
        start.set(Calendar.MINUTE, 0);
        start.set(Calendar.SECOND, 0);
        end.set(Calendar.HOUR_OF_DAY, 23);
        end.set(Calendar.MINUTE, 59);
        end.set(Calendar.SECOND, 59);
        // The literal Z is correct only because the formatter is also set to UTC on the next line.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
        return new String[]{sdf.format(start.getTime()), sdf.format(end.getTime())};
    }

    private void showAddTicketDialog() {
        View dialogView = getLayoutInflater().inflate(R.layout.dialog_add_ticket, null);
        EditText etSubject = dialogView.findViewById(R.id.et_subject);
        EditText etDescription = dialogView.findViewById(R.id.et_description);

        // The send button gets its listener once shown, so a failed check keeps the dialog open.
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setView(dialogView)
                .setPositiveButton("ثبت", null)
                .setNegativeButton("انصراف", (d, which) -> d.dismiss())
                .create();
        // Empty subject or description shows an inline error and returns, leaving the dialog open.
        dialog.setOnShowListener(d -> dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(v -> {
            String subject = etSubject.getText().toString().trim();
            String description = etDescription.getText().toString().trim();
            if (subject.isEmpty()) {
                etSubject.setError("لطفا عنوان را وارد کنید");
                return;
            }
            if (description.isEmpty()) {
                etDescription.setError("لطفا توضیحات را وارد کنید");
                return;
            }
            new AddTicketTask(subject, description).execute();
            // The dialog closes right after the task starts; its result is reported only by toast.
            dialog.dismiss();
        }));
        dialog.show();
    }

    /**
     * A fresh client with 30-second timeouts is built for each request.
     */
    private OkHttpClient client() {
        return new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .build();
    }

    private String token() {
        return getSharedPreferences("pref", MODE_PRIVATE).getString("accessToken", "");
    }

    private class GetTicketsTask extends AsyncTask<Void, Void, String> {
        private final String url;

        GetTicketsTask(String url) {
            this.url = url;
        }

        @Override
        protected String doInBackground(Void... voids) {
            try {
                Request request = new Request.Builder().url(url)
                        .addHeader("Authorization", "Bearer " + token()).get().build();
                try (Response response = client().newCall(request).execute()) {
                    // A non-2xx status or a missing body returns null, which onPostExecute reports
                    // as a fetch error.
                    return response.isSuccessful() && response.body() != null ? response.body().string() : null;
                }
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }

        @Override
        protected void onPostExecute(String body) {
            // The list is cleared before parsing, so any failure leaves the empty state showing.
            tickets.clear();
            JSONObject json = null;
            try {
                json = body == null ? null : new JSONObject(body);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // success false or no data yields no tickets without a toast. Only a null json, from a
            // network or parse failure, shows the error toast.
            JSONObject data = json == null || !json.optBoolean("success") ? null : json.optJSONObject("data");
            JSONArray docs = data == null ? null : data.optJSONArray("docs");
            for (int i = 0; docs != null && i < docs.length(); i++) {
                JSONObject t = docs.optJSONObject(i);
                tickets.add(new Ticket(t.optString("_id"), t.optString("subject"), t.optString("createdAt")));
            }
            adapter.notifyDataSetChanged();
            binding.layoutEmptyState.setVisibility(tickets.isEmpty() ? View.VISIBLE : View.GONE);
            if (json == null) CustomToast.showCustomToast(SupportActivity.this, "خطا در دریافت تیکت‌ها");
        }
    }

    private class AddTicketTask extends AsyncTask<Void, Void, String> {
        private final String subject;
        private final String description;

        AddTicketTask(String subject, String description) {
            this.subject = subject;
            this.description = description;
        }

        @Override
        protected String doInBackground(Void... voids) {
            try {
                JSONObject json = new JSONObject().put("subject", subject).put("description", description);
                Request request = new Request.Builder()
                        .url(Otp.url + "api/tickets/v1/add-ticket-user-admin")
                        .addHeader("Authorization", "Bearer " + token())
                        .post(RequestBody.create(json.toString(), MediaType.get("application/json; charset=utf-8")))
                        .build();
                // The body is read whatever the status, so the server's error message can reach
                // the toast.
                Response response = client().newCall(request).execute();
                return response.body() != null ? response.body().string() : null;
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }

        @Override
        protected void onPostExecute(String body) {
            JSONObject json = null;
            try {
                json = body == null ? null : new JSONObject(body);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (json == null) {
                CustomToast.showCustomToast(SupportActivity.this, "خطا در اتصال به سرور");
            } else if (!json.optBoolean("success")) {
                CustomToast.showCustomToast(SupportActivity.this, json.optString("message", "خطا در ثبت تیکت"));
            } else {
                CustomToast.showCustomToast(SupportActivity.this, "تیکت با موفقیت ثبت شد");
                // Switches to the waiting tab and refetches the list.
                showTab(false);
            }
        }
    }

    /** Without a session: sign in (coming back here) or leave. */
    private void showGoToLoginDialog() {
        View dialogView = getLayoutInflater().inflate(R.layout.custom_logout_dialog, null);
        AlertDialog dialog = new AlertDialog.Builder(this).setView(dialogView).setCancelable(false).create();
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        ((TextView) dialogView.findViewById(R.id.dialog_message)).setText("لطفا ابتدا وارد حساب کاربری خود شوید.");
        dialogView.findViewById(R.id.btn_yes).setOnClickListener(v -> {
            Intent intent = new Intent(this, LoginActivity.class);
            // The redirect "support" makes SendCode's goBack return to this screen after sign-in.
            intent.putExtra("redirect", "support");
            startActivity(intent);
            finish();
        });
        dialogView.findViewById(R.id.btn_no).setOnClickListener(v -> finish());
        dialog.show();
    }
}
