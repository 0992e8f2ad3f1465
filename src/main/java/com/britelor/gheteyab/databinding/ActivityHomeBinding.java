/*
 * Inflates or wraps the R.layout.activity_home view tree and keeps typed references to fifty-one
 * of its descendant views, so callers reach them through fields instead of repeated id lookups.
 * Both inflate overloads inflate the layout and hand the resulting root to bind. bind looks up
 * each view by id in a fixed order and calls the private constructor only when all of them are
 * found. The first id with no matching view stops the lookup and is reported in a
 * NullPointerException. Apart from those references the binding holds no state, and every field
 * points into the tree returned by getRoot.
 */
package com.britelor.gheteyab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.britelor.gheteyab.R;

/**
 * Instances are immutable: every reference is final, set once by the private constructor, and
 * non-null because bind refuses to construct the object while any lookup is still null.
 */
public final class ActivityHomeBinding implements ViewBinding {
  /**
   * The same View object passed to bind, typed as RelativeLayout through the cast done just before
   * construction; it is not looked up by id, so it has no matching R.id entry in the lookup chain.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout Order;

  @NonNull
  public final ImageView addbar;

  @NonNull
  public final LinearLayout addbarnav;

  @NonNull
  public final TextView addbartxt;

  @NonNull
  public final LinearLayout basket;

  @NonNull
  public final TextView baskettxt;

  @NonNull
  public final LinearLayout bottomNav;

  @NonNull
  public final LinearLayout call;

  @NonNull
  public final ImageView callicon;

  @NonNull
  public final TextView calltxt;

  @NonNull
  public final LinearLayout contact;

  @NonNull
  public final TextView contacttxt;

  /**
   * Found beneath the root like every other field, so the drawer is a descendant of the
   * RelativeLayout root and not the root itself.
   */
  @NonNull
  public final DrawerLayout drw;

  @NonNull
  public final LinearLayout exit;

  @NonNull
  public final TextView exitt;

  @NonNull
  public final LinearLayout favorite;

  @NonNull
  public final TextView favoritetxt;

  @NonNull
  public final FrameLayout fragment1;

  @NonNull
  public final LinearLayout guide;

  @NonNull
  public final LinearLayout home;

  @NonNull
  public final ImageView homeicon;

  @NonNull
  public final LinearLayout homes;

  /**
   * Distinct from hometext: the two names differ by one letter but are bound from separate ids,
   * R.id.hometext and R.id.hometxt, so edits to one leave the other unchanged.
   */
  @NonNull
  public final TextView hometext;

  @NonNull
  public final TextView hometxt;

  /**
   * Typed as plain View, so any widget class carrying R.id.indicator satisfies the lookup; callers
   * get only the View API without a cast.
   */
  @NonNull
  public final View indicator;

  @NonNull
  public final FrameLayout indicatorContainer;

  @NonNull
  public final TextView login;

  @NonNull
  public final LinearLayout menu;

  @NonNull
  public final LinearLayout need;

  @NonNull
  public final TextView needtxt;

  @NonNull
  public final LinearLayout notifkharidar;

  @NonNull
  public final TextView notifkharidartxt;

  @NonNull
  public final TextView open;

  @NonNull
  public final TextView openseller;

  @NonNull
  public final TextView ordertxt;

  /**
   * Also typed as plain View, which accepts any widget class for R.id.overlay, in the same way as
   * indicator.
   */
  @NonNull
  public final View overlay;

  @NonNull
  public final LinearLayout rule;

  @NonNull
  public final TextView ruletxt;

  @NonNull
  public final LinearLayout sabtebar;

  @NonNull
  public final ImageView sabticon;

  @NonNull
  public final TextView sabttxt;

  @NonNull
  public final LinearLayout savebar;

  @NonNull
  public final ImageView saveicon;

  @NonNull
  public final TextView savetxt;

  @NonNull
  public final TextView sellers;

  @NonNull
  public final TextView subscribe;

  @NonNull
  public final LinearLayout support;

  @NonNull
  public final TextView supporttxt;

  @NonNull
  public final LinearLayout transactionList;

  @NonNull
  public final TextView transactionListtxt;

  @NonNull
  public final LinearLayout wallet;

  /**
   * Private so the only way to obtain a binding is through bind, directly or via inflate, which
   * guarantees every argument was found first. Many parameters share a type, so the compiler
   * cannot catch two swapped arguments of the same class; the call in bind must list them in
   * exactly this order.
   */
  private ActivityHomeBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout Order,
      @NonNull ImageView addbar, @NonNull LinearLayout addbarnav, @NonNull TextView addbartxt,
      @NonNull LinearLayout basket, @NonNull TextView baskettxt, @NonNull LinearLayout bottomNav,
      @NonNull LinearLayout call, @NonNull ImageView callicon, @NonNull TextView calltxt,
      @NonNull LinearLayout contact, @NonNull TextView contacttxt, @NonNull DrawerLayout drw,
      @NonNull LinearLayout exit, @NonNull TextView exitt, @NonNull LinearLayout favorite,
      @NonNull TextView favoritetxt, @NonNull FrameLayout fragment1, @NonNull LinearLayout guide,
      @NonNull LinearLayout home, @NonNull ImageView homeicon, @NonNull LinearLayout homes,
      @NonNull TextView hometext, @NonNull TextView hometxt, @NonNull View indicator,
      @NonNull FrameLayout indicatorContainer, @NonNull TextView login, @NonNull LinearLayout menu,
      @NonNull LinearLayout need, @NonNull TextView needtxt, @NonNull LinearLayout notifkharidar,
      @NonNull TextView notifkharidartxt, @NonNull TextView open, @NonNull TextView openseller,
      @NonNull TextView ordertxt, @NonNull View overlay, @NonNull LinearLayout rule,
      @NonNull TextView ruletxt, @NonNull LinearLayout sabtebar, @NonNull ImageView sabticon,
      @NonNull TextView sabttxt, @NonNull LinearLayout savebar, @NonNull ImageView saveicon,
      @NonNull TextView savetxt, @NonNull TextView sellers, @NonNull TextView subscribe,
      @NonNull LinearLayout support, @NonNull TextView supporttxt,
      @NonNull LinearLayout transactionList, @NonNull TextView transactionListtxt,
      @NonNull LinearLayout wallet) {
    // Each parameter is stored as passed with no checks or copies; the non-null guarantee comes
    // entirely from bind.
    this.rootView = rootView;
    this.Order = Order;
    this.addbar = addbar;
    this.addbarnav = addbarnav;
    this.addbartxt = addbartxt;
    this.basket = basket;
    this.baskettxt = baskettxt;
    this.bottomNav = bottomNav;
    this.call = call;
    this.callicon = callicon;
    this.calltxt = calltxt;
    this.contact = contact;
    this.contacttxt = contacttxt;
    this.drw = drw;
    this.exit = exit;
    this.exitt = exitt;
    this.favorite = favorite;
    this.favoritetxt = favoritetxt;
    this.fragment1 = fragment1;
    this.guide = guide;
    this.home = home;
    this.homeicon = homeicon;
    this.homes = homes;
    this.hometext = hometext;
    this.hometxt = hometxt;
    this.indicator = indicator;
    this.indicatorContainer = indicatorContainer;
    this.login = login;
    this.menu = menu;
    this.need = need;
    this.needtxt = needtxt;
    this.notifkharidar = notifkharidar;
    this.notifkharidartxt = notifkharidartxt;
    this.open = open;
    this.openseller = openseller;
    this.ordertxt = ordertxt;
    this.overlay = overlay;
    this.rule = rule;
    this.ruletxt = ruletxt;
    this.sabtebar = sabtebar;
    this.sabticon = sabticon;
    this.sabttxt = sabttxt;
    this.savebar = savebar;
    this.saveicon = saveicon;
    this.savetxt = savetxt;
    this.sellers = sellers;
    this.subscribe = subscribe;
    this.support = support;
    this.supporttxt = supporttxt;
    this.transactionList = transactionList;
    this.transactionListtxt = transactionListtxt;
    this.wallet = wallet;
  }

  /**
   * Narrows the ViewBinding return type from View to RelativeLayout, which is valid because bind
   * has already cast the root.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the exact view given to bind, so after inflate this is the freshly inflated layout
    // root and not the parent container.
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching. With a null parent, LayoutInflater does not
   * generate layout params for the root, so any layout attributes on the root element are not
   * applied until the caller adds the view to a container.
   */
  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with attachToParent false, so the null parent is never dereferenced on this path.
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent must be non-null whenever attachToParent is true, because the attach
   * branch calls parent.addView directly; with attachToParent false, parent may be null and serves
   * only to build layout params for the root.
   */
  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to inflate even when the caller wants attachment. With true,
    // LayoutInflater.inflate would return the parent instead of the layout root, and bind would
    // then receive the wrong view to search and cast.
    View root = inflater.inflate(R.layout.activity_home, parent, false);
    // Attachment is done by hand after inflation, so the root is added as the parent's last child
    // using the layout params that inflation derived from parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any addView, so a missing view is reported only after the root has
    // already joined the parent; the exception does not remove it again.
    return bind(root);
  }

  /**
   * Works on any view whose tree contains the expected ids, not only one produced by inflate, so
   * it can wrap a view already set as an activity's content. The view's type matters only at the
   * final cast.
   */
  @NonNull
  public static ActivityHomeBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // The labeled block keeps one shared exit: normal flow returns from inside it, and the only
    // way to fall out to the code after it is a break from a failed lookup.
    missingId: {
      // id is reassigned before every lookup, so when a break fires it still holds the id that
      // failed. For example, if Order and addbar are found but addbarnav is not, id is
      // R.id.addbarnav when control leaves the block.
      id = R.id.Order;
      // findChildViewById searches beneath rootView and returns a generic type inferred from the
      // assignment. A view that exists under this id but has another class fails with a
      // ClassCastException here, not with the missing-view exception.
      LinearLayout Order = ViewBindings.findChildViewById(rootView, id);
      if (Order == null) {
        break missingId;
      }

      id = R.id.addbar;
      ImageView addbar = ViewBindings.findChildViewById(rootView, id);
      if (addbar == null) {
        break missingId;
      }

      id = R.id.addbarnav;
      LinearLayout addbarnav = ViewBindings.findChildViewById(rootView, id);
      if (addbarnav == null) {
        break missingId;
      }

      id = R.id.addbartxt;
      TextView addbartxt = ViewBindings.findChildViewById(rootView, id);
      if (addbartxt == null) {
        break missingId;
      }

      id = R.id.basket;
      LinearLayout basket = ViewBindings.findChildViewById(rootView, id);
      if (basket == null) {
        break missingId;
      }

      id = R.id.baskettxt;
      TextView baskettxt = ViewBindings.findChildViewById(rootView, id);
      if (baskettxt == null) {
        break missingId;
      }

      // The resource id is bottom_nav while the field is bottomNav; renaming one of them in the
      // layout must be matched in both the lookup and the field name.
      id = R.id.bottom_nav;
      LinearLayout bottomNav = ViewBindings.findChildViewById(rootView, id);
      if (bottomNav == null) {
        break missingId;
      }

      id = R.id.call;
      LinearLayout call = ViewBindings.findChildViewById(rootView, id);
      if (call == null) {
        break missingId;
      }

      id = R.id.callicon;
      ImageView callicon = ViewBindings.findChildViewById(rootView, id);
      if (callicon == null) {
        break missingId;
      }

      id = R.id.calltxt;
      TextView calltxt = ViewBindings.findChildViewById(rootView, id);
      if (calltxt == null) {
        break missingId;
      }

      id = R.id.contact;
      LinearLayout contact = ViewBindings.findChildViewById(rootView, id);
      if (contact == null) {
        break missingId;
      }

      id = R.id.contacttxt;
      TextView contacttxt = ViewBindings.findChildViewById(rootView, id);
      if (contacttxt == null) {
        break missingId;
      }

      // DrawerLayout lives in the androidx.drawerlayout library, so a platform widget or other
      // class with this id would fail the typed assignment here.
      id = R.id.drw;
      DrawerLayout drw = ViewBindings.findChildViewById(rootView, id);
      if (drw == null) {
        break missingId;
      }

      id = R.id.exit;
      LinearLayout exit = ViewBindings.findChildViewById(rootView, id);
      if (exit == null) {
        break missingId;
      }

      id = R.id.exitt;
      TextView exitt = ViewBindings.findChildViewById(rootView, id);
      if (exitt == null) {
        break missingId;
      }

      id = R.id.favorite;
      LinearLayout favorite = ViewBindings.findChildViewById(rootView, id);
      if (favorite == null) {
        break missingId;
      }

      id = R.id.favoritetxt;
      TextView favoritetxt = ViewBindings.findChildViewById(rootView, id);
      if (favoritetxt == null) {
        break missingId;
      }

      id = R.id.fragment1;
      FrameLayout fragment1 = ViewBindings.findChildViewById(rootView, id);
      if (fragment1 == null) {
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

      id = R.id.homeicon;
      ImageView homeicon = ViewBindings.findChildViewById(rootView, id);
      if (homeicon == null) {
        break missingId;
      }

      id = R.id.homes;
      LinearLayout homes = ViewBindings.findChildViewById(rootView, id);
      if (homes == null) {
        break missingId;
      }

      id = R.id.hometext;
      TextView hometext = ViewBindings.findChildViewById(rootView, id);
      if (hometext == null) {
        break missingId;
      }

      id = R.id.hometxt;
      TextView hometxt = ViewBindings.findChildViewById(rootView, id);
      if (hometxt == null) {
        break missingId;
      }

      // Because the target type is plain View, this lookup can fail only by absence, never by a
      // class mismatch.
      id = R.id.indicator;
      View indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.indicatorContainer;
      FrameLayout indicatorContainer = ViewBindings.findChildViewById(rootView, id);
      if (indicatorContainer == null) {
        break missingId;
      }

      id = R.id.login;
      TextView login = ViewBindings.findChildViewById(rootView, id);
      if (login == null) {
        break missingId;
      }

      id = R.id.menu;
      LinearLayout menu = ViewBindings.findChildViewById(rootView, id);
      if (menu == null) {
        break missingId;
      }

      id = R.id.need;
      LinearLayout need = ViewBindings.findChildViewById(rootView, id);
      if (need == null) {
        break missingId;
      }

      id = R.id.needtxt;
      TextView needtxt = ViewBindings.findChildViewById(rootView, id);
      if (needtxt == null) {
        break missingId;
      }

      id = R.id.notifkharidar;
      LinearLayout notifkharidar = ViewBindings.findChildViewById(rootView, id);
      if (notifkharidar == null) {
        break missingId;
      }

      id = R.id.notifkharidartxt;
      TextView notifkharidartxt = ViewBindings.findChildViewById(rootView, id);
      if (notifkharidartxt == null) {
        break missingId;
      }

      id = R.id.open;
      TextView open = ViewBindings.findChildViewById(rootView, id);
      if (open == null) {
        break missingId;
      }

      id = R.id.openseller;
      TextView openseller = ViewBindings.findChildViewById(rootView, id);
      if (openseller == null) {
        break missingId;
      }

      id = R.id.ordertxt;
      TextView ordertxt = ViewBindings.findChildViewById(rootView, id);
      if (ordertxt == null) {
        break missingId;
      }

      id = R.id.overlay;
      View overlay = ViewBindings.findChildViewById(rootView, id);
      if (overlay == null) {
        break missingId;
      }

      id = R.id.rule;
      LinearLayout rule = ViewBindings.findChildViewById(rootView, id);
      if (rule == null) {
        break missingId;
      }

      id = R.id.ruletxt;
      TextView ruletxt = ViewBindings.findChildViewById(rootView, id);
      if (ruletxt == null) {
        break missingId;
      }

      id = R.id.sabtebar;
      LinearLayout sabtebar = ViewBindings.findChildViewById(rootView, id);
      if (sabtebar == null) {
        break missingId;
      }

      id = R.id.sabticon;
      ImageView sabticon = ViewBindings.findChildViewById(rootView, id);
      if (sabticon == null) {
        break missingId;
      }

      id = R.id.sabttxt;
      TextView sabttxt = ViewBindings.findChildViewById(rootView, id);
      if (sabttxt == null) {
        break missingId;
      }

      id = R.id.savebar;
      LinearLayout savebar = ViewBindings.findChildViewById(rootView, id);
      if (savebar == null) {
        break missingId;
      }

      id = R.id.saveicon;
      ImageView saveicon = ViewBindings.findChildViewById(rootView, id);
      if (saveicon == null) {
        break missingId;
      }

      id = R.id.savetxt;
      TextView savetxt = ViewBindings.findChildViewById(rootView, id);
      if (savetxt == null) {
        break missingId;
      }

      id = R.id.sellers;
      TextView sellers = ViewBindings.findChildViewById(rootView, id);
      if (sellers == null) {
        break missingId;
      }

      id = R.id.subscribe;
      TextView subscribe = ViewBindings.findChildViewById(rootView, id);
      if (subscribe == null) {
        break missingId;
      }

      id = R.id.support;
      LinearLayout support = ViewBindings.findChildViewById(rootView, id);
      if (support == null) {
        break missingId;
      }

      id = R.id.supporttxt;
      TextView supporttxt = ViewBindings.findChildViewById(rootView, id);
      if (supporttxt == null) {
        break missingId;
      }

      id = R.id.transactionList;
      LinearLayout transactionList = ViewBindings.findChildViewById(rootView, id);
      if (transactionList == null) {
        break missingId;
      }

      id = R.id.transactionListtxt;
      TextView transactionListtxt = ViewBindings.findChildViewById(rootView, id);
      if (transactionListtxt == null) {
        break missingId;
      }

      // Last of the required views; reaching the return below proves every earlier lookup produced
      // a non-null view.
      id = R.id.wallet;
      LinearLayout wallet = ViewBindings.findChildViewById(rootView, id);
      if (wallet == null) {
        break missingId;
      }

      // The cast of rootView runs only after all lookups succeed, so a tree with every id present
      // but a non-RelativeLayout root fails with a ClassCastException instead of the missing-view
      // message.
      return new ActivityHomeBinding((RelativeLayout) rootView, Order, addbar, addbarnav, addbartxt,
          basket, baskettxt, bottomNav, call, callicon, calltxt, contact, contacttxt, drw, exit,
          exitt, favorite, favoritetxt, fragment1, guide, home, homeicon, homes, hometext, hometxt,
          indicator, indicatorContainer, login, menu, need, needtxt, notifkharidar,
          notifkharidartxt, open, openseller, ordertxt, overlay, rule, ruletxt, sabtebar, sabticon,
          sabttxt, savebar, saveicon, savetxt, sellers, subscribe, support, supporttxt,
          transactionList, transactionListtxt, wallet);
    }
    // Reached only through a break, with id still set to the first failed lookup; getResourceName
    // turns that integer into a readable package, type and entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the full resource name, for example "com.britelor.gheteyab:id/wallet" when
    // the last lookup fails.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
