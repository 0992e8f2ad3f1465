/*
 * getItemViewType maps each message's sender type to one of three layouts. onCreateViewHolder
 * inflates that layout, and onBindViewHolder fills it. Sent bubbles use SendMsgBinding, while
 * received bubbles and date headers share TextHolder, which finds its views by id. The caller's
 * list is held by reference, and its order decides where the date headers fall.
 */
package com.britelor.gheteyab.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.britelor.gheteyab.Model.DateUtil;
import com.britelor.gheteyab.Model.Message;
import com.britelor.gheteyab.R;
import com.britelor.gheteyab.databinding.SendMsgBinding;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

/**
 * A ticket thread: a message without a sender type is a date header (its label in the
 * description), USER messages are the user's own bubbles and ADMIN the other side's.
 */
public class AdapterTicket extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * These view-type codes link getItemViewType to onCreateViewHolder; values must stay distinct.
     */
    private static final int TYPE_DATE = 0;
    private static final int TYPE_SENT = 1;
    private static final int TYPE_RECEIVED = 2;

    private final Context context;
    /**
     * Not copied; the caller adds header and message entries and notifies the adapter.
     */
    private final ArrayList<Message> messages;

    public AdapterTicket(Context context, ArrayList<Message> messages) {
        this.context = context;
        this.messages = messages;
    }

    @Override
    public int getItemViewType(int position) {
        Message.SenderType type = messages.get(position).getSenderType();
        // Any non-null type other than USER is drawn as a received bubble.
        if (type == null) return TYPE_DATE;
        return type == Message.SenderType.USER ? TYPE_SENT : TYPE_RECEIVED;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        if (viewType == TYPE_SENT) {
            return new SentHolder(SendMsgBinding.inflate(inflater, parent, false));
        }
        // Date headers and received bubbles use different layouts but the same holder class.
        int layout = viewType == TYPE_DATE ? R.layout.row_date_header : R.layout.recieved_msg;
        return new TextHolder(inflater.inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Message message = messages.get(position);
        if (holder instanceof SentHolder) {
            SendMsgBinding b = ((SentHolder) holder).binding;
            b.msgFromDriver.setText(message.getDescription());
            b.messageTime.setText(time(message.getCreatedAt()));
        } else {
            TextHolder h = (TextHolder) holder;
            h.text.setText(message.getDescription());
            // time is null for a layout without a messageTime view, such as the date header.
            if (h.time != null) h.time.setText(time(message.getCreatedAt()));
        }
    }

    /** The local hour and minute of an ISO time in Persian digits, or "" when it doesn't parse. */
    private static String time(String createdAt) {
        Date date = DateUtil.parseIso(createdAt);
        if (date == null) return "";
        // Locale.US gives ASCII digits, which DateUtil then turns into Persian ones. For example,
        // 9:05 is formatted as "09:05" before conversion.
        return DateUtil.toPersianDigits(new SimpleDateFormat("HH:mm", Locale.US).format(date));
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    static class SentHolder extends RecyclerView.ViewHolder {
        final SendMsgBinding binding;

        SentHolder(SendMsgBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    /** A received bubble (text and time) or a date header (text only). */
    static class TextHolder extends RecyclerView.ViewHolder {
        /**
         * time may be null; text is always the view that shows the description.
         */
        final TextView text, time;

        TextHolder(@NonNull View itemView) {
            super(itemView);
            // A layout that has txtDateHeader is treated as a header. Otherwise the bubble's
            // msgFromPassenger view holds the text.
            TextView header = itemView.findViewById(R.id.txtDateHeader);
            text = header != null ? header : itemView.findViewById(R.id.msgFromPassenger);
            time = itemView.findViewById(R.id.messageTime);
        }
    }
}
