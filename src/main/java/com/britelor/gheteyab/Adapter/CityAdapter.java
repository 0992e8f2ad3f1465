/*
 * Shows a searchable list of cities and reports the tapped one to the listener. The displayed list
 * is the caller's own list, which filter empties and refills from a snapshot taken in the
 * constructor.
 */
package com.britelor.gheteyab.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.britelor.gheteyab.Model.City;
import com.britelor.gheteyab.R;

import java.util.ArrayList;
import java.util.List;

public class CityAdapter extends RecyclerView.Adapter<CityAdapter.CityViewHolder>  {
    private final Context context;
    private final List<City> cities;
    /**
     * The snapshot is taken once, so cities the caller adds later never appear in search results.
     */
    private final List<City> citiesFull;
    private final OnCitySelectedListener listener;

    public interface OnCitySelectedListener {
        void onCitySelected(City city);
    }

    public CityAdapter(Context context, List<City> cities, OnCitySelectedListener listener) {
        this.context = context;
        this.cities = cities;
        this.citiesFull = new ArrayList<>(cities);
        this.listener = listener;
    }

    @NonNull
    @Override
    public CityViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.city_row, parent, false);
        return new CityViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CityViewHolder holder, int position) {
        City city = cities.get(position);
        holder.cityName.setText(city.getName());

        // The listener is called without a null check, so it must be provided.
        holder.itemView.setOnClickListener(v -> listener.onCitySelected(city));
    }

    @Override
    public int getItemCount() {
        return cities.size();
    }

    // 🔍 فیلتر جستجو
    public void filter(String text) {
        // The list is emptied before matching, so each search starts from the full snapshot rather
        // than from the previous results.
        cities.clear();
        // Null, empty or whitespace-only text restores every city.
        if (text == null || text.trim().isEmpty()) {
            cities.addAll(citiesFull);
        } else {
            // The match is a case-insensitive substring test using the untrimmed text, so "ab "
            // with a trailing space matches only names that contain that space.
            String lowerText = text.toLowerCase();
            for (City city : citiesFull) {
                if (city.getName().toLowerCase().contains(lowerText)) {
                    cities.add(city);
                }
            }
        }
        notifyDataSetChanged();
    }

    static class CityViewHolder extends RecyclerView.ViewHolder {
        TextView cityName;

        CityViewHolder(@NonNull View itemView) {
            super(itemView);
            cityName = itemView.findViewById(R.id.namecity);
        }
    }
}
