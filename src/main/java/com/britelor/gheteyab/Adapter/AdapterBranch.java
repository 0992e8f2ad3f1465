/*
 * Adapter for a list of branches. Each row shows name, city, product total and active/inactive
 * radio buttons, and the list can be filtered by text. setData fills both the shown list and a
 * full copy. The filter copies the full list under its lock, matches a lower-cased pattern against
 * name, city and state, and publishResults replaces the shown list with the matches. Tapping a row
 * opens Modiriatforooshgah for that branch with request code 1002. Toggling a radio button flips
 * the branch's active flag in place and reports the change to the registered listener.
 */
package com.britelor.gheteyab.Adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.britelor.gheteyab.Activity.Modiriatforooshgah;
import com.britelor.gheteyab.Model.Branch;
import com.britelor.gheteyab.R;

import java.util.ArrayList;
import java.util.List;

public class AdapterBranch extends RecyclerView.Adapter<AdapterBranch.ViewHolder> implements Filterable {
    /**
     * Items currently displayed; a filter result replaces its contents.
     */
    private final List<Branch> branchList = new ArrayList<>();
    /**
     * Unfiltered source for filtering, also used as the lock shared by setData and
     * performFiltering.
     */
    private final List<Branch> branchListFull = new ArrayList<>();
    private final Context context;

    public interface OnBranchStatusChangeListener {
        void onStatusChanged(Branch branch, boolean isActive);
    }

    /**
     * Optional; when it is null, status changes are only applied to the local Branch object.
     */
    private OnBranchStatusChangeListener listener;

    public void setOnBranchStatusChangeListener(OnBranchStatusChangeListener listener) {
        this.listener = listener;
    }

    public AdapterBranch(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_managebranch, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Branch branch = branchList.get(position);
        holder.tvBranchName.setText(branch.getName());
        holder.city.setText(branch.getCity());
        // The product total is shown with Persian digits, for example 125 becomes "۱۲۵".
        holder.tedadmahsol.setText("کل محصولات: " + toPersianNumber(String.valueOf(branch.getTotalAmount())));

        holder.city.setSelected(true);
        holder.rbActive.setChecked(branch.isActive());
        holder.rbInactive.setChecked(!branch.isActive());

        // The card outline shows the state: brand blue when active, orange when inactive.
        int colorRes = branch.isActive() ? R.color.brand_blue : R.color.oranges;
        holder.cardView.setStrokeColor(ContextCompat.getColor(context, colorRes));

        // انتخاب فروشگاه
        holder.itemView.setOnClickListener(v -> {
            Intent intent = new Intent(context, Modiriatforooshgah.class);
            intent.putExtra("branch_id", branch.get_id());
            // The branch screen opens only when the context is an Activity; otherwise the tap does
            // nothing.
            if (context instanceof Activity) {   // چک میکنه که context از جنس Activity باشه
                ((Activity) context).startActivityForResult(intent, 1002);
            }
        });

        // تغییر وضعیت فروشگاه
        holder.rbActive.setOnClickListener(v -> {
            // The listener fires only on a real change, so clicking the radio that is already
            // checked does nothing.
            if (!branch.isActive()) {
                branch.setActive(true);
                // Rebinding the row refreshes both radios and the stroke color from the new state.
                notifyItemChanged(position);
                if (listener != null) {
                    listener.onStatusChanged(branch, true);
                }
            }
        });

        holder.rbInactive.setOnClickListener(v -> {
            if (branch.isActive()) {
                branch.setActive(false);
                // The inactive radio mirrors the active one: it works only when the branch is
                // currently active, then rebinds and reports false.
                notifyItemChanged(position);
                if (listener != null) {
                    listener.onStatusChanged(branch, false);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return branchList.size();
    }

    @Override
    public Filter getFilter() {
        return branchFilter;
    }

    private final Filter branchFilter = new Filter() {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            List<Branch> filteredList = new ArrayList<>();
            List<Branch> source;
            // performFiltering runs on a worker thread, so it snapshots the full list under the
            // same lock setData uses.
            synchronized (branchListFull) {
                source = new ArrayList<>(branchListFull);
            }
            if (constraint == null || constraint.length() == 0) {
                filteredList.addAll(source);
            } else {
                // Matching ignores case and is trimmed: " Teh " becomes "teh" and matches any
                // branch whose name, city or state contains it.
                String pattern = constraint.toString().toLowerCase().trim();
                for (Branch branch : source) {
                    // جستجو در نام، شهر و استان
                    if (branch.getName().toLowerCase().contains(pattern) ||
                            branch.getCity().toLowerCase().contains(pattern) || branch.getState().toLowerCase().contains(pattern)) {
                        filteredList.add(branch);
                    }
                }
            }
            FilterResults results = new FilterResults();
            results.values = filteredList;
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // This runs on the UI thread and swaps the shown list for the filter result.
            branchList.clear();
            branchList.addAll((List<Branch>) results.values);
            notifyDataSetChanged();
        }
    };

    /**
     * With clear set to false, the given items are appended to both lists, for example for the
     * next page. With clear set to true, the lists are replaced.
     */
    public void setData(List<Branch> list, boolean clear) {
        synchronized (branchListFull) {
            if (clear) {
                branchList.clear();
                branchListFull.clear();
            }
            branchList.addAll(list);
            branchListFull.addAll(list);
        }
        notifyDataSetChanged();
    }

    /**
     * Each ASCII digit is replaced by the Persian digit at index c - '0', and other characters
     * pass through unchanged.
     */
    private static String toPersianNumber(String input) {
        char[] persianDigits = {'۰', '۱', '۲', '۳', '۴', '۵', '۶', '۷', '۸', '۹'};
        StringBuilder sb = new StringBuilder();
        for (char c : input.toCharArray()) {
            if (c >= '0' && c <= '9') sb.append(persianDigits[c - '0']);
            else sb.append(c);
        }
        return sb.toString();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvBranchName, city, tedadmahsol;
        ImageView login;
        RadioButton rbActive, rbInactive;
        com.google.android.material.card.MaterialCardView cardView;

        ViewHolder(@NonNull View itemView) {
            super(itemView);

            tvBranchName = itemView.findViewById(R.id.tvBranchName);
            city = itemView.findViewById(R.id.country);
            tedadmahsol = itemView.findViewById(R.id.tedadmahsol);
            rbActive = itemView.findViewById(R.id.rb_active);
            rbInactive = itemView.findViewById(R.id.rb_inactive);
            cardView = itemView.findViewById(R.id.cardViewBranch);
            login = itemView.findViewById(R.id.login);
        }
    }
}
