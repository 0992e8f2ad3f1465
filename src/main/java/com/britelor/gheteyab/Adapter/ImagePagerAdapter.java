/*
 * Shows product images in a pager, loading each with Glide and falling back to a local drawable.
 * An empty or null list is replaced by one item with a null path, so the pager still shows the
 * placeholder. Tapping a real image opens FullImageDialog over every image that has a path,
 * starting at the tapped one.
 */
package com.britelor.gheteyab.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.britelor.gheteyab.Fragment.FullImageDialog;
import com.britelor.gheteyab.Model.ProductImage;
import com.britelor.gheteyab.R;

import java.util.ArrayList;
import java.util.List;

public class ImagePagerAdapter extends RecyclerView.Adapter<ImagePagerAdapter.ImageViewHolder> {

    private final Context context;
    private final List<ProductImage> imageList;

    public ImagePagerAdapter(Context context, List<ProductImage> imageList) {
        this.context = context;
        // اگر لیست خالی بود بذار یه آیتم پیش‌فرض تکی تا placeholder دیده بشه
        if (imageList == null || imageList.isEmpty()) {
            this.imageList = new ArrayList<>();
            // This one-item list belongs to the adapter, not to the caller.
            this.imageList.add(new ProductImage(null, null));
        } else {
            this.imageList = imageList;
        }
    }

    @NonNull
    @Override
    public ImageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_image, parent, false);
        return new ImageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ImageViewHolder holder, int position) {
        // The view is cleared first so a recycled page does not briefly show the previous
        // product's image.
        String imagePath = imageList.get(position).getPath();

        // پاک کردن تصوير قبلی (مهم برای جلوگیري از تداخل ویو)
        holder.imageView.setImageDrawable(null);

        // Null, blank and the literal text "null" in any letter case all count as no image.
        boolean hasImage = imagePath != null && !imagePath.trim().isEmpty() && !imagePath.equalsIgnoreCase("null");

        if (!hasImage) {
            // placeholder local
            holder.imageView.setImageResource(R.drawable.ghete);
        } else {
            Glide.with(holder.imageView.getContext()) // استفاده از context ویو
                    .load(imagePath)
                    .placeholder(R.drawable.ghete)
                    .error(R.drawable.ghete)
                    .fitCenter()
                    .into(holder.imageView);
        }

        // The listener is set on every bind, but a tap does something only when this page has a
        // real image.
        holder.imageView.setOnClickListener(v -> {
            if (hasImage) {
                List<String> urls = new ArrayList<>();
                int startIndex = 0;
                for (int i = 0; i < imageList.size(); i++) {
                    ProductImage img = imageList.get(i);
                    // startIndex counts only the paths that are kept. Paths [x, null, y] with a
                    // tap on position 2 give urls [x, y] and startIndex 1.
                    if (img.getPath() != null && !img.getPath().isEmpty()) {
                        if (i == position) startIndex = urls.size();
                        urls.add(img.getPath());
                    }
                }

                // The dialog needs a FragmentManager, so it opens only when the context is an
                // AppCompatActivity.
                if (!urls.isEmpty() && context instanceof AppCompatActivity) {
                    FullImageDialog dialog = new FullImageDialog(urls, startIndex);
                    dialog.show(((AppCompatActivity) context).getSupportFragmentManager(), "FullImageDialog");
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return imageList.size();
    }

    static class ImageViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;

        public ImageViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.imageView);
        }
    }
}
