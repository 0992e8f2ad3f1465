/*
 * Wraps the row_productsuggest layout, a LinearLayout root with six TextViews, an ImageView and a
 * RatingBar, in a class with one final field per child. Either inflate overload inflates the
 * layout and passes the result to bind, the single place where views are resolved. bind also
 * accepts a view inflated elsewhere. An instance is returned only after all eight children are
 * found; otherwise bind throws and nothing is returned.
 */
package com.britelor.gheteyab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.britelor.gheteyab.R;

public final class RowProductsuggestBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView descriptionsuggest;

    @NonNull
    public final TextView discountTag;

    @NonNull
    public final ImageView imagesuggest;

    @NonNull
    public final TextView namesuggest;

    @NonNull
    public final TextView newPrice;

    @NonNull
    public final TextView oldPrice;

    /**
     * This is a RatingBar rather than a TextView; a view of another type under this id fails with
     * ClassCastException in bind.
     */
    @NonNull
    public final RatingBar ratingBarsuggest;

    @NonNull
    public final TextView starssuggest;

    private RowProductsuggestBinding(@NonNull LinearLayout rootView,
                                     @NonNull TextView descriptionsuggest,
                                     @NonNull TextView discountTag, @NonNull ImageView imagesuggest,
                                     @NonNull TextView namesuggest, @NonNull TextView newPrice,
                                     @NonNull TextView oldPrice,
                                     @NonNull RatingBar ratingBarsuggest,
                                     @NonNull TextView starssuggest) {
        this.rootView = rootView;
        this.descriptionsuggest = descriptionsuggest;
        this.discountTag = discountTag;
        this.imagesuggest = imagesuggest;
        this.namesuggest = namesuggest;
        this.newPrice = newPrice;
        this.oldPrice = oldPrice;
        this.ratingBarsuggest = ratingBarsuggest;
        this.starssuggest = starssuggest;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RowProductsuggestBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attaching, so the row gets no parent-based layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RowProductsuggestBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup parent,
                                                   boolean attachToParent) {
        // Inflating with attach set to false makes the returned view the row itself, which bind
        // casts to LinearLayout. Attaching afterwards keeps that while still honoring
        // attachToParent, which needs a non-null parent.
        View root = inflater.inflate(R.layout.row_productsuggest, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RowProductsuggestBinding bind(@NonNull View rootView) {
        // Lookups run in declaration order and id always holds the one just tried, so a break
        // reports exactly the first absent view.
        int id;
        missingId:
        {
            id = R.id.descriptionsuggest;
            TextView descriptionsuggest = ViewBindings.findChildViewById(rootView, id);
            if (descriptionsuggest == null) {
                break missingId;
            }

            id = R.id.discountTag;
            TextView discountTag = ViewBindings.findChildViewById(rootView, id);
            if (discountTag == null) {
                break missingId;
            }

            id = R.id.imagesuggest;
            ImageView imagesuggest = ViewBindings.findChildViewById(rootView, id);
            if (imagesuggest == null) {
                break missingId;
            }

            id = R.id.namesuggest;
            TextView namesuggest = ViewBindings.findChildViewById(rootView, id);
            if (namesuggest == null) {
                break missingId;
            }

            id = R.id.newPrice;
            TextView newPrice = ViewBindings.findChildViewById(rootView, id);
            if (newPrice == null) {
                break missingId;
            }

            id = R.id.oldPrice;
            TextView oldPrice = ViewBindings.findChildViewById(rootView, id);
            if (oldPrice == null) {
                break missingId;
            }

            id = R.id.ratingBarsuggest;
            RatingBar ratingBarsuggest = ViewBindings.findChildViewById(rootView, id);
            if (ratingBarsuggest == null) {
                break missingId;
            }

            id = R.id.starssuggest;
            TextView starssuggest = ViewBindings.findChildViewById(rootView, id);
            if (starssuggest == null) {
                break missingId;
            }

            // Reached only when all eight lookups succeeded; the root cast throws
            // ClassCastException if the row_productsuggest root is not a LinearLayout.
            return new RowProductsuggestBinding((LinearLayout) rootView, descriptionsuggest,
                    discountTag, imagesuggest, namesuggest, newPrice, oldPrice, ratingBarsuggest,
                    starssuggest);
        }
        // For example, with oldPrice missing, the first five lookups pass and the message carries
        // the resource name of R.id.oldPrice.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
