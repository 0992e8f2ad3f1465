/*
 * Binds activity_guide_pager_seller to the same three typed fields as the non-seller guide pager
 * binding, with the same order of checks and the same failure mode. bind throws a
 * NullPointerException naming the first of backbtn, title and viewPager that it cannot find.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.britelor.gheteyab.R;

/**
 * Holds typed references to the views of activity_guide_pager_seller. Every field is non-null once bind
 * has returned.
 */
public final class ActivityGuidePagerSellerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backbtn;

  @NonNull
  public final TextView title;

  @NonNull
  public final ViewPager2 viewPager;

  private ActivityGuidePagerSellerBinding(@NonNull LinearLayout rootView, @NonNull ImageView
      backbtn, @NonNull TextView title, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.backbtn = backbtn;
    this.title = title;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGuidePagerSellerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment; the caller must add getRoot() to a window or
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGuidePagerSellerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With a non-null parent, the root's layout_ attributes are resolved against it, even though
    // the inflater does not attach the view.
    View root = inflater.inflate(R.layout.activity_guide_pager_seller, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGuidePagerSellerBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes id before searching, so a break leaves id at the first view that is
    // absent from the tree.
    missingId: {
      id = R.id.backbtn;
      ImageView backbtn = ViewBindings.findChildViewById(rootView, id);
      if (backbtn == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast to LinearLayout assumes the layout root is one; any other root type throws a
      // ClassCastException here.
      return new ActivityGuidePagerSellerBinding((LinearLayout) rootView, backbtn, title,
          viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
