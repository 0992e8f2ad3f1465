/*
 * Turns the fragment_guide_seller_contact layout into an object holding one typed field per
 * required view. Both inflate overloads build the view tree and pass its root to bind, which looks
 * up fourteen child views by id in a fixed order. If all are found they go to the private
 * constructor; otherwise bind throws a NullPointerException naming the first id it could not find.
 */
package com.britelor.gheteyab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.britelor.gheteyab.R;

/**
 * Holds typed references to the views of fragment_guide_seller_contact. Every field is non-null once bind
 * has returned.
 */
public final class FragmentGuideSellerContactBinding implements ViewBinding {
  /**
   * The view bind received, cast to LinearLayout; getRoot returns it.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Fields from here down are set in declaration order, which is also the order bind searches for
   * them.
   */
  @NonNull
  public final LinearLayout btnNext;

  @NonNull
  public final LinearLayout btnPrev;

  @NonNull
  public final TextView btnfinish;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView imgNext;

  @NonNull
  public final ImageView imgPrev;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final LinearLayout section1;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView txtNext;

  @NonNull
  public final TextView txtPageInfo;

  @NonNull
  public final TextView txtPrev;

  /**
   * Private: instances come only from bind, which calls this after all fourteen lookups have
   * returned non-null views.
   */
  private FragmentGuideSellerContactBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout btnNext,
      @NonNull LinearLayout btnPrev, @NonNull TextView btnfinish, @NonNull ImageView image,
      @NonNull ImageView imgNext, @NonNull ImageView imgPrev, @NonNull ProgressBar progressBar,
      @NonNull ScrollView scrollView, @NonNull LinearLayout section1, @NonNull TextView text,
      @NonNull TextView title, @NonNull TextView txtNext, @NonNull TextView txtPageInfo,
      @NonNull TextView txtPrev) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.btnPrev = btnPrev;
    this.btnfinish = btnfinish;
    this.image = image;
    this.imgNext = imgNext;
    this.imgPrev = imgPrev;
    this.progressBar = progressBar;
    this.scrollView = scrollView;
    this.section1 = section1;
    this.text = text;
    this.title = title;
    this.txtNext = txtNext;
    this.txtPageInfo = txtPageInfo;
    this.txtPrev = txtPrev;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGuideSellerContactBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater does not build layout params for the root, so the caller
    // must add it to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGuideSellerContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is always passed so the inflater returns the layout root rather than the parent;
    // attaching happens by hand below.
    View root = inflater.inflate(R.layout.fragment_guide_seller_contact, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent makes this call throw NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The first missing view ends the search, so only that one is reported even if later ones are
   * also absent.
   */
  @NonNull
  public static FragmentGuideSellerContactBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id is set before each lookup and never after, so a break leaves it at the failing id: if
    // btnNext and btnPrev are found but btnfinish is not, the message ends with the resource name
    // of R.id.btnfinish.
    missingId: {
      id = R.id.btnNext;
      // The return type is inferred from the local variable, so a view with this id but of another
      // class throws ClassCastException here instead of counting as missing.
      LinearLayout btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.btnPrev;
      LinearLayout btnPrev = ViewBindings.findChildViewById(rootView, id);
      if (btnPrev == null) {
        break missingId;
      }

      id = R.id.btnfinish;
      TextView btnfinish = ViewBindings.findChildViewById(rootView, id);
      if (btnfinish == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.imgNext;
      ImageView imgNext = ViewBindings.findChildViewById(rootView, id);
      if (imgNext == null) {
        break missingId;
      }

      id = R.id.imgPrev;
      ImageView imgPrev = ViewBindings.findChildViewById(rootView, id);
      if (imgPrev == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.section1;
      LinearLayout section1 = ViewBindings.findChildViewById(rootView, id);
      if (section1 == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.txtNext;
      TextView txtNext = ViewBindings.findChildViewById(rootView, id);
      if (txtNext == null) {
        break missingId;
      }

      id = R.id.txtPageInfo;
      TextView txtPageInfo = ViewBindings.findChildViewById(rootView, id);
      if (txtPageInfo == null) {
        break missingId;
      }

      id = R.id.txtPrev;
      TextView txtPrev = ViewBindings.findChildViewById(rootView, id);
      if (txtPrev == null) {
        break missingId;
      }

      // This cast runs only after every lookup succeeds; a root that is not a LinearLayout throws
      // ClassCastException rather than the NullPointerException below.
      return new FragmentGuideSellerContactBinding((LinearLayout) rootView, btnNext, btnPrev, btnfinish,
          image, imgNext, imgPrev, progressBar, scrollView, section1, text, title, txtNext,
          txtPageInfo, txtPrev);
    }
    // Reached only through a break, so id is the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
