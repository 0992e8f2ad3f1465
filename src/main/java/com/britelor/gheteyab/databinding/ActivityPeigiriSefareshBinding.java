/*
 * Holds typed references to the views of the layout R.layout.activity_peigiri_sefaresh, whose root
 * is a LinearLayout. The inflate overloads create that tree and pass its root to bind. bind checks
 * each required child by ID in a fixed order, reuses the root itself as the main field, and builds
 * the binding through the private constructor. The first child not found ends bind with a
 * NullPointerException naming its ID, so no binding with a missing view is ever returned.
 */
package com.britelor.gheteyab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.britelor.gheteyab.R;

public final class ActivityPeigiriSefareshBinding implements ViewBinding {
  /**
   * This is the same object as main, because bind passes the root for both.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout activeSection;

  @NonNull
  public final ImageView backbtn;

  /**
   * dropdownFilter and dropdownFilterLayout are looked up separately, so both IDs must be present
   * for bind to succeed.
   */
  @NonNull
  public final AutoCompleteTextView dropdownFilter;

  @NonNull
  public final TextInputLayout dropdownFilterLayout;

  @NonNull
  public final ImageView imgEmpty;

  @NonNull
  public final LinearLayout layoutEmptyState;

  /**
   * lineActive and linePast are typed as plain View, so any widget class with these IDs passes the
   * check.
   */
  @NonNull
  public final View lineActive;

  @NonNull
  public final View linePast;

  /**
   * This view is not found by ID. bind fills it with the root cast to LinearLayout, so main and
   * getRoot() refer to the same view.
   */
  @NonNull
  public final LinearLayout main;

  @NonNull
  public final LinearLayout pastSection;

  @NonNull
  public final RecyclerView recyclerpast;

  @NonNull
  public final RecyclerView recyclerpeigiri;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView txtActiveTitle;

  @NonNull
  public final TextView txtEmpty;

  @NonNull
  public final TextView txtPastTitle;

  /**
   * The constructor is private, so instances come only from bind after all its null checks. It
   * only stores what it receives.
   */
  private ActivityPeigiriSefareshBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout activeSection, @NonNull ImageView backbtn,
      @NonNull AutoCompleteTextView dropdownFilter, @NonNull TextInputLayout dropdownFilterLayout,
      @NonNull ImageView imgEmpty, @NonNull LinearLayout layoutEmptyState, @NonNull View lineActive,
      @NonNull View linePast, @NonNull LinearLayout main, @NonNull LinearLayout pastSection,
      @NonNull RecyclerView recyclerpast, @NonNull RecyclerView recyclerpeigiri,
      @NonNull TextView title, @NonNull TextView txtActiveTitle, @NonNull TextView txtEmpty,
      @NonNull TextView txtPastTitle) {
    this.rootView = rootView;
    this.activeSection = activeSection;
    this.backbtn = backbtn;
    this.dropdownFilter = dropdownFilter;
    this.dropdownFilterLayout = dropdownFilterLayout;
    this.imgEmpty = imgEmpty;
    this.layoutEmptyState = layoutEmptyState;
    this.lineActive = lineActive;
    this.linePast = linePast;
    this.main = main;
    this.pastSection = pastSection;
    this.recyclerpast = recyclerpast;
    this.recyclerpeigiri = recyclerpeigiri;
    this.title = title;
    this.txtActiveTitle = txtActiveTitle;
    this.txtEmpty = txtEmpty;
    this.txtPastTitle = txtPastTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPeigiriSefareshBinding inflate(@NonNull LayoutInflater inflater) {
    // This passes a null parent and attach false, so the addView branch below is skipped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPeigiriSefareshBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false, so the inflater returns the new root itself rather than the parent,
    // which bind needs as its search root.
    View root = inflater.inflate(R.layout.activity_peigiri_sefaresh, parent, false);
    // parent must be non-null whenever attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPeigiriSefareshBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; its ID is reported below.
    int id;
    // id is updated before each lookup, so a break leaves it on the first missing view. For
    // example, if img_empty is absent, the error names img_empty even when later views are also
    // missing.
    missingId: {
      id = R.id.activeSection;
      LinearLayout activeSection = ViewBindings.findChildViewById(rootView, id);
      if (activeSection == null) {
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

      id = R.id.lineActive;
      View lineActive = ViewBindings.findChildViewById(rootView, id);
      if (lineActive == null) {
        break missingId;
      }

      id = R.id.linePast;
      View linePast = ViewBindings.findChildViewById(rootView, id);
      if (linePast == null) {
        break missingId;
      }

      // The root is cast to LinearLayout without a check. A root of another type throws
      // ClassCastException here, but only once every earlier lookup has succeeded.
      LinearLayout main = (LinearLayout) rootView;

      id = R.id.pastSection;
      LinearLayout pastSection = ViewBindings.findChildViewById(rootView, id);
      if (pastSection == null) {
        break missingId;
      }

      id = R.id.recyclerpast;
      RecyclerView recyclerpast = ViewBindings.findChildViewById(rootView, id);
      if (recyclerpast == null) {
        break missingId;
      }

      id = R.id.recyclerpeigiri;
      RecyclerView recyclerpeigiri = ViewBindings.findChildViewById(rootView, id);
      if (recyclerpeigiri == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.txtActiveTitle;
      TextView txtActiveTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtActiveTitle == null) {
        break missingId;
      }

      id = R.id.txt_empty;
      TextView txtEmpty = ViewBindings.findChildViewById(rootView, id);
      if (txtEmpty == null) {
        break missingId;
      }

      id = R.id.txtPastTitle;
      TextView txtPastTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtPastTitle == null) {
        break missingId;
      }

      // The argument order must match the constructor parameters. Neighbours such as recyclerpast
      // and recyclerpeigiri share a type, so a swap would compile yet bind the wrong view.
      return new ActivityPeigiriSefareshBinding((LinearLayout) rootView, activeSection, backbtn,
          dropdownFilter, dropdownFilterLayout, imgEmpty, layoutEmptyState, lineActive, linePast,
          main, pastSection, recyclerpast, recyclerpeigiri, title, txtActiveTitle, txtEmpty,
          txtPastTitle);
    }
    // getResourceName turns the failing numeric ID into its readable resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
