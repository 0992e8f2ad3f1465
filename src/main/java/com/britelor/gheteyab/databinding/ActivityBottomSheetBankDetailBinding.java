/*
 * Binds the bank-detail bottom sheet layout to a MaterialButton and two TextInputEditText fields,
 * card and sheba, under a LinearLayout root. inflate builds the layout and passes its root to
 * bind. bind looks up the three views in order and constructs the binding only when all are found.
 * The first missing one ends binding with a NullPointerException naming its id.
 */
package com.britelor.gheteyab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.britelor.gheteyab.R;

public final class ActivityBottomSheetBankDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btn;

  @NonNull
  public final TextInputEditText card;

  @NonNull
  public final TextInputEditText sheba;

  private ActivityBottomSheetBankDetailBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btn, @NonNull TextInputEditText card,
      @NonNull TextInputEditText sheba) {
    this.rootView = rootView;
    this.btn = btn;
    this.card = card;
    this.sheba = sheba;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBottomSheetBankDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBottomSheetBankDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached even when attachToParent is true, so that bind gets the layout's root
    // rather than the parent. The manual addView then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_bottom_sheet_bank_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBottomSheetBankDetailBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out here with id still set to that lookup's id; the first of btn,
    // card and sheba to be missing is the one reported.
    missingId: {
      id = R.id.btn;
      MaterialButton btn = ViewBindings.findChildViewById(rootView, id);
      if (btn == null) {
        break missingId;
      }

      id = R.id.card;
      TextInputEditText card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.sheba;
      TextInputEditText sheba = ViewBindings.findChildViewById(rootView, id);
      if (sheba == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type throws
      // ClassCastException here, after the three lookups have succeeded.
      return new ActivityBottomSheetBankDetailBinding((LinearLayout) rootView, btn, card, sheba);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName turns the stored id into a name such as <package>:id/sheba for the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
