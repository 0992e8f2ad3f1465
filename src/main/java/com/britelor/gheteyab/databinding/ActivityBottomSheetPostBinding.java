/*
 * Holds typed references to the views of the activity_bottom_sheet_post layout, whose root is a
 * ScrollView, so callers use fields instead of repeated id lookups. Callers get an instance
 * through inflate, which builds the view tree and passes its root to bind, or they call bind
 * directly on a view that is already inflated. The constructor is private, so bind is the only
 * place an instance is built, and it resolves all ten child views first. That is why every public
 * field can be marked non-null. A layout that lacks any of those ids makes bind throw instead of
 * returning a partial binding.
 */
package com.britelor.gheteyab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.button.MaterialButton;
import com.britelor.gheteyab.R;

public final class ActivityBottomSheetPostBinding implements ViewBinding {
  /**
   * This is the same object that getRoot returns. It is typed as ScrollView because bind casts the
   * root view to that class.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final MaterialButton btn;

  @NonNull
  public final ImageView copyIcon;

  @NonNull
  public final TextView post;

  @NonNull
  public final ImageView postImg;

  @NonNull
  public final TextView postTxt;

  @NonNull
  public final TextView postcode;

  @NonNull
  public final TextView postcodeTxt;

  @NonNull
  public final TextView posttime;

  @NonNull
  public final TextView posttimeTxt;

  @NonNull
  public final ShimmerFrameLayout shimmerLayout;

  private ActivityBottomSheetPostBinding(@NonNull ScrollView rootView, @NonNull MaterialButton btn,
      @NonNull ImageView copyIcon, @NonNull TextView post, @NonNull ImageView postImg,
      @NonNull TextView postTxt, @NonNull TextView postcode, @NonNull TextView postcodeTxt,
      @NonNull TextView posttime, @NonNull TextView posttimeTxt,
      @NonNull ShimmerFrameLayout shimmerLayout) {
    this.rootView = rootView;
    this.btn = btn;
    this.copyIcon = copyIcon;
    this.post = post;
    this.postImg = postImg;
    this.postTxt = postTxt;
    this.postcode = postcode;
    this.postcodeTxt = postcodeTxt;
    this.posttime = posttime;
    this.posttimeTxt = posttimeTxt;
    this.shimmerLayout = shimmerLayout;
  }

  /**
   * Narrows the ViewBinding return type to ScrollView, so callers can use scroll methods without a
   * cast.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBottomSheetPostBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives no parent, so the layout_ attributes on the inflated root get no layout params from a
    // container. Use the three-argument form when the view is going into a known ViewGroup.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBottomSheetPostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; attaching is left to addView below. Passing parent still lets
    // the inflater build layout params that suit it. parent must be non-null whenever
    // attachToParent is true, because addView is called on it.
    View root = inflater.inflate(R.layout.activity_bottom_sheet_post, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBottomSheetPostBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block is left at the first lookup that returns null, and id still holds that
    // view's id. Later lookups are skipped, so if both postcode and shimmerLayout are absent, only
    // postcode is reported.
    missingId: {
      id = R.id.btn;
      MaterialButton btn = ViewBindings.findChildViewById(rootView, id);
      if (btn == null) {
        break missingId;
      }

      id = R.id.copyIcon;
      ImageView copyIcon = ViewBindings.findChildViewById(rootView, id);
      if (copyIcon == null) {
        break missingId;
      }

      id = R.id.post;
      TextView post = ViewBindings.findChildViewById(rootView, id);
      if (post == null) {
        break missingId;
      }

      id = R.id.postImg;
      ImageView postImg = ViewBindings.findChildViewById(rootView, id);
      if (postImg == null) {
        break missingId;
      }

      id = R.id.postTxt;
      TextView postTxt = ViewBindings.findChildViewById(rootView, id);
      if (postTxt == null) {
        break missingId;
      }

      id = R.id.postcode;
      TextView postcode = ViewBindings.findChildViewById(rootView, id);
      if (postcode == null) {
        break missingId;
      }

      id = R.id.postcodeTxt;
      TextView postcodeTxt = ViewBindings.findChildViewById(rootView, id);
      if (postcodeTxt == null) {
        break missingId;
      }

      id = R.id.posttime;
      TextView posttime = ViewBindings.findChildViewById(rootView, id);
      if (posttime == null) {
        break missingId;
      }

      id = R.id.posttimeTxt;
      TextView posttimeTxt = ViewBindings.findChildViewById(rootView, id);
      if (posttimeTxt == null) {
        break missingId;
      }

      id = R.id.shimmerLayout;
      ShimmerFrameLayout shimmerLayout = ViewBindings.findChildViewById(rootView, id);
      if (shimmerLayout == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeed. The cast throws ClassCastException if the root
      // is not a ScrollView, even when every child was found.
      return new ActivityBottomSheetPostBinding((ScrollView) rootView, btn, copyIcon, post, postImg,
          postTxt, postcode, postcodeTxt, posttime, posttimeTxt, shimmerLayout);
    }
    // The full name is reported, e.g. "com.britelor.gheteyab:id/copyIcon" when copyIcon is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here, rather than returning null, means a caller never receives a binding with
    // empty fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
