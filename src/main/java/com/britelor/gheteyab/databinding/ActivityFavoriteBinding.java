/*
 * Turns the activity_favorite layout into one object with a typed field for each required child
 * view. Either inflate overload builds the view tree and hands it to bind. bind looks up each
 * child by id in a fixed order and throws a NullPointerException naming the first id it cannot
 * find. On success the root is cast to LinearLayout, so a root of another type fails at that cast.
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

/**
 * Holds typed references to the views of activity_favorite. Every field is non-null once bind
 * has returned.
 */
public final class ActivityFavoriteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backbtn;

  @NonNull
  public final TextView cheep;

  @NonNull
  public final TextView expensive;

  @NonNull
  public final LinearLayout layoutEmptyState;

  @NonNull
  public final TextView newest;

  @NonNull
  public final RecyclerView recyclerFavorite;

  private ActivityFavoriteBinding(@NonNull LinearLayout rootView, @NonNull ImageView backbtn,
      @NonNull TextView cheep, @NonNull TextView expensive, @NonNull LinearLayout layoutEmptyState,
      @NonNull TextView newest, @NonNull RecyclerView recyclerFavorite) {
    this.rootView = rootView;
    this.backbtn = backbtn;
    this.cheep = cheep;
    this.expensive = expensive;
    this.layoutEmptyState = layoutEmptyState;
    this.newest = newest;
    this.recyclerFavorite = recyclerFavorite;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFavoriteBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no container, so no LayoutParams come from a parent and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFavoriteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed here, so the inflater returns the layout's own root; if attaching is
    // asked for, it is done by hand below.
    View root = inflater.inflate(R.layout.activity_favorite, parent, false);
    if (attachToParent) {
      // If attachToParent is true while parent is null, this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFavoriteBinding bind(@NonNull View rootView) {
    int id;
    // A break out of this labeled block leaves id set to the view that was missing.
    missingId: {
      id = R.id.backbtn;
      ImageView backbtn = ViewBindings.findChildViewById(rootView, id);
      if (backbtn == null) {
        break missingId;
      }

      id = R.id.cheep;
      TextView cheep = ViewBindings.findChildViewById(rootView, id);
      if (cheep == null) {
        break missingId;
      }

      id = R.id.expensive;
      TextView expensive = ViewBindings.findChildViewById(rootView, id);
      if (expensive == null) {
        break missingId;
      }

      id = R.id.layout_empty_state;
      LinearLayout layoutEmptyState = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmptyState == null) {
        break missingId;
      }

      id = R.id.newest;
      TextView newest = ViewBindings.findChildViewById(rootView, id);
      if (newest == null) {
        break missingId;
      }

      id = R.id.recyclerFavorite;
      RecyclerView recyclerFavorite = ViewBindings.findChildViewById(rootView, id);
      if (recyclerFavorite == null) {
        break missingId;
      }

      // Arguments are matched by position, and cheep, expensive and newest are all TextViews, so
      // swapping them compiles but binds the wrong view.
      return new ActivityFavoriteBinding((LinearLayout) rootView, backbtn, cheep, expensive,
          layoutEmptyState, newest, recyclerFavorite);
    }
    // getResourceName turns the numeric id into its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
