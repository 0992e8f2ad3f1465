/*
 * getItemViewType maps each message's sender type to one of three layouts. The single ViewHolder
 * class then finds whichever text view the inflated layout has, so one bind path fills all three
 * layouts. Each bind writes the description and, when the layout has a time view, the local
 * creation time. The messages list belongs to the caller and is held by reference, so the caller
 * must notify the adapter after changing it.
 */
package com.britelor.gheteyab.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.britelor.gheteyab.Model.ChatMessage;
import com.britelor.gheteyab.Model.DateUtil;
import com.britelor.gheteyab.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

/**
 * A chat about a need: a message without a sender type is a date header (its label in the
 * description), USER messages are this side's bubbles and ADMIN the other side's.
 */
public class AdapterChatMyNeed extends RecyclerView.Adapter<AdapterChatMyNeed.ViewHolder> {
    /**
     * These three values are the view types that getItemViewType returns and onCreateViewHolder
     * switches on.
     */
    private static final int TYPE_DATE = 0;
    private static final int TYPE_SENT = 1;
    private static final int TYPE_RECEIVED = 2;

    private final Context context;
    private final ArrayList<ChatMessage> messages;

    public AdapterChatMyNeed(Context context, ArrayList<ChatMessage> messages) {
        this.context = context;
        this.messages = messages;
    }

    @Override
    public int getItemViewType(int position) {
        ChatMessage.SenderType type = messages.get(position).getSenderType();
        // Any non-null type other than USER, not only ADMIN, is shown as received.
        if (type == null) return TYPE_DATE;
        return type == ChatMessage.SenderType.USER ? TYPE_SENT : TYPE_RECEIVED;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        int layout = viewType == TYPE_DATE ? R.layout.row_date_header
                : viewType == TYPE_SENT ? R.layout.send_msg : R.layout.recieved_msg;
        return new ViewHolder(LayoutInflater.from(context).inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ChatMessage message = messages.get(position);
        holder.text.setText(message.getDescription());
        // holder.time is null when the inflated layout has no view with the messageTime id, and
        // then the time is skipped.
        if (holder.time != null) holder.time.setText(time(message.getCreatedAt()));
    }

    /** The local hour and minute of an ISO time in Persian digits, or "" (the need's own text has none). */
    private static String time(String createdAt) {
        // When parseIso returns null, the row gets "" instead of a time.
        Date date = DateUtil.parseIso(createdAt);
        if (date == null) return "";
        // SimpleDateFormat uses the device's time zone, and Locale.US keeps Latin digits for the
        // conversion. A time at 14:05 local becomes "14:05", then Persian digits.
        return DateUtil.toPersianDigits(new SimpleDateFormat("HH:mm", Locale.US).format(date));
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView text, time;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            // The text view is the first one found in this order: txtDateHeader, then
            // msgFromDriver, then msgFromPassenger.
            TextView header = itemView.findViewById(R.id.txtDateHeader);
            TextView sent = itemView.findViewById(R.id.msgFromDriver);
            text = header != null ? header : sent != null ? sent : itemView.findViewById(R.id.msgFromPassenger);
            time = itemView.findViewById(R.id.messageTime);
        }
    }
}
