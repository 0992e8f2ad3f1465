/*
 * Holds typed references to the views of the activity_need_list_seller layout. That layout's
 * DrawerLayout root, exposed as both getRoot and drw, holds a list screen and a menu of clickable
 * rows. The inflate overloads build the tree and pass its root to bind. bind looks up twenty-two
 * required descendants in a fixed order. If every one is found, it builds the binding; otherwise
 * it throws an exception naming the first id that could not be found. All fields are final and
 * refer to views of that single tree.
 */
package com.britelor.gheteyab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.britelor.gheteyab.R;

public final class ActivityNeedListSellerBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final ImageView backbtn;

  @NonNull
  public final LinearLayout branch;

  @NonNull
  public final LinearLayout contact;

  @NonNull
  public final AutoCompleteTextView dropdownFilter;

  @NonNull
  public final com.google.android.material.textfield.TextInputLayout dropdownFilterLayout;

  @NonNull
  public final DrawerLayout drw;

  @NonNull
  public final LinearLayout guide;

  @NonNull
  public final LinearLayout home;

  @NonNull
  public final LinearLayout main;

  @NonNull
  public final LinearLayout manage;

  @NonNull
  public final LinearLayout managePack;

  @NonNull
  public final LinearLayout menu;

  @NonNull
  public final ImageView menuicon;

  @NonNull
  public final LinearLayout notif;

  @NonNull
  public final LinearLayout opentomarket;

  @NonNull
  public final LinearLayout order;

  @NonNull
  public final View overlayBlocker;

  @NonNull
  public final RecyclerView recyclerList;

  @NonNull
  public final TextView seller;

  @NonNull
  public final TextView subscribe;

  @NonNull
  public final TextView title;

  @NonNull
  public final LinearLayout transactionList;

  @NonNull
  public final LinearLayout wallet;

  private ActivityNeedListSellerBinding(@NonNull DrawerLayout rootView, @NonNull ImageView backbtn,
      @NonNull LinearLayout branch, @NonNull LinearLayout contact,
      @NonNull AutoCompleteTextView dropdownFilter,
      @NonNull com.google.android.material.textfield.TextInputLayout dropdownFilterLayout,
      @NonNull DrawerLayout drw, @NonNull LinearLayout guide, @NonNull LinearLayout home,
      @NonNull LinearLayout main, @NonNull LinearLayout manage, @NonNull LinearLayout managePack,
      @NonNull LinearLayout menu, @NonNull ImageView menuicon, @NonNull LinearLayout notif,
      @NonNull LinearLayout opentomarket, @NonNull LinearLayout order,
      @NonNull View overlayBlocker, @NonNull RecyclerView recyclerList, @NonNull TextView seller,
      @NonNull TextView subscribe, @NonNull TextView title,
      @NonNull LinearLayout transactionList, @NonNull LinearLayout wallet) {
    this.rootView = rootView;
    this.backbtn = backbtn;
    this.branch = branch;
    this.contact = contact;
    this.dropdownFilter = dropdownFilter;
    this.dropdownFilterLayout = dropdownFilterLayout;
    this.drw = drw;
    this.guide = guide;
    this.home = home;
    this.main = main;
    this.manage = manage;
    this.managePack = managePack;
    this.menu = menu;
    this.menuicon = menuicon;
    this.notif = notif;
    this.opentomarket = opentomarket;
    this.order = order;
    this.overlayBlocker = overlayBlocker;
    this.recyclerList = recyclerList;
    this.seller = seller;
    this.subscribe = subscribe;
    this.title = title;
    this.transactionList = transactionList;
    this.wallet = wallet;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNeedListSellerBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attaching. The root then gets no layout
    // parameters from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNeedListSellerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, while parent still supplies layout parameters. The
    // explicit addView below does the attaching, and it requires a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_need_list_seller, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNeedListSellerBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the missing view.
    int id;
    // Each lookup that returns null breaks out of this labeled block. The return at its end is
    // reached only when all twenty-two views were found.
    missingId: {
      id = R.id.backbtn;
      ImageView backbtn = ViewBindings.findChildViewById(rootView, id);
      if (backbtn == null) {
        break missingId;
      }

      id = R.id.branch;
      LinearLayout branch = ViewBindings.findChildViewById(rootView, id);
      if (branch == null) {
        break missingId;
      }

      id = R.id.contact;
      LinearLayout contact = ViewBindings.findChildViewById(rootView, id);
      if (contact == null) {
        break missingId;
      }

      id = R.id.dropdownFilter;
      AutoCompleteTextView dropdownFilter = ViewBindings.findChildViewById(rootView, id);
      if (dropdownFilter == null) {
        break missingId;
      }

      id = R.id.dropdownFilterLayout;
      com.google.android.material.textfield.TextInputLayout dropdownFilterLayout = ViewBindings.findChildViewById(rootView, id);
      if (dropdownFilterLayout == null) {
        break missingId;
      }

      // drw is cast from the root without a lookup, so it cannot fail here, and id keeps the value
      // from dropdownFilterLayout.
      DrawerLayout drw = (DrawerLayout) rootView;

      id = R.id.guide;
      LinearLayout guide = ViewBindings.findChildViewById(rootView, id);
      if (guide == null) {
        break missingId;
      }

      id = R.id.home;
      LinearLayout home = ViewBindings.findChildViewById(rootView, id);
      if (home == null) {
        break missingId;
      }

      // This lookup searches the root's descendants for main. Unlike drw, a missing main triggers
      // the error path with main's id.
      id = R.id.main;
      LinearLayout main = ViewBindings.findChildViewById(rootView, id);
      if (main == null) {
        break missingId;
      }

      id = R.id.manage;
      LinearLayout manage = ViewBindings.findChildViewById(rootView, id);
      if (manage == null) {
        break missingId;
      }

      id = R.id.managePack;
      LinearLayout managePack = ViewBindings.findChildViewById(rootView, id);
      if (managePack == null) {
        break missingId;
      }

      id = R.id.menu;
      LinearLayout menu = ViewBindings.findChildViewById(rootView, id);
      if (menu == null) {
        break missingId;
      }

      id = R.id.menuicon;
      ImageView menuicon = ViewBindings.findChildViewById(rootView, id);
      if (menuicon == null) {
        break missingId;
      }

      id = R.id.notif;
      LinearLayout notif = ViewBindings.findChildViewById(rootView, id);
      if (notif == null) {
        break missingId;
      }

      id = R.id.opentomarket;
      LinearLayout opentomarket = ViewBindings.findChildViewById(rootView, id);
      if (opentomarket == null) {
        break missingId;
      }

      id = R.id.order;
      LinearLayout order = ViewBindings.findChildViewById(rootView, id);
      if (order == null) {
        break missingId;
      }

      // A null here reports overlayBlocker's id even though the field accepts any View type.
      id = R.id.overlayBlocker;
      View overlayBlocker = ViewBindings.findChildViewById(rootView, id);
      if (overlayBlocker == null) {
        break missingId;
      }

      id = R.id.recyclerList;
      RecyclerView recyclerList = ViewBindings.findChildViewById(rootView, id);
      if (recyclerList == null) {
        break missingId;
      }

      id = R.id.seller;
      TextView seller = ViewBindings.findChildViewById(rootView, id);
      if (seller == null) {
        break missingId;
      }

      id = R.id.subscribe;
      TextView subscribe = ViewBindings.findChildViewById(rootView, id);
      if (subscribe == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.transactionList;
      LinearLayout transactionList = ViewBindings.findChildViewById(rootView, id);
      if (transactionList == null) {
        break missingId;
      }

      id = R.id.wallet;
      LinearLayout wallet = ViewBindings.findChildViewById(rootView, id);
      if (wallet == null) {
        break missingId;
      }

      // The root is cast a second time for rootView. Because drw came from the same cast,
      // getRoot() and drw refer to the same DrawerLayout.
      return new ActivityNeedListSellerBinding((DrawerLayout) rootView, backbtn, branch, contact,
          dropdownFilter, dropdownFilterLayout, drw, guide, home, main, manage, managePack, menu,
          menuicon, notif, opentomarket, order, overlayBlocker, recyclerList, seller, subscribe,
          title, transactionList, wallet);
    }
    // id is the last value assigned before the break. For example, if everything up to menu is
    // found but menuicon is absent, the exception message names menuicon's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
