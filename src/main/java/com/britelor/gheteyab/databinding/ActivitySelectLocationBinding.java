/*
 * Exposes the btnSelect button, the center_marker image and the map view of the
 * activity_select_location layout as typed fields. The inflate overloads inflate the layout and
 * delegate to bind. bind looks up the three children by id and builds the binding only if all of
 * them exist; otherwise it throws with the first missing id's resource name.
 */
package com.britelor.gheteyab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.britelor.gheteyab.R;

import org.neshan.mapsdk.MapView;

public final class ActivitySelectLocationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnSelect;

  @NonNull
  public final ImageView centerMarker;

  /**
   * A map view class from the imported map SDK; the view under R.id.map must be that class, or the
   * assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final MapView map;

  private ActivitySelectLocationBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnSelect, @NonNull ImageView centerMarker, @NonNull MapView map) {
    this.rootView = rootView;
    this.btnSelect = btnSelect;
    this.centerMarker = centerMarker;
    this.map = map;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches here: parent only shapes the layout params, and addView does the
   * attaching, so a true flag needs a non-null parent.
   */
  @NonNull
  public static ActivitySelectLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_select_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectLocationBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btnSelect;
      Button btnSelect = ViewBindings.findChildViewById(rootView, id);
      if (btnSelect == null) {
        break missingId;
      }

      // The resource id is center_marker while the field is centerMarker; search for the
      // underscore form when tracing it in the layout.
      id = R.id.center_marker;
      ImageView centerMarker = ViewBindings.findChildViewById(rootView, id);
      if (centerMarker == null) {
        break missingId;
      }

      id = R.id.map;
      MapView map = ViewBindings.findChildViewById(rootView, id);
      if (map == null) {
        break missingId;
      }

      return new ActivitySelectLocationBinding((RelativeLayout) rootView, btnSelect, centerMarker,
          map);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
