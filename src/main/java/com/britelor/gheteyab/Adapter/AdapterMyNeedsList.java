/*
 * Binds each need's description and picture from the caller's list, which is held by reference. A
 * tap reports only the adapter position, so the listener must look the need up in the same list it
 * passed in. The picture path is loaded as it is, with no prefix.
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
import com.britelor.gheteyab.Model.MyNeedsListModel;
import com.britelor.gheteyab.R;

import java.util.List;

/**
 * The buyer's own needs: the description and, when there is one, the picture (a full URL). A tap
 * hands the row's position to the listener.
 */
public class AdapterMyNeedsList extends RecyclerView.Adapter<AdapterMyNeedsList.ViewHolder> {

    /**
     * The position is read at tap time and can be RecyclerView.NO_POSITION (-1) while the row is
     * being removed.
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    private final Context context;
    private final List<MyNeedsListModel> list;
    private final OnItemClickListener listener;

    public AdapterMyNeedsList(Context context, List<MyNeedsListModel> list, OnItemClickListener listener) {
        this.context = context;
        this.list = list;
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.row_need, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        MyNeedsListModel need = list.get(position);
        holder.description.setText(need.getDescription());
        // Only null counts as "no picture" here. Any other value, even an empty one, goes to
        // Glide.
        if (need.getImagePath() != null) {
            Glide.with(context).load(need.getImagePath()).placeholder(R.drawable.no_image)
                    .error(R.drawable.no_image).into(holder.image);
        } else {
            // clear cancels any load still pending on a recycled view. Without it, a late image
            // for the previous row could overwrite the no_image drawable.
            Glide.with(context).clear(holder.image);
            holder.image.setImageResource(R.drawable.no_image);
        }
        // The position is read inside the click, not at bind time, so it stays correct after other
        // rows are inserted or removed.
        holder.itemView.setOnClickListener(v -> listener.onItemClick(holder.getAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * The views are looked up once per holder and reused on each bind.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView description;
        final ImageView image;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            description = itemView.findViewById(R.id.description);
            image = itemView.findViewById(R.id.needImage);
        }
    }
}
