/*
 * Holds typed references to the views of the activity_main_guide_seller layout. The inflate
 * methods build that layout and pass its root to bind, which resolves every required child in a
 * fixed order and builds the binding only if all of them exist. The root LinearLayout is returned
 * by getRoot and is also stored as main.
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

public final class ActivityMainGuideSellerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backbtn;

  @NonNull
  public final LinearLayout branches;

  @NonNull
  public final LinearLayout contactkharidar;

  @NonNull
  public final LinearLayout main;

  @NonNull
  public final LinearLayout orders;

  @NonNull
  public final LinearLayout products;

  @NonNull
  public final LinearLayout shopReport;

  @NonNull
  public final TextView title;

  @NonNull
  public final LinearLayout wallet;

  private ActivityMainGuideSellerBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView backbtn, @NonNull LinearLayout branches,
      @NonNull LinearLayout contactkharidar, @NonNull LinearLayout main,
      @NonNull LinearLayout orders, @NonNull LinearLayout products,
      @NonNull LinearLayout shopReport, @NonNull TextView title, @NonNull LinearLayout wallet) {
    this.rootView = rootView;
    this.backbtn = backbtn;
    this.branches = branches;
    this.contactkharidar = contactkharidar;
    this.main = main;
    this.orders = orders;
    this.products = products;
    this.shopReport = shopReport;
    this.title = title;
    this.wallet = wallet;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainGuideSellerBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainGuideSellerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here. Attaching is done by addView below, so a
    // null parent combined with attachToParent set to true fails at that call.
    View root = inflater.inflate(R.layout.activity_main_guide_seller, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainGuideSellerBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this labelled block is the single failure path. Because id is set before
    // each lookup, it names the view that could not be found.
    missingId: {
      id = R.id.backbtn;
      ImageView backbtn = ViewBindings.findChildViewById(rootView, id);
      if (backbtn == null) {
        break missingId;
      }

      id = R.id.branches;
      LinearLayout branches = ViewBindings.findChildViewById(rootView, id);
      if (branches == null) {
        break missingId;
      }

      id = R.id.contactkharidar;
      LinearLayout contactkharidar = ViewBindings.findChildViewById(rootView, id);
      if (contactkharidar == null) {
        break missingId;
      }

      // The root doubles as main through a cast, so the root of this layout must itself be a
      // LinearLayout.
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

      // The resource ID is shop_report, so a failed lookup reports that name rather than the field
      // name shopReport.
      id = R.id.shop_report;
      LinearLayout shopReport = ViewBindings.findChildViewById(rootView, id);
      if (shopReport == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.wallet;
      LinearLayout wallet = ViewBindings.findChildViewById(rootView, id);
      if (wallet == null) {
        break missingId;
      }

      return new ActivityMainGuideSellerBinding((LinearLayout) rootView, backbtn, branches,
          contactkharidar, main, orders, products, shopReport, title, wallet);
    }
    // Builds the error text from the resource name of the failed ID, e.g. one ending in
    // id/branches when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
