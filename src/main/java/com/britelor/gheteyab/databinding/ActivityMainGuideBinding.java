/*
 * Collects typed references to the views of the activity_main_guide layout in one object. Both
 * inflate methods build the layout and hand its root to bind, and a caller holding an already
 * inflated root can call bind directly. bind checks each required child by resource ID and stops
 * at the first one that is absent. The root is a LinearLayout and is exposed twice, through
 * getRoot and through the main field.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.britelor.gheteyab.R;

public final class ActivityMainGuideBinding implements ViewBinding {
  /**
   * Same view object as main; getRoot returns it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backbtn;

  @NonNull
  public final LinearLayout cartShopping;

  @NonNull
  public final LinearLayout contactseller;

  @NonNull
  public final LinearLayout main;

  @NonNull
  public final LinearLayout orders;

  @NonNull
  public final LinearLayout products;

  @NonNull
  public final LinearLayout seller;

  @NonNull
  public final LinearLayout support;

  @NonNull
  public final TextView title;

  @NonNull
  public final LinearLayout transaction;

  @NonNull
  public final LinearLayout wallet;

  private ActivityMainGuideBinding(@NonNull LinearLayout rootView, @NonNull ImageView backbtn,
      @NonNull LinearLayout cartShopping, @NonNull LinearLayout contactseller,
      @NonNull LinearLayout main, @NonNull LinearLayout orders, @NonNull LinearLayout products,
      @NonNull LinearLayout seller, @NonNull LinearLayout support, @NonNull TextView title,
      @NonNull LinearLayout transaction, @NonNull LinearLayout wallet) {
    this.rootView = rootView;
    this.backbtn = backbtn;
    this.cartShopping = cartShopping;
    this.contactseller = contactseller;
    this.main = main;
    this.orders = orders;
    this.products = products;
    this.seller = seller;
    this.support = support;
    this.title = title;
    this.transaction = transaction;
    this.wallet = wallet;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from a container and is not
    // attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build matching layout parameters, while false keeps the
    // view detached. The view is added only when asked, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_main_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainGuideBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes id before its lookup, so a break leaves id holding the ID that failed. Only
    // the first absent view in this order is reported, even if later ones are missing too.
    missingId: {
      id = R.id.backbtn;
      ImageView backbtn = ViewBindings.findChildViewById(rootView, id);
      if (backbtn == null) {
        break missingId;
      }

      id = R.id.cartShopping;
      LinearLayout cartShopping = ViewBindings.findChildViewById(rootView, id);
      if (cartShopping == null) {
        break missingId;
      }

      id = R.id.contactseller;
      LinearLayout contactseller = ViewBindings.findChildViewById(rootView, id);
      if (contactseller == null) {
        break missingId;
      }

      // main is not searched for: it is the root cast to LinearLayout. A root of another type
      // throws ClassCastException here instead of the missing-view error, unless an earlier lookup
      // has already failed.
      LinearLayout main = (LinearLayout) rootView;

      id = R.id.orders;
      LinearLayout orders = ViewBindings.findChildViewById(rootView, id);
      if (orders == null) {
        break missingId;
      }

      id = R.id.products;
      LinearLayout products = ViewBindings.findChildViewById(rootView, id);
      if (products == null) {
        break missingId;
      }

      id = R.id.seller;
      LinearLayout seller = ViewBindings.findChildViewById(rootView, id);
      if (seller == null) {
        break missingId;
      }

      id = R.id.support;
      LinearLayout support = ViewBindings.findChildViewById(rootView, id);
      if (support == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.transaction;
      LinearLayout transaction = ViewBindings.findChildViewById(rootView, id);
      if (transaction == null) {
        break missingId;
      }

      id = R.id.wallet;
      LinearLayout wallet = ViewBindings.findChildViewById(rootView, id);
      if (wallet == null) {
        break missingId;
      }

      // Reached only when every lookup above found its view, so every field of the returned
      // binding is non-null.
      return new ActivityMainGuideBinding((LinearLayout) rootView, backbtn, cartShopping,
          contactseller, main, orders, products, seller, support, title, transaction, wallet);
    }
    // getResourceName gives the package:type/entry form, so a missing wallet view yields a message
    // ending in com.britelor.gheteyab:id/wallet.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
