/*
 * Holds typed references to the views of the seller home screen layout, so callers can reach them
 * without repeated ID lookups. Instances come only from bind, called either directly on an
 * existing view or through the inflate overloads, which inflate R.layout.activity_home_seller and
 * pass its root to bind. bind resolves every required child by ID. It then either returns a
 * binding with all fields filled or throws, naming the first ID it could not find. All references
 * are final, so a binding stays tied to the one view tree it was built from, and a new tree needs
 * a new inflate or bind call.
 */
package com.britelor.gheteyab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.britelor.gheteyab.R;

public final class ActivityHomeSellerBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot. It is the same object stored in main, because
   * bind uses the root itself for that field.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView akhbartitle;

  @NonNull
  public final LinearLayout branch;

  @NonNull
  public final LinearLayout contact;

  @NonNull
  public final DrawerLayout drw;

  @NonNull
  public final TextView fee;

  @NonNull
  public final LinearLayout guide;

  @NonNull
  public final LinearLayout home;

  /**
   * Unlike the other views, this one is not found by ID. bind casts the root view to
   * RelativeLayout and stores it here, so main and getRoot() refer to one instance.
   */
  @NonNull
  public final RelativeLayout main;

  @NonNull
  public final LinearLayout manage;

  @NonNull
  public final LinearLayout managePack;

  @NonNull
  public final LinearLayout menu;

  @NonNull
  public final ImageView menuicon;

  @NonNull
  public final TextView name;

  @NonNull
  public final LinearLayout notif;

  @NonNull
  public final LinearLayout opentomarket;

  @NonNull
  public final LinearLayout order;

  @NonNull
  public final MaterialCardView rowNewsCard;

  @NonNull
  public final TextView seller;

  @NonNull
  public final TextView subscribe;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TextView tedad;

  @NonNull
  public final TextView tedad1;

  @NonNull
  public final TextView tedad2;

  @NonNull
  public final LinearLayout transactionList;

  @NonNull
  public final LinearLayout wallet;

  /**
   * Private, so only bind can create instances, and bind calls it only after every lookup has
   * succeeded. That is what lets every field be non-null. Many parameters share a type, so the
   * argument order in bind must match this parameter order exactly, since a swap would still
   * compile.
   */
  private ActivityHomeSellerBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView akhbartitle, @NonNull LinearLayout branch, @NonNull LinearLayout contact,
      @NonNull DrawerLayout drw, @NonNull TextView fee, @NonNull LinearLayout guide,
      @NonNull LinearLayout home, @NonNull RelativeLayout main, @NonNull LinearLayout manage,
      @NonNull LinearLayout managePack, @NonNull LinearLayout menu, @NonNull ImageView menuicon,
      @NonNull TextView name, @NonNull LinearLayout notif, @NonNull LinearLayout opentomarket,
      @NonNull LinearLayout order, @NonNull MaterialCardView rowNewsCard, @NonNull TextView seller,
      @NonNull TextView subscribe, @NonNull SwipeRefreshLayout swipeRefresh, @NonNull TextView tedad,
      @NonNull TextView tedad1, @NonNull TextView tedad2, @NonNull LinearLayout transactionList,
      @NonNull LinearLayout wallet) {
    this.rootView = rootView;
    this.akhbartitle = akhbartitle;
    this.branch = branch;
    this.contact = contact;
    this.drw = drw;
    this.fee = fee;
    this.guide = guide;
    this.home = home;
    this.main = main;
    this.manage = manage;
    this.managePack = managePack;
    this.menu = menu;
    this.menuicon = menuicon;
    this.name = name;
    this.notif = notif;
    this.opentomarket = opentomarket;
    this.order = order;
    this.rowNewsCard = rowNewsCard;
    this.seller = seller;
    this.subscribe = subscribe;
    this.swipeRefresh = swipeRefresh;
    this.tedad = tedad;
    this.tedad1 = tedad1;
    this.tedad2 = tedad2;
    this.transactionList = transactionList;
    this.wallet = wallet;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHomeSellerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomeSellerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, and attaching is done separately with addView below, so
    // the returned root is the layout's own root rather than the parent. If parent is null and
    // attachToParent is true, parent.addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_home_seller, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHomeSellerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its ID in id before searching. When a lookup returns null, the break
    // leaves id holding exactly the failed ID and skips all later lookups.
    missingId: {
      id = R.id.akhbartitle;
      // A null result means no view with this ID exists under rootView. If one exists but has
      // another type, the assignment throws ClassCastException instead.
      TextView akhbartitle = ViewBindings.findChildViewById(rootView, id);
      if (akhbartitle == null) {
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

      id = R.id.drw;
      DrawerLayout drw = ViewBindings.findChildViewById(rootView, id);
      if (drw == null) {
        break missingId;
      }

      id = R.id.fee;
      TextView fee = ViewBindings.findChildViewById(rootView, id);
      if (fee == null) {
        break missingId;
      }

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

      // The root must be a RelativeLayout. Any other root type makes this cast throw
      // ClassCastException before the remaining lookups run.
      RelativeLayout main = (RelativeLayout) rootView;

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

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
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

      id = R.id.rowNewsCard;
      MaterialCardView rowNewsCard = ViewBindings.findChildViewById(rootView, id);
      if (rowNewsCard == null) {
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

      id = R.id.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.tedad;
      TextView tedad = ViewBindings.findChildViewById(rootView, id);
      if (tedad == null) {
        break missingId;
      }

      id = R.id.tedad1;
      TextView tedad1 = ViewBindings.findChildViewById(rootView, id);
      if (tedad1 == null) {
        break missingId;
      }

      id = R.id.tedad2;
      TextView tedad2 = ViewBindings.findChildViewById(rootView, id);
      if (tedad2 == null) {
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

      // Reached only when all twenty-four ID lookups returned non-null views, so the constructor
      // never receives a null.
      return new ActivityHomeSellerBinding((RelativeLayout) rootView, akhbartitle, branch, contact,
          drw, fee, guide, home, main, manage, managePack, menu, menuicon, name, notif, opentomarket,
          order, rowNewsCard, seller, subscribe, swipeRefresh, tedad, tedad1, tedad2, transactionList,
          wallet);
    }
    // Only a failed lookup reaches this point. For example, if the views up to drw are found but
    // fee is not, id still holds R.id.fee. The message then ends with that resource's full name in
    // package:type/entry form, which identifies the layout entry to check.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown rather than a null binding being returned, so callers never
    // have to null-check the result of bind or inflate.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
