/*
 * Holds the image and name label of the item_brand_with_image layout for one row. inflate creates
 * the layout and hands its root to bind. bind either returns a holder with both views set or
 * throws naming the missing id.
 */
package com.britelor.gheteyab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.britelor.gheteyab.R;

/**
 * Only bind creates instances, so both references and the root are non-null in every holder a
 * caller receives.
 */
public final class ItemBrandWithImageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A ShapeableImageView is required; a plain ImageView under this id fails the type check in
   * bind.
   */
  @NonNull
  public final ShapeableImageView imgBrand;

  @NonNull
  public final TextView txtBrandName;

  private ItemBrandWithImageBinding(@NonNull LinearLayout rootView,
      @NonNull ShapeableImageView imgBrand, @NonNull TextView txtBrandName) {
    this.rootView = rootView;
    this.imgBrand = imgBrand;
    this.txtBrandName = txtBrandName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBrandWithImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBrandWithImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with a parent but without attaching gives the root the parent's layout params,
    // while adding it to parent is left to the next step.
    View root = inflater.inflate(R.layout.item_brand_with_image, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBrandWithImageBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one breaks out with its id.
    int id;
    // imgBrand is checked first, so when both ids are absent the error names imgBrand.
    missingId: {
      id = R.id.imgBrand;
      ShapeableImageView imgBrand = ViewBindings.findChildViewById(rootView, id);
      if (imgBrand == null) {
        break missingId;
      }

      id = R.id.txtBrandName;
      TextView txtBrandName = ViewBindings.findChildViewById(rootView, id);
      if (txtBrandName == null) {
        break missingId;
      }

      return new ItemBrandWithImageBinding((LinearLayout) rootView, imgBrand, txtBrandName);
    }
    // getResourceName turns the stored numeric id into a readable package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
