/*
 * Binds the views of the activity_profile_compeleted layout, with a RelativeLayout root that also
 * serves as the main field. inflate creates the tree and hands the root to bind. bind looks up
 * each child id in order and throws on the first one missing, so a returned instance has every
 * field set.
 */
package com.britelor.gheteyab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.funrisestudio.stepprogress.StepProgressView;
import com.britelor.gheteyab.R;

public final class ActivityProfileCompeletedBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView backbtn;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final RelativeLayout main;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final StepProgressView stepProgressView;

  /**
   * Declared as a plain View, so any view class under the touchBlocker id satisfies the typed
   * lookup without a ClassCastException.
   */
  @NonNull
  public final View touchBlocker;

  /**
   * fragmentContainer, scrollView and touchBlocker are passed positionally. The distinct types
   * here, unlike in the other bindings, make a mismatched argument order a compile error in most
   * positions.
   */
  private ActivityProfileCompeletedBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView backbtn, @NonNull FrameLayout fragmentContainer,
      @NonNull RelativeLayout main, @NonNull ScrollView scrollView,
      @NonNull StepProgressView stepProgressView, @NonNull View touchBlocker) {
    this.rootView = rootView;
    this.backbtn = backbtn;
    this.fragmentContainer = fragmentContainer;
    this.main = main;
    this.scrollView = scrollView;
    this.stepProgressView = stepProgressView;
    this.touchBlocker = touchBlocker;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProfileCompeletedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProfileCompeletedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only resolves layout params. Attaching is left to the addView below, and that
    // path needs a non-null parent when the flag is true.
    View root = inflater.inflate(R.layout.activity_profile_compeleted, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProfileCompeletedBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.backbtn;
      ImageView backbtn = ViewBindings.findChildViewById(rootView, id);
      if (backbtn == null) {
        break missingId;
      }

      id = R.id.fragmentContainer;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      // The root doubles as main, so getRoot() and main are the same object. Here the cast runs
      // after backbtn and fragmentContainer have been found but before scrollView is searched, so
      // a root of another ViewGroup class fails before any later missing id is reported.
      RelativeLayout main = (RelativeLayout) rootView;

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.stepProgressView;
      StepProgressView stepProgressView = ViewBindings.findChildViewById(rootView, id);
      if (stepProgressView == null) {
        break missingId;
      }

      // This is the final required view. Success here means all lookups resolved.
      id = R.id.touchBlocker;
      View touchBlocker = ViewBindings.findChildViewById(rootView, id);
      if (touchBlocker == null) {
        break missingId;
      }

      return new ActivityProfileCompeletedBinding((RelativeLayout) rootView, backbtn,
          fragmentContainer, main, scrollView, stepProgressView, touchBlocker);
    }
    // The name comes from the id of the lookup that failed. For example, if stepProgressView is
    // absent, the message ends in id/stepProgressView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
