/*
 * Shows one ticket's message thread. On create, the activity reads the ticket id, subject and
 * receiver name from the intent, fills the header and starts GetMessagesTask. That task fetches
 * the thread over HTTP with a bearer token from the "pref" preferences and rebuilds chatMessages.
 * Sending runs SendMessageTask, which PUTs the typed text and, on success, appends a local Message
 * built from the id and createdAt the server returns. Both tasks add entries through
 * addMessageWithDateIfNeeded, which inserts a Jalali day-and-month header whenever the calendar
 * day changes; the shared list is only changed from onPostExecute, on the main thread.
 */
package com.britelor.gheteyab.Activity;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.britelor.gheteyab.Adapter.AdapterTicket;
import com.britelor.gheteyab.Model.Message;
import com.britelor.gheteyab.Model.Otp;
import com.britelor.gheteyab.R;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

public class ChatSellerActivity extends AppCompatActivity {

    private RecyclerView recyclerChat;
    private EditText msgInput;
    private ImageView sendBtn, back;
    private ProgressBar sendProgress;
    private AdapterTicket ticketAdapter;
    /**
     * Holds real messages and the date header entries mixed together; the adapter is given this
     * same list instance, so changing it and then calling notifyDataSetChanged is how the screen
     * updates.
     */
    private ArrayList<Message> chatMessages = new ArrayList<>();

    private String ticketId;
    private String currentUserId;
    private String currentUserName;

    private OkHttpClient client;

    private static final MediaType JSON =
            MediaType.get("application/json; charset=utf-8");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_seller);

        // Get data from intent
        ticketId = getIntent().getStringExtra("ticket_id");
        String ticketSubject = getIntent().getStringExtra("subject");
        String sellerName = getIntent().getStringExtra("reciverName");

        // Returning here skips wiring the views, the adapter and the click listeners, and no fetch
        // is started, so the activity stays open with an unbound layout.
        if (ticketId == null || ticketId.isEmpty()) {
            CustomToast.showCustomToast(this, "تیکت نامعتبر است");
            return;
        }

        // Set ticket title (subject)
        TextView ticketTitle = findViewById(R.id.setTitle);
        if (ticketSubject != null && !ticketSubject.isEmpty()) {
            ticketTitle.setText(ticketSubject);
        }else {
            ticketTitle.setText("");

        }

        // Set seller name
        TextView sellerNameTxt = findViewById(R.id.name);
        if (sellerName != null && !sellerName.isEmpty()) {
            sellerNameTxt.setText(sellerName);
        } else {
            sellerNameTxt.setText("");
        }

        // Get current user info
        currentUserId = getSharedPreferences("pref", MODE_PRIVATE).getString("user_id", "");
        currentUserName = getSharedPreferences("pref", MODE_PRIVATE).getString("user_name", "شما");

        // Initialize views
        recyclerChat = findViewById(R.id.recyclerChat);
        msgInput = findViewById(R.id.msgkarbar);
        sendBtn = findViewById(R.id.sendmsgBtn);
        sendProgress = findViewById(R.id.sendmsgProgres);
        back = findViewById(R.id.back);

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The adapter must exist before GetMessagesTask runs, since its onPostExecute calls
        // notifyDataSetChanged on it.
        ticketAdapter = new AdapterTicket(this, chatMessages);
        recyclerChat.setLayoutManager(new LinearLayoutManager(this));
        recyclerChat.setAdapter(ticketAdapter);

        // HTTP client
        client = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .build();

        // Runs after the client is built because the task's background work calls client.newCall.
        new GetMessagesTask().execute();

        // Whitespace-only input is ignored because of trim; the button is hidden while a send is
        // pending, so it cannot start a second send.
        sendBtn.setOnClickListener(v -> {
            String msg = msgInput.getText().toString().trim();
            if (!msg.isEmpty()) {
                new SendMessageTask(ticketId, msg).execute();
            }
        });
    }

    // Inserts a date header entry before the message when its day differs from the last dated message
    private void addMessageWithDateIfNeeded(Message newMsg) {
        // A null message or one without createdAt is appended with no header check.
        if (newMsg == null || newMsg.getCreatedAt() == null) {
            chatMessages.add(newMsg);
            return;
        }

        // Keeps the first ten characters, the yyyy-MM-dd part of a timestamp, so two timestamps on
        // the same day compare equal regardless of time.
        String newMsgDate = newMsg.getCreatedAt().length() >= 10 ?
                newMsg.getCreatedAt().substring(0, 10) : newMsg.getCreatedAt();

        // Scans backwards for the newest entry with a usable timestamp; header entries carry the
        // createdAt of the message they precede, so they count too. On an empty list this stays
        // empty, so the first dated message always gets a header.
        String lastMsgDate = "";
        for (int i = chatMessages.size() - 1; i >= 0; i--) {
            Message m = chatMessages.get(i);
            if (m.getCreatedAt() != null && m.getCreatedAt().length() >= 10) {
                lastMsgDate = m.getCreatedAt().substring(0, 10);
                break;
            }
        }

        // A message whose createdAt is empty gets no header on a list with no dated entries, but
        // after dated entries it does, and conversion fails, so the header shows the raw text
        // unchanged.
        if (!newMsgDate.equals(lastMsgDate)) {
            String shamsiDate = convertToPersianDate(newMsgDate);
            // The header entry has empty id, ticket and sender fields and a null sender type; only
            // the label, in the description slot, and createdAt are filled.
            Message dateMsg = new Message(
                    "",
                    "",
                    shamsiDate,
                    "",
                    "",
                    newMsg.getCreatedAt(),
                    null
            );
            chatMessages.add(dateMsg);
        }

        chatMessages.add(newMsg);
    }

    /**
     * Expects yyyy-MM-dd; any parse or index failure is caught and the input is returned as is.
     * The result is the day in Persian digits followed by the month name, with no year.
     */
    private String convertToPersianDate(String gregorianDate) {
        try {
            String[] parts = gregorianDate.split("-");
            int gYear = Integer.parseInt(parts[0]);
            int gMonth = Integer.parseInt(parts[1]);
            int gDay = Integer.parseInt(parts[2]);

            int[] jDate = gregorianToJalali(gYear, gMonth, gDay);
            int jYear = jDate[0];
            int jMonth = jDate[1];
            int jDay = jDate[2];

            String[] monthNames = {"فروردین","اردیبهشت","خرداد","تیر","مرداد","شهریور",
                    "مهر","آبان","آذر","دی","بهمن","اسفند"};

            // jMonth is 1 to 12, so subtracting one indexes the twelve names.
            return toPersianNumber(jDay) + " " + monthNames[jMonth - 1];

        } catch (Exception e) {
            e.printStackTrace();
            return gregorianDate;
        }
    }

    /**
     * Replaces each ASCII digit with the Persian digit at the same index and keeps other
     * characters, such as a minus sign; for example, 15 becomes "۱۵".
     */
    private String toPersianNumber(int input) {
        String str = String.valueOf(input);
        char[] persianDigits = {'۰', '۱', '۲', '۳', '۴', '۵', '۶', '۷', '۸', '۹'};
        StringBuilder builder = new StringBuilder();

        for (char c : str.toCharArray()) {
            if (Character.isDigit(c)) {
                builder.append(persianDigits[c - '0']);
            } else {
                builder.append(c);
            }
        }
        return builder.toString();
    }

    /**
     * Counts days from a Gregorian base in 1600, shifts that count onto the Jalali calendar, then
     * splits it into year, month and day; the month and day results are 1-based.
     */
    private int[] gregorianToJalali(int gy, int gm, int gd) {
        int[] g_d_m = {0,31,28,31,30,31,30,31,31,30,31,30,31};
        int[] j_d_m = {0,31,31,31,31,31,31,30,30,30,30,30,29};

        int gy2 = gy;
        int gm2 = gm - 1;
        int gd2 = gd - 1;
        // Days in whole years since 1600, plus leap-day corrections by the 4, 100 and 400 year
        // rules.
        int g_day_no = (gy2 - 1600) * 365 + ((gy2 - 1597) / 4) - ((gy2 - 1501) / 100) + ((gy2 - 1201) / 400);

        for (int i = 0; i < gm2; ++i) g_day_no += g_d_m[i + 1];
        // gm2 > 1 means March or later, so a leap year's February 29 has already passed and adds
        // one day.
        if (gm2 > 1 && ((gy2 % 4 == 0 && gy2 % 100 != 0) || (gy2 % 400 == 0))) g_day_no++;
        g_day_no += gd2;

        // Moves the day count onto the Jalali base; 12053 days is a 33-year cycle (33 × 365 + 8),
        // and below it 1461 days is a four-year block (4 × 365 + 1).
        int g_day_no2 = g_day_no - 79;
        int j_np = g_day_no2 / 12053;
        g_day_no2 = g_day_no2 % 12053;

        int jy = 979 + 33 * j_np + 4 * (g_day_no2 / 1461);
        g_day_no2 %= 1461;
        // In this scheme the first year of each four-year block has 366 days; any remainder beyond
        // that is split into 365-day years.
        if (g_day_no2 >= 366) {
            jy += (g_day_no2 - 366) / 365;
            g_day_no2 = (g_day_no2 - 366) % 365;
        }

        int j_m = 0;
        // Walks the month lengths (six of 31, five of 30, then 29); the cap of 11 keeps the last
        // remainder in month 12. For example, 200 remaining days drops six 31s to 14, giving month
        // 7, day 15.
        for (int i = 0; i < 11 && g_day_no2 >= j_d_m[i + 1]; i++) {
            g_day_no2 -= j_d_m[i + 1];
            j_m++;
        }
        int jd = g_day_no2 + 1;
        int jm = j_m + 1;
        return new int[]{jy, jm, jd};
    }

    // ------------------- SEND MESSAGE -------------------
    private class SendMessageTask extends AsyncTask<Void, Void, Boolean> {
        private final String ticketId;
        private final String description;
        /**
         * Set in doInBackground and read in onPostExecute; it stays null on any failure.
         */
        private Message createdMessage;

        public SendMessageTask(String ticketId, String description) {
            this.ticketId = ticketId;
            this.description = description;
        }

        @Override
        protected void onPreExecute() {
            // Hiding the button blocks repeat sends until onPostExecute restores it.
            sendBtn.setVisibility(View.GONE);
            sendProgress.setVisibility(View.VISIBLE);
        }

        @Override
        protected Boolean doInBackground(Void... voids) {
            try {
                JSONObject jsonBody = new JSONObject();
                jsonBody.put("ticket_id", ticketId);
                jsonBody.put("description", description);

                RequestBody body = RequestBody.create(jsonBody.toString(), JSON);
                Request request = new Request.Builder()
                        .url(Otp.url + "api/tickets/v1/user-answer-ticket")
                        .put(body)
                        .addHeader("Authorization",
                                "Bearer " + getSharedPreferences("pref", MODE_PRIVATE).getString("accessToken", ""))
                        .build();

                Response response = client.newCall(request).execute();
                // A non-2xx status or missing body returns false; a reply without data, _id or
                // createdAt throws and also returns false.
                if (response.isSuccessful() && response.body() != null) {
                    String respStr = response.body().string();
                    JSONObject jsonResp = new JSONObject(respStr);
                    JSONObject data = jsonResp.getJSONObject("data");

                    String createdAt = data.getString("createdAt");
                    // Built from the sent text and the stored user identity; the server's reply
                    // supplies only the id and timestamp.
                    createdMessage = new Message(
                            data.getString("_id"),
                            ticketId,
                            description,
                            currentUserId,
                            currentUserName,
                            createdAt,
                            Message.SenderType.USER
                    );

                    return true;
                }
                response.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return false;
        }

        @Override
        protected void onPostExecute(Boolean success) {
            // The button comes back whether or not the send worked.
            sendBtn.setVisibility(View.VISIBLE);
            sendProgress.setVisibility(View.GONE);

            if (success && createdMessage != null) {
                addMessageWithDateIfNeeded(createdMessage);
                ticketAdapter.notifyDataSetChanged();
                recyclerChat.scrollToPosition(chatMessages.size() - 1);
                // The input is cleared only on success, so failed text stays for a retry.
                msgInput.setText("");
            } else {
                CustomToast.showCustomToast(ChatSellerActivity.this, "خطا در ارسال پیام");
            }
        }
    }
    private class GetMessagesTask extends AsyncTask<Void, Void, Boolean> {
        /**
         * Filled in the background and copied into chatMessages only on success, so a failed
         * refresh leaves the current thread on screen.
         */
        private final ArrayList<Message> loaded = new ArrayList<>();

        @Override
        protected Boolean doInBackground(Void... voids) {
            try {
                String url = Otp.url + "api/tickets/v1/get-ticket-messages-user/" + ticketId;
                String token = getSharedPreferences("pref", MODE_PRIVATE).getString("accessToken", "");

                Request request = new Request.Builder()
                        .url(url)
                        .addHeader("Authorization", "Bearer " + token)
                        .get()
                        .build();

                Response response = client.newCall(request).execute();
                if (response.isSuccessful() && response.body() != null) {
                    String respStr = response.body().string();
                    JSONObject jsonResp = new JSONObject(respStr);

                    // A reply that has no success field counts as failure.
                    if (!jsonResp.optBoolean("success", false)) {
                        return false;
                    }

                    JSONArray dataArray = jsonResp.optJSONArray("data");
                    if (dataArray == null) return false;

                    for (int i = 0; i < dataArray.length(); i++) {
                        JSONObject msgJson = dataArray.getJSONObject(i);

                        String senderId = "";
                        String senderName = "";
                        Message.SenderType senderType = Message.SenderType.USER;

                        // A user_id object takes precedence over seller_id; if neither is present,
                        // the message keeps an empty id and name and the USER type.
                        JSONObject senderObj = msgJson.optJSONObject("sender");
                        if (senderObj != null) {
                            JSONObject userObj = senderObj.optJSONObject("user_id");
                            JSONObject sellerObj = senderObj.optJSONObject("seller_id");

                            if (userObj != null) {
                                senderId = userObj.optString("_id", "");
                                // Joins first and last name with a space, so missing parts leave
                                // stray spaces.
                                senderName = userObj.optString("firstName", "") + " " + userObj.optString("lastName", "");
                                senderType = Message.SenderType.USER;
                            } else if (sellerObj != null) {
                                senderId = sellerObj.optString("_id", "");
                                senderName = "فروشنده";
                                // A sender with a seller_id gets the ADMIN type and a fixed label
                                // instead of a name.
                                senderType = Message.SenderType.ADMIN;
                            }
                        }

                        Message message = new Message(
                                msgJson.optString("_id", ""),
                                msgJson.optString("ticket_id", ""),
                                msgJson.optString("description", ""),
                                senderId,
                                senderName,
                                msgJson.optString("createdAt", ""),
                                senderType
                        );

                        loaded.add(message);
                    }

                    return true;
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
                // Clearing first and re-adding each message through the date helper rebuilds every
                // header, following the order the server returned.
                chatMessages.clear();
                for (Message m : loaded) {
                    addMessageWithDateIfNeeded(m);
                }
                ticketAdapter.notifyDataSetChanged();
                // The scroll is skipped on an empty list, since size minus one would be -1.
                if (!chatMessages.isEmpty()) {
                    recyclerChat.scrollToPosition(chatMessages.size() - 1);
                }
            } else {
                CustomToast.showCustomToast(ChatSellerActivity.this, "خطا در دریافت پیام\u200cها");
            }
        }
    }


}
