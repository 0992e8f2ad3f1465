package com.britelor.gheteyab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.britelor.gheteyab.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Binding for R.layout.bottom_sheet_product, with three required child views.
 */
public final class BottomSheetProductBinding implements ViewBinding {

  private final LinearLayout rootView;

  public final CircleImageView image;

  public final TextView name;

  public final TextView serial;

  private BottomSheetProductBinding(LinearLayout rootView, CircleImageView image, TextView name,
      TextView serial) {
    this.rootView = rootView;
    this.image = image;
    this.name = name;
    this.serial = serial;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates a new instance of {@link BottomSheetProductBinding} from the provided layout inflater.
   *
   * @param inflater The inflater used to inflate the view.
   * @return A new binding instance.
   * @throws NullPointerException If the inflater is null.
   */
  public static BottomSheetProductBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates or binds a new instance of {@link BottomSheetProductBinding} from the provided layout inflater.
   *
   * @param inflater The inflater used to inflate the view.
   * @param parent An optional parent for the inflated view.
   * @param attachToParent Whether the inflated view should be attached to the parent.
   * @return A new binding instance.
   * @throws NullPointerException If the inflater is null.
   */
  @SuppressWarnings("ConstantConditions")
  public static BottomSheetProductBinding inflate(LayoutInflater inflater, ViewGroup parent,
          boolean attachToParent) {
    // Passing false keeps root as the inflated layout. Parent supplies only layout params.
    View root = inflater.inflate(R.layout.bottom_sheet_product, parent, false);
    if (attachToParent) {
        // A null parent here throws NullPointerException.
        parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds a new {@link BottomSheetProductBinding} to the provided layout with bindings.
   *
   * @param rootView The view hierarchy to bind.
   * @return A new binding instance.
   * @throws NullPointerException If one or more views are not found in the layout.
   */
  @SuppressWarnings("ConstantConditions")
  public static BottomSheetProductBinding bind(View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    // id holds the lookup in progress, so a break names the first missing view in the order image,
    // name, serial.
    missingId: {
      id = R.id.image;
      // The image view must be a CircleImageView in the layout. Another class under this id throws
      // ClassCastException on assignment.
      CircleImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.serial;
      TextView serial = ViewBindings.findChildViewById(rootView, id);
      if (serial == null) {
        break missingId;
      }

      // Reached only when all three views were found.
      return new BottomSheetProductBinding((LinearLayout) rootView, image, name, serial);
    }
    // Resource name of the missing id, used in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
