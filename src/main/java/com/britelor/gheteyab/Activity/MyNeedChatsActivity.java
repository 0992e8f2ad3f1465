/*
 * Lists the conversations opened on one of the buyer's needs and fetches them from the server each
 * time the screen resumes. onCreate reads the need's id and description from the intent and hands
 * the chats list to the adapter. GetChatsTask downloads the chats in the background, then refills
 * that same list on the main thread and refreshes the adapter. Tapping a chat starts ChatMyNeed
 * with the chat id, the responder's name and the need description.
 */
package com.britelor.gheteyab.Activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.britelor.gheteyab.Adapter.AdapterMyNeedChats;
import com.britelor.gheteyab.Model.MyNeedChatModel;
import com.britelor.gheteyab.Model.Otp;
import com.britelor.gheteyab.databinding.ActivityMyNeedChatsBinding;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The chats about one of the buyer's needs (extras requirementId, needDescription), one per
 * responder; a chat opens ChatMyNeed.
 */
public class MyNeedChatsActivity extends AppCompatActivity {
    ActivityMyNeedChatsBinding binding;
    /**
     * Shared with the adapter. Only onPostExecute changes it, clearing and refilling it in place
     * so the adapter always keeps the same list object.
     */
    private final List<MyNeedChatModel> chats = new ArrayList<>();
    private AdapterMyNeedChats adapter;
    private String requirementId;
    private String needDescription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityMyNeedChatsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.backbtn.setOnClickListener(v -> finish());

        requirementId = getIntent().getStringExtra("requirementId");
        needDescription = getIntent().getStringExtra("needDescription");
        // The description is shown as the header and is also passed on to each chat screen.
        binding.needName.setText(needDescription);

        // The click callback receives the row's model, so the extras come from the chat that was
        // tapped.
        adapter = new AdapterMyNeedChats(this, chats, chat -> {
            Intent intent = new Intent(this, ChatMyNeed.class);
            intent.putExtra("chatId", chat.getId());
            intent.putExtra("senderName", chat.getSenderName());
            intent.putExtra("needDescription", needDescription);
            startActivity(intent);
        });
        binding.recyclerchat.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerchat.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloaded on return, so a chat answered meanwhile shows its last message.
        new GetChatsTask().execute();
    }

    /**
     * Returns the raw response body, or null for any failure (a thrown exception, a non-2xx status
     * or a missing body), so onPostExecute has a single failure case to handle.
     */
    private class GetChatsTask extends AsyncTask<Void, Void, String> {
        @Override
        protected String doInBackground(Void... voids) {
            try {
                OkHttpClient client = new OkHttpClient.Builder()
                        .connectTimeout(30, TimeUnit.SECONDS)
                        .readTimeout(30, TimeUnit.SECONDS)
                        .build();
                String token = getSharedPreferences("pref", MODE_PRIVATE).getString("accessToken", "");
                Request request = new Request.Builder()
                        .url(Otp.url + "api/requirementschat/v1/get-requirement-chats/" + requirementId)
                        .addHeader("Authorization", "Bearer " + token)
                        .get()
                        .build();
                // try-with-resources closes the response, and the body is read into a string
                // before that happens.
                try (Response response = client.newCall(request).execute()) {
                    return response.isSuccessful() && response.body() != null ? response.body().string() : null;
                }
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }

        @Override
        protected void onPostExecute(String body) {
            // Cleared before parsing, so a failed load shows the empty state and an error toast
            // instead of the old chats.
            chats.clear();
            JSONArray data = null;
            try {
                JSONObject json = body == null ? null : new JSONObject(body);
                // A reply with success false, or with no data array, counts as a failure just like
                // a null body.
                data = json == null || !json.optBoolean("success") ? null : json.optJSONArray("data");
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (data == null) CustomToast.showCustomToast(MyNeedChatsActivity.this, "خطا در دریافت گفتگوها");
            // The loop condition carries the null check, so the loop runs zero times on failure.
            for (int i = 0; data != null && i < data.length(); i++) {
                JSONObject chat = data.optJSONObject(i);
                JSONObject user = chat.optJSONObject("user");
                // First and last names are joined and trimmed, so a missing part leaves no stray
                // space. A blank result falls back to the generic seller label below.
                String name = user == null ? "" : (user.optString("firstName") + " " + user.optString("lastName")).trim();
                JSONObject last = chat.optJSONObject("lastMessage");
                chats.add(new MyNeedChatModel(chat.optString("_id"), name.isEmpty() ? "فروشنده" : name,
                        last == null ? "" : last.optString("text"), chat.optString("updatedAt")));
            }
            adapter.notifyDataSetChanged();
            // Also shown when the request succeeded but returned no chats.
            binding.layoutEmptyState.setVisibility(chats.isEmpty() ? View.VISIBLE : View.GONE);
        }
    }
}
