/*
 * Wraps the row_viewpoint layout in an object whose public fields point at its views. Either
 * inflate overload produces the view tree and then calls bind. bind checks for the five children
 * in a fixed order and constructs the binding only when all are found. The root doubles as the
 * main field, and a missing child ends in a NullPointerException naming that child's resource.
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

import com.google.android.material.card.MaterialCardView;
import com.britelor.gheteyab.R;

public final class RowViewpointBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView akhbardesc;

  @NonNull
  public final ImageView akhbarimg;

  @NonNull
  public final TextView akhbartitle;

  /**
   * The root LinearLayout exposed under a public name; bind sets it and rootView to the same view.
   */
  @NonNull
  public final LinearLayout main;

  @NonNull
  public final TextView origin;

  @NonNull
  public final MaterialCardView rowNewsCard;

  private RowViewpointBinding(@NonNull LinearLayout rootView, @NonNull TextView akhbardesc,
      @NonNull ImageView akhbarimg, @NonNull TextView akhbartitle, @NonNull LinearLayout main,
      @NonNull TextView origin, @NonNull MaterialCardView rowNewsCard) {
    this.rootView = rootView;
    this.akhbardesc = akhbardesc;
    this.akhbarimg = akhbarimg;
    this.akhbartitle = akhbartitle;
    this.main = main;
    this.origin = origin;
    this.rowNewsCard = rowNewsCard;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowViewpointBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without a parent, leaving placement entirely to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowViewpointBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so attachment happens only through the
    // explicit addView, and only when requested.
    View root = inflater.inflate(R.layout.row_viewpoint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowViewpointBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The lookup order is akhbardesc, akhbarimg, akhbartitle, origin, rowNewsCard. Only the first
    // absent view in that order is ever reported.
    missingId: {
      id = R.id.akhbardesc;
      TextView akhbardesc = ViewBindings.findChildViewById(rootView, id);
      if (akhbardesc == null) {
        break missingId;
      }

      id = R.id.akhbarimg;
      ImageView akhbarimg = ViewBindings.findChildViewById(rootView, id);
      if (akhbarimg == null) {
        break missingId;
      }

      id = R.id.akhbartitle;
      TextView akhbartitle = ViewBindings.findChildViewById(rootView, id);
      if (akhbartitle == null) {
        break missingId;
      }

      // Cast before origin is checked, so a wrong root type is reported even when origin is also
      // missing.
      LinearLayout main = (LinearLayout) rootView;

      id = R.id.origin;
      TextView origin = ViewBindings.findChildViewById(rootView, id);
      if (origin == null) {
        break missingId;
      }

      id = R.id.rowNewsCard;
      MaterialCardView rowNewsCard = ViewBindings.findChildViewById(rootView, id);
      if (rowNewsCard == null) {
        break missingId;
      }

      return new RowViewpointBinding((LinearLayout) rootView, akhbardesc, akhbarimg, akhbartitle,
          main, origin, rowNewsCard);
    }
    // getResourceName throws Resources.NotFoundException if the id has no resource entry in this
    // view's resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
