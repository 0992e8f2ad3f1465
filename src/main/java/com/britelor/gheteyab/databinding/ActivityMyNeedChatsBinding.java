/*
 * Holds typed references to the views of the activity_my_need_chats layout: a RelativeLayout root
 * plus nine descendant views found by id. Both inflate overloads build the view tree and pass its
 * root to bind. bind looks up each required view in a fixed order, then either builds the binding
 * through the private constructor or throws naming the first id it could not find. Every field is
 * final and points into that one view tree.
 */
package com.britelor.gheteyab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.britelor.gheteyab.R;

public final class ActivityMyNeedChatsBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the inflated root to RelativeLayout, so a layout with a
   * different root type fails with a ClassCastException instead of the missing-view error.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView backbtn;

  @NonNull
  public final RelativeLayout header;

  @NonNull
  public final ImageView imgEmpty;

  @NonNull
  public final LinearLayout layoutEmptyState;

  @NonNull
  public final LinearLayout name;

  @NonNull
  public final TextView needName;

  @NonNull
  public final RecyclerView recyclerchat;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView txtEmpty;

  private ActivityMyNeedChatsBinding(@NonNull RelativeLayout rootView, @NonNull ImageView backbtn,
      @NonNull RelativeLayout header, @NonNull ImageView imgEmpty,
      @NonNull LinearLayout layoutEmptyState, @NonNull LinearLayout name,
      @NonNull TextView needName, @NonNull RecyclerView recyclerchat, @NonNull TextView title,
      @NonNull TextView txtEmpty) {
    this.rootView = rootView;
    this.backbtn = backbtn;
    this.header = header;
    this.imgEmpty = imgEmpty;
    this.layoutEmptyState = layoutEmptyState;
    this.name = name;
    this.needName = needName;
    this.recyclerchat = recyclerchat;
    this.title = title;
    this.txtEmpty = txtEmpty;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyNeedChatsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyNeedChatsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching the view, while a non-null parent still
    // supplies layout parameters for the root. Attaching happens separately below. If
    // attachToParent is true, parent must not be null, or addView throws.
    View root = inflater.inflate(R.layout.activity_my_need_chats, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyNeedChatsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the missing view.
    int id;
    // Any failed lookup breaks out of this labeled block straight to the error path. Reaching the
    // return inside it means all nine views were found.
    missingId: {
      id = R.id.backbtn;
      ImageView backbtn = ViewBindings.findChildViewById(rootView, id);
      if (backbtn == null) {
        break missingId;
      }

      id = R.id.header;
      RelativeLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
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

      id = R.id.name;
      LinearLayout name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.needName;
      TextView needName = ViewBindings.findChildViewById(rootView, id);
      if (needName == null) {
        break missingId;
      }

      id = R.id.recyclerchat;
      RecyclerView recyclerchat = ViewBindings.findChildViewById(rootView, id);
      if (recyclerchat == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.txt_empty;
      TextView txtEmpty = ViewBindings.findChildViewById(rootView, id);
      if (txtEmpty == null) {
        break missingId;
      }

      // The root is cast only after every lookup succeeds, so a missing child is reported before
      // any cast problem with the root.
      return new ActivityMyNeedChatsBinding((RelativeLayout) rootView, backbtn, header, imgEmpty,
          layoutEmptyState, name, needName, recyclerchat, title, txtEmpty);
    }
    // id still holds the last id assigned, which is the one whose lookup returned null. For
    // example, if backbtn and header exist but img_empty does not, the message names img_empty's
    // resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
