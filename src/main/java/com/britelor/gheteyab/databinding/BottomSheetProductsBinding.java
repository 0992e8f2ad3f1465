package com.britelor.gheteyab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;
import com.britelor.gheteyab.R;

/**
 * Binding for R.layout.bottom_sheet_products, rooted at a FrameLayout. All six child fields are
 * required.
 */
public final class BottomSheetProductsBinding implements ViewBinding {

  private final FrameLayout rootView;

  public final MaterialButton btnAddProduct;

  public final TextInputLayout dropdownFilterLayout;

  public final AutoCompleteTextView dropdownModiriat;

  public final RecyclerView recyclerProducts;

  public final AutoCompleteTextView search;

  public final LinearLayout topLayout;

  private BottomSheetProductsBinding(FrameLayout rootView, MaterialButton btnAddProduct,
      TextInputLayout dropdownFilterLayout, AutoCompleteTextView dropdownModiriat,
      RecyclerView recyclerProducts, AutoCompleteTextView search, LinearLayout topLayout) {
    this.rootView = rootView;
    this.btnAddProduct = btnAddProduct;
    this.dropdownFilterLayout = dropdownFilterLayout;
    this.dropdownModiriat = dropdownModiriat;
    this.recyclerProducts = recyclerProducts;
    this.search = search;
    this.topLayout = topLayout;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates a new instance of {@link BottomSheetProductsBinding} from the provided layout inflater.
   *
   * @param inflater The inflater used to inflate the view.
   * @return A new binding instance.
   * @throws NullPointerException If the inflater is null.
   */
  public static BottomSheetProductsBinding inflate(LayoutInflater inflater) {
    // With a null parent, layout_ attributes on the root FrameLayout are not applied.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates or binds a new instance of {@link BottomSheetProductsBinding} from the provided layout inflater.
   *
   * @param inflater The inflater used to inflate the view.
   * @param parent An optional parent for the inflated view.
   * @param attachToParent Whether the inflated view should be attached to the parent.
   * @return A new binding instance.
   * @throws NullPointerException If the inflater is null.
   */
  @SuppressWarnings("ConstantConditions")
  public static BottomSheetProductsBinding inflate(LayoutInflater inflater, ViewGroup parent,
          boolean attachToParent) {
    // attachToParent is kept false in the inflater call so root is this layout rather than parent.
    // bind() needs the FrameLayout root.
    View root = inflater.inflate(R.layout.bottom_sheet_products, parent, false);
    if (attachToParent) {
        // Fails with NullPointerException if parent is null.
        parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds a new {@link BottomSheetProductsBinding} to the provided layout with bindings.
   *
   * @param rootView The view hierarchy to bind.
   * @return A new binding instance.
   * @throws NullPointerException If one or more views are not found in the layout.
   */
  @SuppressWarnings("ConstantConditions")
  public static BottomSheetProductsBinding bind(View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    // id is updated before every lookup, so after a break it names the first missing view. The
    // check order decides which of several missing views is reported.
    missingId: {
      id = R.id.btnAddProduct;
      MaterialButton btnAddProduct = ViewBindings.findChildViewById(rootView, id);
      if (btnAddProduct == null) {
        break missingId;
      }

      id = R.id.dropdownFilterLayout;
      TextInputLayout dropdownFilterLayout = ViewBindings.findChildViewById(rootView, id);
      if (dropdownFilterLayout == null) {
        break missingId;
      }

      id = R.id.dropdownModiriat;
      // dropdownModiriat and search are both AutoCompleteTextView. A view of another class under
      // either id throws ClassCastException.
      AutoCompleteTextView dropdownModiriat = ViewBindings.findChildViewById(rootView, id);
      if (dropdownModiriat == null) {
        break missingId;
      }

      id = R.id.recyclerProducts;
      RecyclerView recyclerProducts = ViewBindings.findChildViewById(rootView, id);
      if (recyclerProducts == null) {
        break missingId;
      }

      id = R.id.search;
      AutoCompleteTextView search = ViewBindings.findChildViewById(rootView, id);
      if (search == null) {
        break missingId;
      }

      id = R.id.topLayout;
      LinearLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      // Reached only once all six views are found. The root cast fails if the layout root is not a
      // FrameLayout.
      return new BottomSheetProductsBinding((FrameLayout) rootView, btnAddProduct,
          dropdownFilterLayout, dropdownModiriat, recyclerProducts, search, topLayout);
    }
    // Turns the id into its resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
