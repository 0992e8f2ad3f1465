/*
 * Binds a caller-owned list of NotificationModel items into row_notifkharidar rows. Each row shows
 * title, body and caption, copied as given with no formatting. The list is held by reference.
 */
package com.britelor.gheteyab.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.britelor.gheteyab.Model.NotificationModel;
import com.britelor.gheteyab.R;

import java.util.List;

/**
 * Notifications (the buyer's and the seller's): title, text and when it came (the caption).
 */
public class NotificationAdapter extends RecyclerView.Adapter<NotificationAdapter.ViewHolder> {
    private final Context context;
    /**
     * Not copied; changes take effect after the caller notifies the adapter.
     */
    private final List<NotificationModel> list;

    public NotificationAdapter(Context context, List<NotificationModel> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.row_notifkharidar, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        NotificationModel item = list.get(position);
        holder.title.setText(item.getTitle());
        holder.body.setText(item.getBody());
        // The caption is shown unchanged, with no date parsing or digit conversion.
        holder.caption.setText(item.getCaption());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView title, body, caption;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
            // The body text goes to the view with id description.
            body = itemView.findViewById(R.id.description);
            caption = itemView.findViewById(R.id.caption);
        }
    }
}
