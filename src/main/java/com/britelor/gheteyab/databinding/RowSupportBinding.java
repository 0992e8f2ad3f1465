/*
 * Binds the row_support layout, a LinearLayout root with two TextViews, to typed final fields. The
 * inflate overloads inflate the layout and pass the root to bind. bind finds both children by id
 * and either returns the instance or throws an exception naming the missing view.
 */
package com.britelor.gheteyab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.britelor.gheteyab.R;

public final class RowSupportBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView date;

    @NonNull
    public final TextView title;

    private RowSupportBinding(@NonNull LinearLayout rootView,
                              @NonNull TextView date,
                              @NonNull TextView title) {
        this.rootView = rootView;
        this.date = date;
        this.title = title;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RowSupportBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RowSupportBinding inflate(@NonNull LayoutInflater inflater,
                                            @Nullable ViewGroup parent,
                                            boolean attachToParent) {
        // Inflated unattached so that the result is the row itself; attachToParent true then adds
        // it to parent, which must be non-null.
        View root = inflater.inflate(R.layout.row_support, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RowSupportBinding bind(@NonNull View rootView) {
        // Set before each lookup, so after a break it identifies the missing child.
        int id;
        missingId:
        {
            id = R.id.date;
            TextView date = ViewBindings.findChildViewById(rootView, id);
            if (date == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            return new RowSupportBinding((LinearLayout) rootView, date, title);
        }
        // If date is present but title is missing, the message carries the resource name of
        // R.id.title.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
