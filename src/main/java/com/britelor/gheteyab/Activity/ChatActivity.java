/*
 * Shows a user's conversation on one support ticket and lets them reply. onCreate reads the ticket
 * id from the intent and closes the screen if it is missing. It then binds AdapterTicket to the
 * shared chatMessages list and starts GetMessagesTask, and the send button starts SendMessageTask.
 * Both tasks make their HTTP call with the shared client in doInBackground and touch chatMessages
 * only in onPostExecute on the main thread. Each message goes through addMessageWithDateIfNeeded,
 * which inserts a date entry with a null sender type whenever the day changes, labelled through
 * convertToPersianDate.
 */
package com.britelor.gheteyab.Activity;

import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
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

public class ChatActivity extends AppCompatActivity {
    /**
     * Backing list shared with ticketAdapter; it holds both real messages and the date separator
     * entries, so indexes in it are adapter positions.
     */
    private ArrayList<Message> chatMessages = new ArrayList<>();
    private AdapterTicket ticketAdapter;
    private RecyclerView recyclerChat;
    private ImageView back, sendBtn;
    private EditText msgInput;
    private ProgressBar sendProgress;
    private String ticketId;
    /**
     * Read from preferences with an empty default; used only to label replies this screen sends,
     * never to classify loaded messages.
     */
    private String currentUserId;
    private String currentUserName;
    /**
     * One client serves both tasks; it is built in onCreate before the first task is started,
     * since the tasks read it on their background thread.
     */
    private OkHttpClient client;
    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);

        // ✅ دکمه بازگشت
        back = findViewById(R.id.back);
        back.setOnClickListener(v -> finish());

        // ✅ دریافت پارمترهای ورودی
        ticketId = getIntent().getStringExtra("ticket_id");
        String subject = getIntent().getStringExtra("subject");

        // A missing or empty ticket id closes the screen before the list or any request is set up;
        // the return stops the rest of onCreate, because every request URL ends in this id.
        if (ticketId == null || ticketId.isEmpty()) {
            CustomToast.showCustomToast(this, "تیکت نامعتبر است");
            finish();
            return;
        }

        // ✅ نمایش عنوان تیکت
        TextView title = findViewById(R.id.setTitle);
        if (subject != null && !subject.isEmpty()) {
            title.setText(subject);
        } else {
            title.setText("چت تیکت");
        }

        // ✅ دریافت اطلاعات کاربر فعلی
        currentUserId = getSharedPreferences("pref", MODE_PRIVATE).getString("user_id", "");
        // The display name falls back to a fixed label when the preference is absent.
        currentUserName = getSharedPreferences("pref", MODE_PRIVATE).getString("user_name", "شما");

        // ✅ setup views
        recyclerChat = findViewById(R.id.recyclerChat);
        msgInput = findViewById(R.id.msgkarbar);
        sendBtn = findViewById(R.id.sendmsgBtn);
        sendProgress = findViewById(R.id.sendmsgProgres);

        // ✅ setup adapter
        ticketAdapter = new AdapterTicket(this, chatMessages);
        recyclerChat.setLayoutManager(new LinearLayoutManager(this));
        recyclerChat.setAdapter(ticketAdapter);

        // ✅ setup http client
        client = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .build();

        // ✅ load chats
        new GetMessagesTask().execute();

        // ✅ send button click
        sendBtn.setOnClickListener(v -> {
            String description = msgInput.getText().toString().trim();
            // Whitespace-only input starts no request; once a SendMessageTask starts, the send
            // button is hidden until it finishes.
            if (!description.isEmpty()) {
                new SendMessageTask(ticketId, description).execute();
            }
        });
    }

    /**
     * Appends a message, first adding a date separator when its day differs from the day of the
     * current last entry. The day is the first ten characters of createdAt, e.g. "2024-03-21" from
     * "2024-03-21T10:00:00Z". The separator's description is the Jalali label, its createdAt
     * copies the real message's so the next call can compare against it, and its sender type is
     * null. It must run on the main thread because it changes the adapter's list.
     */
    private void addMessageWithDateIfNeeded(Message message) {
        // Entries with no timestamp are appended with no separator.
        if (message == null || message.getCreatedAt() == null) {
            chatMessages.add(message);
            return;
        }

        // A createdAt shorter than ten characters is used whole; convertToPersianDate then usually
        // fails to split it and shows it unchanged.
        String msgDate = message.getCreatedAt().length() >= 10
                ? message.getCreatedAt().substring(0, 10)
                : message.getCreatedAt();

        // Stays empty when the list is empty, so the first message with a non-empty date gets a
        // separator; a previous entry with a null or short createdAt also leaves it empty.
        String lastDate = "";
        int lastIndex = chatMessages.size() - 1;
        if (lastIndex >= 0) {
            Message lastMsg = chatMessages.get(lastIndex);
            // Separator entries and real messages are read the same way here, so the comparison
            // always uses whichever entry is last.
            if (lastMsg.getSenderType() == null) {
                lastDate = lastMsg.getCreatedAt() != null && lastMsg.getCreatedAt().length() >= 10
                        ? lastMsg.getCreatedAt().substring(0, 10)
                        : "";
            } else {
                lastDate = lastMsg.getCreatedAt() != null && lastMsg.getCreatedAt().length() >= 10
                        ? lastMsg.getCreatedAt().substring(0, 10)
                        : "";
            }
        }

        if (!msgDate.equals(lastDate)) {
            String persianDateLabel = convertToPersianDate(msgDate);

            Message dateMsg = new Message(
                    "", "", persianDateLabel, "", "",
                    message.getCreatedAt(), null
            );
            chatMessages.add(dateMsg);
        }

        chatMessages.add(message);
    }

    /**
     * Turns a yyyy-MM-dd prefix into a day-and-month label. The three numeric parts go through
     * gregorianToJalali, the day is written in Persian digits, the month is picked from monthNames
     * by its 1-based index, and the year is dropped. Any failure, such as fewer than three parts
     * or non-digits, is caught, and the input string is returned as is.
     */
    private String convertToPersianDate(String gregorianDate) {
        try {
            String[] parts = gregorianDate.split("-");
            int year = Integer.parseInt(parts[0]);
            int month = Integer.parseInt(parts[1]);
            int day = Integer.parseInt(parts[2]);

            // تبدیل میلادی به شمسی
            int[] j = gregorianToJalali(year, month, day);
            int jy = j[0], jm = j[1], jd = j[2];

            String[] monthNames = {"فروردین", "اردیبهشت", "خرداد", "تیر", "مرداد", "شهریور",
                    "مهر", "آبان", "آذر", "دی", "بهمن", "اسفند"};
            // For 2024-03-21 the Jalali result is month 1, day 2, giving the Persian digit for 2
            // followed by the first entry of monthNames.
            return toPersianNumber(jd) + " " + monthNames[jm - 1];
        } catch (Exception e) {
            e.printStackTrace();
            return gregorianDate; // در صورت خطا تاریخ میلادی را برگردانیم
        }
    }

    /**
     * Maps each decimal digit d to persian[d] and copies any other character, such as a minus
     * sign, unchanged.
     */
    private String toPersianNumber(int number) {
        String[] persian = {"۰", "۱", "۲", "۳", "۴", "۵", "۶", "۷", "۸", "۹"};
        StringBuilder sb = new StringBuilder();
        for (char c : String.valueOf(number).toCharArray()) {
            if (Character.isDigit(c)) {
                sb.append(persian[c - '0']);
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    // الگوریتم تبدیل میلادی → شمسی
    private int[] gregorianToJalali(int gregorianYear, int gregorianMonth, int gregorianDay) {
        int[] gregorianMonths = {0, 31, 28, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31};
        int[] jalaliMonths = {0, 31, 31, 31, 31, 31, 31, 30, 30, 30, 30, 30, 29};

        // Zero-based: monthIndex is the number of whole months to add, and dayIndex the days
        // already passed in the given month.
        int monthIndex = gregorianMonth - 1;
        int dayIndex = gregorianDay - 1;

        // days from the 1600 epoch to the start of the given year
        int gregorianDayNo = (gregorianYear - 1600) * 365 + (gregorianYear - 1597) / 4
                - (gregorianYear - 1501) / 100 + (gregorianYear - 1201) / 400;

        // gregorianMonths is 1-based with a dummy 0 entry, so index i+1 adds the length of each
        // month before the given one.
        for (int i = 0; i < monthIndex; i++) {
            gregorianDayNo += gregorianMonths[i + 1];
        }

        // Leap year adjustment
        if (monthIndex > 1 && (gregorianYear % 4 == 0 && gregorianYear % 100 != 0 || gregorianYear % 400 == 0)) {
            gregorianDayNo++;
        }

        int jalaliDayNo = gregorianDayNo + dayIndex - 79;

        int cycles = jalaliDayNo / 12053;
        jalaliDayNo %= 12053;
        int jalaliYear = cycles * 33 + 979 + jalaliDayNo / 1461 * 4;
        jalaliDayNo %= 1461;
        // The first year of each 4-year block is counted as 366 days; any remainder past it is
        // split into 365-day years.
        if (jalaliDayNo >= 366) {
            jalaliDayNo -= 366;
            jalaliYear += jalaliDayNo / 365;
            jalaliDayNo %= 365;
        }

        int jalaliMonth = 0;
        int jalaliDay = 0;
        // jalaliMonths is also 1-based: six months of 31 days, then five of 30. The loop stops at
        // the first month whose length exceeds the remaining day number.
        for (int i = 1; i <= 11; i++) {
            if (jalaliDayNo < jalaliMonths[i]) {
                jalaliMonth = i;
                jalaliDay = jalaliDayNo + 1;
                break;
            }
            jalaliDayNo -= jalaliMonths[i];
        }
        // Still zero after eleven months means the day falls in the twelfth month, whose length is
        // not checked.
        if (jalaliMonth == 0) {
            jalaliDay = jalaliDayNo + 1;
            jalaliMonth = 12;
        }

        return new int[]{jalaliYear, jalaliMonth, jalaliDay};
    }

    /**
     * Loads the whole ticket history in the background into its own loadedMessages list and swaps
     * it into chatMessages only on the main thread.
     */
    private class GetMessagesTask extends AsyncTask<Void, Void, Boolean> {
        private final ArrayList<Message> loadedMessages = new ArrayList<>();

        @Override
        protected Boolean doInBackground(Void... voids) {
            try {
                String accessToken = getSharedPreferences("pref", MODE_PRIVATE)
                        .getString("accessToken", "");

                Request request = new Request.Builder()
                        .url(Otp.url + "api/tickets/v1/get-ticket-messages-user/" + ticketId)
                        .addHeader("Authorization", "Bearer " + accessToken)
                        .get()
                        .build();

                Response response = client.newCall(request).execute();

                // A non-success status or a missing body falls through to return false, which
                // shows an error toast and leaves the list unchanged.
                if (response.isSuccessful() && response.body() != null) {
                    String responseData = response.body().string();
                    JSONObject jsonResponse = new JSONObject(responseData);
                    JSONArray dataArray = jsonResponse.getJSONArray("data");

                    // chatMessages is replaced only in onPostExecute after every entry parses, so
                    // an HTTP or JSON failure keeps the previous list.

                    for (int i = 0; i < dataArray.length(); i++) {
                        JSONObject message = dataArray.getJSONObject(i);
                        JSONObject senderObj = message.optJSONObject("sender");

                        String senderId = "";
                        String senderName = "";
                        // getString throws on a missing createdAt, _id, ticket_id or description,
                        // so one malformed entry fails the entire load.
                        String createdAt = message.getString("createdAt");
                        // An entry with no sender object, or with neither user_id nor admin_id
                        // set, keeps USER with an empty id and name.
                        Message.SenderType senderType = Message.SenderType.USER;

                        if (senderObj != null) {
                            // user_id is checked first, so an entry carrying both ids counts as
                            // the user's; a user with neither name part gets a single space as the
                            // name.
                            if (senderObj.has("user_id") && !senderObj.isNull("user_id")) {
                                JSONObject userObj = senderObj.getJSONObject("user_id");
                                senderId = userObj.optString("_id", "");
                                senderName = userObj.optString("firstName", "") + " " + userObj.optString("lastName", "");
                                senderType = Message.SenderType.USER;
                            } else if (senderObj.has("admin_id") && !senderObj.isNull("admin_id")) {
                                JSONObject adminObj = senderObj.getJSONObject("admin_id");
                                senderId = adminObj.optString("_id", "");
                                senderName = adminObj.optString("userName", "");
                                senderType = Message.SenderType.ADMIN;
                            }
                        }

                        Message chatMessage = new Message(
                                message.getString("_id"),
                                message.getString("ticket_id"),
                                message.getString("description"),
                                senderId,
                                senderName,
                                createdAt,
                                senderType
                        );

                        loadedMessages.add(chatMessage);
                    }

                    return true;
                }
                response.close();
            } catch (Exception e) {
                e.printStackTrace();
                Log.e("ChatActivity", "GetMessagesTask error: " + e.getMessage());
            }
            return false;
        }

        /**
         * Rebuilds chatMessages from scratch so the separators are regenerated, then scrolls to
         * the newest entry when there is one.
         */
        @Override
        protected void onPostExecute(Boolean success) {
            if (success) {
                chatMessages.clear();
                for (Message m : loadedMessages) {
                    addMessageWithDateIfNeeded(m);
                }
                ticketAdapter.notifyDataSetChanged();
                if (!chatMessages.isEmpty()) {
                    recyclerChat.scrollToPosition(chatMessages.size() - 1);
                }
            } else {
                CustomToast.showCustomToast(ChatActivity.this, "خطا در دریافت پیام‌ها");
            }
        }
    }

    /**
     * Sends one reply and, on success, appends a locally built copy instead of reloading the
     * ticket.
     */
    private class SendMessageTask extends AsyncTask<Void, Void, Boolean> {
        /**
         * Shadows the activity's ticketId with the value passed in when the send was started.
         */
        private final String ticketId;
        private final String description;
        private Message createdMessage;

        public SendMessageTask(String ticketId, String description) {
            this.ticketId = ticketId;
            this.description = description;
        }

        @Override
        protected void onPreExecute() {
            // The send button is hidden for the whole request so the same text is not sent twice;
            // onPostExecute restores it on every outcome.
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
                        .addHeader("Authorization", "Bearer " + getSharedPreferences("pref", MODE_PRIVATE)
                                .getString("accessToken", ""))
                        .build();

                Response response = client.newCall(request).execute();
                if (response.isSuccessful() && response.body() != null) {
                    String responseData = response.body().string();
                    JSONObject jsonResponse = new JSONObject(responseData);
                    JSONObject data = jsonResponse.getJSONObject("data");

                    // Only _id and createdAt come from the response; the text, the ticket, and the
                    // cached user id and name are the values this screen already holds, typed as
                    // USER.
                    createdMessage = new Message(
                            data.getString("_id"),
                            ticketId,
                            description,
                            currentUserId,
                            currentUserName,
                            data.getString("createdAt"),
                            Message.SenderType.USER
                    );

                    return true;
                }
                response.close();
            } catch (Exception e) {
                e.printStackTrace();
                Log.e("ChatActivity", "SendMessageTask error: " + e.getMessage());
            }
            return false;
        }

        @Override
        protected void onPostExecute(Boolean success) {
            sendBtn.setVisibility(View.VISIBLE);
            sendProgress.setVisibility(View.GONE);

            // Goes through addMessageWithDateIfNeeded so a reply on a new day gets its own
            // separator; the input is cleared only on success, so failed text can be sent again.
            if (success && createdMessage != null) {
                addMessageWithDateIfNeeded(createdMessage);
                ticketAdapter.notifyDataSetChanged();
                recyclerChat.scrollToPosition(chatMessages.size() - 1);
                msgInput.setText("");
            } else {
                CustomToast.showCustomToast(ChatActivity.this, "خطا در ارسال پیام");
            }
        }
    }
}
