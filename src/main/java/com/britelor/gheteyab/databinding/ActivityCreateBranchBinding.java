/*
 * Binds the activity_create_branch layout, whose root is a DrawerLayout, to typed references. The
 * references cover the drawer's LinearLayout entries and a form of three TextInputEditText fields
 * (address, name, phone) beside a MapView, plus text views and a button-like btn. inflate creates
 * the tree and forwards its root to bind. bind resolves each required child by ID in a fixed order
 * and passes them all to the private constructor. If any ID is absent, bind throws an exception
 * naming it and builds no binding.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.britelor.gheteyab.R;

import org.neshan.mapsdk.MapView;

public final class ActivityCreateBranchBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final TextInputEditText address;

  @NonNull
  public final ImageView backbtn;

  @NonNull
  public final LinearLayout branch;

  @NonNull
  public final TextView btn;

  @NonNull
  public final LinearLayout contact;

  /**
   * The drawer is the root view itself, so this and getRoot return one instance.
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

  /**
   * This holds the map view found by ID within the layout. The binding only holds the reference;
   * the activity drives everything else the map does.
   */
  @NonNull
  public final MapView map;

  @NonNull
  public final LinearLayout menu;

  @NonNull
  public final ImageView menuicon;

  @NonNull
  public final TextInputEditText name;

  @NonNull
  public final LinearLayout notif;

  @NonNull
  public final LinearLayout opentomarket;

  @NonNull
  public final LinearLayout order;

  /**
   * This field is typed as plain View, so any view class may carry this ID in the layout.
   */
  @NonNull
  public final View overlayBlocker;

  @NonNull
  public final TextInputEditText phone;

  @NonNull
  public final TextView seller;

  @NonNull
  public final TextView subscribe;

  @NonNull
  public final TextView textview;

  @NonNull
  public final TextView textview1;

  @NonNull
  public final TextView title;

  @NonNull
  public final LinearLayout transactionList;

  @NonNull
  public final LinearLayout wallet;

  /**
   * The constructor is private, so bind is its only caller and every field is a view that bind
   * found. Three parameters are TextInputEditText, several are TextView and many are LinearLayout.
   * Reordering same-typed arguments in the call inside bind would compile but attach the wrong
   * views, so that call must follow this parameter order.
   */
  private ActivityCreateBranchBinding(@NonNull DrawerLayout rootView,
      @NonNull TextInputEditText address, @NonNull ImageView backbtn,
      @NonNull LinearLayout branch, @NonNull TextView btn, @NonNull LinearLayout contact,
      @NonNull DrawerLayout drw, @NonNull LinearLayout guide, @NonNull LinearLayout home,
      @NonNull LinearLayout manage, @NonNull LinearLayout managePack, @NonNull MapView map,
      @NonNull LinearLayout menu, @NonNull ImageView menuicon,
      @NonNull TextInputEditText name, @NonNull LinearLayout notif,
      @NonNull LinearLayout opentomarket, @NonNull LinearLayout order,
      @NonNull View overlayBlocker, @NonNull TextInputEditText phone, @NonNull TextView seller,
      @NonNull TextView subscribe, @NonNull TextView textview, @NonNull TextView textview1,
      @NonNull TextView title, @NonNull LinearLayout transactionList,
      @NonNull LinearLayout wallet) {
    this.rootView = rootView;
    this.address = address;
    this.backbtn = backbtn;
    this.branch = branch;
    this.btn = btn;
    this.contact = contact;
    this.drw = drw;
    this.guide = guide;
    this.home = home;
    this.manage = manage;
    this.managePack = managePack;
    this.map = map;
    this.menu = menu;
    this.menuicon = menuicon;
    this.name = name;
    this.notif = notif;
    this.opentomarket = opentomarket;
    this.order = order;
    this.overlayBlocker = overlayBlocker;
    this.phone = phone;
    this.seller = seller;
    this.subscribe = subscribe;
    this.textview = textview;
    this.textview1 = textview1;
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
  public static ActivityCreateBranchBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root stays detached and gets no parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreateBranchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is passed as false because attaching through LayoutInflater would return the parent
    // instead of this root. Passing parent still lets the inflater build layout params for it.
    View root = inflater.inflate(R.layout.activity_create_branch, parent, false);
    // This branch dereferences parent, so callers asking to attach must supply one.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCreateBranchBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every step records its ID in id before searching, so leaving the block early leaves id
    // naming the first missing view. Checks follow the order below, so if map and phone were both
    // missing, the message would name map and later views would not be searched.
    missingId: {
      id = R.id.address;
      TextInputEditText address = ViewBindings.findChildViewById(rootView, id);
      if (address == null) {
        break missingId;
      }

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

      id = R.id.btn;
      TextView btn = ViewBindings.findChildViewById(rootView, id);
      if (btn == null) {
        break missingId;
      }

      id = R.id.contact;
      LinearLayout contact = ViewBindings.findChildViewById(rootView, id);
      if (contact == null) {
        break missingId;
      }

      // This uses the root as the drawer without a lookup. The cast throws ClassCastException if
      // the layout's root is not a DrawerLayout.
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

      id = R.id.map;
      // findChildViewById returns the view cast to MapView. A null therefore means no descendant
      // of the root has this ID.
      MapView map = ViewBindings.findChildViewById(rootView, id);
      if (map == null) {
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
      // The address, name and phone inputs are looked up the same way. Each must exist, or bind
      // reports its ID and stops there.
      TextInputEditText name = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.overlayBlocker;
      View overlayBlocker = ViewBindings.findChildViewById(rootView, id);
      if (overlayBlocker == null) {
        break missingId;
      }

      id = R.id.phone;
      TextInputEditText phone = ViewBindings.findChildViewById(rootView, id);
      if (phone == null) {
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

      id = R.id.textview;
      TextView textview = ViewBindings.findChildViewById(rootView, id);
      if (textview == null) {
        break missingId;
      }

      id = R.id.textview1;
      TextView textview1 = ViewBindings.findChildViewById(rootView, id);
      if (textview1 == null) {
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

      // The root is cast again for the rootView field, so rootView and drw refer to the same
      // DrawerLayout.
      return new ActivityCreateBranchBinding((DrawerLayout) rootView, address, backbtn, branch,
          btn, contact, drw, guide, home, manage, managePack, map, menu, menuicon, name, notif,
          opentomarket, order, overlayBlocker, phone, seller, subscribe, textview, textview1, title,
          transactionList, wallet);
    }
    // getResourceName turns the failing numeric ID into its resource name so the exception message
    // shows which view the layout is missing.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is a NullPointerException thrown here, at bind time, so a caller sees the
    // missing view at once instead of a null field later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
