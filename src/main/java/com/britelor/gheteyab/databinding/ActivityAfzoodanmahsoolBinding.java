/*
 * Binds the views of the activity_afzoodanmahsool layout to typed final fields so an activity can
 * reach them without its own lookups. The inflate overloads build the view tree from the layout
 * and hand its root to bind, which looks up each required id under that root in a fixed order,
 * stops at the first one that is absent and throws, and otherwise passes every found view to the
 * private constructor. The root must be a DrawerLayout; it is stored both as the root and as drw,
 * so those two fields refer to the same object. An instance holds no other state.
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

public final class ActivityAfzoodanmahsoolBinding implements ViewBinding {
  /**
   * The top view of the inflated layout, returned by getRoot; bind casts it to DrawerLayout, so a
   * root of any other type throws ClassCastException once the lookups reach that cast.
   */
  @NonNull
  private final DrawerLayout rootView;

  /**
   * Every view field is public and final and set once in the constructor; callers read them
   * directly, with no getters.
   */
  @Nullable
  public final LinearLayout attributeContainer;

  @Nullable
  public final TextView attributeTitle;

  @Nullable
  public final ImageView backbtn;

  @Nullable
  public final LinearLayout branch;

  @Nullable
  public final AutoCompleteTextView brand;

  @Nullable
  public final TextView btn;

  @Nullable
  public final LinearLayout contact;

  @Nullable
  public final TextInputEditText country;

  @Nullable
  public final RadioGroup currencyGroup;

  @Nullable
  public final AutoCompleteTextView dropdownCurrency;

  @Nullable
  public final TextInputLayout dropdownCurrencyLayout;

  @Nullable
  public final TextInputLayout dropdownFilterLayout;

  @Nullable
  public final TextInputLayout dropdownFilterLayout1;

  @Nullable
  public final TextInputLayout dropdownFilterLayout2;

  @Nullable
  public final AutoCompleteTextView dropdownModiriat;

  /**
   * Same object as rootView: bind fills it by casting the root itself instead of searching for a
   * child id.
   */
  @Nullable
  public final DrawerLayout drw;

  @Nullable
  public final TextView etDescription;

  @Nullable
  public final TextView exchangeprice;

  @Nullable
  public final LinearLayout guide;

  @Nullable
  public final LinearLayout home;

  @Nullable
  public final ImageView icUpload;

  @Nullable
  public final LinearLayout manage;

  @Nullable
  public final LinearLayout managePack;

  @Nullable
  public final LinearLayout menu;

  @Nullable
  public final ImageView menuicon;

  @Nullable
  public final AutoCompleteTextView model;

  @Nullable
  public final TextInputEditText namemahsol1;

  @Nullable
  public final LinearLayout notif;

  @Nullable
  public final LinearLayout opentomarket;

  @Nullable
  public final LinearLayout order;

  @Nullable
  public final View overlayBlocker;

  @Nullable
  public final TextInputEditText pricemahsool;

  /**
   * rbEur, rbUsd and toman are found one by one like any other child; this class does not check
   * that they sit inside currencyGroup.
   */
  @Nullable
  public final RadioButton rbEur;

  @Nullable
  public final RadioButton rbUsd;

  @Nullable
  public final RecyclerView recyclerImages;

  @Nullable
  public final TextView seller;

  @Nullable
  public final TextInputEditText shomarefani;

  @Nullable
  public final TextView subscribe;

  @Nullable
  public final TextView title;

  @Nullable
  public final TextView titleprice;

  @Nullable
  public final RadioButton toman;

  @Nullable
  public final LinearLayout transactionList;

  @Nullable
  public final TextView tvTitle;

  @Nullable
  public final LinearLayout wallet;

  /**
   * Stores each argument as given with no null checks. Many arguments share a type, so bind must
   * pass them in exactly this order; a swap would compile but put views in the wrong fields.
   */
  private ActivityAfzoodanmahsoolBinding(@NonNull DrawerLayout rootView,
      @Nullable LinearLayout attributeContainer, @Nullable TextView attributeTitle,
      @Nullable ImageView backbtn, @Nullable LinearLayout branch, @Nullable AutoCompleteTextView brand,
      @Nullable TextView btn, @Nullable LinearLayout contact, @Nullable TextInputEditText country,
      @Nullable RadioGroup currencyGroup, @Nullable AutoCompleteTextView dropdownCurrency,
      @Nullable TextInputLayout dropdownCurrencyLayout,
      @Nullable TextInputLayout dropdownFilterLayout,
      @Nullable TextInputLayout dropdownFilterLayout1,
      @Nullable TextInputLayout dropdownFilterLayout2,
      @Nullable AutoCompleteTextView dropdownModiriat, @Nullable DrawerLayout drw,
      @Nullable TextView etDescription, @Nullable TextView exchangeprice,
      @Nullable LinearLayout guide, @Nullable LinearLayout home, @Nullable ImageView icUpload,
      @Nullable LinearLayout manage, @Nullable LinearLayout managePack, @Nullable LinearLayout menu,
      @Nullable ImageView menuicon, @Nullable AutoCompleteTextView model,
      @Nullable TextInputEditText namemahsol1, @Nullable LinearLayout notif,
      @Nullable LinearLayout opentomarket, @Nullable LinearLayout order,
      @Nullable View overlayBlocker, @Nullable TextInputEditText pricemahsool,
      @Nullable RadioButton rbEur, @Nullable RadioButton rbUsd,
      @Nullable RecyclerView recyclerImages, @Nullable TextView seller,
      @Nullable TextInputEditText shomarefani, @Nullable TextView subscribe,
      @Nullable TextView title, @Nullable TextView titleprice, @Nullable RadioButton toman,
      @Nullable LinearLayout transactionList, @Nullable TextView tvTitle,
      @Nullable LinearLayout wallet) {
    this.rootView = rootView;
    this.attributeContainer = attributeContainer;
    this.attributeTitle = attributeTitle;
    this.backbtn = backbtn;
    this.branch = branch;
    this.brand = brand;
    this.btn = btn;
    this.contact = contact;
    this.country = country;
    this.currencyGroup = currencyGroup;
    this.dropdownCurrency = dropdownCurrency;
    this.dropdownCurrencyLayout = dropdownCurrencyLayout;
    this.dropdownFilterLayout = dropdownFilterLayout;
    this.dropdownFilterLayout1 = dropdownFilterLayout1;
    this.dropdownFilterLayout2 = dropdownFilterLayout2;
    this.dropdownModiriat = dropdownModiriat;
    this.drw = drw;
    this.etDescription = etDescription;
    this.exchangeprice = exchangeprice;
    this.guide = guide;
    this.home = home;
    this.icUpload = icUpload;
    this.manage = manage;
    this.managePack = managePack;
    this.menu = menu;
    this.menuicon = menuicon;
    this.model = model;
    this.namemahsol1 = namemahsol1;
    this.notif = notif;
    this.opentomarket = opentomarket;
    this.order = order;
    this.overlayBlocker = overlayBlocker;
    this.pricemahsool = pricemahsool;
    this.rbEur = rbEur;
    this.rbUsd = rbUsd;
    this.recyclerImages = recyclerImages;
    this.seller = seller;
    this.shomarefani = shomarefani;
    this.subscribe = subscribe;
    this.title = title;
    this.titleprice = titleprice;
    this.toman = toman;
    this.transactionList = transactionList;
    this.tvTitle = tvTitle;
    this.wallet = wallet;
  }

  /**
   * Returns the DrawerLayout passed to the constructor, which is the inflated layout's own root,
   * not the parent given to inflate.
   */
  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the returned root has no parent and the caller
   * adds it somewhere, for example with setContentView(binding.getRoot()).
   */
  @NonNull
  public static ActivityAfzoodanmahsoolBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must not be null, because it is dereferenced to add the
   * root.
   */
  @NonNull
  public static ActivityAfzoodanmahsoolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching, because LayoutInflater.inflate with attachToRoot true
    // returns the parent rather than the new root, and bind needs the root; parent is still given
    // so the root's layout parameters are built for it.
    View root = inflater.inflate(R.layout.activity_afzoodanmahsool, parent, false);
    // Attaching is done by hand after inflation, adding the root as the parent's last child.
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs the same checks as a direct call to bind, so a layout lacking any required id throws
    // here too.
    return bind(root);
  }

  /**
   * Works on any view already inflated from this layout. Each child lookup searches the
   * descendants of rootView by id, and assigning the result to a typed local casts it, so a view
   * found with that id but of another class throws ClassCastException rather than the missing-view
   * error.
   */
  @NonNull
  public static ActivityAfzoodanmahsoolBinding bind(@NonNull View rootView) {
    // Any missing view leaves the block with its id still in "id" for the error message.
    int id;
    // The labeled block lets any failed check leave with a single break that skips the return;
    // control only falls out of the block on a failure.
    missingId: {
      id = R.id.attributeContainer;
      LinearLayout attributeContainer = ViewBindings.findChildViewById(rootView, id);
      if (attributeContainer == null) {
        break missingId;
      }

      // Example: if attributeContainer is found but attributeTitle is not, id holds
      // R.id.attributeTitle when the break runs, so the message names attributeTitle and no view
      // after it is ever looked up.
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

      // No lookup or null check here: drw is the root itself, so this cast throws
      // ClassCastException if the root is not a DrawerLayout, and id keeps the value from the
      // previous step.
      DrawerLayout drw = (DrawerLayout) rootView;

      // The resource id et_description is held in the field etDescription, as rb_eur and rb_usd
      // are held in rbEur and rbUsd, so searching the layout for the field name will not find
      // these three.
      id = R.id.et_description;
      TextView etDescription = ViewBindings.findChildViewById(rootView, id);
      if (etDescription == null) {
        break missingId;
      }

      id = R.id.exchangeprice;
      TextView exchangeprice = ViewBindings.findChildViewById(rootView, id);
      if (exchangeprice == null) {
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

      id = R.id.namemahsol1;
      TextInputEditText namemahsol1 = ViewBindings.findChildViewById(rootView, id);
      if (namemahsol1 == null) {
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

      // Looked up as a plain View, so only its presence is checked, not its class.
      id = R.id.overlayBlocker;
      View overlayBlocker = ViewBindings.findChildViewById(rootView, id);
      if (overlayBlocker == null) {
        break missingId;
      }

      id = R.id.pricemahsool;
      TextInputEditText pricemahsool = ViewBindings.findChildViewById(rootView, id);
      if (pricemahsool == null) {
        break missingId;
      }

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

      // Reached only when every lookup above succeeded; rootView is cast again for the root field,
      // which is why rootView and drw hold the same object.
      return new ActivityAfzoodanmahsoolBinding((DrawerLayout) rootView, attributeContainer,
          attributeTitle, backbtn, branch, brand, btn, contact, country, currencyGroup,
          dropdownCurrency, dropdownCurrencyLayout, dropdownFilterLayout, dropdownFilterLayout1,
          dropdownFilterLayout2, dropdownModiriat, drw, etDescription, exchangeprice, guide, home,
          icUpload, manage, managePack, menu, menuicon, model, namemahsol1, notif, opentomarket,
          order, overlayBlocker, pricemahsool, rbEur, rbUsd, recyclerImages, seller, shomarefani,
          subscribe, title, titleprice, toman, transactionList, tvTitle, wallet);
    }
    // Turns the numeric id left by the failed step into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so callers never receive a partly bound instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
