/*
 * Binds SimilarProduct rows through the RowSimilarBinding view binding and opens ProductActivity
 * for the tapped product. The list is the caller's object, read directly on every bind and count.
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
import com.britelor.gheteyab.Model.Otp;
import com.britelor.gheteyab.Model.SimilarProduct;
import com.britelor.gheteyab.R;
import com.britelor.gheteyab.databinding.RowSimilarBinding;

import java.util.List;
import java.util.Locale;

/**
 * The product page's similar products: image, name, discount and final price. A tap opens the
 * product's own page.
 */
public class SimilarProductAdapter extends RecyclerView.Adapter<SimilarProductAdapter.ViewHolder> {
    private final Activity activity;
    private final List<SimilarProduct> products;

    public SimilarProductAdapter(Activity activity, List<SimilarProduct> products) {
        this.activity = activity;
        this.products = products;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(RowSimilarBinding.inflate(LayoutInflater.from(activity), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        SimilarProduct product = products.get(position);
        holder.binding.categoryName.setText(product.getName());
        // A positive discounted price wins, otherwise the list price is used. With
        // originalPriceWithDiscount 0 and price 450000, 450000 is shown; with 382500 and 450000,
        // 382500 is shown.
        int price = product.getOriginalPriceWithDiscount() > 0 ? product.getOriginalPriceWithDiscount() : product.getPrice();
        // Formatted with the fa locale, so the digits and the thousands grouping follow that
        // locale.
        holder.binding.fee.setText(String.format(new Locale("fa"), "%,d", price));
        // Example: a discount of 15 shows the badge as 15 with the percent sign in locale digits,
        // while a discount of 0 or below hides it. Setting GONE explicitly matters because a
        // recycled row may still show an earlier product's badge.
        if (product.getDiscount() > 0) {
            holder.binding.count.setText(String.format(new Locale("fa"), "%d٪", product.getDiscount()));
            holder.binding.count.setVisibility(View.VISIBLE);
        } else {
            holder.binding.count.setVisibility(View.GONE);
        }
        // The image path is relative to the server.
        String path = product.getImageUrl();
        // A null or empty path loads null, which leaves the ghete image as placeholder and error.
        Glide.with(activity)
                .load(path == null || path.isEmpty() ? null : Otp.url + path)
                .placeholder(R.drawable.ghete)
                .error(R.drawable.ghete)
                .into(holder.binding.categoryImage);
        // The id comes from the product bound to this row and is passed under the productId extra.
        holder.itemView.setOnClickListener(v -> activity.startActivity(
                new Intent(activity, ProductActivity.class).putExtra("productId", product.getId())));
    }

    @Override
    public int getItemCount() {
        return products.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        final RowSimilarBinding binding;

        public ViewHolder(RowSimilarBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
