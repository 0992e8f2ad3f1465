/*
 * Gives typed access to the views of the activity_notification_seller layout through final fields,
 * so callers reach them without repeated id lookups. Either inflate overload builds the view tree,
 * optionally adds it to a parent, and hands the root to bind. bind looks up each required child by
 * id, throws at the first one that is absent, and otherwise passes every view to the private
 * constructor. The root must be a DrawerLayout; it is stored twice, as the private root that
 * getRoot returns and as the public drw field. Instances never change once built.
 */
package com.britelor.gheteyab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.britelor.gheteyab.R;

/**
 * Only bind calls the private constructor, so every field of any instance has already passed a
 * null check and stays non-null.
 */
public final class ActivityNotificationSellerBinding implements ViewBinding {
    /**
     * Root of the inflated tree, exposed only through getRoot; it is the same object as drw.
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
     * Holds the same DrawerLayout as rootView: bind casts the root into it instead of looking up a
     * child, so this field has no id check of its own.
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
     * Declared as a plain View, so any view class under this id satisfies the lookup.
     */
    @NonNull
    public final View overlayBlocker;

    @NonNull
    public final RecyclerView recyclerNotif;

    @NonNull
    public final TextView seller;

    @NonNull
    public final TextView subscribe;

    @NonNull
    public final TextView tedad1;

    @NonNull
    public final TextView tedad2;

    @NonNull
    public final TextView title;

    @NonNull
    public final LinearLayout transactionList;

    @NonNull
    public final LinearLayout wallet;

    /**
     * Stores the arguments exactly as given, with no checks of its own; it relies on bind having
     * rejected every null lookup first.
     */
    private ActivityNotificationSellerBinding(@NonNull DrawerLayout rootView, @NonNull ImageView backbtn,
                                              @NonNull LinearLayout branch, @NonNull LinearLayout contact, @NonNull DrawerLayout drw,
                                              @NonNull LinearLayout guide, @NonNull LinearLayout home, @NonNull LinearLayout manage,
                                              @NonNull LinearLayout managePack, @NonNull LinearLayout menu, @NonNull ImageView menuicon,
                                              @NonNull LinearLayout notif, @NonNull LinearLayout opentomarket,
                                              @NonNull LinearLayout order, @NonNull View overlayBlocker, @NonNull RecyclerView recyclerNotif,
                                              @NonNull TextView seller, @NonNull TextView subscribe, @NonNull TextView tedad1,
                                              @NonNull TextView tedad2, @NonNull TextView title,
                                              @NonNull LinearLayout transactionList, @NonNull LinearLayout wallet) {
        this.rootView = rootView;
        this.backbtn = backbtn;
        this.branch = branch;
        this.contact = contact;
        this.drw = drw;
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
        this.recyclerNotif = recyclerNotif;
        this.seller = seller;
        this.subscribe = subscribe;
        this.tedad1 = tedad1;
        this.tedad2 = tedad2;
        this.title = title;
        this.transactionList = transactionList;
        this.wallet = wallet;
    }

    /**
     * Returns the DrawerLayout itself rather than View, so callers can use drawer methods on the
     * root without a cast.
     */
    @Override
    @NonNull public DrawerLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attaching, so the returned tree is detached and its root gets
     * no layout params generated from a parent.
     */
    @NonNull
    public static ActivityNotificationSellerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityNotificationSellerBinding inflate(@NonNull LayoutInflater inflater,
                                                            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater's own attach flag is always false, so it returns the layout's root instead
        // of the parent; passing parent still lets the root's layout params be generated from it.
        View root = inflater.inflate(R.layout.activity_notification_seller, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        // Attaching happens before bind, so if bind then throws for a missing view, the root stays
        // added to parent.
        return bind(root);
    }

    /**
     * rootView must be this layout's DrawerLayout root. The checks run in the alphabetical order
     * of the ids, with the root cast placed where drw would sort.
     */
    @NonNull
    public static ActivityNotificationSellerBinding bind(@NonNull View rootView) {
        // A failed lookup leaves the block with the id of the missing view.
        int id;
        // The labeled block gives one failure exit: a failed check breaks to the exception code
        // after the block, and full success returns from inside it.
        missingId: {
            id = R.id.backbtn;
            // findChildViewById returns null when no view under rootView has the id. The target
            // type is inferred from the assignment, so a view of another class under this id fails
            // with a ClassCastException rather than a null.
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

            // A root that is not a DrawerLayout throws ClassCastException here, only after the
            // three lookups above have passed.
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

            id = R.id.recyclerNotif;
            RecyclerView recyclerNotif = ViewBindings.findChildViewById(rootView, id);
            if (recyclerNotif == null) {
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

            id = R.id.tedad1;
            TextView tedad1 = ViewBindings.findChildViewById(rootView, id);
            if (tedad1 == null) {
                break missingId;
            }

            id = R.id.tedad2;
            TextView tedad2 = ViewBindings.findChildViewById(rootView, id);
            if (tedad2 == null) {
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

            // The root is cast again for the first argument, giving the same object that drw
            // already holds.
            return new ActivityNotificationSellerBinding((DrawerLayout) rootView, backbtn, branch,
                    contact, drw, guide, home, manage, managePack, menu, menuicon, notif, opentomarket,
                    order, overlayBlocker, recyclerNotif, seller, subscribe, tedad1, tedad2, title,
                    transactionList, wallet);
        }
        // For example, if both backbtn and branch are absent, the first check breaks with id still
        // R.id.backbtn, so only backbtn is reported. getResourceName yields the full
        // package:type/name form of that id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
