/*
 * Seller-side view of one support ticket: loads its messages and lets the seller answer. onCreate
 * takes the ticket id, buyer name and subject from the intent and the seller's id and name from
 * preferences. It binds AdapterSellerTicket to messageList and starts GetMessagesTask, and the
 * send button starts SendMessageTask. Both tasks make their request on a background thread with
 * the shared client and change messageList only in onPostExecute. Sender types are assigned from
 * the seller's side: the seller's own messages are USER and the buyer's are ADMIN, with no date
 * separators.
 */
package com.britelor.gheteyab.Activity;

import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.britelor.gheteyab.Adapter.AdapterSellerTicket;
import com.britelor.gheteyab.Model.Message;
import com.britelor.gheteyab.Model.Otp;
import com.britelor.gheteyab.databinding.ActivityChatForooshandeBinding;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

public class ChatForooshande extends AppCompatActivity {

    private ActivityChatForooshandeBinding binding;
    /**
     * Holds exactly what the adapter shows: loaded messages in server order, followed by any
     * replies sent from this screen since the load.
     */
    private ArrayList<Message> messageList = new ArrayList<>();
    private AdapterSellerTicket adapter;

    private String ticketId, buyerName, subject;
    private OkHttpClient client;
    /**
     * Read with fallbacks (empty id, fixed label) and stamped on replies sent from this screen.
     */
    private String adminId, adminName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityChatForooshandeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Get intent data
        ticketId = getIntent().getStringExtra("ticket_id");
        buyerName = getIntent().getStringExtra("buyer_name");
        subject = getIntent().getStringExtra("subject");
        adminId = getSharedPreferences("pref", MODE_PRIVATE).getString("admin_id", "");
        adminName = getSharedPreferences("pref", MODE_PRIVATE).getString("admin_name", "فروشنده");

        // Set UI
        // A missing buyer name shows "کاربر", and a missing subject shows "بدون موضوع".
        binding.title.setText(buyerName != null ? buyerName : "کاربر");
        binding.subtitle.setText(subject != null ? "موضوع : " + subject : "بدون موضوع");

        binding.backbtn.setOnClickListener(v -> finish());

        // Setup RecyclerView
        adapter = new AdapterSellerTicket(this, messageList);
        binding.recyclerChat.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerChat.setHasFixedSize(true);
        binding.recyclerChat.setAdapter(adapter);

        // Setup OkHttp
        client = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .build();

        // Load messages
        new GetMessagesTask().execute();

        // Send message
        binding.sendmsgBtn.setOnClickListener(v -> {
            String desc = binding.msgkarbar.getText().toString().trim();
            // Blank input starts no request; the send button is hidden while a send is running.
            if (!desc.isEmpty()) {
                new SendMessageTask(ticketId, desc).execute();
            }
        });
    }

    // AsyncTask برای ارسال پیام
    private class SendMessageTask extends AsyncTask<Void, Void, Boolean> {
        private final String ticketId;
        private final String description;
        /**
         * Set only when the server returns a data object; onPostExecute checks it as well as the
         * result flag.
         */
        private Message newMessage;

        public SendMessageTask(String ticketId, String description) {
            this.ticketId = ticketId;
            this.description = description;
        }

        @Override
        protected void onPreExecute() {
            // Swaps the send button for the progress bar, which GetMessagesTask also uses while
            // loading.
            binding.sendmsgBtn.setVisibility(View.GONE);
            binding.sendmsgProgres.setVisibility(View.VISIBLE);
        }

        @Override
        protected Boolean doInBackground(Void... voids) {
            try {
                JSONObject jsonBody = new JSONObject();
                jsonBody.put("ticket_id", ticketId);
                jsonBody.put("description", description);

                RequestBody body = RequestBody.create(jsonBody.toString(), MediaType.get("application/json; charset=utf-8"));
                Request request = new Request.Builder()
                        .url(Otp.url + "api/tickets/v1/seller-answer-ticket")
                        .put(body)
                        .addHeader("Authorization", "Bearer " + getSharedPreferences("pref", MODE_PRIVATE).getString("accessToken", ""))
                        .build();

                // try-with-resources closes the response on every path, including the early return
                // true.
                try (Response response = client.newCall(request).execute()) {
                if (response.isSuccessful() && response.body() != null) {
                    String respData = response.body().string();
                    JSONObject json = new JSONObject(respData);
                    JSONObject data = json.getJSONObject("data");

                    // A missing _id or createdAt becomes an empty string rather than failing the
                    // send, but a missing data object throws and reports failure. The copy is
                    // typed USER, matching how GetMessagesTask labels the seller's own loaded
                    // messages.
                    newMessage = new Message(
                            data.optString("_id", ""),
                            ticketId,
                            description,
                            adminId,
                            adminName,
                            data.optString("createdAt", ""),
                            Message.SenderType.USER // سمت کاربر
                    );
                    return true;
                }
                }
            } catch (Exception e) {
                Log.e("ChatForooshande", "SendMessageTask error: " + e.getMessage());
            }
            return false;
        }

        @Override
        protected void onPostExecute(Boolean success) {
            binding.sendmsgBtn.setVisibility(View.VISIBLE);
            binding.sendmsgProgres.setVisibility(View.GONE);

            if (success && newMessage != null) {
                // Appended directly without a reload or date check, so new replies follow the
                // loaded history in send order.
                messageList.add(newMessage);
                adapter.notifyDataSetChanged();
                binding.recyclerChat.smoothScrollToPosition(messageList.size() - 1);
                binding.msgkarbar.setText("");
            } else {
                CustomToast.showCustomToast(ChatForooshande.this, "خطا در ارسال پیام");
            }
        }
    }

    // AsyncTask برای دریافت پیام‌ها
    private class GetMessagesTask extends AsyncTask<Void, Void, Boolean> {
        /**
         * Filled on the background thread and copied into messageList only on success, so a failed
         * load leaves the shown messages in place.
         */
        private final ArrayList<Message> loaded = new ArrayList<>();

        @Override
        protected void onPreExecute() {
            // Only the progress bar is shown during the load; the send button stays visible.
            binding.sendmsgProgres.setVisibility(View.VISIBLE);
        }

        @Override
        protected Boolean doInBackground(Void... voids) {
            try {
                Request request = new Request.Builder()
                        .url(Otp.url + "api/tickets/v1/get-ticket-messages-seller/" + ticketId)
                        .addHeader("Authorization", "Bearer " + getSharedPreferences("pref", MODE_PRIVATE).getString("accessToken", ""))
                        .get()
                        .build();

                try (Response response = client.newCall(request).execute()) {
                if (response.isSuccessful() && response.body() != null) {
                    String respData = response.body().string();
                    JSONObject json = new JSONObject(respData);
                    JSONArray arr = json.getJSONArray("data");

                    loaded.clear();
                    for (int i = 0; i < arr.length(); i++) {
                        JSONObject m = arr.getJSONObject(i);
                        String senderId = "";
                        String senderName = "";
                        // Every message field is read with optString, so an entry with missing
                        // fields loads with empty values instead of failing the whole list.
                        String createdAt = m.optString("createdAt", "");
                        Message.SenderType senderType = Message.SenderType.USER;

                        JSONObject sender = m.optJSONObject("sender");
                        if (sender != null) {
                            // admin_id is checked before user_id, the opposite order from the user
                            // screen, so an entry with both counts as the seller's; with neither,
                            // it stays USER with an empty id and name.
                            if (sender.has("admin_id") && !sender.isNull("admin_id")) {
                                JSONObject admin = sender.getJSONObject("admin_id");
                                senderId = admin.optString("_id", "");
                                senderName = admin.optString("userName", "فروشنده");
                                senderType = Message.SenderType.USER; // پیام خود فروشنده
                            } else if (sender.has("user_id") && !sender.isNull("user_id")) {
                                JSONObject user = sender.getJSONObject("user_id");
                                senderId = user.optString("_id", "");
                                senderName = user.optString("firstName", "") + " " + user.optString("lastName", "");
                                senderType = Message.SenderType.ADMIN; // پیام خریدار
                            }
                        }

                        loaded.add(new Message(
                                m.optString("_id", ""),
                                m.optString("ticket_id", ""),
                                m.optString("description", ""),
                                senderId,
                                senderName,
                                createdAt,
                                senderType
                        ));
                    }
                    return true;
                }
                }
            } catch (Exception e) {
                Log.e("ChatForooshande", "GetMessagesTask error: " + e.getMessage());
            }
            return false;
        }

        @Override
        protected void onPostExecute(Boolean success) {
            // Hides the progress bar before the result is checked, so a failed load does not leave
            // it showing.
            binding.sendmsgProgres.setVisibility(View.GONE);
            if (success) {
                messageList.clear();
                // Replaces the whole list, so replies appended earlier stay only if the server
                // returned them.
                messageList.addAll(loaded);
                adapter.notifyDataSetChanged();
                if (!messageList.isEmpty()) {
                    binding.recyclerChat.smoothScrollToPosition(messageList.size() - 1);
                }
            } else {
                CustomToast.showCustomToast(ChatForooshande.this, "خطا در دریافت پیام‌ها");
            }
        }
    }
}
