/*
 * Holds typed references to the views of the fragment_profile layout so callers reach them without
 * repeated id lookups. A caller gets an instance from either inflate overload, which inflates the
 * layout and passes its root to bind, or by calling bind on a root it inflated itself. bind
 * resolves each required child id in a fixed order. It then either builds the holder with every
 * reference set or throws with the name of the first id it could not find. The references never
 * change after construction.
 */
package com.britelor.gheteyab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.britelor.gheteyab.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Only bind calls the private constructor, so every instance a caller receives has all seventeen
 * fields non-null.
 */
public final class FragmentProfileBinding implements ViewBinding {
  /**
   * Root of the inflated tree, and the same object that main refers to, because bind passes the
   * root for both.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleImageView addpic;

  @NonNull
  public final ProgressBar btnProgress;

  @NonNull
  public final FrameLayout btnSabtedit;

  @NonNull
  public final TextView btnText;

  @NonNull
  public final CircleImageView editpic;

  @NonNull
  public final LinearLayout fullLoading;

  @NonNull
  public final TextInputEditText lastname;

  /**
   * Not found by id: bind fills it with the root view cast to LinearLayout, so it is always
   * identical to what getRoot returns.
   */
  @NonNull
  public final LinearLayout main;

  @NonNull
  public final ImageView menuicon;

  @NonNull
  public final TextView mobile;

  @NonNull
  public final TextInputEditText name;

  @NonNull
  public final ProgressBar profileProgress;

  @NonNull
  public final ScrollView scroll;

  @NonNull
  public final TextView textview;

  @NonNull
  public final TextView textview1;

  @NonNull
  public final TextView title;

  private FragmentProfileBinding(@NonNull LinearLayout rootView, @NonNull CircleImageView addpic,
      @NonNull ProgressBar btnProgress, @NonNull FrameLayout btnSabtedit,
      @NonNull TextView btnText, @NonNull CircleImageView editpic,
      @NonNull LinearLayout fullLoading, @NonNull TextInputEditText lastname,
      @NonNull LinearLayout main, @NonNull ImageView menuicon, @NonNull TextView mobile,
      @NonNull TextInputEditText name, @NonNull ProgressBar profileProgress,
      @NonNull ScrollView scroll, @NonNull TextView textview, @NonNull TextView textview1,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.addpic = addpic;
    this.btnProgress = btnProgress;
    this.btnSabtedit = btnSabtedit;
    this.btnText = btnText;
    this.editpic = editpic;
    this.fullLoading = fullLoading;
    this.lastname = lastname;
    this.main = main;
    this.menuicon = menuicon;
    this.mobile = mobile;
    this.name = name;
    this.profileProgress = profileProgress;
    this.scroll = scroll;
    this.textview = textview;
    this.textview1 = textview1;
    this.title = title;
  }

  /**
   * Returns the root that bind received, already typed as LinearLayout so callers need no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, layout_ attributes on the root element produce no layout params, and nothing
    // is attached; the caller must add the returned root to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here while still giving the parent lets a non-null parent supply layout params
    // for the root, and attaching is left to the explicit step below.
    View root = inflater.inflate(R.layout.fragment_profile, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it
    // without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after the attach, so if a view is missing the exception comes after the root is
    // already inside parent.
    return bind(root);
  }

  @NonNull
  public static FragmentProfileBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one breaks out with its id.
    int id;
    // id always holds the id of the lookup in progress, so after a break it names the missing
    // view; if several are missing, only the first in this order is reported.
    missingId: {
      id = R.id.addpic;
      // A view that has this id but a different class fails at this assignment with
      // ClassCastException, not with the missing-view error below.
      CircleImageView addpic = ViewBindings.findChildViewById(rootView, id);
      if (addpic == null) {
        break missingId;
      }

      id = R.id.btnProgress;
      ProgressBar btnProgress = ViewBindings.findChildViewById(rootView, id);
      if (btnProgress == null) {
        break missingId;
      }

      id = R.id.btn_sabtedit;
      FrameLayout btnSabtedit = ViewBindings.findChildViewById(rootView, id);
      if (btnSabtedit == null) {
        break missingId;
      }

      id = R.id.btnText;
      TextView btnText = ViewBindings.findChildViewById(rootView, id);
      if (btnText == null) {
        break missingId;
      }

      id = R.id.editpic;
      CircleImageView editpic = ViewBindings.findChildViewById(rootView, id);
      if (editpic == null) {
        break missingId;
      }

      id = R.id.fullLoading;
      LinearLayout fullLoading = ViewBindings.findChildViewById(rootView, id);
      if (fullLoading == null) {
        break missingId;
      }

      id = R.id.lastname;
      TextInputEditText lastname = ViewBindings.findChildViewById(rootView, id);
      if (lastname == null) {
        break missingId;
      }

      // The root itself serves as main, and id is not updated for it; a root that is not a
      // LinearLayout throws ClassCastException here.
      LinearLayout main = (LinearLayout) rootView;

      id = R.id.menuicon;
      ImageView menuicon = ViewBindings.findChildViewById(rootView, id);
      if (menuicon == null) {
        break missingId;
      }

      id = R.id.mobile;
      TextView mobile = ViewBindings.findChildViewById(rootView, id);
      if (mobile == null) {
        break missingId;
      }

      id = R.id.name;
      TextInputEditText name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.profileProgress;
      ProgressBar profileProgress = ViewBindings.findChildViewById(rootView, id);
      if (profileProgress == null) {
        break missingId;
      }

      id = R.id.scroll;
      ScrollView scroll = ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      id = R.id.textview;
      TextView textview = ViewBindings.findChildViewById(rootView, id);
      if (textview == null) {
        break missingId;
      }

      id = R.id.textview1;
      TextView textview1 = ViewBindings.findChildViewById(rootView, id);
      if (textview1 == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when every lookup above found its view.
      return new FragmentProfileBinding((LinearLayout) rootView, addpic, btnProgress, btnSabtedit,
          btnText, editpic, fullLoading, lastname, main, menuicon, mobile, name, profileProgress,
          scroll, textview, textview1, title);
    }
    // getResourceName gives the full package:type/entry form, so a missing addpic is reported with
    // a name ending in id/addpic.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
