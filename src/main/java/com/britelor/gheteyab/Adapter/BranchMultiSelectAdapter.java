/*
 * Supplies the suggestion list of a MultiAutoCompleteTextView with branch rows, each carrying a
 * checkbox, so the user can pick several branches. The selection is a Set of branch ids shared
 * with the caller, so choices made here are visible outside the adapter. Each tap on a row toggles
 * that branch's id. It then rewrites the text field with every selected branch name, in list
 * order.
 */
package com.britelor.gheteyab.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.MultiAutoCompleteTextView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.britelor.gheteyab.Model.Branch;
import com.britelor.gheteyab.R;

import java.util.List;
import java.util.Set;

public class BranchMultiSelectAdapter extends ArrayAdapter<Branch> {

    private final List<Branch> branches;
    /**
     * The caller's set, changed on each tap; being a set, it holds each id at most once.
     */
    private final Set<String> selectedIds;
    private final MultiAutoCompleteTextView branchField;

    public BranchMultiSelectAdapter(@NonNull Context context,
                                    @NonNull List<Branch> branches,
                                    @NonNull Set<String> selectedIds,
                                    @NonNull MultiAutoCompleteTextView branchField) {
        super(context, R.layout.item_branch, branches);
        this.branches = branches;
        this.selectedIds = selectedIds;
        this.branchField = branchField;
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            LayoutInflater inflater = LayoutInflater.from(getContext());
            view = inflater.inflate(R.layout.item_branch, parent, false);
        }

        Branch branch = branches.get(position);
        CheckBox checkBox = view.findViewById(R.id.checkBox);
        TextView textName = view.findViewById(R.id.textName);

        textName.setText(branch.getName());
        // The checked state is recomputed from the set on every call, because convertView may have
        // shown another branch.
        checkBox.setChecked(selectedIds.contains(branch.get_id()));

        // The listener is replaced on each getView, so it captures this position's branch rather
        // than one from a recycled row.
        view.setOnClickListener(v -> {
            if (selectedIds.contains(branch.get_id())) {
                selectedIds.remove(branch.get_id());
                checkBox.setChecked(false);
            } else {
                selectedIds.add(branch.get_id());
                checkBox.setChecked(true);
            }

            StringBuilder selectedNames = new StringBuilder();
            // Walks the full branch list rather than the set, so names come out in list order; for
            // example, list A, B, C with {C, A} selected gives A، C.
            for (Branch b : branches) {
                if (selectedIds.contains(b.get_id())) {
                    selectedNames.append(b.getName()).append("، ");
                }
            }

            // Drop the trailing separator
            if (selectedNames.length() > 0) {
                // The separator is a comma and a space, two characters, hence length minus two.
                branchField.setText(selectedNames.substring(0, selectedNames.length() - 2));
            } else {
                branchField.setText("");
            }

            // Moves the cursor to the end of the rewritten text.
            branchField.setSelection(branchField.getText().length());
        });
        View rowView = view;
        // Forwarding the checkbox tap to the row runs the toggle there, and the row listener then
        // sets the box to match the set.
        checkBox.setOnClickListener(v -> rowView.performClick());
        return view;
    }
}
