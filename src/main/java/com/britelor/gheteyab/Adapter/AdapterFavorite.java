/*
 * Reads the product nested in each Favorite and works out its final price. From that it decides
 * whether to show the struck-through old price and the discount tag. The image URL is built by
 * prefixing Otp.url to the product's path. A tap starts ProductActivity with the product's id as
 * the productId extra. The list of favorites is the caller's, held by reference, so the caller
 * must notify the adapter after refilling it.
 */
package com.britelor.gheteyab.Adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.britelor.gheteyab.Activity.ProductActivity;
import com.britelor.gheteyab.Model.Favorite;
import com.britelor.gheteyab.Model.Otp;
import com.britelor.gheteyab.Model.ProductInFavorite;
import com.britelor.gheteyab.R;

import java.util.List;
import java.util.Locale;

/**
 * The favourites grid: image, name, and the final price with the struck-through price and discount
 * when there is one. A tap opens the product page. FavoriteActivity fills the list it passes in.
 */
public class AdapterFavorite extends RecyclerView.Adapter<AdapterFavorite.ViewHolder> {
    private final Activity activity;
    private final List<Favorite> favorites;

    public AdapterFavorite(Activity activity, List<Favorite> favorites) {
        this.activity = activity;
        this.favorites = favorites;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(activity).inflate(R.layout.row_favorite, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ProductInFavorite product = favorites.get(position).getProduct();
        Locale fa = new Locale("fa");
        holder.name.setText(product.getName());
        // A discounted price of zero or less falls back to the plain price. With price 200000,
        // discounted price 150000 and discount 25, the row shows 150,000 toman, old price 200,000
        // and a 25% tag.
        int finalPrice = product.getOriginalPriceWithDiscount() > 0 ? product.getOriginalPriceWithDiscount() : product.getPrice();
        holder.newPrice.setText(String.format(fa, "%,d تومان", finalPrice));
        // Both conditions are needed: a positive discount and a real drop in price. With no
        // discounted price, finalPrice equals the price, the second check fails, and the tags stay
        // hidden.
        if (product.getDiscount() > 0 && product.getPrice() > finalPrice) {
            holder.oldPrice.setText(String.format(fa, "%,d", product.getPrice()));
            // The strike flag is OR-ed in and never cleared. The old-price view is only made
            // visible in this branch.
            holder.oldPrice.setPaintFlags(holder.oldPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            holder.oldPrice.setVisibility(View.VISIBLE);
            holder.discountTag.setText(String.format(fa, "%d٪", product.getDiscount()));
            holder.discountTag.setVisibility(View.VISIBLE);
        } else {
            // Both views must be hidden explicitly, because a recycled holder may come from a row
            // that showed them.
            holder.oldPrice.setVisibility(View.GONE);
            holder.discountTag.setVisibility(View.GONE);
        }
        // The image path is relative to the server.
        String path = product.getImage();
        // A null or empty path loads null, which ends on the ghete drawable. Unlike the cart rows,
        // spaces in the path are not encoded here.
        Glide.with(activity)
                .load(path == null || path.isEmpty() ? null : Otp.url + path)
                .placeholder(R.drawable.ghete)
                .error(R.drawable.ghete)
                .into(holder.image);
        // The product captured at bind time supplies the id, even if the list changes before the
        // tap.
        holder.itemView.setOnClickListener(v -> activity.startActivity(
                new Intent(activity, ProductActivity.class).putExtra("productId", product.getId())));
    }

    @Override
    public int getItemCount() {
        return favorites.size();
    }

    /**
     * The views are looked up once per holder and reused on each bind.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView name;
        final TextView newPrice;
        final TextView oldPrice;
        final TextView discountTag;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.image);
            name = itemView.findViewById(R.id.name);
            newPrice = itemView.findViewById(R.id.newPrice);
            oldPrice = itemView.findViewById(R.id.oldPrice);
            discountTag = itemView.findViewById(R.id.discountTag);
        }
    }
}
