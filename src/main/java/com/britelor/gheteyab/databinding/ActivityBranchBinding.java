/*
 * Binds the activity_branch layout to public fields so screen code can reach each view without its
 * own lookups. The layout is a DrawerLayout root holding a branch list, search and filter
 * controls, and menu entries. inflate creates the tree and calls bind. bind looks up every field
 * by id below the root, except drw, which is the root itself. It either returns a complete binding
 * or throws naming the first id it could not find. Instances come only from bind through the
 * private constructor, so each field's non-null mark holds, and drw and getRoot refer to the same
 * DrawerLayout.
 */
package com.britelor.gheteyab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ImageButton;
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

public final class ActivityBranchBinding implements ViewBinding {
  /**
   * Same object as drw, because bind assigns the one root view to both.
   */
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final TextView Sees;

  @NonNull
  public final LinearLayout branch;

  @NonNull
  public final RecyclerView branches;

  /**
   * The layout id is btn_clear. btn_filter, clear_city, clear_ostan, filter_city, filter_ostan,
   * filter_vaseiat and filters_section are also underscore ids behind camelCase fields, and error
   * messages use the underscore form.
   */
  @NonNull
  public final ImageButton btnClear;

  @NonNull
  public final ImageButton btnFilter;

  @NonNull
  public final TextView category;

  @NonNull
  public final ImageView clearCity;

  @NonNull
  public final ImageView clearOstan;

  /**
   * Unlike clear_city and clear_ostan, this layout id is written clearVaseiat with no underscore.
   * Renaming it to match the others would change the R.id constant used in bind.
   */
  @NonNull
  public final ImageView clearVaseiat;

  @NonNull
  public final LinearLayout contact;

  /**
   * drw is the root view, not a child. bind assigns it by cast instead of searching for it, so it
   * can never cause the missing-view exception.
   */
  @NonNull
  public final DrawerLayout drw;

  @NonNull
  public final TextView filterCity;

  @NonNull
  public final TextView filterOstan;

  @NonNull
  public final TextView filterVaseiat;

  @NonNull
  public final LinearLayout filtersSection;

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
   * Typed as plain View, so bind accepts a view of any class under this id. Only View methods are
   * available on it without a cast.
   */
  @NonNull
  public final View overlayBlocker;

  @NonNull
  public final AutoCompleteTextView search;

  @NonNull
  public final TextView seller;

  @NonNull
  public final TextView subscribe;

  @NonNull
  public final LinearLayout transactionList;

  @NonNull
  public final LinearLayout wallet;

  private ActivityBranchBinding(@NonNull DrawerLayout rootView, @NonNull TextView Sees,
      @NonNull LinearLayout branch, @NonNull RecyclerView branches, @NonNull ImageButton btnClear,
      @NonNull ImageButton btnFilter, @NonNull TextView category, @NonNull ImageView clearCity,
      @NonNull ImageView clearOstan, @NonNull ImageView clearVaseiat, @NonNull LinearLayout contact,
      @NonNull DrawerLayout drw, @NonNull TextView filterCity, @NonNull TextView filterOstan,
      @NonNull TextView filterVaseiat, @NonNull LinearLayout filtersSection,
      @NonNull LinearLayout guide, @NonNull LinearLayout home, @NonNull LinearLayout manage,
      @NonNull LinearLayout managePack, @NonNull LinearLayout menu, @NonNull ImageView menuicon,
      @NonNull LinearLayout notif, @NonNull LinearLayout opentomarket, @NonNull LinearLayout order,
      @NonNull View overlayBlocker, @NonNull AutoCompleteTextView search, @NonNull TextView seller,
      @NonNull TextView subscribe, @NonNull LinearLayout transactionList,
      @NonNull LinearLayout wallet) {
    this.rootView = rootView;
    this.Sees = Sees;
    this.branch = branch;
    this.branches = branches;
    this.btnClear = btnClear;
    this.btnFilter = btnFilter;
    this.category = category;
    this.clearCity = clearCity;
    this.clearOstan = clearOstan;
    this.clearVaseiat = clearVaseiat;
    this.contact = contact;
    this.drw = drw;
    this.filterCity = filterCity;
    this.filterOstan = filterOstan;
    this.filterVaseiat = filterVaseiat;
    this.filtersSection = filtersSection;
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
    this.search = search;
    this.seller = seller;
    this.subscribe = subscribe;
    this.transactionList = transactionList;
    this.wallet = wallet;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBranchBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling inflate(inflater, null, false). No parent supplies layout params, and the
    // caller decides where getRoot() goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBranchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. If it were true, the inflater would return parent rather
    // than the new tree, and bind would then search and cast the wrong view. Attaching through
    // addView keeps root as the inflated DrawerLayout. attachToParent true with a null parent
    // throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_branch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBranchBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in field order. The first null exits the block with id still set to that view's
    // id. For example, if menu and wallet are both missing, id is R.id.menu when the block exits,
    // and wallet is never searched.
    missingId: {
      id = R.id.Sees;
      TextView Sees = ViewBindings.findChildViewById(rootView, id);
      if (Sees == null) {
        break missingId;
      }

      id = R.id.branch;
      LinearLayout branch = ViewBindings.findChildViewById(rootView, id);
      if (branch == null) {
        break missingId;
      }

      id = R.id.branches;
      RecyclerView branches = ViewBindings.findChildViewById(rootView, id);
      if (branches == null) {
        break missingId;
      }

      id = R.id.btn_clear;
      ImageButton btnClear = ViewBindings.findChildViewById(rootView, id);
      if (btnClear == null) {
        break missingId;
      }

      id = R.id.btn_filter;
      ImageButton btnFilter = ViewBindings.findChildViewById(rootView, id);
      if (btnFilter == null) {
        break missingId;
      }

      id = R.id.category;
      TextView category = ViewBindings.findChildViewById(rootView, id);
      if (category == null) {
        break missingId;
      }

      id = R.id.clear_city;
      ImageView clearCity = ViewBindings.findChildViewById(rootView, id);
      if (clearCity == null) {
        break missingId;
      }

      id = R.id.clear_ostan;
      ImageView clearOstan = ViewBindings.findChildViewById(rootView, id);
      if (clearOstan == null) {
        break missingId;
      }

      id = R.id.clearVaseiat;
      ImageView clearVaseiat = ViewBindings.findChildViewById(rootView, id);
      if (clearVaseiat == null) {
        break missingId;
      }

      id = R.id.contact;
      LinearLayout contact = ViewBindings.findChildViewById(rootView, id);
      if (contact == null) {
        break missingId;
      }

      // The root is cast only after the first ten lookups, Sees through contact. A missing view
      // among those is still reported as missing. Otherwise a root that is not a DrawerLayout
      // throws ClassCastException here, before filter_city is searched.
      DrawerLayout drw = (DrawerLayout) rootView;

      id = R.id.filter_city;
      TextView filterCity = ViewBindings.findChildViewById(rootView, id);
      if (filterCity == null) {
        break missingId;
      }

      id = R.id.filter_ostan;
      TextView filterOstan = ViewBindings.findChildViewById(rootView, id);
      if (filterOstan == null) {
        break missingId;
      }

      id = R.id.filter_vaseiat;
      TextView filterVaseiat = ViewBindings.findChildViewById(rootView, id);
      if (filterVaseiat == null) {
        break missingId;
      }

      id = R.id.filters_section;
      LinearLayout filtersSection = ViewBindings.findChildViewById(rootView, id);
      if (filtersSection == null) {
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

      id = R.id.search;
      AutoCompleteTextView search = ViewBindings.findChildViewById(rootView, id);
      if (search == null) {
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

      // Reached only when all 29 searched views were found. The first argument and drw are the
      // same DrawerLayout.
      return new ActivityBranchBinding((DrawerLayout) rootView, Sees, branch, branches, btnClear,
          btnFilter, category, clearCity, clearOstan, clearVaseiat, contact, drw, filterCity,
          filterOstan, filterVaseiat, filtersSection, guide, home, manage, managePack, menu,
          menuicon, notif, opentomarket, order, overlayBlocker, search, seller, subscribe,
          transactionList, wallet);
    }
    // The name has the form package:type/entry, e.g. "com.britelor.gheteyab:id/wallet" if wallet
    // alone is missing.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout change that removes or renames any of the 29 ids shows up here at bind time, not
    // later when the field is first used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
