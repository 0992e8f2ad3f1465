/*
 * Gives typed access to six required views of a layout whose root is a FrameLayout. inflate
 * creates the layout and passes it to bind. bind looks up each view by id in declared order and
 * either builds the binding or throws, naming the first id it could not find.
 */
package com.britelor.gheteyab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.britelor.gheteyab.R;

public final class FragmentProfile1Binding implements ViewBinding {
  /**
   * The view bind received, cast to FrameLayout and returned unchanged by getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView back;

  @NonNull
  public final LinearLayout buttonLayout;

  @NonNull
  public final TextInputEditText edttxt6;

  @NonNull
  public final TextView next;

  @NonNull
  public final ImageView upload;

  @NonNull
  public final ProgressBar uploadProgress;

  /**
   * Only bind calls this, after every lookup succeeded, so all six view fields are non-null.
   */
  private FragmentProfile1Binding(@NonNull FrameLayout rootView, @NonNull TextView back,
      @NonNull LinearLayout buttonLayout, @NonNull TextInputEditText edttxt6,
      @NonNull TextView next, @NonNull ImageView upload, @NonNull ProgressBar uploadProgress) {
    this.rootView = rootView;
    this.back = back;
    this.buttonLayout = buttonLayout;
    this.edttxt6 = edttxt6;
    this.next = next;
    this.upload = upload;
    this.uploadProgress = uploadProgress;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfile1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfile1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Inflating with false returns the new view itself
    // instead of the parent, and bind needs the new view.
    View root = inflater.inflate(R.layout.fragment_profile1, parent, false);
    // parent must be non-null when this is true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfile1Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // A failed lookup breaks out of this block to the throw below, with id naming that view. If
    // back and buttonLayout are found but edttxt6 is not, the message ends in id/edttxt6, and
    // next, upload and uploadProgress are never searched.
    missingId: {
      id = R.id.back;
      TextView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.buttonLayout;
      LinearLayout buttonLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonLayout == null) {
        break missingId;
      }

      id = R.id.edttxt6;
      TextInputEditText edttxt6 = ViewBindings.findChildViewById(rootView, id);
      if (edttxt6 == null) {
        break missingId;
      }

      id = R.id.next;
      TextView next = ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }

      id = R.id.upload;
      ImageView upload = ViewBindings.findChildViewById(rootView, id);
      if (upload == null) {
        break missingId;
      }

      id = R.id.uploadProgress;
      ProgressBar uploadProgress = ViewBindings.findChildViewById(rootView, id);
      if (uploadProgress == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a FrameLayout, even when all six children
      // exist.
      return new FragmentProfile1Binding((FrameLayout) rootView, back, buttonLayout, edttxt6, next,
          upload, uploadProgress);
    }
    // Reached only through a break; the numeric id is turned back into its package:type/entry
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
