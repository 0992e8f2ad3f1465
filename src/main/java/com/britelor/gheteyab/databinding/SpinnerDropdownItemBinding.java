/*
 * Wraps the spinner_dropdown_item layout, whose root view is itself a TextView, exposing it
 * through both getRoot and spinnerDropDownText. inflate produces the view and bind performs only a
 * null check and a cast.
 */
package com.britelor.gheteyab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.britelor.gheteyab.R;

public final class SpinnerDropdownItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView spinnerDropDownText;

  private SpinnerDropdownItemBinding(@NonNull TextView rootView,
      @NonNull TextView spinnerDropDownText) {
    this.rootView = rootView;
    // Identical to rootView, since bind passes the cast root for both arguments.
    this.spinnerDropDownText = spinnerDropDownText;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static SpinnerDropdownItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpinnerDropdownItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation; addView attaches it afterwards, and only on request.
    View root = inflater.inflate(R.layout.spinner_dropdown_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpinnerDropdownItemBinding bind(@NonNull View rootView) {
    // Throws explicitly on a null root, before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root must be a TextView, or this throws ClassCastException.
    TextView spinnerDropDownText = (TextView) rootView;

    return new SpinnerDropdownItemBinding((TextView) rootView, spinnerDropDownText);
  }
}
