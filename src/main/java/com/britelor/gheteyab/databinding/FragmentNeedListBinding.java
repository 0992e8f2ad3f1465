/*
 * Gives typed access to the views of the fragment_need_list layout, whose root is a
 * RelativeLayout. inflate builds the layout and passes its root to bind. bind finds nine child
 * views by id, among them a filter dropdown with its text input layout, an extended floating
 * action button, a RecyclerView and an empty-state group. If any view is absent, bind throws
 * naming that id; otherwise it hands the views to the private constructor, whose final fields keep
 * them for the binding's lifetime.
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

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.textfield.TextInputLayout;
import com.britelor.gheteyab.R;

public final class FragmentNeedListBinding implements ViewBinding {
  /**
   * The RelativeLayout root of the list screen. bind casts its argument to this type, so the
   * layout's outer element must remain a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AutoCompleteTextView dropdownFilter;

  /**
   * The material TextInputLayout wrapping the dropdown. dropdownFilter is bound separately, so
   * code can reach the inner field without going through this container.
   */
  @NonNull
  public final TextInputLayout dropdownFilterLayout;

  @NonNull
  public final ExtendedFloatingActionButton fabAddRequirement;

  @NonNull
  public final ImageView imgEmpty;

  @NonNull
  public final LinearLayout layoutEmptyState;

  @NonNull
  public final ImageView menuicon;

  @NonNull
  public final RecyclerView recyclerneed;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView txtEmpty;

  /**
   * Private, so only bind creates instances, after it has checked every view against null.
   */
  private FragmentNeedListBinding(@NonNull RelativeLayout rootView,
      @NonNull AutoCompleteTextView dropdownFilter,
      @NonNull TextInputLayout dropdownFilterLayout,
      @NonNull ExtendedFloatingActionButton fabAddRequirement, @NonNull ImageView imgEmpty,
      @NonNull LinearLayout layoutEmptyState, @NonNull ImageView menuicon,
      @NonNull RecyclerView recyclerneed, @NonNull TextView title, @NonNull TextView txtEmpty) {
    this.rootView = rootView;
    this.dropdownFilter = dropdownFilter;
    this.dropdownFilterLayout = dropdownFilterLayout;
    this.fabAddRequirement = fabAddRequirement;
    this.imgEmpty = imgEmpty;
    this.layoutEmptyState = layoutEmptyState;
    this.menuicon = menuicon;
    this.recyclerneed = recyclerneed;
    this.title = title;
    this.txtEmpty = txtEmpty;
  }

  /**
   * Returns the RelativeLayout root given at construction, the view to return as fragment content.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates detached, with no parent; the caller is responsible for adding the returned root to a
   * container.
   */
  @NonNull
  public static FragmentNeedListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always told not to attach, so it returns the new root and not the parent.
   * addView then attaches when requested. A null parent with attachToParent true throws at
   * addView.
   */
  @NonNull
  public static FragmentNeedListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_need_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be this layout's root: findChildViewById only searches its descendants, and the
   * final cast needs a RelativeLayout. Lookups run in a fixed order, so the first absent id in
   * that order is the one reported.
   */
  @NonNull
  public static FragmentNeedListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A failed lookup breaks to the error path after this block, with id set to the view just
    // sought. For example, if menuicon is present but recyclerneed is absent, id is
    // R.id.recyclerneed.
    missingId: {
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

      id = R.id.fab_add_requirement;
      ExtendedFloatingActionButton fabAddRequirement = ViewBindings.findChildViewById(rootView, id);
      if (fabAddRequirement == null) {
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

      id = R.id.menuicon;
      ImageView menuicon = ViewBindings.findChildViewById(rootView, id);
      if (menuicon == null) {
        break missingId;
      }

      id = R.id.recyclerneed;
      RecyclerView recyclerneed = ViewBindings.findChildViewById(rootView, id);
      if (recyclerneed == null) {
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

      // Reached only when all nine views were found. The RelativeLayout cast throws
      // ClassCastException for any other root type.
      return new FragmentNeedListBinding((RelativeLayout) rootView, dropdownFilter,
          dropdownFilterLayout, fabAddRequirement, imgEmpty, layoutEmptyState, menuicon,
          recyclerneed, title, txtEmpty);
    }
    // Reports the first missing view by its resource name, for example
    // "com.britelor.gheteyab:id/txt_empty".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
