/*
 * Keeps its own list of Didgah comments, copied in by the constructor and replaced wholesale by
 * updateList, so later changes to the caller's list don't reach the rows. Each bind fills a
 * RowViewpointBinding with the user name, the text, and one line joining the rating to the Jalali
 * date. The date is produced by DateUtil.parseIso and then toPersianDateString.
 */
package com.britelor.gheteyab.Adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.britelor.gheteyab.Model.DateUtil;
import com.britelor.gheteyab.Model.Didgah;
import com.britelor.gheteyab.databinding.RowViewpointBinding;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The product page's comments: the author's name, the text, and the rating with the Jalali date.
 */
public class AdapterDidgah extends RecyclerView.Adapter<AdapterDidgah.ViewHolder> {
    private final List<Didgah> comments = new ArrayList<>();

    public AdapterDidgah(List<Didgah> comments) {
        // The elements are copied into this adapter's own list, not the list object itself.
        this.comments.addAll(comments);
    }

    public void updateList(List<Didgah> newComments) {
        // After clear and addAll, notifyDataSetChanged redraws every row, since no per-item change
        // is tracked.
        comments.clear();
        comments.addAll(newComments);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(RowViewpointBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Didgah comment = comments.get(position);
        holder.binding.akhbartitle.setText(comment.getUserName());
        holder.binding.akhbardesc.setText(comment.getDesc());
        String date = DateUtil.toPersianDateString(DateUtil.parseIso(comment.getDate()));
        // The rating is formatted to one decimal under the fa locale. The " · date" part is
        // appended only when the date string is non-empty, so an unparseable date leaves just the
        // rating.
        holder.binding.origin.setText(String.format(new Locale("fa"), "امتیاز %.1f از ۵", comment.getRating())
                + (date.isEmpty() ? "" : " · " + date));
    }

    @Override
    public int getItemCount() {
        return comments.size();
    }

    /**
     * Holding the binding gives the bind typed access to the row's views.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        final RowViewpointBinding binding;

        public ViewHolder(RowViewpointBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
