/*
 * Shows a caller-owned list of image URLs, one slide per entry, each loaded by Glide into an
 * item_carousel view. The list is held by reference.
 */
package com.britelor.gheteyab.Adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.britelor.gheteyab.R;
import com.britelor.gheteyab.databinding.ItemCarouselBinding;

import java.util.List;

/**
 * The home page's banner carousel: one full-width slide per absolute image URL.
 */
public class CarouselAdapter extends RecyclerView.Adapter<CarouselAdapter.ViewHolder> {
    private final List<String> urls;

    /**
     * No Context is stored; both inflation and Glide take it from the parent or the item view.
     */
    public CarouselAdapter(List<String> urls) {
        this.urls = urls;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(ItemCarouselBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Using the item view's context ties the load to the screen that hosts the carousel.
        Glide.with(holder.itemView.getContext())
                .load(urls.get(position))
                .placeholder(R.drawable.banner)
                .error(R.drawable.banner)
                .into(holder.binding.imageSlide);
    }

    @Override
    public int getItemCount() {
        return urls.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        final ItemCarouselBinding binding;

        public ViewHolder(ItemCarouselBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
