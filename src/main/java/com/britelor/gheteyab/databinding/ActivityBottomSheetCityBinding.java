/*
 * Binds the city bottom sheet layout: a LinearLayout root that also serves as the bottomSheet
 * field, plus a ProgressBar, a RecyclerView, an AutoCompleteTextView named searchcity and a title
 * TextView. bind fills these by id lookup after casting the root. inflate routes through bind, so
 * either every field is set or no instance is created.
 */
package com.britelor.gheteyab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.britelor.gheteyab.R;

public final class ActivityBottomSheetCityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same object as the root returned by getRoot(); it is not looked up by id.
   */
  @NonNull
  public final LinearLayout bottomSheet;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final AutoCompleteTextView searchcity;

  @NonNull
  public final TextView title;

  private ActivityBottomSheetCityBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bottomSheet, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView recycler, @NonNull AutoCompleteTextView searchcity,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.bottomSheet = bottomSheet;
    this.progressBar = progressBar;
    this.recycler = recycler;
    this.searchcity = searchcity;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBottomSheetCityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBottomSheetCityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_bottom_sheet_city, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Returns bind's result even when the root was just added to a parent, so a missing view
    // throws after addView has already run.
    return bind(root);
  }

  @NonNull
  public static ActivityBottomSheetCityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast comes before any lookup, so a root that is not a LinearLayout fails with
      // ClassCastException before any missing-view check. id is still unassigned here, which the
      // compiler accepts because no break comes before its first assignment.
      LinearLayout bottomSheet = (LinearLayout) rootView;

      // The resource id is progress_bar while the field is progressBar, so renaming the id in the
      // layout must be matched here.
      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.searchcity;
      AutoCompleteTextView searchcity = ViewBindings.findChildViewById(rootView, id);
      if (searchcity == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ActivityBottomSheetCityBinding((LinearLayout) rootView, bottomSheet, progressBar,
          recycler, searchcity, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // If recycler is missing, id holds R.id.recycler here and the message names :id/recycler;
    // searchcity and title are then not checked.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
