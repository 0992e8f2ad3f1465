/*
 * Loads every state once when the sheet is created and keeps two lists: states holds the full
 * server result, and shown holds the subset matching the search box, which the inner StateAdapter
 * reads. filter rebuilds shown from states and refreshes the adapter. Typing before the load
 * finishes therefore yields an empty list until onPostExecute runs filter again with the current
 * text. A row tap dismisses the sheet and then passes that State to the listener.
 */
package com.britelor.gheteyab.Activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.britelor.gheteyab.Model.Otp;
import com.britelor.gheteyab.Model.State;
import com.britelor.gheteyab.R;
import com.britelor.gheteyab.databinding.ActivityBottomSheetStateBinding;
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
 * Bottom sheet listing the states (provinces) from the server, with a search box that narrows
 * the list by name. Picking a state hands it to the listener and closes the sheet.
 */
public class BottomSheetState extends BottomSheetDialog {
    public interface OnStateSelectedListener {
        void onStateSelected(State state);
    }

    private final Context context;
    private final ActivityBottomSheetStateBinding binding;
    /**
     * The full server list; only onPostExecute appends to it.
     */
    private final List<State> states = new ArrayList<>();
    /**
     * Rows the adapter displays; filter rebuilds this list from states and keeps their order.
     */
    private final List<State> shown = new ArrayList<>();
    /**
     * Created eagerly and attached in the constructor, so the recycler has an adapter, with no
     * rows, from the start.
     */
    private final StateAdapter adapter = new StateAdapter();
    private OnStateSelectedListener listener;

    public BottomSheetState(Context context) {
        super(context);
        this.context = context;
        binding = ActivityBottomSheetStateBinding.inflate(LayoutInflater.from(context));
        setContentView(binding.getRoot());
        binding.title.setText("انتخاب استان");
        binding.recycler.setLayoutManager(new LinearLayoutManager(context));
        binding.recycler.setAdapter(adapter);
        binding.searchstate.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable s) {
                filter(s.toString().trim());
            }
        });
        new GetStatesTask().execute();
    }

    public void setOnStateSelectedListener(OnStateSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * Case-sensitive substring match on the name. An empty text matches every state because
     * contains("") is true, so clearing the box brings the whole list back.
     */
    private void filter(String text) {
        shown.clear();
        for (State state : states) {
            if (state.getName().contains(text)) shown.add(state);
        }
        // Refreshes the whole list, since shown is rebuilt from scratch each time.
        adapter.notifyDataSetChanged();
    }

    private class GetStatesTask extends AsyncTask<Void, Void, String> {
        @Override
        protected String doInBackground(Void... voids) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .writeTimeout(30, TimeUnit.SECONDS)
                    .build();
            // Token saved under accessToken; when none is saved the bearer value is empty.
            SharedPreferences pref = context.getSharedPreferences("pref", Context.MODE_PRIVATE);
            Request request = new Request.Builder()
                    .url(Otp.url + "api/state/v1/get-all")
                    .addHeader("Authorization", "Bearer " + pref.getString("accessToken", ""))
                    .get()
                    .build();
            // A non-2xx status, a missing body or an exception all end as null.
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
            // The spinner is hidden whatever the outcome.
            binding.progressBar.setVisibility(View.GONE);
            JSONArray data = null;
            try {
                // A null result, non-JSON text or a missing data array leaves data null and shows
                // the error toast.
                if (result != null) data = new JSONObject(result).optJSONArray("data");
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (data == null) {
                CustomToast.showCustomToast(context, "خطا در دریافت استان‌ها");
                return;
            }
            // Appends without clearing; the constructor starts this task only once per sheet.
            for (int i = 0; i < data.length(); i++) {
                JSONObject item = data.optJSONObject(i);
                states.add(new State(item.optString("_id"), item.optString("name")));
            }
            // Applies text typed during loading; with an empty box every state is shown.
            filter(binding.searchstate.getText().toString().trim());
        }
    }

    /**
     * Binds rows from shown, not states, so positions refer to the filtered list.
     */
    private class StateAdapter extends RecyclerView.Adapter<StateAdapter.ViewHolder> {
        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Reuses the city_row layout and its namecity TextView for state rows.
            return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.city_row, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            State state = shown.get(position);
            holder.name.setText(state.getName());
            // Captures the State bound at this position; rebinding after a filter installs a fresh
            // listener with the new State.
            holder.itemView.setOnClickListener(v -> {
                // The sheet is dismissed first and the listener is notified afterwards.
                dismiss();
                if (listener != null) listener.onStateSelected(state);
            });
        }

        @Override
        public int getItemCount() {
            return shown.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            final TextView name;

            ViewHolder(@NonNull View itemView) {
                super(itemView);
                name = itemView.findViewById(R.id.namecity);
            }
        }
    }
}
