/*
 * Binds the views of the activity_map layout, whose root is a ConstraintLayout: a map view, two
 * progress bars, an alert image and message, a status layout, a data layout and two buttons.
 * inflate builds the layout and forwards its root to bind, which looks up each required child by
 * ID in a fixed order. It throws on the first child that is missing, so a returned binding always
 * has every field set. The root is available through getRoot and also as the main field.
 */
package com.britelor.gheteyab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.britelor.gheteyab.R;

import org.neshan.mapsdk.MapView;

public final class ActivityMapBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView alertImage;

  @NonNull
  public final TextView alertMessageText;

  @NonNull
  public final FloatingActionButton btnEditmap;

  @NonNull
  public final ConstraintLayout dataLayout;

  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final MapView map;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ProgressBar progressBarLocation;

  @NonNull
  public final LinearLayout statusLayout;

  @NonNull
  public final MaterialButton submitloc;

  private ActivityMapBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView alertImage,
      @NonNull TextView alertMessageText, @NonNull FloatingActionButton btnEditmap,
      @NonNull ConstraintLayout dataLayout, @NonNull ConstraintLayout main, @NonNull MapView map,
      @NonNull ProgressBar progressBar, @NonNull ProgressBar progressBarLocation,
      @NonNull LinearLayout statusLayout, @NonNull MaterialButton submitloc) {
    this.rootView = rootView;
    this.alertImage = alertImage;
    this.alertMessageText = alertMessageText;
    this.btnEditmap = btnEditmap;
    this.dataLayout = dataLayout;
    this.main = main;
    this.map = map;
    this.progressBar = progressBar;
    this.progressBarLocation = progressBarLocation;
    this.statusLayout = statusLayout;
    this.submitloc = submitloc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMapBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is detached and lacks container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. Attaching, when requested, happens through addView, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMapBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before every lookup, so after a break it identifies the first required
    // view in this sequence that was not found.
    missingId: {
      id = R.id.alertImage;
      ImageView alertImage = ViewBindings.findChildViewById(rootView, id);
      if (alertImage == null) {
        break missingId;
      }

      id = R.id.alertMessageText;
      TextView alertMessageText = ViewBindings.findChildViewById(rootView, id);
      if (alertMessageText == null) {
        break missingId;
      }

      // The resource ID is btn_editmap while the field is btnEditmap, so an error message shows
      // the ID name.
      id = R.id.btn_editmap;
      FloatingActionButton btnEditmap = ViewBindings.findChildViewById(rootView, id);
      if (btnEditmap == null) {
        break missingId;
      }

      id = R.id.dataLayout;
      ConstraintLayout dataLayout = ViewBindings.findChildViewById(rootView, id);
      if (dataLayout == null) {
        break missingId;
      }

      // No lookup is made for main; it is the root cast to ConstraintLayout, so a root of another
      // type fails here with ClassCastException.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.map;
      // findChildViewById returns a generic View type that is cast on assignment. A view of
      // another class under this ID therefore throws ClassCastException rather than the
      // missing-view error.
      MapView map = ViewBindings.findChildViewById(rootView, id);
      if (map == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progressBarLocation;
      ProgressBar progressBarLocation = ViewBindings.findChildViewById(rootView, id);
      if (progressBarLocation == null) {
        break missingId;
      }

      id = R.id.statusLayout;
      LinearLayout statusLayout = ViewBindings.findChildViewById(rootView, id);
      if (statusLayout == null) {
        break missingId;
      }

      id = R.id.submitloc;
      MaterialButton submitloc = ViewBindings.findChildViewById(rootView, id);
      if (submitloc == null) {
        break missingId;
      }

      // Runs only after all nine lookups succeed.
      return new ActivityMapBinding((ConstraintLayout) rootView, alertImage, alertMessageText,
          btnEditmap, dataLayout, main, map, progressBar, progressBarLocation, statusLayout,
          submitloc);
    }
    // Turns the failed numeric ID into its package:type/entry name, e.g. one ending in
    // id/submitloc, for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
