/*
 * Binds the views of the activity_product layout to public final fields. inflate creates the tree,
 * and bind resolves every required child id in a fixed sequence and passes the views positionally
 * to the private constructor. If any lookup returns null, bind stops at that id and throws, so a
 * returned binding always has every field populated. Unlike the other bindings here, this one has
 * no alias for the root: top is a separate RelativeLayout found among the descendants. Callers
 * hold the instance and read fields directly, and getRoot() supplies the view to install as
 * content.
 */
package com.britelor.gheteyab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.britelor.gheteyab.R;

import de.hdodenhof.circleimageview.CircleImageView;

import org.neshan.mapsdk.MapView;

/**
 * Fields are public and final, so callers read them directly. They are assigned only through bind.
 */
public final class ActivityProductBinding implements ViewBinding {
  /**
   * The root is kept private and exposed only through getRoot(). bind casts the inflated view to
   * RelativeLayout, so a layout whose root is a different class fails with a ClassCastException
   * after all lookups succeed.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The capitalised field names match their ids letter for letter, as the lookups of R.id.Sees and
   * R.id.Seller in bind show.
   */
  @NonNull
  public final TextView Sees;

  @NonNull
  public final TextView Seller;

  @NonNull
  public final TextView addToCart;

  /**
   * addcart (a FrameLayout) and addToCart (a TextView) come from two different ids and are looked
   * up separately. Both must exist for bind to succeed.
   */
  @NonNull
  public final FrameLayout addcart;

  @NonNull
  public final TextView afzodan;

  @NonNull
  public final ImageView backbtn;

  /**
   * The id is bottom_nav. The field takes the camel-case form, as do cartControls (cart_controls)
   * and rowDidgah (row_didgah).
   */
  @NonNull
  public final LinearLayout bottomNav;

  @NonNull
  public final TextView branch;

  /**
   * brand, country, desc, fani and model are all TextInputEditText fields, each bound straight
   * from its own id rather than reached through an enclosing TextInputLayout.
   */
  @NonNull
  public final TextInputEditText brand;

  @NonNull
  public final FrameLayout btn;

  @NonNull
  public final ImageView btnNext;

  @NonNull
  public final ImageView btnPrev;

  @NonNull
  public final ProgressBar btnProgress;

  @NonNull
  public final TextView btnText;

  @NonNull
  public final TextView btnsabt;

  @NonNull
  public final LinearLayout cart;

  @NonNull
  public final LinearLayout cartControls;

  @NonNull
  public final ProgressBar cartLoading;

  @NonNull
  public final TextView category;

  @NonNull
  public final LinearLayout commentToggleLayout;

  @NonNull
  public final TextView count;

  @NonNull
  public final TextInputEditText country;

  @NonNull
  public final TextInputEditText desc;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView didgah;

  @NonNull
  public final TextView discount;

  @NonNull
  public final ImageView down;

  /**
   * dropdownBranches and dropdownFilterLayout are found by separate ids. The code does not bind
   * the AutoCompleteTextView through its TextInputLayout, so both ids must be present in the
   * layout.
   */
  @NonNull
  public final AutoCompleteTextView dropdownBranches;

  @NonNull
  public final TextInputLayout dropdownFilterLayout;

  @NonNull
  public final TextInputEditText fani;

  /**
   * A CircleImageView from a third-party library. The layout must declare that class (or a
   * subclass) under the fav id, or the typed lookup fails with a ClassCastException.
   */
  @NonNull
  public final CircleImageView fav;

  @NonNull
  public final TextView ghete;

  /**
   * The MapView class comes from an external map SDK. Its lookup follows the same missing-id rule
   * as any other view.
   */
  @NonNull
  public final MapView map;

  @NonNull
  public final TextView mines;

  @NonNull
  public final TextInputEditText model;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView nameSeller;

  @NonNull
  public final TextView originalPriceWithDiscount;

  @NonNull
  public final TextView passengerCount;

  @NonNull
  public final TextView plus;

  @NonNull
  public final TextView price;

  @NonNull
  public final TextView pricess;

  @NonNull
  public final LinearLayout productDiscount;

  @NonNull
  public final ViewPager2 productViewPager;

  @NonNull
  public final RatingBar ratingBar;

  /**
   * Two RecyclerView fields, recyclersimilar and rowDidgah, bound from distinct ids.
   */
  @NonNull
  public final RecyclerView recyclersimilar;

  @NonNull
  public final RecyclerView rowDidgah;

  @NonNull
  public final LinearLayout similar;

  @NonNull
  public final TextView star;

  /**
   * A child RelativeLayout distinct from rootView. Because findChildViewById skips the root, top
   * can never resolve to the root itself.
   */
  @NonNull
  public final RelativeLayout top;

  @NonNull
  public final ImageView trash;

  /**
   * All arguments are positional, and many share a type. For instance, price, pricess and
   * originalPriceWithDiscount are all TextViews, so reordering them in the call from bind compiles
   * silently and mislabels the views. Keep the parameter order, the field order and the argument
   * list in bind aligned.
   */
  private ActivityProductBinding(@NonNull RelativeLayout rootView, @NonNull TextView Sees,
      @NonNull TextView Seller, @NonNull TextView addToCart, @NonNull FrameLayout addcart,
      @NonNull TextView afzodan, @NonNull ImageView backbtn, @NonNull LinearLayout bottomNav,
      @NonNull TextView branch, @NonNull TextInputEditText brand, @NonNull FrameLayout btn,
      @NonNull ImageView btnNext, @NonNull ImageView btnPrev, @NonNull ProgressBar btnProgress,
      @NonNull TextView btnText, @NonNull TextView btnsabt, @NonNull LinearLayout cart,
      @NonNull LinearLayout cartControls, @NonNull ProgressBar cartLoading,
      @NonNull TextView category, @NonNull LinearLayout commentToggleLayout,
      @NonNull TextView count, @NonNull TextInputEditText country,
      @NonNull TextInputEditText desc, @NonNull TextView description,
      @NonNull TextView didgah, @NonNull TextView discount, @NonNull ImageView down,
      @NonNull AutoCompleteTextView dropdownBranches,
      @NonNull TextInputLayout dropdownFilterLayout, @NonNull TextInputEditText fani,
      @NonNull CircleImageView fav, @NonNull TextView ghete, @NonNull MapView map,
      @NonNull TextView mines, @NonNull TextInputEditText model, @NonNull TextView name,
      @NonNull TextView nameSeller, @NonNull TextView originalPriceWithDiscount,
      @NonNull TextView passengerCount, @NonNull TextView plus, @NonNull TextView price,
      @NonNull TextView pricess, @NonNull LinearLayout productDiscount,
      @NonNull ViewPager2 productViewPager, @NonNull RatingBar ratingBar,
      @NonNull RecyclerView recyclersimilar, @NonNull RecyclerView rowDidgah,
      @NonNull LinearLayout similar, @NonNull TextView star, @NonNull RelativeLayout top,
      @NonNull ImageView trash) {
    this.rootView = rootView;
    this.Sees = Sees;
    this.Seller = Seller;
    this.addToCart = addToCart;
    this.addcart = addcart;
    this.afzodan = afzodan;
    this.backbtn = backbtn;
    this.bottomNav = bottomNav;
    this.branch = branch;
    this.brand = brand;
    this.btn = btn;
    this.btnNext = btnNext;
    this.btnPrev = btnPrev;
    this.btnProgress = btnProgress;
    this.btnText = btnText;
    this.btnsabt = btnsabt;
    this.cart = cart;
    this.cartControls = cartControls;
    this.cartLoading = cartLoading;
    this.category = category;
    this.commentToggleLayout = commentToggleLayout;
    this.count = count;
    this.country = country;
    this.desc = desc;
    this.description = description;
    this.didgah = didgah;
    this.discount = discount;
    this.down = down;
    this.dropdownBranches = dropdownBranches;
    this.dropdownFilterLayout = dropdownFilterLayout;
    this.fani = fani;
    this.fav = fav;
    this.ghete = ghete;
    this.map = map;
    this.mines = mines;
    this.model = model;
    this.name = name;
    this.nameSeller = nameSeller;
    this.originalPriceWithDiscount = originalPriceWithDiscount;
    this.passengerCount = passengerCount;
    this.plus = plus;
    this.price = price;
    this.pricess = pricess;
    this.productDiscount = productDiscount;
    this.productViewPager = productViewPager;
    this.ratingBar = ratingBar;
    this.recyclersimilar = recyclersimilar;
    this.rowDidgah = rowDidgah;
    this.similar = similar;
    this.star = star;
    this.top = top;
    this.trash = trash;
  }

  /**
   * Narrows the return type of ViewBinding.getRoot() from View to RelativeLayout. It returns the
   * same object that bind received.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the root's layout_ attributes have no parent to resolve against. The
   * caller, for example setContentView, supplies the layout params instead.
   */
  @NonNull
  public static ActivityProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the parent generate layout params for the root without
    // adding it. Attaching happens below, so the returned root is always the inflated view and
    // never the parent.
    View root = inflater.inflate(R.layout.activity_product, parent, false);
    // Requires a non-null parent when true. Otherwise addView throws a NullPointerException before
    // bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional attach, so a missing view throws only after the root has
    // already been added to parent.
    return bind(root);
  }

  /**
   * Throws a NullPointerException naming the first missing id. A view that exists but has the
   * wrong class instead fails with a ClassCastException at its typed assignment, because
   * findChildViewById is generic and casts to the declared local type.
   */
  @NonNull
  public static ActivityProductBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Every null check breaks out of this labelled block to the throw after it. Only the return at
    // the end of the block leaves bind normally.
    missingId: {
      // Lookups run top to bottom. If Sees and Seller both exist but addToCart does not, id equals
      // R.id.addToCart when the break happens, and later ids are never searched.
      id = R.id.Sees;
      // A root that is not a ViewGroup makes every lookup return null, so the error would name
      // Sees, the first id tried.
      TextView Sees = ViewBindings.findChildViewById(rootView, id);
      if (Sees == null) {
        break missingId;
      }

      id = R.id.Seller;
      TextView Seller = ViewBindings.findChildViewById(rootView, id);
      if (Seller == null) {
        break missingId;
      }

      id = R.id.addToCart;
      TextView addToCart = ViewBindings.findChildViewById(rootView, id);
      if (addToCart == null) {
        break missingId;
      }

      id = R.id.addcart;
      FrameLayout addcart = ViewBindings.findChildViewById(rootView, id);
      if (addcart == null) {
        break missingId;
      }

      id = R.id.afzodan;
      TextView afzodan = ViewBindings.findChildViewById(rootView, id);
      if (afzodan == null) {
        break missingId;
      }

      id = R.id.backbtn;
      ImageView backbtn = ViewBindings.findChildViewById(rootView, id);
      if (backbtn == null) {
        break missingId;
      }

      // The resource name here is bottom_nav, while the local variable and field use bottomNav.
      id = R.id.bottom_nav;
      LinearLayout bottomNav = ViewBindings.findChildViewById(rootView, id);
      if (bottomNav == null) {
        break missingId;
      }

      id = R.id.branch;
      TextView branch = ViewBindings.findChildViewById(rootView, id);
      if (branch == null) {
        break missingId;
      }

      id = R.id.brand;
      TextInputEditText brand = ViewBindings.findChildViewById(rootView, id);
      if (brand == null) {
        break missingId;
      }

      id = R.id.btn;
      FrameLayout btn = ViewBindings.findChildViewById(rootView, id);
      if (btn == null) {
        break missingId;
      }

      id = R.id.btnNext;
      ImageView btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.btnPrev;
      ImageView btnPrev = ViewBindings.findChildViewById(rootView, id);
      if (btnPrev == null) {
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

      id = R.id.btnsabt;
      TextView btnsabt = ViewBindings.findChildViewById(rootView, id);
      if (btnsabt == null) {
        break missingId;
      }

      id = R.id.cart;
      LinearLayout cart = ViewBindings.findChildViewById(rootView, id);
      if (cart == null) {
        break missingId;
      }

      id = R.id.cart_controls;
      LinearLayout cartControls = ViewBindings.findChildViewById(rootView, id);
      if (cartControls == null) {
        break missingId;
      }

      id = R.id.cartLoading;
      ProgressBar cartLoading = ViewBindings.findChildViewById(rootView, id);
      if (cartLoading == null) {
        break missingId;
      }

      id = R.id.category;
      TextView category = ViewBindings.findChildViewById(rootView, id);
      if (category == null) {
        break missingId;
      }

      id = R.id.commentToggleLayout;
      LinearLayout commentToggleLayout = ViewBindings.findChildViewById(rootView, id);
      if (commentToggleLayout == null) {
        break missingId;
      }

      id = R.id.count;
      TextView count = ViewBindings.findChildViewById(rootView, id);
      if (count == null) {
        break missingId;
      }

      id = R.id.country;
      TextInputEditText country = ViewBindings.findChildViewById(rootView, id);
      if (country == null) {
        break missingId;
      }

      id = R.id.desc;
      TextInputEditText desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.didgah;
      TextView didgah = ViewBindings.findChildViewById(rootView, id);
      if (didgah == null) {
        break missingId;
      }

      id = R.id.discount;
      TextView discount = ViewBindings.findChildViewById(rootView, id);
      if (discount == null) {
        break missingId;
      }

      id = R.id.down;
      ImageView down = ViewBindings.findChildViewById(rootView, id);
      if (down == null) {
        break missingId;
      }

      // The local variable's type, AutoCompleteTextView, decides the cast applied to the lookup
      // result. Changing the declared type here and in the field must match the layout element.
      id = R.id.dropdownBranches;
      AutoCompleteTextView dropdownBranches = ViewBindings.findChildViewById(rootView, id);
      if (dropdownBranches == null) {
        break missingId;
      }

      id = R.id.dropdownFilterLayout;
      TextInputLayout dropdownFilterLayout = ViewBindings.findChildViewById(rootView, id);
      if (dropdownFilterLayout == null) {
        break missingId;
      }

      id = R.id.fani;
      TextInputEditText fani = ViewBindings.findChildViewById(rootView, id);
      if (fani == null) {
        break missingId;
      }

      id = R.id.fav;
      CircleImageView fav = ViewBindings.findChildViewById(rootView, id);
      if (fav == null) {
        break missingId;
      }

      id = R.id.ghete;
      TextView ghete = ViewBindings.findChildViewById(rootView, id);
      if (ghete == null) {
        break missingId;
      }

      id = R.id.map;
      MapView map = ViewBindings.findChildViewById(rootView, id);
      if (map == null) {
        break missingId;
      }

      id = R.id.mines;
      TextView mines = ViewBindings.findChildViewById(rootView, id);
      if (mines == null) {
        break missingId;
      }

      id = R.id.model;
      TextInputEditText model = ViewBindings.findChildViewById(rootView, id);
      if (model == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.nameSeller;
      TextView nameSeller = ViewBindings.findChildViewById(rootView, id);
      if (nameSeller == null) {
        break missingId;
      }

      id = R.id.originalPriceWithDiscount;
      TextView originalPriceWithDiscount = ViewBindings.findChildViewById(rootView, id);
      if (originalPriceWithDiscount == null) {
        break missingId;
      }

      id = R.id.passengerCount;
      TextView passengerCount = ViewBindings.findChildViewById(rootView, id);
      if (passengerCount == null) {
        break missingId;
      }

      id = R.id.plus;
      TextView plus = ViewBindings.findChildViewById(rootView, id);
      if (plus == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.pricess;
      TextView pricess = ViewBindings.findChildViewById(rootView, id);
      if (pricess == null) {
        break missingId;
      }

      id = R.id.productDiscount;
      LinearLayout productDiscount = ViewBindings.findChildViewById(rootView, id);
      if (productDiscount == null) {
        break missingId;
      }

      // ViewPager2 is resolved like any other child. Its pages are not part of this lookup.
      id = R.id.productViewPager;
      ViewPager2 productViewPager = ViewBindings.findChildViewById(rootView, id);
      if (productViewPager == null) {
        break missingId;
      }

      id = R.id.ratingBar;
      RatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      id = R.id.recyclersimilar;
      RecyclerView recyclersimilar = ViewBindings.findChildViewById(rootView, id);
      if (recyclersimilar == null) {
        break missingId;
      }

      // The id is spelled row_didgah, and the field is rowDidgah.
      id = R.id.row_didgah;
      RecyclerView rowDidgah = ViewBindings.findChildViewById(rootView, id);
      if (rowDidgah == null) {
        break missingId;
      }

      id = R.id.similar;
      LinearLayout similar = ViewBindings.findChildViewById(rootView, id);
      if (similar == null) {
        break missingId;
      }

      id = R.id.star;
      TextView star = ViewBindings.findChildViewById(rootView, id);
      if (star == null) {
        break missingId;
      }

      id = R.id.top;
      RelativeLayout top = ViewBindings.findChildViewById(rootView, id);
      if (top == null) {
        break missingId;
      }

      // This is the last lookup. Passing this check means every required id has resolved to a
      // non-null view.
      id = R.id.trash;
      ImageView trash = ViewBindings.findChildViewById(rootView, id);
      if (trash == null) {
        break missingId;
      }

      // The argument order must match the constructor's parameter order exactly. Several
      // neighbouring arguments share a type, such as mines, model and name, and the compiler
      // accepts a swap between two TextViews.
      return new ActivityProductBinding((RelativeLayout) rootView, Sees, Seller, addToCart, addcart,
          afzodan, backbtn, bottomNav, branch, brand, btn, btnNext, btnPrev, btnProgress, btnText,
          btnsabt, cart, cartControls, cartLoading, category, commentToggleLayout, count, country,
          desc, description, didgah, discount, down, dropdownBranches, dropdownFilterLayout, fani,
          fav, ghete, map, mines, model, name, nameSeller, originalPriceWithDiscount, passengerCount,
          plus, price, pricess, productDiscount, productViewPager, ratingBar, recyclersimilar,
          rowDidgah, similar, star, top, trash);
    }
    // getResourceName turns the recorded id into its full package:id/entry form. For example, a
    // missing trash view gives a message ending in id/trash.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown rather than returning null, so callers never see a
    // partially bound instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
