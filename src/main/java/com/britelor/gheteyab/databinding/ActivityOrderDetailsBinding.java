/*
 * Holds typed references to the views of the order-details layout, whose root is a LinearLayout.
 * The inflate overloads build the tree from R.layout.activity_order_details and pass the root to
 * bind. bind looks up each required child by ID in turn and calls the private constructor only
 * after all lookups succeed. A missing child stops bind at that view with a NullPointerException
 * naming its ID, so every field of a returned binding is non-null.
 */
package com.britelor.gheteyab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.funrisestudio.stepprogress.StepProgressView;
import com.google.android.material.button.MaterialButton;
import com.britelor.gheteyab.R;

public final class ActivityOrderDetailsBinding implements ViewBinding {
    /**
     * The root LinearLayout. Unlike the other views it is not found by ID, and it is returned by
     * getRoot.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * The field keeps the capitalised name of its view ID, R.id.Seller. The constructor receives
     * it through a parameter named button.
     */
    @NonNull
    public final Button Seller;

    @NonNull
    public final ImageView backbtn;

    @NonNull
    public final MaterialButton btnCode;

    @NonNull
    public final LinearLayout delivery;

    @NonNull
    public final MaterialButton post;

    @NonNull
    public final RecyclerView recyclerProducts;

    @NonNull
    public final StepProgressView stepProgressView;

    /**
     * The view is typed as plain View, so any widget class with this ID satisfies the lookup.
     */
    @NonNull
    public final View touchBlocker;

    @NonNull
    public final TextView tvDeliveryCost;

    @NonNull
    public final TextView tvDestination;

    @NonNull
    public final TextView tvOrigin;

    @NonNull
    public final TextView tvSellerName;

    @NonNull
    public final TextView tvStoreName;

    /**
     * The second parameter is named button but is stored in Seller. The position of the arguments
     * in bind, not their names, decides which view lands in which field.
     */
    private ActivityOrderDetailsBinding(@NonNull LinearLayout rootView, @NonNull Button button,
                                        @NonNull ImageView backbtn, @NonNull MaterialButton btnCode,
                                        @NonNull LinearLayout delivery, @NonNull MaterialButton post,
                                        @NonNull RecyclerView recyclerProducts,
                                        @NonNull StepProgressView stepProgressView, @NonNull View touchBlocker,
                                        @NonNull TextView tvDeliveryCost, @NonNull TextView tvDestination,
                                        @NonNull TextView tvOrigin, @NonNull TextView tvSellerName,
                                        @NonNull TextView tvStoreName) {
        this.rootView = rootView;
        this.Seller = button;
        this.backbtn = backbtn;
        this.btnCode = btnCode;
        this.delivery = delivery;
        this.post = post;
        this.recyclerProducts = recyclerProducts;
        this.stepProgressView = stepProgressView;
        this.touchBlocker = touchBlocker;
        this.tvDeliveryCost = tvDeliveryCost;
        this.tvDestination = tvDestination;
        this.tvOrigin = tvOrigin;
        this.tvSellerName = tvSellerName;
        this.tvStoreName = tvStoreName;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityOrderDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        // This passes a null parent with attach false, so the addView branch is never reached on
        // this path.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityOrderDetailsBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is always false here, so the inflater returns the new root rather than the
        // parent, and bind searches the right tree. When attachToParent is true, the explicit
        // addView below does the attaching instead.
        View root = inflater.inflate(R.layout.activity_order_details, parent, false);
        // Requires a non-null parent whenever attachToParent is true, or addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityOrderDetailsBinding bind(@NonNull View rootView) {
        // Leaves the block at the first missing view; its ID is reported below.
        int id;
        // Each check sets id before its lookup, so a break leaves id on the first absent view. For
        // example, with tvOrigin and tvStoreName both missing, only tvOrigin is reported.
        missingId: {
            id = R.id.Seller;
            Button Seller = ViewBindings.findChildViewById(rootView, id);
            if (Seller == null) {
                break missingId;
            }

            id = R.id.backbtn;
            ImageView backbtn = ViewBindings.findChildViewById(rootView, id);
            if (backbtn == null) {
                break missingId;
            }

            id = R.id.btnCode;
            MaterialButton btnCode = ViewBindings.findChildViewById(rootView, id);
            if (btnCode == null) {
                break missingId;
            }

            id = R.id.delivery;
            LinearLayout delivery = ViewBindings.findChildViewById(rootView, id);
            if (delivery == null) {
                break missingId;
            }

            id = R.id.post;
            MaterialButton post = ViewBindings.findChildViewById(rootView, id);
            if (post == null) {
                break missingId;
            }

            id = R.id.recyclerProducts;
            RecyclerView recyclerProducts = ViewBindings.findChildViewById(rootView, id);
            if (recyclerProducts == null) {
                break missingId;
            }

            id = R.id.stepProgressView;
            StepProgressView stepProgressView = ViewBindings.findChildViewById(rootView, id);
            if (stepProgressView == null) {
                break missingId;
            }

            id = R.id.touchBlocker;
            View touchBlocker = ViewBindings.findChildViewById(rootView, id);
            if (touchBlocker == null) {
                break missingId;
            }

            id = R.id.tvDeliveryCost;
            TextView tvDeliveryCost = ViewBindings.findChildViewById(rootView, id);
            if (tvDeliveryCost == null) {
                break missingId;
            }

            id = R.id.tvDestination;
            TextView tvDestination = ViewBindings.findChildViewById(rootView, id);
            if (tvDestination == null) {
                break missingId;
            }

            id = R.id.tvOrigin;
            TextView tvOrigin = ViewBindings.findChildViewById(rootView, id);
            if (tvOrigin == null) {
                break missingId;
            }

            id = R.id.tvSellerName;
            TextView tvSellerName = ViewBindings.findChildViewById(rootView, id);
            if (tvSellerName == null) {
                break missingId;
            }

            id = R.id.tvStoreName;
            TextView tvStoreName = ViewBindings.findChildViewById(rootView, id);
            if (tvStoreName == null) {
                break missingId;
            }

            // The root is cast to LinearLayout without a check, only after all lookups pass. A
            // different root type then throws ClassCastException rather than the missing-view
            // exception.
            return new ActivityOrderDetailsBinding((LinearLayout) rootView, Seller, backbtn, btnCode,
                    delivery, post, recyclerProducts, stepProgressView, touchBlocker, tvDeliveryCost,
                    tvDestination, tvOrigin, tvSellerName, tvStoreName);
        }
        // getResourceName converts the numeric ID into its package:type/entry name for the
        // exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
