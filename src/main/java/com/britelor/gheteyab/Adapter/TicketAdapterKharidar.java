/*
 * Binds each TicketModel to a row and, on tap, opens ChatForooshande with the ticket id, the
 * trimmed buyer name and the subject as extras. The date goes through DateUtil.parseIso, then
 * toPersianDateString; the time goes only through toPersianDigits. The list is the activity's own
 * object, read directly.
 */
package com.britelor.gheteyab.Adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.britelor.gheteyab.Activity.ChatForooshande;
import com.britelor.gheteyab.Model.DateUtil;
import com.britelor.gheteyab.Model.Otp;
import com.britelor.gheteyab.Model.TicketModel;
import com.britelor.gheteyab.R;

import java.util.ArrayList;

/**
 * The tickets buyers sent to the seller: the buyer's name and picture, the subject, the Jalali
 * date and the time. A tap opens the ticket's thread in ChatForooshande.
 */
public class TicketAdapterKharidar extends RecyclerView.Adapter<TicketAdapterKharidar.ViewHolder> {

    private final Activity activity;
    private final ArrayList<TicketModel> tickets;

    public TicketAdapterKharidar(Activity activity, ArrayList<TicketModel> tickets) {
        this.activity = activity;
        this.tickets = tickets;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(activity).inflate(R.layout.row_contactkharidar, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        TicketModel ticket = tickets.get(position);
        // Trimmed both here and in the intent extra, so spaces around the stored name don't show.
        holder.name.setText(ticket.getFullName().trim());
        holder.subject.setText(ticket.getSubject());
        // createdAt is parsed as an ISO timestamp first, and the Jalali formatting works on that
        // parsed value, not on the raw string.
        holder.date.setText(DateUtil.toPersianDateString(DateUtil.parseIso(ticket.getCreatedAt())));
        holder.time.setText(DateUtil.toPersianDigits(ticket.getTime()));

        // An empty path keeps the profile_circle default; otherwise the relative path is appended
        // to Otp.url, and the same default covers both loading and failure.
        if (!ticket.getImagePath().isEmpty()) {
            Glide.with(activity)
                    .load(Otp.url + ticket.getImagePath())
                    .placeholder(R.drawable.profile_circle)
                    .error(R.drawable.profile_circle)
                    .into(holder.profile);
        } else {
            // Clearing cancels any load still pending for this recycled view, so a previous
            // buyer's picture can't replace the default.
            Glide.with(activity).clear(holder.profile);
            holder.profile.setImageResource(R.drawable.profile_circle);
        }

        holder.itemView.setOnClickListener(v -> {
            // The extras come from the ticket bound to this row, read when the row is tapped.
            Intent intent = new Intent(activity, ChatForooshande.class);
            intent.putExtra("ticket_id", ticket.getId());
            intent.putExtra("buyer_name", ticket.getFullName().trim());
            intent.putExtra("subject", ticket.getSubject());
            activity.startActivity(intent);
        });
    }

    @Override
    public int getItemCount() {
        return tickets.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView name, subject, date, time;
        final ImageView profile;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.name);
            subject = itemView.findViewById(R.id.subject);
            date = itemView.findViewById(R.id.date);
            time = itemView.findViewById(R.id.time);
            profile = itemView.findViewById(R.id.profile);
        }
    }
}
