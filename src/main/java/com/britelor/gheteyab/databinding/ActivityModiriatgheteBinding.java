/*
 * Binds the views of R.layout.activity_modiriatghete, a layout rooted in a DrawerLayout, to 25
 * final public fields: 24 child views found by id, plus the root exposed as drw. inflate builds
 * the view tree and delegates to bind. bind searches each id in a fixed sequence and calls the
 * private constructor only if every search succeeds; otherwise it throws, naming the first id not
 * found. No field is reassigned after construction.
 */
package com.britelor.gheteyab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.britelor.gheteyab.R;

public final class ActivityModiriatgheteBinding implements ViewBinding {
  /**
   * Holds the same DrawerLayout instance as drw; getRoot is the only way out for this private
   * copy.
   */
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final ImageView backbtn;

  @NonNull
  public final LinearLayout branch;

  @NonNull
  public final LinearLayout contact;

  @NonNull
  public final TextInputLayout dropdownFilterLayout;

  @NonNull
  public final AutoCompleteTextView dropdownModiriat;

  @NonNull
  public final DrawerLayout drw;

  @NonNull
  public final LinearLayout guide;

  @NonNull
  public final RelativeLayout header;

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
   * Plain View type, so whatever class of view carries this id is accepted.
   */
  @NonNull
  public final View overlayBlocker;

  /**
   * Only looked up here; no adapter or layout manager is attached by this binding.
   */
  @NonNull
  public final RecyclerView recyclerpeigiri;

  @NonNull
  public final TextView seller;

  @NonNull
  public final TextView subscribe;

  @NonNull
  public final TextView title;

  @NonNull
  public final RelativeLayout titleLayout;

  @NonNull
  public final TextView titleafzoodan;

  @NonNull
  public final LinearLayout transactionList;

  @NonNull
  public final LinearLayout wallet;

  private ActivityModiriatgheteBinding(@NonNull DrawerLayout rootView,
      @NonNull ImageView backbtn, @NonNull LinearLayout branch, @NonNull LinearLayout contact,
      @NonNull TextInputLayout dropdownFilterLayout,
      @NonNull AutoCompleteTextView dropdownModiriat, @NonNull DrawerLayout drw,
      @NonNull LinearLayout guide, @NonNull RelativeLayout header, @NonNull LinearLayout home,
      @NonNull LinearLayout manage, @NonNull LinearLayout managePack, @NonNull LinearLayout menu,
      @NonNull ImageView menuicon, @NonNull LinearLayout notif, @NonNull LinearLayout opentomarket,
      @NonNull LinearLayout order, @NonNull View overlayBlocker,
      @NonNull RecyclerView recyclerpeigiri, @NonNull TextView seller, @NonNull TextView subscribe,
      @NonNull TextView title, @NonNull RelativeLayout titleLayout,
      @NonNull TextView titleafzoodan, @NonNull LinearLayout transactionList,
      @NonNull LinearLayout wallet) {
    this.rootView = rootView;
    this.backbtn = backbtn;
    this.branch = branch;
    this.contact = contact;
    this.dropdownFilterLayout = dropdownFilterLayout;
    this.dropdownModiriat = dropdownModiriat;
    this.drw = drw;
    this.guide = guide;
    this.header = header;
    this.home = home;
    this.manage = manage;
    this.managePack = managePack;
    this.menu = menu;
    this.menuicon = menuicon;
    this.notif = notif;
    this.opentomarket = opentomarket;
    this.order = order;
    this.overlayBlocker = overlayBlocker;
    this.recyclerpeigiri = recyclerpeigiri;
    this.seller = seller;
    this.subscribe = subscribe;
    this.title = title;
    this.titleLayout = titleLayout;
    this.titleafzoodan = titleafzoodan;
    this.transactionList = transactionList;
    this.wallet = wallet;
  }

  /**
   * Returns the same object held in drw.
   */
  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attaching, so the root is returned detached and its layout
   * attributes are not resolved against a container.
   */
  @NonNull
  public static ActivityModiriatgheteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent with a null parent fails at parent.addView, so callers that attach must
   * supply the parent.
   */
  @NonNull
  public static ActivityModiriatgheteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates without attaching so the returned view is the layout root, not the parent;
    // the parent is still passed so the inflater can build layout params suited to it.
    View root = inflater.inflate(R.layout.activity_modiriatghete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a DrawerLayout inflated from this layout; any other root class fails at the
   * cast below.
   */
  @NonNull
  public static ActivityModiriatgheteBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before each search, so the break leaves it naming the failing view; if both
    // header and wallet were absent, header would be reported because it is searched earlier.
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

      id = R.id.dropdownFilterLayout;
      TextInputLayout dropdownFilterLayout = ViewBindings.findChildViewById(rootView, id);
      if (dropdownFilterLayout == null) {
        break missingId;
      }

      id = R.id.dropdownModiriat;
      AutoCompleteTextView dropdownModiriat = ViewBindings.findChildViewById(rootView, id);
      if (dropdownModiriat == null) {
        break missingId;
      }

      // Cast instead of searched because the drawer is the root; a wrong root class throws
      // ClassCastException here, after the first five lookups have already passed.
      DrawerLayout drw = (DrawerLayout) rootView;

      id = R.id.guide;
      LinearLayout guide = ViewBindings.findChildViewById(rootView, id);
      if (guide == null) {
        break missingId;
      }

      id = R.id.header;
      RelativeLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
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
      View overlayBlocker = ViewBindings.findChildViewById(rootView, id);
      if (overlayBlocker == null) {
        break missingId;
      }

      id = R.id.recyclerpeigiri;
      RecyclerView recyclerpeigiri = ViewBindings.findChildViewById(rootView, id);
      if (recyclerpeigiri == null) {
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

      // The view found for titleLayout must really be a RelativeLayout; another class makes the
      // implicit cast throw ClassCastException instead of the missing-view exception.
      id = R.id.titleLayout;
      RelativeLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.titleafzoodan;
      TextView titleafzoodan = ViewBindings.findChildViewById(rootView, id);
      if (titleafzoodan == null) {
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

      // Runs only when all 24 searches found a view; the root goes in twice, as rootView and as
      // drw.
      return new ActivityModiriatgheteBinding((DrawerLayout) rootView, backbtn, branch, contact,
          dropdownFilterLayout, dropdownModiriat, drw, guide, header, home,
          manage, managePack, menu, menuicon, notif, opentomarket, order, overlayBlocker,
          recyclerpeigiri, seller, subscribe, title, titleLayout, titleafzoodan, transactionList,
          wallet);
    }
    // This line is reached only via a break. The reported name has the form package:type/entry,
    // for example "com.britelor.gheteyab:id/backbtn" when the first lookup fails.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means callers never receive a binding with a missing view; the message appends
    // the full resource name looked up just above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
