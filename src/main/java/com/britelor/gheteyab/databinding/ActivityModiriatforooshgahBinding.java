/*
 * Wraps one inflated screen layout whose root is a DrawerLayout, exposing 35 typed final public
 * fields: 34 child views found by id, plus the root itself as drw. Callers either use inflate,
 * which inflates R.layout.activity_modiriatforooshgah and hands the result to bind, or call bind
 * directly on a tree they inflated themselves. bind resolves every id in a fixed order. If all are
 * found it passes them to the private constructor; otherwise it stops at the first absent view and
 * throws. After construction no field is reassigned, so each field keeps pointing at the same view
 * instance for the life of the binding.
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

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.britelor.gheteyab.R;

import org.neshan.mapsdk.MapView;

public final class ActivityModiriatforooshgahBinding implements ViewBinding {
  /**
   * Private, so callers reach the root only through getRoot; bind passes the same cast root here
   * and to drw, so both refer to one DrawerLayout instance.
   */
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
  public final TextView btnAddProduct;

  @NonNull
  public final LinearLayout contact;

  @NonNull
  public final TextInputLayout dropdownFilterLayout;

  @NonNull
  public final AutoCompleteTextView dropdownModiriat;

  /**
   * Public field holding the root view itself; bind never searches for it by id.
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
   * Typed as the Neshan SDK map view; if the view found under R.id.map has another class, the
   * implicit cast in bind throws ClassCastException rather than the missing-view
   * NullPointerException.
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
  public final TextInputEditText number;

  @NonNull
  public final LinearLayout opentomarket;

  @NonNull
  public final LinearLayout order;

  @NonNull
  public final TextView orderCount;

  /**
   * Declared as plain View, so a view of any class carrying this id satisfies the lookup.
   */
  @NonNull
  public final View overlayBlocker;

  @NonNull
  public final TextView product;

  /**
   * The binding only locates this RecyclerView; nothing here sets an adapter or layout manager on
   * it.
   */
  @NonNull
  public final RecyclerView recyclerpeigiri;

  @NonNull
  public final TextView seller;

  @NonNull
  public final AutoCompleteTextView status;

  @NonNull
  public final TextView subscribe;

  @NonNull
  public final TextView textview;

  @NonNull
  public final TextView textview1;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView total;

  @NonNull
  public final LinearLayout transactionList;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final LinearLayout wallet;

  private ActivityModiriatforooshgahBinding(@NonNull DrawerLayout rootView,
      @NonNull TextInputEditText address, @NonNull ImageView backbtn,
      @NonNull LinearLayout branch, @NonNull TextView btn, @NonNull TextView btnAddProduct,
      @NonNull LinearLayout contact, @NonNull TextInputLayout dropdownFilterLayout,
      @NonNull AutoCompleteTextView dropdownModiriat, @NonNull DrawerLayout drw,
      @NonNull LinearLayout guide, @NonNull LinearLayout home, @NonNull LinearLayout manage,
      @NonNull LinearLayout managePack, @NonNull MapView map, @NonNull LinearLayout menu,
      @NonNull ImageView menuicon, @NonNull TextInputEditText name, @NonNull LinearLayout notif,
      @NonNull TextInputEditText number, @NonNull LinearLayout opentomarket,
      @NonNull LinearLayout order, @NonNull TextView orderCount, @NonNull View overlayBlocker,
      @NonNull TextView product, @NonNull RecyclerView recyclerpeigiri, @NonNull TextView seller,
      @NonNull AutoCompleteTextView status, @NonNull TextView subscribe, @NonNull TextView textview,
      @NonNull TextView textview1, @NonNull TextView title, @NonNull TextView total,
      @NonNull LinearLayout transactionList, @NonNull TextView tvTitle,
      @NonNull LinearLayout wallet) {
    this.rootView = rootView;
    this.address = address;
    this.backbtn = backbtn;
    this.branch = branch;
    this.btn = btn;
    this.btnAddProduct = btnAddProduct;
    this.contact = contact;
    this.dropdownFilterLayout = dropdownFilterLayout;
    this.dropdownModiriat = dropdownModiriat;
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
    this.number = number;
    this.opentomarket = opentomarket;
    this.order = order;
    this.orderCount = orderCount;
    this.overlayBlocker = overlayBlocker;
    this.product = product;
    this.recyclerpeigiri = recyclerpeigiri;
    this.seller = seller;
    this.status = status;
    this.subscribe = subscribe;
    this.textview = textview;
    this.textview1 = textview1;
    this.title = title;
    this.total = total;
    this.transactionList = transactionList;
    this.tvTitle = tvTitle;
    this.wallet = wallet;
  }

  /**
   * Returns the same object that is stored in the drw field.
   */
  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): with no parent, the root's layout attributes are not
   * resolved against any container, and the returned root is unattached.
   */
  @NonNull
  public static ActivityModiriatforooshgahBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must not be null, because parent.addView is then called on
   * it directly.
   */
  @NonNull
  public static ActivityModiriatforooshgahBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching, so the inflater returns the layout root rather than the
    // parent it would return when attaching. Giving the parent still lets it build matching layout
    // params, and the manual addView below does the attaching.
    View root = inflater.inflate(R.layout.activity_modiriatforooshgah, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view tree built from this layout; rootView must itself be a DrawerLayout, since
   * it is cast rather than looked up.
   */
  @NonNull
  public static ActivityModiriatforooshgahBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step writes its resource id to id before searching, so after a break id names the view
    // that was not found; when several are absent, only the earliest in this order is reported.
    missingId: {
      // The search covers rootView's descendants; null means no view in the tree carries this id.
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

      id = R.id.btn_add_product;
      TextView btnAddProduct = ViewBindings.findChildViewById(rootView, id);
      if (btnAddProduct == null) {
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

      // The drawer is the root itself, so it is cast rather than searched and needs no null check.
      // A root of another class throws ClassCastException here, but only after address through
      // dropdownModiriat were all found, so a missing address is still reported first.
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
      TextInputEditText name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.notif;
      LinearLayout notif = ViewBindings.findChildViewById(rootView, id);
      if (notif == null) {
        break missingId;
      }

      id = R.id.number;
      TextInputEditText number = ViewBindings.findChildViewById(rootView, id);
      if (number == null) {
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

      id = R.id.order_count;
      TextView orderCount = ViewBindings.findChildViewById(rootView, id);
      if (orderCount == null) {
        break missingId;
      }

      id = R.id.overlayBlocker;
      View overlayBlocker = ViewBindings.findChildViewById(rootView, id);
      if (overlayBlocker == null) {
        break missingId;
      }

      id = R.id.product;
      TextView product = ViewBindings.findChildViewById(rootView, id);
      if (product == null) {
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

      id = R.id.status;
      AutoCompleteTextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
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

      id = R.id.total;
      TextView total = ViewBindings.findChildViewById(rootView, id);
      if (total == null) {
        break missingId;
      }

      id = R.id.transactionList;
      LinearLayout transactionList = ViewBindings.findChildViewById(rootView, id);
      if (transactionList == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.wallet;
      LinearLayout wallet = ViewBindings.findChildViewById(rootView, id);
      if (wallet == null) {
        break missingId;
      }

      // Reached only when all 34 lookups succeeded; the root is passed twice, once as rootView and
      // once as drw.
      return new ActivityModiriatforooshgahBinding((DrawerLayout) rootView, address, backbtn,
          branch, btn, btnAddProduct, contact, dropdownFilterLayout, dropdownModiriat,
          drw, guide, home, manage, managePack, map, menu, menuicon, name,
          notif, number, opentomarket, order, orderCount, overlayBlocker, product, recyclerpeigiri,
          seller, status, subscribe, textview, textview1, title, total, transactionList, tvTitle,
          wallet);
    }
    // This line is reached only through a break, with id holding the first view that was not
    // found. The name has the form package:type/entry, for example "com.britelor.gheteyab:id/address"
    // when the first lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null, so no partly filled binding is ever produced; the message
    // ends with the resource name obtained above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
