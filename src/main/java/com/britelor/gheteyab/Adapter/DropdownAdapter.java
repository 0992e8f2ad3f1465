/*
 * Lists a caller-owned list of strings as dropdown_item rows. Each tap reports that row's string
 * to the listener given at construction.
 */
package com.britelor.gheteyab.Adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.britelor.gheteyab.R;

import java.util.List;

/**
 * The options of a popup dropdown (dropdown_item rows); a tap hands the option's text to the
 * listener.
 */
public class DropdownAdapter extends RecyclerView.Adapter<DropdownAdapter.ViewHolder> {

    public interface OnItemSelectedListener {
        void onItemSelected(String item);
    }

    private final List<String> items;
    /**
     * Required: a tap calls it without a null check.
     */
    private final OnItemSelectedListener listener;

    public DropdownAdapter(List<String> items, OnItemSelectedListener listener) {
        this.items = items;
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The cast requires dropdown_item's root view to be a TextView. Any other root would throw
        // when a row is created.
        return new ViewHolder((TextView) LayoutInflater.from(parent.getContext())
                .inflate(R.layout.dropdown_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        String item = items.get(position);
        holder.text.setText(item);
        // The click is set on the TextView itself, which is the whole row, and captures the bound
        // string.
        holder.text.setOnClickListener(v -> listener.onItemSelected(item));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView text;

        ViewHolder(@NonNull TextView text) {
            super(text);
            this.text = text;
        }
    }
}
