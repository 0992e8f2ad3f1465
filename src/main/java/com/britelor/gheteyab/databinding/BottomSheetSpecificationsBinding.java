package com.britelor.gheteyab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.britelor.gheteyab.R;

/**
 * Binding for R.layout.bottom_sheet_specifications. specContainer is the root itself, the same
 * object getRoot() returns.
 */
public final class BottomSheetSpecificationsBinding implements ViewBinding {

  private final LinearLayout rootView;

  public final MaterialButton btnAddSpecs;

  public final LinearLayout specContainer;

  public final LinearLayout specDynamicContainer;

  public final TextView specTitle;

  private BottomSheetSpecificationsBinding(LinearLayout rootView, MaterialButton btnAddSpecs,
      LinearLayout specContainer, LinearLayout specDynamicContainer, TextView specTitle) {
    this.rootView = rootView;
    this.btnAddSpecs = btnAddSpecs;
    this.specContainer = specContainer;
    this.specDynamicContainer = specDynamicContainer;
    this.specTitle = specTitle;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates a new instance of {@link BottomSheetSpecificationsBinding} from the provided layout inflater.
   *
   * @param inflater The inflater used to inflate the view.
   * @return A new binding instance.
   * @throws NullPointerException If the inflater is null.
   */
  public static BottomSheetSpecificationsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates or binds a new instance of {@link BottomSheetSpecificationsBinding} from the provided layout inflater.
   *
   * @param inflater The inflater used to inflate the view.
   * @param parent An optional parent for the inflated view.
   * @param attachToParent Whether the inflated view should be attached to the parent.
   * @return A new binding instance.
   * @throws NullPointerException If the inflater is null.
   */
  @SuppressWarnings("ConstantConditions")
  public static BottomSheetSpecificationsBinding inflate(LayoutInflater inflater, ViewGroup parent,
          boolean attachToParent) {
    // Inflated unattached so root is this layout, not parent. Attaching follows only when asked.
    View root = inflater.inflate(R.layout.bottom_sheet_specifications, parent, false);
    if (attachToParent) {
        parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds a new {@link BottomSheetSpecificationsBinding} to the provided layout with bindings.
   *
   * @param rootView The view hierarchy to bind.
   * @return A new binding instance.
   * @throws NullPointerException If one or more views are not found in the layout.
   */
  @SuppressWarnings("ConstantConditions")
  public static BottomSheetSpecificationsBinding bind(View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    // id names the view being looked up, so after a break it is the first missing one.
    missingId: {
      id = R.id.btnAddSpecs;
      MaterialButton btnAddSpecs = ViewBindings.findChildViewById(rootView, id);
      if (btnAddSpecs == null) {
        break missingId;
      }

      // The root carries the id specContainer, so it is cast rather than looked up and gets no
      // null check. id keeps its last value, so a later miss still reports its own id.
      LinearLayout specContainer = (LinearLayout) rootView;

      id = R.id.specDynamicContainer;
      LinearLayout specDynamicContainer = ViewBindings.findChildViewById(rootView, id);
      if (specDynamicContainer == null) {
        break missingId;
      }

      id = R.id.specTitle;
      TextView specTitle = ViewBindings.findChildViewById(rootView, id);
      if (specTitle == null) {
        break missingId;
      }

      // Reached only when all three lookups succeeded.
      return new BottomSheetSpecificationsBinding((LinearLayout) rootView, btnAddSpecs,
          specContainer, specDynamicContainer, specTitle);
    }
    // Resource name of the missing id, used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
