/*
 * Binds the row_peigiri layout, a RelativeLayout root holding a CircleImageView and four
 * TextViews, to typed final fields. The inflate overloads inflate the layout and pass its root to
 * bind, and bind alone wraps an existing view. bind looks up the five children in a fixed order
 * and either returns a fully populated instance or throws, so no instance has a null field.
 */
package com.britelor.gheteyab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.britelor.gheteyab.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class RowPeigiriBinding implements ViewBinding {
    /**
     * bind casts the supplied root to RelativeLayout, so a layout whose root is another type fails
     * with ClassCastException.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final CircleImageView image;

    @NonNull
    public final TextView namemahsol;

    @NonNull
    public final TextView shomaresefaresh;

    @NonNull
    public final TextView tarikhsabt;

    @NonNull
    public final TextView vaziat;

    private RowPeigiriBinding(@NonNull RelativeLayout rootView, @NonNull CircleImageView image,
                              @NonNull TextView namemahsol, @NonNull TextView shomaresefaresh,
                              @NonNull TextView tarikhsabt, @NonNull TextView vaziat) {
        this.rootView = rootView;
        this.image = image;
        this.namemahsol = namemahsol;
        this.shomaresefaresh = shomaresefaresh;
        this.tarikhsabt = tarikhsabt;
        this.vaziat = vaziat;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RowPeigiriBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the row is inflated without parent layout params and is never attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RowPeigiriBinding inflate(@NonNull LayoutInflater inflater,
                                            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is applied by hand with addView so that inflate returns the row root
        // rather than parent. A null parent with attachToParent true fails at addView.
        View root = inflater.inflate(R.layout.row_peigiri, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RowPeigiriBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block is a single exit for every failed lookup. Each break skips the
        // constructor and falls through to the error path with id left at the view that was not
        // found, e.g. R.id.tarikhsabt when only that child is absent.
        missingId:
        {
            id = R.id.image;
            CircleImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            id = R.id.namemahsol;
            TextView namemahsol = ViewBindings.findChildViewById(rootView, id);
            if (namemahsol == null) {
                break missingId;
            }

            id = R.id.shomaresefaresh;
            TextView shomaresefaresh = ViewBindings.findChildViewById(rootView, id);
            if (shomaresefaresh == null) {
                break missingId;
            }

            id = R.id.tarikhsabt;
            TextView tarikhsabt = ViewBindings.findChildViewById(rootView, id);
            if (tarikhsabt == null) {
                break missingId;
            }

            id = R.id.vaziat;
            TextView vaziat = ViewBindings.findChildViewById(rootView, id);
            if (vaziat == null) {
                break missingId;
            }

            return new RowPeigiriBinding((RelativeLayout) rootView, image, namemahsol,
                    shomaresefaresh, tarikhsabt, vaziat);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
