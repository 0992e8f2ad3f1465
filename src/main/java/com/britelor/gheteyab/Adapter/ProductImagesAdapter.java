/*
 * Lists image URLs with Glide and reports taps on an image or its delete button to the listener;
 * it never changes the list itself. Because the list is the caller's own object, the caller's
 * removal and notify calls keep getItemCount and the rows in step.
 */
package com.britelor.gheteyab.Adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.britelor.gheteyab.R;

import java.util.List;

/**
 * A product's images (full URLs) while the seller edits it, each with a delete button. The caller
 * owns the list: it removes the entry itself in onDeleteClick and notifies.
 */
public class ProductImagesAdapter extends RecyclerView.Adapter<ProductImagesAdapter.ViewHolder> {

    public interface OnImageActionListener {
        void onImageClick(String path);

        void onDeleteClick(int position);
    }

    private final Activity activity;
    /**
     * Not copied: the adapter reads the caller's list directly.
     */
    private final List<String> images;
    private final OnImageActionListener listener;

    public ProductImagesAdapter(Activity activity, List<String> images, OnImageActionListener listener) {
        this.activity = activity;
        this.images = images;
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_product_image, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        String path = images.get(position);
        // Paths are loaded as given, with no server prefix; a failed load shows no_image, unlike
        // the ghete placeholder.
        Glide.with(activity)
                .load(path)
                .placeholder(R.drawable.ghete)
                .error(R.drawable.no_image)
                .into(holder.image);
        holder.image.setOnClickListener(v -> listener.onImageClick(path));
        holder.delete.setOnClickListener(v -> {
            // The position is read at click time because removals shift rows after binding.
            // NO_POSITION, which occurs while the row is being removed or laid out, drops the tap
            // instead of deleting the wrong image.
            int current = holder.getAdapterPosition();
            if (current != RecyclerView.NO_POSITION) listener.onDeleteClick(current);
        });
    }

    @Override
    public int getItemCount() {
        return images.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView image, delete;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.image);
            delete = itemView.findViewById(R.id.btnDelete);
        }
    }
}
