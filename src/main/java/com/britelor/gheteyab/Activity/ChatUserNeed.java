/*
 * Shows the chat thread for one requirement. onCreate reads needId, a display name and a
 * description from the Intent. It puts the description at the top as an ADMIN message, starts
 * GetMessagesTask to load the thread, and wires the send button to SendMessageTask. Both tasks do
 * their network work in doInBackground and touch chatMessages, the adapter and the views only in
 * onPostExecute on the main thread. Each loaded or sent message enters chatMessages through
 * addMessageWithDateIfNeeded, which inserts a Persian-calendar day separator whenever the day part
 * of createdAt changes.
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
import com.britelor.gheteyab.databinding.ActivityChatUserNeedBinding;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

public class ChatUserNeed extends AppCompatActivity {

    ActivityChatUserNeedBinding binding;
    /**
     * Backed directly by chatMessages, so each change to that list needs a notifyDataSetChanged
     * call before it shows.
     */
    private AdapterChatMyNeed adapter;
    /**
     * Shared by both tasks; built in onCreate only after needId passes its check, and the tasks
     * are started only after that.
     */
    private OkHttpClient client;
    private String needId;
    /**
     * Displayed rows in order: the optional description message first, then messages interleaved
     * with date separator entries.
     */
    private ArrayList<ChatMessage> chatMessages = new ArrayList<>();
    private String needDescription; // متغیر برای ذخیره توضیحات نیازمندی
    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityChatUserNeedBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        adapter = new AdapterChatMyNeed(ChatUserNeed.this, chatMessages);
        binding.recyclerChat.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerChat.setAdapter(adapter);

        // The three extras are read by these keys; only needId is required.
        needId = getIntent().getStringExtra("needId");
        String requirementName = getIntent().getStringExtra("requirementName");
        needDescription = getIntent().getStringExtra("needDescription"); // دریافت توضیحات

        // Without an id the screen stays open with an empty list, and neither the client nor the
        // send listener is set up.
        if (needId == null || needId.isEmpty()) {
            CustomToast.showCustomToast(this, "پیام نامعتبر است");
            return;
        }

        if (requirementName != null && !requirementName.isEmpty()) {
            binding.name.setText(requirementName);
        } else {
            binding.name.setText("");
        }

        // These 30-second connect, write and read limits apply to both the load and the send
        // request.
        client = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .build();

        // اضافه کردن پیام اولیه با توضیحات
        addInitialDescriptionMessage();
        // The description shows right away, before the server replies, so the list is not blank
        // while GetMessagesTask runs.
        adapter.notifyDataSetChanged();

        // بارگذاری پیام‌های چت از سرور
        new GetMessagesTask().execute();

        // Text is trimmed first; whitespace-only input sends nothing and leaves the field as it
        // is.
        binding.sendmsgBtn.setOnClickListener(v -> {
            String description = binding.msgkarbar.getText().toString().trim();

            if (description.isEmpty()) {
                return;
            }

            // Each tap starts a new task; onPreExecute hides the button while a send is in flight.
            new SendMessageTask(needId, description).execute();
        });
    }

    // متد برای اضافه کردن تاریخ و پیام با کنترل تکرار
    private void addMessageWithDateIfNeeded(ChatMessage message) {
        // Only messages with a createdAt get a separator check. The day key is the first 10
        // characters (yyyy-MM-dd), or the whole string if it is shorter.
        if (message != null && message.getCreatedAt() != null) {
            String currentDate = message.getCreatedAt().length() >= 10 ? message.getCreatedAt().substring(0, 10) : message.getCreatedAt();
            String lastDate = "";
            // Walks back to the latest entry with a full day prefix. The description message has a
            // null createdAt and is skipped. Separators carry their message's full createdAt, so
            // they count as that day.
            for (int i = chatMessages.size() - 1; i >= 0; i--) {
                ChatMessage lastMsg = chatMessages.get(i);
                if (lastMsg.getCreatedAt() != null && lastMsg.getCreatedAt().length() >= 10) {
                    lastDate = lastMsg.getCreatedAt().substring(0, 10);
                    break;
                }
            }

            // With no dated entry yet, lastDate stays empty, so the first message with a non-empty
            // day key gets a separator; later messages on the same day get none.
            if (!currentDate.equals(lastDate)) {
                String persianDate = convertToPersianDate(currentDate);
                // Separator entry: empty id and chat id, the Persian label as its text, the
                // message's createdAt, and a null sender type.
                ChatMessage dateMessage = new ChatMessage("", "", persianDate, message.getCreatedAt(), null);
                chatMessages.add(dateMessage);
            }
            chatMessages.add(message);
        } else {
            // Null messages and ones without createdAt are appended with no separator.
            chatMessages.add(message);
        }
    }

    // متد برای تبدیل تاریخ میلادی به شمسی
    private String convertToPersianDate(String gregorianDate) {
        // Expects year-month-day split on '-'. Any parse or index failure is caught, and the
        // original text is returned as the label.
        try {
            String[] parts = gregorianDate.split("-");
            int year = Integer.parseInt(parts[0]);
            int month = Integer.parseInt(parts[1]);
            int day = Integer.parseInt(parts[2]);

            int[] jalali = gregorianToJalali(year, month, day);
            int jYear = jalali[0];
            int jMonth = jalali[1];
            int jDay = jalali[2];

            String[] persianMonths = {
                    "فروردین", "اردیبهشت", "خرداد",
                    "تیر", "مرداد", "شهریور",
                    "مهر", "آبان", "آذر",
                    "دی", "بهمن", "اسفند"
            };

            // Only the day and the month name are shown, and the Jalali year is dropped; day 5 of
            // month 2 becomes '۵ اردیبهشت'.
            return toPersianNumber(jDay) + " " + persianMonths[jMonth - 1];

        } catch (Exception e) {
            e.printStackTrace();
            return gregorianDate;
        }
    }

    // تبدیل عدد انگلیسی به فارسی
    private String toPersianNumber(int number) {
        // Maps each ASCII digit of the decimal text by its offset from '0', so 25 becomes '۲۵'; a
        // leading '-' is kept as it is.
        String str = String.valueOf(number);
        String[] persianDigits = {"۰", "۱", "۲", "۳", "۴", "۵", "۶", "۷", "۸", "۹"};
        StringBuilder sb = new StringBuilder();
        for (char c : str.toCharArray()) {
            if (Character.isDigit(c)) {
                sb.append(persianDigits[c - '0']);
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    // الگوریتم تبدیل میلادی به شمسی
    private int[] gregorianToJalali(int gy, int gm, int gd) {
        // Month lengths indexed 1 to 12, with index 0 unused. The Gregorian table has a 28-day
        // February and the Jalali one a 29-day last month; leap days are added separately.
        int[] g_d_m = {0, 31, 28, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31};
        int[] j_d_m = {0, 31, 31, 31, 31, 31, 31, 30, 30, 30, 30, 30, 29};

        // Converts the inputs to zero-based offsets so that whole elapsed years, months and days
        // can be summed.
        long gy3 = gy - 1600;
        long gm3 = gm - 1;
        long gd3 = gd - 1;

        // Days in the elapsed years, plus one leap day every 4 years, minus one every 100, plus
        // one every 400; the +3, +99 and +399 round each count up.
        long g_day_no = 365 * gy3 + (gy3 + 3) / 4 - (gy3 + 99) / 100 + (gy3 + 399) / 400;
        // Adds the lengths of the months before gm; for gm 3 that is g_d_m[1] + g_d_m[2] = 31 +
        // 28.
        for (int i = 0; i < gm3; ++i)
            g_day_no += g_d_m[i + 1];

        // The current year's leap day counts only once February has fully passed, that is from
        // March onward.
        if (gm3 > 1 && ((gy % 4 == 0 && gy % 100 != 0) || gy % 400 == 0))
            g_day_no++;

        g_day_no += gd3;

        long j_day_no = g_day_no - 79;

        // The count is reduced in steps: each 12053-day block adds 33 years, then each 1461-day
        // block adds 4 years.
        long j_np = j_day_no / 12053;
        j_day_no %= 12053;

        long jy = 979 + 33 * j_np + 4 * (j_day_no / 1461);
        j_day_no %= 1461;

        // Within a 4-year block the first year takes 366 days and the rest 365. For a remainder of
        // 400, jy gains (400-366)/365 = 0, and the offset becomes 34.
        if (j_day_no >= 366) {
            jy += (j_day_no - 366) / 365;
            j_day_no = (j_day_no - 366) % 365;
        }

        int jm;
        int jd;
        // Subtracts month lengths while the offset covers a whole month, stopping at month 12; an
        // offset of 34 leaves jm 1 with 3 days left.
        for (jm = 0; jm < 11 && j_day_no >= j_d_m[jm + 1]; ++jm)
            j_day_no -= j_d_m[jm + 1];

        // شماره ماه از ۱ شروع می‌شود
        jm++;
        // The leftover offset is zero-based, so 3 gives day 4, and the trace above ends at month
        // 2, day 4.
        jd = (int) j_day_no + 1;

        return new int[]{(int) jy, jm, jd};
    }

    // متد برای اضافه کردن پیام اولیه
    private void addInitialDescriptionMessage() {
        // Adds the message only for non-blank text. It is called at start-up and again at the head
        // of each rebuild after a load, so it stays first.
        if (needDescription != null && !needDescription.trim().isEmpty()) {
            // Fixed id 'initial_description', ADMIN sender and a null createdAt; the null
            // createdAt keeps it out of the separator logic.
            ChatMessage initialMessage = new ChatMessage("initial_description", needId,
                    needDescription,
                    null, ChatMessage.SenderType.ADMIN);
            chatMessages.add(initialMessage);
        }
    }

    /**
     * Posts one message and, on success, appends the server's copy of it; the Boolean result tells
     * onPostExecute whether createdMessage was filled.
     */
    private class SendMessageTask extends AsyncTask<Void, Void, Boolean> {
        /**
         * The task's own copy of the requirement id; it hides the outer field of the same name.
         */
        private final String needId;
        private final String description;
        /**
         * Set only on the successful parse path in doInBackground, and read in onPostExecute on
         * the main thread.
         */
        private ChatMessage createdMessage;

        public SendMessageTask(String needId, String description) {
            this.needId = needId;
            this.description = description;
        }

        @Override
        protected void onPreExecute() {
            // Swapping the button for the progress view stops another tap from starting a second
            // send until this one finishes.
            binding.sendmsgBtn.setVisibility(View.GONE);
            binding.sendmsgProgres.setVisibility(View.VISIBLE);
        }

        @Override
        protected Boolean doInBackground(Void... voids) {
            try {
                JSONObject jsonParam = new JSONObject();
                jsonParam.put("requirementId", needId);
                jsonParam.put("text", description);

                RequestBody body = RequestBody.create(jsonParam.toString(), JSON);

                // The bearer token is read from the 'pref' preferences on each send, defaulting to
                // an empty token.
                Request request = new Request.Builder()
                        .url(Otp.url + "api/requirementschat/v1/chat-send-message")
                        .post(body)
                        .addHeader("Authorization", "Bearer " + getSharedPreferences("pref",MODE_PRIVATE).getString("accessToken", ""))
                        .build();

                Response response = client.newCall(request).execute();

                // Non-2xx responses and null bodies fall through to return false.
                if (response.isSuccessful() && response.body() != null) {
                    String responseString = response.body().string();
                    JSONObject jsonObject = new JSONObject(responseString);

                    // A missing success flag, message object or inner message detail each count as
                    // failure.
                    boolean success = jsonObject.optBoolean("success", false);
                    if (!success) return false;

                    JSONObject messageObj = jsonObject.optJSONObject("message");
                    if (messageObj == null) return false;

                    JSONObject chatObj = messageObj.optJSONObject("chat");
                    JSONObject messageDetail = messageObj.optJSONObject("message");

                    if (messageDetail == null) return false;

                    // The chat id comes from message.chat._id, else from message.message.chatId,
                    // and stays empty if neither is present.
                    String chatId = chatObj != null ? chatObj.optString("_id", "") : "";
                    if (chatId.isEmpty()) {
                        chatId = messageDetail.optString("chatId", "");
                    }

                    // The text falls back to what was typed if the server omits it; the sender
                    // type is fixed to USER.
                    createdMessage = new ChatMessage(
                            messageDetail.optString("_id", ""),
                            chatId,
                            messageDetail.optString("text", description),
                            messageDetail.optString("createdAt", ""),
                            ChatMessage.SenderType.USER
                    );

                    return true;
                }
                response.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Reached on unsuccessful responses and on any exception, network or JSON alike.
            return false;
        }

        @Override
        protected void onPostExecute(Boolean success) {
            // Restores the button in every case before checking the result.
            binding.sendmsgBtn.setVisibility(View.VISIBLE);
            binding.sendmsgProgres.setVisibility(View.GONE);

            // The input is cleared only on success, so a failed send keeps the typed text for
            // another try.
            if (success && createdMessage != null) {
                addMessageWithDateIfNeeded(createdMessage);

                adapter.notifyDataSetChanged();
                binding.recyclerChat.scrollToPosition(chatMessages.size() - 1);
                binding.msgkarbar.setText("");
            } else {
                CustomToast.showCustomToast(ChatUserNeed.this, "خطا در ارسال پیام");
            }
        }
    }

    /**
     * Loads the whole thread for needId and returns 1 when loaded, 2 when the server answers 404,
     * and 0 for any other failure. Parsed messages wait in loaded and move to chatMessages only on
     * the main thread.
     */
    private class GetMessagesTask extends AsyncTask<Void, Void, Integer> {
        private final ArrayList<ChatMessage> loaded = new ArrayList<>();

        @Override
        protected Integer doInBackground(Void... voids) {
            try {
                String url = Otp.url + "api/requirementschat/v1/get-requirementchatmessages-sender/" + needId;

                SharedPreferences preferences = getSharedPreferences("pref", MODE_PRIVATE);
                String token = preferences.getString("accessToken", "");

                Request request = new Request.Builder()
                        .url(url)
                        .addHeader("Authorization", "Bearer " + token)
                        .get()
                        .build();

                Response response = client.newCall(request).execute();
                // A null body counts as failure before the status is checked; otherwise the body
                // is read here and parsed only after the 404 and success checks.
                if (response.body() == null) return 0;

                String responseData = response.body().string();

                // A 404 is reported separately, as code 2, and shown as no conversation yet.
                if (response.code() == 404) {
                    return 2;
                }

                if (!response.isSuccessful()) {
                    return 0;
                }

                JSONObject jsonObject = new JSONObject(responseData);

                boolean success = jsonObject.optBoolean("success", false);
                if (!success) return 0;

                JSONObject messageObj = jsonObject.optJSONObject("message");
                if (messageObj == null) return 0;

                JSONArray messagesArray = messageObj.optJSONArray("messages");
                if (messagesArray == null) return 0;

                // Thread-level chat id, used when a message has no chatId object.
                String chatId = messageObj.optString("chatId", "");

                for (int i = 0; i < messagesArray.length(); i++) {
                    JSONObject msgObj = messagesArray.getJSONObject(i);
                    JSONObject sender = msgObj.optJSONObject("sender");
                    JSONObject chatIdObj = msgObj.optJSONObject("chatId");

                    // Defaults to USER and becomes ADMIN only when the sender's _id equals
                    // chatId.requirementcreator._id. Missing ids compare as empty strings, so a
                    // sender and a creator that both lack _id also match.
                    ChatMessage.SenderType senderType = ChatMessage.SenderType.USER;

                    if (sender != null && chatIdObj != null) {
                        String senderId = sender.optString("_id", "");
                        JSONObject requirementCreator = chatIdObj.optJSONObject("requirementcreator");
                        JSONObject user = chatIdObj.optJSONObject("user");

                        String creatorId = requirementCreator != null ? requirementCreator.optString("_id", "") : "";
                        String userId = user != null ? user.optString("_id", "") : "";

                        if (senderId.equals(creatorId)) {
                            senderType = ChatMessage.SenderType.ADMIN;
                        } else if (senderId.equals(userId)) {
                            senderType = ChatMessage.SenderType.USER;
                        }
                    }

                    // Each message prefers its own chatId._id and falls back to the thread-level
                    // id.
                    String messageChatId = chatIdObj != null ? chatIdObj.optString("_id", chatId) : chatId;

                    ChatMessage message = new ChatMessage(
                            msgObj.optString("_id", ""),
                            messageChatId,
                            msgObj.optString("text", ""),
                            msgObj.optString("createdAt", ""),
                            senderType
                    );
                    loaded.add(message);
                }

                // An empty messages array still counts as a successful load.
                return 1;
            } catch (Exception e) {
                e.printStackTrace();
                return 0;
            }
        }

        @Override
        protected void onPostExecute(Integer result) {
            // Rebuilds from scratch: the description first, then every loaded message through the
            // date logic, so repeated loads do not duplicate rows.
            if (result == 1) {
                chatMessages.clear();
                // اضافه کردن پیام اولیه
                addInitialDescriptionMessage();
                for (ChatMessage message : loaded) {
                    addMessageWithDateIfNeeded(message);
                }
                adapter.notifyDataSetChanged();
                if (!chatMessages.isEmpty()) {
                    binding.recyclerChat.scrollToPosition(chatMessages.size() - 1);
                }
            } else if (result == 2) {
                // With no chat yet, only the description stays in the list.
                chatMessages.clear();
                addInitialDescriptionMessage();
                adapter.notifyDataSetChanged();
                CustomToast.showCustomToast(ChatUserNeed.this, "هنوز گفت‌وگویی برای این نیازمندی ثبت نشده");
            } else {
                // On failure the list is left unchanged.
                CustomToast.showCustomToast(ChatUserNeed.this, "خطا در دریافت پیام‌ها");
            }
        }
    }
}
