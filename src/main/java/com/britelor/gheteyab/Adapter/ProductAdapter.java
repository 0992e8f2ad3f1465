/*
 * Shows a grid of products for choosing which ones join a branch, and keeps each choice on the
 * Product object itself. The adapter holds its own list of references, filled by the constructor
 * and replaced by updateList. Each bind draws the name, serial and image, then the lock and check
 * state through bindState. A tap flips the product's selected flag, redraws that row through
 * bindState and hands the same object to the listener, so the caller reads the choice straight
 * from the product.
 */
package com.britelor.gheteyab.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.britelor.gheteyab.Model.DateUtil;
import com.britelor.gheteyab.Model.Otp;
import com.britelor.gheteyab.Model.Product;
import com.britelor.gheteyab.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The seller's products to pick for a branch, as a grid. A product the branch already has is shown
 * locked and ignores taps; a tap on any other flips its selection, then tells the listener.
 */
public class ProductAdapter extends RecyclerView.Adapter<ProductAdapter.ViewHolder> {

    /**
     * Called after the flip, so product.isSelected() already holds the new value; it is not called
     * for branch products.
     */
    public interface OnProductClickListener {
        void onProductClick(Product product);
    }

    private final Context context;
    /**
     * Owned by the adapter: the constructor and updateList copy into it, so later changes to the
     * caller's list show only after updateList.
     */
    private final List<Product> products = new ArrayList<>();
    private final OnProductClickListener listener;

    public ProductAdapter(Context context, List<Product> products, OnProductClickListener listener) {
        this.context = context;
        this.products.addAll(products);
        this.listener = listener;
    }

    /** Shows a copy of the given list; the caller passes its own list, even the one it built us on. */
    public void updateList(List<Product> newList) {
        // Copying before clear keeps the rows even when newList is this very list object; clearing
        // first would empty both and show nothing.
        List<Product> copy = new ArrayList<>(newList);
        products.clear();
        products.addAll(copy);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.row_mahsol, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Product product = products.get(position);
        holder.name.setText(product.getName());
        holder.serial.setText("سریال: " + DateUtil.toPersianDigits(product.getSerialNumber()));

        if (product.getImagePath() != null && !product.getImagePath().isEmpty()) {
            Glide.with(context)
                    .load(Otp.url + product.getImagePath())
                    .placeholder(R.drawable.ghete)
                    .error(R.drawable.ghete)
                    .into(holder.image);
        } else {
            // Cancelling any pending load matters for recycled rows: an earlier product's image
            // could otherwise arrive later and replace the placeholder.
            Glide.with(context).clear(holder.image);
            holder.image.setImageResource(R.drawable.ghete);
        }

        bindState(holder, product);
        holder.itemView.setOnClickListener(v -> {
            // Checked at tap time on the bound object; locked rows keep the click listener, but a
            // tap on them does nothing.
            if (product.isBranchProduct()) return;
            product.setSelected(!product.isSelected());
            bindState(holder, product);
            listener.onProductClick(product);
        });
    }

    /**
     * Example: a branch product that is also marked selected shows at half opacity with the status
     * label and no check, while an unlocked selected one shows full opacity, no label and the
     * check. Each line sets visibility both ways, so a recycled view doesn't keep an old row's
     * state.
     */
    private void bindState(ViewHolder holder, Product product) {
        boolean locked = product.isBranchProduct();
        holder.itemView.setAlpha(locked ? 0.5f : 1f);
        holder.status.setVisibility(locked ? View.VISIBLE : View.GONE);
        holder.check.setVisibility(!locked && product.isSelected() ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getItemCount() {
        return products.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView image, check;
        final TextView name, serial, status;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.imageproduct);
            check = itemView.findViewById(R.id.statusIcon);
            name = itemView.findViewById(R.id.namemahsol);
            serial = itemView.findViewById(R.id.serial);
            status = itemView.findViewById(R.id.status);
        }
    }
}
