/*
 * Binds the filter page layout's 26 required views to final fields on one object. The inflate
 * overloads inflate the layout and delegate to bind, which may also be given a root that already
 * exists. bind searches beneath the root for each view by id in a fixed order and stops at the
 * first one not found, throwing with that view's resource name. It builds the binding only when
 * all are present. Every public field comes from a search, and the root must be a LinearLayout
 * because of the final cast.
 */
package com.britelor.gheteyab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.britelor.gheteyab.R;

public final class FragmentFilterPageBinding implements ViewBinding {
  /**
   * Returned by getRoot. Unlike the other fields, it is not found by id: it is the view that bind
   * was given, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * This field and those below are set once in the constructor. Because bind checks each lookup
   * for null first, none of them is null once a binding exists.
   */
  @NonNull
  public final LinearLayout banner;

  @NonNull
  public final ImageButton btnClear;

  @NonNull
  public final ImageButton btnFilter;

  /**
   * The field is typed as MaterialButton, so the view with id btn_request must be a MaterialButton
   * or a subclass. Otherwise the assignment in bind fails with ClassCastException rather than the
   * missing-view message.
   */
  @NonNull
  public final MaterialButton btnRequest;

  @NonNull
  public final TextView categoryTxt;

  @NonNull
  public final EditText etSerial;

  @NonNull
  public final LinearLayout filter;

  @NonNull
  public final LinearLayout filtersSection;

  @NonNull
  public final ImageView imgEmpty;

  @NonNull
  public final LinearLayout layoutEmptyState;

  @NonNull
  public final LinearLayout layoutMain;

  @NonNull
  public final ImageView menuicon;

  @NonNull
  public final RecyclerView recyclerfilter;

  /**
   * An AutoCompleteTextView rather than a plain EditText like etSerial, so the view with id search
   * must be of that type for bind to succeed.
   */
  @NonNull
  public final AutoCompleteTextView search;

  @NonNull
  public final RelativeLayout searchSection;

  @NonNull
  public final LinearLayout sortTabs;

  /**
   * The three spinners are separate views checked as brand, then category, then model. A layout
   * that lacks all three therefore reports spinner_brand.
   */
  @NonNull
  public final Spinner spinnerBrand;

  @NonNull
  public final Spinner spinnerCategory;

  @NonNull
  public final Spinner spinnerModel;

  /**
   * The five tab views are looked up in the order bestseller, cheapest, filter, latest, nearest.
   * The binding holds no selection state, so whichever tab is active has to be tracked by the
   * caller.
   */
  @NonNull
  public final TextView tabBestseller;

  @NonNull
  public final TextView tabCheapest;

  @NonNull
  public final TextView tabFilter;

  @NonNull
  public final TextView tabLatest;

  @NonNull
  public final TextView tabNearest;

  @NonNull
  public final RelativeLayout topBar;

  @NonNull
  public final TextView txtEmpty;

  /**
   * Private constructor taking the root plus the 26 views in declaration order. It is reached only
   * from bind, after every lookup has succeeded.
   */
  private FragmentFilterPageBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout banner,
      @NonNull ImageButton btnClear, @NonNull ImageButton btnFilter,
      @NonNull MaterialButton btnRequest, @NonNull TextView categoryTxt,
      @NonNull EditText etSerial, @NonNull LinearLayout filter,
      @NonNull LinearLayout filtersSection, @NonNull ImageView imgEmpty,
      @NonNull LinearLayout layoutEmptyState, @NonNull LinearLayout layoutMain,
      @NonNull ImageView menuicon, @NonNull RecyclerView recyclerfilter,
      @NonNull AutoCompleteTextView search, @NonNull RelativeLayout searchSection,
      @NonNull LinearLayout sortTabs, @NonNull Spinner spinnerBrand,
      @NonNull Spinner spinnerCategory, @NonNull Spinner spinnerModel,
      @NonNull TextView tabBestseller, @NonNull TextView tabCheapest, @NonNull TextView tabFilter,
      @NonNull TextView tabLatest, @NonNull TextView tabNearest, @NonNull RelativeLayout topBar,
      @NonNull TextView txtEmpty) {
    this.rootView = rootView;
    this.banner = banner;
    this.btnClear = btnClear;
    this.btnFilter = btnFilter;
    this.btnRequest = btnRequest;
    this.categoryTxt = categoryTxt;
    this.etSerial = etSerial;
    this.filter = filter;
    this.filtersSection = filtersSection;
    this.imgEmpty = imgEmpty;
    this.layoutEmptyState = layoutEmptyState;
    this.layoutMain = layoutMain;
    this.menuicon = menuicon;
    this.recyclerfilter = recyclerfilter;
    this.search = search;
    this.searchSection = searchSection;
    this.sortTabs = sortTabs;
    this.spinnerBrand = spinnerBrand;
    this.spinnerCategory = spinnerCategory;
    this.spinnerModel = spinnerModel;
    this.tabBestseller = tabBestseller;
    this.tabCheapest = tabCheapest;
    this.tabFilter = tabFilter;
    this.tabLatest = tabLatest;
    this.tabNearest = tabNearest;
    this.topBar = topBar;
    this.txtEmpty = txtEmpty;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFilterPageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so nothing is attached and the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFilterPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false whatever attachToParent is, so the parent only supplies layout
    // params. Attaching is left to addView below, which requires a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_filter_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so if a view is missing, the exception is thrown after the root
    // has already been added to the parent.
    return bind(root);
  }

  @NonNull
  public static FragmentFilterPageBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // In this labeled block, each step writes the id first and then searches. A break therefore
    // leaves id at the view that was not found and skips all later lookups.
    missingId: {
      id = R.id.banner;
      LinearLayout banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.btn_clear;
      ImageButton btnClear = ViewBindings.findChildViewById(rootView, id);
      if (btnClear == null) {
        break missingId;
      }

      id = R.id.btn_filter;
      ImageButton btnFilter = ViewBindings.findChildViewById(rootView, id);
      if (btnFilter == null) {
        break missingId;
      }

      id = R.id.btn_request;
      MaterialButton btnRequest = ViewBindings.findChildViewById(rootView, id);
      if (btnRequest == null) {
        break missingId;
      }

      id = R.id.categoryTxt;
      TextView categoryTxt = ViewBindings.findChildViewById(rootView, id);
      if (categoryTxt == null) {
        break missingId;
      }

      // Example: a layout that has banner through categoryTxt but lacks et_serial breaks here
      // after five successful lookups, with id equal to R.id.et_serial.
      id = R.id.et_serial;
      EditText etSerial = ViewBindings.findChildViewById(rootView, id);
      if (etSerial == null) {
        break missingId;
      }

      id = R.id.filter;
      LinearLayout filter = ViewBindings.findChildViewById(rootView, id);
      if (filter == null) {
        break missingId;
      }

      id = R.id.filters_section;
      LinearLayout filtersSection = ViewBindings.findChildViewById(rootView, id);
      if (filtersSection == null) {
        break missingId;
      }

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

      id = R.id.layout_main;
      LinearLayout layoutMain = ViewBindings.findChildViewById(rootView, id);
      if (layoutMain == null) {
        break missingId;
      }

      id = R.id.menuicon;
      ImageView menuicon = ViewBindings.findChildViewById(rootView, id);
      if (menuicon == null) {
        break missingId;
      }

      id = R.id.recyclerfilter;
      RecyclerView recyclerfilter = ViewBindings.findChildViewById(rootView, id);
      if (recyclerfilter == null) {
        break missingId;
      }

      id = R.id.search;
      AutoCompleteTextView search = ViewBindings.findChildViewById(rootView, id);
      if (search == null) {
        break missingId;
      }

      id = R.id.search_section;
      RelativeLayout searchSection = ViewBindings.findChildViewById(rootView, id);
      if (searchSection == null) {
        break missingId;
      }

      id = R.id.sort_tabs;
      LinearLayout sortTabs = ViewBindings.findChildViewById(rootView, id);
      if (sortTabs == null) {
        break missingId;
      }

      id = R.id.spinner_brand;
      Spinner spinnerBrand = ViewBindings.findChildViewById(rootView, id);
      if (spinnerBrand == null) {
        break missingId;
      }

      id = R.id.spinner_category;
      Spinner spinnerCategory = ViewBindings.findChildViewById(rootView, id);
      if (spinnerCategory == null) {
        break missingId;
      }

      id = R.id.spinner_model;
      Spinner spinnerModel = ViewBindings.findChildViewById(rootView, id);
      if (spinnerModel == null) {
        break missingId;
      }

      id = R.id.tab_bestseller;
      TextView tabBestseller = ViewBindings.findChildViewById(rootView, id);
      if (tabBestseller == null) {
        break missingId;
      }

      id = R.id.tab_cheapest;
      TextView tabCheapest = ViewBindings.findChildViewById(rootView, id);
      if (tabCheapest == null) {
        break missingId;
      }

      id = R.id.tab_filter;
      TextView tabFilter = ViewBindings.findChildViewById(rootView, id);
      if (tabFilter == null) {
        break missingId;
      }

      id = R.id.tab_latest;
      TextView tabLatest = ViewBindings.findChildViewById(rootView, id);
      if (tabLatest == null) {
        break missingId;
      }

      id = R.id.tab_nearest;
      TextView tabNearest = ViewBindings.findChildViewById(rootView, id);
      if (tabNearest == null) {
        break missingId;
      }

      // topBar and searchSection are both RelativeLayouts, each searched from the root on its own,
      // so finding one says nothing about where the other sits.
      id = R.id.topBar;
      RelativeLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.txt_empty;
      TextView txtEmpty = ViewBindings.findChildViewById(rootView, id);
      if (txtEmpty == null) {
        break missingId;
      }

      // Reached only when all 26 searches returned non-null. The cast of rootView is the first
      // type check on the root, so a root that is not a LinearLayout fails here, after all the
      // lookups.
      return new FragmentFilterPageBinding((LinearLayout) rootView, banner, btnClear, btnFilter,
          btnRequest, categoryTxt, etSerial, filter, filtersSection, imgEmpty, layoutEmptyState,
          layoutMain, menuicon, recyclerfilter, search, searchSection, sortTabs, spinnerBrand,
          spinnerCategory, spinnerModel, tabBestseller, tabCheapest, tabFilter, tabLatest,
          tabNearest, topBar, txtEmpty);
    }
    // getResourceName returns the package:type/entry form, for example package:id/et_serial for
    // the case traced above.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as NullPointerException, so code that handles incomplete layouts
    // must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
