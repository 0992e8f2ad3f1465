/*
 * Holds typed references to the views of the fragment_suggest_page layout: buttons, a text field,
 * an auto-complete field, three spinners, tab labels, a RecyclerView and the empty-state views.
 * Either inflate overload inflates the layout and passes its root to bind, and bind can also be
 * called on a root inflated elsewhere. bind looks up twenty child ids one after another. It then
 * either builds the holder with all of them set or throws, naming the first id that was absent.
 * The holder only exposes views and sets up none of them.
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

/**
 * The constructor is private and called only from bind after every lookup succeeded, so no field
 * of a returned instance is null.
 */
public final class FragmentSuggestPageBinding implements ViewBinding {
  /**
   * Root of the inflated tree; layoutMain is found as a separate child by id and is not this
   * field.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnClear;

  @NonNull
  public final ImageButton btnFilter;

  @NonNull
  public final MaterialButton btnRequest;

  @NonNull
  public final EditText etSerial;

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

  @NonNull
  public final AutoCompleteTextView search;

  @NonNull
  public final LinearLayout sortTabs;

  @NonNull
  public final Spinner spinnerBrand;

  @NonNull
  public final Spinner spinnerCategory;

  @NonNull
  public final Spinner spinnerModel;

  @NonNull
  public final TextView tabCheapest;

  @NonNull
  public final TextView tabFilter;

  @NonNull
  public final TextView tabLatest;

  @NonNull
  public final RelativeLayout topBar;

  @NonNull
  public final TextView txtEmpty;

  private FragmentSuggestPageBinding(@NonNull LinearLayout rootView, @NonNull ImageButton btnClear,
      @NonNull ImageButton btnFilter, @NonNull MaterialButton btnRequest, @NonNull EditText etSerial,
      @NonNull LinearLayout filtersSection, @NonNull ImageView imgEmpty,
      @NonNull LinearLayout layoutEmptyState, @NonNull LinearLayout layoutMain,
      @NonNull ImageView menuicon, @NonNull RecyclerView recyclerfilter,
      @NonNull AutoCompleteTextView search, @NonNull LinearLayout sortTabs,
      @NonNull Spinner spinnerBrand, @NonNull Spinner spinnerCategory, @NonNull Spinner spinnerModel,
      @NonNull TextView tabCheapest, @NonNull TextView tabFilter, @NonNull TextView tabLatest,
      @NonNull RelativeLayout topBar, @NonNull TextView txtEmpty) {
    this.rootView = rootView;
    this.btnClear = btnClear;
    this.btnFilter = btnFilter;
    this.btnRequest = btnRequest;
    this.etSerial = etSerial;
    this.filtersSection = filtersSection;
    this.imgEmpty = imgEmpty;
    this.layoutEmptyState = layoutEmptyState;
    this.layoutMain = layoutMain;
    this.menuicon = menuicon;
    this.recyclerfilter = recyclerfilter;
    this.search = search;
    this.sortTabs = sortTabs;
    this.spinnerBrand = spinnerBrand;
    this.spinnerCategory = spinnerCategory;
    this.spinnerModel = spinnerModel;
    this.tabCheapest = tabCheapest;
    this.tabFilter = tabFilter;
    this.tabLatest = tabLatest;
    this.topBar = topBar;
    this.txtEmpty = txtEmpty;
  }

  /**
   * Returns the root that bind received, typed as LinearLayout.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSuggestPageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent: the root's layout_ attributes produce no layout params and the root
    // is left unattached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSuggestPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, is used only to build layout params for the root; attaching is done
    // separately just below.
    View root = inflater.inflate(R.layout.fragment_suggest_page, parent, false);
    // When attachToParent is true a null parent makes addView throw, so callers asking to attach
    // must pass a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Views are bound after attaching, so a layout missing an id still leaves its root added to
    // parent before the exception.
    return bind(root);
  }

  @NonNull
  public static FragmentSuggestPageBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one breaks out with its id.
    int id;
    // id is overwritten before each lookup, so when a lookup breaks out it still holds that view's
    // id for the error message below.
    missingId: {
      id = R.id.btn_clear;
      // A view with the right id but an incompatible class fails here with ClassCastException,
      // because the assignment checks the type returned by the lookup.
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
      // Needs a MaterialButton specifically; a plain Button under this id would fail the type
      // check at this assignment.
      MaterialButton btnRequest = ViewBindings.findChildViewById(rootView, id);
      if (btnRequest == null) {
        break missingId;
      }

      id = R.id.et_serial;
      EditText etSerial = ViewBindings.findChildViewById(rootView, id);
      if (etSerial == null) {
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
      // Only the view is fetched; no adapter or layout manager is attached here, so the caller has
      // to provide both.
      RecyclerView recyclerfilter = ViewBindings.findChildViewById(rootView, id);
      if (recyclerfilter == null) {
        break missingId;
      }

      id = R.id.search;
      // The field type is AutoCompleteTextView, so suggestion support relies on the layout
      // declaring that class under this id.
      AutoCompleteTextView search = ViewBindings.findChildViewById(rootView, id);
      if (search == null) {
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

      // The root is cast to LinearLayout here, so a layout whose top element is another container
      // throws ClassCastException even when all children were found.
      return new FragmentSuggestPageBinding((LinearLayout) rootView, btnClear, btnFilter,
          btnRequest, etSerial, filtersSection, imgEmpty, layoutEmptyState, layoutMain, menuicon,
          recyclerfilter, search, sortTabs, spinnerBrand, spinnerCategory, spinnerModel, tabCheapest,
          tabFilter, tabLatest, topBar, txtEmpty);
    }
    // Resolves the numeric id stored before the failed lookup into its package:type/entry name for
    // a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing, rather than returning null, keeps the @NonNull promise of bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
