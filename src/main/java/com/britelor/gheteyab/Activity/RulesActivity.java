/*
 * Shows the app's policy list. onCreate inflates the layout, wires the back and confirm buttons,
 * and starts GetPolicyTask. The task fetches the policies over HTTP on a background thread using
 * the stored access token. Its onPostExecute runs back on the UI thread and either joins every
 * entry into the desc text view or reports the problem through CustomToast.
 */
package com.britelor.gheteyab.Activity;

import android.animation.ObjectAnimator;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.appcompat.app.AppCompatActivity;

import com.britelor.gheteyab.Model.Otp;
import com.britelor.gheteyab.databinding.ActivityRulesBinding;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

public class RulesActivity extends AppCompatActivity {

    ActivityRulesBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityRulesBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Both animators pulse the confirm button from normal size to 10% larger and back within
        // 300 ms. X and Y are animated separately and started together so the button scales
        // evenly.
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(binding.btntaeed, "scaleX", 1f, 1.1f, 1f);
        scaleX.setDuration(300);
        scaleX.setInterpolator(new AccelerateDecelerateInterpolator());

        ObjectAnimator scaleY = ObjectAnimator.ofFloat(binding.btntaeed, "scaleY", 1f, 1.1f, 1f);
        scaleY.setDuration(300);
        scaleY.setInterpolator(new AccelerateDecelerateInterpolator());

        binding.backbtn.setOnClickListener(v -> finish());

        binding.btntaeed.setOnClickListener(v -> {
            finish();
            scaleX.start();
            scaleY.start();
        });

        new GetPolicyTask().execute();
    }

    /**
     * doInBackground returns the parsed response, or null for any network, HTTP or parse failure.
     * onPostExecute therefore only has to tell null apart from a JSON object.
     */
    private class GetPolicyTask extends AsyncTask<Void, Void, JSONObject> {

        @Override
        protected JSONObject doInBackground(Void... voids) {

            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .writeTimeout(30, TimeUnit.SECONDS)
                    .build();

            SharedPreferences pref = getSharedPreferences("pref", MODE_PRIVATE);
            // A missing token gives an empty string, so the request is still sent, with the header
            // "Bearer " and nothing after it.
            String token = pref.getString("accessToken", "");

            try {
                String url = Otp.url + "api/policy/v1/get-all-policy-by-user";

                Request request = new Request.Builder()
                        .url(url)
                        .addHeader("Authorization", "Bearer " + token)
                        .get()
                        .build();

                Response response = client.newCall(request).execute();

                // Only a 2xx response with a body is parsed. Any other response is closed here,
                // and the method falls through to return null.
                if (response.isSuccessful() && response.body() != null) {
                    return new JSONObject(response.body().string());
                }
                response.close();

            } catch (Exception e) {
                e.printStackTrace();
            }

            return null;
        }

        @Override
        protected void onPostExecute(JSONObject result) {
            super.onPostExecute(result);

            if (result == null) {
                CustomToast.showCustomToast(RulesActivity.this, "خطا در دریافت اطلاعات!");
                return;
            }

            try {
                boolean success = result.optBoolean("success", false);
                if (success) {

                    JSONArray dataArray = result.optJSONArray("data");

                    // A missing data array and an empty one are handled alike: the user gets a
                    // notice and the text view keeps its previous content.
                    if (dataArray == null || dataArray.length() == 0) {
                        CustomToast.showCustomToast(RulesActivity.this, "قانونی برای نمایش وجود ندارد!");
                        return;
                    }

                    StringBuilder policyText = new StringBuilder();

                    // Each entry adds a bullet line with its title, then its descriptions and a
                    // blank line. For entries A and B the text becomes "• A\nA-desc\n\n•
                    // B\nB-desc\n\n". A missing title falls back to a fixed placeholder, and
                    // missing descriptions give an empty line.
                    for (int i = 0; i < dataArray.length(); i++) {
                        JSONObject obj = dataArray.getJSONObject(i);
                        String title = obj.optString("title", "بدون عنوان");
                        String desc = obj.optString("descriptions", "");

                        policyText.append("• ").append(title).append("\n")
                                .append(desc).append("\n\n");
                    }

                    binding.desc.setText(policyText.toString());

                } else {
                    CustomToast.showCustomToast(RulesActivity.this, "قوانینی یافت نشد!");
                }

            } catch (Exception e) {
                e.printStackTrace();
                CustomToast.showCustomToast(RulesActivity.this, "خطا در پردازش داده‌ها!");
            }
        }
    }
}
