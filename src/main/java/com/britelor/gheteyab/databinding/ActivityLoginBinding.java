/*
 * Holds typed references to the views of R.layout.activity_login, whose root must be a
 * RelativeLayout. The inflate overloads build the tree and pass its root to bind. bind checks each
 * required child by id in order and either returns a populated binding or throws a
 * NullPointerException naming the first missing id. main and the private root are the same object.
 */
package com.britelor.gheteyab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.britelor.gheteyab.R;

public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView backbtn;

  @NonNull
  public final FrameLayout btn;

  @NonNull
  public final ProgressBar btnProgress;

  @NonNull
  public final TextView btnText;

  @NonNull
  public final RelativeLayout main;

  @NonNull
  public final TextInputEditText mobile;

  @NonNull
  public final TextView termsTextView;

  @NonNull
  public final TextInputLayout textInputLayout1;

  /**
   * Parameter order must match the argument order in bind's return; btnText and termsTextView
   * share the TextView type, so swapping them would compile but bind the wrong views.
   */
  private ActivityLoginBinding(@NonNull RelativeLayout rootView, @NonNull ImageView backbtn,
      @NonNull FrameLayout btn, @NonNull ProgressBar btnProgress, @NonNull TextView btnText,
      @NonNull RelativeLayout main, @NonNull TextInputEditText mobile,
      @NonNull TextView termsTextView, @NonNull TextInputLayout textInputLayout1) {
    this.rootView = rootView;
    this.backbtn = backbtn;
    this.btn = btn;
    this.btnProgress = btnProgress;
    this.btnText = btnText;
    this.main = main;
    this.mobile = mobile;
    this.termsTextView = termsTextView;
    this.textInputLayout1 = textInputLayout1;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so bind always receives the layout root; parent only supplies
    // LayoutParams here, and it must be non-null when attachToParent is true because addView is
    // called on it.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it holds the id of the first view that was not
    // found.
    int id;
    missingId: {
      id = R.id.backbtn;
      ImageView backbtn = ViewBindings.findChildViewById(rootView, id);
      if (backbtn == null) {
        break missingId;
      }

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

      // main is the root itself, cast rather than looked up; a root that is not a RelativeLayout
      // throws a ClassCastException here, once backbtn, btn, btnProgress and btnText have all been
      // found.
      RelativeLayout main = (RelativeLayout) rootView;

      id = R.id.mobile;
      TextInputEditText mobile = ViewBindings.findChildViewById(rootView, id);
      if (mobile == null) {
        break missingId;
      }

      id = R.id.termsTextView;
      TextView termsTextView = ViewBindings.findChildViewById(rootView, id);
      if (termsTextView == null) {
        break missingId;
      }

      id = R.id.textInputLayout1;
      TextInputLayout textInputLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayout1 == null) {
        break missingId;
      }

      return new ActivityLoginBinding((RelativeLayout) rootView, backbtn, btn, btnProgress, btnText,
          main, mobile, termsTextView, textInputLayout1);
    }
    // Runs only after a break; for example, a layout without mobile yields Missing required view
    // with ID: followed by a resource name ending in id/mobile.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
