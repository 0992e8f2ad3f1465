/*
 * Binds the activity_neshan layout, whose ConstraintLayout root is exposed both by getRoot and as
 * main. No child views are looked up. bind only checks for null and casts, so it cannot fail with
 * a missing-view error.
 */
package com.britelor.gheteyab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.britelor.gheteyab.R;

public final class ActivityNeshanBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout main;

  private ActivityNeshanBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout main) {
    this.rootView = rootView;
    this.main = main;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNeshanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNeshanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout parameters only. Attaching is explicit below and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_neshan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNeshanBinding bind(@NonNull View rootView) {
    // This explicit check is the only failure path besides the cast. With no lookups, there is no
    // missing-id message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // main is the root cast to ConstraintLayout, so a layout with another root type throws a
    // ClassCastException here.
    ConstraintLayout main = (ConstraintLayout) rootView;

    return new ActivityNeshanBinding((ConstraintLayout) rootView, main);
  }
}
