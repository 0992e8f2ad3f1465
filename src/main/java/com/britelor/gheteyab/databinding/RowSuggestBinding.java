/*
 * Wraps the row_suggest layout, a CardView root with a LinearLayout, an ImageView and four
 * TextViews, in an object with one final field per child. Both inflate overloads end in bind after
 * inflating, and bind also works on a view inflated elsewhere. Children are resolved by id in
 * declaration order. A missing child aborts with a NullPointerException naming it, so a returned
 * instance never holds null.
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

public final class RowSuggestBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    /**
     * Nested layout found beneath the CardView root; getRoot returns the card, not this layout.
     */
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

    private RowSuggestBinding(@NonNull CardView rootView,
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
    public static RowSuggestBinding inflate(@NonNull LayoutInflater inflater) {
        // Convenience form with no parent and nothing attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RowSuggestBinding inflate(@NonNull LayoutInflater inflater,
                                            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so that the returned view is the row root that bind expects.
        // Attaching is then done with addView, which needs a non-null parent.
        View root = inflater.inflate(R.layout.row_suggest, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RowSuggestBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block sends every lookup failure to one exit: a break jumps past the return
        // to the code that builds the error message.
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

            return new RowSuggestBinding((CardView) rootView, baseCategoryLayout, categoryImage,
                    categoryName, count, fee, money);
        }
        // id still holds the last id tried, e.g. R.id.fee if fee is the first child not found, and
        // getResourceName turns it into text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
