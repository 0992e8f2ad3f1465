/*
 * Holds typed references to the views of the order-detail layout, whose root is a DrawerLayout, so
 * screen code can reach each widget without its own lookups. Both inflate overloads build the view
 * tree from R.layout.activity_order_detail and hand the root to bind. bind looks up each required
 * child by ID in a fixed order and passes them to the private constructor. If any lookup returns
 * null, bind stops at that view and throws a NullPointerException that names its resource ID, so a
 * binding object exists only when every listed view was found. All fields are final and set once,
 * so a binding stays tied to the single view tree it was built from.
 */
package com.britelor.gheteyab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.britelor.gheteyab.R;

import de.hdodenhof.circleimageview.CircleImageView;

import org.neshan.mapsdk.MapView;

/**
 * Implementing ViewBinding makes getRoot the common entry point for this layout's root. The public
 * fields give direct access to the children, with no further lookups.
 */
public final class ActivityOrderDetailBinding implements ViewBinding {
  /**
   * This is the same object as drw. It is kept private and reached through getRoot.
   */
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final TextView address;

  @NonNull
  public final ImageView backbtn;

  @NonNull
  public final LinearLayout branch;

  @NonNull
  public final LinearLayout btn;

  @NonNull
  public final MaterialButton btnNo;

  @NonNull
  public final ProgressBar btnNoProgress;

  @NonNull
  public final MaterialButton btnYes;

  @NonNull
  public final ProgressBar btnYesProgress;

  @NonNull
  public final LinearLayout contact;

  /**
   * This view is not found by ID. bind fills it with the root itself, cast to DrawerLayout, so drw
   * and getRoot() return the same object.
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
  public final MapView map;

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
  public final View overlayBlocker;

  @NonNull
  public final CircleImageView profile;

  @NonNull
  public final RecyclerView recyclerdetail;

  @NonNull
  public final TextView seller;
  @NonNull
  public final TextView subscribe;

  @NonNull
  public final TextView tedad;
  @NonNull
  public final LinearLayout transactionList;

  @NonNull
  public final LinearLayout wallet;

  /**
   * The constructor is private, so instances come only from bind, which has already checked that
   * every argument is non-null. It only stores the references.
   */
  private ActivityOrderDetailBinding(@NonNull DrawerLayout rootView, @NonNull TextView address,
      @NonNull ImageView backbtn, @NonNull LinearLayout branch, @NonNull LinearLayout btn,
      @NonNull MaterialButton btnNo, @NonNull ProgressBar btnNoProgress,
      @NonNull MaterialButton btnYes, @NonNull ProgressBar btnYesProgress,
      @NonNull LinearLayout contact, @NonNull DrawerLayout drw, @NonNull LinearLayout guide,
      @NonNull LinearLayout home, @NonNull LinearLayout manage, @NonNull LinearLayout managePack,
      @NonNull MapView map, @NonNull LinearLayout menu, @NonNull ImageView menuicon,
      @NonNull TextView name, @NonNull LinearLayout notif, @NonNull LinearLayout opentomarket,
      @NonNull LinearLayout order, @NonNull View overlayBlocker,
      @NonNull CircleImageView profile,
      @NonNull RecyclerView recyclerdetail,@NonNull TextView seller,@NonNull TextView subscribe,@NonNull TextView tedad,@NonNull LinearLayout transactionList, @NonNull LinearLayout wallet) {
    this.rootView = rootView;
    this.address = address;
    this.backbtn = backbtn;
    this.branch = branch;
    this.btn = btn;
    this.btnNo = btnNo;
    this.btnNoProgress = btnNoProgress;
    this.btnYes = btnYes;
    this.btnYesProgress = btnYesProgress;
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
    this.overlayBlocker=overlayBlocker;
    this.profile=profile;
    this.recyclerdetail=recyclerdetail;
    this.seller=seller;
    this.subscribe=subscribe;
    this.tedad=tedad;
    this.transactionList = transactionList;
    this.wallet = wallet;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOrderDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // This passes no parent and attachToParent false, so the addView branch below is never reached
    // on this path.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOrderDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always called with attach set to false, even when attachToParent is true.
    // With true, inflate would return the parent instead of the new root, and bind would search
    // the wrong tree. Here parent only supplies layout params.
    View root = inflater.inflate(R.layout.activity_order_detail, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOrderDetailBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; its ID is reported below.
    int id;
    // id is assigned before each lookup so that, after a break, it still holds the ID that failed.
    // For example, if btn_no is absent, the block exits there and the message names btn_no, even
    // if later views are also missing.
    missingId: {
      id = R.id.address;
      // ViewBindings.findChildViewById searches below rootView. An ID that exists in resources but
      // not in this inflated tree still yields null.
      TextView address = ViewBindings.findChildViewById(rootView, id);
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
      LinearLayout btn = ViewBindings.findChildViewById(rootView, id);
      if (btn == null) {
        break missingId;
      }

      id = R.id.btn_no;
      MaterialButton btnNo = ViewBindings.findChildViewById(rootView, id);
      if (btnNo == null) {
        break missingId;
      }

      id = R.id.btn_no_progress;
      ProgressBar btnNoProgress = ViewBindings.findChildViewById(rootView, id);
      if (btnNoProgress == null) {
        break missingId;
      }

      id = R.id.btn_yes;
      MaterialButton btnYes = ViewBindings.findChildViewById(rootView, id);
      if (btnYes == null) {
        break missingId;
      }

      id = R.id.btn_yes_progress;
      ProgressBar btnYesProgress = ViewBindings.findChildViewById(rootView, id);
      if (btnYesProgress == null) {
        break missingId;
      }

      id = R.id.contact;
      LinearLayout contact = ViewBindings.findChildViewById(rootView, id);
      if (contact == null) {
        break missingId;
      }

      // This cast has no check. A root that is not a DrawerLayout throws ClassCastException here
      // instead of the missing-view exception, but only after the lookups above have all
      // succeeded.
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

      id = R.id.overlayBlocker;
      // The view is typed as plain View, so any widget class carrying this ID passes the check.
      View overlayBlocker = ViewBindings.findChildViewById(rootView, id);
      if (overlayBlocker == null) {
        break missingId;
      }

      id = R.id.profile;
      CircleImageView profile = ViewBindings.findChildViewById(rootView, id);
      if (profile == null) {
        break missingId;
      }

      id = R.id.recyclerdetail;
      RecyclerView recyclerdetail = ViewBindings.findChildViewById(rootView, id);
      if (recyclerdetail == null) {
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

      id = R.id.tedad;
      TextView tedad = ViewBindings.findChildViewById(rootView, id);
      if (tedad == null) {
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

      // The argument order must match the constructor's parameter list exactly. Many neighbours
      // share a type, such as the LinearLayouts and TextViews, so a swap would still compile and
      // bind the wrong view.
      return new ActivityOrderDetailBinding((DrawerLayout) rootView, address, backbtn, branch, btn,
          btnNo, btnNoProgress, btnYes, btnYesProgress, contact, drw, guide, home,
          manage, managePack, map, menu, menuicon, name, notif, opentomarket, order,overlayBlocker,profile,recyclerdetail,seller,subscribe,tedad,transactionList, wallet);
    }
    // getResourceName turns the numeric ID into its readable package:type/entry form. id is always
    // assigned by this point, because every break follows an assignment.
    String missingId = rootView.getResources().getResourceName(id);
    // This is an unchecked exception, so bind and inflate need no throws clause. A layout lacking
    // any listed view fails at bind time rather than at first use of that field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
