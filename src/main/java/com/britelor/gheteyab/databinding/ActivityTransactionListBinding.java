package com.britelor.gheteyab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.britelor.gheteyab.R;

/**
 * Binding for R.layout.activity_transaction_list. main and the root are the same LinearLayout
 * object.
 */
public final class ActivityTransactionListBinding implements ViewBinding {

  private final LinearLayout rootView;

  public final ImageView backbtn;

  public final AutoCompleteTextView dropdownFilter;

  public final TextInputLayout dropdownFilterLayout;

  public final ImageView imgEmpty;

  public final LinearLayout layoutEmptyState;

  public final LinearLayout main;

  public final RecyclerView recycler;

  public final TextView title;

  public final TextView txtEmpty;

  private ActivityTransactionListBinding(LinearLayout rootView, ImageView backbtn,
      AutoCompleteTextView dropdownFilter, TextInputLayout dropdownFilterLayout,
      ImageView imgEmpty, LinearLayout layoutEmptyState, LinearLayout main, RecyclerView recycler,
      TextView title, TextView txtEmpty) {
    this.rootView = rootView;
    this.backbtn = backbtn;
    this.dropdownFilter = dropdownFilter;
    this.dropdownFilterLayout = dropdownFilterLayout;
    this.imgEmpty = imgEmpty;
    this.layoutEmptyState = layoutEmptyState;
    this.main = main;
    this.recycler = recycler;
    this.title = title;
    this.txtEmpty = txtEmpty;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates a new instance of {@link ActivityTransactionListBinding} from the provided layout inflater.
   *
   * @param inflater The inflater used to inflate the view.
   * @return A new binding instance.
   * @throws NullPointerException If the inflater is null.
   */
  public static ActivityTransactionListBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates or binds a new instance of {@link ActivityTransactionListBinding} from the provided layout inflater.
   *
   * @param inflater The inflater used to inflate the view.
   * @param parent An optional parent for the inflated view.
   * @param attachToParent Whether the inflated view should be attached to the parent.
   * @return A new binding instance.
   * @throws NullPointerException If the inflater is null.
   */
  @SuppressWarnings("ConstantConditions")
  public static ActivityTransactionListBinding inflate(LayoutInflater inflater, ViewGroup parent,
          boolean attachToParent) {
    // root is the inflated layout, not parent, because attaching is done separately. Parent only
    // supplies layout params.
    View root = inflater.inflate(R.layout.activity_transaction_list, parent, false);
    if (attachToParent) {
        // Throws NullPointerException if attachToParent is true and parent is null.
        parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds a new {@link ActivityTransactionListBinding} to the provided layout with bindings.
   *
   * @param rootView The view hierarchy to bind.
   * @return A new binding instance.
   * @throws NullPointerException If one or more views are not found in the layout.
   */
  @SuppressWarnings("ConstantConditions")
  public static ActivityTransactionListBinding bind(View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    // id is set before each lookup, so after a break it names the first view not found. The order
    // of checks decides which view is reported.
    missingId: {
      id = R.id.backbtn;
      // A view of another class under this id throws ClassCastException at this assignment, ahead
      // of the missing-view check.
      ImageView backbtn = ViewBindings.findChildViewById(rootView, id);
      if (backbtn == null) {
        break missingId;
      }

      id = R.id.dropdownFilter;
      AutoCompleteTextView dropdownFilter = ViewBindings.findChildViewById(rootView, id);
      if (dropdownFilter == null) {
        break missingId;
      }

      id = R.id.dropdownFilterLayout;
      TextInputLayout dropdownFilterLayout = ViewBindings.findChildViewById(rootView, id);
      if (dropdownFilterLayout == null) {
        break missingId;
      }

      id = R.id.img_empty;
      ImageView imgEmpty = ViewBindings.findChildViewById(rootView, id);
      if (imgEmpty == null) {
        break missingId;
      }

      id = R.id.layout_empty_state;
      LinearLayout layoutEmptyState = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmptyState == null) {
        break missingId;
      }

      // The root itself carries the id main, so it is cast directly without a lookup or null
      // check. It leaves id untouched, so a later miss is still reported by its own id.
      LinearLayout main = (LinearLayout) rootView;

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.txt_empty;
      TextView txtEmpty = ViewBindings.findChildViewById(rootView, id);
      if (txtEmpty == null) {
        break missingId;
      }

      // Reached only when every lookup found its view.
      return new ActivityTransactionListBinding((LinearLayout) rootView, backbtn, dropdownFilter,
          dropdownFilterLayout, imgEmpty, layoutEmptyState, main, recycler, title, txtEmpty);
    }
    // Resource name in package:id/entry form, so the message names the view from the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
