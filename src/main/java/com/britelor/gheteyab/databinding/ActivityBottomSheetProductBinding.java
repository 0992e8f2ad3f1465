/*
 * Binds the activity_bottom_sheet_product layout, whose root is a LinearLayout, to twelve typed
 * public fields: five text views, four TextInputEditText inputs, two nested LinearLayouts and one
 * ImageView. inflate creates the view tree and passes its root to bind. bind looks up each field's
 * view by id, stops and throws at the first one it cannot find, and otherwise hands them all to
 * the private constructor. No instance exists unless every lookup succeeded, so the non-null marks
 * on the fields hold for any binding a caller receives. Field names follow the layout ids,
 * including the capitalised Title.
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

import com.google.android.material.textfield.TextInputEditText;
import com.britelor.gheteyab.R;

public final class ActivityBottomSheetProductBinding implements ViewBinding {
  /**
   * This is the very view passed to bind, cast to LinearLayout, and it is what getRoot returns.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Capitalised because the layout id is Title. R.id.Title and the R.id.title used by the state
   * sheet binding are separate ids.
   */
  @NonNull
  public final TextView Title;

  /**
   * bind captures only the views present when it runs. Children added to this container later have
   * no field here.
   */
  @NonNull
  public final LinearLayout attributeContainer;

  @NonNull
  public final LinearLayout avaliyeDetail;

  @NonNull
  public final TextView bottomSheetTitle;

  @NonNull
  public final TextInputEditText brand;

  @NonNull
  public final TextInputEditText country;

  @NonNull
  public final TextView desc;

  @NonNull
  public final TextView description;

  @NonNull
  public final ImageView exit;

  @NonNull
  public final TextInputEditText fani;

  @NonNull
  public final TextInputEditText model;

  @NonNull
  public final TextView submit;

  private ActivityBottomSheetProductBinding(@NonNull LinearLayout rootView, @NonNull TextView Title,
      @NonNull LinearLayout attributeContainer, @NonNull LinearLayout avaliyeDetail,
      @NonNull TextView bottomSheetTitle, @NonNull TextInputEditText brand,
      @NonNull TextInputEditText country, @NonNull TextView desc, @NonNull TextView description,
      @NonNull ImageView exit, @NonNull TextInputEditText fani, @NonNull TextInputEditText model,
      @NonNull TextView submit) {
    this.rootView = rootView;
    this.Title = Title;
    this.attributeContainer = attributeContainer;
    this.avaliyeDetail = avaliyeDetail;
    this.bottomSheetTitle = bottomSheetTitle;
    this.brand = brand;
    this.country = country;
    this.desc = desc;
    this.description = description;
    this.exit = exit;
    this.fani = fani;
    this.model = model;
    this.submit = submit;
  }

  /**
   * Narrows the return type to LinearLayout, so callers need no cast to use methods specific to
   * that layout.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBottomSheetProductBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling inflate(inflater, null, false). The caller decides where getRoot() is
    // placed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBottomSheetProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params at this point. Attaching is done by the addView call
    // below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_bottom_sheet_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBottomSheetProductBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in field order, from Title to submit. The first null leaves the block with id
    // naming that view. Only one missing view is ever reported, even if several are absent, and
    // the views after it are never searched.
    missingId: {
      id = R.id.Title;
      TextView Title = ViewBindings.findChildViewById(rootView, id);
      if (Title == null) {
        break missingId;
      }

      id = R.id.attributeContainer;
      LinearLayout attributeContainer = ViewBindings.findChildViewById(rootView, id);
      if (attributeContainer == null) {
        break missingId;
      }

      id = R.id.avaliyeDetail;
      LinearLayout avaliyeDetail = ViewBindings.findChildViewById(rootView, id);
      if (avaliyeDetail == null) {
        break missingId;
      }

      id = R.id.bottomSheetTitle;
      TextView bottomSheetTitle = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetTitle == null) {
        break missingId;
      }

      id = R.id.brand;
      TextInputEditText brand = ViewBindings.findChildViewById(rootView, id);
      if (brand == null) {
        break missingId;
      }

      id = R.id.country;
      TextInputEditText country = ViewBindings.findChildViewById(rootView, id);
      if (country == null) {
        break missingId;
      }

      id = R.id.desc;
      TextView desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.exit;
      ImageView exit = ViewBindings.findChildViewById(rootView, id);
      if (exit == null) {
        break missingId;
      }

      id = R.id.fani;
      TextInputEditText fani = ViewBindings.findChildViewById(rootView, id);
      if (fani == null) {
        break missingId;
      }

      id = R.id.model;
      TextInputEditText model = ViewBindings.findChildViewById(rootView, id);
      if (model == null) {
        break missingId;
      }

      id = R.id.submit;
      TextView submit = ViewBindings.findChildViewById(rootView, id);
      if (submit == null) {
        break missingId;
      }

      // Reached only after all twelve lookups found a view. The root cast fails with
      // ClassCastException if the layout's root is not a LinearLayout.
      return new ActivityBottomSheetProductBinding((LinearLayout) rootView, Title,
          attributeContainer, avaliyeDetail, bottomSheetTitle, brand, country, desc, description,
          exit, fani, model, submit);
    }
    // For a missing exit view the message ends with "com.britelor.gheteyab:id/exit".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
