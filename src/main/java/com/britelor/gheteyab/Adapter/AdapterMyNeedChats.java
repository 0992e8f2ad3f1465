/*
 * Binds each chat's sender name, last message and date, where the date is chat.getUpdatedAt passed
 * through DateUtil.parseIso and then toPersianDateString. A tap hands the listener the chat object
 * captured at bind time, not a position. The listener therefore needs no lookup in the list, which
 * is held by reference from the caller.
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
import com.britelor.gheteyab.Model.MyNeedChatModel;
import com.britelor.gheteyab.R;

import java.util.List;

/**
 * The chats about one need: the responder's name, the last message and its Jalali date. A tap
 * hands the chat to the listener.
 */
public class AdapterMyNeedChats extends RecyclerView.Adapter<AdapterMyNeedChats.ViewHolder> {

    /**
     * The listener receives the model itself, so it works even after the row has moved.
     */
    public interface OnItemClickListener {
        void onItemClick(MyNeedChatModel chat);
    }

    private final Context context;
    private final List<MyNeedChatModel> chats;
    private final OnItemClickListener listener;

    public AdapterMyNeedChats(Context context, List<MyNeedChatModel> chats, OnItemClickListener listener) {
        this.context = context;
        this.chats = chats;
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.row_need_chats, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        MyNeedChatModel chat = chats.get(position);
        holder.name.setText(chat.getSenderName());
        holder.lastMessage.setText(chat.getLastMessage());
        // What shows for a missing or unparseable timestamp depends on how DateUtil handles null.
        holder.date.setText(DateUtil.toPersianDateString(DateUtil.parseIso(chat.getUpdatedAt())));
        // The chat captured here is the one passed at tap time, even if the list changed without a
        // notify.
        holder.itemView.setOnClickListener(v -> listener.onItemClick(chat));
    }

    @Override
    public int getItemCount() {
        return chats.size();
    }

    /**
     * The views are looked up once per holder and reused on each bind.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView name, lastMessage, date;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.name);
            lastMessage = itemView.findViewById(R.id.description);
            date = itemView.findViewById(R.id.date);
        }
    }
}
