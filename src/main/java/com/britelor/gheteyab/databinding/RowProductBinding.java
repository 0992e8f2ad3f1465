/*
 * Gives typed access to the row_product layout: a LinearLayout root, a nested LinearLayout, a
 * SquareImageView from this app and four TextViews. Inflation goes through inflate, which ends in
 * bind, and bind can also wrap a view inflated elsewhere. Every child is required; bind checks
 * them in declaration order and throws on the first missing one, so every field of a built
 * instance refers to a found view.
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
import com.britelor.gheteyab.SquareImageView;

public final class RowProductBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Nested container found by id under the root; it is a separate view from rootView, which is
     * what getRoot returns.
     */
    @NonNull
    public final LinearLayout baseCategoryLayout;

    /**
     * Typed as SquareImageView, so a view of another type under this id fails with
     * ClassCastException when bind assigns it.
     */
    @NonNull
    public final SquareImageView categoryImage;

    @NonNull
    public final TextView categoryName;

    @NonNull
    public final TextView count;

    @NonNull
    public final TextView fee;

    @NonNull
    public final TextView money;

    private RowProductBinding(@NonNull LinearLayout rootView,
                              @NonNull LinearLayout baseCategoryLayout,
                              @NonNull SquareImageView categoryImage,
                              @NonNull TextView categoryName, @NonNull TextView count,
                              @NonNull TextView fee, @NonNull TextView money) {
        this.rootView = rootView;
        this.baseCategoryLayout = baseCategoryLayout;
        this.categoryImage = categoryImage;
        this.categoryName = categoryName;
        this.count = count;
        this.fee = fee;
        this.money = money;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RowProductBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RowProductBinding inflate(@NonNull LayoutInflater inflater,
                                            @Nullable ViewGroup parent, boolean attachToParent) {
        // The false flag keeps the returned view as the inflated root instead of parent. If parent
        // is given it only shapes the layout params, and attachToParent then adds the row
        // explicitly.
        View root = inflater.inflate(R.layout.row_product, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RowProductBinding bind(@NonNull View rootView) {
        // Declared outside the labeled block so the error path after it can still read the last id
        // tried.
        int id;
        missingId:
        {
            id = R.id.baseCategoryLayout;
            LinearLayout baseCategoryLayout = ViewBindings.findChildViewById(rootView, id);
            if (baseCategoryLayout == null) {
                break missingId;
            }

            id = R.id.categoryImage;
            SquareImageView categoryImage = ViewBindings.findChildViewById(rootView, id);
            if (categoryImage == null) {
                break missingId;
            }

            id = R.id.categoryName;
            TextView categoryName = ViewBindings.findChildViewById(rootView, id);
            if (categoryName == null) {
                break missingId;
            }

            id = R.id.count;
            TextView count = ViewBindings.findChildViewById(rootView, id);
            if (count == null) {
                break missingId;
            }

            id = R.id.fee;
            TextView fee = ViewBindings.findChildViewById(rootView, id);
            if (fee == null) {
                break missingId;
            }

            id = R.id.money;
            TextView money = ViewBindings.findChildViewById(rootView, id);
            if (money == null) {
                break missingId;
            }

            return new RowProductBinding((LinearLayout) rootView, baseCategoryLayout, categoryImage,
                    categoryName, count, fee, money);
        }
        // Reached only through a break; getResourceName reports the id as a readable resource name
        // in the NullPointerException message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
