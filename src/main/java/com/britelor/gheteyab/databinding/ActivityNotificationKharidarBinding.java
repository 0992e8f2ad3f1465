/*
 * Holds typed references to the views of the activity_notification_kharidar layout, whose
 * LinearLayout root doubles as the main field. inflate builds the tree and passes its root to
 * bind. bind looks up six required descendants in order and builds the binding only if all are
 * found. Otherwise it throws an exception naming the first absent id.
 */
package com.britelor.gheteyab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.britelor.gheteyab.R;

public final class ActivityNotificationKharidarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backbtn;

  @NonNull
  public final ImageView imgEmpty;

  @NonNull
  public final LinearLayout layoutEmptyState;

  @NonNull
  public final LinearLayout main;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView txtEmpty;

  private ActivityNotificationKharidarBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView backbtn, @NonNull ImageView imgEmpty,
      @NonNull LinearLayout layoutEmptyState, @NonNull LinearLayout main,
      @NonNull RecyclerView recycler, @NonNull TextView title, @NonNull TextView txtEmpty) {
    this.rootView = rootView;
    this.backbtn = backbtn;
    this.imgEmpty = imgEmpty;
    this.layoutEmptyState = layoutEmptyState;
    this.main = main;
    this.recycler = recycler;
    this.title = title;
    this.txtEmpty = txtEmpty;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNotificationKharidarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNotificationKharidarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the view. A non-null parent only sets layout parameters, and
    // addView below does the attaching, which requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_notification_kharidar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNotificationKharidarBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the missing view.
    int id;
    // The first null lookup breaks out of this labeled block to the exception below. The return
    // runs only when every lookup succeeded.
    missingId: {
      id = R.id.backbtn;
      ImageView backbtn = ViewBindings.findChildViewById(rootView, id);
      if (backbtn == null) {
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

      // No lookup happens for main, so id keeps layout_empty_state's value until the recycler
      // lookup replaces it.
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

      // main and the cast rootView are one object, passed twice so that both fields point at the
      // root.
      return new ActivityNotificationKharidarBinding((LinearLayout) rootView, backbtn, imgEmpty,
          layoutEmptyState, main, recycler, title, txtEmpty);
    }
    // For example, if recycler is absent, id was last set to recycler's id, so the message names
    // recycler and not main.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
