/*
 * Holds typed references to the seller chat layout's back button, message field, message list,
 * send button, send progress bar, title and subtitle. Either inflate overload builds the layout
 * and passes its root to bind. bind looks up the seven child ids in order, and uses the root
 * FrameLayout itself as fragmentContainer. The first id not found stops bind with a
 * NullPointerException naming it, so a returned binding has every field set.
 */
package com.britelor.gheteyab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.britelor.gheteyab.R;

public final class ActivityChatForooshandeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView backbtn;

  /**
   * Not a child lookup: bind assigns the root here. Changes to this container's children change
   * the root layout itself.
   */
  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final EditText msgkarbar;

  @NonNull
  public final RecyclerView recyclerChat;

  @NonNull
  public final ImageView sendmsgBtn;

  @NonNull
  public final ProgressBar sendmsgProgres;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  /**
   * Private, so instances only come from bind after every lookup has returned a view.
   */
  private ActivityChatForooshandeBinding(@NonNull FrameLayout rootView, @NonNull ImageView backbtn,
      @NonNull FrameLayout fragmentContainer, @NonNull EditText msgkarbar,
      @NonNull RecyclerView recyclerChat, @NonNull ImageView sendmsgBtn,
      @NonNull ProgressBar sendmsgProgres, @NonNull TextView subtitle, @NonNull TextView title) {
    this.rootView = rootView;
    this.backbtn = backbtn;
    this.fragmentContainer = fragmentContainer;
    this.msgkarbar = msgkarbar;
    this.recyclerChat = recyclerChat;
    this.sendmsgBtn = sendmsgBtn;
    this.sendmsgProgres = sendmsgProgres;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChatForooshandeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent; the root has no container layout params and must be placed by the
    // caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChatForooshandeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so that this call returns the layout root rather than the
    // parent. The parent still supplies layout params.
    View root = inflater.inflate(R.layout.activity_chat_forooshande, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true makes this call throw.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChatForooshandeBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block; id then holds the id that was not found.
    int id;
    missingId: {
      id = R.id.backbtn;
      ImageView backbtn = ViewBindings.findChildViewById(rootView, id);
      if (backbtn == null) {
        break missingId;
      }

      // The root is cast instead of searched, so id keeps R.id.backbtn. A root that is not a
      // FrameLayout throws ClassCastException here, before msgkarbar is looked up.
      FrameLayout fragmentContainer = (FrameLayout) rootView;

      id = R.id.msgkarbar;
      EditText msgkarbar = ViewBindings.findChildViewById(rootView, id);
      if (msgkarbar == null) {
        break missingId;
      }

      id = R.id.recyclerChat;
      RecyclerView recyclerChat = ViewBindings.findChildViewById(rootView, id);
      if (recyclerChat == null) {
        break missingId;
      }

      id = R.id.sendmsgBtn;
      ImageView sendmsgBtn = ViewBindings.findChildViewById(rootView, id);
      if (sendmsgBtn == null) {
        break missingId;
      }

      id = R.id.sendmsgProgres;
      ProgressBar sendmsgProgres = ViewBindings.findChildViewById(rootView, id);
      if (sendmsgProgres == null) {
        break missingId;
      }

      // subtitle is checked before title, so a layout missing both reports subtitle.
      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed. rootView fills both the root field and
      // fragmentContainer.
      return new ActivityChatForooshandeBinding((FrameLayout) rootView, backbtn, fragmentContainer,
          msgkarbar, recyclerChat, sendmsgBtn, sendmsgProgres, subtitle, title);
    }
    // id holds the first failed lookup, which getResourceName turns into a package:id/entry name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
