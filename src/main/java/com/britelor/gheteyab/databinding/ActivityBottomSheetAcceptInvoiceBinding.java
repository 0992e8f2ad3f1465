/*
 * Gives typed access to the accept-invoice layout: a MaterialButton, three TextInputEditText
 * fields, an ImageView and a ProgressBar, all found under a ScrollView root. The inflate overloads
 * build the layout and feed its root to bind. bind looks up six children by id, casts the root for
 * the scrollView field, and calls the private constructor only when every lookup succeeded.
 * Otherwise it throws, naming the first missing id.
 */
package com.britelor.gheteyab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.britelor.gheteyab.R;

public final class ActivityBottomSheetAcceptInvoiceBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final MaterialButton btn;

  @NonNull
  public final TextInputEditText day;

  @NonNull
  public final TextInputEditText postCode;

  @NonNull
  public final ImageView postImage;

  @NonNull
  public final TextInputEditText postType;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final ProgressBar uploadProgress;

  /**
   * Only bind calls this, and only once every lookup is non-null.
   */
  private ActivityBottomSheetAcceptInvoiceBinding(@NonNull ScrollView rootView,
      @NonNull MaterialButton btn, @NonNull TextInputEditText day,
      @NonNull TextInputEditText postCode, @NonNull ImageView postImage,
      @NonNull TextInputEditText postType, @NonNull ScrollView scrollView,
      @NonNull ProgressBar uploadProgress) {
    this.rootView = rootView;
    this.btn = btn;
    this.day = day;
    this.postCode = postCode;
    this.postImage = postImage;
    this.postType = postType;
    this.scrollView = scrollView;
    this.uploadProgress = uploadProgress;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBottomSheetAcceptInvoiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBottomSheetAcceptInvoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached so that bind gets the layout's root rather than the parent; the
    // manual addView that follows needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_bottom_sheet_accept_invoice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBottomSheetAcceptInvoiceBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so the break leaves the failing id behind for the error
    // message.
    missingId: {
      id = R.id.btn;
      MaterialButton btn = ViewBindings.findChildViewById(rootView, id);
      if (btn == null) {
        break missingId;
      }

      id = R.id.day;
      TextInputEditText day = ViewBindings.findChildViewById(rootView, id);
      if (day == null) {
        break missingId;
      }

      id = R.id.postCode;
      TextInputEditText postCode = ViewBindings.findChildViewById(rootView, id);
      if (postCode == null) {
        break missingId;
      }

      id = R.id.postImage;
      ImageView postImage = ViewBindings.findChildViewById(rootView, id);
      if (postImage == null) {
        break missingId;
      }

      id = R.id.postType;
      TextInputEditText postType = ViewBindings.findChildViewById(rootView, id);
      if (postType == null) {
        break missingId;
      }

      // scrollView is the root itself, not a child, so findChildViewById cannot find it. A root of
      // another type throws ClassCastException here, after the five lookups above have passed.
      ScrollView scrollView = (ScrollView) rootView;

      id = R.id.uploadProgress;
      ProgressBar uploadProgress = ViewBindings.findChildViewById(rootView, id);
      if (uploadProgress == null) {
        break missingId;
      }

      // rootView and scrollView receive the same ScrollView, so getRoot() and scrollView are the
      // same object in every instance.
      return new ActivityBottomSheetAcceptInvoiceBinding((ScrollView) rootView, btn, day, postCode,
          postImage, postType, scrollView, uploadProgress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // With postType missing, for example, bind stops after the fifth lookup and this message names
    // :id/postType; uploadProgress is then never searched.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
