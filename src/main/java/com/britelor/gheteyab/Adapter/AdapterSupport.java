/*
 * Binds a caller-owned list of support Ticket items into row_support rows through view binding.
 * Each row shows the subject and a Jalali date. The list is held by reference, and the listener is
 * fixed at construction.
 */
package com.britelor.gheteyab.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.britelor.gheteyab.Model.DateUtil;
import com.britelor.gheteyab.Model.Ticket;
import com.britelor.gheteyab.databinding.RowSupportBinding;

import java.util.List;

/**
 * The user's tickets to the support team: subject and Jalali date. A tap hands the ticket to the
 * listener.
 */
public class AdapterSupport extends RecyclerView.Adapter<AdapterSupport.ViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(Ticket ticket);
    }

    private final Context context;
    private final List<Ticket> tickets;
    /**
     * Required: a tap calls it without a null check.
     */
    private final OnItemClickListener listener;

    public AdapterSupport(Context context, List<Ticket> tickets, OnItemClickListener listener) {
        this.context = context;
        // Not copied; the caller notifies the adapter after changing the list.
        this.tickets = tickets;
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(RowSupportBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Ticket ticket = tickets.get(position);
        holder.binding.title.setText(ticket.getSubject());
        // The ISO creation time is parsed by DateUtil and then formatted as a Jalali date.
        holder.binding.date.setText(DateUtil.toPersianDateString(DateUtil.parseIso(ticket.getCreatedAt())));
        // Each tap hands over the ticket bound at this position.
        holder.itemView.setOnClickListener(v -> listener.onItemClick(ticket));
    }

    @Override
    public int getItemCount() {
        return tickets.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final RowSupportBinding binding;

        ViewHolder(RowSupportBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
