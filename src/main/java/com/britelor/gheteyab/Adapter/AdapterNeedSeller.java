/*
 * Binds each NeedModel from the caller's list, which is held by reference. It builds the buyer's
 * name, falling back to a fixed label when that name is blank, and shows the description and a
 * picture as in the buyer's own list. Two click paths exist. The row goes to the
 * OnNeedClickListener, while the answer button starts ChatUserNeed with the need's id, the name
 * shown in the row and the description as extras.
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
import com.britelor.gheteyab.Activity.ChatUserNeed;
import com.britelor.gheteyab.Model.NeedModel;
import com.britelor.gheteyab.R;

import java.util.List;

/**
 * Buyers' needs as a seller browses them: the buyer's name, the description and the picture (a
 * full URL or null). A tap on the row hands the need to the listener; its answer button opens the
 * chat about the need (ChatUserNeed).
 */
public class AdapterNeedSeller extends RecyclerView.Adapter<AdapterNeedSeller.ViewHolder> {

    public interface OnNeedClickListener {
        void onNeedClick(NeedModel need);
    }

    private final Activity activity;
    private final List<NeedModel> needs;
    private final OnNeedClickListener listener;

    public AdapterNeedSeller(Activity activity, List<NeedModel> needs, OnNeedClickListener listener) {
        this.activity = activity;
        this.needs = needs;
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(activity).inflate(R.layout.row_need_seller, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        NeedModel need = needs.get(position);
        // The first and last name are joined by a space and trimmed. First name "A" with an empty
        // last name gives "A"; two empty names give " " and then "", which selects the fallback
        // label.
        String buyer = (need.getFirstName() + " " + need.getLastName()).trim();
        holder.name.setText(buyer.isEmpty() ? "ناشناس" : buyer);
        holder.description.setText(need.getDescription());
        // Only null means "no picture"; any other value is loaded as a full URL.
        if (need.getImg() != null) {
            Glide.with(activity).load(need.getImg()).placeholder(R.drawable.no_image)
                    .error(R.drawable.no_image).into(holder.image);
        } else {
            // clear cancels a load still pending on a recycled view, so it can't replace the
            // no_image drawable afterwards.
            Glide.with(activity).clear(holder.image);
            holder.image.setImageResource(R.drawable.no_image);
        }
        // The need captured at bind time is passed, not a position.
        holder.itemView.setOnClickListener(v -> listener.onNeedClick(need));
        holder.answer.setOnClickListener(v -> {
            Intent intent = new Intent(activity, ChatUserNeed.class);
            intent.putExtra("needId", need.getId());
            // The row's displayed text is sent rather than the raw names, so the chat gets the
            // fallback label too when the buyer has no name.
            intent.putExtra("requirementName", holder.name.getText().toString());
            intent.putExtra("needDescription", need.getDescription());
            activity.startActivity(intent);
        });
    }

    @Override
    public int getItemCount() {
        return needs.size();
    }

    /**
     * The views are looked up once per holder and reused on each bind.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView name, description, answer;
        final ImageView image;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.userName);
            description = itemView.findViewById(R.id.description);
            answer = itemView.findViewById(R.id.btnsend);
            image = itemView.findViewById(R.id.needImage);
        }
    }
}
