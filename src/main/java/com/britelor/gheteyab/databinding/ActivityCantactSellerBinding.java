/*
 * Holds typed references to the eleven child views of the contact-seller layout, so callers can
 * use them without their own lookups. Either inflate overload builds the layout and passes its
 * root to bind. bind finds each child by id in a fixed order and builds the binding through the
 * private constructor. If an id is absent, bind stops at the first missing one and throws a
 * NullPointerException naming it, so a returned binding has every field filled. getRoot hands back
 * the RelativeLayout that bind was given.
 */
package com.britelor.gheteyab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.britelor.gheteyab.R;

public final class ActivityCantactSellerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView answered1;

  @NonNull
  public final ImageView backbtn;

  @NonNull
  public final AutoCompleteTextView dropdownFilter;

  @NonNull
  public final TextInputLayout dropdownFilterLayout;

  @NonNull
  public final ImageView imgEmpty;

  @NonNull
  public final LinearLayout layoutEmptyState;

  @NonNull
  public final TextView read1;

  @NonNull
  public final RecyclerView recyclerchat;

  @NonNull
  public final LinearLayout tabsLayout;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView txtEmpty;

  /**
   * Private, so instances only come from bind, which has already checked that every child argument
   * is non-null.
   */
  private ActivityCantactSellerBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView answered1, @NonNull ImageView backbtn,
      @NonNull AutoCompleteTextView dropdownFilter,
      @NonNull TextInputLayout dropdownFilterLayout, @NonNull ImageView imgEmpty,
      @NonNull LinearLayout layoutEmptyState, @NonNull TextView read1,
      @NonNull RecyclerView recyclerchat, @NonNull LinearLayout tabsLayout,
      @NonNull TextView title, @NonNull TextView txtEmpty) {
    this.rootView = rootView;
    this.answered1 = answered1;
    this.backbtn = backbtn;
    this.dropdownFilter = dropdownFilter;
    this.dropdownFilterLayout = dropdownFilterLayout;
    this.imgEmpty = imgEmpty;
    this.layoutEmptyState = layoutEmptyState;
    this.read1 = read1;
    this.recyclerchat = recyclerchat;
    this.tabsLayout = tabsLayout;
    this.title = title;
    this.txtEmpty = txtEmpty;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCantactSellerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached; the caller must place getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCantactSellerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when attaching, because LayoutInflater returns the
    // parent rather than the layout root when it attaches. Here the parent only supplies layout
    // params, the attach happens below, and bind still receives the layout root.
    View root = inflater.inflate(R.layout.activity_cantact_seller, parent, false);
    if (attachToParent) {
      // A non-null parent is required whenever attachToParent is true; with a null parent this
      // call throws.
      parent.addView(root);
    }
    // The same id checks run whether or not the root was attached.
    return bind(root);
  }

  @NonNull
  public static ActivityCantactSellerBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block; id then holds the id that was not found.
    int id;
    missingId: {
      // Ids are checked in this order, so the exception names only the first missing one. For
      // example, if answered1 is found but backbtn is not, the message names backbtn and the later
      // ids are never searched.
      id = R.id.answered1;
      TextView answered1 = ViewBindings.findChildViewById(rootView, id);
      if (answered1 == null) {
        break missingId;
      }

      id = R.id.backbtn;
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

      id = R.id.read1;
      TextView read1 = ViewBindings.findChildViewById(rootView, id);
      if (read1 == null) {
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

      // Reached only when all eleven lookups returned a view. Here rootView itself becomes the
      // root field.
      return new ActivityCantactSellerBinding((RelativeLayout) rootView, answered1, backbtn,
          dropdownFilter, dropdownFilterLayout, imgEmpty, layoutEmptyState, read1, recyclerchat,
          tabsLayout, title, txtEmpty);
    }
    // id still holds the value set just before the failed lookup. getResourceName turns it into a
    // full name of the form package:id/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers of bind and inflate never receive a partly
    // filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
