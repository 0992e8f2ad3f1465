/*
 * Wraps a FrameLayout-rooted layout in typed references to eight required views: two images, three
 * text inputs and three other views. inflate creates the tree and calls bind. bind checks each id
 * in declared order and builds the binding only when all are present. Otherwise it stops at the
 * first missing id and throws with its resource name.
 */
package com.britelor.gheteyab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.britelor.gheteyab.R;

public final class FragmentProfile3Binding implements ViewBinding {
  /**
   * The view handed to bind, cast to FrameLayout; getRoot returns this object.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView back;

  @NonNull
  public final LinearLayout buttonLayout;

  @NonNull
  public final ImageView card;

  @NonNull
  public final ImageView card2;

  @NonNull
  public final TextInputEditText edttxt1;

  @NonNull
  public final TextInputEditText edttxt3;

  @NonNull
  public final TextInputEditText edttxt8;

  @NonNull
  public final TextView endstep;

  /**
   * Called only from bind once all eight lookups have returned non-null views, so no field here is
   * null.
   */
  private FragmentProfile3Binding(@NonNull FrameLayout rootView, @NonNull TextView back,
      @NonNull LinearLayout buttonLayout, @NonNull ImageView card, @NonNull ImageView card2,
      @NonNull TextInputEditText edttxt1, @NonNull TextInputEditText edttxt3,
      @NonNull TextInputEditText edttxt8, @NonNull TextView endstep) {
    this.rootView = rootView;
    this.back = back;
    this.buttonLayout = buttonLayout;
    this.card = card;
    this.card2 = card2;
    this.edttxt1 = edttxt1;
    this.edttxt3 = edttxt3;
    this.edttxt8 = edttxt8;
    this.endstep = endstep;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfile3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfile3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false stops the inflater from attaching, so it returns the inflated root rather than parent;
    // parent is used only for layout params.
    View root = inflater.inflate(R.layout.fragment_profile3, parent, false);
    // A true flag needs a non-null parent, since addView is called on it with no check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfile3Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // On a null lookup the break skips the return and lands on the throw, with id holding the id
    // just searched.
    missingId: {
      id = R.id.back;
      TextView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.buttonLayout;
      LinearLayout buttonLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonLayout == null) {
        break missingId;
      }

      id = R.id.card;
      ImageView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      // card and card2 are separate ids, so each is checked on its own. If card is found but card2
      // is not, id is left as R.id.card2, and the three text inputs and endstep are never looked
      // up.
      id = R.id.card2;
      ImageView card2 = ViewBindings.findChildViewById(rootView, id);
      if (card2 == null) {
        break missingId;
      }

      id = R.id.edttxt1;
      TextInputEditText edttxt1 = ViewBindings.findChildViewById(rootView, id);
      if (edttxt1 == null) {
        break missingId;
      }

      id = R.id.edttxt3;
      TextInputEditText edttxt3 = ViewBindings.findChildViewById(rootView, id);
      if (edttxt3 == null) {
        break missingId;
      }

      id = R.id.edttxt8;
      TextInputEditText edttxt8 = ViewBindings.findChildViewById(rootView, id);
      if (edttxt8 == null) {
        break missingId;
      }

      id = R.id.endstep;
      TextView endstep = ViewBindings.findChildViewById(rootView, id);
      if (endstep == null) {
        break missingId;
      }

      // The cast requires a FrameLayout root and throws ClassCastException otherwise, even after
      // every child was found.
      return new FragmentProfile3Binding((FrameLayout) rootView, back, buttonLayout, card, card2,
          edttxt1, edttxt3, edttxt8, endstep);
    }
    // Reached only through a break. The numeric id becomes a package:type/entry name, so the
    // example above reports a name ending in id/card2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
