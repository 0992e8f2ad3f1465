/*
 * Fetches one state's cities on a background task as soon as the sheet is built and shows them
 * through a CityAdapter, whose filter is driven by the search box. The adapter field stays null
 * until the request succeeds, so the text watcher does nothing until then; once the list arrives
 * it is filtered by whatever was typed in the meantime. A row tap closes the sheet before calling
 * the listener, which can be set at any point before that tap.
 */
package com.britelor.gheteyab.Activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.britelor.gheteyab.Adapter.CityAdapter;
import com.britelor.gheteyab.Model.City;
import com.britelor.gheteyab.Model.Otp;
import com.britelor.gheteyab.databinding.ActivityBottomSheetCityBinding;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Bottom sheet listing the cities of one state from the server, with a search box that narrows
 * the list by name. Picking a city hands it to the listener and closes the sheet.
 */
public class BottomSheetCity extends BottomSheetDialog {
    /**
     * Callback for the chosen city; it fires after the sheet has already been dismissed.
     */
    public interface OnCitySelectedListener {
        void onCitySelected(City city);
    }

    private final Context context;
    private final String stateId;
    private final ActivityBottomSheetCityBinding binding;
    /**
     * Null until GetCitiesTask succeeds; a failed load leaves it null, so typing in the search box
     * then has no effect.
     */
    private CityAdapter adapter;
    private OnCitySelectedListener listener;

    public BottomSheetCity(Context context, String stateId) {
        super(context);
        this.context = context;
        this.stateId = stateId;
        binding = ActivityBottomSheetCityBinding.inflate(LayoutInflater.from(context));
        setContentView(binding.getRoot());
        binding.title.setText("انتخاب شهر");
        binding.recycler.setLayoutManager(new LinearLayoutManager(context));
        binding.searchcity.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable s) {
                // The text is trimmed, so "  x " searches like "x"; before the cities arrive this
                // is skipped and the text is applied later in onPostExecute.
                if (adapter != null) adapter.filter(s.toString().trim());
            }
        });
        // Loading starts in the constructor, so the request runs even if show() is never called.
        new GetCitiesTask().execute();
    }

    public void setOnCitySelectedListener(OnCitySelectedListener listener) {
        this.listener = listener;
    }

    /**
     * doInBackground runs the blocking request off the main thread, and onPostExecute runs back on
     * the main thread, where the views may be touched.
     */
    private class GetCitiesTask extends AsyncTask<Void, Void, String> {
        @Override
        protected String doInBackground(Void... voids) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .writeTimeout(30, TimeUnit.SECONDS)
                    .build();
            // Token saved under accessToken in the pref file; when none is saved the header
            // carries an empty bearer value.
            SharedPreferences pref = context.getSharedPreferences("pref", Context.MODE_PRIVATE);
            Request request = new Request.Builder()
                    .url(Otp.url + "api/city/v1/get-by-state/" + stateId)
                    .addHeader("Authorization", "Bearer " + pref.getString("accessToken", ""))
                    .get()
                    .build();
            // try-with-resources closes the response; a non-2xx status, a missing body or any
            // exception all end as a null result.
            try (Response response = client.newCall(request).execute()) {
                if (response.isSuccessful() && response.body() != null) {
                    return response.body().string();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            // The spinner is hidden on failure as well as success.
            binding.progressBar.setVisibility(View.GONE);
            JSONArray data = null;
            try {
                // A null result, a body that is not JSON, or one without a data array leaves data
                // null and leads to the error toast.
                if (result != null) data = new JSONObject(result).optJSONArray("data");
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (data == null) {
                CustomToast.showCustomToast(context, "خطا در دریافت شهرها");
                return;
            }
            List<City> cities = new ArrayList<>();
            for (int i = 0; i < data.length(); i++) {
                JSONObject item = data.optJSONObject(i);
                // Missing _id or name fields become empty strings through optString.
                cities.add(new City(item.optString("_id"), item.optString("name")));
            }
            // Row-tap handler: the sheet is dismissed first and the listener is notified
            // afterwards.
            adapter = new CityAdapter(context, cities, city -> {
                dismiss();
                if (listener != null) listener.onCitySelected(city);
            });
            binding.recycler.setAdapter(adapter);
            // Reapplies search text typed while the request was in flight, since the watcher
            // skipped it while adapter was null.
            adapter.filter(binding.searchcity.getText().toString().trim());
        }
    }
}
