/*
 * Binds the row_sefareshatfaal layout, a RelativeLayout root with a nested LinearLayout, an
 * ImageView and seven TextViews, to typed final fields. The inflate overloads inflate the layout
 * and feed its root to bind, while bind alone wraps an existing view. bind resolves the nine
 * children one by one and constructs the binding only once all are found, so callers can use every
 * field without null checks.
 */
package com.britelor.gheteyab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.britelor.gheteyab.R;

public final class RowSefareshatfaalBinding implements ViewBinding {
    /**
     * The row root itself; every other field is a descendant found by id beneath it.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * A container inside the row, separate from rootView.
     */
    @NonNull
    public final LinearLayout cartlayout;

    @NonNull
    public final TextView name;

    /**
     * Typed as ImageView, so bind requires a view assignable to it under R.id.open.
     */
    @NonNull
    public final ImageView open;

    @NonNull
    public final TextView passengerCount;

    @NonNull
    public final TextView price;

    @NonNull
    public final TextView space;

    @NonNull
    public final TextView status;

    @NonNull
    public final TextView tarikh;

    @NonNull
    public final TextView time;

    private RowSefareshatfaalBinding(@NonNull RelativeLayout rootView,
                                     @NonNull LinearLayout cartlayout, @NonNull TextView name,
                                     @NonNull ImageView open, @NonNull TextView passengerCount,
                                     @NonNull TextView price, @NonNull TextView space,
                                     @NonNull TextView status, @NonNull TextView tarikh,
                                     @NonNull TextView time) {
        this.rootView = rootView;
        this.cartlayout = cartlayout;
        this.name = name;
        this.open = open;
        this.passengerCount = passengerCount;
        this.price = price;
        this.space = space;
        this.status = status;
        this.tarikh = tarikh;
        this.time = time;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RowSefareshatfaalBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RowSefareshatfaalBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup parent,
                                                   boolean attachToParent) {
        // Passing false keeps inflate from returning parent, so bind gets the row root. With
        // attachToParent true, parent must be non-null because addView is called on it.
        View root = inflater.inflate(R.layout.row_sefareshatfaal, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RowSefareshatfaalBinding bind(@NonNull View rootView) {
        int id;
        // Each failed check breaks out of this block, skipping the remaining lookups and the
        // constructor. The code after the block runs only in that case, since the success path
        // returns inside it.
        missingId:
        {
            id = R.id.cartlayout;
            LinearLayout cartlayout = ViewBindings.findChildViewById(rootView, id);
            if (cartlayout == null) {
                break missingId;
            }

            id = R.id.name;
            TextView name = ViewBindings.findChildViewById(rootView, id);
            if (name == null) {
                break missingId;
            }

            id = R.id.open;
            ImageView open = ViewBindings.findChildViewById(rootView, id);
            if (open == null) {
                break missingId;
            }

            id = R.id.passengerCount;
            TextView passengerCount = ViewBindings.findChildViewById(rootView, id);
            if (passengerCount == null) {
                break missingId;
            }

            id = R.id.price;
            TextView price = ViewBindings.findChildViewById(rootView, id);
            if (price == null) {
                break missingId;
            }

            id = R.id.space;
            TextView space = ViewBindings.findChildViewById(rootView, id);
            if (space == null) {
                break missingId;
            }

            id = R.id.status;
            TextView status = ViewBindings.findChildViewById(rootView, id);
            if (status == null) {
                break missingId;
            }

            id = R.id.tarikh;
            TextView tarikh = ViewBindings.findChildViewById(rootView, id);
            if (tarikh == null) {
                break missingId;
            }

            id = R.id.time;
            TextView time = ViewBindings.findChildViewById(rootView, id);
            if (time == null) {
                break missingId;
            }

            // All nine views are non-null here; a root that is not a RelativeLayout throws
            // ClassCastException at this cast.
            return new RowSefareshatfaalBinding((RelativeLayout) rootView, cartlayout, name, open,
                    passengerCount, price, space, status, tarikh, time);
        }
        // For a row whose tarikh view is missing, id equals R.id.tarikh here and the thrown
        // message includes its resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
