/*
 * Shows one chat thread about a posted need: it reads the chat id, sender name and need text from
 * the launching intent, loads the thread's messages from the server and sends new replies. Both
 * network calls run on AsyncTask worker threads. Each task hands its result back in onPostExecute,
 * which rebuilds or extends chatMessages on the main thread and then notifies the adapter. A local
 * copy of the need text is always kept first in the list, and date header rows are inserted
 * wherever the day changes. Header dates are converted from Gregorian to Jalali day and month
 * names.
 */
package com.britelor.gheteyab.Activity;

import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.britelor.gheteyab.Adapter.AdapterChatMyNeed;
import com.britelor.gheteyab.Model.ChatMessage;
import com.britelor.gheteyab.Model.Otp;
import com.britelor.gheteyab.databinding.ActivityChatMyNeedBinding;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

public class ChatMyNeed extends AppCompatActivity {

    ActivityChatMyNeedBinding binding;
    /**
     * Backing list given to the adapter; every change to it is followed by notifyDataSetChanged so
     * the RecyclerView stays in step.
     */
    private ArrayList<ChatMessage> chatMessages = new ArrayList<>();
    private AdapterChatMyNeed adapter;
    /**
     * Built only after chatId passes the check in onCreate; both tasks rely on it being set before
     * they run.
     */
    private OkHttpClient client;
    private String chatId;
    private String needDescription;
    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityChatMyNeedBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Setup RecyclerView
        adapter = new AdapterChatMyNeed(this, chatMessages);
        binding.recyclerChat.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerChat.setAdapter(adapter);

        // Get chat data from intent
        chatId = getIntent().getStringExtra("chatId");
        String senderName = getIntent().getStringExtra("senderName");
        needDescription = getIntent().getStringExtra("needDescription");

        // Returning here leaves the client unbuilt, the send listener unset and no load started,
        // so the screen only shows the toast and the back button.
        if (chatId == null || chatId.isEmpty()) {
            CustomToast.showCustomToast(this, "پیام نامعتبر است");
            return;
        }

        // تنظیم نام فرستنده
        if (senderName != null && !senderName.isEmpty()) {
            binding.name.setText(senderName);
        } else {
            binding.name.setText("");
        }

        // Setup OkHttp client
        client = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .build();

        // هنگام بارگذاری اولیه، متن فعلی need را به پیام‌ها اضافه کن
        addInitialDescriptionMessage();
        // The need text is shown at once, before the network load finishes; a later successful
        // load clears the list and adds it again.
        adapter.notifyDataSetChanged();

        // Load messages from server
        new GetMessagesTask().execute();

        // Send message button click
        binding.sendmsgBtn.setOnClickListener(v -> {
            String message = binding.msgkarbar.getText().toString().trim();
            // Blank or whitespace-only input is ignored, so no request is sent for it.
            if (!message.isEmpty()) {
                new SendMessageTask(chatId, message).execute();
            }
        });
    }

    /**
     * Parses into its own loaded list on the worker thread and only touches chatMessages in
     * onPostExecute, so the adapter's list is never changed off the main thread.
     */
    private class GetMessagesTask extends AsyncTask<Void, Void, Boolean> {
        private final ArrayList<ChatMessage> loaded = new ArrayList<>();

        @Override
        protected Boolean doInBackground(Void... voids) {
            try {
                String url = Otp.url + "api/requirementschat/v1/get-chat-messages/" + chatId;
                SharedPreferences sharedPreferences = getSharedPreferences("pref", MODE_PRIVATE);
                String accessToken = sharedPreferences.getString("accessToken", "");

                Request request = new Request.Builder()
                        .url(url)
                        .addHeader("Authorization", "Bearer " + accessToken)
                        .get()
                        .build();

                try (Response response = client.newCall(request).execute()) {
                if (response.isSuccessful() && response.body() != null) {
                    String responseData = response.body().string();
                    JSONObject jsonResponse = new JSONObject(responseData);

                    // A missing or false success flag, a non-2xx status or a missing message array
                    // all fall through to false, which shows the load-error toast.
                    if (jsonResponse.optBoolean("success", false)) {
                        JSONArray messages = jsonResponse.optJSONArray("message");
                        if (messages != null) {

                            // سپس پیام‌های مکالمه را اضافه کنید
                            for (int i = 0; i < messages.length(); i++) {
                                JSONObject messageObj = messages.getJSONObject(i);

                                // تعیین نوع فرستنده بر اساس شناسه‌های چت
                                JSONObject sender = messageObj.optJSONObject("sender");
                                // USER is the default and stays when sender or chatId is missing
                                // or the sender matches neither party; the requirement creator
                                // maps to USER and the other participant to ADMIN.
                                ChatMessage.SenderType senderType = ChatMessage.SenderType.USER;
                                JSONObject chatObj = messageObj.optJSONObject("chatId");

                                if (sender != null && chatObj != null) {
                                    String senderId = sender.optString("_id", "");
                                    JSONObject requirementCreator = chatObj.optJSONObject("requirementcreator");
                                    JSONObject user = chatObj.optJSONObject("user");

                                    String requirementCreatorId = requirementCreator != null ? requirementCreator.optString("_id", "") : "";
                                    String userId = user != null ? user.optString("_id", "") : "";

                                    if (senderId.equals(requirementCreatorId)) {
                                        senderType = ChatMessage.SenderType.USER;
                                    } else if (senderId.equals(userId)) {
                                        senderType = ChatMessage.SenderType.ADMIN;
                                    }
                                }

                                String chatIdValue = chatObj != null ? chatObj.optString("_id", "") : "";

                                ChatMessage chatMessage = new ChatMessage(
                                        messageObj.optString("_id", ""),
                                        chatIdValue,
                                        messageObj.optString("text", ""),
                                        messageObj.optString("createdAt", ""),
                                        senderType
                                );

                                // Date headers are added on the main thread in onPostExecute.
                                loaded.add(chatMessage);
                            }
                            // Returned even for an empty array, which leaves the list holding only
                            // the need text.
                            return true;
                        }
                    }
                }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return false;
        }

        @Override
        protected void onPostExecute(Boolean success) {
            if (success) {
                // The old list is discarded and rebuilt, so repeated loads do not duplicate
                // messages or headers.
                chatMessages.clear();
                // ابتدا متن نیاز را اضافه کنید
                addInitialDescriptionMessage();
                for (ChatMessage m : loaded) {
                    addMessageWithDateIfNeeded(m);
                }
                adapter.notifyDataSetChanged();
                if (!chatMessages.isEmpty()) {
                    // Jumps to the newest row; the guard avoids scrolling to position -1 when
                    // nothing was added.
                    binding.recyclerChat.scrollToPosition(chatMessages.size() - 1);
                }
            } else {
                CustomToast.showCustomToast(ChatMyNeed.this, "خطا در دریافت پیام‌ها");
            }
        }
    }

    // متد برای اضافه کردن هدرهای تاریخ به پیام‌ها
    private void addMessageWithDateIfNeeded(ChatMessage chatMessage) {
        // Messages without a timestamp (such as the need-text row) get no header and are skipped
        // by the date search below.
        if (chatMessage == null || chatMessage.getCreatedAt() == null) {
            chatMessages.add(chatMessage);
            return;
        }

        // گرفتن تاریخ به صورت YYYY-MM-DD
        String messageDate = "";
        // Takes the YYYY-MM-DD prefix of an ISO timestamp; a shorter value is used whole, and
        // since lastDate only comes from rows of at least ten characters, such a message never
        // matches and always gets its own header.
        if (chatMessage.getCreatedAt().length() >= 10) {
            messageDate = chatMessage.getCreatedAt().substring(0, 10);
        } else {
            messageDate = chatMessage.getCreatedAt();
        }

        // پیدا کردن تاریخ آخرین پیام موجود
        String lastDate = "";

        // Scans backwards for the last row with a usable date. Header rows carry their message's
        // timestamp, so they count too. Example: after two rows of one day, a third row from the
        // same day finds that day's prefix and adds no header.
        for (int i = chatMessages.size() - 1; i >= 0; i--) {
            ChatMessage msg = chatMessages.get(i);
            if (msg.getCreatedAt() != null && msg.getCreatedAt().length() >= 10) {
                lastDate = msg.getCreatedAt().substring(0, 10);
                break;
            }
        }

        // اگر تاریخ جدید است، یک هدر تاریخ با زمان دریافت پیام واقعی اضافه کنید
        if (!messageDate.equals(lastDate)) {
            String persianDate = convertToPersianDate(messageDate);

            // استفاده از زمان پیام واقعی
            String messageTimestamp = chatMessage.getCreatedAt();

            // یک ChatMessage ساختگی برای هدر تاریخ
            chatMessages.add(new ChatMessage("", "", persianDate, messageTimestamp, null));
        }

        // اضافه کردن پیام واقعی
        chatMessages.add(chatMessage);
    }

    private class SendMessageTask extends AsyncTask<Void, Void, Boolean> {
        private final String chatId;
        private final String description;
        private ChatMessage sentMessage;

        public SendMessageTask(String chatId, String description) {
            this.chatId = chatId;
            this.description = description;
        }

        @Override
        protected void onPreExecute() {
            // Hiding the button while the request is in flight prevents a second tap from sending
            // the same text twice.
            binding.sendmsgBtn.setVisibility(View.GONE);
            binding.sendmsgProgres.setVisibility(View.VISIBLE);
        }

        @Override
        protected Boolean doInBackground(Void... voids) {
            try {
                JSONObject jsonBody = new JSONObject();
                jsonBody.put("chatId", chatId);
                jsonBody.put("text", description);

                RequestBody body = RequestBody.create(jsonBody.toString(), JSON);
                Request request = new Request.Builder()
                        .url(Otp.url + "api/requirementschat/v1/answer-chat")
                        .put(body)
                        .addHeader("Authorization", "Bearer " + getSharedPreferences("pref", MODE_PRIVATE).getString("accessToken", ""))
                        .build();

                try (Response response = client.newCall(request).execute()) {
                if (response.isSuccessful() && response.body() != null) {
                    String responseData = response.body().string();
                    JSONObject jsonResponse = new JSONObject(responseData);
                    // getJSONObject and getString throw if the response lacks message, chatId or
                    // createdAt; the catch turns this into a false result.
                    JSONObject messageObj = jsonResponse.getJSONObject("message");

                    sentMessage = new ChatMessage(
                            messageObj.getString("chatId"),
                            this.chatId,
                            this.description,
                            messageObj.getString("createdAt"),
                            ChatMessage.SenderType.USER
                    );
                    return true;
                }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return false;
        }

        @Override
        protected void onPostExecute(Boolean success) {
            binding.sendmsgBtn.setVisibility(View.VISIBLE);
            binding.sendmsgProgres.setVisibility(View.GONE);

            if (success && sentMessage != null) {
                addMessageWithDateIfNeeded(sentMessage);
                adapter.notifyDataSetChanged();
                binding.recyclerChat.scrollToPosition(chatMessages.size() - 1);
                // The input is cleared only on success, so after a failed send the text stays for
                // another try.
                binding.msgkarbar.setText("");
            } else {
                CustomToast.showCustomToast(ChatMyNeed.this, "خطا در ارسال پیام");
            }
        }
    }

    /**
     * Returns a day number in Persian digits followed by the Jalali month name. Any parse failure,
     * such as fewer than three dash-separated parts, returns the input unchanged.
     */
    private String convertToPersianDate(String englishDate) {
        try {
            String[] parts = englishDate.split("-");
            int gYear = Integer.parseInt(parts[0]);
            int gMonth = Integer.parseInt(parts[1]);
            int gDay = Integer.parseInt(parts[2]);
            int[] jalali = gregorianToJalali(gYear, gMonth, gDay);
            int jYear = jalali[0], jMonth = jalali[1], jDay = jalali[2];
            String[] persianMonths = {"فروردین", "اردیبهشت", "خرداد", "تیر", "مرداد", "شهریور", "مهر", "آبان", "آذر", "دی", "بهمن", "اسفند"};
            String persianDay = toPersianNumber(jDay);
            // jMonth runs from 1 to 12, so it is shifted to index the twelve-entry name array.
            return persianDay + " " + persianMonths[jMonth - 1];
        } catch (Exception e) {
            e.printStackTrace();
            return englishDate;
        }
    }

    private String toPersianNumber(int num) {
        String en = String.valueOf(num);
        char[] persian = new char[]{'۰','۱','۲','۳','۴','۵','۶','۷','۸','۹'};
        StringBuilder sb = new StringBuilder();
        for (char c : en.toCharArray()) {
            // Each ASCII digit indexes the Persian digit table by its offset from '0'. For
            // example, 25 becomes the Persian digits for 2 and 5. Any other character is copied as
            // is.
            if (Character.isDigit(c)) sb.append(persian[c-'0']);
            else sb.append(c);
        }
        return sb.toString();
    }

    private int[] gregorianToJalali(int gy, int gm, int gd) {
        // Index 0 is padding so that month m is found at index m. February is stored as 28, and
        // the leap day is added separately below.
        int[] g_d_m = {0, 31, 28, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31};
        int[] j_d_m = {0, 31, 31, 31, 31, 31, 31, 30, 30, 30, 30, 30, 29};
        int gMonthIndex = gm - 1;
        int gDayIndex = gd - 1;
        // days since the Gregorian epoch 1600
        int days = (gy - 1600) * 365 + (gy - 1597) / 4 - (gy - 1501) / 100 + (gy - 1201) / 400;
        for (int i = 0; i < gMonthIndex; ++i) days += g_d_m[i + 1];
        // The leap day is added only for dates after February (month index above 1) in a Gregorian
        // leap year.
        if (gMonthIndex > 1 && ((gy % 4 == 0 && gy % 100 != 0) || gy % 400 == 0)) days++;
        // Adds the days of the current month and moves the count onto the Jalali reckoning with
        // the fixed 79-day offset.
        days += gDayIndex - 79;
        // 12053 equals 33 × 365 + 8, one 33-year cycle with eight leap days; jNp counts whole
        // cycles and the remainder is the day within the cycle.
        int jNp = days / 12053;
        days %= 12053;
        // 1461 equals 4 × 365 + 1, so each full four-year block inside the cycle adds four years.
        int jy = 979 + 33 * jNp + 4 * (days / 1461);
        days %= 1461;
        // In this scheme the first year of each four-year block has 366 days; past it, the rest is
        // split into 365-day years.
        if (days >= 366) {
            days -= 366;
            jy += days / 365;
            days %= 365;
        }
        int jm = 0;
        int jd = 0;
        // The first six months have 31 days and the next five have 30. For example, days = 40
        // passes month 1 (40 − 31 = 9) and stops at month 2, giving day 10.
        for (int i = 1; i <= 11; i++) {
            if (days < j_d_m[i]) {
                jm = i;
                jd = days + 1;
                break;
            }
            days -= j_d_m[i];
        }
        // If all eleven months are passed, the date falls in month 12 with the remaining days.
        if (jm == 0) { jd = days + 1; jm = 12; }
        return new int[]{jy, jm, jd};
    }

    /**
     * Adds nothing when the intent gave no need text or only blank text. The row has a null
     * timestamp, so it gets no date header and never acts as the last date.
     */
    private void addInitialDescriptionMessage() {
        if (needDescription != null && !needDescription.trim().isEmpty()) {
            ChatMessage descriptionMessage = new ChatMessage(
                    "initial_description",
                    chatId,
                    needDescription,
                    null,
                    ChatMessage.SenderType.USER
            );
            chatMessages.add(descriptionMessage);
        }
    }
}
