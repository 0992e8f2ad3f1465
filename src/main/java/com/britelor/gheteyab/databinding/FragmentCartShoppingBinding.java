/*
 * Binds the cart layout's views to typed, final fields so callers reach them without repeated
 * lookups. Both inflate overloads inflate the layout and end in bind, and bind can also be given a
 * root that was inflated elsewhere. bind looks up each required view by id in a fixed order and
 * builds the binding only when every one is found. Otherwise it throws, naming the first id that
 * was not found. The root must be a LinearLayout, and the public main field refers to that same
 * root object.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.britelor.gheteyab.R;

public final class FragmentCartShoppingBinding implements ViewBinding {
  /**
   * getRoot returns this view, and it is also the object exposed as main, so a change made through
   * either field affects the other.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView RecyclerShop;

  @NonNull
  public final TextView btn;

  @NonNull
  public final ImageView imgEmpty;

  @NonNull
  public final LinearLayout layoutEmptyState;

  /**
   * Not found by id: bind assigns the root itself here, so main and getRoot() are one view.
   */
  @NonNull
  public final LinearLayout main;

  @NonNull
  public final ImageView menuicon;

  @NonNull
  public final ShimmerFrameLayout shimmerLayout;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView totalprice;

  @NonNull
  public final TextView txtEmpty;

  /**
   * Private, so the only way to get an instance is through bind, which passes an argument here
   * only after it was found.
   */
  private FragmentCartShoppingBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView RecyclerShop, @NonNull TextView btn, @NonNull ImageView imgEmpty,
      @NonNull LinearLayout layoutEmptyState, @NonNull LinearLayout main,
      @NonNull ImageView menuicon, @NonNull ShimmerFrameLayout shimmerLayout,
      @NonNull TextView title, @NonNull TextView totalprice, @NonNull TextView txtEmpty) {
    this.rootView = rootView;
    this.RecyclerShop = RecyclerShop;
    this.btn = btn;
    this.imgEmpty = imgEmpty;
    this.layoutEmptyState = layoutEmptyState;
    this.main = main;
    this.menuicon = menuicon;
    this.shimmerLayout = shimmerLayout;
    this.title = title;
    this.totalprice = totalprice;
    this.txtEmpty = txtEmpty;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCartShoppingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so nothing is attached and the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCartShoppingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false here, so the parent only supplies layout params and attaching happens
    // through addView below. When attachToParent is true, parent must be non-null because addView
    // is called on it.
    View root = inflater.inflate(R.layout.fragment_cart_shopping, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCartShoppingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each step stores its id before searching, so a break leaves id naming exactly the view that
    // was not found, and the later views are not searched.
    missingId: {
      id = R.id.RecyclerShop;
      RecyclerView RecyclerShop = ViewBindings.findChildViewById(rootView, id);
      if (RecyclerShop == null) {
        break missingId;
      }

      id = R.id.btn;
      TextView btn = ViewBindings.findChildViewById(rootView, id);
      if (btn == null) {
        break missingId;
      }

      id = R.id.img_empty;
      ImageView imgEmpty = ViewBindings.findChildViewById(rootView, id);
      if (imgEmpty == null) {
        break missingId;
      }

      id = R.id.layout_empty_state;
      LinearLayout layoutEmptyState = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmptyState == null) {
        break missingId;
      }

      // The root is cast rather than searched, so a root that is not a LinearLayout fails here
      // with ClassCastException instead of the missing-view message.
      LinearLayout main = (LinearLayout) rootView;

      id = R.id.menuicon;
      ImageView menuicon = ViewBindings.findChildViewById(rootView, id);
      if (menuicon == null) {
        break missingId;
      }

      id = R.id.shimmerLayout;
      ShimmerFrameLayout shimmerLayout = ViewBindings.findChildViewById(rootView, id);
      if (shimmerLayout == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.totalprice;
      TextView totalprice = ViewBindings.findChildViewById(rootView, id);
      if (totalprice == null) {
        break missingId;
      }

      id = R.id.txt_empty;
      TextView txtEmpty = ViewBindings.findChildViewById(rootView, id);
      if (txtEmpty == null) {
        break missingId;
      }

      return new FragmentCartShoppingBinding((LinearLayout) rootView, RecyclerShop, btn, imgEmpty,
          layoutEmptyState, main, menuicon, shimmerLayout, title, totalprice, txtEmpty);
    }
    // Example: if img_empty is absent but RecyclerShop and btn are present, id holds
    // R.id.img_empty here, and the message ends with its full name in the form
    // package:id/img_empty.
    String missingId = rootView.getResources().getResourceName(id);
    // The thrown type is NullPointerException, so code that handles an incomplete layout must
    // catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
