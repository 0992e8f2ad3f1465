/*
 * Binds each OfferModel from the caller's list, held by reference, through RowSuggestBinding. The
 * row's categoryName, fee, count and categoryImage views carry the offer's name, final price,
 * discount percentage and image. A tap starts ProductActivity with the offer's id as the productId
 * extra.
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
import com.britelor.gheteyab.Model.OfferModel;
import com.britelor.gheteyab.R;
import com.britelor.gheteyab.databinding.RowSuggestBinding;

import java.util.List;
import java.util.Locale;

/**
 * The home page's offers row: image, name, discount and final price of each offered product. The
 * image URLs arrive absolute.
 */
public class AdapterOffer extends RecyclerView.Adapter<AdapterOffer.ViewHolder> {
    private final Activity activity;
    private final List<OfferModel> offers;

    public AdapterOffer(Activity activity, List<OfferModel> offers) {
        this.activity = activity;
        this.offers = offers;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(RowSuggestBinding.inflate(LayoutInflater.from(activity), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        OfferModel offer = offers.get(position);
        holder.binding.categoryName.setText(offer.getName());
        // A product without a discounted price shows its original price.
        int price = offer.getOriginalPriceWithDiscount() > 0 ? offer.getOriginalPriceWithDiscount() : offer.getPrice();
        // The price is grouped under the fa locale and, unlike the favourites grid, has no
        // currency label.
        holder.binding.fee.setText(String.format(new Locale("fa"), "%,d", price));
        // The tag depends only on a positive discount, not on whether the final price is lower. A
        // discount of 20 shows "20%" in the fa locale.
        if (offer.getDiscount() > 0) {
            holder.binding.count.setText(String.format(new Locale("fa"), "%d٪", offer.getDiscount()));
            holder.binding.count.setVisibility(View.VISIBLE);
        } else {
            // The tag must be hidden explicitly, because a recycled holder may come from a row
            // that showed it.
            holder.binding.count.setVisibility(View.GONE);
        }
        // The URL is loaded as it is, with no Otp.url prefix. A null URL ends on the ghete
        // drawable.
        Glide.with(activity)
                .load(offer.getImage())
                .placeholder(R.drawable.ghete)
                .error(R.drawable.ghete)
                .into(holder.binding.categoryImage);
        // The offer captured at bind time supplies the id used by the tap.
        holder.itemView.setOnClickListener(v -> activity.startActivity(
                new Intent(activity, ProductActivity.class).putExtra("productId", offer.getId())));
    }

    @Override
    public int getItemCount() {
        return offers.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        final RowSuggestBinding binding;

        public ViewHolder(RowSuggestBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
