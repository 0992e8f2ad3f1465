/*
 * Holds typed references to the views of the row_order layout, a LinearLayout root with three
 * TextViews and a CircleImageView. Both inflate overloads inflate the layout and hand the root to
 * bind, which finds each child by id and builds the instance. bind can also be called on a view
 * that was inflated elsewhere. All fields are final and are set once in the private constructor.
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

import de.hdodenhof.circleimageview.CircleImageView;

public final class RowOrderBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView date;

    @NonNull
    public final TextView name;

    @NonNull
    public final CircleImageView orderimage;

    @NonNull
    public final TextView status;

    private RowOrderBinding(@NonNull LinearLayout rootView, @NonNull TextView date,
                            @NonNull TextView name, @NonNull CircleImageView orderimage, @NonNull TextView status) {
        this.rootView = rootView;
        this.date = date;
        this.name = name;
        this.orderimage = orderimage;
        this.status = status;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RowOrderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RowOrderBinding inflate(@NonNull LayoutInflater inflater,
                                          @Nullable ViewGroup parent,
                                          boolean attachToParent) {
        // Inflating with attach set to false makes inflate return the row itself, which bind
        // needs, while parent still supplies layout params. When attachToParent is true, parent
        // must be non-null for the addView call.
        View root = inflater.inflate(R.layout.row_order, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RowOrderBinding bind(@NonNull View rootView) {
        // id is updated before each lookup, so after a break it names the first view that was
        // missing.
        int id;
        missingId:
        {
            id = R.id.date;
            TextView date = ViewBindings.findChildViewById(rootView, id);
            if (date == null) {
                break missingId;
            }

            id = R.id.name;
            TextView name = ViewBindings.findChildViewById(rootView, id);
            if (name == null) {
                break missingId;
            }

            id = R.id.orderimage;
            CircleImageView orderimage = ViewBindings.findChildViewById(rootView, id);
            if (orderimage == null) {
                break missingId;
            }

            id = R.id.status;
            TextView status = ViewBindings.findChildViewById(rootView, id);
            if (status == null) {
                break missingId;
            }

            return new RowOrderBinding((LinearLayout) rootView, date, name, orderimage, status);
        }
        // If the date view is missing, it is checked first, so the message carries the full
        // resource name of R.id.date and no later lookup runs.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
