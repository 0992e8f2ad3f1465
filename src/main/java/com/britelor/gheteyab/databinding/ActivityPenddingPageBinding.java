/*
 * Binds the views of the activity_pendding_page layout to typed fields: inflate builds the view
 * tree, and bind checks that each required view is present and returns an instance that holds
 * them. bind looks up the ids in a fixed order and fails on the first absent one, so a binding
 * exists only when every view was found. The root is a RelativeLayout and serves both as getRoot()
 * and as the main field. The fields are final and are set once, in the private constructor.
 */
package com.britelor.gheteyab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.britelor.gheteyab.R;

public final class ActivityPenddingPageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout accept;

  @NonNull
  public final ImageView accepted;

  @NonNull
  public final TextView again;

  @NonNull
  public final TextView error;

  @NonNull
  public final RelativeLayout main;

  @NonNull
  public final TextView market;

  @NonNull
  public final LinearLayout reject;

  @NonNull
  public final ImageView rejected;

  /**
   * The parameters are positional and several share a type (three TextViews, two LinearLayouts,
   * two ImageViews). Swapping two arguments of the same type in bind still compiles but stores
   * each view in the other's field.
   */
  private ActivityPenddingPageBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout accept, @NonNull ImageView accepted, @NonNull TextView again,
      @NonNull TextView error, @NonNull RelativeLayout main, @NonNull TextView market,
      @NonNull LinearLayout reject, @NonNull ImageView rejected) {
    this.rootView = rootView;
    this.accept = accept;
    this.accepted = accepted;
    this.again = again;
    this.error = error;
    this.main = main;
    this.market = market;
    this.reject = reject;
    this.rejected = rejected;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPenddingPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPenddingPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false still lets the parent resolve the root's layout params.
    // Attaching is then done by hand, so that bind always receives the inflated root itself and
    // never the parent.
    View root = inflater.inflate(R.layout.activity_pendding_page, parent, false);
    // A true flag needs a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPenddingPageBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.accept;
      // findChildViewById searches the root's children and their subtrees but not the root itself.
      // With duplicate ids, the match in the earliest child wins.
      LinearLayout accept = ViewBindings.findChildViewById(rootView, id);
      if (accept == null) {
        break missingId;
      }

      id = R.id.accepted;
      ImageView accepted = ViewBindings.findChildViewById(rootView, id);
      if (accepted == null) {
        break missingId;
      }

      id = R.id.again;
      TextView again = ViewBindings.findChildViewById(rootView, id);
      if (again == null) {
        break missingId;
      }

      id = R.id.error;
      TextView error = ViewBindings.findChildViewById(rootView, id);
      if (error == null) {
        break missingId;
      }

      // main is not looked up, because it is the root itself. It is the same object that getRoot()
      // returns. A ViewGroup root of any other class throws a ClassCastException here. That
      // happens only after accept, accepted, again and error have been found.
      RelativeLayout main = (RelativeLayout) rootView;

      id = R.id.market;
      TextView market = ViewBindings.findChildViewById(rootView, id);
      if (market == null) {
        break missingId;
      }

      id = R.id.reject;
      LinearLayout reject = ViewBindings.findChildViewById(rootView, id);
      if (reject == null) {
        break missingId;
      }

      id = R.id.rejected;
      ImageView rejected = ViewBindings.findChildViewById(rootView, id);
      if (rejected == null) {
        break missingId;
      }

      // This line is reached only when every lookup above returned non-null.
      return new ActivityPenddingPageBinding((RelativeLayout) rootView, accept, accepted, again,
          error, main, market, reject, rejected);
    }
    // id still holds the value tried last. For example, if reject is absent, the message names the
    // reject id in the form package:id/reject.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
