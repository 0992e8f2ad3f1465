/*
 * Provides typed access to the row_similar layout, whose root is a CardView holding a
 * LinearLayout, an ImageView and four TextViews. The inflate overloads inflate the layout and pass
 * the root to bind, and bind can also wrap an existing view. bind checks every child in a fixed
 * order and either returns an instance with all fields set or throws on the first missing view.
 */
package com.britelor.gheteyab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.britelor.gheteyab.R;

public final class RowSimilarBinding implements ViewBinding {
    /**
     * CardView root; bind casts the supplied view to it, so the layout root must be a CardView.
     */
    @NonNull
    private final CardView rootView;

    @NonNull
    public final LinearLayout baseCategoryLayout;

    @NonNull
    public final ImageView categoryImage;

    @NonNull
    public final TextView categoryName;

    @NonNull
    public final TextView count;

    @NonNull
    public final TextView fee;

    @NonNull
    public final TextView money;

    private RowSimilarBinding(@NonNull CardView rootView,
                              @NonNull LinearLayout baseCategoryLayout,
                              @NonNull ImageView categoryImage, @NonNull TextView categoryName,
                              @NonNull TextView count, @NonNull TextView fee,
                              @NonNull TextView money) {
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
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static RowSimilarBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the row is neither attached nor given parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RowSimilarBinding inflate(@NonNull LayoutInflater inflater,
                                            @Nullable ViewGroup parent, boolean attachToParent) {
        // The row is inflated unattached so that inflate returns the row and not parent, and it is
        // attached by addView only on request. A null parent with attachToParent true fails there.
        View root = inflater.inflate(R.layout.row_similar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RowSimilarBinding bind(@NonNull View rootView) {
        // Holds the id being looked up, so the error path after the labeled block knows which
        // child was missing.
        int id;
        missingId:
        {
            id = R.id.baseCategoryLayout;
            LinearLayout baseCategoryLayout = ViewBindings.findChildViewById(rootView, id);
            if (baseCategoryLayout == null) {
                break missingId;
            }

            id = R.id.categoryImage;
            ImageView categoryImage = ViewBindings.findChildViewById(rootView, id);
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

            return new RowSimilarBinding((CardView) rootView, baseCategoryLayout, categoryImage,
                    categoryName, count, fee, money);
        }
        // For example, if count is absent, baseCategoryLayout, categoryImage and categoryName are
        // found first, and then the message reports the resource name of R.id.count.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
