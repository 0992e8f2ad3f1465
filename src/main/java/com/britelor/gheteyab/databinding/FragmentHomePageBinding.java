/*
 * Binds the views of the fragment_home_page layout to typed final fields so callers can reach them
 * without searching by id. The single-argument inflate delegates to the three-argument inflate.
 * That method inflates the layout, optionally adds the root to a parent, and passes the root to
 * bind. bind finds twenty-five child views in a fixed order, starting with the text views and
 * ending with the vertical carousel, and stops with an exception at the first one absent. Only a
 * fully resolved set of views reaches the private constructor, so every public field of a returned
 * binding refers to a view in the same tree.
 */
package com.britelor.gheteyab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.britelor.gheteyab.R;

public final class FragmentHomePageBinding implements ViewBinding {
  /**
   * The LinearLayout at the top of the home page tree. bind casts its argument to this type, so
   * the layout's root element has to stay a LinearLayout for binding to succeed.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView allbestsellerproduct;

  @NonNull
  public final TextView allsuggest;

  /**
   * Several fields are camel-cased forms of ids with underscores or mixed case, such as btn_clear
   * here and row_Offer and shimmer_row_topSeller below. Renaming an id in the layout changes which
   * field and lookup refer to it.
   */
  @NonNull
  public final ImageButton btnClear;

  @NonNull
  public final ImageButton btnFilter;

  @NonNull
  public final ImageView image1;

  @NonNull
  public final ImageView image2;

  @NonNull
  public final ImageView image3;

  @NonNull
  public final ImageView image4;

  @NonNull
  public final ScrollView main;

  @NonNull
  public final ImageView menuicon;

  /**
   * The four RecyclerView fields are only the list containers. Adapters and layout managers are
   * not set by this class and have to be supplied by whoever uses the binding.
   */
  @NonNull
  public final RecyclerView rowCategories;

  @NonNull
  public final RecyclerView rowOffer;

  @NonNull
  public final RecyclerView rowTopseller;

  @NonNull
  public final AutoCompleteTextView search;

  @NonNull
  public final RelativeLayout searchSection;

  /**
   * The eight ShimmerFrameLayout fields come from the Facebook shimmer library. The binding only
   * holds them; starting or stopping any animation is left to the caller.
   */
  @NonNull
  public final ShimmerFrameLayout shimmer1;

  @NonNull
  public final ShimmerFrameLayout shimmer2;

  @NonNull
  public final ShimmerFrameLayout shimmer3;

  @NonNull
  public final ShimmerFrameLayout shimmer4;

  @NonNull
  public final ShimmerFrameLayout shimmerBanners;

  @NonNull
  public final ShimmerFrameLayout shimmerCategories;

  @NonNull
  public final ShimmerFrameLayout shimmerRowOffer;

  @NonNull
  public final ShimmerFrameLayout shimmerRowTopSeller;

  @NonNull
  public final RelativeLayout topBar;

  @NonNull
  public final RecyclerView verticalCarousel;

  /**
   * Private, so bind is the only way to create an instance. Arguments arrive in the same order as
   * the lookups in bind, and each one has already been checked against null.
   */
  private FragmentHomePageBinding(@NonNull LinearLayout rootView,
      @NonNull TextView allbestsellerproduct, @NonNull TextView allsuggest,
      @NonNull ImageButton btnClear, @NonNull ImageButton btnFilter, @NonNull ImageView image1,
      @NonNull ImageView image2, @NonNull ImageView image3, @NonNull ImageView image4,
      @NonNull ScrollView main, @NonNull ImageView menuicon, @NonNull RecyclerView rowCategories,
      @NonNull RecyclerView rowOffer, @NonNull RecyclerView rowTopseller,
      @NonNull AutoCompleteTextView search, @NonNull RelativeLayout searchSection,
      @NonNull ShimmerFrameLayout shimmer1, @NonNull ShimmerFrameLayout shimmer2,
      @NonNull ShimmerFrameLayout shimmer3, @NonNull ShimmerFrameLayout shimmer4,
      @NonNull ShimmerFrameLayout shimmerBanners, @NonNull ShimmerFrameLayout shimmerCategories,
      @NonNull ShimmerFrameLayout shimmerRowOffer, @NonNull ShimmerFrameLayout shimmerRowTopSeller,
      @NonNull RelativeLayout topBar, @NonNull RecyclerView verticalCarousel) {
    this.rootView = rootView;
    this.allbestsellerproduct = allbestsellerproduct;
    this.allsuggest = allsuggest;
    this.btnClear = btnClear;
    this.btnFilter = btnFilter;
    this.image1 = image1;
    this.image2 = image2;
    this.image3 = image3;
    this.image4 = image4;
    this.main = main;
    this.menuicon = menuicon;
    this.rowCategories = rowCategories;
    this.rowOffer = rowOffer;
    this.rowTopseller = rowTopseller;
    this.search = search;
    this.searchSection = searchSection;
    this.shimmer1 = shimmer1;
    this.shimmer2 = shimmer2;
    this.shimmer3 = shimmer3;
    this.shimmer4 = shimmer4;
    this.shimmerBanners = shimmerBanners;
    this.shimmerCategories = shimmerCategories;
    this.shimmerRowOffer = shimmerRowOffer;
    this.shimmerRowTopSeller = shimmerRowTopSeller;
    this.topBar = topBar;
    this.verticalCarousel = verticalCarousel;
  }

  /**
   * Gives back the root passed to the constructor, which is the view to return as fragment content
   * or to add to a container.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attaching. The root is then detached, and its layout
   * attributes are not turned into layout params until it is added somewhere.
   */
  @NonNull
  public static FragmentHomePageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always called with attachToRoot false, because attaching there would make it
   * return the parent instead of the new root. The manual addView then attaches when asked. If
   * attachToParent is true, parent must be non-null, or addView throws a NullPointerException.
   */
  @NonNull
  public static FragmentHomePageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_home_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the inflated home page root, not a child or an unrelated view. Lookups search
   * only beneath it, and the cast at the end requires a LinearLayout.
   */
  @NonNull
  public static FragmentHomePageBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Every failed lookup breaks to the code after this block, with id left on the view that was
    // not found. For example, if everything up to search is present but search_section is absent,
    // id holds R.id.search_section when the exception is built.
    missingId: {
      id = R.id.allbestsellerproduct;
      TextView allbestsellerproduct = ViewBindings.findChildViewById(rootView, id);
      if (allbestsellerproduct == null) {
        break missingId;
      }

      id = R.id.allsuggest;
      TextView allsuggest = ViewBindings.findChildViewById(rootView, id);
      if (allsuggest == null) {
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

      id = R.id.image1;
      ImageView image1 = ViewBindings.findChildViewById(rootView, id);
      if (image1 == null) {
        break missingId;
      }

      id = R.id.image2;
      ImageView image2 = ViewBindings.findChildViewById(rootView, id);
      if (image2 == null) {
        break missingId;
      }

      id = R.id.image3;
      ImageView image3 = ViewBindings.findChildViewById(rootView, id);
      if (image3 == null) {
        break missingId;
      }

      id = R.id.image4;
      ImageView image4 = ViewBindings.findChildViewById(rootView, id);
      if (image4 == null) {
        break missingId;
      }

      id = R.id.main;
      ScrollView main = ViewBindings.findChildViewById(rootView, id);
      if (main == null) {
        break missingId;
      }

      id = R.id.menuicon;
      ImageView menuicon = ViewBindings.findChildViewById(rootView, id);
      if (menuicon == null) {
        break missingId;
      }

      id = R.id.row_categories;
      RecyclerView rowCategories = ViewBindings.findChildViewById(rootView, id);
      if (rowCategories == null) {
        break missingId;
      }

      id = R.id.row_Offer;
      RecyclerView rowOffer = ViewBindings.findChildViewById(rootView, id);
      if (rowOffer == null) {
        break missingId;
      }

      id = R.id.row_topseller;
      RecyclerView rowTopseller = ViewBindings.findChildViewById(rootView, id);
      if (rowTopseller == null) {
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

      id = R.id.shimmer1;
      ShimmerFrameLayout shimmer1 = ViewBindings.findChildViewById(rootView, id);
      if (shimmer1 == null) {
        break missingId;
      }

      id = R.id.shimmer2;
      ShimmerFrameLayout shimmer2 = ViewBindings.findChildViewById(rootView, id);
      if (shimmer2 == null) {
        break missingId;
      }

      id = R.id.shimmer3;
      ShimmerFrameLayout shimmer3 = ViewBindings.findChildViewById(rootView, id);
      if (shimmer3 == null) {
        break missingId;
      }

      id = R.id.shimmer4;
      ShimmerFrameLayout shimmer4 = ViewBindings.findChildViewById(rootView, id);
      if (shimmer4 == null) {
        break missingId;
      }

      id = R.id.shimmer_banners;
      ShimmerFrameLayout shimmerBanners = ViewBindings.findChildViewById(rootView, id);
      if (shimmerBanners == null) {
        break missingId;
      }

      id = R.id.shimmer_categories;
      ShimmerFrameLayout shimmerCategories = ViewBindings.findChildViewById(rootView, id);
      if (shimmerCategories == null) {
        break missingId;
      }

      id = R.id.shimmer_row_offer;
      ShimmerFrameLayout shimmerRowOffer = ViewBindings.findChildViewById(rootView, id);
      if (shimmerRowOffer == null) {
        break missingId;
      }

      id = R.id.shimmer_row_topSeller;
      ShimmerFrameLayout shimmerRowTopSeller = ViewBindings.findChildViewById(rootView, id);
      if (shimmerRowTopSeller == null) {
        break missingId;
      }

      id = R.id.topBar;
      RelativeLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.verticalCarousel;
      RecyclerView verticalCarousel = ViewBindings.findChildViewById(rootView, id);
      if (verticalCarousel == null) {
        break missingId;
      }

      // Reached only after all twenty-five lookups returned non-null views. A root that is not a
      // LinearLayout fails here with a ClassCastException instead of the missing-view message.
      return new FragmentHomePageBinding((LinearLayout) rootView, allbestsellerproduct, allsuggest,
          btnClear, btnFilter, image1, image2, image3, image4, main, menuicon, rowCategories,
          rowOffer, rowTopseller, search, searchSection, shimmer1, shimmer2, shimmer3, shimmer4,
          shimmerBanners, shimmerCategories, shimmerRowOffer, shimmerRowTopSeller, topBar,
          verticalCarousel);
    }
    // getResourceName yields the full name, for example "com.britelor.gheteyab:id/search_section",
    // which is what the exception message shows.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing loudly means a returned binding never carries a null field, so callers need no null
    // checks on these views.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
