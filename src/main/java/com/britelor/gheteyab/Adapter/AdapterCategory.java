/*
 * Holds the caller's category list by reference and binds each category's name and a
 * circle-cropped Glide image into a row. A tap builds a new FilterPageFragment, passes it the
 * category's id and name as arguments, and swaps it into the R.id.fragment1 container, adding the
 * swap to the back stack. The click handler casts the activity to AppCompatActivity, so the
 * adapter must be given an AppCompatActivity that contains that container.
 */
package com.britelor.gheteyab.Adapter;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.britelor.gheteyab.Fragment.FilterPageFragment;
import com.britelor.gheteyab.Model.CategoryModel;
import com.britelor.gheteyab.R;

import java.util.List;

/**
 * The home page's row of top-level categories: a round icon and the name. The icon URL arrives
 * absolute, or null when the category has none.
 */
public class AdapterCategory extends RecyclerView.Adapter<AdapterCategory.ViewHolder> {
    private final Activity activity;
    private final List<CategoryModel> categories;

    public AdapterCategory(Activity activity, List<CategoryModel> categories) {
        this.activity = activity;
        this.categories = categories;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.row_category, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        CategoryModel category = categories.get(position);
        holder.name.setText(category.getName());
        // A null image URL ends on the category drawable, which is set as both the placeholder and
        // the error image.
        Glide.with(activity)
                .load(category.getImage())
                .placeholder(R.drawable.category)
                .error(R.drawable.category)
                .circleCrop()
                .into(holder.image);
        // A tap opens the category's products in fragment1, as the home page's own buttons do.
        holder.itemView.setOnClickListener(v -> {
            // Each tap creates a fresh fragment with its own arguments Bundle, so one category's
            // id never reaches a fragment opened for another.
            FilterPageFragment filterPage = new FilterPageFragment();
            Bundle bundle = new Bundle();
            bundle.putString("categoryId", category.getId());
            bundle.putString("categoryName", category.getName());
            // Because of addToBackStack(null), Back undoes the replace and shows the fragment that
            // was in fragment1 before.
            filterPage.setArguments(bundle);
            ((AppCompatActivity) activity).getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.fragment1, filterPage)
                    .addToBackStack(null)
                    .commit();
        });
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    /**
     * The views are looked up once per holder and reused on each bind.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView name;
        ImageView image;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.categoryName);
            image = itemView.findViewById(R.id.categoryImage);
        }
    }
}
