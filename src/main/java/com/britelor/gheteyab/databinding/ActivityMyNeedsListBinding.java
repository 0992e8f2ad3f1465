/*
 * Holds typed references to the views of the activity_my_needs_list layout, whose LinearLayout
 * root also serves as the main field. inflate builds the tree and passes its root to bind. bind
 * looks up eight required descendants in a fixed order and builds the binding only if all are
 * present. Otherwise it throws an exception naming the first absent id. The dropdown filter and
 * its surrounding TextInputLayout are bound as separate fields.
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

import com.britelor.gheteyab.R;

public final class ActivityMyNeedsListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backbtn;

  @NonNull
  public final AutoCompleteTextView dropdownFilter;

  @NonNull
  public final com.google.android.material.textfield.TextInputLayout dropdownFilterLayout;

  @NonNull
  public final ImageView imgEmpty;

  @NonNull
  public final LinearLayout layoutEmptyState;

  @NonNull
  public final LinearLayout main;

  @NonNull
  public final RecyclerView recyclerList;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView txtEmpty;

  private ActivityMyNeedsListBinding(@NonNull LinearLayout rootView, @NonNull ImageView backbtn,
      @NonNull AutoCompleteTextView dropdownFilter,
      @NonNull com.google.android.material.textfield.TextInputLayout dropdownFilterLayout,
      @NonNull ImageView imgEmpty, @NonNull LinearLayout layoutEmptyState,
      @NonNull LinearLayout main, @NonNull RecyclerView recyclerList, @NonNull TextView title,
      @NonNull TextView txtEmpty) {
    this.rootView = rootView;
    this.backbtn = backbtn;
    this.dropdownFilter = dropdownFilter;
    this.dropdownFilterLayout = dropdownFilterLayout;
    this.imgEmpty = imgEmpty;
    this.layoutEmptyState = layoutEmptyState;
    this.main = main;
    this.recyclerList = recyclerList;
    this.title = title;
    this.txtEmpty = txtEmpty;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyNeedsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyNeedsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that parent only supplies layout parameters. When
    // attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.activity_my_needs_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyNeedsListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the missing view.
    int id;
    // Lookups run in declaration order, and the first null result jumps past the return to the
    // exception below.
    missingId: {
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
      com.google.android.material.textfield.TextInputLayout dropdownFilterLayout = ViewBindings.findChildViewById(rootView, id);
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

      // main is the root rather than a descendant, so it needs no lookup or null check, and id
      // keeps the value of the previous lookup.
      LinearLayout main = (LinearLayout) rootView;

      id = R.id.recyclerList;
      RecyclerView recyclerList = ViewBindings.findChildViewById(rootView, id);
      if (recyclerList == null) {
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

      // main and the cast rootView are the same object, passed twice so that both fields refer to
      // the root.
      return new ActivityMyNeedsListBinding((LinearLayout) rootView, backbtn, dropdownFilter,
          dropdownFilterLayout, imgEmpty, layoutEmptyState, main, recyclerList, title, txtEmpty);
    }
    // Because main sets no id, the reported id always comes from a real failed lookup. For
    // example, a missing recyclerList is reported by its own name, not as main.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
