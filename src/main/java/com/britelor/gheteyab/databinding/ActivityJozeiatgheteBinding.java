/*
 * Holds typed references to the views of the layout R.layout.activity_jozeiatghete, whose root
 * must be a DrawerLayout. Either inflate overload builds the view tree and hands its root to bind.
 * bind looks up each required child by id in a fixed order. It then either returns a fully
 * populated binding or throws a NullPointerException naming the first id it could not find. All
 * fields are final and set once by the private constructor, so an instance exists only when every
 * listed view was present. The root is held twice: as the private rootView returned by getRoot,
 * and as the public drw field.
 */
package com.britelor.gheteyab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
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

/**
 * Instances come only from bind or the inflate overloads, since the constructor is private;
 * callers read the public fields directly instead of looking views up themselves.
 */
public final class ActivityJozeiatgheteBinding implements ViewBinding {
  /**
   * The layout root, kept private and exposed through getRoot; it is the same object as drw.
   */
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final LinearLayout attributeContainer;

  @NonNull
  public final TextView attributeTitle;

  @NonNull
  public final ImageView backbtn;

  @NonNull
  public final LinearLayout branch;

  @NonNull
  public final AutoCompleteTextView brand;

  @NonNull
  public final TextView btnedit;

  @NonNull
  public final LinearLayout contact;

  @NonNull
  public final TextInputEditText country;

  @NonNull
  public final RadioGroup currencyGroup;

  @NonNull
  public final TextInputEditText darsad;

  @NonNull
  public final AutoCompleteTextView dropdownCurrency;

  @NonNull
  public final TextInputLayout dropdownCurrencyLayout;

  @NonNull
  public final TextInputLayout dropdownFilterLayout;

  @NonNull
  public final TextInputLayout dropdownFilterLayout1;

  @NonNull
  public final TextInputLayout dropdownFilterLayout2;

  @NonNull
  public final AutoCompleteTextView dropdownModiriat;

  /**
   * Not looked up by id: bind fills it by casting the root view itself, so it always equals
   * rootView.
   */
  @NonNull
  public final DrawerLayout drw;

  @NonNull
  public final TextInputEditText etPrice;

  @NonNull
  public final TextView exchangeprice;

  @NonNull
  public final TextInputEditText finalprice;

  @NonNull
  public final LinearLayout guide;

  @NonNull
  public final LinearLayout home;

  @NonNull
  public final ImageView icUpload;

  @NonNull
  public final ImageView image;

  @NonNull
  public final LinearLayout manage;

  @NonNull
  public final LinearLayout managePack;

  @NonNull
  public final LinearLayout menu;

  @NonNull
  public final ImageView menuicon;

  @NonNull
  public final AutoCompleteTextView model;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView nameTitle;

  @NonNull
  public final LinearLayout notif;

  @NonNull
  public final LinearLayout opentomarket;

  @NonNull
  public final LinearLayout order;

  /**
   * Declared as a plain View, so bind accepts any view class under this id, while the other typed
   * fields fail with a ClassCastException in bind if the view under their id is of a different
   * class.
   */
  @NonNull
  public final View overlayBlocker;

  @NonNull
  public final RadioButton rbEur;

  @NonNull
  public final RadioButton rbUsd;

  @NonNull
  public final RecyclerView recyclerImages;

  @NonNull
  public final TextView seller;

  @NonNull
  public final TextInputEditText shomarefani;

  @NonNull
  public final TextView subscribe;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView titleprice;

  @NonNull
  public final RadioButton toman;

  @NonNull
  public final TextInputEditText tozihat;

  @NonNull
  public final LinearLayout transactionList;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final LinearLayout wallet;

  /**
   * Parameters are positional and several share a type, such as the many LinearLayout and TextView
   * ones, so an argument swapped in the call at the end of bind would still compile and silently
   * bind the wrong view; keep this list and that call in the same order.
   */
  private ActivityJozeiatgheteBinding(@NonNull DrawerLayout rootView,
      @NonNull LinearLayout attributeContainer, @NonNull TextView attributeTitle,
      @NonNull ImageView backbtn, @NonNull LinearLayout branch, @NonNull AutoCompleteTextView brand,
      @NonNull TextView btnedit, @NonNull LinearLayout contact, @NonNull TextInputEditText country,
      @NonNull RadioGroup currencyGroup, @NonNull TextInputEditText darsad,
      @NonNull AutoCompleteTextView dropdownCurrency,
      @NonNull TextInputLayout dropdownCurrencyLayout,
      @NonNull TextInputLayout dropdownFilterLayout,
      @NonNull TextInputLayout dropdownFilterLayout1,
      @NonNull TextInputLayout dropdownFilterLayout2,
      @NonNull AutoCompleteTextView dropdownModiriat, @NonNull DrawerLayout drw,
      @NonNull TextInputEditText etPrice, @NonNull TextView exchangeprice,
      @NonNull TextInputEditText finalprice, @NonNull LinearLayout guide, @NonNull LinearLayout home,
      @NonNull ImageView icUpload, @NonNull ImageView image, @NonNull LinearLayout manage,
      @NonNull LinearLayout managePack, @NonNull LinearLayout menu, @NonNull ImageView menuicon,
      @NonNull AutoCompleteTextView model, @NonNull TextView name, @NonNull TextView nameTitle,
      @NonNull LinearLayout notif, @NonNull LinearLayout opentomarket, @NonNull LinearLayout order,
      @NonNull View overlayBlocker, @NonNull RadioButton rbEur, @NonNull RadioButton rbUsd,
      @NonNull RecyclerView recyclerImages, @NonNull TextView seller,
      @NonNull TextInputEditText shomarefani, @NonNull TextView subscribe, @NonNull TextView title,
      @NonNull TextView titleprice, @NonNull RadioButton toman, @NonNull TextInputEditText tozihat,
      @NonNull LinearLayout transactionList, @NonNull TextView tvTitle,
      @NonNull LinearLayout wallet) {
    // No null checks here: bind has already rejected every missing view before reaching the
    // constructor.
    this.rootView = rootView;
    this.attributeContainer = attributeContainer;
    this.attributeTitle = attributeTitle;
    this.backbtn = backbtn;
    this.branch = branch;
    this.brand = brand;
    this.btnedit = btnedit;
    this.contact = contact;
    this.country = country;
    this.currencyGroup = currencyGroup;
    this.darsad = darsad;
    this.dropdownCurrency = dropdownCurrency;
    this.dropdownCurrencyLayout = dropdownCurrencyLayout;
    this.dropdownFilterLayout = dropdownFilterLayout;
    this.dropdownFilterLayout1 = dropdownFilterLayout1;
    this.dropdownFilterLayout2 = dropdownFilterLayout2;
    this.dropdownModiriat = dropdownModiriat;
    this.drw = drw;
    this.etPrice = etPrice;
    this.exchangeprice = exchangeprice;
    this.finalprice = finalprice;
    this.guide = guide;
    this.home = home;
    this.icUpload = icUpload;
    this.image = image;
    this.manage = manage;
    this.managePack = managePack;
    this.menu = menu;
    this.menuicon = menuicon;
    this.model = model;
    this.name = name;
    this.nameTitle = nameTitle;
    this.notif = notif;
    this.opentomarket = opentomarket;
    this.order = order;
    this.overlayBlocker = overlayBlocker;
    this.rbEur = rbEur;
    this.rbUsd = rbUsd;
    this.recyclerImages = recyclerImages;
    this.seller = seller;
    this.shomarefani = shomarefani;
    this.subscribe = subscribe;
    this.title = title;
    this.titleprice = titleprice;
    this.toman = toman;
    this.tozihat = tozihat;
    this.transactionList = transactionList;
    this.tvTitle = tvTitle;
    this.wallet = wallet;
  }

  /**
   * Narrows ViewBinding's View return type to DrawerLayout so callers can use it as a drawer
   * without casting.
   */
  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and no attaching, so the inflater has no parent to build LayoutParams for
   * the root from.
   */
  @NonNull
  public static ActivityJozeiatgheteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityJozeiatgheteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, even when attachToParent is true. Passing parent still lets
    // the inflater create LayoutParams for the root. Attaching is done by hand below, because
    // inflating with attachToRoot true would return the parent rather than the layout root that
    // bind needs.
    View root = inflater.inflate(R.layout.activity_jozeiatghete, parent, false);
    // Precondition: parent must be non-null whenever attachToParent is true, or addView throws a
    // NullPointerException; the view is added before bind runs, so a bind failure leaves it
    // already attached to parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each step stores the resource id in id, looks the view up, and breaks out of the labeled block
   * if the view is null, so after a break id names exactly the first missing view. The return
   * inside the block is the only success path, and the code after the block runs only on failure.
   * For example, if attributeContainer is found but attributeTitle is not, id equals
   * R.id.attributeTitle at the break. The exception then reads Missing required view with ID:
   * followed by a resource name of the form package:id/attributeTitle.
   */
  @NonNull
  public static ActivityJozeiatgheteBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so it stays in scope after a break, where it builds the
    // error message.
    int id;
    missingId: {
      id = R.id.attributeContainer;
      // ViewBindings.findChildViewById searches each child of rootView and that child's
      // descendants, never rootView itself, so the root cannot be found this way.
      LinearLayout attributeContainer = ViewBindings.findChildViewById(rootView, id);
      if (attributeContainer == null) {
        break missingId;
      }

      id = R.id.attributeTitle;
      TextView attributeTitle = ViewBindings.findChildViewById(rootView, id);
      if (attributeTitle == null) {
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

      id = R.id.brand;
      AutoCompleteTextView brand = ViewBindings.findChildViewById(rootView, id);
      if (brand == null) {
        break missingId;
      }

      id = R.id.btnedit;
      TextView btnedit = ViewBindings.findChildViewById(rootView, id);
      if (btnedit == null) {
        break missingId;
      }

      id = R.id.contact;
      LinearLayout contact = ViewBindings.findChildViewById(rootView, id);
      if (contact == null) {
        break missingId;
      }

      id = R.id.country;
      TextInputEditText country = ViewBindings.findChildViewById(rootView, id);
      if (country == null) {
        break missingId;
      }

      id = R.id.currencyGroup;
      RadioGroup currencyGroup = ViewBindings.findChildViewById(rootView, id);
      if (currencyGroup == null) {
        break missingId;
      }

      id = R.id.darsad;
      TextInputEditText darsad = ViewBindings.findChildViewById(rootView, id);
      if (darsad == null) {
        break missingId;
      }

      id = R.id.dropdownCurrency;
      AutoCompleteTextView dropdownCurrency = ViewBindings.findChildViewById(rootView, id);
      if (dropdownCurrency == null) {
        break missingId;
      }

      id = R.id.dropdownCurrencyLayout;
      TextInputLayout dropdownCurrencyLayout = ViewBindings.findChildViewById(rootView, id);
      if (dropdownCurrencyLayout == null) {
        break missingId;
      }

      id = R.id.dropdownFilterLayout;
      TextInputLayout dropdownFilterLayout = ViewBindings.findChildViewById(rootView, id);
      if (dropdownFilterLayout == null) {
        break missingId;
      }

      id = R.id.dropdownFilterLayout1;
      TextInputLayout dropdownFilterLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (dropdownFilterLayout1 == null) {
        break missingId;
      }

      id = R.id.dropdownFilterLayout2;
      TextInputLayout dropdownFilterLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (dropdownFilterLayout2 == null) {
        break missingId;
      }

      id = R.id.dropdownModiriat;
      AutoCompleteTextView dropdownModiriat = ViewBindings.findChildViewById(rootView, id);
      if (dropdownModiriat == null) {
        break missingId;
      }

      // The root is cast directly rather than found by id, since the lookups never match the root.
      // A root that is not a DrawerLayout throws a ClassCastException here, but only after every
      // lookup above succeeded; an earlier missing view yields the NullPointerException instead.
      DrawerLayout drw = (DrawerLayout) rootView;

      // The resource is named et_price while the field is etPrice, and the exception message uses
      // the resource name, so a failure here reports id/et_price.
      id = R.id.et_price;
      TextInputEditText etPrice = ViewBindings.findChildViewById(rootView, id);
      if (etPrice == null) {
        break missingId;
      }

      id = R.id.exchangeprice;
      TextView exchangeprice = ViewBindings.findChildViewById(rootView, id);
      if (exchangeprice == null) {
        break missingId;
      }

      id = R.id.finalprice;
      TextInputEditText finalprice = ViewBindings.findChildViewById(rootView, id);
      if (finalprice == null) {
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

      id = R.id.icUpload;
      ImageView icUpload = ViewBindings.findChildViewById(rootView, id);
      if (icUpload == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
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

      id = R.id.model;
      AutoCompleteTextView model = ViewBindings.findChildViewById(rootView, id);
      if (model == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.nameTitle;
      TextView nameTitle = ViewBindings.findChildViewById(rootView, id);
      if (nameTitle == null) {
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
      // Assigned as plain View, so this lookup only checks that the id is present; the typed
      // lookups around it also check the view's class through the cast at assignment.
      View overlayBlocker = ViewBindings.findChildViewById(rootView, id);
      if (overlayBlocker == null) {
        break missingId;
      }

      // Same naming split as et_price: failures here and at the next lookup report rb_eur or
      // rb_usd, not the field names.
      id = R.id.rb_eur;
      RadioButton rbEur = ViewBindings.findChildViewById(rootView, id);
      if (rbEur == null) {
        break missingId;
      }

      id = R.id.rb_usd;
      RadioButton rbUsd = ViewBindings.findChildViewById(rootView, id);
      if (rbUsd == null) {
        break missingId;
      }

      id = R.id.recyclerImages;
      RecyclerView recyclerImages = ViewBindings.findChildViewById(rootView, id);
      if (recyclerImages == null) {
        break missingId;
      }

      id = R.id.seller;
      TextView seller = ViewBindings.findChildViewById(rootView, id);
      if (seller == null) {
        break missingId;
      }

      id = R.id.shomarefani;
      TextInputEditText shomarefani = ViewBindings.findChildViewById(rootView, id);
      if (shomarefani == null) {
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

      id = R.id.titleprice;
      TextView titleprice = ViewBindings.findChildViewById(rootView, id);
      if (titleprice == null) {
        break missingId;
      }

      id = R.id.toman;
      RadioButton toman = ViewBindings.findChildViewById(rootView, id);
      if (toman == null) {
        break missingId;
      }

      id = R.id.tozihat;
      TextInputEditText tozihat = ViewBindings.findChildViewById(rootView, id);
      if (tozihat == null) {
        break missingId;
      }

      id = R.id.transactionList;
      LinearLayout transactionList = ViewBindings.findChildViewById(rootView, id);
      if (transactionList == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.wallet;
      LinearLayout wallet = ViewBindings.findChildViewById(rootView, id);
      if (wallet == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. rootView is cast again for the root parameter
      // and drw is passed as well, so both fields hold the same object. The argument order must
      // match the constructor's parameter list exactly.
      return new ActivityJozeiatgheteBinding((DrawerLayout) rootView, attributeContainer,
          attributeTitle, backbtn, branch, brand, btnedit, contact, country, currencyGroup, darsad,
          dropdownCurrency, dropdownCurrencyLayout, dropdownFilterLayout, dropdownFilterLayout1,
          dropdownFilterLayout2, dropdownModiriat, drw, etPrice, exchangeprice, finalprice, guide,
          home, icUpload, image, manage, managePack, menu, menuicon, model, name, nameTitle, notif,
          opentomarket, order, overlayBlocker, rbEur, rbUsd, recyclerImages, seller, shomarefani,
          subscribe, title, titleprice, toman, tozihat, transactionList, tvTitle, wallet);
    }
    // Runs only after a break, with id holding the first missing view's id; getResourceName turns
    // it into the package:type/entry form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked NullPointerException, so neither bind nor the inflate overloads declare it, and
    // the failure surfaces at the call that binds.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
