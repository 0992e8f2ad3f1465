/*
 * Gives typed access to the six views of the row_wallet layout: five text views and one image.
 * inflate builds the tree and passes its root to bind. bind finds each child by id in a fixed
 * order and fails on the first one missing. Unlike the other row bindings, there is no public
 * alias for the root, which is reached only through getRoot.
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

public final class RowWalletBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView clock;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView fee;

  @NonNull
  public final ImageView statusIcon;

  @NonNull
  public final TextView transaction;

  private RowWalletBinding(@NonNull LinearLayout rootView, @NonNull TextView clock,
      @NonNull TextView date, @NonNull TextView description, @NonNull TextView fee,
      @NonNull ImageView statusIcon, @NonNull TextView transaction) {
    this.rootView = rootView;
    this.clock = clock;
    this.date = date;
    this.description = description;
    this.fee = fee;
    this.statusIcon = statusIcon;
    this.transaction = transaction;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowWalletBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root's layout parameters are not resolved and the view is not added
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowWalletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached. A true attachToParent then adds the root by hand, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.row_wallet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowWalletBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The lookups go clock, date, description, fee, statusIcon, transaction. If, for example, fee
    // and transaction are both missing, the exception names fee.
    missingId: {
      id = R.id.clock;
      TextView clock = ViewBindings.findChildViewById(rootView, id);
      if (clock == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.fee;
      TextView fee = ViewBindings.findChildViewById(rootView, id);
      if (fee == null) {
        break missingId;
      }

      id = R.id.statusIcon;
      ImageView statusIcon = ViewBindings.findChildViewById(rootView, id);
      if (statusIcon == null) {
        break missingId;
      }

      id = R.id.transaction;
      TextView transaction = ViewBindings.findChildViewById(rootView, id);
      if (transaction == null) {
        break missingId;
      }

      // The root cast happens only after all six children are found, so a non-LinearLayout root
      // with every child present throws ClassCastException here.
      return new RowWalletBinding((LinearLayout) rootView, clock, date, description, fee, statusIcon,
          transaction);
    }
    // Turns the id left by the failing lookup into a resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
