/*
 * Holds typed references to the seventeen child views of the cart confirmation layout. Among them
 * are a list, an address field, a map, a cash and wallet radio choice, and a button made of a
 * FrameLayout with its own progress bar and text. The inflate overloads create the layout under a
 * CoordinatorLayout root and pass it to bind. bind looks up every id in a fixed order and fills
 * the private constructor. The first id not found stops the lookups and raises a
 * NullPointerException naming it, so a returned binding never has an empty field.
 */
package com.britelor.gheteyab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.britelor.gheteyab.R;

import org.neshan.mapsdk.MapView;

public final class ActivityCartShoppingConfirmBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final RecyclerView RecyclerShop;

  @NonNull
  public final EditText address;

  @NonNull
  public final ImageView backbtn;

  @NonNull
  public final RelativeLayout bottomSheet;

  /**
   * btn is a FrameLayout, not a Button. btnProgress and btnText are bound as separate fields, each
   * found by its own id anywhere under the root, and bind does not check that they sit inside btn.
   */
  @NonNull
  public final FrameLayout btn;

  @NonNull
  public final ProgressBar btnProgress;

  @NonNull
  public final TextView btnText;

  @NonNull
  public final LinearLayout main;

  /**
   * The map view's field type comes from the map library. findChildViewById's generic result is
   * cast to that type on assignment, so a view of another class under this id fails with
   * ClassCastException during bind.
   */
  @NonNull
  public final MapView map;

  /**
   * radioCash, radioGroup and radioWallet are three independent lookups; bind does not check that
   * the two buttons belong to the group.
   */
  @NonNull
  public final RadioButton radioCash;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final RadioButton radioWallet;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView title;

  @NonNull
  public final LinearLayout total;

  @NonNull
  public final TextView totalprice;

  @NonNull
  public final TextView wallet;

  /**
   * Private, so instances only come from bind after all seventeen views have been found.
   */
  private ActivityCartShoppingConfirmBinding(@NonNull CoordinatorLayout rootView,
      @NonNull RecyclerView RecyclerShop, @NonNull EditText address, @NonNull ImageView backbtn,
      @NonNull RelativeLayout bottomSheet, @NonNull FrameLayout btn,
      @NonNull ProgressBar btnProgress, @NonNull TextView btnText, @NonNull LinearLayout main,
      @NonNull MapView map, @NonNull RadioButton radioCash, @NonNull RadioGroup radioGroup,
      @NonNull RadioButton radioWallet, @NonNull ScrollView scrollView, @NonNull TextView title,
      @NonNull LinearLayout total, @NonNull TextView totalprice, @NonNull TextView wallet) {
    this.rootView = rootView;
    this.RecyclerShop = RecyclerShop;
    this.address = address;
    this.backbtn = backbtn;
    this.bottomSheet = bottomSheet;
    this.btn = btn;
    this.btnProgress = btnProgress;
    this.btnText = btnText;
    this.main = main;
    this.map = map;
    this.radioCash = radioCash;
    this.radioGroup = radioGroup;
    this.radioWallet = radioWallet;
    this.scrollView = scrollView;
    this.title = title;
    this.total = total;
    this.totalprice = totalprice;
    this.wallet = wallet;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCartShoppingConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // unattached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCartShoppingConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when attaching, because LayoutInflater returns the
    // parent rather than the layout root when it attaches itself. The parent here only supplies
    // layout params, so bind still receives the layout root.
    View root = inflater.inflate(R.layout.activity_cart_shopping_confirm, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent; a null parent makes this call throw.
      parent.addView(root);
    }
    // bind runs the same checks whether or not the root was attached.
    return bind(root);
  }

  @NonNull
  public static ActivityCartShoppingConfirmBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block; id then holds the id that was not found.
    int id;
    missingId: {
      // Lookups follow this order, so a layout missing both address and wallet reports address.
      // Nothing after the first miss is searched.
      id = R.id.RecyclerShop;
      RecyclerView RecyclerShop = ViewBindings.findChildViewById(rootView, id);
      if (RecyclerShop == null) {
        break missingId;
      }

      id = R.id.address;
      EditText address = ViewBindings.findChildViewById(rootView, id);
      if (address == null) {
        break missingId;
      }

      id = R.id.backbtn;
      ImageView backbtn = ViewBindings.findChildViewById(rootView, id);
      if (backbtn == null) {
        break missingId;
      }

      id = R.id.bottomSheet;
      RelativeLayout bottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheet == null) {
        break missingId;
      }

      id = R.id.btn;
      FrameLayout btn = ViewBindings.findChildViewById(rootView, id);
      if (btn == null) {
        break missingId;
      }

      id = R.id.btnProgress;
      ProgressBar btnProgress = ViewBindings.findChildViewById(rootView, id);
      if (btnProgress == null) {
        break missingId;
      }

      id = R.id.btnText;
      TextView btnText = ViewBindings.findChildViewById(rootView, id);
      if (btnText == null) {
        break missingId;
      }

      id = R.id.main;
      LinearLayout main = ViewBindings.findChildViewById(rootView, id);
      if (main == null) {
        break missingId;
      }

      // A missing map id stops here like any other id, and the exception names map.
      id = R.id.map;
      MapView map = ViewBindings.findChildViewById(rootView, id);
      if (map == null) {
        break missingId;
      }

      id = R.id.radio_cash;
      RadioButton radioCash = ViewBindings.findChildViewById(rootView, id);
      if (radioCash == null) {
        break missingId;
      }

      id = R.id.radioGroup;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.radio_wallet;
      RadioButton radioWallet = ViewBindings.findChildViewById(rootView, id);
      if (radioWallet == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.total;
      LinearLayout total = ViewBindings.findChildViewById(rootView, id);
      if (total == null) {
        break missingId;
      }

      id = R.id.totalprice;
      TextView totalprice = ViewBindings.findChildViewById(rootView, id);
      if (totalprice == null) {
        break missingId;
      }

      id = R.id.wallet;
      TextView wallet = ViewBindings.findChildViewById(rootView, id);
      if (wallet == null) {
        break missingId;
      }

      // Reached only when every lookup returned a view. rootView itself becomes the root field.
      return new ActivityCartShoppingConfirmBinding((CoordinatorLayout) rootView, RecyclerShop,
          address, backbtn, bottomSheet, btn, btnProgress, btnText, main, map, radioCash,
          radioGroup, radioWallet, scrollView, title, total, totalprice, wallet);
    }
    // id still holds the value assigned just before the failed lookup, and getResourceName turns
    // it into a package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The binding is never built with a null view; the failure surfaces as this exception in bind
    // or inflate.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
