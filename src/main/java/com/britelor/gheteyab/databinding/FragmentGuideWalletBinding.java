/*
 * Holds typed references to the views of the fragment_guide_wallet layout, so callers reach them
 * through fields instead of repeated id lookups. The inflate methods build the view tree from the
 * layout and hand its root to bind. bind looks up each of the fourteen child views by id in a
 * fixed order and passes them, with the root, to the private constructor. Every field is final, so
 * a binding stays tied to the one view tree it was made from. bind never returns a partly filled
 * binding: it throws at the first view it cannot find.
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

public final class FragmentGuideWalletBinding implements ViewBinding {
  /**
   * The outer view of the inflated tree. It is private and reached only through getRoot, and bind
   * casts the view it receives to this type, so the layout's root must be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The public fields mirror the layout ids one to one, and each holds the view that bind found
   * for that id under the root.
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
   * Private, so instances come only from bind, which has already checked every argument against
   * null before calling here.
   */
  private FragmentGuideWalletBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout btnNext,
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

  /**
   * Returns the same root object on every call; it is the view a fragment would hand back as its
   * content.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching. With no container, the inflater cannot turn the
   * root's layout attributes into layout params, so the caller attaches the root itself.
   */
  @NonNull
  public static FragmentGuideWalletBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes false to the inflater and calls addView itself when attachToParent is true. The
   * inflater would return the parent rather than the new root if asked to attach, and bind needs
   * the root. A true attachToParent with a null parent fails at addView.
   */
  @NonNull
  public static FragmentGuideWalletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_guide_wallet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the root of this layout: findChildViewById searches only below it, and the
   * final cast needs a LinearLayout. The order of the lookups decides which id is reported when
   * several views are absent.
   */
  @NonNull
  public static FragmentGuideWalletBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A break leaves this block and skips the return, with id still holding the id of the view
    // just looked up. For example, if btnNext and btnPrev are found but btnfinish is absent, id is
    // R.id.btnfinish when the error path runs.
    missingId: {
      id = R.id.btnNext;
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

      // Runs only when all fourteen lookups succeeded, so none of the arguments is null here. The
      // cast throws ClassCastException if the root is not a LinearLayout.
      return new FragmentGuideWalletBinding((LinearLayout) rootView, btnNext, btnPrev, btnfinish,
          image, imgNext, imgPrev, progressBar, scrollView, section1, text, title, txtNext,
          txtPageInfo, txtPrev);
    }
    // Turns the numeric id into its full resource name, for example
    // "com.britelor.gheteyab:id/btnNext", so the exception names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is a NullPointerException, not a null return, so callers can rely on every field
    // being set on any binding they get back.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
