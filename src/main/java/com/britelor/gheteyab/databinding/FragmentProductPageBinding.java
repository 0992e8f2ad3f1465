/*
 * Binds the product page layout to typed references so callers reach its views without their own
 * lookups. Either inflate overload creates the layout and hands the new view to bind, and bind
 * alone can wrap a view tree inflated elsewhere. bind looks up twenty-five required child views by
 * id in a fixed order and builds the binding only when every one is found. Otherwise it throws,
 * naming the first id it could not find. An instance holds nothing but these references, so it
 * simply mirrors one inflated view tree.
 */
package com.britelor.gheteyab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.britelor.gheteyab.R;

import de.hdodenhof.circleimageview.CircleImageView;

import org.neshan.mapsdk.MapView;

public final class FragmentProductPageBinding implements ViewBinding {
  /**
   * Holds the view that bind received, cast to RelativeLayout; getRoot returns this same object.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public view field is final and set only in the private constructor, which bind calls
   * after checking every lookup, so none of them is null on a built binding.
   */
  @NonNull
  public final TextView addToCart;

  @NonNull
  public final TextView afzodan;

  @NonNull
  public final LinearLayout bottomNav;

  @NonNull
  public final TextView branch;

  @NonNull
  public final TextView btn;

  @NonNull
  public final TextView btnsabt;

  @NonNull
  public final LinearLayout cartControls;

  @NonNull
  public final TextInputEditText desc;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView discountTag;

  @NonNull
  public final TextView ghete;

  @NonNull
  public final CircleImageView imageproduct;

  /**
   * Only the reference is kept here; the binding does not drive the map view's lifecycle, which is
   * left to whoever holds the binding.
   */
  @NonNull
  public final MapView map;

  @NonNull
  public final TextView mines;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView nameSeller;

  @NonNull
  public final TextView oldPrice1;

  @NonNull
  public final TextView passengerCount;

  @NonNull
  public final TextView plus;

  @NonNull
  public final TextView price;

  @NonNull
  public final TextView prices;

  @NonNull
  public final RatingBar ratingBar;

  @NonNull
  public final RecyclerView rowCategory;

  @NonNull
  public final RecyclerView rowDidgah;

  @NonNull
  public final ImageView trash;

  /**
   * Private, so bind is the only way to create an instance; the argument order must match the call
   * at the end of bind.
   */
  private FragmentProductPageBinding(@NonNull RelativeLayout rootView, @NonNull TextView addToCart,
      @NonNull TextView afzodan, @NonNull LinearLayout bottomNav, @NonNull TextView branch,
      @NonNull TextView btn, @NonNull TextView btnsabt, @NonNull LinearLayout cartControls,
      @NonNull TextInputEditText desc, @NonNull TextView description,
      @NonNull TextView discountTag, @NonNull TextView ghete, @NonNull CircleImageView imageproduct,
      @NonNull MapView map, @NonNull TextView mines, @NonNull TextView name,
      @NonNull TextView nameSeller, @NonNull TextView oldPrice1, @NonNull TextView passengerCount,
      @NonNull TextView plus, @NonNull TextView price, @NonNull TextView prices,
      @NonNull RatingBar ratingBar, @NonNull RecyclerView rowCategory,
      @NonNull RecyclerView rowDidgah, @NonNull ImageView trash) {
    this.rootView = rootView;
    this.addToCart = addToCart;
    this.afzodan = afzodan;
    this.bottomNav = bottomNav;
    this.branch = branch;
    this.btn = btn;
    this.btnsabt = btnsabt;
    this.cartControls = cartControls;
    this.desc = desc;
    this.description = description;
    this.discountTag = discountTag;
    this.ghete = ghete;
    this.imageproduct = imageproduct;
    this.map = map;
    this.mines = mines;
    this.name = name;
    this.nameSeller = nameSeller;
    this.oldPrice1 = oldPrice1;
    this.passengerCount = passengerCount;
    this.plus = plus;
    this.price = price;
    this.prices = prices;
    this.ratingBar = ratingBar;
    this.rowCategory = rowCategory;
    this.rowDidgah = rowDidgah;
    this.trash = trash;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the inflated layout root itself, not any parent it may have been added to.
    return rootView;
  }

  @NonNull
  public static FragmentProductPageBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater ignores the root's layout params from XML, and the returned root
    // is not attached anywhere, so the caller must add it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProductPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Passing
    // false keeps the inflater from attaching, so it returns the new view rather than the parent,
    // and bind needs the new view.
    View root = inflater.inflate(R.layout.fragment_product_page, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attaching, so if a required view is missing the exception comes after
    // the root has already been added to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentProductPageBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // The labelled block lets each failed lookup jump past the return to the throw, with id still
    // holding the id that failed.
    missingId: {
      // id is set before each lookup so that it names the view being searched at the moment of any
      // break.
      id = R.id.addToCart;
      // findChildViewById searches the descendants of rootView and returns null when no view has
      // the id. The assignment casts to the declared type, so a view of another type under this id
      // fails with ClassCastException instead of taking the null path.
      TextView addToCart = ViewBindings.findChildViewById(rootView, id);
      if (addToCart == null) {
        break missingId;
      }

      id = R.id.afzodan;
      TextView afzodan = ViewBindings.findChildViewById(rootView, id);
      if (afzodan == null) {
        break missingId;
      }

      // Layout ids in snake_case map to camelCase fields, so bottom_nav becomes bottomNav;
      // renaming the id in the layout changes the R.id name used here. If addToCart and afzodan
      // are found but bottom_nav is not, the break leaves id as R.id.bottom_nav, and branch and
      // every later view are never looked up.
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

      id = R.id.btn;
      TextView btn = ViewBindings.findChildViewById(rootView, id);
      if (btn == null) {
        break missingId;
      }

      id = R.id.btnsabt;
      TextView btnsabt = ViewBindings.findChildViewById(rootView, id);
      if (btnsabt == null) {
        break missingId;
      }

      id = R.id.cart_controls;
      LinearLayout cartControls = ViewBindings.findChildViewById(rootView, id);
      if (cartControls == null) {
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

      id = R.id.discountTag;
      TextView discountTag = ViewBindings.findChildViewById(rootView, id);
      if (discountTag == null) {
        break missingId;
      }

      id = R.id.ghete;
      TextView ghete = ViewBindings.findChildViewById(rootView, id);
      if (ghete == null) {
        break missingId;
      }

      id = R.id.imageproduct;
      CircleImageView imageproduct = ViewBindings.findChildViewById(rootView, id);
      if (imageproduct == null) {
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

      id = R.id.oldPrice1;
      TextView oldPrice1 = ViewBindings.findChildViewById(rootView, id);
      if (oldPrice1 == null) {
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

      id = R.id.prices;
      TextView prices = ViewBindings.findChildViewById(rootView, id);
      if (prices == null) {
        break missingId;
      }

      id = R.id.ratingBar;
      RatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      id = R.id.row_category;
      RecyclerView rowCategory = ViewBindings.findChildViewById(rootView, id);
      if (rowCategory == null) {
        break missingId;
      }

      id = R.id.row_didgah;
      RecyclerView rowDidgah = ViewBindings.findChildViewById(rootView, id);
      if (rowDidgah == null) {
        break missingId;
      }

      id = R.id.trash;
      ImageView trash = ViewBindings.findChildViewById(rootView, id);
      if (trash == null) {
        break missingId;
      }

      // The root must itself be a RelativeLayout, or this cast throws ClassCastException even when
      // every child was found.
      return new FragmentProductPageBinding((RelativeLayout) rootView, addToCart, afzodan,
          bottomNav, branch, btn, btnsabt, cartControls, desc, description, discountTag, ghete,
          imageproduct, map, mines, name, nameSeller, oldPrice1, passengerCount, plus, price,
          prices, ratingBar, rowCategory, rowDidgah, trash);
    }
    // Reached only through a break. getResourceName turns the numeric id into package:type/entry
    // form, such as com.britelor.gheteyab:id/bottom_nav in the example above.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers see a NullPointerException for a missing view; the message is the fixed prefix
    // followed by that resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
