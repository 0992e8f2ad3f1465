/*
 * Holds typed references to the views of the bank detail screen's layout, so callers use fields
 * instead of repeated lookups. Either inflate overload builds the layout and hands its root to
 * bind. bind looks up twenty-seven child views by id, takes the root itself as a DrawerLayout, and
 * only then calls the private constructor. A missing view, or a root of another type, stops
 * binding with an exception, so an instance exists only when every field is filled. The root and
 * the drw field are the same object.
 */
package com.britelor.gheteyab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.britelor.gheteyab.R;

public final class ActivityBankDetailBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns it with the DrawerLayout type that the
   * layout's root must have.
   */
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final ImageView backbtn;

  @NonNull
  public final TextView bankstatus;

  @NonNull
  public final LinearLayout branch;

  @NonNull
  public final TextView btnsend;

  /**
   * Found by the resource id btnsend_progress, while the field drops the underscore, so a search
   * for this view needs both spellings.
   */
  @NonNull
  public final ProgressBar btnsendProgress;

  @NonNull
  public final TextView cartnumber;

  @NonNull
  public final TextView category;

  @NonNull
  public final LinearLayout contact;

  /**
   * Not looked up by id: bind stores the root view itself here, so drw and getRoot() give back the
   * same DrawerLayout.
   */
  @NonNull
  public final DrawerLayout drw;

  @NonNull
  public final ImageView edit;

  @NonNull
  public final TextView fee;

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

  @NonNull
  public final View overlayBlocker;

  @NonNull
  public final MaterialCardView rowNewsCard;

  @NonNull
  public final TextView seller;

  @NonNull
  public final TextView shomaresheba;

  @NonNull
  public final TextView subscribe;

  @NonNull
  public final LinearLayout transactionList;

  @NonNull
  public final LinearLayout wallet;

  @NonNull
  public final TextInputEditText withdraw;

  private ActivityBankDetailBinding(@NonNull DrawerLayout rootView, @NonNull ImageView backbtn,
      @NonNull TextView bankstatus, @NonNull LinearLayout branch, @NonNull TextView btnsend,
      @NonNull ProgressBar btnsendProgress, @NonNull TextView cartnumber, @NonNull TextView category,
      @NonNull LinearLayout contact, @NonNull DrawerLayout drw, @NonNull ImageView edit,
      @NonNull TextView fee, @NonNull LinearLayout guide, @NonNull LinearLayout home,
      @NonNull LinearLayout manage, @NonNull LinearLayout managePack, @NonNull LinearLayout menu,
      @NonNull ImageView menuicon, @NonNull LinearLayout notif, @NonNull LinearLayout opentomarket,
      @NonNull LinearLayout order, @NonNull View overlayBlocker,
      @NonNull MaterialCardView rowNewsCard, @NonNull TextView seller, @NonNull TextView shomaresheba,
      @NonNull TextView subscribe, @NonNull LinearLayout transactionList,
      @NonNull LinearLayout wallet, @NonNull TextInputEditText withdraw) {
    this.rootView = rootView;
    this.backbtn = backbtn;
    this.bankstatus = bankstatus;
    this.branch = branch;
    this.btnsend = btnsend;
    this.btnsendProgress = btnsendProgress;
    this.cartnumber = cartnumber;
    this.category = category;
    this.contact = contact;
    this.drw = drw;
    this.edit = edit;
    this.fee = fee;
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
    this.rowNewsCard = rowNewsCard;
    this.seller = seller;
    this.shomaresheba = shomaresheba;
    this.subscribe = subscribe;
    this.transactionList = transactionList;
    this.wallet = wallet;
    this.withdraw = withdraw;
  }

  /**
   * Returns the same object as drw, typed as DrawerLayout; this is the view a caller puts on
   * screen.
   */
  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching. LayoutInflater then has no parent to create layout
   * params for the layout's root, so layout_ attributes on that root are not applied until
   * something adds it to a container.
   */
  @NonNull
  public static ActivityBankDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes false to LayoutInflater whatever attachToParent says, because inflating with attach set
   * returns the parent instead of the layout's root, and bind needs the root. Attaching is done
   * afterwards by hand. The parent is still passed so the root gets layout params that fit that
   * parent.
   */
  @NonNull
  public static ActivityBankDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_bank_detail, parent, false);
    // With attachToParent true the parent must not be null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBankDetailBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress. After a break it names the first required view that
    // was not found, in the order of the lookups below.
    int id;
    // Any failed lookup breaks out of this block to the throw below; reaching the return inside
    // means every lookup succeeded.
    missingId: {
      id = R.id.backbtn;
      // findChildViewById searches the root's descendants, so the root itself is never found this
      // way; that is why drw is taken by cast further down.
      ImageView backbtn = ViewBindings.findChildViewById(rootView, id);
      if (backbtn == null) {
        break missingId;
      }

      id = R.id.bankstatus;
      TextView bankstatus = ViewBindings.findChildViewById(rootView, id);
      if (bankstatus == null) {
        break missingId;
      }

      id = R.id.branch;
      LinearLayout branch = ViewBindings.findChildViewById(rootView, id);
      if (branch == null) {
        break missingId;
      }

      id = R.id.btnsend;
      TextView btnsend = ViewBindings.findChildViewById(rootView, id);
      if (btnsend == null) {
        break missingId;
      }

      id = R.id.btnsend_progress;
      ProgressBar btnsendProgress = ViewBindings.findChildViewById(rootView, id);
      if (btnsendProgress == null) {
        break missingId;
      }

      id = R.id.cartnumber;
      TextView cartnumber = ViewBindings.findChildViewById(rootView, id);
      if (cartnumber == null) {
        break missingId;
      }

      id = R.id.category;
      TextView category = ViewBindings.findChildViewById(rootView, id);
      if (category == null) {
        break missingId;
      }

      id = R.id.contact;
      LinearLayout contact = ViewBindings.findChildViewById(rootView, id);
      if (contact == null) {
        break missingId;
      }

      // The root is taken by cast rather than by id. If the layout's root is not a DrawerLayout
      // this throws ClassCastException instead of the missing-view error, and only after the eight
      // lookups above have passed.
      DrawerLayout drw = (DrawerLayout) rootView;

      id = R.id.edit;
      ImageView edit = ViewBindings.findChildViewById(rootView, id);
      if (edit == null) {
        break missingId;
      }

      id = R.id.fee;
      TextView fee = ViewBindings.findChildViewById(rootView, id);
      if (fee == null) {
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

      id = R.id.rowNewsCard;
      // The generic lookup returns whatever type the assignment asks for. If the view with this id
      // is not a MaterialCardView, the assignment throws ClassCastException rather than taking the
      // missing-view path.
      MaterialCardView rowNewsCard = ViewBindings.findChildViewById(rootView, id);
      if (rowNewsCard == null) {
        break missingId;
      }

      id = R.id.seller;
      TextView seller = ViewBindings.findChildViewById(rootView, id);
      if (seller == null) {
        break missingId;
      }

      id = R.id.shomaresheba;
      TextView shomaresheba = ViewBindings.findChildViewById(rootView, id);
      if (shomaresheba == null) {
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

      id = R.id.withdraw;
      TextInputEditText withdraw = ViewBindings.findChildViewById(rootView, id);
      if (withdraw == null) {
        break missingId;
      }

      // The root is cast again for the rootView field; it is the same object already held in drw.
      return new ActivityBankDetailBinding((DrawerLayout) rootView, backbtn, bankstatus, branch,
          btnsend, btnsendProgress, cartnumber, category, contact, drw, edit, fee, guide, home,
          manage, managePack, menu, menuicon, notif, opentomarket, order, overlayBlocker,
          rowNewsCard, seller, shomaresheba, subscribe, transactionList, wallet, withdraw);
    }
    // Turns the numeric id into its full resource name for the message, for example
    // "com.britelor.gheteyab:id/fee".
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as NullPointerException with this message, so a layout edit that
    // removes or renames any of these ids fails at bind time rather than at first use of the
    // field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
