/*
 * Holds typed references for the activity_sign_up layout: two TextInputEditText fields, the
 * FrameLayout btn, the ProgressBar btnProgress, the TextView btnText and the root. The inflate
 * overloads inflate the layout and hand the root to bind. bind checks five children by id and
 * throws on the first one missing. The main field is the root itself, not a child.
 */
package com.britelor.gheteyab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.britelor.gheteyab.R;

public final class ActivitySignUpBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout btn;

  @NonNull
  public final ProgressBar btnProgress;

  @NonNull
  public final TextView btnText;

  @NonNull
  public final TextInputEditText edttxt1;

  @NonNull
  public final TextInputEditText edttxt2;

  /**
   * Same object as rootView: bind assigns the cast root here, so main and getRoot() can be used
   * interchangeably.
   */
  @NonNull
  public final RelativeLayout main;

  private ActivitySignUpBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout btn,
      @NonNull ProgressBar btnProgress, @NonNull TextView btnText,
      @NonNull TextInputEditText edttxt1, @NonNull TextInputEditText edttxt2,
      @NonNull RelativeLayout main) {
    this.rootView = rootView;
    this.btn = btn;
    this.btnProgress = btnProgress;
    this.btnText = btnText;
    this.edttxt1 = edttxt1;
    this.edttxt2 = edttxt2;
    this.main = main;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySignUpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot stays false during inflation, so parent only supplies layout params; addView
   * attaches on request, which requires a non-null parent.
   */
  @NonNull
  public static ActivitySignUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_sign_up, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySignUpBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // With id set before each search, a break carries the first missing id: if edttxt1 were
    // absent, the message would name edttxt1, and edttxt2 would never be searched.
    missingId: {
      id = R.id.btn;
      FrameLayout btn = ViewBindings.findChildViewById(rootView, id);
      if (btn == null) {
        break missingId;
      }

      id = R.id.btnProgress;
      ProgressBar btnProgress = ViewBindings.findChildViewById(rootView, id);
      if (btnProgress == null) {
        break missingId;
      }

      id = R.id.btnText;
      TextView btnText = ViewBindings.findChildViewById(rootView, id);
      if (btnText == null) {
        break missingId;
      }

      id = R.id.edttxt1;
      TextInputEditText edttxt1 = ViewBindings.findChildViewById(rootView, id);
      if (edttxt1 == null) {
        break missingId;
      }

      id = R.id.edttxt2;
      TextInputEditText edttxt2 = ViewBindings.findChildViewById(rootView, id);
      if (edttxt2 == null) {
        break missingId;
      }

      // Cast rather than searched, since the child lookup searches only beneath rootView; a root
      // that is not a RelativeLayout fails here with ClassCastException.
      RelativeLayout main = (RelativeLayout) rootView;

      return new ActivitySignUpBinding((RelativeLayout) rootView, btn, btnProgress, btnText,
          edttxt1, edttxt2, main);
    }
    // getResourceName gives the readable package:type/entry form of the id for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
