/*
 * Binds the activity_contact_kharidar layout, whose root is a DrawerLayout, to typed references.
 * The layout has a header with back and menu icons, a recycler list, text views and a set of
 * LinearLayout entries inside the drawer. inflate creates the tree and passes its root to bind.
 * bind finds every required child by ID, in a fixed order, and builds the binding through the
 * private constructor. A missing ID stops construction with an exception that names it.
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
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.britelor.gheteyab.R;

public final class ActivityContactKharidarBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final ImageView backbtn;

  @NonNull
  public final LinearLayout branch;

  @NonNull
  public final LinearLayout contact;

  /**
   * The drawer is the root view itself, not a child, so this is the same instance getRoot returns.
   */
  @NonNull
  public final DrawerLayout drw;

  @NonNull
  public final LinearLayout guide;

  @NonNull
  public final LinearLayout home;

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

  /**
   * This field is declared as a plain View, so the layout may use any view type for this ID
   * without breaking the lookup.
   */
  @NonNull
  public final View overlayBlocker;

  @NonNull
  public final RecyclerView recycler;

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

  /**
   * The constructor is private, so only bind can call it. Most parameters share the type
   * LinearLayout, so swapping two of them in the call inside bind would still compile but wire the
   * wrong views to fields. The argument order there must match this parameter list exactly.
   */
  private ActivityContactKharidarBinding(@NonNull DrawerLayout rootView, @NonNull ImageView backbtn,
      @NonNull LinearLayout branch, @NonNull LinearLayout contact, @NonNull DrawerLayout drw,
      @NonNull LinearLayout guide, @NonNull LinearLayout home, @NonNull LinearLayout manage,
      @NonNull LinearLayout managePack, @NonNull LinearLayout menu, @NonNull ImageView menuicon,
      @NonNull LinearLayout notif, @NonNull LinearLayout opentomarket, @NonNull LinearLayout order,
      @NonNull View overlayBlocker, @NonNull RecyclerView recycler, @NonNull TextView seller,
      @NonNull TextView subscribe, @NonNull TextView title,
      @NonNull LinearLayout transactionList, @NonNull LinearLayout wallet) {
    this.rootView = rootView;
    this.backbtn = backbtn;
    this.branch = branch;
    this.contact = contact;
    this.drw = drw;
    this.guide = guide;
    this.home = home;
    this.manage = manage;
    this.managePack = managePack;
    this.menu = menu;
    this.menuicon = menuicon;
    this.notif = notif;
    this.opentomarket = opentomarket;
    this.order = order;
    this.overlayBlocker = overlayBlocker;
    this.recycler = recycler;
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
  public static ActivityContactKharidarBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is detached and has no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityContactKharidarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is kept false because LayoutInflater returns the parent, not the new root, when asked
    // to attach. The parent is still passed so the root's layout params suit it.
    View root = inflater.inflate(R.layout.activity_contact_kharidar, parent, false);
    // This requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityContactKharidarBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is assigned before each search, so a break leaves it holding the first missing view's ID
    // in the order below. For example, if both menu and wallet were absent, only menu would be
    // reported, since the lookup stops at the first failure.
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

      // This takes the root as the drawer, with no lookup and no null check. The cast throws
      // ClassCastException if the layout's root is not a DrawerLayout.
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

      id = R.id.overlayBlocker;
      // A null here means no view with this ID exists under the root, whatever its type.
      View overlayBlocker = ViewBindings.findChildViewById(rootView, id);
      if (overlayBlocker == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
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

      // The root is cast a second time for the rootView field, so rootView and drw end up as the
      // same object.
      return new ActivityContactKharidarBinding((DrawerLayout) rootView, backbtn, branch, contact,
          drw, guide, home, manage, managePack, menu, menuicon, notif, opentomarket, order,
          overlayBlocker, recycler, seller, subscribe, title, transactionList, wallet);
    }
    // getResourceName maps the numeric ID back to its resource name for a readable error.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException carries the failure, so a caller inflating a layout that lacks a
    // required view gets it at bind time rather than on first field use.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
