/*
 * Gives typed access to the views of the activity_order layout through final fields. inflate
 * builds the view tree, may add it to a parent, and then calls bind. bind resolves each required
 * child by id in a fixed order, stops at the first null with an exception naming that id, and
 * otherwise builds the binding through the private constructor. The DrawerLayout root is both
 * returned by getRoot and kept in drw. Compared with the notification binding, this one adds
 * empty-state views, a dropdown filter and its TextInputLayout, and tab and read-state text views.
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

import com.google.android.material.textfield.TextInputLayout;
import com.britelor.gheteyab.R;

/**
 * Instances come only from bind, so each public view field is non-null for the life of the
 * binding.
 */
public final class ActivityOrderBinding implements ViewBinding {
  /**
   * Private root, reachable through getRoot; bind passes the same object as drw.
   */
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final TextView answered;

  @NonNull
  public final ImageView backbtn;

  @NonNull
  public final LinearLayout branch;

  @NonNull
  public final LinearLayout contact;

  /**
   * The inner text field of the dropdown, looked up separately from dropdownFilterLayout; each has
   * its own id and null check.
   */
  @NonNull
  public final AutoCompleteTextView dropdownFilter;

  @NonNull
  public final TextInputLayout dropdownFilterLayout;

  /**
   * Set by casting the root in bind, not by an id lookup, so it can never be the missing view
   * reported.
   */
  @NonNull
  public final DrawerLayout drw;

  @NonNull
  public final LinearLayout guide;

  @NonNull
  public final LinearLayout home;

  /**
   * Bound from the id img_empty; the snake_case ids img_empty, layout_empty_state and txt_empty
   * map to camelCase field names.
   */
  @NonNull
  public final ImageView imgEmpty;

  @NonNull
  public final LinearLayout layoutEmptyState;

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
   * Declared as plain View, so any view class under this id is accepted.
   */
  @NonNull
  public final View overlayBlocker;

  @NonNull
  public final TextView read;

  @NonNull
  public final RecyclerView recyclerorder;

  @NonNull
  public final TextView seller;

  @NonNull
  public final TextView subscribe;

  @NonNull
  public final LinearLayout tabsLayout;

  @NonNull
  public final LinearLayout transactionList;

  @NonNull
  public final TextView txtEmpty;

  @NonNull
  public final LinearLayout wallet;

  /**
   * Assigns each argument unchanged and does no validation; bind is responsible for passing only
   * non-null views.
   */
  private ActivityOrderBinding(@NonNull DrawerLayout rootView, @NonNull TextView answered,
      @NonNull ImageView backbtn, @NonNull LinearLayout branch, @NonNull LinearLayout contact,
      @NonNull AutoCompleteTextView dropdownFilter, @NonNull TextInputLayout dropdownFilterLayout,
      @NonNull DrawerLayout drw, @NonNull LinearLayout guide, @NonNull LinearLayout home,
      @NonNull ImageView imgEmpty, @NonNull LinearLayout layoutEmptyState,
      @NonNull LinearLayout manage, @NonNull LinearLayout managePack, @NonNull LinearLayout menu,
      @NonNull ImageView menuicon, @NonNull LinearLayout notif, @NonNull LinearLayout opentomarket,
      @NonNull LinearLayout order, @NonNull View overlayBlocker, @NonNull TextView read,
      @NonNull RecyclerView recyclerorder, @NonNull TextView seller, @NonNull TextView subscribe,
      @NonNull LinearLayout tabsLayout, @NonNull LinearLayout transactionList,
      @NonNull TextView txtEmpty, @NonNull LinearLayout wallet) {
    this.rootView = rootView;
    this.answered = answered;
    this.backbtn = backbtn;
    this.branch = branch;
    this.contact = contact;
    this.dropdownFilter = dropdownFilter;
    this.dropdownFilterLayout = dropdownFilterLayout;
    this.drw = drw;
    this.guide = guide;
    this.home = home;
    this.imgEmpty = imgEmpty;
    this.layoutEmptyState = layoutEmptyState;
    this.manage = manage;
    this.managePack = managePack;
    this.menu = menu;
    this.menuicon = menuicon;
    this.notif = notif;
    this.opentomarket = opentomarket;
    this.order = order;
    this.overlayBlocker = overlayBlocker;
    this.read = read;
    this.recyclerorder = recyclerorder;
    this.seller = seller;
    this.subscribe = subscribe;
    this.tabsLayout = tabsLayout;
    this.transactionList = transactionList;
    this.txtEmpty = txtEmpty;
    this.wallet = wallet;
  }

  /**
   * Returns the root as a DrawerLayout, narrowing the View type that ViewBinding declares.
   */
  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to inflating with a null parent and no attach, so the result is a detached tree.
   */
  @NonNull
  public static ActivityOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag given to the inflater is always false, so the call returns the layout's
    // root. A non-null parent only supplies layout params for that root here.
    View root = inflater.inflate(R.layout.activity_order, parent, false);
    // A true attachToParent with a null parent fails at addView, so callers must pair the two.
    if (attachToParent) {
      parent.addView(root);
    }
    // The root is already attached at this point, so a bind failure leaves it inside parent.
    return bind(root);
  }

  /**
   * Expects the DrawerLayout root of activity_order. The lookups follow the alphabetical order of
   * the ids, which decides which id is reported when several views are missing.
   */
  @NonNull
  public static ActivityOrderBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with the id of the missing view.
    int id;
    // Every failed check breaks out of this block to the code that throws, leaving id set to the
    // view that failed.
    missingId: {
      id = R.id.answered;
      // The generic lookup returns null for an absent id. Its result is cast to the declared type
      // at assignment, so a view of the wrong class throws ClassCastException instead of reaching
      // the missing-view path.
      TextView answered = ViewBindings.findChildViewById(rootView, id);
      if (answered == null) {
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
      TextInputLayout dropdownFilterLayout = ViewBindings.findChildViewById(rootView, id);
      if (dropdownFilterLayout == null) {
        break missingId;
      }

      // The cast comes after six successful lookups. A root that is not a DrawerLayout fails here
      // with ClassCastException, not with the missing-view message.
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

      // Because lookups stop at the first failure, a layout missing both img_empty and txt_empty
      // reports only img_empty, which is checked earlier.
      id = R.id.img_empty;
      ImageView imgEmpty = ViewBindings.findChildViewById(rootView, id);
      if (imgEmpty == null) {
        break missingId;
      }

      id = R.id.layout_empty_state;
      LinearLayout layoutEmptyState = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmptyState == null) {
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

      id = R.id.read;
      TextView read = ViewBindings.findChildViewById(rootView, id);
      if (read == null) {
        break missingId;
      }

      id = R.id.recyclerorder;
      RecyclerView recyclerorder = ViewBindings.findChildViewById(rootView, id);
      if (recyclerorder == null) {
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

      id = R.id.tabsLayout;
      LinearLayout tabsLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabsLayout == null) {
        break missingId;
      }

      id = R.id.transactionList;
      LinearLayout transactionList = ViewBindings.findChildViewById(rootView, id);
      if (transactionList == null) {
        break missingId;
      }

      id = R.id.txt_empty;
      TextView txtEmpty = ViewBindings.findChildViewById(rootView, id);
      if (txtEmpty == null) {
        break missingId;
      }

      id = R.id.wallet;
      LinearLayout wallet = ViewBindings.findChildViewById(rootView, id);
      if (wallet == null) {
        break missingId;
      }

      // The root is cast once more for the private root field; it is the same object passed as
      // drw.
      return new ActivityOrderBinding((DrawerLayout) rootView, answered, backbtn, branch, contact,
          dropdownFilter, dropdownFilterLayout, drw, guide, home, imgEmpty, layoutEmptyState,
          manage, managePack, menu, menuicon, notif, opentomarket, order, overlayBlocker, read,
          recyclerorder, seller, subscribe, tabsLayout, transactionList, txtEmpty, wallet);
    }
    // For example, if every view is present except read, id holds R.id.read when the block exits,
    // and the message ends with the resolved package:id/read name.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports the first required view that resolved to null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
