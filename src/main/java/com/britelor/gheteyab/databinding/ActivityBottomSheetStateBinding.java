/*
 * Gives typed access to the activity_bottom_sheet_state layout: a LinearLayout root that holds a
 * ProgressBar, a RecyclerView, an AutoCompleteTextView named searchstate and a title TextView.
 * inflate builds the tree and calls bind. bind finds those four children by id, throws naming the
 * first one missing, and otherwise builds the binding through the private constructor. The root
 * also serves as the bottomSheet field, so getRoot and bottomSheet return the same object.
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

public final class ActivityBottomSheetStateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Not looked up by id: bind assigns the root view itself here. findChildViewById searches only
   * below the root, and this field can never be reported missing.
   */
  @NonNull
  public final LinearLayout bottomSheet;

  /**
   * The field is named progressBar but the layout id is progress_bar. The id form is the one that
   * appears in a missing-view message.
   */
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final AutoCompleteTextView searchstate;

  @NonNull
  public final TextView title;

  private ActivityBottomSheetStateBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bottomSheet, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView recycler, @NonNull AutoCompleteTextView searchstate,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.bottomSheet = bottomSheet;
    this.progressBar = progressBar;
    this.recycler = recycler;
    this.searchstate = searchstate;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBottomSheetStateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBottomSheetStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_bottom_sheet_state, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBottomSheetStateBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // This cast comes before any lookup. A root that is not a LinearLayout therefore fails at
      // once with ClassCastException and never reaches the missing-view message.
      LinearLayout bottomSheet = (LinearLayout) rootView;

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

      id = R.id.searchstate;
      AutoCompleteTextView searchstate = ViewBindings.findChildViewById(rootView, id);
      if (searchstate == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ActivityBottomSheetStateBinding((LinearLayout) rootView, bottomSheet, progressBar,
          recycler, searchstate, title);
    }
    // If progress_bar is absent, id still holds R.id.progress_bar when the block exits, and this
    // yields "com.britelor.gheteyab:id/progress_bar".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
