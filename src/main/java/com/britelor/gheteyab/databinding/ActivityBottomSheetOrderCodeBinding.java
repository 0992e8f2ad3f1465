/*
 * Binds the order-code bottom sheet layout to a MaterialButton and a TextInputEditText named code
 * under a LinearLayout root. inflate creates the layout, optionally adds it to a parent, and
 * passes the root to bind. bind finds both views by id and builds the binding only when both
 * exist.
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

public final class ActivityBottomSheetOrderCodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btn;

  @NonNull
  public final TextInputEditText code;

  /**
   * Private, so instances come only from bind after both lookups have succeeded.
   */
  private ActivityBottomSheetOrderCodeBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btn, @NonNull TextInputEditText code) {
    this.rootView = rootView;
    this.btn = btn;
    this.code = code;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBottomSheetOrderCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBottomSheetOrderCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached so bind receives the layout's root. Attaching happens through
    // addView, which requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_bottom_sheet_order_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBottomSheetOrderCodeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // btn is checked first, so if both views are missing the error names btn.
      id = R.id.btn;
      MaterialButton btn = ViewBindings.findChildViewById(rootView, id);
      if (btn == null) {
        break missingId;
      }

      id = R.id.code;
      TextInputEditText code = ViewBindings.findChildViewById(rootView, id);
      if (code == null) {
        break missingId;
      }

      return new ActivityBottomSheetOrderCodeBinding((LinearLayout) rootView, btn, code);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is a NullPointerException carrying the resource name of the missing id, for
    // example one ending in :id/code.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
