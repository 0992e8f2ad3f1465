/*
 * Holds the expand icon, name label and indent view of the item_categoryy layout. inflate creates
 * the layout and hands its root to bind. bind resolves the three ids in order and either returns
 * the holder or throws naming the first missing id.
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

import com.britelor.gheteyab.R;

/**
 * Only bind constructs instances, so every field of a returned holder is non-null.
 */
public final class ItemCategoryyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivExpandIcon;

  @NonNull
  public final TextView tvCategoryName;

  /**
   * Typed as plain View, so any widget with this id satisfies the lookup and its class is never
   * checked.
   */
  @NonNull
  public final View viewIndent;

  private ItemCategoryyBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivExpandIcon,
      @NonNull TextView tvCategoryName, @NonNull View viewIndent) {
    this.rootView = rootView;
    this.ivExpandIcon = ivExpandIcon;
    this.tvCategoryName = tvCategoryName;
    this.viewIndent = viewIndent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCategoryyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCategoryyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here, and attaching happens below when requested.
    View root = inflater.inflate(R.layout.item_categoryy, parent, false);
    // A null parent with attachToParent true makes addView throw.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCategoryyBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one breaks out with its id.
    int id;
    // id is set before each lookup, so after a break it holds the missing view's id.
    missingId: {
      id = R.id.ivExpandIcon;
      ImageView ivExpandIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivExpandIcon == null) {
        break missingId;
      }

      id = R.id.tvCategoryName;
      TextView tvCategoryName = ViewBindings.findChildViewById(rootView, id);
      if (tvCategoryName == null) {
        break missingId;
      }

      id = R.id.viewIndent;
      // Because the target type is View, only a missing id can fail this lookup; no
      // ClassCastException is possible here.
      View viewIndent = ViewBindings.findChildViewById(rootView, id);
      if (viewIndent == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a layout with another top-level container fails here.
      return new ItemCategoryyBinding((LinearLayout) rootView, ivExpandIcon, tvCategoryName,
          viewIndent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
