/*
 * Shows a category's products as row_product cards: name, grouped Persian price, optional discount
 * badge and Glide image. It keeps its own copy of the list, and updateProducts replaces that copy
 * and redraws every card. A tap opens ProductActivity with the product's id.
 */
package com.britelor.gheteyab.Adapter;

import android.content.Context;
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
import com.britelor.gheteyab.databinding.RowProductBinding;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The product strip inside one category row (Adapter/Category): image, name, discount and final
 * price. The image URLs arrive absolute.
 */
public class Product extends RecyclerView.Adapter<Product.ViewHolder> {
    private final Context context;
    /**
     * Owned by the adapter. Later edits to the caller's list have no effect unless they are passed
     * through updateProducts.
     */
    private final List<ProductModel> products = new ArrayList<>();

    public Product(List<ProductModel> products, Context context) {
        this.context = context;
        this.products.addAll(products);
    }

    /**
     * Replaces the contents and redraws every card; no per-item diff is made.
     */
    public void updateProducts(List<ProductModel> newProducts) {
        products.clear();
        products.addAll(newProducts);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(RowProductBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ProductModel product = products.get(position);
        holder.binding.categoryName.setText(product.getName());
        // A discounted price of 0 or less falls back to the list price. For example, 0 and 80000
        // give 80000.
        int price = product.getOriginalPriceWithDiscount() > 0 ? product.getOriginalPriceWithDiscount() : product.getPrice();
        holder.binding.fee.setText(String.format(new Locale("fa"), "%,d", price));
        // The badge is hidden again for non-discounted products because holders are reused.
        if (product.getDiscount() > 0) {
            holder.binding.count.setText(String.format(new Locale("fa"), "%d٪", product.getDiscount()));
            holder.binding.count.setVisibility(View.VISIBLE);
        } else {
            holder.binding.count.setVisibility(View.GONE);
        }
        Glide.with(context)
                .load(product.getImage())
                .placeholder(R.drawable.ghete)
                .error(R.drawable.ghete)
                .into(holder.binding.categoryImage);
        // The stored Context starts ProductActivity, passing the bound product's id as
        // "productId".
        holder.itemView.setOnClickListener(v -> context.startActivity(
                new Intent(context, ProductActivity.class).putExtra("productId", product.getId())));
    }

    @Override
    public int getItemCount() {
        return products.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        final RowProductBinding binding;

        public ViewHolder(RowProductBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
