/*
 * Binds a caller-owned list of TicketSeller items into row_contact rows. The rows show subject,
 * seller name, a Persian status label, a Jalali date and the seller's picture. The list is held by
 * reference, so the caller must notify the adapter after changing it. The click listener is
 * optional and is read at tap time, so setting it after rows are bound still takes effect.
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
import com.britelor.gheteyab.Model.TicketSeller;
import com.britelor.gheteyab.R;

import java.util.List;

/**
 * The buyer's tickets with sellers: subject, the seller's name and picture, status and Jalali date.
 * A tap hands the ticket to the listener.
 */
public class AdapterSeller extends RecyclerView.Adapter<AdapterSeller.ViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(TicketSeller ticket);
    }

    private final Context context;
    private final List<TicketSeller> tickets;
    /**
     * May stay null; a tap then does nothing.
     */
    private OnItemClickListener listener;

    public AdapterSeller(Context context, List<TicketSeller> tickets) {
        this.context = context;
        // Not copied, so changes to the caller's list show only after a notify call.
        this.tickets = tickets;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.row_contact, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        TicketSeller ticket = tickets.get(position);
        holder.subject.setText(ticket.getSubject());
        holder.name.setText(ticket.getReceiver());
        holder.status.setText(statusLabel(ticket.getStatus()));
        // The ISO timestamp is first parsed to a Date by DateUtil.parseIso and then formatted as a
        // Jalali date string.
        holder.date.setText(DateUtil.toPersianDateString(DateUtil.parseIso(ticket.getCreatedAt())));

        String image = ticket.getReceiverImage();
        // A null or empty image path takes the else branch and shows the default picture.
        if (image != null && !image.isEmpty()) {
            Glide.with(context)
                    .load(Otp.url + image)
                    .placeholder(R.drawable.profile_circle)
                    .error(R.drawable.profile_circle)
                    .into(holder.profile);
        } else {
            // Clearing cancels any pending load on this reused view. Without it, a late response
            // for an earlier ticket could replace the default picture.
            Glide.with(context).clear(holder.profile);
            holder.profile.setImageResource(R.drawable.profile_circle);
        }

        holder.itemView.setOnClickListener(v -> {
            // The listener is checked at tap time rather than at bind time.
            if (listener != null) listener.onItemClick(ticket);
        });
    }

    /** Known statuses in Persian; any other value is shown as it came. */
    private static String statusLabel(String status) {
        // A null status shows as empty text. For example, "closed" gets its Persian label, while
        // "reopened" is shown unchanged.
        if (status == null) return "";
        switch (status) {
            case "pending": return "در انتظار پاسخ";
            case "answered": return "پاسخ داده شده";
            case "closed": return "بسته شده";
            default: return status;
        }
    }

    @Override
    public int getItemCount() {
        return tickets.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * The name view is the nameSeller id and shows the ticket's receiver.
         */
        final TextView subject, name, status, date;
        final ImageView profile;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            subject = itemView.findViewById(R.id.subject);
            name = itemView.findViewById(R.id.nameSeller);
            status = itemView.findViewById(R.id.status);
            date = itemView.findViewById(R.id.date);
            profile = itemView.findViewById(R.id.profile);
        }
    }
}
