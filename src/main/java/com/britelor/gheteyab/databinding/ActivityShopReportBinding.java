/*
 * Maps the activity_shop_report layout, whose root is a DrawerLayout, onto typed fields. It
 * exposes the back and menu icons, a line chart, a type spinner, three count text and image pairs,
 * a main scroll view, twelve LinearLayouts such as menu, home, wallet and order, and a plain View
 * called overlayBlocker. Both inflate overloads inflate the layout and pass the root to bind. bind
 * searches twenty-seven children in a fixed order and throws on the first missing one. The root is
 * held twice, as rootView and as drw.
 */
package com.britelor.gheteyab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.charts.LineChart;
import com.britelor.gheteyab.R;

public final class ActivityShopReportBinding implements ViewBinding {
  /**
   * The DrawerLayout given to bind; getRoot returns it, and drw is the same object.
   */
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final ImageView backbtn;

  @NonNull
  public final LinearLayout branch;

  @NonNull
  public final LinearLayout contact;

  /**
   * count1 to count3 each pair with an ImageView of matching number, and bind requires all six to
   * be present.
   */
  @NonNull
  public final TextView count1;

  @NonNull
  public final ImageView count1img;

  @NonNull
  public final TextView count2;

  @NonNull
  public final ImageView count2img;

  @NonNull
  public final TextView count3;

  @NonNull
  public final ImageView count3img;

  /**
   * Not a looked-up child: bind assigns the root itself, so drw and getRoot() are interchangeable,
   * including for opening or closing drawers.
   */
  @NonNull
  public final DrawerLayout drw;

  @NonNull
  public final LinearLayout guide;

  @NonNull
  public final LinearLayout home;

  /**
   * A chart view from the imported charting library; the view under R.id.lineChart must be that
   * class, or bind fails with ClassCastException on assignment.
   */
  @NonNull
  public final LineChart lineChart;

  /**
   * Looked up as main_scroll; the field name is its camel-case form.
   */
  @NonNull
  public final ScrollView mainScroll;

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
   * Typed only as View, so callers get no subclass methods without a cast of their own; bind
   * accepts any view class under this id.
   */
  @NonNull
  public final View overlayBlocker;

  @NonNull
  public final TextView seller;

  /**
   * Non-null after a successful bind like every field, but this class sets no adapter or selection
   * on it.
   */
  @NonNull
  public final Spinner spinnerType;

  @NonNull
  public final TextView subscribe;

  @NonNull
  public final TextView title;

  @NonNull
  public final LinearLayout transactionList;

  @NonNull
  public final LinearLayout wallet;

  /**
   * Only bind calls this constructor, with every view already checked non-null; its parameters run
   * in the same order as the fields.
   */
  private ActivityShopReportBinding(@NonNull DrawerLayout rootView, @NonNull ImageView backbtn,
      @NonNull LinearLayout branch, @NonNull LinearLayout contact, @NonNull TextView count1,
      @NonNull ImageView count1img, @NonNull TextView count2, @NonNull ImageView count2img,
      @NonNull TextView count3, @NonNull ImageView count3img, @NonNull DrawerLayout drw,
      @NonNull LinearLayout guide, @NonNull LinearLayout home, @NonNull LineChart lineChart,
      @NonNull ScrollView mainScroll, @NonNull LinearLayout manage, @NonNull LinearLayout managePack,
      @NonNull LinearLayout menu, @NonNull ImageView menuicon, @NonNull LinearLayout notif,
      @NonNull LinearLayout opentomarket, @NonNull LinearLayout order, @NonNull View overlayBlocker,
      @NonNull TextView seller, @NonNull Spinner spinnerType, @NonNull TextView subscribe,
      @NonNull TextView title, @NonNull LinearLayout transactionList,
      @NonNull LinearLayout wallet) {
    this.rootView = rootView;
    this.backbtn = backbtn;
    this.branch = branch;
    this.contact = contact;
    this.count1 = count1;
    this.count1img = count1img;
    this.count2 = count2;
    this.count2img = count2img;
    this.count3 = count3;
    this.count3img = count3img;
    this.drw = drw;
    this.guide = guide;
    this.home = home;
    this.lineChart = lineChart;
    this.mainScroll = mainScroll;
    this.manage = manage;
    this.managePack = managePack;
    this.menu = menu;
    this.menuicon = menuicon;
    this.notif = notif;
    this.opentomarket = opentomarket;
    this.order = order;
    this.overlayBlocker = overlayBlocker;
    this.seller = seller;
    this.spinnerType = spinnerType;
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

  /**
   * Shortcut with no parent and no attaching; the caller places getRoot() itself, for example
   * through setContentView.
   */
  @NonNull
  public static ActivityShopReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is inflated with attachToRoot false every time, so parent at most supplies layout
   * params; addView then attaches on request, which needs a non-null parent.
   */
  @NonNull
  public static ActivityShopReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_shop_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShopReportBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Setting id ahead of each search lets a break report the first missing view: if count2img and
    // wallet were both absent, id would hold R.id.count2img, and the searches from count3 onward
    // would never run.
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

      id = R.id.count1;
      TextView count1 = ViewBindings.findChildViewById(rootView, id);
      if (count1 == null) {
        break missingId;
      }

      id = R.id.count1img;
      ImageView count1img = ViewBindings.findChildViewById(rootView, id);
      if (count1img == null) {
        break missingId;
      }

      id = R.id.count2;
      TextView count2 = ViewBindings.findChildViewById(rootView, id);
      if (count2 == null) {
        break missingId;
      }

      id = R.id.count2img;
      ImageView count2img = ViewBindings.findChildViewById(rootView, id);
      if (count2img == null) {
        break missingId;
      }

      id = R.id.count3;
      TextView count3 = ViewBindings.findChildViewById(rootView, id);
      if (count3 == null) {
        break missingId;
      }

      id = R.id.count3img;
      ImageView count3img = ViewBindings.findChildViewById(rootView, id);
      if (count3img == null) {
        break missingId;
      }

      // The drawer comes from casting the root, not from a search, because the child lookup only
      // looks beneath rootView; a root of another class throws ClassCastException here after nine
      // lookups have succeeded.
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

      id = R.id.lineChart;
      LineChart lineChart = ViewBindings.findChildViewById(rootView, id);
      if (lineChart == null) {
        break missingId;
      }

      id = R.id.main_scroll;
      ScrollView mainScroll = ViewBindings.findChildViewById(rootView, id);
      if (mainScroll == null) {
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

      id = R.id.seller;
      TextView seller = ViewBindings.findChildViewById(rootView, id);
      if (seller == null) {
        break missingId;
      }

      id = R.id.spinnerType;
      Spinner spinnerType = ViewBindings.findChildViewById(rootView, id);
      if (spinnerType == null) {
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

      // The twenty-nine arguments follow constructor order, and many share a type, such as the
      // TextViews and LinearLayouts, so a swap would compile yet wire the wrong views.
      return new ActivityShopReportBinding((DrawerLayout) rootView, backbtn, branch, contact,
          count1, count1img, count2, count2img, count3, count3img, drw, guide, home, lineChart,
          mainScroll, manage, managePack, menu, menuicon, notif, opentomarket, order, overlayBlocker,
          seller, spinnerType, subscribe, title, transactionList, wallet);
    }
    // The numeric id becomes its package:type/entry name, so the exception names the view rather
    // than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
