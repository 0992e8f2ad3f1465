/*
 * Binds the spinner_item1 layout, a lone TextView, exposing it as both the root and
 * spinnerItemText. inflate creates the view and bind checks it for null and casts it.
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

public final class SpinnerItem1Binding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView spinnerItemText;

  private SpinnerItem1Binding(@NonNull TextView rootView, @NonNull TextView spinnerItemText) {
    this.rootView = rootView;
    // Holds the root TextView again, so updating either field's text changes the same view.
    this.spinnerItemText = spinnerItemText;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static SpinnerItem1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpinnerItem1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters. Attaching is left to the addView step below.
    View root = inflater.inflate(R.layout.spinner_item1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpinnerItem1Binding bind(@NonNull View rootView) {
    // Fails fast with the parameter name when given a null view.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException when the root is not a TextView.
    TextView spinnerItemText = (TextView) rootView;

    return new SpinnerItem1Binding((TextView) rootView, spinnerItemText);
  }
}
