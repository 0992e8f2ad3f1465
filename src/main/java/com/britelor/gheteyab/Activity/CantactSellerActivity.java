/*
 * Shows the signed-in user's seller support tickets as a list, filtered by answered state and by a
 * creation date window, and opens a chat screen for a tapped ticket. onCreate stops early with a
 * login dialog when no access token is stored. Otherwise it wires up the list, two tab buttons and
 * a dropdown, and each of these calls fetchTicketsWithCurrentFilter. That method turns the
 * dropdown label into a UTC start and end through getDateRange and starts a GetTicketsTask. The
 * task sends an authorized GET in the background, then rebuilds the shared ticket list on the main
 * thread. The currentAnswered flag and the dropdown text are the filter state, and every fetch
 * reads both again.
 */
package com.britelor.gheteyab.Activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.britelor.gheteyab.Adapter.AdapterSeller;
import com.britelor.gheteyab.Model.Otp;
import com.britelor.gheteyab.Model.TicketSeller;
import com.britelor.gheteyab.R;
import com.britelor.gheteyab.databinding.ActivityCantactSellerBinding;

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

public class CantactSellerActivity extends AppCompatActivity {
    ActivityCantactSellerBinding binding;
    private AdapterSeller adapter;
    /**
     * This same list instance is given to AdapterSeller. GetTicketsTask clears and refills it on
     * the main thread and then calls notifyDataSetChanged. Being final, it is only mutated and
     * never replaced.
     */
    private final List<TicketSeller> ticketList = new ArrayList<>();

    /**
     * False selects the read1 tab and true the answered1 tab. The value is sent as the answered
     * query parameter, and updateTabColors uses it to decide which tab is black.
     */
    private boolean currentAnswered = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityCantactSellerBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        SharedPreferences prefs =
                getSharedPreferences("pref", MODE_PRIVATE);

        // The default is an empty string, so a missing key and a stored empty token both count as
        // signed out.
        String accessToken = prefs.getString("accessToken", "");
        if (accessToken == null || accessToken.isEmpty()) {
            CustomToast.showCustomToast(this,"ابتدا وارد حساب کاربری شوید");

            showGoToLoginDialog("contact") ;
            // Returning here leaves the adapter unset and sends no request. The dialog then
            // decides whether the user goes to login or the screen closes.
            return;
        }
        binding.recyclerchat.setLayoutManager(new LinearLayoutManager(this));
        adapter = new AdapterSeller(this, ticketList);
        binding.recyclerchat.setAdapter(adapter);
        binding.recyclerchat.addItemDecoration(
                new DividerItemDecoration(this, DividerItemDecoration.VERTICAL)
        );

        // Sends the tapped ticket's id, subject and receiver name to ChatSellerActivity under the
        // keys ticket_id, subject and reciverName, spelled exactly as here.
        adapter.setOnItemClickListener(ticket -> {
            Intent intent =
                    new Intent(this, ChatSellerActivity.class);

            intent.putExtra("ticket_id", ticket.getId());
            intent.putExtra("subject", ticket.getSubject());
            intent.putExtra("reciverName", ticket.getReceiver());

            startActivity(intent);
        });
        // A ticket just made on the product or order page opens its chat.
        if (savedInstanceState == null && getIntent().hasExtra("ticket_id")) {
            startActivity(new Intent(this, ChatSellerActivity.class).putExtra("ticket_id", getIntent().getStringExtra("ticket_id"))
                    .putExtra("subject", getIntent().getStringExtra("ticket_subject")));
        }


        binding.read1.setOnClickListener(v -> {
            // The flag is set before fetching because the task copies it when it is constructed.
            currentAnswered = false;
            fetchTicketsWithCurrentFilter();
            updateTabColors();
        });

        binding.answered1.setOnClickListener(v -> {
            currentAnswered = true;
            fetchTicketsWithCurrentFilter();
            updateTabColors();
        });

        // Colours the tabs for the initial unanswered state before any tap.
        updateTabColors();


        String[] filters =
                {"همه", "امروز", "۷ روز گذشته", "۳۰ روز گذشته (۱ ماه)",
                        "۶ ماه گذشته", "۱۲ ماه گذشته (۱ سال)"};

        ArrayAdapter<String> filterAdapter =
                new ArrayAdapter<>(this, R.layout.dropdown_item, filters);

        binding.dropdownFilter.setAdapter(filterAdapter);
        // Passing false sets the text without filtering the dropdown list.
        // fetchTicketsWithCurrentFilter later reads this text, and the first label makes
        // getDateRange return no range.
        binding.dropdownFilter.setText(filters[0], false);

        // The chosen item is already in the field's text when this runs, so the fetch simply reads
        // it back.
        binding.dropdownFilter.setOnItemClickListener((p, v2, pos, id) -> {
            fetchTicketsWithCurrentFilter();
        });

        // The first load asks for unanswered tickets with no date range.
        fetchTicketsWithCurrentFilter();


        binding.backbtn.setOnClickListener(v -> finish());
    }

    private void updateTabColors() {

        if (!currentAnswered) {
            binding.read1.setTextColor(getColor(R.color.black));
            binding.answered1.setTextColor(getColor(R.color.gray));
        } else {
            binding.answered1.setTextColor(getColor(R.color.black));
            binding.read1.setTextColor(getColor(R.color.gray));
        }
    }private void fetchTicketsWithCurrentFilter() {

        // The label must match one of the switch cases in getDateRange character for character.
        // Any other text falls through to the default and fetches without dates.
        String filter = binding.dropdownFilter.getText().toString();

        String[] dates = getDateRange(filter);

        android.util.Log.d("FILTER_DEBUG",
                "answered=" + currentAnswered +
                        " start=" + dates[0] +
                        " end=" + dates[1]);

        // Each call starts a new task and earlier tasks keep running, so responses are applied in
        // the order they finish.
        new GetTicketsTask(
                dates[0],
                dates[1],
                currentAnswered
        ).execute();
    }

    /**
     * Holds one request's filters in final fields, so a tab or dropdown change made while it runs
     * does not alter the request already built.
     */
    private class GetTicketsTask extends AsyncTask<Void, Void, JSONObject> {

        private final String startDate;
        private final String endDate;
        private final boolean answered;

        GetTicketsTask(String startDate, String endDate, boolean answered) {

            this.startDate = startDate;
            this.endDate = endDate;
            this.answered = answered;
        }

        @Override
        protected JSONObject doInBackground(Void... voids) {

            String url = null;

            try {

                OkHttpClient client = new OkHttpClient.Builder()
                        .connectTimeout(30, TimeUnit.SECONDS)
                        .readTimeout(30, TimeUnit.SECONDS)
                        .build();

                SharedPreferences prefs =
                        getSharedPreferences("pref", MODE_PRIVATE);

                String accessToken = prefs.getString("accessToken", "");

                StringBuilder sb = new StringBuilder(
                        Otp.url + "api/tickets/v1/get-my-ticket-list-user-seller"
                );

                // The boolean is appended as the text true or false.
                sb.append("?answered=").append(answered);

                // getDateRange returns either two nulls or two strings, so the two date parameters
                // are sent together or not at all.
                if (startDate != null && endDate != null) {

                    sb.append("&startDate=").append(startDate)
                            .append("&endDate=").append(endDate);
                }

                url = sb.toString();

                Log.d("FILTER_DEBUG", "Final URL=" + url);


                Request request = new Request.Builder()
                        .url(url)
                        .addHeader("Authorization", "Bearer " + accessToken)
                        .get()
                        .build();

                // Try-with-resources closes the response after the body is read. A non-2xx status,
                // a missing body, or any exception ends in null. That includes a timeout after 30
                // seconds and a body that is not a JSON object.
                try (Response response = client.newCall(request).execute()) {

                    if (!response.isSuccessful() || response.body() == null)
                        return null;

                    return new JSONObject(response.body().string());
                }

            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }


        @Override
        protected void onPostExecute(JSONObject result) {

            // Clearing and notifying first makes the old tickets disappear even when the request
            // failed.
            ticketList.clear();
            adapter.notifyDataSetChanged();

            // optBoolean treats a missing success field as false, so a null result, a false flag
            // or no flag all show the empty-state view over an empty list.
            if (result == null || !result.optBoolean("success")) {
                binding.layoutEmptyState.setVisibility(View.VISIBLE);
                return;
            }
            JSONObject dataObject =
                    result.optJSONObject("data");

            if (dataObject == null) {
                adapter.notifyDataSetChanged();
                return;
            }

            JSONArray docs =
                    dataObject.optJSONArray("docs");

            if (docs == null) {
                adapter.notifyDataSetChanged();
                return;
            }
            // Reached only when data.docs is an array, including an empty one.
            binding.layoutEmptyState.setVisibility(View.GONE);


            for (int i = 0; i < docs.length(); i++) {

                JSONObject t =
                        docs.optJSONObject(i);

                String id =
                        t.optString("_id");

                String subject =
                        t.optString("subject");

                String status =
                        t.optString("status");

                String createdAt =
                        t.optString("createdAt");

                // فرستنده
                String caller = "نامشخص";

                // The caller name comes from creator.user_id and the receiver name from
                // receiver.user. Any missing object keeps the default label. First and last names
                // are joined with a space, so a user with only firstName A gives A followed by a
                // trailing space.
                JSONObject creator =
                        t.optJSONObject("creator");

                if (creator != null) {

                    JSONObject creatorUser =
                            creator.optJSONObject("user_id");

                    if (creatorUser != null) {

                        caller =
                                creatorUser.optString("firstName", "") + " " +
                                        creatorUser.optString("lastName", "");
                    }
                }

                // گیرنده
                String receiver = "نامشخص";

                // گیرنده + عکس پروفایل
                String receiverImage = "";

                JSONObject receiverObject =
                        t.optJSONObject("receiver");

                if (receiverObject != null) {

                    JSONObject receiverUser =
                            receiverObject.optJSONObject("user");

                    if (receiverUser != null) {

                        receiver =
                                receiverUser.optString("firstName", "") + " " +
                                        receiverUser.optString("lastName", "");

                        // عکس پروفایل گیرنده از داخل image.path
                        JSONObject imageObj =
                                receiverUser.optJSONObject("image");

                        if (imageObj != null) {

                            // The image path stays empty when receiver.user has no image object or
                            // the image has no path.
                            receiverImage =
                                    imageObj.optString("path", "");
                        }
                    }
                }

                // Tickets keep the order of the docs array.
                ticketList.add(

                        new TicketSeller(
                                id,
                                subject,
                                caller,
                                receiver,
                                status,
                                createdAt,
                                receiverImage
                        )
                );
            }

            adapter.notifyDataSetChanged();
        }

    }
    /**
     * Maps a dropdown label to an inclusive start and end in UTC, formatted as
     * yyyy-MM-ddTHH:mm:ssZ with a literal Z. Milliseconds are never cleared, but the pattern
     * leaves them out.
     */
    private String[] getDateRange(String selected) {

        SimpleDateFormat sdf =
                new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'",
                        Locale.US);

        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
        Calendar now = Calendar.getInstance(TimeZone.getTimeZone("UTC"));

        Calendar start = null;

        switch (selected) {

            case "امروز":

                start = (Calendar) now.clone();
                start.set(Calendar.HOUR_OF_DAY, 0);
                start.set(Calendar.MINUTE, 0);
                start.set(Calendar.SECOND, 0);
                break;

            case "۷ روز گذشته":

                start = (Calendar) now.clone();
                // Going back 6 days keeps today as one of the seven. From day 15 the start is day
                // 9 at midnight, and days 9 through 15 make seven.
                start.add(Calendar.DAY_OF_MONTH, -6);
                start.set(Calendar.HOUR_OF_DAY, 0);
                start.set(Calendar.MINUTE, 0);
                start.set(Calendar.SECOND, 0);
                break;

            case "۳۰ روز گذشته (۱ ماه)":

                start = (Calendar) now.clone();
                // The same counting as the seven-day case: 29 days back plus today gives 30
                // calendar days.
                start.add(Calendar.DAY_OF_MONTH, -29);
                start.set(Calendar.HOUR_OF_DAY, 0);
                start.set(Calendar.MINUTE, 0);
                start.set(Calendar.SECOND, 0);
                break;

            case "۶ ماه گذشته":

                start = (Calendar) now.clone();
                // Steps back 29 days and then 5 months, which is the 30-day window widened by five
                // whole months. When the target month is shorter, Calendar pins the day to that
                // month's last day.
                start.add(Calendar.DAY_OF_MONTH, -29);
                start.add(Calendar.MONTH, -5);
                start.set(Calendar.HOUR_OF_DAY, 0);
                start.set(Calendar.MINUTE, 0);
                start.set(Calendar.SECOND, 0);
                break;

            case "۱۲ ماه گذشته (۱ سال)":

                start = (Calendar) now.clone();
                start.add(Calendar.DAY_OF_MONTH, -29);
                // Same steps as the six-month case, but 11 months back, giving roughly a year
                // counted inclusively.
                start.add(Calendar.MONTH, -11);
                start.set(Calendar.HOUR_OF_DAY, 0);
                start.set(Calendar.MINUTE, 0);
                start.set(Calendar.SECOND, 0);
                break;

            case "همه":
            // The first label and any unmatched text both mean no date filter, so the request
            // omits both date parameters.
            default:

                return new String[]{null, null};
        }

        // end date
        Calendar end = (Calendar) now.clone();
        // The end is the last second of today in UTC rather than the current time, so tickets
        // created later today still fall inside the range.
        end.set(Calendar.HOUR_OF_DAY, 23);
        end.set(Calendar.MINUTE, 59);
        end.set(Calendar.SECOND, 59);

        return new String[]{
                sdf.format(start.getTime()),
                sdf.format(end.getTime())
        };
    }
    /**
     * Shows a non-cancellable dialog built from custom_logout_dialog, and both of its buttons
     * finish this activity. The type argument is passed to LoginActivity as the redirect extra.
     */
    public void showGoToLoginDialog(String type) {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        LayoutInflater inflater = getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.custom_logout_dialog, null);

        builder.setView(dialogView);

        AlertDialog dialog = builder.create();

        // The back button and taps outside cannot dismiss it, so the user has to pick a button.
        dialog.setCancelable(false);

        if (dialog.getWindow() != null) {
            // The transparent window background leaves only the inflated layout visible, without
            // the default dialog frame.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        dialog.show();

        // These lookups use dialogView, which was inflated here, so the views exist regardless of
        // the show call above.
        TextView message = dialogView.findViewById(R.id.dialog_message);
        message.setText("لطفا ابتدا وارد حساب کاربری خود شوید.");

        View btnYes = dialogView.findViewById(R.id.btn_yes);
        View btnNo = dialogView.findViewById(R.id.btn_no);

        btnYes.setOnClickListener(v -> {
            Intent intent = new Intent(this, LoginActivity.class);
            intent.putExtra("redirect", type);
            startActivity(intent);
            // Finishing removes this screen, so returning from login does not land back on the
            // signed-out ticket list.
            finish();
        });

        btnNo.setOnClickListener(v -> {
            finish();
        });
    }

}
