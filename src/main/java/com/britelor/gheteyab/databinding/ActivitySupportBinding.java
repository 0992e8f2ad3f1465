package com.britelor.gheteyab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.textfield.TextInputLayout;
import com.britelor.gheteyab.R;

/**
 * Binding for R.layout.activity_support. Every field is a required view, and bind() throws rather
 * than leave any of them null.
 */
public final class ActivitySupportBinding implements ViewBinding {

  private final RelativeLayout rootView;

  public final TextView answered;

  public final ImageView backbtn;

  public final ExtendedFloatingActionButton call;

  public final AutoCompleteTextView dropdownFilter;

  public final TextInputLayout dropdownFilterLayout;

  public final ExtendedFloatingActionButton fabAddTicket;

  public final ImageView imgEmpty;

  public final LinearLayout layoutEmptyState;

  public final TextView read;

  public final RecyclerView recyclerchat;

  public final LinearLayout tabsLayout;

  public final TextView title;

  public final TextView txtEmpty;

  private ActivitySupportBinding(RelativeLayout rootView, TextView answered, ImageView backbtn,
      ExtendedFloatingActionButton call, AutoCompleteTextView dropdownFilter,
      TextInputLayout dropdownFilterLayout, ExtendedFloatingActionButton fabAddTicket,
      ImageView imgEmpty, LinearLayout layoutEmptyState, TextView read, RecyclerView recyclerchat,
      LinearLayout tabsLayout, TextView title, TextView txtEmpty) {
    this.rootView = rootView;
    this.answered = answered;
    this.backbtn = backbtn;
    this.call = call;
    this.dropdownFilter = dropdownFilter;
    this.dropdownFilterLayout = dropdownFilterLayout;
    this.fabAddTicket = fabAddTicket;
    this.imgEmpty = imgEmpty;
    this.layoutEmptyState = layoutEmptyState;
    this.read = read;
    this.recyclerchat = recyclerchat;
    this.tabsLayout = tabsLayout;
    this.title = title;
    this.txtEmpty = txtEmpty;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates a new instance of {@link ActivitySupportBinding} from the provided layout inflater.
   *
   * @param inflater The inflater used to inflate the view.
   * @return A new binding instance.
   * @throws NullPointerException If the inflater is null.
   */
  public static ActivitySupportBinding inflate(LayoutInflater inflater) {
    // Passes a null parent, so layout_ attributes on the layout root are not turned into layout
    // params.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates or binds a new instance of {@link ActivitySupportBinding} from the provided layout inflater.
   *
   * @param inflater The inflater used to inflate the view.
   * @param parent An optional parent for the inflated view.
   * @param attachToParent Whether the inflated view should be attached to the parent.
   * @return A new binding instance.
   * @throws NullPointerException If the inflater is null.
   */
  @SuppressWarnings("ConstantConditions")
  public static ActivitySupportBinding inflate(LayoutInflater inflater, ViewGroup parent,
          boolean attachToParent) {
    // Inflated with attachToParent false even when attaching is requested, so root is the inflated
    // layout rather than parent and bind() gets the right view.
    View root = inflater.inflate(R.layout.activity_support, parent, false);
    if (attachToParent) {
        // With attachToParent true, a null parent throws NullPointerException here.
        parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds a new {@link ActivitySupportBinding} to the provided layout with bindings.
   *
   * @param rootView The view hierarchy to bind.
   * @return A new binding instance.
   * @throws NullPointerException If one or more views are not found in the layout.
   */
  @SuppressWarnings("ConstantConditions")
  public static ActivitySupportBinding bind(View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    // id always holds the id being looked up, so after a break it names the first missing view.
    // Checks run in field order, which decides which view is reported when several are missing.
    missingId: {
      id = R.id.answered;
      // The generic result is cast to the declared type at assignment. A view of another class
      // under this id throws ClassCastException, not the missing-view exception.
      TextView answered = ViewBindings.findChildViewById(rootView, id);
      if (answered == null) {
        break missingId;
      }

      id = R.id.backbtn;
      ImageView backbtn = ViewBindings.findChildViewById(rootView, id);
      if (backbtn == null) {
        break missingId;
      }

      id = R.id.call;
      ExtendedFloatingActionButton call = ViewBindings.findChildViewById(rootView, id);
      if (call == null) {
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

      id = R.id.fab_add_ticket;
      ExtendedFloatingActionButton fabAddTicket = ViewBindings.findChildViewById(rootView, id);
      if (fabAddTicket == null) {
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

      id = R.id.read;
      TextView read = ViewBindings.findChildViewById(rootView, id);
      if (read == null) {
        break missingId;
      }

      id = R.id.recyclerchat;
      RecyclerView recyclerchat = ViewBindings.findChildViewById(rootView, id);
      if (recyclerchat == null) {
        break missingId;
      }

      id = R.id.tabsLayout;
      LinearLayout tabsLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabsLayout == null) {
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

      // Reached only when all thirteen lookups succeeded. The root cast fails if the layout root
      // is not a RelativeLayout.
      return new ActivitySupportBinding((RelativeLayout) rootView, answered, backbtn, call,
          dropdownFilter, dropdownFilterLayout, fabAddTicket, imgEmpty, layoutEmptyState, read,
          recyclerchat, tabsLayout, title, txtEmpty);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
