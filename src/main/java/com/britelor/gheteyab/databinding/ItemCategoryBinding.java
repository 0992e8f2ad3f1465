/*
 * Holds the views of the item_category layout: two labels, a RecyclerView and a
 * ShimmerFrameLayout. inflate creates the layout and passes its root to bind. bind checks the four
 * ids in a fixed order and either builds the holder or throws naming the first absent one. The
 * holder does not set up the RecyclerView or start the shimmer; callers do that.
 */
package com.britelor.gheteyab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.britelor.gheteyab.R;

/**
 * Only bind calls the private constructor, so all four view fields and the root are non-null in
 * any instance.
 */
public final class ItemCategoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView Sees;

  @NonNull
  public final TextView category;

  /**
   * Exposed with no adapter or layout manager; whoever binds the row must set both.
   */
  @NonNull
  public final RecyclerView recyclerproduct;

  @NonNull
  public final ShimmerFrameLayout shimmerLayout;

  private ItemCategoryBinding(@NonNull LinearLayout rootView, @NonNull TextView Sees,
      @NonNull TextView category, @NonNull RecyclerView recyclerproduct,
      @NonNull ShimmerFrameLayout shimmerLayout) {
    this.rootView = rootView;
    this.Sees = Sees;
    this.category = category;
    this.recyclerproduct = recyclerproduct;
    this.shimmerLayout = shimmerLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, supplies layout params for the root, and the root is attached only by
    // the explicit step below.
    View root = inflater.inflate(R.layout.item_category, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCategoryBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one breaks out with its id.
    int id;
    // Lookups run Sees, category, recyclerproduct, shimmerLayout, and the first one missing is the
    // one reported.
    missingId: {
      id = R.id.Sees;
      TextView Sees = ViewBindings.findChildViewById(rootView, id);
      if (Sees == null) {
        break missingId;
      }

      id = R.id.category;
      TextView category = ViewBindings.findChildViewById(rootView, id);
      if (category == null) {
        break missingId;
      }

      id = R.id.recyclerproduct;
      RecyclerView recyclerproduct = ViewBindings.findChildViewById(rootView, id);
      if (recyclerproduct == null) {
        break missingId;
      }

      id = R.id.shimmerLayout;
      // The view under this id must be a ShimmerFrameLayout, or this assignment throws
      // ClassCastException.
      ShimmerFrameLayout shimmerLayout = ViewBindings.findChildViewById(rootView, id);
      if (shimmerLayout == null) {
        break missingId;
      }

      return new ItemCategoryBinding((LinearLayout) rootView, Sees, category, recyclerproduct,
          shimmerLayout);
    }
    // The stored id is turned into its package:type/entry name so the message shows which view was
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
