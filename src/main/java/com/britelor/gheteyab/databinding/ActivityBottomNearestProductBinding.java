/*
 * Binds the nearest-product layout, whose root must be a FrameLayout, to four typed fields: a
 * MaterialButton, the MapView, a SeekBar and a TextView. Either inflate overload inflates the
 * layout and passes its root to bind. bind finds each child by id in a fixed order and stops at
 * the first one missing, so a built instance never has a null field.
 */
package com.britelor.gheteyab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.britelor.gheteyab.R;

import org.neshan.mapsdk.MapView;

public final class ActivityBottomNearestProductBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialButton btn;

  @NonNull
  public final MapView map;

  @NonNull
  public final SeekBar seekBarRadius;

  @NonNull
  public final TextView txtRadius;

  /**
   * Private and reached only from bind, after all four lookups have returned non-null views.
   */
  private ActivityBottomNearestProductBinding(@NonNull FrameLayout rootView,
      @NonNull MaterialButton btn, @NonNull MapView map, @NonNull SeekBar seekBarRadius,
      @NonNull TextView txtRadius) {
    this.rootView = rootView;
    this.btn = btn;
    this.map = map;
    this.seekBarRadius = seekBarRadius;
    this.txtRadius = txtRadius;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBottomNearestProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBottomNearestProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here because LayoutInflater would otherwise return the parent, not
    // the root that bind expects. A true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_bottom_nearest_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBottomNearestProductBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If both btn and map are missing, the message names btn, because id still holds the first
      // id whose lookup failed.
      id = R.id.btn;
      MaterialButton btn = ViewBindings.findChildViewById(rootView, id);
      if (btn == null) {
        break missingId;
      }

      id = R.id.map;
      MapView map = ViewBindings.findChildViewById(rootView, id);
      if (map == null) {
        break missingId;
      }

      id = R.id.seekBarRadius;
      SeekBar seekBarRadius = ViewBindings.findChildViewById(rootView, id);
      if (seekBarRadius == null) {
        break missingId;
      }

      id = R.id.txtRadius;
      TextView txtRadius = ViewBindings.findChildViewById(rootView, id);
      if (txtRadius == null) {
        break missingId;
      }

      return new ActivityBottomNearestProductBinding((FrameLayout) rootView, btn, map,
          seekBarRadius, txtRadius);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, a layout without txtRadius arrives here with id set to R.id.txtRadius, and the
    // message ends in :id/txtRadius.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
