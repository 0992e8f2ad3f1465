/*
 * Binds a caller-owned list of OrderDetailModel items into row_detail_order rows. Each row shows
 * the product name, the quantity in Persian digits and the image. The image is loaded by Glide
 * when its URL is non-empty and falls back to the ghete drawable otherwise.
 */
package com.britelor.gheteyab.Adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.britelor.gheteyab.Model.DateUtil;
import com.britelor.gheteyab.Model.OrderDetailModel;
import com.britelor.gheteyab.R;

import java.util.List;

/**
 * The products of an invoice on the seller's order page: picture (a full URL or empty), name and
 * quantity.
 */
public class OrderDetailAdapter extends RecyclerView.Adapter<OrderDetailAdapter.ViewHolder> {

    private final Activity activity;
    /**
     * Held by reference; the caller notifies the adapter after changing the list.
     */
    private final List<OrderDetailModel> items;

    public OrderDetailAdapter(Activity activity, List<OrderDetailModel> items) {
        this.activity = activity;
        this.items = items;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(activity).inflate(R.layout.row_detail_order, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        OrderDetailModel item = items.get(position);
        holder.name.setText(item.getProductName());
        // For example, a quantity of 3 is turned into "3" and then converted to its Persian digit.
        holder.count.setText(DateUtil.toPersianDigits(String.valueOf(item.getQuantity())));
        // getImageUrl must not return null, since isEmpty is called on it directly. An empty
        // string selects the default picture.
        if (!item.getImageUrl().isEmpty()) {
            Glide.with(activity)
                    .load(item.getImageUrl())
                    .placeholder(R.drawable.ghete)
                    .error(R.drawable.ghete)
                    .into(holder.image);
        } else {
            // Clearing cancels any load still pending on this reused view, so it cannot later
            // replace the default picture.
            Glide.with(activity).clear(holder.image);
            holder.image.setImageResource(R.drawable.ghete);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView name, count;
        final ImageView image;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.title);
            // The quantity goes to the view with id passengerCount, and the name to title.
            count = itemView.findViewById(R.id.passengerCount);
            image = itemView.findViewById(R.id.imagekharid);
        }
    }
}
