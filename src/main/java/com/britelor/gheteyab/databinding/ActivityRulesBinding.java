/*
 * Binds the activity_rules layout to final, typed references for its root and six required child
 * views. Either inflate overload builds the layout and passes the root to bind, and bind can also
 * take a root inflated elsewhere. bind finds each child by id and hands them all to the private
 * constructor. If any one id is absent, it throws rather than returning a partial binding.
 */
package com.britelor.gheteyab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.britelor.gheteyab.R;

public final class ActivityRulesBinding implements ViewBinding {
  /**
   * The same view bind received, cast to RelativeLayout; getRoot returns it, and every child field
   * was found beneath it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView backbtn;

  @NonNull
  public final TextView btntaeed;

  @NonNull
  public final TextView desc;

  @NonNull
  public final LinearLayout main;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView title;

  private ActivityRulesBinding(@NonNull RelativeLayout rootView, @NonNull ImageView backbtn,
      @NonNull TextView btntaeed, @NonNull TextView desc, @NonNull LinearLayout main,
      @NonNull ScrollView scrollView, @NonNull TextView title) {
    this.rootView = rootView;
    this.backbtn = backbtn;
    this.btntaeed = btntaeed;
    this.desc = desc;
    this.main = main;
    this.scrollView = scrollView;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for a detached root with no parent; the caller attaches getRoot() itself.
   */
  @NonNull
  public static ActivityRulesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is always inflated with attachToRoot false, so parent only supplies layout params;
   * the root is then added through addView, which is why attachToParent true requires a non-null
   * parent.
   */
  @NonNull
  public static ActivityRulesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_rules, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRulesBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each step sets id before searching, so a break leaves id naming the first missing view in
    // this order: with both btntaeed and title absent, btntaeed is reported and title is never
    // searched.
    missingId: {
      id = R.id.backbtn;
      ImageView backbtn = ViewBindings.findChildViewById(rootView, id);
      if (backbtn == null) {
        break missingId;
      }

      id = R.id.btntaeed;
      TextView btntaeed = ViewBindings.findChildViewById(rootView, id);
      if (btntaeed == null) {
        break missingId;
      }

      id = R.id.desc;
      TextView desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.main;
      LinearLayout main = ViewBindings.findChildViewById(rootView, id);
      if (main == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ActivityRulesBinding((RelativeLayout) rootView, backbtn, btntaeed, desc, main,
          scrollView, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
