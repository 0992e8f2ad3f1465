/*
 * Binds a FrameLayout-rooted layout to eight typed view references, including two text inputs and
 * a ScrollView child. inflate builds the view tree and hands it to bind. bind searches for every
 * required id in the order declared and returns a binding only when none is missing. The first id
 * it fails to find ends the search and is reported in a NullPointerException.
 */
package com.britelor.gheteyab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.britelor.gheteyab.R;

public final class FragmentProfile2Binding implements ViewBinding {
  /**
   * The root view as passed to bind; getRoot returns it without change.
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
  public final TextInputEditText cardnumber;

  @NonNull
  public final TextView next;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextInputEditText shebacard;

  @NonNull
  public final ProgressBar uploadProgress;

  /**
   * Private, so instances come only from bind, which has already checked each argument for null.
   */
  private FragmentProfile2Binding(@NonNull FrameLayout rootView, @NonNull TextView back,
      @NonNull LinearLayout buttonLayout, @NonNull ImageView card,
      @NonNull TextInputEditText cardnumber, @NonNull TextView next, @NonNull ScrollView scrollView,
      @NonNull TextInputEditText shebacard, @NonNull ProgressBar uploadProgress) {
    this.rootView = rootView;
    this.back = back;
    this.buttonLayout = buttonLayout;
    this.card = card;
    this.cardnumber = cardnumber;
    this.next = next;
    this.scrollView = scrollView;
    this.shebacard = shebacard;
    this.uploadProgress = uploadProgress;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfile2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfile2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the new layout root instead of parent, while parent
    // still shapes the root's layout params.
    View root = inflater.inflate(R.layout.fragment_profile2, parent, false);
    // attachToParent set to true with a null parent fails here, because addView is called on
    // parent without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfile2Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Each break jumps straight to the throw after the block, skipping the return; id then holds
    // the id whose lookup came back null.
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

      id = R.id.cardnumber;
      TextInputEditText cardnumber = ViewBindings.findChildViewById(rootView, id);
      if (cardnumber == null) {
        break missingId;
      }

      id = R.id.next;
      TextView next = ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }

      // scrollView is a descendant found by id, separate from the FrameLayout root. If back
      // through next are found but scrollView is not, id stays R.id.scrollView, and shebacard and
      // uploadProgress are not searched.
      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.shebacard;
      // A view under this id that is not a TextInputEditText fails the cast with
      // ClassCastException rather than reaching the missing-view path.
      TextInputEditText shebacard = ViewBindings.findChildViewById(rootView, id);
      if (shebacard == null) {
        break missingId;
      }

      id = R.id.uploadProgress;
      ProgressBar uploadProgress = ViewBindings.findChildViewById(rootView, id);
      if (uploadProgress == null) {
        break missingId;
      }

      // The root must be a FrameLayout; any other root type throws ClassCastException here after
      // all eight lookups succeed.
      return new FragmentProfile2Binding((FrameLayout) rootView, back, buttonLayout, card,
          cardnumber, next, scrollView, shebacard, uploadProgress);
    }
    // Only reached through a break. getResourceName gives the package:type/entry form, so the
    // example above ends in id/scrollView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
