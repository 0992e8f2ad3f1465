/*
 * Shows a fixed string array in a spinner or dropdown, using the dropdown_item layout for both the
 * closed field and the open list.
 */
package com.britelor.gheteyab.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.britelor.gheteyab.R;

public class FilterAdapter extends ArrayAdapter<String> {

    private Context context;
    private String[] items;

    public FilterAdapter(Context context, String[] items) {
        super(context, R.layout.dropdown_item, items);
        this.context = context;
        this.items = items;
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        return createItemView(position, convertView, parent);
    }

    @Override
    public View getDropDownView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        return createItemView(position, convertView, parent);
    }

    private View createItemView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Recycled views are reused; a new one is inflated only when none is offered.
        View view = convertView;

        if (view == null) {
            view = inflater.inflate(R.layout.dropdown_item, parent, false);
        }

        // The text is set only when the layout's root is itself a TextView; otherwise the view
        // comes back unchanged.
        if (view instanceof TextView) {
            ((TextView) view).setText(items[position]);
        }

        return view;
    }
}
