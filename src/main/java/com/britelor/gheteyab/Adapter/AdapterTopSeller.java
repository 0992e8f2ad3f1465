/*
 * Binds a caller-owned list of ProductModel items into row_suggest cards through view binding. The
 * cards show the name, a grouped Persian price, an optional discount badge and the image, loaded
 * by Glide. A tap opens ProductActivity with the product's id as the "productId" extra.
 */
package com.britelor.gheteyab.Adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.britelor.gheteyab.Activity.ProductActivity;
import com.britelor.gheteyab.Model.ProductModel;
import com.britelor.gheteyab.R;
import com.britelor.gheteyab.databinding.RowSuggestBinding;

import java.util.List;
import java.util.Locale;

/**
 * The home page's best-sellers row: image, name, discount and final price of each product. The
 * image URLs arrive absolute.
 */
public class AdapterTopSeller extends RecyclerView.Adapter<AdapterTopSeller.ViewHolder> {
    private final Activity activity;
    /**
     * Held by reference; the caller notifies the adapter after changing the list.
     */
    private final List<ProductModel> products;

    public AdapterTopSeller(Activity activity, List<ProductModel> products) {
        this.activity = activity;
        this.products = products;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(RowSuggestBinding.inflate(LayoutInflater.from(activity), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ProductModel product = products.get(position);
        holder.binding.categoryName.setText(product.getName());
        // A product without a discounted price shows its original price.
        int price = product.getOriginalPriceWithDiscount() > 0 ? product.getOriginalPriceWithDiscount() : product.getPrice();
        // For example, with a discounted price of 0 and a price of 120000, the card shows 120000
        // with grouping separators in Persian digits.
        holder.binding.fee.setText(String.format(new Locale("fa"), "%,d", price));
        // The badge is hidden again for non-discounted products because holders are reused.
        if (product.getDiscount() > 0) {
            holder.binding.count.setText(String.format(new Locale("fa"), "%d٪", product.getDiscount()));
            holder.binding.count.setVisibility(View.VISIBLE);
        } else {
            holder.binding.count.setVisibility(View.GONE);
        }
        // The image value is loaded as given, with ghete shown while loading and on failure.
        Glide.with(activity)
                .load(product.getImage())
                .placeholder(R.drawable.ghete)
                .error(R.drawable.ghete)
                .into(holder.binding.categoryImage);
        // The listener captures this position's product, so a tap opens the one that was bound.
        holder.itemView.setOnClickListener(v -> activity.startActivity(
                new Intent(activity, ProductActivity.class).putExtra("productId", product.getId())));
    }

    @Override
    public int getItemCount() {
        return products.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        final RowSuggestBinding binding;

        public ViewHolder(RowSuggestBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
