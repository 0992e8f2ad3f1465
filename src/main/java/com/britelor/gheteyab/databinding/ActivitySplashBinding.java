package com.britelor.gheteyab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

import com.britelor.gheteyab.R;

/**
 * Binding for R.layout.activity_splash. It exposes only the root, which also serves as main.
 */
public final class ActivitySplashBinding implements ViewBinding {

  private final RelativeLayout rootView;

  public final RelativeLayout main;

  private ActivitySplashBinding(RelativeLayout rootView, RelativeLayout main) {
    this.rootView = rootView;
    this.main = main;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates a new instance of {@link ActivitySplashBinding} from the provided layout inflater.
   *
   * @param inflater The inflater used to inflate the view.
   * @return A new binding instance.
   * @throws NullPointerException If the inflater is null.
   */
  public static ActivitySplashBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates or binds a new instance of {@link ActivitySplashBinding} from the provided layout inflater.
   *
   * @param inflater The inflater used to inflate the view.
   * @param parent An optional parent for the inflated view.
   * @param attachToParent Whether the inflated view should be attached to the parent.
   * @return A new binding instance.
   * @throws NullPointerException If the inflater is null.
   */
  @SuppressWarnings("ConstantConditions")
  public static ActivitySplashBinding inflate(LayoutInflater inflater, ViewGroup parent,
          boolean attachToParent) {
    // Attaching is done separately, so root stays the inflated layout rather than parent. Parent
    // only supplies layout params here.
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
        // Throws NullPointerException if attachToParent is true and parent is null.
        parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds a new {@link ActivitySplashBinding} to the provided layout with bindings.
   *
   * @param rootView The view hierarchy to bind.
   * @return A new binding instance.
   * @throws NullPointerException If the rootView is null.
   */
  @SuppressWarnings("ConstantConditions")
  public static ActivitySplashBinding bind(View rootView) {

    // The cast below accepts null, so without this check a null root would give a binding whose
    // fields are both null.
    if (rootView == null) {
        throw new NullPointerException("rootView");
    }

    // The root itself carries the id main, so it is cast rather than looked up. A root of another
    // type throws ClassCastException.
    RelativeLayout main = (RelativeLayout) rootView;

    return new ActivitySplashBinding((RelativeLayout) rootView,
      main);
  }
}
