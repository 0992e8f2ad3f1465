package com.britelor.gheteyab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.britelor.gheteyab.R;

/**
 * Binding for R.layout.activity_wallet. Every field is required and final, and is set once in the
 * constructor.
 */
public final class ActivityWalletBinding implements ViewBinding {

  private final LinearLayout rootView;

  public final ImageView backbtn;

  public final TextView btn;

  public final ImageView imgEmpty;

  public final TextView increasefee;

  public final LinearLayout layoutEmptyState;

  public final RecyclerView recyclerWallet;

  public final TextView title;

  public final RelativeLayout toolbar;

  public final TextView txtEmpty;

  public final LinearLayout walletBalanceLayout;

  private ActivityWalletBinding(LinearLayout rootView, ImageView backbtn, TextView btn,
      ImageView imgEmpty, TextView increasefee, LinearLayout layoutEmptyState,
      RecyclerView recyclerWallet, TextView title, RelativeLayout toolbar, TextView txtEmpty,
      LinearLayout walletBalanceLayout) {
    this.rootView = rootView;
    this.backbtn = backbtn;
    this.btn = btn;
    this.imgEmpty = imgEmpty;
    this.increasefee = increasefee;
    this.layoutEmptyState = layoutEmptyState;
    this.recyclerWallet = recyclerWallet;
    this.title = title;
    this.toolbar = toolbar;
    this.txtEmpty = txtEmpty;
    this.walletBalanceLayout = walletBalanceLayout;
  }

  @Override
  public LinearLayout getRoot() {
    // This is the same object the inflater produced. Holding the binding keeps the whole view tree
    // reachable.
    return rootView;
  }

  /**
   * Inflates a new instance of {@link ActivityWalletBinding} from the provided layout inflater.
   *
   * @param inflater The inflater used to inflate the view.
   * @return A new binding instance.
   * @throws NullPointerException If the inflater is null.
   */
  public static ActivityWalletBinding inflate(LayoutInflater inflater) {
    // With no parent, the inflater ignores layout_ attributes on the root of activity_wallet. Pass
    // a parent when those matter.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates or binds a new instance of {@link ActivityWalletBinding} from the provided layout inflater.
   *
   * @param inflater The inflater used to inflate the view.
   * @param parent An optional parent for the inflated view.
   * @param attachToParent Whether the inflated view should be attached to the parent.
   * @return A new binding instance.
   * @throws NullPointerException If the inflater is null.
   */
  @SuppressWarnings("ConstantConditions")
  public static ActivityWalletBinding inflate(LayoutInflater inflater, ViewGroup parent,
          boolean attachToParent) {
    // attachToParent false keeps root as the inflated layout instead of parent. Attaching happens
    // in the step below.
    View root = inflater.inflate(R.layout.activity_wallet, parent, false);
    if (attachToParent) {
        // A null parent with attachToParent true throws NullPointerException here.
        parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds a new {@link ActivityWalletBinding} to the provided layout with bindings.
   *
   * @param rootView The view hierarchy to bind.
   * @return A new binding instance.
   * @throws NullPointerException If one or more views are not found in the layout.
   */
  @SuppressWarnings("ConstantConditions")
  public static ActivityWalletBinding bind(View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    // id tracks the lookup in progress, so any break leaves it naming the first missing view,
    // checked in the order below.
    missingId: {
      id = R.id.backbtn;
      ImageView backbtn = ViewBindings.findChildViewById(rootView, id);
      if (backbtn == null) {
        break missingId;
      }

      id = R.id.btn;
      TextView btn = ViewBindings.findChildViewById(rootView, id);
      if (btn == null) {
        break missingId;
      }

      id = R.id.img_empty;
      ImageView imgEmpty = ViewBindings.findChildViewById(rootView, id);
      if (imgEmpty == null) {
        break missingId;
      }

      id = R.id.increasefee;
      TextView increasefee = ViewBindings.findChildViewById(rootView, id);
      if (increasefee == null) {
        break missingId;
      }

      id = R.id.layout_empty_state;
      LinearLayout layoutEmptyState = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmptyState == null) {
        break missingId;
      }

      id = R.id.recycler_wallet;
      RecyclerView recyclerWallet = ViewBindings.findChildViewById(rootView, id);
      if (recyclerWallet == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // The lookup type must match the layout. A toolbar that is not a RelativeLayout throws
      // ClassCastException here.
      RelativeLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.txt_empty;
      TextView txtEmpty = ViewBindings.findChildViewById(rootView, id);
      if (txtEmpty == null) {
        break missingId;
      }

      id = R.id.walletBalanceLayout;
      LinearLayout walletBalanceLayout = ViewBindings.findChildViewById(rootView, id);
      if (walletBalanceLayout == null) {
        break missingId;
      }

      // Reached only after all ten lookups succeed. It fails with ClassCastException if the layout
      // root is not a LinearLayout.
      return new ActivityWalletBinding((LinearLayout) rootView, backbtn, btn, imgEmpty, increasefee,
          layoutEmptyState, recyclerWallet, title, toolbar, txtEmpty, walletBalanceLayout);
    }
    // Converts the numeric id into its resource name for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
