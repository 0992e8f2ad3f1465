/*
 * Shows a row of month labels with exactly one highlighted as selected and reports taps to a
 * listener. The selected index starts at 0, so the first month is highlighted before any tap.
 */
package com.britelor.gheteyab.Adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.britelor.gheteyab.R;

import java.util.List;

public class MonthAdapter extends RecyclerView.Adapter<MonthAdapter.MonthViewHolder> {

    private List<String> months;
    /**
     * Index of the highlighted month; it is not checked against the list size.
     */
    private int selectedPosition = 0;
    private OnMonthClickListener listener;

    public interface OnMonthClickListener {
        void onMonthClick(String month, int position);
    }

    public MonthAdapter(List<String> months, OnMonthClickListener listener) {
        this.months = months;
        this.listener = listener;
    }

    @Override
    public MonthViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_month, parent, false);
        return new MonthViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MonthViewHolder holder, int position) {
        String month = months.get(position);
        holder.tvMonth.setText(month);

        // تنظیم حالت انتخاب شده
        if (selectedPosition == position) {
            holder.tvMonth.setBackgroundResource(R.drawable.bg_month_selected);
            holder.tvMonth.setTextColor(Color.parseColor("#004E8A"));
        } else {
            holder.tvMonth.setBackgroundResource(R.drawable.bg_month_unselected);
            holder.tvMonth.setTextColor(Color.parseColor("#777777"));
        }

        holder.tvMonth.setOnClickListener(v -> {
            int previousPosition = selectedPosition;
            // The position captured at bind time becomes the new selection.
            selectedPosition = position;

            // Both rows are refreshed: the old one loses the selected background and colour, and
            // the new one gains them. Tapping the selected month refreshes that row twice.
            notifyItemChanged(previousPosition);
            notifyItemChanged(selectedPosition);

            // The listener is called without a null check and receives the month text together
            // with its index.
            listener.onMonthClick(month, position);
        });
    }

    @Override
    public int getItemCount() {
        return months.size();
    }

    public static class MonthViewHolder extends RecyclerView.ViewHolder {
        TextView tvMonth;

        public MonthViewHolder(View itemView) {
            super(itemView);
            tvMonth = itemView.findViewById(R.id.tvMonth);
        }
    }
}
