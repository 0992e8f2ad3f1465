/*
 * Holds two lists: originalList, the full set from the constructor or updateOriginalList, and
 * shownList, the subset that getItemCount and onBindViewHolder read. updateOriginalList,
 * filterByName and filterBySerial each store their input and then call applyFilters. applyFilters
 * rebuilds shownList from originalList using both stored queries and redraws every row. Row
 * positions therefore always refer to the filtered list. Each row shows name, description,
 * Persian-formatted prices, a star rating and the first image. A tap opens ProductActivity with
 * the product's id.
 */
package com.britelor.gheteyab.Adapter;

import android.app.Activity;
import android.graphics.Paint;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.britelor.gheteyab.Activity.ProductActivity;
import com.britelor.gheteyab.Model.FilterModel;
import com.britelor.gheteyab.Model.Otp;
import com.britelor.gheteyab.R;
import com.britelor.gheteyab.databinding.RowProductsuggestBinding;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The product rows of the search and offers screens. It keeps the fetched list
 * (updateOriginalList) and shows the part of it that matches the name and serial filters; both
 * filters are local and apply together.
 */
public class AdapterProduct extends RecyclerView.Adapter<AdapterProduct.ViewHolder> {
    private final Activity activity;
    private final List<FilterModel> originalList = new ArrayList<>();
    /**
     * Rebuilt only by applyFilters, apart from the constructor's first fill, so it is never edited
     * directly.
     */
    private final List<FilterModel> shownList = new ArrayList<>();
    /**
     * The queries are kept normalised so that a later updateOriginalList reapplies them. An empty
     * query matches every product, because contains("") is always true.
     */
    private String nameQuery = "";
    private String serialQuery = "";

    public AdapterProduct(Activity activity, List<FilterModel> products) {
        this.activity = activity;
        // No filter runs here; both queries start empty, so the shown list equals the given list.
        originalList.addAll(products);
        shownList.addAll(products);
    }

    /**
     * Replaces the fetched list and shows it through the current filters.
     */
    public void updateOriginalList(List<FilterModel> products) {
        // Copying before clear() matters when the caller passes originalList itself. Clearing
        // first would empty the source, and addAll would then add nothing.
        List<FilterModel> copy = new ArrayList<>(products);
        originalList.clear();
        originalList.addAll(copy);
        applyFilters();
    }

    public void filterByName(String name) {
        // Null becomes the empty query, which matches everything. For example, "  Boot " becomes
        // "boot".
        nameQuery = name == null ? "" : name.trim().toLowerCase(Locale.ROOT);
        applyFilters();
    }

    /**
     * Persian (and Arabic-Indic) digits in the query match ASCII digits in the serial.
     */
    public void filterBySerial(String serial) {
        // applyFilters runs the same digit conversion on each product's serial, so both sides are
        // compared in one digit form.
        serialQuery = serial == null ? "" : ProductSellerAdapter.toEnglishDigits(serial.trim()).toLowerCase(Locale.ROOT);
        applyFilters();
    }

    /**
     * A product is kept only when both contains checks pass. A null name or serial counts as "",
     * so that product stays only while the matching query is empty. For example, the name "Red
     * Boot" with nameQuery "boot" and serialQuery "" is kept.
     */
    private void applyFilters() {
        shownList.clear();
        for (FilterModel product : originalList) {
            String name = product.getName() == null ? "" : product.getName().toLowerCase(Locale.ROOT);
            String serial = product.getSerial() == null ? "" : ProductSellerAdapter.toEnglishDigits(product.getSerial()).toLowerCase(Locale.ROOT);
            if (name.contains(nameQuery) && serial.contains(serialQuery)) {
                shownList.add(product);
            }
        }
        // The whole list is rebuilt at once, so every row is redrawn rather than diffed.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(RowProductsuggestBinding.inflate(LayoutInflater.from(activity), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        FilterModel product = shownList.get(position);
        RowProductsuggestBinding b = holder.binding;
        // The fa locale gives Persian digits and grouping separators in the price, percent and
        // rating texts.
        Locale fa = new Locale("fa");
        b.namesuggest.setText(product.getName());
        b.descriptionsuggest.setText(product.getDescription());

        // For example, original 500000 with discounted 450000 gives 450000. A discounted price of
        // 0 or less falls back to 500000.
        int finalPrice = product.getOriginalPriceWithDiscount() > 0 ? product.getOriginalPriceWithDiscount() : product.getOriginalPrice();
        b.newPrice.setText(String.format(fa, "%,d تومان", finalPrice));
        // The struck-through old price and the tag show only for a real discount.
        if (product.getDiscount() > 0 && product.getOriginalPrice() > finalPrice) {
            b.oldPrice.setText(String.format(fa, "%,d", product.getOriginalPrice()));
            b.oldPrice.setPaintFlags(b.oldPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            b.oldPrice.setVisibility(View.VISIBLE);
            b.discountTag.setText(String.format(fa, "%d٪", product.getDiscount()));
            b.discountTag.setVisibility(View.VISIBLE);
        } else {
            // Hiding both views is needed because holders are reused. Otherwise a row that last
            // showed a discounted product would keep its old price and tag.
            b.oldPrice.setVisibility(View.GONE);
            b.discountTag.setVisibility(View.GONE);
        }

        // A product with no point object shows zero stars and the text "0.0" in Persian digits.
        float point = product.getPoint() != null ? product.getPoint().getPoint() : 0f;
        b.ratingBarsuggest.setRating(point);
        b.starssuggest.setText(String.format(fa, "%.1f", point));

        // Only the first image is used; a null or empty image list leaves path null.
        String path = null;
        if (product.getImages() != null && !product.getImages().isEmpty()) {
            path = product.getImages().get(0).getPath();
        }
        // Image paths are relative to the server.
        String url = path == null || path.isEmpty() ? null : (Otp.url + path).replace(" ", "%20");
        // Loading through Glide even when url is null replaces whatever the reused view showed
        // before, with the ghete drawable as placeholder and on failure.
        Glide.with(activity)
                .load(url)
                .placeholder(R.drawable.ghete)
                .error(R.drawable.ghete)
                .into(b.imagesuggest);
        // The listener captures this position's product, so a tap always opens the product that
        // was bound.
        holder.itemView.setOnClickListener(v -> activity.startActivity(
                new Intent(activity, ProductActivity.class).putExtra("productId", product.getId())));
    }

    @Override
    public int getItemCount() {
        // Counts the filtered rows, not the full list.
        return shownList.size();
    }

    /**
     * Keeps the binding so binding a row needs no view lookups.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        final RowProductsuggestBinding binding;

        public ViewHolder(RowProductsuggestBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
