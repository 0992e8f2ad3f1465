/*
 * Shows one full-screen image per URL, each loaded by Glide with fitCenter into
 * item_fullscreen_image's image view. A null list is treated as having no pages.
 */
package com.britelor.gheteyab.Adapter;

import android.content.Context;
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
 * The pages of FullImageDialog: one full-screen image per URL. The callers pass absolute URLs.
 */
public class FullImagePagerAdapter extends RecyclerView.Adapter<FullImagePagerAdapter.ViewHolder> {

    private final Context context;
    /**
     * May be null; getItemCount then reports zero, so onBindViewHolder is never called.
     */
    private final List<String> urls;

    public FullImagePagerAdapter(Context context, List<String> urls) {
        this.context = context;
        this.urls = urls;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_fullscreen_image, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Glide.with(context)
                .load(urls.get(position))
                .placeholder(R.drawable.ghete)
                .error(R.drawable.ghete)
                .fitCenter()
                .into(holder.image);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty instead of throwing.
        return urls == null ? 0 : urls.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView image;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.fullscreenImageView);
        }
    }
}
